/*
 * Connects the application's WebSocket client to the ServerRule backend and checks the bind step.
 * When the client binds, the listener's bindSuccess reports the client id, and the backend has
 * filed the device id set on UserSession under that id. Of the listener's callbacks, only
 * bindSuccess does anything.
 */
package com.norvavex.new_prophet.common.service;

import com.neovisionaries.ws.client.WebSocket;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.SocketResponse;
import com.norvavex.new_prophet.common.constants.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NVWebSocketClientTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void initIsAnsweredWithBindUserCarryingTheDeviceId() throws Exception {
        UserSession.getInstance().setDeviceId("device-7");
        NVWebSocketClient client = BaseApplication.baseApplication.webSocketClient;
        // The latch lets the test thread wait for bindSuccess. The one-slot array carries the id
        // out of the anonymous listener, since that class may only capture effectively final
        // locals.
        CountDownLatch bound = new CountDownLatch(1);
        String[] boundId = new String[1];
        client.setListener(new NVWebSocketClient.ConnectionListener() {
            @Override
            public void onConnected(WebSocket webSocket) {
            }

            @Override
            public void bindSuccess(String clientId) {
                boundId[0] = clientId;
                bound.countDown();
            }

            @Override
            public void sendText(Object object) {
            }

            @Override
            public void onNext(SocketResponse object) {
            }

            @Override
            public void onError(SocketResponse object) {
            }

            @Override
            public void connectTimeOut() {
            }

            @Override
            public void reconnect() {
            }
        });

        client.connect();

        // await returns false if bindSuccess has not come within 10 seconds, which fails the test
        // instead of hanging it.
        assertTrue(bound.await(10, TimeUnit.SECONDS));
        assertTrue(client.bound);
        assertEquals(client.clientId, boundId[0]);
        // The backend's battle_users section is read while holding the lock on the backend object.
        synchronized (server.backend) {
            assertEquals("device-7", server.backend.section("battle_users").get(client.clientId).getAsString());
        }
    }
}
