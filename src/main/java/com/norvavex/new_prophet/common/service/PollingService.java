/*
 * Service that, on each start, runs a check on a pool thread for whether AppUtils.isXposedRunning
 * reports true. If it does, the handler posts a CommonEvent on the main thread, cancels the
 * service's alarm and stops the service. Otherwise the service schedules itself to start again
 * 2000 ms later through AlarmScheduler, so polling continues until the check succeeds.
 */
package com.norvavex.new_prophet.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.AlarmScheduler;
import com.norvavex.new_prophet.common.utils.AppUtils;
import com.norvavex.new_prophet.common.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 轮询服务
 */
public class PollingService extends Service implements Runnable {

    private final static int WHAT_POLL = 0;

    public static final String ACTION = "com.norvavex.new_prophet.PollingService";

    private PollingHandler handler;
    private ExecutorService executor;

    public PollingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread, so handleMessage runs on the main
        // looper.
        handler = new PollingHandler();

        executor = Executors.newCachedThreadPool();

        LogUtils.logFormatted("PollingService:onCreate", new Object[0]);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The check runs on a pool thread, off the main thread that delivers onStartCommand.
        executor.execute(this);


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {

        if (AppUtils.isXposedRunning(getApplicationContext())) {
            // Sending a message moves the event post and stopSelf onto the main thread.
            handler.sendEmptyMessage(WHAT_POLL);
        } else {
            // The service is not stopped here. The alarm starts it again in 2 seconds, which calls
            // onStartCommand on the same instance while it is still alive.
            AlarmScheduler.scheduleServiceDelayed(getApplicationContext(), 2000L, PollingService.class, PollingService.ACTION);
        }

    }

    @Override
    public void onDestroy() {
        // shutdown accepts no new checks, but a check that is already running is allowed to
        // finish.
        executor.shutdown();
        super.onDestroy();
        LogUtils.logFormatted("PollingService:onDestroy", new Object[0]);
    }


    private class PollingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WHAT_POLL:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100083));

                    // The pending repeat alarm is cancelled before stopping, so the service is not
                    // started again after a positive check.
                    AlarmScheduler.cancelService(getApplicationContext(), PollingService.class, PollingService.ACTION);
                    PollingService.this.stopSelf();
                    break;
                default:
                    break;
            }
        }
    }
}
