/*
 * Decides whether a user counts as logged in, using the UserSession singleton and a stored "token"
 * preference.
 */
package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;

public class LoginUtils {
    
    /**
     * Needs user info plus a non-empty device id or token. On failure it also opens LoginActivity
     * with argument 2 before returning false.
     */
    public static boolean checkLoginAndRedirect(Context context) {
        boolean hasLogin = false;
        if(UserSession.getInstance().getUserInfo() != null &&
                (!TextUtils.isEmpty(UserSession.getInstance().getDeviceId()) ||
                        !TextUtils.isEmpty(PreferenceStore.getString(context,
                                "token")))) {
            hasLogin = true;
        }
        if(!hasLogin) {
            LoginActivity.startAction(context, 2);
        }
        return hasLogin;
    }
    
    /**
     * Checks only the device id and token, not user info, so it can return true where
     * checkLoginAndRedirect would redirect.
     */
    public static boolean isLoggedIn() {
        boolean hasLogin = true;
        if(TextUtils.isEmpty(UserSession.getInstance().getDeviceId()) &&
                TextUtils.isEmpty(PreferenceStore.getString(BaseApplication.getAppContext(),
                        "token"))) {
            hasLogin = false;
        }
        
        return hasLogin;
    }
}
