/*
 * Binds each system message to a list row: the title and info as text, the time as month-day, and
 * a red dot that marks the message by its status code. convert hands every item to bind, so
 * subclasses can change the row by overriding bind alone.
 */
package com.norvavex.new_prophet.function.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.function.home.bean.SystemMessageBean;

import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {
    public SystemMessageAdapter(int layoutId, List<SystemMessageBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        bind(helper,item);
    }
    protected void bind(BaseViewHolder holder, SystemMessageBean sysi) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_red_point =(TextView) holder.getView(R.id.tv_red_point);

        title.setText(sysi.getTitle());

        if(!TextUtils.isEmpty(sysi.getTime())){
            // The time string holds epoch seconds and Date wants milliseconds, so it is multiplied
            // by 1000, e.g. "60" becomes 60000; a non-numeric string throws NumberFormatException.
            // When the time is empty the view is not touched and keeps the text the reused row
            // last showed.
            long timestamp= Long.parseLong(sysi.getTime())*1000;
            time.setText(DateUtils.format(new Date(timestamp),"MM-dd"));
        }

        content.setText(sysi.getInfo());

        // Only status "1" hides the red dot; every other value, including null or empty, shows it.
        if(!TextUtils.isEmpty(sysi.getStatus()) && "1".equals(sysi.getStatus())) {
            tv_red_point.setVisibility(View.GONE);
        }else {
            tv_red_point.setVisibility(View.VISIBLE);
        }
    }


}
