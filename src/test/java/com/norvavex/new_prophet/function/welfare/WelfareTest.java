/*
 * Drives the welfare shop reached from the My tab, with ServerRule serving data and UserScreens as
 * a second rule, and checks both the screens and the backend's stored state. The helpers chain
 * together: openShop reaches the shop, openGift and openMyGifts each tap a view, follow the screen
 * it starts through AppDriver.follow and wait until that screen's data has loaded. In the fixture
 * the account holds 500 MD, and the cup costs 200, so one exchange leaves 300. The tests cover
 * exchanging a gift and claiming it with an address, the buy-MD offer, phone credit and a detail
 * that has not yet loaded.
 */
package com.norvavex.new_prophet.function.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.UserScreens;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetCashInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetWelfareInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.function.home.fragment.MyFragment;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.function.welfare.activity.GiftDetailActivity;
import com.norvavex.new_prophet.function.welfare.activity.MyGiftActivity;
import com.norvavex.new_prophet.function.welfare.activity.WelfareActivity;
import com.norvavex.new_prophet.function.welfare.activity.WelfareGetGoodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import static com.norvavex.new_prophet.Ui.find;
import static com.norvavex.new_prophet.Ui.tap;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare shop (福利社, from the personal tab): exchanging gifts for MD, my gifts, claiming them. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public UserScreens user = new UserScreens();

    /** From the launcher through the personal tab's 福利社 entry, once the gifts are listed. */
    private WelfareActivity openShop() {
        Activity main = AppDriver.launch();
        // Waits for the user info so the account is loaded before the My tab is opened.
        AppDriver.waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        ((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(3).performClick();
        // The tab's view exists only once the MyFragment has been added and its view created.
        AppDriver.waitUntil(() -> myTab(main) != null);
        tap(myTab(main).findViewById(R.id.advise_fls));
        WelfareActivity shop = (WelfareActivity) AppDriver.follow(main);
        // Position 0 is the list header, so a row at position 3 means at least three gifts are
        // laid out.
        AppDriver.waitUntil(() -> row(shop, R.id.recycler_welfare, 3) != null);
        return shop;
    }

    private static View myTab(Activity main) {
        // Scans the support fragments for the MyFragment. The result is null until that fragment
        // is added or while it has no view.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The row at the adapter position (header included) of the screen's list, once laid out. */
    private static View row(Activity screen, int list, int position) {
        // findViewByPosition gives null for a position not yet laid out, which is why the callers
        // wait on it.
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the list row at the position and returns the gift detail it opens, once loaded. */
    private static GiftDetailActivity openGift(Activity screen, int list, int position) {
        row(screen, list, position).performClick();
        GiftDetailActivity gift = (GiftDetailActivity) AppDriver.follow(screen);
        // A non-empty name shows that the gift detail has arrived.
        AppDriver.waitUntil(() -> text(gift, R.id.tv_name).length() > 0);
        return gift;
    }

    private static MyGiftActivity openMyGifts(WelfareActivity shop) {
        tap(shop.findViewById(R.id.linear_gift));
        MyGiftActivity gifts = (MyGiftActivity) AppDriver.follow(shop);
        // The first gift row appears only after the list has loaded.
        AppDriver.waitUntil(() -> row(gifts, R.id.recycler_gift, 0) != null);
        return gifts;
    }

    @Test
    public void exchangingAGiftForMdAndClaimingItWithAnAddress() {
        WelfareActivity shop = openShop();
        // The shop header shows the 500 MD balance.
        assertNotNull(find(shop.findViewById(R.id.recycler_welfare), "我的魔豆：500"));
        GiftDetailActivity gift = openGift(shop, R.id.recycler_welfare, 1);
        assertEquals("定制保温杯", text(gift, R.id.tv_name));
        assertEquals("200", text(gift, R.id.tv_md));
        tap(gift.findViewById(R.id.btn_get));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof BuyCardDialog);
        assertEquals("需要 200 魔豆", text(confirm, R.id.tv_md_num));
        tap(confirm.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> "兑换成功！\n魔豆 -200".equals(toast()));
        // The backend balance drops by the gift's price: 500 − 200 = 300.
        assertEquals("300", account().get("mbean").getAsString());

        MyGiftActivity gifts = openMyGifts(shop);
        assertEquals("定制保温杯", ((TextView) row(gifts, R.id.recycler_gift, 0).findViewById(R.id.tv_gift_name)).getText().toString());
        GiftDetailActivity mine = openGift(gifts, R.id.recycler_gift, 0);
        assertEquals("立即提货", text(mine, R.id.btn_get));
        tap(mine.findViewById(R.id.btn_get));
        WelfareGetGoodActivity form = (WelfareGetGoodActivity) AppDriver.follow(mine);
        // The form is prefilled with the account's stored name and phone.
        AppDriver.waitUntil(() -> "王小明".equals(text(form, R.id.edt_name)));
        assertEquals("13800138000", text(form, R.id.edt_phone));

        ((EditText) form.findViewById(R.id.edt_phone)).setText("1380013800");
        tap(form.findViewById(R.id.btn_get));
        assertEquals("手机号格式有误", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetWelfareInfoDialog);

        ((EditText) form.findViewById(R.id.edt_phone)).setText("13900001111");
        ((EditText) form.findViewById(R.id.edt_address_detail)).setText("望京街 8 号");
        tap(form.findViewById(R.id.btn_get));
        Dialog check = ShadowDialog.getLatestDialog();
        // The check dialog joins the stored region and the typed detail with a comma.
        assertEquals("北京市朝阳区,望京街 8 号", text(check, R.id.tv_address));
        check.findViewById(R.id.btn_sure).performClick();
        AppDriver.waitUntil(form::isFinishing);
        assertEquals("提交成功！\n我们将尽快发货,请耐心等待...", toast());
        AppDriver.waitUntil(() -> "已提货".equals(text(mine, R.id.btn_get)));
        assertFalse(mine.findViewById(R.id.btn_get).isEnabled());
        // The claimed prize sits at index 2 of this account's prize array in the backend, while it
        // is listed first on screen.
        JsonObject prize = server.backend.section("welfare").getAsJsonObject("prizes").getAsJsonArray("13800138000").get(2).getAsJsonObject();
        assertEquals("5", prize.get("status").getAsString());
        assertEquals("13900001111", prize.getAsJsonObject("address").get("mobile").getAsString());
    }

    @Test
    public void aGiftDearerThanMyMdOffersToBuyMdAndMyMdOpensItsLedger() {
        WelfareActivity shop = openShop();
        tap(shop.findViewById(R.id.linear_md));
        assertEquals(MyMdDetailActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // Position 3 is the earphones. Tapping get opens the buy-MD dialog instead of the purchase
        // confirmation, and the balance stays at 500.
        GiftDetailActivity gift = openGift(shop, R.id.recycler_welfare, 3);
        assertEquals("蓝牙耳机", text(gift, R.id.tv_name));
        tap(gift.findViewById(R.id.btn_get));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyMdDialog);
        assertEquals("500", account().get("mbean").getAsString());
    }

    @Test
    public void phoneCreditIsChargedToAValidNumberOnly() {
        MyGiftActivity gifts = openMyGifts(openShop());
        // The fixture lists a shipped gift in row 1 and a phone-credit gift with an expiry date in
        // row 0.
        assertEquals("已发货", ((TextView) row(gifts, R.id.recycler_gift, 1).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("有效期至 2099-12-31", ((TextView) row(gifts, R.id.recycler_gift, 0).findViewById(R.id.tv_state)).getText().toString());
        GiftDetailActivity gift = openGift(gifts, R.id.recycler_gift, 0);
        assertEquals("立即使用", text(gift, R.id.btn_get));

        tap(gift.findViewById(R.id.btn_get));
        NoticeDialog number = (NoticeDialog) ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.edt_content)).setText("123");
        number.findViewById(R.id.btn_sure).performClick();
        assertEquals("手机号填写有误！", toast());
        assertTrue(number.isShowing());

        ((EditText) number.findViewById(R.id.edt_content)).setText("13912345678");
        number.findViewById(R.id.btn_sure).performClick();
        GetCashInfoDialog check = (GetCashInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("13912345678", text(check, R.id.tv_content));
        check.findViewById(R.id.btn_sure).performClick();
        AppDriver.waitUntil(() -> "已使用".equals(text(gift, R.id.btn_get)));
        assertFalse(gift.findViewById(R.id.btn_get).isEnabled());
        assertEquals("提交成功!\n话费到账可能会有延迟，请等待...", toast());
        // The credited number is stored on the backend prize at index 1, which the screen lists in
        // row 0.
        JsonObject prize = server.backend.section("welfare").getAsJsonObject("prizes").getAsJsonArray("13800138000").get(1).getAsJsonObject();
        assertEquals("13912345678", prize.get("mobile").getAsString());
    }

    @Test
    public void exchangingBeforeTheGiftHasArrivedWaitsForIt() {
        WelfareActivity shop = openShop();
        JsonObject cup = server.backend.section("welfare").getAsJsonArray("gifts").get(0).getAsJsonObject();
        // Until the returned latch is counted down, the detail request gets no answer. Once
        // released, it is answered with the first gift's data.
        CountDownLatch held = server.hold("welfare/detail", call -> server.backend.plain(cup));
        // performClick is used without waiting for the row, because the list is already loaded
        // here.
        row(shop, R.id.recycler_welfare, 1).performClick();
        GiftDetailActivity gift = (GiftDetailActivity) AppDriver.follow(shop);
        tap(gift.findViewById(R.id.btn_get));
        // With no detail loaded yet, tapping get opens no purchase dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BuyCardDialog);

        // Releasing the latch lets the detail load, and after that the same tap opens the purchase
        // dialog.
        held.countDown();
        AppDriver.waitUntil(() -> "定制保温杯".equals(text(gift, R.id.tv_name)));
        tap(gift.findViewById(R.id.btn_get));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyCardDialog);
    }

    private JsonObject account() {
        // The backend keys accounts by mobile number.
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }
}
