/*
 * Checks the wallet screen against the fake server's account data. The test raises the seeded
 * user's mbean to 2500, expects the screen to show that as 2.5 with the unit kg, and expects a tap
 * on the balance row to open BalanceActivity.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.Activity;

import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theWalletShowsTheServersAmountsAndOpensTheBalance() {
        Ui.loggedIn();
        // The account is edited before the screen is built, so the first request the wallet makes
        // already sees 2500.
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("mbean", "2500");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Both the amount and its unit are awaited together because they arrive in the same server
        // answer.
        Ui.waitUntil("the MD in kg", () -> "2.5".equals(text(wallet, R.id.tv_wallet_md)) && "kg".equals(text(wallet, R.id.tv_md_unit)));
        assertEquals("1", text(wallet, R.id.tv_wallet_xzk));

        Ui.tap(wallet.findViewById(R.id.linear_account_money));
        assertEquals(BalanceActivity.class, AppDriver.follow(wallet).getClass());
    }
}
