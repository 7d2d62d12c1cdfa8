package com.norvavex.new_prophet.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norvavex.new_prophet.common.service.DownLoadService;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check of the About screen: a newer version (the manifest's versionCode is 22) is
 * offered, and the user's yes hands the download to DownLoadService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateTest {

    private static CheckUpdateBean version(String code) {
        CheckUpdateBean bean = new CheckUpdateBean();
        bean.setAndVerNum(code);
        bean.setLastVersion("v1.3.2");
        bean.setDownload("http://res-dev.service.example/prophet.apk");
        bean.setFileSize("2097152");
        bean.setReleaseDesc(Arrays.asList("新增好友对战", "修复已知问题"));
        return bean;
    }

    @Test
    public void aNewerVersionIsOfferedAndYesStartsTheDownload() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Update.update(version("23"), activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("修复已知问题"));
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://res-dev.service.example/prophet.apk", download.getStringExtra("url"));
        assertEquals("v1.3.2", download.getStringExtra("versionName"));
        assertEquals(912999, download.getIntExtra("notifyId", 0));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theInstalledVersionIsNotOffered() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Update.update(version("22"), activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
    }
}
