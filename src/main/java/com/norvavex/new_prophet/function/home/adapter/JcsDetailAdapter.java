/*
 * Renders each guessing item with its countdown, participant count, pool size, a collapsible
 * summary and one inflated row per answer option. Tapping an option checks login and a prize pool
 * set through setPrizePool, highlights the option and opens one shared InjectMDDialog whose buy
 * callback comes back to this adapter; submitBuy then sends the choice and either posts events on
 * success or reacts to specific error codes. Two maps keyed by item id outlive row recycling: the
 * expanded state, and the data index recorded in each bind that updateDetails uses to swap items
 * in place; setNewData clears both. The selected option's id and views are kept while the dialog
 * shows, so a rebind restores the highlight and dismissal removes it.
 */
package com.norvavex.new_prophet.function.home.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog;
import com.norvavex.new_prophet.function.home.bean.PrizePoolData;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.jcs.bean.JcsDetail;
import com.norvavex.new_prophet.function.jcs.bean.JcsOption;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>@Description: 竞猜列表
 */
public class JcsDetailAdapter extends BaseQuickAdapter<JcsDetail, BaseViewHolder> implements InjectMDDialog.BuyCardListener {
    //////////////////////////
    // 属性
    //////////////////////////

    private InjectMDDialog injectDialog;
    /**
     * Created on first need, when a purchase fails with ERROR_CODE_D, then reused.
     */
    private BuyMdDialog buyMdDialog;
    // 答案按钮 - 背景布局
    private LinearLayout selectedLayout;
    // 答案按钮 - 文本框
    private TextView selectedTextView;
    // 已选选项的id, 用于判断上次是否选中过同样的选项, 以便其背景设置选中状态
    private String selectedOptionId;
    /**
     * Stays null until setPrizePool is called; while null, option taps do nothing, and once set it
     * supplies the bean price handed to the dialog.
     */
    private PrizePoolData prizePool;

    // 保存展开的竞猜id
    private Map<String, Boolean> expandStates = new LinkedHashMap<>();
    // 竞猜 item id 和列表位置的对应关系
    private Map<String, Integer> positionById = new LinkedHashMap<>();

    /**
     * Call before users can tap options, since onOptionClick returns early without it.
     */
    public void setPrizePool(PrizePoolData prizePool) {
        this.prizePool = prizePool;
    }

