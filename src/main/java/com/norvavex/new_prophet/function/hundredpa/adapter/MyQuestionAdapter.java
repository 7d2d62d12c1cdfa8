/*
 * Shows each question as a title plus a date, converting the stored Unix-seconds timestamp to a
 * yyyy.MM.dd string.
 */
package com.norvavex.new_prophet.function.hundredpa.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionEntity;

import java.util.Date;
import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity, BaseViewHolder> {
    public MyQuestionAdapter(int layoutResId, @Nullable List<MyQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity item) {
        bindQuestion(helper, item);
    }

    protected void bindQuestion(BaseViewHolder helper, MyQuestionEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDate = helper.getView(R.id.tv_date);
        tvTitle.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getDate())) {
            // The stored value is in seconds, so it is multiplied by 1000 to get the milliseconds
            // Date expects; non-numeric text makes parseLong throw NumberFormatException.
            tvDate.setText(DateUtils.formatDate(new Date(Long.parseLong(item.getDate()) * 1000), "yyyy.MM.dd"));
        } else {
            // An empty date clears the text so a recycled view does not keep a previous row's
            // date.
            tvDate.setText("");
        }
    }
}
