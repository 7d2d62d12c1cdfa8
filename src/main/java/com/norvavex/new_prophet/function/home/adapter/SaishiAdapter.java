/*
 * Lays out event-set entries as a two-column grid of cards sized from the screen width, each
 * filled with an image, an all-correct badge, a status label picked by match_status, the prize
 * cash and the title. The column is chosen from the row's layout position, counting a header when
 * one exists. Taps pass through onItemClick to an optional OnSaishiItemListener set with
 * setOnItemClickListener.
 */
package com.norvavex.new_prophet.function.home.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.SaishiSetEntity;

import java.util.Date;
import java.util.List;

/**
 * <p/>@Description: 赛事集列表
 */
public class SaishiAdapter extends BaseQuickAdapter<SaishiSetEntity, BaseViewHolder> {

    /**
     * Null until a listener is set; taps are ignored until then.
     */
    private OnSaishiItemListener listener;

    //////////////////////////
    // 重载
    //////////////////////////

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SaishiSetEntity saishiSetEntity) {
        bindSaishi(baseViewHolder, saishiSetEntity);
    }

    public SaishiAdapter(int layoutResId, List<SaishiSetEntity> data) {
        super(layoutResId, data);
    }

    /**
     * 绑定数据
     *
     * @param baseViewHolder
     */
    protected void bindSaishi(BaseViewHolder baseViewHolder, SaishiSetEntity entity) {
        LinearLayout linearRoot = baseViewHolder.getView(R.id.linear_root);                   // root
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.relative_item);           // item
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(mContext);
        // Two cards share the screen width minus 54dp, and each card is 1.25 times as tall as it
        // is wide: on a 1080px screen at density 3, 54dp is 162px, so the width is 459 and the
        // height 573 after truncation.
        lp.width = ((width - ScreenUtils.dpToPx(54)) / 2);
        lp.height = (int) (lp.width * 1.25);
        relativeLayout.setLayoutParams(lp);
        // Layout-position parity picks the column: with a header, odd positions go left; without
        // one, even positions do. The left card gets a 10dp outer and 6dp inner margin, and the
        // right card the mirror image.
        if ((getHeaderLayout() != null ? baseViewHolder.getLayoutPosition() % 2 != 1 : baseViewHolder.getLayoutPosition() % 2 != 0)) {
            lp.leftMargin = ScreenUtils.dpToPx(10);
            lp.rightMargin = ScreenUtils.dpToPx(6);
            linearRoot.setGravity(Gravity.LEFT);
        } else {
            lp.rightMargin = ScreenUtils.dpToPx(10);
            lp.leftMargin = ScreenUtils.dpToPx(6);
            linearRoot.setGravity(Gravity.RIGHT);
        }
        RoundedImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);                     // 图片
        RoundedImageView ivAllAnswer = baseViewHolder.getView(R.id.iv_all_answer);            // 全部答对
        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);                           // 状态
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);                             // 奖励
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);                             // 标题

        PicassoUtil.getSingleton().with(mContext, entity.getImgUrl(), ivPhoto);
        // The image URL is also stored as the view's tag.
        ivPhoto.setTag(entity.getImgUrl());

        // Each bind sets a fresh listener tied to this holder and entity.
        linearRoot.setOnClickListener(v -> onItemClick(baseViewHolder, entity, v));
        // 全部答对
        if ("1".equals(entity.getMatch_success())) {
            // The badge shows only when match_success is exactly "1".
            ivAllAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAllAnswer.setVisibility(View.GONE);
        }
        // 状态
        if ("1".equals(entity.getMatch_status())) {
            // Status "1" means in progress; "2" to "4" pick other texts and backgrounds below. Any
            // other value sets neither, so the view keeps whatever it showed before.
            tvStatus.setText("进行中");
            tvStatus.setBackgroundResource(R.mipmap.bg_saishi_doing);
        } else if ("2".equals(entity.getMatch_status())) {
            StringBuilder sb = new StringBuilder();
            sb.append("下次开赛时间\n");
            if (!TextUtils.isEmpty(entity.getMatch_stime())) {
                // The start time is in seconds and becomes milliseconds for the date, shown as
                // month-day hour:minute; an empty value leaves only the heading line.
                long time = Long.parseLong(entity.getMatch_stime()) * 1000;
                sb.append(DateUtils.formatDate(new Date(time), "MM-dd HH:mm"));
            }
            tvStatus.setText(sb.toString());
            tvStatus.setBackgroundResource(R.mipmap.bg_saishi_start_time);
        } else if ("3".equals(entity.getMatch_status())) {
            tvStatus.setText("等待开奖");
            tvStatus.setBackgroundResource(R.mipmap.bg_saishi_wait_reward);
        } else if ("4".equals(entity.getMatch_status())) {
            tvStatus.setText("已开奖");
            tvStatus.setBackgroundResource(R.mipmap.bg_saishi_rewarded);
        }
        // 奖励
        tvPrice.setText("奖金:¥" + entity.getMatch_cash());
        // 标题
        tvTitle.setText(entity.getTitle());
    }

    /**
     * <p/>item点击
     *
     * @param holder
     * @param entity
     */
    void onItemClick(BaseViewHolder holder, SaishiSetEntity entity, View v) {
        if (listener != null) {
            // The position passed is the layout position, which counts any header row.
            listener.onItemSelected(holder.getLayoutPosition(), entity);
        }
    }

    /**
     * Replaces any earlier listener; only this listener type is called from onItemClick.
     */
    public void setOnItemClickListener(OnSaishiItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the layout position and the tapped entity of a card.
     */
    public interface OnSaishiItemListener {
        void onItemSelected(int position, SaishiSetEntity entity);
    }
}
