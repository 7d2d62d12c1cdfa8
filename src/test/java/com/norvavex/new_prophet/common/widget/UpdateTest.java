/*
 * Feeds Update and UpdateDialog a made-up CheckUpdateBean and watches what they show and start. A
 * version code above the installed 22 brings a prompt whose yes starts DownLoadService, while code
 * 22 brings only a toast. A confirmed forced update starts the download and leaves the install
 * dialog showing. Started services are read from the application's shadow, where peek checks
 * without consuming an entry.
 */
package com.norvavex.new_prophet.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.service.DownLoadService;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.my.activity.AppInstallDialog;
import com.norvavex.new_prophet.function.my.activity.UpdateDialog;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The update checks: on the About screen a newer version (the manifest's versionCode is 22) is
 * offered and the user's yes hands the download to DownLoadService; the home screen's forced
 * update downloads as soon as it is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Only the version code varies; the other fields are fixed so the started intent's url and
     * versionName can be compared with these values.
     */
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
        // peek leaves the queue as it is, so this proves only that nothing was started before the
        // yes.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://res-dev.service.example/prophet.apk", download.getStringExtra("url"));
        assertEquals("v1.3.2", download.getStringExtra("versionName"));
        // 912999 is the notification id DownLoadService is given, the same id DownLoadServiceTest
        // reads its progress from.
        assertEquals(912999, download.getIntExtra("notifyId", 0));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aForcedUpdateDownloadsOnConfirmAndShowsTheInstallDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CheckUpdateBean bean = version("23");
        bean.setEnforeUpdate(true);
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.bindUpdate(bean, Collections.singletonList(new DialogNoticeEntity("", "新增好友对战")));
        dialog.show();
        dialog.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("http://res-dev.service.example/prophet.apk", download.getStringExtra("url"));
        assertFalse(dialog.isShowing());
        // The latest dialog is the install dialog, still showing after the update dialog has
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppInstallDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theInstalledVersionIsNotOffered() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Update.update(version("22"), activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With code 22, equal to the installed one, there is no prompt and no download. The toast
        // uses a custom view, so its text is read from R.id.message.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
        assertEquals("您当前应用已是最新版本，无需更新", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.message)).getText().toString());
    }
}
