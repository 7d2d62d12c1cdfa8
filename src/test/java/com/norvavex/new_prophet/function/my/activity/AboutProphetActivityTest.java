/*
 * Drives the About screen, opened from the personal-centre tab through MyTab against the backend
 * held by ServerRule, in one test whose steps run in order on the same screen. The cache size it
 * reads, clears and quotes in a toast comes from a file the test writes first. The update check is
 * confirmed both by the backend request and by the toast.
 */
package com.norvavex.new_prophet.function.my.activity;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The About screen from the personal-centre tab: version and cache size, clearing the cache, the
 * agreement page, checking for updates (the data's release is this one) and copying the QQ number.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutProphetActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsVersionAndCacheClearsItOpensTheAgreementChecksForUpdatesAndCopiesTheQqNumber() throws Exception {
        // A 3 MiB file (3 * 1024 * 1024 = 3145728 bytes) is put in the cache directory so the
        // screen has a known size to show.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        MyTab tab = new MyTab(server);
        AboutProphetActivity about = tab.open(R.id.rl_about_prophet, AboutProphetActivity.class);
        assertEquals("v1.3.1.2.2", text(about, R.id.app_version_tv));
        String size = text(about, R.id.clean_cache_tv);
        // The regex allows 3.00M to 3.09M, so other small cache contents do not break the check;
        // the exact text is kept for the toast below.
        assertTrue(size, size.matches("3\\.0\\dM"));

        MyTab.click(about, R.id.clean_cache_rl);
        assertFalse(cached.exists());
        // The file is gone at once, but the size label is polled until it reads 0M rather than
        // asserted straight away.
        waitUntil(() -> "0M".equals(text(about, R.id.clean_cache_tv)));
        // The toast quotes the size shown before clearing, which is why the label text was saved
        // first.
        assertEquals("已成功清理" + size + "缓存", toast());

        MyTab.click(about, R.id.user_agreement_rl);
        Ui.next(about, GeneralWebViewActivity.class);

        MyTab.click(about, R.id.app_check_update_rl);
        // Waits for the update-check request with this query to reach the backend before the toast
        // is awaited.
        tab.request("system/appVersion?ptf=android&ver=22");
        waitUntil(() -> "您当前应用已是最新版本，无需更新".equals(toast()));

        MyTab.click(about, R.id.rl_qq);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is compared with the number the screen shows, so the number itself is not
        // written into the test.
        assertEquals(text(about, R.id.tv_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ号已复制到剪切板", toast());
    }
}
