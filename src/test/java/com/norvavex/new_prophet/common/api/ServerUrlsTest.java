package com.norvavex.new_prophet.common.api;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlsTest {

    @Test
    public void networkTypeChoosesTheHosts() {
        // the dev environment that DevApplication stored
        assertEquals(ServerUrls.API_DEV_URL, ServerUrls.getBaseUrl(1));
        assertEquals(ServerUrls.RES_DEV_URL, ServerUrls.getBaseUrl(2));

        // nothing stored and no NETWORK_TYPE in the manifest: the release hosts
        PreferenceStore.putInt2(BaseApplication.baseApplication, "NETWORK_TYPE", 0);
        assertEquals(ServerUrls.API_BASE_URL, ServerUrls.getBaseUrl(1));
        assertEquals(ServerUrls.RES_BASE_URL, ServerUrls.getBaseUrl(2));

        // the dev panel's switch stores the type and moves the API client
        ApiClient.getInstance(1);
        ServerUrls.setEnvironment(2);
        assertEquals(ServerUrls.API_TEST_URL, ApiClient.instances.get(1).retrofit.baseUrl().toString());
        assertEquals(ServerUrls.RES_TEST_URL, ServerUrls.getBaseUrl(2));
    }
}
