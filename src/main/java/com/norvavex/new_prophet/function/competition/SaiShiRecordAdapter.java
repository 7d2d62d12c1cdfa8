/*
 * Binds each SaiShiEntity of the record list into a row, choosing tag, summary text, gift icon and
 * state label from the entity's status string, and reports taps to a RecordClickListener. convert
 * hands every row to bindItem, which looks up the row's views, wires a click on the whole row,
 * then runs one branch per status. Statuses "1", "3" and "4" fill the row; any other status only
 * hides the gift icon and state label. Only status "4" makes the state area clickable.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;

import java.util.List;

/**
 * 赛事：我的 adapter
 */
public class SaiShiRecordAdapter extends BaseQuickAdapter<SaiShiEntity, BaseViewHolder> {

    /**
     * May stay null, in which case both click handlers do nothing; it is read at tap time, so a
     * listener set after binding still gets taps.
     */
    private RecordClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, SaiShiEntity item) {
        // All binding lives in the protected bindItem, so a subclass can override that instead of
        // convert.
        bindItem(helper, item);
    }

    public SaiShiRecordAdapter(int layoutResId, List<SaiShiEntity> data) {
        super(layoutResId, data);
    }

    protected void bindItem(final BaseViewHolder holder, final SaiShiEntity entity) {
        LinearLayout linear_root = (LinearLayout) holder.getView(R.id.linear_root);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
        TextView tv_tag_one = (TextView) holder.getView(R.id.tv_tag_one);
        TextView tv_tag_two = (TextView) holder.getView(R.id.tv_tag_two);
        LinearLayout linear_state = (LinearLayout) holder.getView(R.id.linear_state);
        ImageView iv_gift = (ImageView) holder.getView(R.id.iv_gift);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        // The position comes from getLayoutPosition when the tap happens, not when the row is
        // bound, so it matches the row's current place in the list.
        linear_root.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != listener) {
                    listener.onItemClick(entity, holder.getLayoutPosition());
                }
            }
        });
        // Status "1": the tag reads 悬赏 in red and the first tag line shows the cash with a ¥
        // prefix, e.g. cash 20 gives "¥20".
        if ("1".equals(entity.getStatus())) { //悬赏
            tv_name.setText(entity.getTitle());
            tv_tag.setBackgroundResource(R.drawable.bg_saishi_record_red);
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
            tv_tag.setText("悬赏");
            tv_tag_one.setText("¥" + entity.getCash());
            tv_tag_two.setVisibility(View.GONE);
            iv_gift.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);

            // Process "1" shows 已答完 and "2" shows 未答完; no other process value changes the state
            // text.
            if ("1".equals(entity.getProcess())) {
                tv_state.setText("已答完");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
            } else if ("2".equals(entity.getProcess())) {
                tv_state.setText("未答完");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_ff9600));
            }

            // Rows are recycled, so the state-area click is cleared here; otherwise a row last
            // bound as status "4" would keep its prize handler.
            linear_state.setOnClickListener(null);
        }
        else if ("3".equals(entity.getStatus())) { //成绩
            // Status "3": fixed texts 赛事未开奖 and 等待开奖, with no gift icon and a non-clickable state
            // area.
            tv_name.setText(entity.getTitle());
            tv_tag.setBackgroundResource(R.drawable.bg_saishi_record_blue);
            tv_tag.setText("成绩");
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_3eadd0));
            tv_tag_one.setText("赛事未开奖");
            tv_tag_two.setVisibility(View.GONE);
            iv_gift.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("等待开奖");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.color_ff9600));
            linear_state.setOnClickListener(null);
        }
        else if ("4".equals(entity.getStatus())) { //成绩
            // Status "4": each tag line passes its count to StringUtils.highlightKeyword as the
            // keyword, with its own color; for right = 3 the first line is built from "正确 3" with
            // "3" as the keyword.
            tv_name.setText(entity.getTitle());
            tv_tag.setBackgroundResource(R.drawable.bg_saishi_record_blue);
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_3eadd0));
            tv_tag.setText("成绩");
            String str_right = "正确 " + entity.getRight();
            String str_wrong = "错误 " + entity.getWrong();
            tv_tag_one.setText(StringUtils.highlightKeyword(str_right, entity.getRight(), mContext.getResources().getColor(R.color.color_d50203)));
            tv_tag_two.setVisibility(View.VISIBLE);
            tv_tag_two.setText(StringUtils.highlightKeyword(str_wrong, entity.getWrong(), mContext.getResources().getColor(R.color.color_24cc87)));

            // A received reward takes priority: the row shows 已领取 in gray and no icon, whatever
            // getPrize returns.
            if ("1".equals(entity.getIfreceive())) { //是否领取奖励
                iv_gift.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("已领取");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.gray_989898));
            } else {
                if ("1".equals(entity.getPrize())) {
                    //Prize 1-中奖 2-未中奖
                    iv_gift.setVisibility(View.VISIBLE);
                    // Prize_type "5" picks icon_get_cash2 when double_user is "1", else
                    // icon_get_cash, and hides the label so the icon alone marks the row.
                    if ("5".equals(entity.getPrize_type())) { //现金领取
                        if ("1".equals(entity.getDouble_user())) {
                            iv_gift.setImageResource(R.mipmap.icon_get_cash2);
                        } else {
                            iv_gift.setImageResource(R.mipmap.icon_get_cash);
                        }
                        tv_state.setVisibility(View.GONE);
                    } else {
                        iv_gift.setImageResource(R.mipmap.img_saishi_gift);
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setText("去领取");
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.blue_24a6cc));
                    }

                } else if ("2".equals(entity.getPrize())) {
                    // Prize "2" shows 领参与奖 without an icon.
                    iv_gift.setVisibility(View.GONE);
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state.setText("领参与奖");
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                } else {
                    // Any other prize value leaves neither icon nor label visible.
                    iv_gift.setVisibility(View.GONE);
                    tv_state.setVisibility(View.GONE);
                }
            }

            // Set for every status "4" row, including received ones and ones with no visible icon
            // or label, so onPrizeClick can fire for any of them.
            linear_state.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (null != listener) {
                        listener.onPrizeClick(entity, holder.getLayoutPosition());
                    }
                }
            });
        }
        else {
            // Any other status only hides the icon and label and clears the state-area click.
            iv_gift.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
            linear_state.setOnClickListener(null);
        }
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for a tap on the row root; onPrizeClick fires only for a state-area tap on
     * a status "4" row.
     */
    public interface RecordClickListener {
        void onItemClick(SaiShiEntity entity, int position);

        void onPrizeClick(SaiShiEntity entity, int position);
    }
}
