/*
 * Tests profile editing opened from the header of the personal-centre tab; each editor open waits
 * for its user/areas request. Changed fields and a new avatar go to user/profile as multipart, and
 * the tests check them in storedProfile, the backend's profile record for 13800138000. Wheel
 * dialogs are driven through pick, and the avatar flow is fed results by hand because no album,
 * crop or camera app runs. An invalid nickname is undone as typed, and nothing is sent.
 */
package com.norvavex.new_prophet.function.my.activity;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile editing from the personal-centre tab: only the changed fields (and a new avatar) go to
 * user/profile as multipart and come back through user/info; an invalid nickname is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserReferenceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MyTab tab;

    @Before
    public void openMyTab() throws Exception {
        // Each test starts from a fresh personal-centre tab.
        tab = new MyTab(server);
    }

    private EditUserReferenceActivity openEditor() throws InterruptedException {
        EditUserReferenceActivity editor = tab.open(R.id.ll_header, EditUserReferenceActivity.class);
        // The editor asks for the areas on opening; awaiting that request keeps later hometown
        // steps from racing it.
        tab.request("user/areas");
        return editor;
    }

    private JsonObject storedProfile() {
        return server.backend.section("accounts").getAsJsonObject("13800138000").getAsJsonObject("profile");
    }

    @Test
    public void changedNicknameAndHometownAreSavedAndShownOnReopening() throws Exception {
        EditUserReferenceActivity editor = openEditor();
        // These values come from the backend's account before any edit.
        assertEquals("先知玩家", text(editor, R.id.edit_user_nickName_tv));
        assertEquals("1990/01/01", text(editor, R.id.edit_user_birthday_tv));
        assertEquals("10001", text(editor, R.id.edit_user_uid_tv));
        assertEquals("Lv.1", text(editor, R.id.edit_user_level_tv));

        ((EditText) editor.findViewById(R.id.edit_user_nickName_tv)).setText("预言家_007");
        // the picker opens once the areas have come (a tap before does nothing)
        waitUntil(() -> {
            MyTab.click(editor, R.id.edit_user_homedown_rl);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.whell_dialog_1) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.whell_dialog_1)).setCurrentItem(3, true);
        ((WheelView) picker.findViewById(R.id.whell_dialog_2)).setCurrentItem(1, true);
        picker.findViewById(R.id.wheel_ok).performClick();
        // Item 3 of the first wheel and item 1 of the second give 广东-深圳, stored below as codes 44
        // and 4403.
        assertEquals("广东-深圳", text(editor, R.id.edit_user_homedown_tv));

        MyTab.click(editor, R.id.tv_right);
        String body = tab.request("user/profile").getBody().clone().readUtf8();
        // Only fields that changed are parts of the multipart body.
        assertFalse("unchanged fields stay out", body.contains("name=\"gender\"") || body.contains("name=\"birthday\""));
        waitUntil(editor::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("预言家_007", storedProfile().get("nickname").getAsString());
        assertEquals("44", storedProfile().get("province").getAsString());
        assertEquals("4403", storedProfile().get("city").getAsString());

        // The saved nickname also reaches the personal-centre header, and reopening loads the new
        // values from the backend.
        waitUntil(() -> "预言家_007".equals(text(tab.home, R.id.tv_user_nickname)));
        EditUserReferenceActivity reopened = openEditor();
        assertEquals("预言家_007", text(reopened, R.id.edit_user_nickName_tv));
        waitUntil(() -> "广东-深圳".equals(text(reopened, R.id.edit_user_homedown_tv)));
    }

    /**
     * Taps a row, turns one wheel of the dialog it opens, and confirms with the OK button.
     */
    private void pick(EditUserReferenceActivity editor, int row, int wheel, int item) {
        MyTab.click(editor, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(wheel)).setCurrentItem(item, true);
        picker.findViewById(R.id.wheel_ok).performClick();
    }

    @Test
    public void genderAndBirthdayFromTheWheelsAreSentInTheServersForm() throws Exception {
        EditUserReferenceActivity editor = openEditor();
        // Item 1 of the gender wheel is stored as FEMALE.
        pick(editor, R.id.edit_user_sex_rl, R.id.whell_dialog_1, 1);
        pick(editor, R.id.edit_user_birthday_rl, R.id.whell_dialog_2, 4);
        // Item 4 of the month wheel, counted from 0 starting at 01, gives month 05, so 1990/05/01
        // is sent as 19900501.
        assertEquals("1990/05/01", text(editor, R.id.edit_user_birthday_tv));

        MyTab.click(editor, R.id.tv_right);
        tab.request("user/profile");
        waitUntil(editor::isFinishing);
        assertEquals("FEMALE", storedProfile().get("gender").getAsString());
        assertEquals("19900501", storedProfile().get("birthday").getAsString());
    }

    @Test
    public void anInvalidNicknameIsRefusedAndNothingIsSent() throws Exception {
        EditUserReferenceActivity editor = openEditor();
        EditText nickname = editor.findViewById(R.id.edit_user_nickName_tv);
        // A nickname ending in "_" is undone as it is typed, so the field goes back to the old
        // text.
        nickname.setText("先知玩家_");
        assertEquals("先知玩家", nickname.getText().toString());
        assertTrue(toast().contains("不能以\"_\"结尾"));

        int requests = server.backend.requestCount();
        MyTab.click(editor, R.id.tv_right);
        // No field changed after the refused edit, so save sends nothing and back closes the
        // screen at once.
        editor.onBackPressed();
        assertTrue("nothing changed, so back leaves at once", editor.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.backend.requestCount());
    }

    @Test
    public void anAvatarPickedFromTheAlbumIsCroppedPreviewedAndUploaded() throws Exception {
        EditUserReferenceActivity editor = openEditor();
        // Row 2 of the avatar dialog is the album.
        chooseAvatarOption(editor, 2);

        File picked = folder.newFile("picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 100x100 JPEG is written so the picked file can be decoded later.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album's answer is given by hand with the file's URI, since no album app runs.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop asks for its output at this path; copying the picked file there stands in for
        // the crop app's output.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picked.toPath(), cropped.toPath());
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ProfileEditorHeaderActivity preview = Ui.next(editor, ProfileEditorHeaderActivity.class);
        // Back from the preview returns the cropped path under the key imgPaht, which is handed to
        // the editor as its result.
        preview.onBackPressed();
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(cropped.getPath(), result.getStringExtra("imgPaht"));
        shadowOf(editor).receiveResult(preview.getIntent(), Activity.RESULT_OK, result);

        MyTab.click(editor, R.id.tv_right);
        String body = tab.request("user/profile").getBody().clone().readUtf8();
        // The avatar part carries the cropped file's name.
        assertTrue(body.contains("name=\"avatar\"; filename=\"" + cropped.getName() + "\""));
        waitUntil(editor::isFinishing);
        assertTrue(storedProfile().get("smimg").getAsString().startsWith("http://api-dev.service.example/user/avatar?uid=10001"));
    }

    /**
     * The camera is asked for before it is started. What follows a grant is not run: the camera
     * start hands its file to MediaStore.scanFile, which has no media provider here.
     */
    @Test
    public void theCameraPermissionIsAskedForBeforeTheCameraStarts() throws Exception {
        EditUserReferenceActivity editor = openEditor();
        // Row 1 of the avatar dialog takes a photo.
        chooseAvatarOption(editor, 1);
        asksFor(editor, Manifest.permission.CAMERA);

        // The avatar screen asks for the camera and the storage that its photo is written to.
        ProfileEditorHeaderActivity header = Robolectric.buildActivity(ProfileEditorHeaderActivity.class).setup().get();
        // 更换 opens a popup list whose item at position 1 is tapped next.
        Ui.tap(header, "更换");
        ((ListView) shadowOf(header.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        asksFor(header, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a row of the avatar dialog: 1 takes a photo, 2 picks from the album. */
    private static void chooseAvatarOption(EditUserReferenceActivity editor, int row) {
        MyTab.click(editor, R.id.edit_user_header_rl);
        // The dialog is shown only after the main looper runs, so its list is tapped after that.
        shadowOf(Looper.getMainLooper()).idle();
        MyTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv), row);
    }

    private static void asksFor(Activity screen, String... permissions) {
        // The permission request is a started activity with the request-permissions action; the
        // permissions must match in the same order.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertArrayEquals(permissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }
}
