/*
 * Checks how the launcher screen routes on the stored "lastVersion" preference. With nothing
 * stored it opens the guide, and skipping the guide stores the version and opens the home screen.
 * With the version already stored it goes straight to the home screen. launch() polls for the
 * started intent and idles the main looper between polls.
 */
package com.norvavex.new_prophet.function.other.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.guide.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher screen and waits out its two-second timer; returns the screen it opens. */
    private static Intent launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // A ten-second deadline bounds the polling, so a splash that never moves on fails the
        // assert below instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // getNextStartedActivity removes the intent it returns. Each round sleeps 50 ms and then
        // idles the main looper so that tasks posted there can run. The loop ends as soon as an
        // intent appears or the deadline passes.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the splash opened no screen", next);
        return next;
    }

    @Test
    public void firstStartShowsTheGuidePagesAndLeavingThemStoresTheVersion() throws Exception {
        Intent next = launch();
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, next).setup().get();
        // The guide's pager holds four pages.
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.skip_tv).getVisibility());

        guide.findViewById(R.id.skip_tv).performClick();
        // Skipping stores the same version string that the second test presets, so a later launch
        // takes the home route.
        assertEquals("v1.3.1.2.2", PreferenceStore.getString(guide, "lastVersion"));
        assertEquals(NewMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStartAfterTheGuideGoesToTheHomeScreen() throws Exception {
        // With this version already stored, the splash counts the guide as seen.
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
        assertEquals(NewMainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
