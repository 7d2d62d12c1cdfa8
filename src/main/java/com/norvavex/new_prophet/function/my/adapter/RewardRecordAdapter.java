/*
 * Binds reward records to rows: the title, a date formatted "yy-MM-dd HH:mm" from epoch seconds,
 * and the reward amount taken from the cash field with a plus prefix and enlarged digits. convert
 * forwards each item to bind.
 */
package com.norvavex.new_prophet.function.my.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;

import java.util.Date;
import java.util.List;

public class RewardRecordAdapter extends BaseQuickAdapter<BalanceEntity.ListBean, BaseViewHolder> {
    public RewardRecordAdapter(int layoutId, List<BalanceEntity.ListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceEntity.ListBean item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, BalanceEntity.ListBean blean) {
        TextView rewardNum = (TextView) holder.getView(R.id.tv_reward);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView date = (TextView) holder.getView(R.id.tv_date);

        title.setText(blean.getTitle());
        // Epoch seconds become milliseconds for Date; non-numeric text throws
        // NumberFormatException, and an empty value leaves the date view unchanged.
        if(!TextUtils.isEmpty(blean.getTime())){
            long timestamp= Long.parseLong(blean.getTime())*1000;
            date.setText(DateUtils.format(new Date(timestamp),"yy-MM-dd HH:mm"));
        }
        if(!TextUtils.isEmpty(blean.getCash())) {
            // The span starts after the two-character "+ ", so for cash "8" the view reads "+ 8"
            // with "8" at 1.5 times size. When cash is empty the reward view keeps its previous
            // text.
            SpannableStringBuilder con = new SpannableStringBuilder("+ " + blean.getCash());
            con.setSpan(new RelativeSizeSpan(1.5f), 2, con.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rewardNum.setText(con);
        }

    }
}
