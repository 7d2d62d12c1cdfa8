/*
 * Robolectric tests for the rules screen, run against ServerRule's fake server. page builds the
 * screen for a kind from the intent its static factory returns, checks the title, and unwraps the
 * platform WebView so Robolectric's shadow can report the HTML last passed to loadDataWithBaseURL.
 * One test compares that HTML's heading for four kinds. The other hands a URL straight to the
 * page's WebViewClient and reads which activity gets started.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.function.hundredpa.Quiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

import static com.norvavex.new_prophet.function.hundredpa.Quiz.idle;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules pages: each kind shows its own page from the server; the stage table link opens the table. */
@RunWith(RobolectricTestRunner.class)
public class MorePlayRuleActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Quiz.setUp(app);
    }

    @After
    public void tearDown() {
        // Clears RxJava's global hooks so any hook set during a test does not reach the next one.
        RxJavaHooks.reset();
    }

    /** The rules page of the given kind, loaded; the X5 view runs on the system WebView here. */
    private WebView page(int kind, String title) {
        MorePlayRuleActivity activity = Robolectric.buildActivity(MorePlayRuleActivity.class,
                MorePlayRuleActivity.getCallToTextHtml(app, kind)).setup().get();
        // Lets the looper run so the server's page has arrived before the title and HTML are read.
        idle(100);
        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.tv_title));
        // getView returns the inner view, and shadowOf needs that inner view to read the loaded
        // data.
        View view = ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();
        return (WebView) view;
    }

    @Test
    public void eachKindShowsItsOwnRules() {
        assertTrue(shadowOf(page(1, "玩法说明")).getLastLoadDataWithBaseURL().data.startsWith("<h3>玩法说明</h3>"));
        assertTrue(shadowOf(page(2, "赛事说明")).getLastLoadDataWithBaseURL().data.startsWith("<h3>赛事说明</h3>"));
        assertTrue(shadowOf(page(3, "对战说明")).getLastLoadDataWithBaseURL().data.startsWith("<h3>对战说明</h3>"));
        assertTrue(shadowOf(page(4, "奖池赛说明")).getLastLoadDataWithBaseURL().data.startsWith("<h3>奖池赛说明</h3>"));
    }

    @Test
    public void theStageTableLinkOpensTheTable() {
        WebView web = page(1, "玩法说明");
        // Calls the client the way the page would on a link tap. The URL's path names the reward
        // list, and the assertion expects PassRewardListActivity to be started from it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5-dev.site.example/android/pass/reward/list");
        // The WebView's context is the hosting activity, so that activity's shadow records the
        // start.
        assertEquals(PassRewardListActivity.class.getName(),
                shadowOf((android.app.Activity) web.getContext()).getNextStartedActivity().getComponent().getClassName());
    }
}
