/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.utils.ContextUtil), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context, as given to UMShareAPI.get. */
public class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }
}
