/*
 * Checks the dialog and popup layer in one test. Every listed layout is inflated. Each dialog is
 * then shown, checked as showing and dismissed in turn, and each popup must have a content view. A
 * missing view id, a wrong cast or an unresolved theme attribute surfaces as an exception that
 * fails the whole test. Everything runs on one activity given the app's theme.
 */
package com.norvavex.new_prophet.common.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.dialog.ActivityDialog;
import com.norvavex.new_prophet.common.widget.dialog.AnswerExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.AnswerResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyCardSuccessDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionDialog;
import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionSuccessDialog;
import com.norvavex.new_prophet.common.widget.dialog.CreateExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.DoubleCashDialog;
import com.norvavex.new_prophet.common.widget.dialog.ErrorNoticeDialog;
import com.norvavex.new_prophet.common.widget.dialog.FriendPkResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetCashDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetCashInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetPrizeInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetWelfareInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;
import com.norvavex.new_prophet.common.widget.dialog.HomeMorePopWindow;
import com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog;
import com.norvavex.new_prophet.common.widget.dialog.JCSMorePopWindow;
import com.norvavex.new_prophet.common.widget.dialog.LastAnswerResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.ListDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.NewUserRewardDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.dialog.PayWayDialog;
import com.norvavex.new_prophet.common.widget.dialog.PkRoomLoseDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.my.activity.AppInstallDialog;
import com.norvavex.new_prophet.function.my.activity.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The layouts of the dialogs, popups and paging rows inflate, and each dialog in the build finds
 * every view its binder requires, of the type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetLayoutsTest {

    /**
     * Layouts inflated on their own, without a dialog class. Adding an id here adds it to the
     * loop, and a layout that throws fails the whole test, not just its entry.
     */
    private static final int[] LAYOUTS = {
            R.layout.dialog_activity, R.layout.dialog_answer_countdown, R.layout.dialog_answer_exit,
            R.layout.dialog_answer_result, R.layout.dialog_app_install, R.layout.dialog_bet,
            R.layout.dialog_buy_card, R.layout.dialog_buy_card_success, R.layout.dialog_buy_md,
            R.layout.dialog_commit_question, R.layout.dialog_create_exit, R.layout.dialog_crystal_ball_layout,
            R.layout.dialog_double_cash, R.layout.dialog_error, R.layout.dialog_event_magic_layout,
            R.layout.dialog_friend_pk_result, R.layout.dialog_get_cash, R.layout.dialog_get_cash_info,
            R.layout.dialog_get_prize_info, R.layout.dialog_get_welfare_info, R.layout.dialog_go_answer,
            R.layout.dialog_hint_layout, R.layout.dialog_inject_md, R.layout.dialog_item_list1,
            R.layout.dialog_last_answer_result, R.layout.dialog_list, R.layout.dialog_magic_intro_layout,
            R.layout.dialog_new_share_layout, R.layout.dialog_new_user_reward, R.layout.dialog_notice,
            R.layout.dialog_pay, R.layout.dialog_pkroom_lose, R.layout.dialog_share,
            R.layout.dialog_version_update, R.layout.dialog_waiting, R.layout.dialog_web_share,
            R.layout.dialog_wheelview, R.layout.item_answer_option, R.layout.item_dialog_siashi,
            R.layout.item_vertion_update, R.layout.layout_friend_pk_info, R.layout.layout_home_more_menu,
            R.layout.layout_jcs_load_more, R.layout.layout_jcs_more_menu, R.layout.layout_load_more,
            R.layout.layout_my_toast, R.layout.layout_question_load_more,
    };

    @Test
    public void layoutsInflateAndDialogsBindThem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The theme is set before the inflater is taken, so attributes the layouts read from the
        // theme resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        for (int layout : LAYOUTS) {
            // With attachToRoot false, the parent only supplies layout parameters for the inflated
            // root and nothing is added to it. The FrameLayout therefore stays empty across the
            // loop.
            assertNotNull(inflater.inflate(layout, parent, false));
        }

        // A dialog whose construction throws fails the test at its own entry, before any of the
        // dialogs is shown.
        Dialog[] dialogs = {
                new ActivityDialog(activity), new AnswerExitDialog(activity),
                new AnswerResultDialog(activity), new BuyCardDialog(activity), new BuyCardSuccessDialog(activity),
                new BuyMdDialog(activity), new CommitQuestionDialog(activity), new CommitQuestionSuccessDialog(activity),
                new CreateExitDialog(activity), new DoubleCashDialog(activity), new ErrorNoticeDialog(activity),
                new FriendPkResultDialog(activity), new GetCashDialog(activity), new GetCashInfoDialog(activity),
                new GetPrizeInfoDialog(activity), new GetWelfareInfoDialog(activity), new GoAnswerDialog(activity),
                new InjectMDDialog(activity), new LastAnswerResultDialog(activity), new ListDialog(activity),
                new NewUserRewardDialog(activity), new NoticeDialog(activity), new PayWayDialog(activity),
                new PkRoomLoseDialog(activity), new ShareDialog(activity), new ShareWebDialog(activity),
                new UpdateDialog(activity), new AppInstallDialog(activity),
                LoadingDialog.showDialogForLoading(activity, "加载中", true),
        };
        // The loading dialog comes from its static factory rather than a constructor, and the loop
        // treats it like the rest.
        for (Dialog dialog : dialogs) {
            dialog.show();
            // Running the looper lets any work posted by show finish before isShowing is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            // Dismissing before the next entry keeps a single dialog on screen at a time.
            dialog.dismiss();
        }
        // The popups are only constructed, never shown; a non-null content view means their layout
        // was inflated and set.
        PopupWindow[] popups = {new HomeMorePopWindow(activity), new JCSMorePopWindow(activity)};
        for (PopupWindow popup : popups) {
            assertNotNull(popup.getContentView());
        }
    }
}
