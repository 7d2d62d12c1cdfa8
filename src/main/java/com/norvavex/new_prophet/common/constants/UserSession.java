/*
 * Process-wide session holder for login and app state: token, login count, user info, device id,
 * counts, channel and server addresses. getInstance creates the single instance lazily under a
 * lock, and clearInstance drops it so the next getInstance starts over with all defaults. Most
 * members are plain accessors; a few getters derive values, filling empty addresses with defaults
 * on first read and clamping negative counts.
 */
package com.norvavex.new_prophet.common.constants;

import android.text.TextUtils;

import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import lombok.Getter;
import lombok.Setter;

public class UserSession {
    private String token = "";
    private int loginCount = 0;
    /**
     * Null until set, for example by BaseActivity.getUserInfo after a successful fetch that
     * carried data.
     */
    private UserInfoBean userInfo;
    private String deviceId = "";
    private String h5BaseUrl = "";
    private String appChannel = "";
    private String lastVersionCheckDate = "";
    private String activeShowKey = "";
    private int pendingCount = 0;
    private int taskCount = 0;
    /**
     * No initializer, so it starts at 0 like the other int counters.
     */
    private int score;
    private String pushServerUrl = "";
    /**
     * These three start as the text "0" rather than empty.
     */
    private String lastCheckedVersion = "0";
    private String lastSyncTime = "0";
    private String sortOrder = "0";

    /**
     * Null until the first getInstance call, and again after clearInstance.
     */
    private static UserSession instance;

    public static void clearInstance(){
        instance = null;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getPendingCount() {
        // Negative values read as 0, so -3 gives 0 while the stored field keeps -3.
        return pendingCount < 0 ? 0 : pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getPushServerUrl() {
        // An empty or null address is replaced by the built-in default and stored, so later reads
        // skip the check.
        if (TextUtils.isEmpty(pushServerUrl)) {
            pushServerUrl = "ws://push.app.example:7274";
        }
        return pushServerUrl;
    }

    public void setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
    }

    public String getLastCheckedVersion() {
        return lastCheckedVersion;
    }

    public void setLastCheckedVersion(String lastCheckedVersion) {
        this.lastCheckedVersion = lastCheckedVersion;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * Lombok generates the getters and setters at compile time, such as isEnabled and getCount.
     */
    @Getter
    @Setter
    public static class ToggleState {
        private boolean enabled;
        private int count;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getH5BaseUrl() {
        // The address is chosen once, from ServerUrls.getNetworkType at first read: 3, 2 and 1
        // select separate hosts, and any other value falls back to the same host as 3. Later
        // changes to the network type have no effect until the field is emptied through
        // setH5BaseUrl or the session is cleared.
        if (TextUtils.isEmpty(h5BaseUrl)) {
            switch (ServerUrls.getNetworkType()) {
                case 3:
                    h5BaseUrl = "https://h5.site.example/";
                    break;
                case 2:
                    h5BaseUrl = "http://h5-test.site.example/";
                    break;
                case 1:
                    h5BaseUrl = "http://h5-dev.site.example/";
                    break;
                default:
                    h5BaseUrl = "https://h5.site.example/";
                    break;
            }
        }

        return h5BaseUrl;
    }

    public void setH5BaseUrl(String h5BaseUrl) {
        this.h5BaseUrl = h5BaseUrl;
    }

    public String getLastVersionCheckDate() {
        return lastVersionCheckDate;
    }

    public void setLastVersionCheckDate(String lastVersionCheckDate) {
        this.lastVersionCheckDate = lastVersionCheckDate;
    }

    public String getActiveShowKey() {
        return activeShowKey;
    }

    public void setActiveShowKey(String activeShowKey) {
        this.activeShowKey = activeShowKey;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
