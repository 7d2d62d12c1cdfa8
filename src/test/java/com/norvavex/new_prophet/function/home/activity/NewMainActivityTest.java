/*
 * Drives the home shell on Robolectric against the backend held by ServerRule. Each test seeds
 * that backend's JSON sections or the preferences, launches through AppDriver, and then waits on
 * views, toasts, dialogs or recorded requests. start() stores a token and the running version so
 * the launch lands on NewMainActivity. answered() consumes the server's request log up to a wanted
 * path and then gives the answer time to arrive. Several tests change the backend's JSON objects
 * in place between taps, so the app's next request sees the new values.
 */
package com.norvavex.new_prophet.function.home.activity;

import static com.norvavex.new_prophet.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.service.DownLoadService;
import com.norvavex.new_prophet.common.service.PollingService;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.widget.dialog.ActivityDialog;
import com.norvavex.new_prophet.common.widget.dialog.NewUserRewardDialog;
import com.norvavex.new_prophet.function.my.activity.AppInstallDialog;
import com.norvavex.new_prophet.function.my.activity.UpdateDialog;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home shell from the launcher: the four tabs with the server's data, re-tapping a tab, the
 * red dots, the guide overlay, the update check, the activity popup and banners, the new user's
 * welfare, the polling service and leaving with back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * The backend serves as both the request log read by answered() and the JSON data the app's
     * requests are answered from.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** A returning, logged-in user who has seen the welcome pages and, if asked, the guide overlay. */
    private NewMainActivity start(boolean guideSeen) {
        // The token carries the same account key that account() reads, so the app acts as that
        // account.
        PreferenceStore.putString2(context, "token", "token-13800138000");
        // Storing the running version name as the last one seen takes the launch past the welcome
        // pages to the home shell.
        PreferenceStore.putString2(context, "lastVersion", AppForegroundUtils.getVersionName(context));
        if (guideSeen) {
            // The flag's key ends in the version code, so the guide counts as seen only for this
            // build; a start(false) leaves it unset and the overlay shows.
            PreferenceStore.putBoolean2(context, "isShowedGuid" + AppForegroundUtils.getVersionCode(context), true);
        }
        // Checking the type makes a launch that stops on another screen fail here rather than
        // later.
        Activity home = AppDriver.launch();
        assertTrue(home instanceof NewMainActivity);
        return (NewMainActivity) home;
    }

    /** Waits until the app has asked the server for the path, then lets its answer arrive. */
    private void answered(String path) throws InterruptedException {
        RecordedRequest request;
        // takeRequest blocks until a request arrives; requests for other paths are taken and
        // dropped, so they are gone for any later read of the log.
        do {
            request = server.backend.takeRequest();
        } while (!request.getPath().startsWith(path));
        // The request being logged does not mean its answer has been handled, so this waits a
        // fixed 500 ms in 20 ms steps, about 25 rounds, calling the driver with a condition that
        // is already true.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            AppDriver.waitUntil(() -> true);
            Thread.sleep(20);
        }
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null while the view is not in the hierarchy, for example before a tab's fragment
        // exists, so waitUntil conditions can poll early without throwing.
        return view == null ? null : view.getText().toString();
    }

    private static View tab(Activity activity, int index) {
        // Index 0 is home, 1 the prize pool, 2 the competition tab and 3 the personal centre, as
        // the tests below use them.
        return ((ViewGroup) activity.findViewById(R.id.linear_tab)).getChildAt(index);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in Robolectric's list, so the isShowing check skips dialogs
            // that are already closed; the result is null when none of the type is open.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    private JsonObject release() {
        return server.backend.section("system").getAsJsonObject("appVersion").getAsJsonObject("android");
    }

    @Test
    public void aSecondStartShowsTheFourTabsWithTheServersData() throws Exception {
        NewMainActivity home = start(true);
        answered("/system/appVersion");
        // Waiting for the version answer first means the null really reflects the check's result,
        // not a reply still on its way.
        assertNull("the server's version is the app's own", shown(UpdateDialog.class));
        ViewGroup tabs = home.findViewById(R.id.linear_tab);
        assertEquals(4, tabs.getChildCount());
        assertEquals("奖池赛", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab)).getText().toString());
        // tv_md_num shows the account's mbean, which the seeded backend sets to 500.
        AppDriver.waitUntil(() -> "500".equals(text(home, R.id.tv_md_num)));

        tab(home, 1).performClick();
        AppDriver.waitUntil(() -> "1500".equals(text(home, R.id.tv_all_reward_value)));

        tab(home, 2).performClick();
        AppDriver.waitUntil(() -> home.findViewById(R.id.recycler_yys) != null
                && ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.recycler_yys)).getAdapter()).getData().size() == 3);

        tab(home, 3).performClick();
        AppDriver.waitUntil(() -> "先知玩家".equals(text(home, R.id.tv_user_nickname)));
        assertEquals("魔豆：500", text(home, R.id.tv_magic));
    }

    @Test
    public void reTappingTheCurrentTabSpinsItsIconAndReloads() {
        NewMainActivity home = start(true);
        AppDriver.waitUntil(() -> "500".equals(text(home, R.id.tv_md_num)));
        // The balance changes only on the server, so 480 can appear on screen only through a fresh
        // request.
        account().addProperty("mbean", "480");

        // Tab 0 is already selected, so this tap is a re-tap: its icon gets an animation and the
        // tab reloads, which the 500 to 480 change proves.
        tab(home, 0).performClick();
        assertNotNull(tab(home, 0).findViewById(R.id.iv_tab).getAnimation());
        AppDriver.waitUntil(() -> "480".equals(text(home, R.id.tv_md_num)));
    }

    @Test
    public void thePersonalDotCountsUnreadMessagesAndTheCompetitionDotFollowsTheServer() throws InterruptedException {
        NewMainActivity home = start(true);
        TextView dot = tab(home, 3).findViewById(R.id.tv_dot);
        // The seeded message list holds two unread messages for the account.
        AppDriver.waitUntil(() -> dot.getVisibility() == View.VISIBLE && "2".equals(dot.getText().toString()));
        server.settle();

        JsonArray messages = server.backend.section("message").getAsJsonArray("13800138000");
        // Adds 100 unread messages with ids 100 to 199, which makes 102 unread, over 99, so the
        // dot shows "99+".
        for (int i = 0; i < 100; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", String.valueOf(100 + i));
            message.addProperty("status", "0");
            messages.add(message);
        }
        // Posting this event makes the shell count the unread messages again; the number is used
        // as the test gives it.
        EventBus.getDefault().post(new CommonEvent(100078));
        AppDriver.waitUntil(() -> "99+".equals(dot.getText().toString()));

        // Once every message has status 1 the dot is hidden, not shown with "0".
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).getAsJsonObject().addProperty("status", "1");
        }
        EventBus.getDefault().post(new CommonEvent(100078));
        AppDriver.waitUntil(() -> dot.getVisibility() == View.GONE);

        tab(home, 2).performClick();
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_record_dot) != null && home.findViewById(R.id.tv_record_dot).getVisibility() == View.VISIBLE);
        // The competition record dot follows this account's entry under the match joins; removing
        // the entry and re-tapping tab 2 hides the dot.
        server.backend.section("match").getAsJsonObject("joins").remove("13800138000");
        tab(home, 2).performClick();
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_record_dot).getVisibility() == View.GONE);
    }

    @Test
    public void theGuideShowsOncePerVersionThenTheDaysActivityPopsUpOnceAndOpensItsPage() throws Exception {
        NewMainActivity home = start(false);
        ViewGroup guide = home.findViewById(R.id.linear_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The activity popup's answer arrives while the guide is still up, and the popup is held
        // back until the guide closes.
        answered("/active/location?location=1");
        assertNull(shown(ActivityDialog.class));

        for (int page = 0; page < 3; page++) {
            // The next button is looked up again on each pass from the guide's first child, and
            // three presses take the guide through to its end.
            guide.getChildAt(0).findViewById(R.id.btn_next).performClick();
        }
        assertEquals(View.GONE, guide.getVisibility());
        ActivityDialog popup = shown(ActivityDialog.class);
        assertNotNull(popup);
        popup.findViewById(R.id.iv_activity).performClick();
        assertEquals(GeneralWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!popup.isShowing());

        // A second start in the same test has the per-version guide flag stored and the day's
        // popup already shown, so neither appears again.
        NewMainActivity again = (NewMainActivity) AppDriver.start(new Intent(context, NewMainActivity.class));
        assertEquals(View.GONE, again.findViewById(R.id.linear_guide).getVisibility());
        answered("/active/location?location=1");
        assertNull(shown(ActivityDialog.class));
    }

    @Test
    public void anActivityOutsideItsTimeWindowShowsNeitherPopupNorBanner() throws Exception {
        for (String location : new String[]{"1", "2"}) {
            // Changes the end time of the first activity at locations 1 (the popup) and 2 (the
            // personal banner) so that both fall outside their time window.
            server.backend.section("active").getAsJsonArray(location).get(0).getAsJsonObject().addProperty("etime", "1600000000");
        }
        NewMainActivity home = start(true);
        answered("/active/location?location=1");
        assertNull(shown(ActivityDialog.class));

        tab(home, 3).performClick();
        answered("/active/location?location=2");
        assertEquals(View.GONE, home.findViewById(R.id.iv_activity).getVisibility());
    }

    @Test
    public void theActivitiesOfLocationsTwoAndThreeShowInThePersonalAndCompetitionTabs() {
        NewMainActivity home = start(true);
        tab(home, 3).performClick();
        // Location 2's activity shows as an image in the personal tab; location 3's shows as a
        // banner in the header of the competition tab's list.
        AppDriver.waitUntil(() -> home.findViewById(R.id.iv_activity) != null && home.findViewById(R.id.iv_activity).getVisibility() == View.VISIBLE);

        tab(home, 2).performClick();
        AppDriver.waitUntil(() -> home.findViewById(R.id.recycler_yys) != null
                && ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.recycler_yys)).getAdapter()).getHeaderLayout() != null);
        assertNotNull(((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.recycler_yys)).getAdapter()).getHeaderLayout().findViewById(R.id.banner));
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndConfirmingDownloadsIt() {
        // Makes the server's android release newer than the running app, so the version check
        // offers the update.
        release().addProperty("andVerNum", "23");
        release().addProperty("lastVersion", "v1.3.2");
        NewMainActivity home = start(true);
        AppDriver.waitUntil(() -> shown(UpdateDialog.class) != null);
        UpdateDialog update = shown(UpdateDialog.class);
        // A visible close button marks the update as optional; the forced test below expects it to
        // be gone.
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_close).getVisibility());

        update.findViewById(R.id.btn_sure).performClick();
        // Runs the main-looper work the click posted, so the service start and the toast have
        // happened before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://res-dev.service.example/app/prophet.apk", download.getStringExtra("url"));
        assertEquals("已开始在后台下载", toast());
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceIn48HoursAForcedOneEveryTime() throws Exception {
        release().addProperty("andVerNum", "23");
        start(true);
        AppDriver.waitUntil(() -> shown(UpdateDialog.class) != null);
        // Dismissing records the optional offer; the next start within the same 48 hours must not
        // offer it again.
        shown(UpdateDialog.class).dismiss();

        AppDriver.start(new Intent(context, NewMainActivity.class));
        answered("/system/appVersion");
        assertNull(shown(UpdateDialog.class));

        // The flag name is used as it stands; a forced update is offered on every start regardless
        // of the 48-hour window.
        release().addProperty("enforeUpdate", true);
        AppDriver.start(new Intent(context, NewMainActivity.class));
        AppDriver.waitUntil(() -> shown(UpdateDialog.class) != null);
        UpdateDialog forced = shown(UpdateDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
        // For a forced update, confirming opens the install dialog instead of the download toast
        // seen in the optional case.
        forced.findViewById(R.id.btn_sure).performClick();
        assertNotNull(shown(AppInstallDialog.class));
    }

    @Test
    public void aNewUserClaimsTheWelfareFromItsDialog() {
        // Gives the account an unclaimed welfare of 100 beans with a text, which makes the shell
        // open the new user's dialog.
        account().addProperty("welfare", "100");
        account().addProperty("welfare_info", "新用户专享福利");
        NewMainActivity home = start(true);
        AppDriver.waitUntil(() -> shown(NewUserRewardDialog.class) != null);
        NewUserRewardDialog welfare = shown(NewUserRewardDialog.class);
        assertEquals("新用户专享福利", ((TextView) welfare.findViewById(R.id.tv_content)).getText().toString());

        welfare.findViewById(R.id.btn_get).performClick();
        AppDriver.waitUntil(() -> "领取成功\n获得100魔豆".equals(toast()));
        // Claiming credits the server-side balance, 500 + 100 = 600, and the home tab then shows
        // the new value.
        assertEquals("600", account().get("mbean").getAsString());
        AppDriver.waitUntil(() -> "600".equals(text(home, R.id.tv_md_num)));
    }

    @Test
    public void thePollingServiceRunsWhileTheHomeShellLives() {
        PreferenceStore.putString2(context, "token", "token-13800138000");
        // Built directly from the intent rather than through the launcher, with only the token
        // set, because this test needs just the activity's lifecycle; setup() runs it through
        // create, start and resume.
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class, new Intent(context, NewMainActivity.class)).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent wraps the intent that starts PollingService.
        Intent polling = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), polling.getComponent().getClassName());

        // Destroying the shell cancels the alarm, so none is left scheduled.
        home.pause().stop().destroy();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void theFirstBackOnlyAsksToPressAgain() {
        NewMainActivity home = start(true);
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // The first back press only shows the toast; the activity is still running.
        assertTrue(!home.isFinishing());
    }
}
