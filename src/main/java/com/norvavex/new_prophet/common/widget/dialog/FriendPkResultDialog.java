/*
 * Shows the result of a two-player question round as a modal dialog that has two pages: the answer
 * options and both players' statistics. setData fills the header image, the button row, the reward
 * notice, the option rows and the statistics page, and it always resets the dialog to the options
 * page. Clicking the relative_pk_info area swaps between the pages with slide animations. While
 * any animation runs, the isManage flag blocks every click. The share, back-to-room and home
 * buttons report to a DialogListener, and the last two also dismiss the dialog.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerResultEntity;

import java.util.List;

/**
 * <p>
 * Description  :    PA100 - 双人pk 结果弹窗.
 * <p>
 * 包含选项和双方结果数据
 * </p>
 */

public class FriendPkResultDialog extends Dialog implements Animation.AnimationListener {

    @BindView(R.id.iv_head_text)
    ImageView ivHeadText;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.relative_pk_info)
    RelativeLayout relativePkInfo;
    @BindView(R.id.tv_switch_data)
    TextView tvSwitchData;
    @BindView(R.id.linear_option)
    LinearLayout linearOption;
    @BindView(R.id.linear_info)
    LinearLayout linearInfo;
    @BindView(R.id.linear_share_md)
    LinearLayout linearShareMd;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_share_md)
    TextView tvShareMd;
    @BindView(R.id.tv_back_room_one)
    TextView tvBackRoomOne;
    @BindView(R.id.view_mid_one)
    View viewMidOne;
    @BindView(R.id.tv_back_room_two)
    TextView tvBackRoomTwo;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.view_mid_two)
    View viewMidTwo;

    /**
     * True while the options page is showing. Each page toggle flips it and setData sets it back
     * to true.
     */
    private boolean showOption = true;//标记是否显示的是选项内容
    /**
     * Click gate: onAnimationStart sets it false and onAnimationEnd sets it true, so clicks are
     * ignored while a page slide runs.
     */
    private boolean isManage = true;

    /**
     * Receives the button actions. It may stay null, in which case the buttons only dismiss or do
     * nothing.
     */
    private DialogListener dialogListener;
    /**
     * Loaded by initAnim, cancelled and nulled on detach, and reloaded on the next attach.
     */
    private Animation fromLeftAnim, fromRightAnim, outLeftAnim, outRightAnim;

    public FriendPkResultDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * Wraps its content and centres itself. Back and outside touches cannot close it, so the
     * buttons are the only exit. setContentView must come before ButterKnife.bind(this), because
     * binding searches the dialog's content views.
     */
    public FriendPkResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_pk_result, null);
        setContentView(view);
        ButterKnife.bind(this);
        initAnim();
    }

    /**
     * 设置数据显示
     */
    public void setData(String StrType, AnswerResultEntity answerEntity, List<AnswerEntity> list) {
        // Resetting the page state here means a reused dialog always opens on the options page
        // with the matching label.
        showOption = true;
        isManage = true;
        linearOption.setVisibility(View.VISIBLE);
        linearInfo.setVisibility(View.GONE);
        tvSwitchData.setText("查看对战数据 >");

        if (linearOption != null) {
            linearOption.removeAllViews();
        }
        // Type "1" shows only the first back-to-room button and the home button, without the share
        // row. Any other value shows the share row, the second back-to-room button, the home
        // button and the second divider.
        if ("1".equals(StrType)) {
            //我主动答错或超时(相对于编码而言，是别人，对于用户而言是本人)
            tvBackRoomOne.setVisibility(View.VISIBLE);
            linearShareMd.setVisibility(View.GONE);
            viewMidOne.setVisibility(View.GONE);
            tvBackRoomTwo.setVisibility(View.GONE);
            tvBackHome.setVisibility(View.VISIBLE);
            viewMidTwo.setVisibility(View.GONE);
            // Calling equals on the literal means a null type falls through to the wrong-answer
            // icon.
            if ("outtime".equals(answerEntity.getType())) {
                ivHeadText.setImageResource(R.mipmap.icon_pk_my_timeover);
            } else {
                ivHeadText.setImageResource(R.mipmap.icon_pk_my_wrong);
            }
        } else {
            tvBackRoomOne.setVisibility(View.GONE);
            linearShareMd.setVisibility(View.VISIBLE);
            viewMidOne.setVisibility(View.GONE);
            tvBackRoomTwo.setVisibility(View.VISIBLE);
            tvBackHome.setVisibility(View.VISIBLE);
            viewMidTwo.setVisibility(View.VISIBLE);
            if ("outtime".equals(answerEntity.getType())) {
                ivHeadText.setImageResource(R.mipmap.icon_pk_friend_no_answer);
            } else {
                ivHeadText.setImageResource(R.mipmap.icon_pk_friend_wrong);
            }
            tvShare.setText("炫耀一下");
            if (answerEntity != null) {
                // The share amount is placed into the pa100_share_md format. The text "+" plus
                // that amount is then highlighted in red; for example, share_mbean "5" highlights
                // "+5".
                String text3 = String.format(getContext().getResources().getString(R.string.pa100_share_md), answerEntity.getShare_mbean());
                tvShareMd.setText(StringUtils.highlightKeyword(text3, "+" + answerEntity.getShare_mbean(), getContext().getResources().getColor(R.color.red_db2a2a)));
            }
        }
        //其他提示信息
        if (StringUtils.toDouble(answerEntity.getMbean()) > 0) {
            String text4 = String.format(getContext().getResources().getString(R.string.first_friend_pk_md), "+" + answerEntity.getMbean());
            tvNotice.setText(StringUtils.highlightKeyword(text4, "+" + answerEntity.getMbean(), getContext().getResources().getColor(R.color.red_db2a2a)));
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        //选项信息
        if (list != null && list.size() > 0) {
            for (AnswerEntity entity : list) {
                this.addOption(entity, answerEntity);
            }
        }
        //双人 数据展示
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_pk_info, null);
        ImageView my_head = (ImageView) infoView.findViewById(R.id.iv_my_head);
        TextView my_name = (TextView) infoView.findViewById(R.id.tv_my_name);
        TextView my_right = (TextView) infoView.findViewById(R.id.tv_my_right);
        TextView my_over = (TextView) infoView.findViewById(R.id.tv_my_over);
        TextView my_swap = (TextView) infoView.findViewById(R.id.tv_my_swap);
        ImageView friend_head = (ImageView) infoView.findViewById(R.id.iv_friend_head);
        TextView friend_name = (TextView) infoView.findViewById(R.id.tv_friend_name);
        TextView friend_right = (TextView) infoView.findViewById(R.id.tv_friend_right);
        TextView friend_over = (TextView) infoView.findViewById(R.id.tv_friend_over);
        TextView friend_swap = (TextView) infoView.findViewById(R.id.tv_friend_swap);

        AnswerResultEntity.MyResultBean my_resultBean = answerEntity.getMy_result();
        AnswerResultEntity.FriendResultBean friend_resultBean = answerEntity.getFriend_result();
        if (my_resultBean != null) {
            PicassoUtil.getSingleton().with(getContext(), my_resultBean.getAvatar(), R.mipmap.icon_pk_head_default, my_head);
            my_name.setText(my_resultBean.getName());
            my_right.setText(my_resultBean.getRight());
            my_over.setText(my_resultBean.getPass());
            my_swap.setText(my_resultBean.getSwap());
        }
        if (friend_resultBean != null) {
            PicassoUtil.getSingleton().with(getContext(), friend_resultBean.getAvatar(), R.mipmap.icon_pk_head_default, friend_head);
            friend_name.setText(friend_resultBean.getName());
            friend_right.setText(friend_resultBean.getRight());
            friend_over.setText(friend_resultBean.getPass());
            friend_swap.setText(friend_resultBean.getSwap());
        }
        // Layout params are set in code because inflating with a null root drops the XML root's
        // params.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoView.setLayoutParams(linearLayout);
        linearInfo.removeAllViews();
        linearInfo.addView(infoView);
    }

    /**
     * 添加选项
     */
    private void addOption(AnswerEntity entity, AnswerResultEntity answer) {
        // A null entity or result adds no row. entity.getNum() must not be null, because it is
        // compared with equals.
        if (entity != null && answer != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_answer_option, null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_root);
            TextView option = (TextView) view.findViewById(R.id.tv_option_text);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_state);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives every row a 15dp top gap, converted to pixels. Without an explicit params
            // object, the null-root inflate would lose the row's sizing.
            linearLayoutParams.topMargin = ScreenUtils.dpToPx(15.0F);
            view.setLayoutParams(linearLayoutParams);
            linearOption.addView(view);
            option.setText(entity.getName());
            // The correct option is always styled as right, whether chosen or not, and a chosen
            // incorrect option is styled as wrong. For example, with answer "B" and choice "A", A
            // gets the wrong style, B the right style, and the rest are plain with the icon
            // hidden.
            if (entity.getNum().equals(answer.getChoose_answer())) {
                //选项 = 选择答案
                if (entity.getNum().equals(answer.getAnswer())) {
                    //选择正确
                    linearLayout.setBackgroundResource(R.drawable.bg_option_right);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.mipmap.icon_option_select_right);
                    option.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));

                } else {
                    //选择错误
                    linearLayout.setBackgroundResource(R.drawable.bg_option_wrong);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.mipmap.icon_option_select_wrong);
                    option.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
                }
            } else {
                //未选该项
                if (entity.getNum().equals(answer.getAnswer())) {
                    linearLayout.setBackgroundResource(R.drawable.bg_option_right);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.mipmap.icon_option_select_right);
                    option.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_option_normal);
                    icon.setVisibility(View.GONE);
                    option.setTextColor(getContext().getResources().getColor(R.color.black_333333));
                }
            }
        }
    }

    /**
     * Every branch is skipped while isManage is false, including the dismissing buttons.
     */
    @OnClick({R.id.tv_share, R.id.relative_pk_info, R.id.tv_back_room_one, R.id.tv_back_room_two, R.id.tv_back_home})
    public void click(View view) {
        if (isManage) {
            switch (view.getId()) {
                // Toggles between the pages: it swaps their visibility, sets the toggle label,
                // starts the matching slide-in and slide-out pair and flips showOption.
                case R.id.relative_pk_info:
                    if (showOption) {
                        linearOption.setVisibility(View.GONE);
                        linearInfo.setVisibility(View.VISIBLE);
                        tvSwitchData.setText("< 上一页");
                        linearOption.startAnimation(outLeftAnim);
                        linearInfo.startAnimation(fromRightAnim);
                        showOption = false;
                    } else {
                        linearOption.setVisibility(View.VISIBLE);
                        linearInfo.setVisibility(View.GONE);
                        tvSwitchData.setText("查看对战数据 >");
                        linearOption.startAnimation(fromLeftAnim);
                        linearInfo.startAnimation(outRightAnim);
                        showOption = true;
                    }
                    break;
                case R.id.tv_share:
                    if (dialogListener != null) {
                        dialogListener.share();
                    }
                    break;
                // Both back-to-room buttons act the same. The dialog is dismissed before the
                // listener runs.
                case R.id.tv_back_room_one:
                case R.id.tv_back_room_two:
                    dismiss();
                    if (dialogListener != null) {
                        dialogListener.backRoom();
                    }
                    break;
                case R.id.tv_back_home:
                    dismiss();
                    if (dialogListener != null) {
                        dialogListener.exit();
                    }
                    break;
            }
        }
    }

    /**
     * All four animations report to this dialog, and those callbacks drive the isManage click
     * gate.
     */
    private void initAnim() {
        fromLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_left);
        fromRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_right);
        outLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.out_from_left);
        outRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.out_from_right);
        fromLeftAnim.setAnimationListener(this);
        fromRightAnim.setAnimationListener(this);
        outLeftAnim.setAnimationListener(this);
        outRightAnim.setAnimationListener(this);
    }

    /**
     * fromLeftAnim stands in for all four animations, since detach nulls them together. A dialog
     * shown again after being detached gets fresh animations here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fromLeftAnim == null) {
            initAnim();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fromLeftAnim != null) {
            fromLeftAnim.cancel();
            fromLeftAnim = null;
        }
        if (fromRightAnim != null) {
            fromRightAnim.cancel();
            fromRightAnim = null;
        }
        if (outLeftAnim != null) {
            outLeftAnim.cancel();
            outLeftAnim = null;
        }
        if (outRightAnim != null) {
            outRightAnim.cancel();
            outRightAnim = null;
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Callbacks for the dialog's three buttons. backRoom and exit are called after the dialog is
     * dismissed; share is called without dismissing.
     */
    public interface DialogListener {
        void backRoom();

        void exit();

        void share();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isManage = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isManage = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
