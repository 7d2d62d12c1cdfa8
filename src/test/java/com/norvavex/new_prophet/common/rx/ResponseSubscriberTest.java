/*
 * Drives ResponseSubscriber by hand with made-up answers and failures and checks where each one
 * lands. A success goes to _onNext, and answer codes go to the error callbacks with a toast, a
 * dialog or neither. An expiry code clears the session, and failed requests are sorted into
 * network, server and no-network codes. A Recorder subclass keeps what each callback receives, in
 * order, so the tests can index into its lists.
 */
package com.norvavex.new_prophet.common.rx;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.norvavex.new_prophet.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the subscriber hands on, as a screen's subscriber would use it. */
    private class Recorder extends ResponseSubscriber<BaseRespose<String>> {
        /**
         * Each list keeps its calls in arrival order, so an index in a later assertion counts
         * every earlier call in the same test.
         */
        final List<String> next = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        final List<String> codedErrors = new ArrayList<>();

        Recorder() {
            super(app, false);
        }

        @Override
        protected void _onNext(BaseRespose<String> response) {
            next.add(response.data);
        }

        @Override
        protected void _onError(String message) {
            errors.add(message);
        }

        @Override
        protected void _onError(String code, String message) {
            codedErrors.add(code + ":" + message);
        }
    }

    /**
     * Builds an answer with the given code and message and a fixed data of payload, which is the
     * value a success hands to _onNext.
     */
    private static BaseRespose<String> answer(String code, String msg) {
        BaseRespose<String> response = new BaseRespose<>();
        response.code = code;
        response.msg = msg;
        response.data = "payload";
        return response;
    }

    @Test
    public void successHandsOnTheAnswer() {
        Recorder recorder = new Recorder();
        recorder.onNext(answer("0000", "ok"));
        assertEquals(1, recorder.next.size());
        assertEquals("payload", recorder.next.get(0));
        assertTrue(recorder.errors.isEmpty() && recorder.codedErrors.isEmpty());
    }

    @Test
    public void expiredSessionIsClearedOnce() {
        UserSession.getInstance().setDeviceId("device-7");
        PreferenceStore.putString2(app, "token", "token-7");
        ApiClient.getInstance(1);

        Recorder recorder = new Recorder();
        recorder.onNext(answer("-1202", "expired"));
        // Runs whatever is queued on the main looper before the session state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.next.isEmpty() && recorder.errors.isEmpty());
        assertEquals("", UserSession.getInstance().getDeviceId());
        assertEquals("", PreferenceStore.getString(app, "token"));
        // Besides the device id and the stored token, the client cache filled by getInstance(1)
        // above is emptied.
        assertEquals(0, ApiClient.instances.size());

        // until the next login, another expiry code is an ordinary error
        recorder.onNext(answer("-1210", "expired again"));
        assertEquals("[expired again]", recorder.errors.toString());
    }

    @Test
    public void errorCodesReachTheScreen() {
        Recorder recorder = new Recorder();
        recorder.onNext(answer("-1403", "not allowed"));
        // For this code the one-argument callback receives -1403, and the coded callback takes its
        // first entry. That is why the muted check below reads index 1.
        assertEquals("[-1403]", recorder.errors.toString());
        assertEquals("not allowed", toast());

        // a muted error reaches the screen without a toast
        ShadowToast.reset();
        // Trace of codedErrors in this test: -1403 at 0, the muted code at 1, the alert code at 2
        // and the MD code at 3. Over the same calls, errors gets only -1403 at 0 and the MD
        // message at 1.
        recorder.onNext(answer(ServerUrls.ERROR_CODE_MUTED, "muted"));
        assertEquals(ServerUrls.ERROR_CODE_MUTED + ":muted", recorder.codedErrors.get(1));
        assertNull(toast());

        // an alert error shows its message in a dialog
        recorder.onNext(answer(ServerUrls.ERROR_CODE_ALERT, "read this"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // any other error: the message to the screen, and with its <br> as line breaks as a toast
        recorder.onNext(answer(ServerUrls.ERROR_CODE_MD_NOT_ENOUGH, "MD不足<br>请购买"));
        assertEquals("MD不足<br>请购买", recorder.errors.get(1));
        assertEquals(ServerUrls.ERROR_CODE_MD_NOT_ENOUGH + ":MD不足\n请购买", recorder.codedErrors.get(3));
        assertEquals("MD不足\n请购买", toast());
    }

    @Test
    public void failedRequestsTellNetworkFromServerFaults() {
        Recorder recorder = new Recorder();
        recorder.onError(new IOException("connection refused"));
        // An IOException while a network is active is reported as ERROR_CODE_NET with the
        // net_error string, and that string is also toasted.
        assertEquals(ServerUrls.ERROR_CODE_NET + ":" + app.getString(R.string.net_error), recorder.codedErrors.get(0));
        assertEquals(app.getString(R.string.net_error), toast());

        // within 5 s of the last failure no new toast
        ShadowToast.reset();
        recorder.onError(new ServerException("bad answer"));
        assertEquals(ServerUrls.ERROR_CODE_SERVER + ":bad answer", recorder.codedErrors.get(1));
        assertNull(toast());

        // With the active network removed, the same kind of IOException is reported as
        // ERROR_CODE_NO_NET, so the network state decides between the two codes.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        recorder.onError(new IOException("offline"));
        assertEquals(ServerUrls.ERROR_CODE_NO_NET + ":" + app.getString(R.string.no_net), recorder.codedErrors.get(2));
    }
}
