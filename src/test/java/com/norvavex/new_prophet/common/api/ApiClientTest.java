/*
 * Checks that a request made through ApiClient carries the stored token in the Authentication
 * header and the app's User-Agent. It also checks that once a token is set on UserSession, later
 * requests carry that token instead. ServerRule stands in for the backend and keeps each request
 * it receives, in order, for takeRequest to read back.
 */
package com.norvavex.new_prophet.common.api;

import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void requestsCarryTheTokenAndTheAppUserAgent() throws Exception {
        PreferenceStore.putString2(BaseApplication.baseApplication, "token", "stored-token");
        // getInstance(1) picks the API client, and execute() runs the call synchronously, so the
        // request is already recorded when takeRequest reads it.
        ApiClient.getInstance(1).checkUpdate("android", "22").execute();

        RecordedRequest request = server.backend.takeRequest();
        assertEquals("/system/appVersion?ptf=android&ver=22", request.getPath());
        assertEquals("stored-token", request.getHeader("Authentication"));
        // values() is compared with a one-element list, so a second User-Agent header beside the
        // app's own would fail the check.
        assertEquals(Collections.singletonList("Prophet/v1.3.1.2.2/22 okhttp/3.6.0"), request.getHeaders().values("User-Agent"));

        // a token of the session wins over the stored one
        UserSession.getInstance().setToken("session-token");
        ApiClient.getInstance(1).checkUpdate("android", "22").execute();
        assertEquals("session-token", server.backend.takeRequest().getHeader("Authentication"));
    }
}
