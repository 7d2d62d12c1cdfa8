/*
 * Service that sends a "heartbeat" SocketTypeRequest through the application's shared web socket
 * client at a fixed rate. The interval comes from the user's BATTLE_HEARTBEAT_TIME setting in
 * seconds and defaults to 3 seconds. The timer is created in onCreate, so repeated start requests
 * add no timers, and each tick uses sendWhenBound, so ticks before binding send nothing. Setting
 * the static stopRequested flag makes the next tick stop the service, and onDestroy cancels the
 * task and the timer.
 */
package com.norvavex.new_prophet.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.LogUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.SocketTypeRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手动发送心跳服务
 */

public class SendHeartService extends Service {
    private Timer timer;
    private TimerTask heartTask;
    /**
     * Static, so code holding no reference to the service can ask it to stop. It is not reset
     * here, so while it stays true a later start also stops at its first tick.
     */
    public static boolean stopRequested = false;

    public static final String ACTION = "com.norvavex.new_prophet.SendHeartService";

    public SendHeartService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logFormatted("SendHeartService:onCreate", new Object[0]);
        // 心跳间隔时间
        long heartTime = 3000;
        if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getSetting() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_HEARTBEAT_TIME())) {
                // The setting is read as seconds, so "5" gives 5000 ms. A value that yields zero
                // or less keeps the 3000 ms default.
                long configuredTime = 1000L * StringUtils.toLong(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_HEARTBEAT_TIME());
                if (configuredTime > 0) {
                    heartTime = configuredTime;
                }
            }

        }
        timer = new Timer();
        heartTask = new TimerTask() {
            @Override
            public void run() {
                // 心跳时，检测是否绑定
                if (!stopRequested) {
                    BaseApplication.baseApplication.webSocketClient.sendWhenBound(new SocketTypeRequest("heartbeat"));
                } else {
                    // stopSelf leads to onDestroy, which cancels this task and its timer.
                    SendHeartService.this.stopSelf();
                }
            }
        };
        // The first heartbeat waits one full interval; fixed-rate scheduling keeps later ticks
        // aligned to the interval even when one runs late.
        timer.scheduleAtFixedRate(heartTask, heartTime, heartTime);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logFormatted("SendHeartService:onDestroy", new Object[0]);
        // Cancelling both the task and the timer means no further heartbeat is scheduled after
        // destruction.
        if (heartTask != null) {
            heartTask.cancel();
            heartTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
}
