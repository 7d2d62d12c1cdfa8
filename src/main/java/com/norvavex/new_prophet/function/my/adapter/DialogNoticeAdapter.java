/*
 * Fills each notice row with the entity's content text and hides the label image on every row;
 * convert forwards each item to bind.
 */
package com.norvavex.new_prophet.function.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;

import java.util.List;

public class DialogNoticeAdapter extends BaseQuickAdapter<DialogNoticeEntity, BaseViewHolder> {
    public DialogNoticeAdapter(int layoutId, List<DialogNoticeEntity> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogNoticeEntity item) {
        bind(helper, item);
    }
    protected void bind(BaseViewHolder holder, DialogNoticeEntity notice) {
        ImageView label = (ImageView)holder.getView(R.id.iv_label);
        TextView content = (TextView)holder.getView(R.id.tv_content);

        content.setText(notice.getContent());

        // No field of the notice affects the label icon; it is set to GONE for every row, so
        // reused rows never show it.
        label.setVisibility(View.GONE);

    }


}
