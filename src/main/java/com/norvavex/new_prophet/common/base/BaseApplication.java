package com.norvavex.new_prophet.common.base;

import android.app.Application;
import android.content.Context;

import com.norvavex.new_prophet.AppConfig;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.service.NVWebSocketClient;
import com.norvavex.new_prophet.common.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: the process-wide context, and the battle socket that the PK screens share
 * (FriendPKParentActivity connects it).
 */
public class BaseApplication extends Application {

    public static BaseApplication baseApplication;

    public NVWebSocketClient webSocketClient;

    public static Context getAppContext() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        LogUtils.setDebugEnabled(AppConfig.DEBUG);
        // app key and channel come from the manifest's UMENG_APPKEY and UMENG_CHANNEL
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(this);
        QbSdk.initX5Environment(this, null);
        // release battles on WS_URL; the dev and test environments on the test socket
        webSocketClient = new NVWebSocketClient(ServerUrls.getNetworkType() == 3 ? ServerUrls.WS_URL : ServerUrls.WS_TEST_URL_8282);
    }
}
