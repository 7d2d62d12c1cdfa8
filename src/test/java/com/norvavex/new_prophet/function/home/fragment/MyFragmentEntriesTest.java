/*
 * Tests the personal-centre tab through MyTab, which opens the tab against ServerRule's backend.
 * One test walks the unread dot, the location-2 banner, the entries that open screens, the share
 * dialog and the group-number copy. The other two go through enter(), which fills a code dialog
 * and confirms it, and then check the request, the toast, the balance on screen and the backend's
 * JSON.
 */
package com.norvavex.new_prophet.function.home.fragment;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.function.message.SystemMessageActivity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.function.my.activity.MyTab;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.welfare.activity.WelfareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal-centre tab: the unread count, the location-2 banner, the entries opening their
 * screens, the share dialog and the QQ group copy; the inviter's ID rewards both users in cash, a redeem code adds its magic beans once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentEntriesTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Opens the entry, types the code into the latest dialog and confirms; the dialog is returned
     * so a caller can close one that stays open.
     */
    private Dialog enter(MyTab tab, int entry, String code) {
        MyTab.click(tab.home, entry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(code);
        dialog.findViewById(R.id.btn_sure).performClick();
        return dialog;
    }

    @Test
    public void theUnreadDotTheBannerAndTheEntriesOpenTheirScreensTheShareDialogAndCopyTheQqGroup() throws Exception {
        MyTab tab = new MyTab(server);
        // The seeded messages leave two unread for the account.
        waitUntil(() -> "2".equals(text(tab.home, R.id.tv_message_dot)) && tab.home.findViewById(R.id.tv_message_dot).getVisibility() == View.VISIBLE);
        waitUntil(() -> tab.home.findViewById(R.id.iv_activity).getVisibility() == View.VISIBLE);
        MyTab.click(tab.home, R.id.iv_activity);
        assertEquals(GeneralWebViewActivity.class.getName(), shadowOf(tab.home).getNextStartedActivity().getComponent().getClassName());

        // The two arrays are paired by index, so each entry must start the screen at the same
        // position.
        int[] entries = {R.id.linear_balance, R.id.rl_my_message, R.id.relative_magic, R.id.advise_fls};
        Class<?>[] screens = {BalanceActivity.class, SystemMessageActivity.class, MyMdDetailActivity.class, WelfareActivity.class};
        for (int i = 0; i < entries.length; i++) {
            MyTab.click(tab.home, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(tab.home).getNextStartedActivity().getComponent().getClassName());
        }
        MyTab.click(tab.home, R.id.rl_invite_friend);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MyTab.click(tab.home, R.id.rl_qq_qun);
        ClipboardManager clipboard = (ClipboardManager) tab.home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000", text(tab.home, R.id.tv_qq));
        // The copied text must equal the number shown on the tab, which is seeded as 100000.
        assertEquals(text(tab.home, R.id.tv_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ群号已复制到剪切板", toast());
    }

    @Test
    public void theInviterIsFilledInAndBothAreRewarded() throws Exception {
        JsonObject inviter = server.backend.section("accounts").getAsJsonObject("13900139000");
        // An invite id of "0" means no inviter has been entered yet, so the entry row is visible.
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("invite_id", "0");
        MyTab tab = new MyTab(server);
        assertEquals(View.VISIBLE, tab.home.findViewById(R.id.rl_input_invite).getVisibility());

        // An empty ID is refused with a toast and the dialog stays open, so it is closed before
        // the next try.
        Dialog dialog = enter(tab, R.id.rl_input_invite, "");
        assertEquals("请填写邀请人的预言家ID", toast());
        dialog.findViewById(R.id.iv_close).performClick();

        enter(tab, R.id.rl_input_invite, "10002");
        // The inviter's ID goes out as a query parameter.
        assertEquals("/active/invite-sure?inviter=10002", tab.request("active/invite-sure").getPath());
        waitUntil(() -> "填写成功\n你和邀请人各得5元现金奖励".equals(toast()));
        // The new balance includes the 5-yuan reward, and the entry row is hidden once an inviter
        // is stored.
        waitUntil(() -> "余额:17.50元".equals(text(tab.home, R.id.tv_balance)));
        assertEquals(View.GONE, tab.home.findViewById(R.id.rl_input_invite).getVisibility());
        // The inviter's own account in the backend is credited the same 5.00 in cash.
        assertEquals("5.00", inviter.get("cash").getAsString());
    }

    @Test
    public void aRedeemCodeAddsItsBeansOnlyOnce() throws Exception {
        MyTab tab = new MyTab(server);
        enter(tab, R.id.rl_input_code, "PROPHET100");
        tab.request("user/fillCode");
        // The code is worth 100 beans: 500 + 100 = 600.
        waitUntil(() -> "魔豆：600".equals(text(tab.home, R.id.tv_magic)));
        assertEquals("兑换成功\n获得100魔豆", toast());

        // The same code a second time is refused, the code stays recorded as redeemed, and the
        // balance stays at 600.
        enter(tab, R.id.rl_input_code, "PROPHET100");
        tab.request("user/fillCode");
        waitUntil(() -> "兑换码已使用".equals(toast()));
        assertNotNull(server.backend.section("profile").getAsJsonObject("redeemed").get("PROPHET100"));
        assertEquals("600", server.backend.section("accounts").getAsJsonObject("13800138000").get("mbean").getAsString());
    }
}
