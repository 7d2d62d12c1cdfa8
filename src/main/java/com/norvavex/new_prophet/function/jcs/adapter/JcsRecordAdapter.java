/*
 * Binds each contest record to a list row: the title and multiple text, then a status-driven
 * choice of which state views and reward are visible, with what text and color. convert is the
 * adapter's per-row hook and delegates to bindRecord, which a subclass can override. Statuses "1",
 * "2" and "4" show the first state and the prize in a shared color, status "3" shows only the
 * second state, and an empty status hides them.
 */
package com.norvavex.new_prophet.function.jcs.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.function.jcs.bean.JcsRecordInfo;

import java.util.List;

/**
 * 奖池赛记录adapter
 */

public class JcsRecordAdapter extends BaseQuickAdapter<JcsRecordInfo, BaseViewHolder> {

    /**
     * data may be null; BaseQuickAdapter then starts with an empty list.
     */
    public JcsRecordAdapter(int layoutResId, @Nullable List<JcsRecordInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JcsRecordInfo item) {
        bindRecord(helper, item);
    }

    /**
     * Rows are recycled, so each matched branch sets the visibility of all three state views
     * rather than relying on what the previous item left behind.
     */
    protected void bindRecord(BaseViewHolder helper, JcsRecordInfo item) {
        TextView tvQuestion = helper.getView(R.id.tv_question);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvStateOne = helper.getView(R.id.tv_state_one);
        TextView tvStateTwo = helper.getView(R.id.tv_state_two);
        TextView tvReward = helper.getView(R.id.tv_reward);
        tvQuestion.setText(item.getTitle());
        tvContent.setText(item.getMultiple());
        // A non-empty status other than "1" to "4" matches no case and changes none of the state
        // views.
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "1"://正确
                    tvStateOne.setVisibility(View.VISIBLE);
                    tvReward.setVisibility(View.VISIBLE);
                    tvStateTwo.setVisibility(View.INVISIBLE);
                    tvStateOne.setText("预言正确");
                    tvStateOne.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    tvReward.setText(item.getPrize());
                    tvReward.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    break;
                case "2"://预言错误
                    tvStateOne.setVisibility(View.VISIBLE);
                    tvReward.setVisibility(View.VISIBLE);
                    tvStateTwo.setVisibility(View.INVISIBLE);
                    tvStateOne.setText("预言错误");
                    tvStateOne.setTextColor(mContext.getResources().getColor(R.color.color_25cc87));
                    tvReward.setText(item.getPrize());
                    tvReward.setTextColor(mContext.getResources().getColor(R.color.color_25cc87));
                    break;
                case "3"://等待开奖
                    // GONE removes the first state and the reward from the layout, and only
                    // tvStateTwo shows the waiting text.
                    tvStateOne.setVisibility(View.GONE);
                    tvReward.setVisibility(View.GONE);
                    tvStateTwo.setVisibility(View.VISIBLE);
                    tvStateTwo.setText("等待开奖");
                    tvStateTwo.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    break;
                case "4"://赛事取消
                    tvStateOne.setVisibility(View.VISIBLE);
                    tvReward.setVisibility(View.VISIBLE);
                    tvStateTwo.setVisibility(View.INVISIBLE);
                    tvStateOne.setText("赛事取消");
                    tvStateOne.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvReward.setText(item.getPrize());
                    tvReward.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    break;
            }
        } else {
            // A null or empty status hides all three; tvStateTwo uses INVISIBLE, so its space is
            // kept.
            tvStateOne.setVisibility(View.GONE);
            tvReward.setVisibility(View.GONE);
            tvStateTwo.setVisibility(View.INVISIBLE);

        }
    }
}
