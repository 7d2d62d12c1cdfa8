/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.UMShareAPI), which no registry here serves.
 * Written from the app's calls, not from the library's source. A plain stand-in for a sign-in
 * and share service: nothing goes to the network or to another app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * getPlatformInfo answers with the account data set by {@link #setPlatformInfo}, or with cancel
 * while none is set; a share answers as set by {@link #setShareAnswer}, or with cancel. The
 * answer comes after onStart, from the main thread's queue, as it would on return from the
 * platform's app.
 */
public class UMShareAPI {

    /** What a share reports: onResult, onError or onCancel. */
    public enum ShareAnswer {
        RESULT,
        ERROR,
        CANCEL
    }

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> platformInfo;
    private static ShareAnswer shareAnswer = ShareAnswer.CANCEL;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context);
        return instance;
    }

    /** Stand-in only: the account data that getPlatformInfo answers with; null answers cancel. */
    public static void setPlatformInfo(Map<String, String> info) {
        platformInfo = info == null ? null : new HashMap<>(info);
    }

    /** Stand-in only: what shares report from now on; null answers cancel. */
    public static void setShareAnswer(ShareAnswer answer) {
        shareAnswer = answer == null ? ShareAnswer.CANCEL : answer;
    }

    static ShareAnswer getShareAnswer() {
        return shareAnswer;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = platformInfo == null ? null : new HashMap<>(platformInfo);
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, info);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    /** No platform app is opened here, so no result is ever waiting. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
