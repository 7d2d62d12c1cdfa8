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
