/*
 * Stand-in for SwipeBackHelper 3.1 (com.jude.swipbackhelper.SwipeBackHelper), which no registry
 * here serves. Written from the app's calls, not from the library's source.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one SwipeBackPage per living activity, in the order they were created. An activity calls
 * onCreate, then onPostCreate (which lets a swipe from its left edge finish it), then onDestroy.
 */
public class SwipeBackHelper {

    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
    }

    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            PAGES.remove(page);
        }
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate was not called for " + activity);
        }
        return page;
    }

    /** The page of the activity created just before this one, or null. */
    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = PAGES.indexOf(page);
        return index > 0 ? PAGES.get(index - 1) : null;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
