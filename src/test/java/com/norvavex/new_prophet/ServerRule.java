package com.norvavex.new_prophet;

import com.norvavex.new_prophet.common.base.BaseApplication;

import org.junit.rules.ExternalResource;

import java.io.File;

import backend.Backend;

/**
 * Starts the server stand-in (stubs/server, default data file) before a test and stops it after;
 * the app's battle socket is closed too, so no reconnect of one test reaches the next.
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

    @Override
    protected void before() throws Throwable {
        backend = new Backend(new File(Backend.DEFAULT_DATA)).start();
    }

    @Override
    protected void after() {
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
