/*
 * Connects the buy-card dialog to the reward fragment. The setting chosen when the listener is
 * built is kept, and once the dialog reports a password, both go to the fragment's
 * check-and-exchange step.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

final class RewardBuyCardListener implements BuyCardDialog.BuyCardListener {
    private final RewardGameFragment fragment;
    /**
     * Fixed at creation, so one listener instance serves exactly one setting.
     */
    private final UserInfoBean.Setting setting;

    private RewardBuyCardListener(RewardGameFragment fragment, UserInfoBean.Setting setting) {
        this.fragment = fragment;
        this.setting = setting;
    }

    public static BuyCardDialog.BuyCardListener create(RewardGameFragment fragment, UserInfoBean.Setting setting) {
        return new RewardBuyCardListener(fragment, setting);
    }

    @Override
    public void buy(String password) {
        fragment.checkMbeanAndExchange(setting, password);
    }
}
