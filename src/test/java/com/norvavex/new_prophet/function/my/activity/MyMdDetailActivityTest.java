/*
 * Tests the MD ledger screen, started as the personal-centre row starts it with a stored token. It
 * waits until both pages of the view pager have loaded their records. It then checks the held
 * amount and each row's title and signed amount, newest first. list finds a page by its adapter
 * type, and row forces a layout so row views exist before they are read.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.my.adapter.MdDetailExpenseAdapter;
import com.norvavex.new_prophet.function.my.adapter.MdDetailIncomeAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyMdDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theLedgerShowsTheMdHeldReceivedAndUsed() {
        // The stored token makes the ledger load as account 13800138000.
        PreferenceStore.putString2(BaseApplication.baseApplication, "token", "token-13800138000");
        // as the personal centre's MD row starts it
        MyMdDetailActivity ledger = Robolectric.buildActivity(MyMdDetailActivity.class, new Intent(BaseApplication.baseApplication, MyMdDetailActivity.class)).setup().get();
        RecyclerView received = list(ledger, MdDetailIncomeAdapter.class);
        RecyclerView used = list(ledger, MdDetailExpenseAdapter.class);
        // Both lists load on their own, so the test waits for 2 received records and 1 used record
        // together.
        waitUntil(() -> ((BaseQuickAdapter) received.getAdapter()).getData().size() == 2 && ((BaseQuickAdapter) used.getAdapter()).getData().size() == 1);

        // 500 MD held, matching 40 + 480 - 20 = 500 from the rows below.
        assertEquals("500", ((TextView) ledger.findViewById(R.id.tv_md)).getText().toString());
        // newest first
        assertEquals("每日签到奖励 + 40", row(received, 0));
        assertEquals("新手礼包 + 480", row(received, 1));
        assertEquals("好友PK - 20", row(used, 0));
    }

    /**
     * Pages are matched by adapter class, since the pager's child order is not relied on.
     */
    private static RecyclerView list(MyMdDetailActivity ledger, Class<?> adapter) {
        ViewPager pager = ledger.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.order_rv);
            if (adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        throw new AssertionError("no page of " + adapter.getSimpleName());
    }

    private static String row(RecyclerView list, int position) {
        // Without a forced measure and layout the list has no row views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(position);
        // Joins title and amount with one space, as the expected strings are written.
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText();
    }
}