    //////////////////////////
    // 重载
    //////////////////////////

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JcsDetail jcsDetail) {
        bindDetail(baseViewHolder, jcsDetail);
    }

    public JcsDetailAdapter(int layoutResId, @Nullable List<JcsDetail> data) {
        super(layoutResId, data);
    }

    /**
     * 置index位置的item值
     *
     * @param lists
     */
    public void updateDetails(List<JcsDetail> lists) {
        // A null list is ignored, and items whose id has not been bound yet are skipped, because
        // positionById is only filled in bindDetail.
        if (lists != null) {
            for (JcsDetail index : lists) {
                if (positionById.containsKey(index.getId())) {
                    // The stored index is the layout position minus one, so an item last bound at
                    // layout position 3 replaces getData() element 2.
                    getData().set(positionById.get(index.getId()), index);
                    // A full refresh is requested once for each matched item, not once for the
                    // whole list.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 设置新的数据
     *
     * @param data
     */
    @Override
    public void setNewData(@Nullable List<JcsDetail> data) {
        // The maps are cleared after the new list is set, so old ids neither keep an expanded
        // state nor point at stale indices.
        super.setNewData(data);
        expandStates.clear();
        positionById.clear();
    }

    /**
     * 添加数据
     *
     * @param newData
     */
    @Override
    public void addData(@NonNull Collection<? extends JcsDetail> newData) {
        // Only delegates; the maps are kept, and added items get their index entries when first
        // bound.
        super.addData(newData);
    }

    /**
     * 绑定数据
     *
     * @param baseViewHolder
     */
    protected void bindDetail(BaseViewHolder baseViewHolder, final JcsDetail detail) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);            // 头图标
        TextView tvEndTime = baseViewHolder.getView(R.id.tv_end_time);        // 结束时间
        TextView tvJoinNum = baseViewHolder.getView(R.id.tv_join_num);        // 参与人数
        TextView tvJcNd = baseViewHolder.getView(R.id.tv_jc_md);              // 参与魔豆
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);             // 题目
        final ImageView ivExpand = baseViewHolder.getView(R.id.iv_expand);    // 展开或收缩按钮
        LinearLayout linearContent = baseViewHolder.getView(R.id.linear_content);    // 简介
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);         // 简介
        TextView tvJump = baseViewHolder.getView(R.id.tv_jump);              // 跳转
        final LinearLayout linearOption = baseViewHolder.getView(R.id.linear_option);         // 选项

        Picasso.get().load(detail.getImgUrl()).into(ivPhoto);
        // The countdown arrives as seconds and is turned into milliseconds, e.g. "3725" gives
        // 3725000 ms, shown as "01:02:05"; zero or a negative value shows 00:00:00.
        long countDown = StringUtils.toLong(detail.getCountDown()) * 1000L;
        if (countDown <= 0) {
            tvEndTime.setText(String.format(mContext.getResources().getString(R.string.jcs_end_time), "00:00:00"));
        } else {
            tvEndTime.setText(String.format(mContext.getResources().getString(R.string.jcs_end_time), formatCountdown(countDown)));
        }
        tvJoinNum.setText(String.format(mContext.getResources().getString(R.string.jcs_join_num), detail.getJoin_people()));
        tvJcNd.setText(detail.getPool_now() + " 魔豆");
        tvTitle.setText(detail.getTitle());
        tvContent.setText(detail.getSummery());
        // The link row is shown only when a link title exists; a click still does nothing if the
        // URL itself is empty.
        if (!TextUtils.isEmpty(detail.getSumm_url_title())) {
            tvJump.setText(detail.getSumm_url_title());
            tvJump.setVisibility(View.VISIBLE);
        } else {
            tvJump.setVisibility(View.GONE);
        }
        // A missing entry counts as collapsed; the null check also avoids unboxing a null Boolean.
        if (expandStates.get(detail.getId()) != null && expandStates.get(detail.getId())) { //展开状态
            updateExpandState(true, ivExpand, linearContent);
        } else {    // 默认关闭状态
            updateExpandState(false, ivExpand, linearContent);
        }

        // option
        linearOption.removeAllViews();
        // Option rows are rebuilt on every bind after the container was emptied, so a recycled row
        // never keeps another item's options.
        final List<JcsOption> options = detail.getOptions();
        if (options != null && options.size() > 0) {
            for (final JcsOption index : options) {
                addOptionView(linearOption, detail, index);
            }
        }

        // 展开
        ivExpand.setOnClickListener(v -> JcsDetailAdapter.this.onExpandClick(detail, ivExpand, linearContent, v));
        // 跳转
        tvJump.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the in-app web page with the link title as its heading, only when a URL is
                // present.
                if (!TextUtils.isEmpty(detail.getSumm_url())) {
                    GeneralWebViewActivity.startAction(mContext, detail.getSumm_url(), detail.getSumm_url_title(), "");
                }
            }
        });
        // Recorded at the end of every bind, so the mapping follows the item's latest binding
        // position.
        positionById.put(detail.getId(), baseViewHolder.getLayoutPosition() - 1);
    }

    /**
     * <p/>点击事件
     *
     * @param detail      竞猜对象
     * @param ivExpand    按钮
     * @param linearContent 布局
     * @param v
     */
    void onExpandClick(JcsDetail detail, ImageView ivExpand, LinearLayout linearContent, View v) {
        // Flips the stored state and updates the views directly, without asking the adapter to
        // rebind.
        if (expandStates.get(detail.getId()) != null && expandStates.get(detail.getId())) {   // 展开状态
            expandStates.put(detail.getId(), false);
            updateExpandState(false, ivExpand, linearContent);
        } else {
            expandStates.put(detail.getId(), true);
            updateExpandState(true, ivExpand, linearContent);
        }
    }

    /**
     * 更新界面
     *
     * @param isExpand    是否需要展开
     * @param ivExpand    按钮
     * @param linearContent 布局
     */
    private void updateExpandState(boolean isExpand, ImageView ivExpand, LinearLayout linearContent) {
        // Expanded means wrap-content height; collapsed squeezes the summary to a 4dp strip rather
        // than removing it from the layout.
        if (isExpand) {
            ivExpand.setImageResource(R.mipmap.icon_jcs_fold);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearContent.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            linearContent.setLayoutParams(params);
        } else {
            ivExpand.setImageResource(R.mipmap.icon_jcs_spread);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearContent.getLayoutParams();
            params.height = ScreenUtils.dpToPx(4);
            linearContent.setLayoutParams(params);
        }
    }

    /**
     * 添加选项
     */
    private void addOptionView(LinearLayout linearOption, final JcsDetail detail, final JcsOption option) {
        // Each option layout is inflated without a parent and then appended to the option
        // container.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_jcs_answer_option, null);
        LinearLayout linearAnswer = (LinearLayout) itemView.findViewById(R.id.linear_answer);
        TextView tvOptionText = (TextView) itemView.findViewById(R.id.tv_option_text);
        ImageView ivState = (ImageView) itemView.findViewById(R.id.iv_state);
        linearOption.addView(itemView);

        tvOptionText.setText(option.getName());
        // Only a hot flag of "1" shows the hot icon; INVISIBLE keeps the icon's space, so option
        // text stays aligned either way.
        if ("1".equals(option.getHot())) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.icon_jcs_hot);
        } else {
            ivState.setVisibility(View.INVISIBLE);
        }

        // 弹窗仍在显示时, 恢复已选选项的选中状态
        if (injectDialog == null || !injectDialog.isShowing() || !option.getId().equals(selectedOptionId)) {
        } else {
            // While the dialog is still open for this option, the freshly inflated views become
            // the selection, so dismissal resets the visible row rather than a detached one.
            selectedLayout = linearAnswer;
            selectedTextView = tvOptionText;
            tvOptionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
            linearAnswer.setBackgroundResource(R.drawable.bg_option_selected);
        }
        // 设置点击事件
        linearAnswer.setTag(option);
        // The option is also stored as the view tag, and onOptionClick reads its id and name back
        // from that tag.
        linearAnswer.setOnClickListener(v -> JcsDetailAdapter.this.onOptionClick(linearAnswer, tvOptionText, option, detail, v));
    }

    /**
     * 按钮点击事件
     *
     * @param linearAnswer
     * @param tvOptionText
     * @param option
     * @param detail
     * @param v
     */
    void onOptionClick(LinearLayout linearAnswer, TextView tvOptionText, JcsOption option, JcsDetail detail, View v) {
        // When not logged in, the helper redirects and the tap stops here with no highlight.
        if (!LoginUtils.checkLoginAndRedirect(mContext)) {
            return; // 没有登录
        }
        // Without a prize pool there is no price to show, so the tap is ignored.
        if (prizePool == null) {
            return;
        }
        // The tapped views are remembered so onDialogDismiss can restore their normal look.
        selectedLayout = linearAnswer;
        selectedTextView = tvOptionText;

        tvOptionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
        linearAnswer.setBackgroundResource(R.drawable.bg_option_selected);
        // The option id lets addOptionView restore the highlight if the list rebinds while the
        // dialog is open.
        selectedOptionId = option.getId();

        // One dialog instance serves every item and option; only its data is replaced on each tap.
        if (injectDialog == null) {
            injectDialog = new InjectMDDialog(mContext);
        }
        JcsOption tag = (JcsOption) v.getTag();
        // Passes the item id, the option id and name, the bean price from the prize pool and the
        // user's current bean balance.
        injectDialog.setData(detail.getId(), tag.getId(), tag.getName(), prizePool.getMbean_price(), UserSession.getInstance().getUserInfo().getMbean());
        injectDialog.show();
        // Registered after show, on every tap; the dialog's buy callback reaches this adapter's
        // buy method.
        injectDialog.setBuyCardListener(this);
        injectDialog.setOnDismissListener(dialog -> JcsDetailAdapter.this.onDialogDismiss(dialog));
    }

    /**
     * 弹窗关闭后恢复选项状态
     *
     * @param dialog
     */
    void onDialogDismiss(DialogInterface dialog) {
        // Clearing the id first stops later binds from re-highlighting the option.
        selectedOptionId = null;
        // The null checks cover a dismissal that happens before any option was selected.
        if (selectedTextView != null)
            selectedTextView.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        if (selectedLayout != null)
            selectedLayout.setBackgroundResource(R.drawable.bg_option_normal);
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, dropping leftover
     * milliseconds: 3725000 gives hour 1, minute 2, second 5, so "01:02:05"; hours of 100 or more
     * print all their digits, e.g. "100:00:00".
     */
    public static String formatCountdown(long ms) {
        long time = ms;
        long hour = time / (60 * 60 * 1000);
        long min = (time - hour * (60 * 60 * 1000)) / (60 * 1000);
        long sec = (time - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;

        String hStr = hour < 10 ? "0" + hour : "" + hour;
        String mStr = min < 10 ? "0" + min : "" + min;
        String sStr = sec < 10 ? "0" + sec : "" + sec;
        return hStr + ":" + mStr + ":" + sStr;
    }

    //////////////////////////
    // BuyCardListener
    //////////////////////////
    @Override
    public void buy(String detailId, String optionId, String optionName, String point) {
        // Called by InjectMDDialog with the chosen item, option and amount, and forwards them
        // unchanged.
        submitBuy(detailId, optionId, optionName, point);
    }

    /**
     * 买卡
     *
     * @param detailId
     * @param optionId
     * @param optionName
     * @param point
     */
    private void submitBuy(String detailId, String optionId, String optionName, String point) {
        // The request is subscribed and unsubscribed on the IO scheduler and its results are
        // delivered on the main thread, so the callbacks below may touch views.
        ApiClient.getInstance(1).submitJcsOption(detailId, optionId, optionName, point)
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> entity) {
                        onBuySuccess(entity);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onBuySuccess(BaseRespose<ResponseEntity> data) {
                        // The server message may contain <br> tags, which become line breaks for
                        // the toast.
                        ToastUtils.showToast(data.data.getMessage().replace("<br>", "\n"));
                        // Three CommonEvent codes are posted on the default EventBus so other
                        // screens can react to the completed purchase.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100086));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100070));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100080));

                    }

                    @Override
                    protected void _onError(String msgNo, String message) {
                        // The base handling runs first, before the code-specific reactions below.
                        super._onError(msgNo, message);
                        // For ERROR_CODE_D a purchase dialog opens, whose buy button starts
                        // BuyMdActivity and whose exit button does nothing.
                        if (ServerUrls.ERROR_CODE_D.equals(msgNo)) {
                            if (buyMdDialog == null) {
                                buyMdDialog = new BuyMdDialog(JcsDetailAdapter.this.mContext);
                            }
                            buyMdDialog.show();
                            buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                                @Override
                                public void exit() {

                                }

                                @Override
                                public void buy() {
                                    JcsDetailAdapter.this.mContext.startActivity(new Intent(JcsDetailAdapter.this.mContext, BuyMdActivity.class));
                                }
                            });
                        } else if (ServerUrls.ERROR_CODE_F.equals(msgNo) || ServerUrls.ERROR_CODE_G.equals(msgNo)) {
                            // ERROR_CODE_F and ERROR_CODE_G both post the same event code; any
                            // other error code gets only the base handling.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100084));
                        }

                    }
                });
    }
}
