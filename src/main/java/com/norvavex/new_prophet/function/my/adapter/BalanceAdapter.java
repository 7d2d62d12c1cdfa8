/*
 * Renders balance records into rows with a title, a date, and either an amount or a status label
 * chosen by the record's status code. A debounced click on the status label goes to an optional
 * OnStatusClickListener set through setListener. The listener field is read when the click
 * happens, not when the row is bound, so setting it after binding still takes effect.
 */
package com.norvavex.new_prophet.function.my.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;

import java.util.Date;
import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceEntity.ListBean, BaseViewHolder> {

    /**
     * Optional; while null, status clicks do nothing.
     */
    private OnStatusClickListener listener;

    public BalanceAdapter(int layoutId, List<BalanceEntity.ListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceEntity.ListBean item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, BalanceEntity.ListBean blean) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView date = (TextView) holder.getView(R.id.tv_date);
        TextView status = (TextView) holder.getView(R.id.tv_status);
        TextView cash = (TextView) holder.getView(R.id.tv_cash);

        // A fresh listener is attached on every bind, replacing the one from the previous item
        // when a row view is reused, so a click always reports the record currently shown.
        status.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onStatusClick(blean);
                }
            }
        });

        // An empty title leaves the view's previous text in place.
        if(!TextUtils.isEmpty(blean.getTitle())) {
            title.setText(blean.getTitle());
        }
        if(!TextUtils.isEmpty(blean.getTime())){
            // Epoch seconds times 1000 gives milliseconds, e.g. "60" becomes 60000; non-numeric
            // input throws NumberFormatException.
            long timestamp= Long.parseLong(blean.getTime())*1000;
            date.setText(DateUtils.format(new Date(timestamp),"yyyy-MM-dd HH:mm"));
        }
        if(!TextUtils.isEmpty(blean.getStatus())){
            // "1" shows the amount and hides the label; "2" and "3" show a coloured label and hide
            // the amount. Any other non-empty code matches no case, so both views keep the
            // visibility and text of the row's previous use.
            switch (blean.getStatus()) {
                case "1":
                    status.setVisibility(View.GONE);
                    cash.setVisibility(View.VISIBLE);

                    SpannableStringBuilder con = new SpannableStringBuilder("- " + blean.getCash());
                    // The span starts at index 2, just past "- ", so only the amount is drawn 1.5
                    // times larger; for cash "12.50" the text is "- 12.50" and "12.50" is
                    // enlarged.
                    con.setSpan(new RelativeSizeSpan(1.5f), 2, con.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    cash.setText(con);
                    break;
                case "2":
                    status.setVisibility(View.VISIBLE);
                    cash.setVisibility(View.GONE);
                    status.setText("提现失败");
                    status.setTextColor(mContext.getResources().getColor(R.color.color_24cc87));
                    status.setBackgroundResource(R.drawable.bg_balance_record_green);

                    break;
                case "3":
                    status.setVisibility(View.VISIBLE);
                    cash.setVisibility(View.GONE);
                    status.setText("审核中");
                    status.setTextColor(mContext.getResources().getColor(R.color.color_ff9600));
                    status.setBackgroundResource(R.drawable.bg_balance_record_yellow);

                    break;
            }
        }else {
            // With no status there is nothing to show, so both the label and the amount are
            // hidden.
            status.setVisibility(View.GONE);
            cash.setVisibility(View.GONE);
        }

    }

    /**
     * Implemented by the screen to receive the record whose status label was clicked.
     */
    public interface OnStatusClickListener {
        void onStatusClick(BalanceEntity.ListBean entity);
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }
}
