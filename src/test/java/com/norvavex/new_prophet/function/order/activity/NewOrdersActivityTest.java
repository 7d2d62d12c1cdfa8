/*
 * Opens the prediction list from a bare activity and follows it to NewOrdersActivity. The test
 * then checks that a predicted event is listed and switches to the tab of correct predictions.
 * There it waits for the row with its reward text and opens that event's DetailActivity. Rows are
 * opened with touch events rather than clicks, through touch.
 */
package com.norvavex.new_prophet.function.order.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.function.home.activity.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NewOrdersActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void myPredictionsAreSortedByOutcomeAndOpenTheirEvent() {
        Ui.loggedIn();
        // A plain activity stands in as the caller, because startAction needs an activity to start
        // from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewOrdersActivity.startAction(from);
        Activity orders = AppDriver.follow(from);
        View pager = orders.findViewById(com.norvavex.new_prophet.R.id.view_pager);
        // scrollTo returns the view holding the text, or null when no page of the pager shows it.
        assertNotNull(Ui.scrollTo(pager, "这场延期的比赛会在本周举行吗？"));

        // Switching to the correct-predictions tab loads that list from the server, so the test
        // waits for the "+30魔力" text before touching a row.
        Ui.tap(orders, "正确");
        Ui.waitUntil("the right prediction with its share", () -> Ui.find(pager, "+30魔力") != null);
        touch(Ui.find(pager, "今年的电竞总决赛会打满五局吗？"));
        Activity event = AppDriver.follow(orders);
        assertEquals(DetailActivity.class, event.getClass());
        // The drawn state is loaded after the detail screen opens, so the test waits for 已揭晓. The
        // option's count is checked only after that.
        Ui.waitUntil("the drawn event", () -> Ui.find(event, "已揭晓") != null);
        assertNotNull(Ui.find(event, "会\n(2人预言)"));
    }

    /** A touch on the list row that holds the view (the rows take touches, not clicks). */
    private static void touch(View view) {
        // Walks up from the text view to the row, meaning the ancestor whose parent is the
        // RecyclerView. This way the touch lands in the list's own coordinates.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view.getParent();
        long now = SystemClock.uptimeMillis();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
