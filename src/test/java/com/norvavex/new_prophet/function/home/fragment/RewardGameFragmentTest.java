/*
 * Tests the competitions tab of the home screen for a user whose token is stored before launch:
 * each series tile's status and prize, the prize dot, and buying skip cards with MD. openTheTab
 * waits until the card count reads 1, so every test starts with the tab's data loaded. tile()
 * scrolls the list to a series title and reads a sibling view of that title. Balances and card
 * counts are checked in the backend's account data as well as on screen.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardGameFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private NewMainActivity home;

    /** A returning player on the competitions tab, once the card count shows. */
    @Before
    public void openTheTab() {
        // The token is stored before NewMainActivity is built, so its first requests are made as
        // this account.
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "token", "token-13800138000");
        home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Ui.tap(home, "预言赛");
        // The account holds one card, so seeing 1 means the tab's requests have come back.
        Ui.waitUntil("my cards", () -> "1".equals(cards().getText().toString()));
    }

    private TextView cards() {
        return home.findViewById(R.id.tv_szk);
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    /** The text shown on the tile of a series. */
    private String tile(String series, int id) {
        // scrollTo returns the title view; the status and price views are its siblings under the
        // same parent.
        View title = Ui.scrollTo(home.findViewById(R.id.recycler_yys), series);
        return ((TextView) ((View) title.getParent()).findViewById(id)).getText().toString();
    }

    @Test
    public void eachSeriesShowsItsCurrentCompetitionAndAPrizeWaitsBehindTheDot() {
        assertEquals("进行中", tile("世界杯预言赛", R.id.tv_status));
        assertEquals("奖金:¥199", tile("世界杯预言赛", R.id.tv_price));
        assertEquals("已开奖", tile("电竞预言赛", R.id.tv_status));
        assertEquals("等待开奖", tile("篮球预言赛", R.id.tv_status));
        Ui.waitUntil("the dot of a cash prize", () -> home.findViewById(R.id.tv_record_dot).getVisibility() == View.VISIBLE);
        // The dot's background resource shows which kind of prize is waiting; here it must be the
        // cash image.
        assertEquals(R.mipmap.img_point_cash, shadowOf(home.findViewById(R.id.tv_record_dot).getBackground()).getCreatedFromResId());
    }

    @Test
    public void cardsAreBoughtWithMdAndTooFewMdOfferToBuySome() {
        // Two plus taps from the dialog's starting 1 give 3 cards at 50 MD each, 150 MD in all.
        // That leaves 500 - 150 = 350 MD and 1 + 3 = 4 cards.
        Ui.tap(cards());
        Ui.tapInDialog(R.id.iv_plus);
        Ui.tapInDialog(R.id.iv_plus);
        Ui.dialogWith("需要 150 魔豆");
        Ui.tapInDialog(R.id.btn_buy);
        Ui.waitForToast("成功兑换3张免答卡\n消耗150魔豆");
        assertEquals("350", account().get("mbean").getAsString());
        Ui.waitUntil("the cards counted", () -> "4".equals(cards().getText().toString()));

        // 10 cards would cost 500 MD against the 350 left, so buying opens a dialog offering to
        // buy MD, and neither the balance nor the card count changes.
        Ui.tap(home.findViewById(R.id.iv_add_szk));
        ((EditText) Ui.dialog().findViewById(R.id.edt_card_num)).setText("10");
        Ui.dialogWith("需要 500 魔豆");
        Ui.tapInDialog(R.id.btn_buy);
        assertNotNull(Ui.dialogWith("去购买"));
        assertEquals("350", account().get("mbean").getAsString());
        assertEquals("4", account().get("xzCard").getAsString());
    }
}
