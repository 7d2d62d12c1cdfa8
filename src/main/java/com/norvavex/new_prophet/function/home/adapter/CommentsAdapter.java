/*
 * Binds each comment entry to a list row: the avatar comes from the entry's image URL or falls
 * back to a bundled default, and the row also shows a gender icon, the nickname, the text and a
 * short relative time. convert only forwards to bindComment, so a subclass can override the
 * binding alone.
 */
package com.norvavex.new_prophet.function.home.adapter;

import android.support.text.emoji.widget.EmojiTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateHelper;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;

import java.util.ArrayList;

/**
 * <p/>@Description: 评论
 */
public class CommentsAdapter extends BaseQuickAdapter<CommentsBean.ListBean, BaseViewHolder> {

    public CommentsAdapter(int layoutResId, ArrayList<CommentsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentsBean.ListBean bean) {
        bindComment(baseViewHolder, bean);
    }

    /**
     * 绑定数据
     *
     * @param baseViewHolder
     */
    protected void bindComment(BaseViewHolder baseViewHolder, CommentsBean.ListBean bean) {
        ImageView defaultIv = baseViewHolder.getView(R.id.default_iv);            // 默认头像
        ImageView ivSex = baseViewHolder.getView(R.id.iv_sex);                    // 性别
        ImageView ivGrade = baseViewHolder.getView(R.id.iv_grade);                // 等级
        TextView tvNickname = baseViewHolder.getView(R.id.tv_nickname);           // 昵称
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);                   // 时间
        EmojiTextView tvComment = baseViewHolder.getView(R.id.tv_comment);        // 内容

        // 默认头像
        if (TextUtils.isEmpty(bean.getSmimg())) {
            // A null or empty image URL shows the built-in default avatar instead of starting a
            // load.
            defaultIv.setImageResource(R.drawable.geren_moren2x);
        } else {
            PicassoUtil.getSingleton().with(mContext, bean.getSmimg(), defaultIv);
        }
        // 男女 未知is Gone
        ivSex.setVisibility(TextUtils.equals("UNKOWN", bean.getGender()) ? View.GONE : View.VISIBLE);
        // The icon is set even when the view is hidden; any gender other than exactly "FEMALE",
        // null included, gets the male drawable.
        ivSex.setImageResource(TextUtils.equals(bean.getGender(), "FEMALE") ? R.drawable.female2x : R.drawable.man22x);

        // The grade icon is hidden for every row, whatever the entry holds.
        ivGrade.setVisibility(View.GONE);
        tvNickname.setText(bean.getNickname());
        tvComment.setText(bean.getContent());
        // ATime is a count of seconds held as a decimal string, turned into milliseconds before
        // formatting, e.g. "1600000000" becomes 1600000000000; Long.parseLong throws on null or
        // non-numeric text.
        tvTime.setText(DateHelper.getInstance().formatRelativeShort(Long.parseLong(bean.getATime()) * 1000L, false));
    }
}
