package com.norvavex.new_prophet;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.manager.ActivityStack;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * Starts the server stand-in (stubs/server, default data file) before a test and stops it after;
 * the app's battle socket is closed too, and the screens left open are destroyed, so no reconnect,
 * timer or countdown of one test reaches the next (Robolectric would run its work while it sets
 * the next test up, before that test's application exists).
 */
public class ServerRule extends ExternalResource {
    public Backend backend;

    /** Lets the requests in flight be answered: the main looper runs until none has reached the server for 500 ms. */
    public void settle() throws InterruptedException {
        int seen;
        do {
            seen = backend.requestCount();
            long end = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < end) {
                AppDriver.waitUntil(() -> true);
                Thread.sleep(20);
            }
        } while (seen != backend.requestCount());
    }

    /** Keeps the answers to path back until the latch is counted down; answer then gives them. */
    public CountDownLatch hold(String path, Backend.Endpoint answer) {
        CountDownLatch held = new CountDownLatch(1);
        backend.on(path, call -> {
            try {
                held.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return answer.answer(call);
        });
        return held;
    }

    @Override
    protected void before() throws Throwable {
        backend = new Backend(new File(Backend.DEFAULT_DATA)).start();
    }

    @Override
    protected void after() {
        Activity open;
        while ((open = ActivityStack.getInstance().getTopActivity()) != null) {
            ActivityStack.getInstance().removeActivity(open);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open);
        }
        if (BaseApplication.baseApplication != null && BaseApplication.baseApplication.webSocketClient != null) {
            BaseApplication.baseApplication.webSocketClient.disconnect();
        }
        try {
            backend.stop();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
