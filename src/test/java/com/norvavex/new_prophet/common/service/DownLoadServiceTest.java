/*
 * Starts DownLoadService against the ServerRule backend and follows the progress notification it
 * posts. Each test starts the service with a URL and waits until the notification text turns from
 * 进度：0% to 下载失败. It then checks the path the backend received and that no activity was started
 * afterwards.
 */
package com.norvavex.new_prophet.common.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.utils.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the text of notification 912999, the notifyId put in the start intent. It returns null
     * while the service has posted no notification under that id.
     */
    private static String text(NotificationManager manager) {
        Notification notification = shadowOf(manager).getNotification(912999);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static NotificationManager startDownload(Application app, String url) {
        Intent start = new Intent(app, DownLoadService.class).putExtra("url", url)
                .putExtra("versionName", "v1.3.2").putExtra("notifyId", 912999);
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with no flags and
        // start id 1, as a first start would.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The update's package is fetched into the apk folder under a progress notification; one that is
     * not this app signed alike (the server's placeholder) is deleted, not installed.
     */
    @Test
    public void theDownloadedPackageIsCheckedBeforeItIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = startDownload(app, "http://res-dev.service.example/app/prophet.apk");
        assertEquals("进度：0%", text(manager));

        // The final text is waited for, not read right after the start, because the download ends
        // some time after the service starts.
        AppDriver.waitUntil(() -> "下载失败".equals(text(manager)));
        assertEquals("/app/prophet.apk", server.backend.takeRequest().getPath());
        // The rejected package must not be left in the apk folder under the app-name file.
        assertFalse(new File(StorageUtils.getApkDir(app), app.getString(R.string.app_name) + ".apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPackageTheServerDoesNotHaveEndsTheProgressWithDownloadFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = startDownload(app, "http://res-dev.service.example/app/missing.apk");
        assertEquals("进度：0%", text(manager));

        AppDriver.waitUntil(() -> "下载失败".equals(text(manager)));
        assertEquals("/app/missing.apk", server.backend.takeRequest().getPath());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
