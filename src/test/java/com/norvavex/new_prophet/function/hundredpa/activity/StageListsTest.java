/*
 * Robolectric tests for the stage game's run records and prize table, run against ServerRule's
 * fake backend. One test builds runs by calling ApiService directly and blocking on each call.
 * Another writes 31 records straight into the backend data. Each test then opens a list screen,
 * idles the looper, and reads the adapter's data count and the text of laid-out rows. rows counts
 * only the BaseQuickAdapter's data, not its footer, while row needs the position to be laid out.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ApiService;
import com.norvavex.new_prophet.function.hundredpa.Quiz;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

import static com.norvavex.new_prophet.function.hundredpa.Quiz.idle;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static org.junit.Assert.assertEquals;

/** The records of the user's runs and the prize table of the stages. */
@RunWith(RobolectricTestRunner.class)
public class StageListsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Quiz.setUp(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData().size();
    }

    @Test
    public void recordsShowEachRunNewestFirst() {
        // Each call goes straight through the API client and blocks until the server answers,
        // building the run history without driving screens.
        ApiService api = ApiClient.getInstance(1);
        // After two stages are seeded as passed, the calls below leave three runs. Read newest
        // first, the last row is this first run, shown at stage 2 with success and 2 yuan.
        Quiz.passStages(server, 2);
        api.getPrizeInfo().toBlocking().first();
        api.getStartChallenge().toBlocking().first();
        api.getQuestion("", "").toBlocking().first();
        // The second run fetches a question and sends this answer. The list then shows that run as
        // failed at stage 1 with 0 yuan, and the final start as the run in progress.
        api.submitAnswer("0", "1", "上海").toBlocking().first();
        api.getStartChallenge().toBlocking().first();

        Activity records = Robolectric.buildActivity(PassRecordListActivity.class).setup().get();
        idle(100);
        // Three rows, with the newest run at the top.
        assertEquals(3, rows(records, R.id.recycler_record));
        assertEquals("进行中", text(row(records, R.id.recycler_record, 0), R.id.tv_result));
        assertEquals("第 1 关", text(row(records, R.id.recycler_record, 1), R.id.tv_pass_num));
        assertEquals("失败", text(row(records, R.id.recycler_record, 1), R.id.tv_result));
        assertEquals("0元", text(row(records, R.id.recycler_record, 1), R.id.tv_reward));
        assertEquals("第 2 关", text(row(records, R.id.recycler_record, 2), R.id.tv_pass_num));
        assertEquals("成功", text(row(records, R.id.recycler_record, 2), R.id.tv_result));
        assertEquals("2元", text(row(records, R.id.recycler_record, 2), R.id.tv_reward));
    }

    @Test
    public void aSecondPageOfRecordsIsAddedOnce() {
        Quiz.passStages(server, 1);
        // 31 records, one more than the first page of 30 holds, with date values counting up so
        // each is distinct.
        JsonArray records = new JsonArray();
        for (int i = 0; i < 31; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("date", String.valueOf(1700000000 + i));
            record.addProperty("stageNum", "1");
            record.addProperty("status", "0");
            record.addProperty("cash", "0");
            records.add(record);
        }
        server.backend.section("hundred").getAsJsonObject("players").getAsJsonObject("10001").add("records", records);

        Activity list = Robolectric.buildActivity(PassRecordListActivity.class).setup().get();
        idle(100);
        // Only the first page of 30 is loaded before any scroll. Scrolling to row 29 then brings
        // the end of that page on screen to ask for the next.
        assertEquals(30, rows(list, R.id.recycler_record));
        ((RecyclerView) list.findViewById(R.id.recycler_record)).scrollToPosition(29);
        idle(100);
        // The second page holds the one remaining record. A count of exactly 31 shows it was
        // appended once, not twice.
        assertEquals(31, rows(list, R.id.recycler_record));
    }

    @Test
    public void prizeTableListsEveryStage() {
        Activity table = Robolectric.buildActivity(PassRewardListActivity.class).setup().get();
        idle(100);
        // Ten stages are listed. Rows 0 and 1 show stage 1 at 1.00 yuan and stage 2 at 2.00 yuan.
        assertEquals(10, rows(table, R.id.recycler_reward));
        assertEquals("第 1 关", text(row(table, R.id.recycler_reward, 0), R.id.tv_pass_num));
        assertEquals("1.00元", text(row(table, R.id.recycler_reward, 0), R.id.tv_pass_reward));
        assertEquals("第 2 关", text(row(table, R.id.recycler_reward, 1), R.id.tv_pass_num));
        assertEquals("2.00元", text(row(table, R.id.recycler_reward, 1), R.id.tv_pass_reward));
    }
}
