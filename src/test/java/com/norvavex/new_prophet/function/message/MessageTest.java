/*
 * Robolectric tests for system messages, run under ServerRule and UserScreens. openMessages goes
 * from launch through the fourth tab's MyFragment to the message list. read taps a row and returns
 * the detail once its name shows. The messages field holds the list screen, so read can tap its
 * rows and later checks can see the list refresh. The tests follow the unread dot, the reward and
 * cash buttons and the jump link, then check the backend's account and message data for the
 * amounts credited and the received flag.
 */
package com.norvavex.new_prophet.function.message;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.UserScreens;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.widget.dialog.GetCashDialog;
import com.norvavex.new_prophet.function.home.fragment.MyFragment;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norvavex.new_prophet.Ui.find;
import static com.norvavex.new_prophet.Ui.tap;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The system messages (from the personal tab): the list with its unread dots, reading one, receiving its reward. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public UserScreens user = new UserScreens();

    private SystemMessageActivity messages;

    /** From the launcher through the personal tab's message entry, once the messages are listed. */
    private void openMessages() {
        Activity main = AppDriver.launch();
        AppDriver.waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        ((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(3).performClick();
        // Child 3 of the tab bar opens the personal tab. Its MyFragment view appears only after
        // the tap, hence this wait.
        AppDriver.waitUntil(() -> myTab(main) != null);
        tap(myTab(main).findViewById(R.id.rl_my_message));
        messages = (SystemMessageActivity) AppDriver.follow(main);
        // Waiting for row 2 ensures the first three messages are laid out before tests read them.
        AppDriver.waitUntil(() -> row(2) != null);
    }

    private static View myTab(Activity main) {
        // Returns the view of the first MyFragment among the support fragments, or null while none
        // is present.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private View row(int position) {
        // Null for a position that is not laid out.
        return ((RecyclerView) messages.findViewById(R.id.recycler_message)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the message at the position and returns its detail, once loaded. */
    private MessageDetailActivity read(int position) {
        row(position).performClick();
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.follow(messages);
        // The name is empty until the detail loads, so this wait keeps assertions off a blank
        // screen.
        AppDriver.waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void readingAMessageMarksItReadAndItsRewardShowsReceived() {
        openMessages();
        assertNotNull(find(row(0), "现金红包"));
        assertNotNull(find(row(1), "活动奖励到账"));
        // Row 1 is unread and shows its red dot, while row 2's dot is gone.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_red_point).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.tv_red_point).getVisibility());

        MessageDetailActivity detail = read(1);
        assertEquals("活动奖励到账", text(detail, R.id.tv_name));
        assertNotNull(find(detail.findViewById(R.id.linear_award), "20"));
        assertNotNull(find(detail.findViewById(R.id.linear_award), "魔豆"));
        assertEquals("领取奖励", text(detail, R.id.btn_get));
        // Opening the message marks it read, and the list, still alive beneath the detail,
        // refreshes to hide the dot.
        AppDriver.waitUntil(() -> row(1).findViewById(R.id.tv_red_point).getVisibility() == View.GONE);

        tap(detail.findViewById(R.id.btn_get));
        AppDriver.waitUntil(() -> "已领取".equals(text(detail, R.id.btn_get)));
        assertEquals("领取成功！", toast());
        assertFalse(detail.findViewById(R.id.btn_get).isEnabled());
        // The 20 mbean reward raises the account from 500 to 520.
        assertEquals("520", account().get("mbean").getAsString());

        // Reading the message again shows the reward as received, with the button still disabled.
        MessageDetailActivity again = read(1);
        assertEquals("已领取", text(again, R.id.btn_get));
        assertFalse(again.findViewById(R.id.btn_get).isEnabled());

        tap(again.findViewById(R.id.tv_jump));
        // The jump link starts GeneralWebViewActivity.
        assertEquals(GeneralWebViewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCashMessageIsReceivedOnceIntoTheBalance() {
        openMessages();
        MessageDetailActivity detail = read(0);
        // A cash message shows a cash button in place of the reward button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_get_cash).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_get).getVisibility());

        tap(detail.findViewById(R.id.tv_get_cash));
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GetCashDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得现金 1.00 元", text(dialog, R.id.tv_notice));
        assertEquals("已领取", text(detail, R.id.tv_get_cash));
        assertFalse(detail.findViewById(R.id.tv_get_cash).isEnabled());
        // Adding the 1.00 yuan leaves a cash balance of 13.50.
        assertEquals("13.50", account().get("cash").getAsString());
        // The backend keeps its own order: the cash message, row 0 on screen, is entry 2 of the
        // account's message array, now flagged as received.
        assertEquals("1", server.backend.section("message").getAsJsonArray("13800138000").get(2).getAsJsonObject().get("ifreceive").getAsString());
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }
}
