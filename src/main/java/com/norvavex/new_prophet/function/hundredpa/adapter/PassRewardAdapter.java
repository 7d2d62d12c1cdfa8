/*
 * Lists the reward for each stage in striped rows: the background alternates white and light gray
 * by position, and the money is shown to two decimals, with a 0.00 fallback when empty.
 */
package com.norvavex.new_prophet.function.hundredpa.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRewardEntity;

import java.util.List;

public class PassRewardAdapter extends BaseQuickAdapter<PassRewardEntity, BaseViewHolder> {
    public PassRewardAdapter(int layoutResId, @Nullable List<PassRewardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PassRewardEntity item) {
        bindPassReward(helper, item);
    }

    protected void bindPassReward(BaseViewHolder helper, PassRewardEntity item) {
        LinearLayout llRoot = helper.getView(R.id.linear_root);
        // Even layout positions are white and odd ones are gray; this is recomputed on every bind,
        // so recycled rows keep the correct stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white_ffffff));
        } else {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f9f9f9));
        }
        TextView tvPassNum = helper.getView(R.id.tv_pass_num);
        TextView tvPassReward = helper.getView(R.id.tv_pass_reward);
        tvPassNum.setText("第 " + item.getStage() + " 关");
        if (!TextUtils.isEmpty(item.getMoney())) {
            // The ##0.00 pattern keeps at least one integer digit and two decimals, so a value of
            // 5 would read 5.00元.
            String str = MoneyUtils.formatDecimal(item.getMoney(), "##0.00");
            tvPassReward.setText(str + "元");
        } else {
            // Empty or null money shows the same two-decimal zero that a formatted value would.
            tvPassReward.setText("0.00元");
        }

    }
}
