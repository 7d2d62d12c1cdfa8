/*
 * Renders one order record per row: it fills the title, name, time and message texts and picks the
 * status text and the colour of both status views from the record's status string. Rows are built
 * by BaseQuickAdapter, which calls convert for each visible item.
 */
package com.norvavex.new_prophet.function.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateFormatter;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;

import java.util.List;

/**
 * 预言记录列表的适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<NewOrdersBean.ListBean, BaseViewHolder> {

    /**
     * Data may be null; NewOrdersActivity passes null and supplies the rows later through
     * setNewData and addData.
     */
    public OrderListAdapter(int layoutResId, List<NewOrdersBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Delegates to bindOrder, which is protected so that a subclass can change how a row is
     * filled.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewOrdersBean.ListBean item) {
        bindOrder(holder, item);//展示订单信息
    }

    //展示订单的item
    protected void bindOrder(BaseViewHolder holder, NewOrdersBean.ListBean bean) {
        // Views are fetched from the holder for each bind, so every field is set on every call and
        // no old row values carry over.
        TextView orderTitleTv = holder.getView(R.id.order_title_tv);
        TextView betCoinTv = holder.getView(R.id.bet_coin_tv);
        TextView betTimeTv = holder.getView(R.id.bet_time_tv);
        TextView orderMagicTv = holder.getView(R.id.order_magic_tv);
        TextView orderStatusTv = holder.getView(R.id.order_status_tv);

        betCoinTv.setText(bean.getName());
        // getATime is read as seconds and multiplied by 1000 to get milliseconds; for example, a
        // value of 1500000000 becomes 1500000000000 before formatting as month/day and
        // hour:minute.
        betTimeTv.setText(DateFormatter.formatDate(StringUtils.toLong(bean.getATime()) * 1000L, "MM/dd  HH:mm"));
        // The title goes through StringUtils.nullToEmpty, while the name and status message are
        // set as they are.
        orderTitleTv.setText(StringUtils.nullToEmpty(bean.getTitle()));
        orderMagicTv.setText(bean.getStatusMsg());
        // Status text and both colors are set for these four values; any other status clears the
        // status text and uses gray. The magic text comes from getStatusMsg() in every case.
        switch (bean.getStatus()) {
            case "WAIT":
                orderStatusTv.setText("等待开奖");
                orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.orange_ff8c25));
                orderMagicTv.setTextColor(mContext.getResources().getColor(R.color.orange_ff8c25));
                break;
            case "SUCCESS":
                orderStatusTv.setText("正确");
                orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                orderMagicTv.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                break;
            case "FAILURE":
                orderStatusTv.setText("错误");
                orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.blue_24a6cc));
                orderMagicTv.setTextColor(mContext.getResources().getColor(R.color.blue_24a6cc));
                break;
            case "CANCEL":
                orderStatusTv.setText("已取消");
                orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.gray_949494));
                orderMagicTv.setTextColor(mContext.getResources().getColor(R.color.gray_949494));
                break;
            default:
                orderStatusTv.setText("");
                orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.gray_949494));
                orderMagicTv.setTextColor(mContext.getResources().getColor(R.color.gray_949494));
                break;
        }
    }
}
