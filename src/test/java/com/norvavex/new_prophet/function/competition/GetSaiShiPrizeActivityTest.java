/*
 * Checks the claim screen for won competitions against a fake backend. An unverified player is
 * sent to real-name verification, and a redeem code is fetched and then copied. The claim button
 * stays disabled while a code request is pending, and phone credit requires a valid number. Every
 * test opens the screen through open. open sets the account's auth status before logging in and
 * launching, so the screen loads with that status, and it returns once the button is enabled.
 */
package com.norvavex.new_prophet.function.competition;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.function.my.activity.RealNameAuthActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetSaiShiPrizeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The claim screen of a won competition, once its prize shows; the player is real-name verified when said so. */
    private GetSaiShiPrizeActivity open(String mid, boolean verified) {
        // Set before Ui.loggedIn and before the screen is launched, so whatever the app fetches
        // already carries this status.
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("auth_status", verified ? "1" : "0");
        Ui.loggedIn();
        GetSaiShiPrizeActivity prize = Robolectric.buildActivity(GetSaiShiPrizeActivity.class,
                GetSaiShiPrizeActivity.goCallToGetReward(RuntimeEnvironment.getApplication(), mid, 0)).setup().get();
        // An enabled button is taken as the sign that the prize has loaded.
        Ui.waitUntil("the prize", () -> button(prize).isEnabled());
        return prize;
    }

    private static TextView button(GetSaiShiPrizeActivity prize) {
        return prize.findViewById(R.id.btn_get);
    }

    private JsonObject myJoin(String mid) {
        return server.backend.section("match").getAsJsonObject("joins").getAsJsonObject("13800138000").getAsJsonObject(mid);
    }

    @Test
    public void aPrizeAsksForTheRealNameCheckFirst() {
        GetSaiShiPrizeActivity prize = open("301", false);
        Ui.tap(button(prize));
        Ui.dialogWith("领取悬赏奖品需要先通过实名认证");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.next(prize, RealNameAuthActivity.class);
        // Being sent to verification leaves nothing claimed on the backend.
        assertFalse(myJoin("301").has("received"));
    }

    @Test
    public void aRedeemCodeIsFetchedOnceAndThenCopied() {
        GetSaiShiPrizeActivity prize = open("301", true);
        Ui.tap(button(prize));
        Ui.waitUntil("the code", () -> "兑换码:NP-VIP-7K3Q".equals(button(prize).getText().toString()));

        // A second tap on the same button, now showing the code, copies it instead of asking
        // again.
        Ui.tap(button(prize));
        Ui.waitForToast("兑换码已复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) prize.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NP-VIP-7K3Q", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Checks that match 301's codes array still holds one entry after both the fetch and the
        // copy.
        assertEquals(1, server.backend.section("match").getAsJsonObject("matches").getAsJsonObject("301").getAsJsonArray("codes").size());
    }

    @Test
    public void aSecondTapWhileTheCodeIsOnItsWayClaimsNothingMore() {
        GetSaiShiPrizeActivity prize = open("301", true);
        // hold keeps the receiveGiftCard reply back until the latch is counted down, then answers
        // with the given card password.
        CountDownLatch held = server.hold("shop/receiveGiftCard", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("cardPwd", "NP-VIP-7K3Q");
            return data;
        });
        Ui.tap(button(prize));
        // Read while the reply is still held back; the button has to be off already at this point.
        boolean offWhileAsked = !button(prize).isEnabled();
        // Released before asserting, so a failed assertion does not leave the held request
        // waiting.
        held.countDown();
        assertTrue("a second tap would claim again", offWhileAsked);
        Ui.waitUntil("the code", () -> "兑换码:NP-VIP-7K3Q".equals(button(prize).getText().toString()));
        // After the code arrives the button is enabled again, ready for the copy tap.
        assertTrue(button(prize).isEnabled());
    }

    @Test
    public void phoneCreditGoesOnlyToAValidNumber() {
        GetSaiShiPrizeActivity prize = open("302", true);
        Ui.tap(button(prize));
        EditText number = Ui.dialogWith("立即充值").findViewById(R.id.edt_content);
        // Seven digits, too short for a mobile number, so the request is refused and no mobile is
        // stored.
        number.setText("1390000");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("请输入正确的手机号");
        assertFalse(myJoin("302").has("mobile"));

        // The dialog stays open after the refusal, so the same field is reused with an 11-digit
        // number.
        number.setText("13900001111");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("操作成功，请耐心等待话费到账");
        assertEquals("13900001111", myJoin("302").get("mobile").getAsString());
        Ui.waitUntil("the prize shown as taken", () -> "已充值".equals(button(prize).getText().toString()));
    }
}
