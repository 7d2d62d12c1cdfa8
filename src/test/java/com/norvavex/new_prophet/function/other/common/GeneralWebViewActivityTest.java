/*
 * The tests reach the web screen from the login, About or home screens, built with the SignIn
 * helpers. They check the wdt parameter appended to the loaded address, which is Base64 JSON with
 * the platform and token. The JsBridge is driven directly for login, sharing, withdrawal and the
 * home-page back rule. Sharing depends on which apps Ui.install reports as installed and on the
 * static UMShareAPI answer, which the @After method resets.
 */
package com.norvavex.new_prophet.function.other.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.my.activity.AboutProphetActivity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.norvavex.new_prophet.function.other.login.activity.SignIn;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.click;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.launch;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.next;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.nextIntent;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.openTab;
import static com.norvavex.new_prophet.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and sharing. Under Robolectric the X5 WebView finds no X5 core and falls back to the
 * system WebView it wraps, whose shadow loads nothing: the tests read the address the page was
 * given and call the "Android" object as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWebViewActivityTest {
    /**
     * The agreement address already has a query, so wdt is joined with & rather than ?.
     */
    private static final String AGREEMENT = "http://h5-dev.site.example/site/agreement?ptf=android";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shares the same fake server, so its SMS and login steps see this test's backend.
     */
    private final SignIn signIn = new SignIn(server);

    @After
    public void shareServiceAnswersCancelAgain() {
        UMShareAPI.setShareAnswer(null);
    }

    @Test
    public void theAgreementOpensFromTheLoginScreenWithItsAddressAndTokenParameter() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.tv_sign));
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.agreement_btn));
        GeneralWebViewActivity web = next(login, GeneralWebViewActivity.class);

        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Before login, the token inside wdt is empty.
        assertEquals("{\"ptf\": \"ANDROID\",\"token\": \"\"}", wdt(AGREEMENT, page(web).getLastLoadedUrl()));
    }

    @Test
    public void aPageAsksForLoginAndIsReloadedWithTheNewTokenOnItsOwnSiteOnly() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.tv_sign));
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.agreement_btn));
        // Kept as a controller so the test can pause and resume the screen, which is when it
        // reloads the page after a login.
        ActivityController<GeneralWebViewActivity> controller = Robolectric.buildActivity(GeneralWebViewActivity.class,
                nextIntent(login, GeneralWebViewActivity.class)).setup();
        GeneralWebViewActivity web = controller.get();
        GeneralWebViewActivity.JsBridge bridge = bridge(web);
        assertFalse(bridge._isLogin());

        // The page's own login call opens LoginActivity. After a successful login, the resume
        // reloads the requested address with the new token in wdt.
        bridge._goLogin("http://h5-dev.site.example/active/lottery");
        LoginActivity pageLogin = next(web, LoginActivity.class);
        signIn.sendSmsCode(pageLogin, "13800138000");
        signIn.logIn(pageLogin, "13800138000");
        waitUntil(pageLogin::isFinishing);
        controller.pause().resume();
        String token = PreferenceStore.getString(app, "token");
        assertEquals("{\"ptf\": \"ANDROID\",\"token\": \"" + token + "\"}",
                wdt("http://h5-dev.site.example/active/lottery", page(web).getLastLoadedUrl()));
        assertTrue(bridge._isLogin());

        // Another site gets the page without the token.
        bridge._goLogin("https://other.example/page");
        nextIntent(web, LoginActivity.class);
        controller.pause().resume();
        assertEquals("https://other.example/page", page(web).getLastLoadedUrl());
    }

    @Test
    public void aSharedPageIsReportedAndReloadedOnlyWhenTheShareSucceeds() throws Exception {
        // Opened as the seeded logged-in user, so wdt carries that user's token.
        GeneralWebViewActivity web = agreementFromTheAboutScreen();
        assertEquals("{\"ptf\": \"ANDROID\",\"token\": \"token-13800138000\"}", wdt(AGREEMENT, page(web).getLastLoadedUrl()));
        GeneralWebViewActivity.JsBridge bridge = bridge(web);
        String report = "http://api-dev.service.example/active/share-callback?acttype=WEB_SHARE";

        // Without WeChat installed, the share stops with a toast and nothing is sent.
        bridge._shareActive(report);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_wx));
        assertEquals("未检测到微信", toast());

        Ui.install("com.tencent.mm");
        // A failed share shows a toast, and no callback or reload follows.
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.ERROR);
        bridge._shareActive(report);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_wx_circle));
        waitUntil(() -> "分享失败".equals(toast()));

        // Only a successful share sends the report address with the token in the Authentication
        // header and reloads the page once. The server counts one WEB_SHARE for the user.
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        bridge._shareActive(report);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWebDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_wx));
        assertEquals("token-13800138000", signIn.takeUntil("/active/share-callback?acttype=WEB_SHARE").getHeader("Authentication"));
        waitUntil(() -> page(web).getReloadInvocations() == 1);
        assertEquals(1, server.backend.section("web_shares").getAsJsonObject("10001").get("WEB_SHARE").getAsInt());
    }

    @Test
    public void thePageAsksForTheShareSheetFromItsOwnThread() throws Exception {
        GeneralWebViewActivity.JsBridge bridge = bridge(agreementFromTheAboutScreen());
        // The bridge is called from a thread other than the main one, as page scripts are. The
        // sheet is checked only after the main looper idles, so the call has to reach the main
        // thread to show it.
        Thread page = new Thread(() -> bridge._shareActive("http://api-dev.service.example/active/share-callback?acttype=WEB_SHARE"));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWebDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePageDecidesWhatBackDoesAndOpensWithdrawalAndDownloads() throws Exception {
        GeneralWebViewActivity web = agreementFromTheAboutScreen();
        GeneralWebViewActivity.JsBridge bridge = bridge(web);
        bridge._goExtractCash();
        nextIntent(web, BalanceActivity.class);
        ShadowWebView page = page(web);
        // A download from the page starts an ACTION_VIEW intent for the file address rather than
        // downloading inside the app.
        page.getDownloadListener().onDownloadStart("http://res-dev.service.example/app.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://res-dev.service.example/app.apk"), download.getData());

        // The shadow keeps no history of its own: the page has been browsed further.
        page.setCanGoBack(true);
        // While the page counts as its home page, back would close the screen; following a link
        // clears that state.
        bridge._isHomePage(true);
        // Following a link leaves the home page, so back goes back within the page again.
        page.getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                web.findViewById(R.id.web_view)).getView(), "http://h5-dev.site.example/site/privacy");
        assertEquals("http://h5-dev.site.example/site/privacy", page.getLastLoadedUrl());
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Back on the home page finishes the screen without calling goBack, so the count stays at
        // 1 even though canGoBack is still true.
        bridge._isHomePage(true);
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void theInviteShareShowsTheUsersIdAndTellsTheAppWhenItSucceeds() throws Exception {
        PreferenceStore.putString2(app, "token", "token-13800138000");
        Activity main = launch();
        // The dialog title uses the user's ID, so the test waits for the user info before opening
        // the tab.
        waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        // Tab 3 is the personal tab that holds the invite entry.
        openTab(main, 3);
        Events events = new Events();
        EventBus.getDefault().register(events);

        click(main.findViewById(R.id.rl_invite_friend));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("我的ID10001", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("每邀请一位好友可得20魔豆，每天对战最多赠送3次，邀请有效期7天",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // With QQ missing, the share stops with a toast.
        click(dialog.findViewById(R.id.relative_share_qq));
        assertEquals("未检测到QQ", toast());

        Ui.install("com.tencent.mobileqq");
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        click(main.findViewById(R.id.rl_invite_friend));
        click(dialog.findViewById(R.id.relative_share_qq_circle));
        // Waits until the event that the app posts after the successful share shows up on the bus.
        waitUntil(() -> events.types.contains(100015));
    }

    /** What the app posts on its event bus. */
    public static class Events {
        /**
         * Event types in the order they were posted; the list is filled on the thread that posts
         * them.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(CommonEvent event) {
            types.add(event.getEventType());
        }
    }

    /** A logged-in user opens the agreement from the About screen of the My tab. */
    private GeneralWebViewActivity agreementFromTheAboutScreen() throws Exception {
        // The token is stored before launch, so the home screen starts logged in.
        PreferenceStore.putString2(app, "token", "token-13800138000");
        Activity main = launch();
        openTab(main, 3);
        click(main.findViewById(R.id.rl_about_prophet));
        AboutProphetActivity about = next(main, AboutProphetActivity.class);
        click(about.findViewById(R.id.user_agreement_rl));
        return next(about, GeneralWebViewActivity.class);
    }

    /** The system WebView that X5 falls back to without its core. */
    private static ShadowWebView page(GeneralWebViewActivity web) {
        // X5's getView returns the wrapped system WebView when there is no X5 core. Its shadow
        // records the loads, reloads and back calls the tests read.
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView());
    }

    private static GeneralWebViewActivity.JsBridge bridge(GeneralWebViewActivity web) {
        // The bridge is the object the screen registered under the name "Android", which is the
        // name page scripts call.
        return (GeneralWebViewActivity.JsBridge) page(web).getJavascriptInterface("Android");
    }

    /** The decoded wdt parameter of a loaded address, after checking the address it was added to. */
    private static String wdt(String address, String loaded) {
        // Uses & when the address already has a query and ? otherwise, matching how the screen
        // appends wdt.
        String prefix = address + (address.contains("?") ? "&wdt=" : "?wdt=");
        // The loaded address is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(loaded, loaded.startsWith(prefix));
        // The rest of the address after the prefix is decoded as Base64 without line wraps and
        // returned as a string.
        return new String(Base64.decode(loaded.substring(prefix.length()), Base64.NO_WRAP));
    }

}
