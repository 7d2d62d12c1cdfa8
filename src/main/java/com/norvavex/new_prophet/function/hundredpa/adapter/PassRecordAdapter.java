/*
 * Renders one row of a stage-pass record: the formatted time, stage number, cash reward, and a
 * result label whose text and color come from the status code. The three colored views share one
 * color per status, so the whole row reads as failed, succeeded or in progress.
 */
package com.norvavex.new_prophet.function.hundredpa.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRecordEntity;

import java.util.Date;
import java.util.List;

public class PassRecordAdapter extends BaseQuickAdapter<PassRecordEntity, BaseViewHolder> {
    public PassRecordAdapter(int layoutResId, @Nullable List<PassRecordEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PassRecordEntity item) {
        bindPassRecord(helper, item);
    }

    protected void bindPassRecord(BaseViewHolder helper, PassRecordEntity item) {
        LinearLayout llRoot = helper.getView(R.id.linear_root);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvPassNum = helper.getView(R.id.tv_pass_num);
        TextView tvResult = helper.getView(R.id.tv_result);
        TextView tvReward = helper.getView(R.id.tv_reward);
        // The date is Unix seconds; multiplying by 1000 gives the milliseconds Date expects,
        // formatted as month-day hour:minute. Non-numeric text throws from parseLong.
        if (!TextUtils.isEmpty(item.getDate())) {
            long passTime = Long.parseLong(item.getDate()) * 1000;
            tvDate.setText(DateUtils.formatDate(new Date(passTime), "MM-dd HH:mm"));
        } else {
            // The text is cleared rather than skipped, so a reused view drops the old row's time.
            tvDate.setText("");
        }
        tvPassNum.setText("第 " + item.getStageNum() + " 关");
        // Cash is appended exactly as stored, with no rounding or formatting.
        tvReward.setText(item.getCash() + "元");
        // Status "3" is failure in gray and "2" is success in red. Any other value, including
        // null, falls through to the orange in-progress branch, because equals is called on the
        // constant.
        if ("3".equals(item.getStatus())) {
            tvPassNum.setTextColor(mContext.getResources().getColor(R.color.gray_898989));
            tvResult.setTextColor(mContext.getResources().getColor(R.color.gray_898989));
            tvReward.setTextColor(mContext.getResources().getColor(R.color.gray_898989));
            tvResult.setText("失败");
        } else if ("2".equals(item.getStatus())) {
            tvPassNum.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
            tvResult.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
            tvReward.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
            tvResult.setText("成功");
        } else {
            tvPassNum.setTextColor(mContext.getResources().getColor(R.color.orange_ff8f00));
            tvResult.setTextColor(mContext.getResources().getColor(R.color.orange_ff8f00));
            tvReward.setTextColor(mContext.getResources().getColor(R.color.orange_ff8f00));
            tvResult.setText("进行中");
        }

    }
}
