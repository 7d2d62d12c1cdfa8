/*
 * Binds expense records to rows: the title, a date formatted "yy-MM-dd HH:mm" from epoch seconds,
 * and the quantity with a minus prefix and an enlarged number. An OnExpenseClickListener can be
 * stored through setListener.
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
import com.norvavex.new_prophet.function.my.bean.MdDetail;

import java.util.Date;
import java.util.List;

public class MdDetailExpenseAdapter extends BaseQuickAdapter<MdDetail.ListBean, BaseViewHolder> {

    private OnExpenseClickListener listener;

    public MdDetailExpenseAdapter(int layoutId, List<MdDetail.ListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MdDetail.ListBean item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, MdDetail.ListBean blean) {
        TextView money = (TextView) holder.getView(R.id.tv_money);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView date = (TextView) holder.getView(R.id.tv_date);

        title.setText(blean.getTitle());
        // Seconds times 1000 gives milliseconds for Date; an empty time leaves the date view's
        // previous text, and a non-numeric one throws NumberFormatException.
        if(!TextUtils.isEmpty(blean.getTime())){
            long timestamp= Long.parseLong(blean.getTime())*1000;
            date.setText(DateUtils.format(new Date(timestamp),"yy-MM-dd HH:mm"));
        }
        if(!TextUtils.isEmpty(blean.getQty())) {
            // The span begins at index 2 to skip "- ", so for qty "30" the row reads "- 30" with
            // "30" at 1.5 times size. An empty qty leaves the money view unchanged.
            SpannableStringBuilder con = new SpannableStringBuilder("- " + blean.getQty());
            con.setSpan(new RelativeSizeSpan(1.5f), 2, con.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            money.setText(con);
        }
    }

    /**
     * Callback type kept by setListener; its method takes a BalanceEntity.ListBean, not the
     * MdDetail.ListBean this adapter binds.
     */
    public interface OnExpenseClickListener {
        void onItemClick(BalanceEntity.ListBean entity);
    }

    public void setListener(OnExpenseClickListener listener) {
        this.listener = listener;
    }
}
