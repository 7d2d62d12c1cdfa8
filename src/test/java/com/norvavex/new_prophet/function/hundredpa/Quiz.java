package com.norvavex.new_prophet.function.hundredpa;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ApiService;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.QuesitionEntity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the stage-quiz tests share: the logged-in user of the data file, requests made in line
 * (the io scheduler runs at once, answers still come through the main looper), the two sounds,
 * the looper's clock, and runs played through the app's own API calls to reach a stage.
 */
public final class Quiz {
    private Quiz() {
    }

    /** Call from @Before; undo with RxJavaHooks.reset() in @After. */
    public static void setUp(Context context) {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        PreferenceStore.putString2(context, "token", "token-13800138000");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work of other threads may post to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The child of the option list whose text is the given option. */
    public static View option(ViewGroup options, String name) {
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.equals(text(options.getChildAt(i), R.id.tv_option_text))) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + name);
    }

    /** The right option of a question, as the server's bank has it. */
    public static String rightOption(ServerRule server, String title) {
        for (JsonElement question : server.backend.section("hundred").getAsJsonArray("questions")) {
            if (title.equals(question.getAsJsonObject().get("title").getAsString())) {
                String right = question.getAsJsonObject().get("right").getAsString();
                for (JsonElement option : question.getAsJsonObject().getAsJsonArray("answer")) {
                    if (right.equals(option.getAsJsonObject().get("num").getAsString())) {
                        return option.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        throw new AssertionError("no question " + title);
    }

    /** Starts a run and answers the first stages right through the app's API, leaving it paused. */
    public static void passStages(ServerRule server, int stages) {
        ApiService api = ApiClient.getInstance(1);
        api.getStartChallenge().toBlocking().first();
        for (int i = 0; i < stages; i++) {
            QuesitionEntity question = api.getQuestion("", "").toBlocking().first().data;
            String right = rightOption(server, question.getTitle());
            for (AnswerEntity option : question.getAnswer()) {
                if (right.equals(option.getName())) {
                    api.submitAnswer("0", option.getNum(), option.getName()).toBlocking().first();
                }
            }
        }
    }
}
