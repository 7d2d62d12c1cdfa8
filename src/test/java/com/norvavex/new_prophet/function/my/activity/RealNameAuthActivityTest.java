/*
 * Drives the real-name authentication screens against the fake server in ServerRule. Each test
 * opens the form or the state screen with the seeded token in place, feeds it input, and reads
 * back what the server received or what the screen shows. Photos are supplied by answering the
 * gallery pick intent with a small file in the cache directory. Requests are read in arrival order
 * with next, and started screens are polled with awaitStarted. Requests and intents that come
 * before the awaited one are consumed on the way and are gone afterwards.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.widget.dialog.SystemDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static com.norvavex.new_prophet.UserScreens.text;
import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication: the form with its two photos, and the states it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Stores the seeded user's token before each test so that every screen's requests are
     * authenticated as that user.
     */
    @Before
    public void logIn() {
        PreferenceStore.putString2(BaseApplication.baseApplication, "token", "token-13800138000");
    }

    @Test
    public void theIdentityWithBothPhotosIsSubmittedForReview() throws Exception {
        // openForm returns only after the form's first request has reached the server and the main
        // looper has run what it posted.
        RealNameAuthActivity form = openForm();
        type(form, R.id.edt_name, "张三");
        type(form, R.id.edt_idCard, "11010519491231002X");
        pickPhoto(form, R.id.relative_idCard_front, "front-photo");
        // With only the front photo picked, the button stays disabled, so both photos are required
        // along with the name and ID.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        pickPhoto(form, R.id.relative_idCard_back, "back-photo");
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
        form.findViewById(R.id.btn_commit).performClick();

        RecordedRequest sent = next("/user/identityInfo");
        // The request body is form-encoded, so prefixing it with a dummy address lets HttpUrl
        // split it into fields and percent-decode them. The body is cloned so that reading it
        // leaves the recorded request intact.
        HttpUrl fields = HttpUrl.parse("http://x/?" + sent.getBody().clone().readUtf8());
        assertEquals("张三", fields.queryParameter("realname"));
        assertEquals("11010519491231002X", fields.queryParameter("cardno"));
        // 23 is the length of "data:image/jpeg;base64,", so the photo field has to be a data URI
        // of that exact type.
        assertEquals("data:image/jpeg;base64,", fields.queryParameter("card_img_front").substring(0, 23));
        // The MIME decoder tolerates line breaks inside the Base64 text, which the basic decoder
        // rejects. The decoded bytes must equal what pickPhoto wrote into the file.
        assertEquals("front-photo", new String(Base64.getMimeDecoder().decode(fields.queryParameter("card_img_front").substring(23)), StandardCharsets.UTF_8));

        // After the submission, the state screen is started with status "4" while the server marks
        // the account "3". The test then builds that screen from the captured intent to check its
        // texts.
        Intent state = awaitStarted(form, RealNameAuthStateActivity.class);
        assertEquals("4", state.getStringExtra("intent_params_status"));
        assertEquals("3", server.backend.section("accounts").getAsJsonObject("13800138000").get("auth_status").getAsString());
        RealNameAuthStateActivity submitted = Robolectric.buildActivity(RealNameAuthStateActivity.class, state).setup().get();
        assertEquals("资料提交成功！", text(submitted, R.id.tv_state));
        assertEquals("完成", text(submitted, R.id.btn_commit));
    }

    @Test
    public void aBadIdCardNumberIsRefused() {
        RealNameAuthActivity form = openForm();
        type(form, R.id.edt_name, "张三");
        // Focus enters the ID field before the short 14-digit number is typed and then moves away
        // to the name field. The notice and the disabled button are checked only after focus has
        // left.
        form.findViewById(R.id.edt_idCard).requestFocus();
        type(form, R.id.edt_idCard, "11010519491231");
        form.findViewById(R.id.edt_name).requestFocus();

        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_notice).getVisibility());
        assertEquals("身份格式不正确", text(form, R.id.tv_notice));
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void leavingWithInputAsksFirst() {
        RealNameAuthActivity form = openForm();
        type(form, R.id.edt_name, "张三");
        // With text already entered, back does not finish the form. A SystemDialog asks first, and
        // only its positive button finishes the form once the looper has run.
        form.onBackPressed();
        assertFalse(form.isFinishing());

        SystemDialog confirm = (SystemDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedIdentityShowsItsReasonsAndIsSentAgainFromTheForm() {
        // The refused identity is seeded on the server under the user's mobile, together with two
        // reasons, before the state screen asks for it.
        JsonObject identity = new JsonObject();
        identity.addProperty("realname", "张三");
        identity.addProperty("cardno", "11010519491231002X");
        identity.addProperty("card_img_front", "data:image/jpeg;base64,ZnJvbnQ=");
        identity.addProperty("card_img_back", "data:image/jpeg;base64,YmFjaw==");
        JsonArray reasons = new JsonArray();
        reasons.add("身份证照片模糊");
        reasons.add("姓名与证件不符");
        identity.add("reason", reasons);
        server.backend.section("money").getAsJsonObject("identities").add("13800138000", identity);

        // as the account screen opens it for auth_status 2
        Intent intent = RealNameAuthStateActivity.goCallToAuthState(BaseApplication.baseApplication, "2");
        RealNameAuthStateActivity state = Robolectric.buildActivity(RealNameAuthStateActivity.class, intent).setup().get();
        // The reasons arrive from the server after setup, so the test waits for the text before
        // asserting it.
        waitUntil(() -> text(state, R.id.tv_info_two).length() > 0);
        assertEquals("认证失败", text(state, R.id.tv_state));
        // Each reason is numbered from 1 and ends with its own newline, the last one included.
        assertEquals("1.身份证照片模糊\n2.姓名与证件不符\n", text(state, R.id.tv_info_two));

        state.findViewById(R.id.btn_commit).performClick();
        // The retry button starts the form. Its intent is captured and built by hand, because
        // Robolectric does not launch started activities on its own.
        Intent again = shadowOf(state).getNextStartedActivity();
        RealNameAuthActivity form = Robolectric.buildActivity(RealNameAuthActivity.class, again).setup().get();
        // The form fills itself from the server's stored identity, so the ID number appearing
        // shows that the data has loaded.
        waitUntil(() -> "11010519491231002X".equals(text(form, R.id.edt_idCard)));
        assertEquals("张三", text(form, R.id.edt_name));
        // the photos sent before count, so the form can go again as it is
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
    }

    private RealNameAuthActivity openForm() {
        Intent intent = new Intent(BaseApplication.baseApplication, RealNameAuthActivity.class);
        RealNameAuthActivity form = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        // Waits until the screen's first request has reached the server, then idles the main
        // looper so the answer is applied before the test types.
        waitUntil(() -> server.backend.requestCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Taps the photo area, picks "从相册选择" in the list and answers the gallery with a file. */
    private static void pickPhoto(RealNameAuthActivity form, int area, String content) throws IOException {
        form.findViewById(area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choices = ShadowDialog.getLatestDialog();
        RecyclerView list = choices.findViewById(R.id.dialog_rv);
        // Row 1 of the choice list must be the gallery entry, so the tap below picks the gallery
        // rather than the other option.
        assertEquals("从相册选择", ((TextView) list.getChildAt(1).findViewById(R.id.dialog_item_list_tv)).getText().toString());
        // The rows take taps as touch events, so a performClick on the row would not reach the
        // adapter's handler.
        tap(list, list.getChildAt(1));

        // The form asks for a result with ACTION_PICK. The same intent is passed back in
        // receiveResult so that the result matches the request.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file's bytes are the content string itself, which lets the test decode the submitted
        // data URI back to that string.
        File photo = new File(form.getCacheDir(), content + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, View row) {
        // Sends a down at the row's centre and an up 50 ms later, both in the list's coordinates.
        // This works because the row is a direct child of the list.
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RecordedRequest next(String path) throws InterruptedException {
        // A one-element array lets the lambda read a counter that the loop changes. Each
        // non-matching request is taken off the server queue and dropped.
        int[] taken = {0};
        while (true) {
            waitUntil(() -> server.backend.requestCount() > taken[0]);
            taken[0]++;
            RecordedRequest request = server.backend.takeRequest();
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    private static Intent awaitStarted(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        // Each poll stores the intent it took, so the matching one can be returned. Intents with
        // no component, or for other screens, fail the check and are dropped.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && screen.getName().equals(started[0].getComponent() == null ? null : started[0].getComponent().getClassName()));
        return started[0];
    }
}
