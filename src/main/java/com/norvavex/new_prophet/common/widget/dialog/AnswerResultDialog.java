/*
 * Shows the outcome of one answered stage question in a centered dialog that cannot be cancelled.
 * The constructor sizes the window, inflates the layout and binds the views, so setData can only
 * run after construction. setData picks one of three views (timed out, correct, wrong) from the
 * result, fills the header, notice and option rows, and shows either the continue/exit/end panel
 * or the share/replay panel. addOption styles each option row from the myNum and resultEntity
 * values that setData stores first. Button taps go to click, which dismisses the dialog for every
 * button except share and then forwards to the optional DialogListener.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerResultEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.QuesitionEntity;

import java.util.List;

/**
 * 答题结果界面
 */

public class AnswerResultDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind in the constructor; all of these are set back to null when the
     * bindings are cleared.
     */
    @BindView(R.id.linear_wrong_head)
    LinearLayout linearWrongHead;
    @BindView(R.id.linear_right_head)
    LinearLayout linearRightHead;
    @BindView(R.id.tv_right_pass_num)
    TextView tvRightPassNum;
    @BindView(R.id.tv_wrong_pass_num)
    TextView tvWrongPassNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.linear_option)
    LinearLayout linearOption;
    @BindView(R.id.relative_right_manage)
    RelativeLayout relativeRightManage;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.relative_wrong_manage)
    RelativeLayout relativeWrongManage;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.tv_replay)
    TextView tvReplay;


    /**
     * One handler serves all five bound buttons, told apart by view id. Share leaves the dialog
     * open; the other four dismiss it before notifying the listener. With no listener set, share
     * does nothing and the others only dismiss.
     */
    @OnClick({R.id.tv_replay, R.id.tv_share, R.id.tv_continue, R.id.tv_exit, R.id.tv_end})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                //分享
                if (dialogListener != null) {
                    dialogListener.share();
                }
                break;
            case R.id.tv_replay:
                //重新开始
                dismiss();
                if (dialogListener != null) {
                    dialogListener.replay();
                }
                break;
            case R.id.tv_end:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.end();
                }
                break;
            case R.id.tv_continue:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.answer();
                }
                break;
            case R.id.tv_exit:
                //暂时离开
                dismiss();
                if (dialogListener != null) {
                    dialogListener.exit();
                }
                break;
        }
    }

    /**
     * The option number the player picked, compared against each option's number and against the
     * correct answer. An empty value is shown with the timeout header even when the result type is
     * not "outtime".
     */
    private String myNum;
    private QuesitionEntity quesitionEntity;
    private AnswerResultEntity resultEntity;
    public AnswerResultDialog(@NonNull Context context) {
        // Uses the customDialog style as the theme.
        this(context, R.style.customDialog);
    }

    public AnswerResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        // CENTER places the dialog in the middle of the screen, and WRAP_CONTENT on both sides
        // lets the inflated layout decide its size.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // With both flags off, back presses and taps outside the window do not close the dialog;
        // the buttons that call dismiss in click close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The layout is inflated with no parent and set as content before ButterKnife.bind,
        // because binding looks the views up in the dialog's content and would fail if they were
        // not there yet.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_answer_result, null));
        ButterKnife.bind(this);
    }

    /**
     * Stores its arguments first because addOption reads myNum and resultEntity. Existing option
     * rows are removed so that calling setData again does not stack rows. resultEntity and
     * quesitionEntity must be non-null, and myNum must be non-null when the type is not "outtime".
     */
    public void setData(String myNum, QuesitionEntity quesitionEntity, AnswerResultEntity resultEntity) {
        this.myNum = myNum;
        this.quesitionEntity = quesitionEntity;
        this.resultEntity = resultEntity;
        linearOption.removeAllViews();
        // A timeout result takes this branch whatever myNum holds, showing the timeout header and
        // the share/replay panel.
        if ("outtime".equals(resultEntity.getType())) {//回答超时
            linearRightHead.setVisibility(View.GONE);
            linearWrongHead.setVisibility(View.VISIBLE);
            linearWrongHead.setBackgroundResource(R.mipmap.icon_answer_timeout_title);
            tvWrongPassNum.setText(quesitionEntity.getCurrent_stage());
            // The share reward is formatted into the pa100_share_md string, and the substring "+"
            // followed by the same value is highlighted in red; for example, share_mbean 10
            // highlights "+10" wherever the formatted text contains it.
            String mdNum = String.format(getContext().getResources().getString(R.string.pa100_share_md), quesitionEntity.getShare_mbean());
            tvMdNum.setText(StringUtils.highlightKeyword(mdNum,"+"+quesitionEntity.getShare_mbean(),getContext().getResources().getColor(R.color.red_db2a2a)));
            tvNotice.setText("闯关失败无法获得奖励，请下次继续加油！");
            List<AnswerEntity> options = quesitionEntity.getAnswer();
            if (options != null && options.size() > 0) {
                for (AnswerEntity optionsEntity : options) {
                    addOption(optionsEntity);
                }
            }
            relativeRightManage.setVisibility(View.GONE);
            relativeWrongManage.setVisibility(View.VISIBLE);
        } else {
            // The answer counts as correct only when myNum equals resultEntity's answer exactly,
            // string for string.
            if (myNum.equals(resultEntity.getAnswer())) {
                linearRightHead.setVisibility(View.VISIBLE);
                linearWrongHead.setVisibility(View.GONE);
                tvRightPassNum.setText(quesitionEntity.getCurrent_stage());
                tvNotice.setText("您可以暂时离开，闯关进度将会保留，\n等待您之后进来时再做选择");
                List<AnswerEntity> options = quesitionEntity.getAnswer();
                if (options != null && options.size() > 0) {
                    for (AnswerEntity optionsEntity : options) {
                        addOption(optionsEntity);
                    }
                }
                relativeRightManage.setVisibility(View.VISIBLE);
                relativeWrongManage.setVisibility(View.GONE);
                // Stage values are compared with equals. At the last stage the continue button is
                // disabled and shows the stage limit instead; for example, current and last both
                // "5" give "目前只开放5关".
                if (!quesitionEntity.getCurrent_stage().equals(quesitionEntity.getStage_last())){
                    String nextCash = resultEntity.getNext_cash()+"元";
                    SpannableStringBuilder continueSpan = StringUtils.highlightKeyword("继续闯关\n下关奖金:"+nextCash, "继续闯关",getContext().getResources().getColor(R.color.color_30afff));
                    // Positions 0 to 4 cover the four-character heading "继续闯关", which is enlarged
                    // 1.28 times and bolded while the prize line below stays plain; next_cash 20
                    // gives "继续闯关\n下关奖金:20元".
                    continueSpan.setSpan(new RelativeSizeSpan(1.28f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    continueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvContinue.setText(continueSpan);
                    tvContinue.setEnabled(true);
                }else {
                    tvContinue.setText("目前只开放"+quesitionEntity.getStage_last()+"关");
                    tvContinue.setEnabled(false);
                }
                // Styled like the continue button: the first four characters are the heading, and
                // the text after the newline is the note.
                SpannableStringBuilder tempSpan = StringUtils.highlightKeyword("暂时离开" +"\n"+"闯关进度保留", "暂时离开",getContext().getResources().getColor(R.color.color_30afff));
                tempSpan.setSpan(new RelativeSizeSpan(1.28f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tempSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvExit.setText(tempSpan);
                // The end button reports the prize already earned, taken from current_cash rather
                // than next_cash.
                String endNum = resultEntity.getCurrent_cash()+"元";
                SpannableStringBuilder endSpan = StringUtils.highlightKeyword("领钱结束\n当前奖金:"+endNum,"领钱结束",getContext().getResources().getColor(R.color.color_30afff));
                endSpan.setSpan(new RelativeSizeSpan(1.28f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                endSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvEnd.setText(endSpan);
            } else {
                // A wrong answer uses the same layout as the timeout branch, but the header image
                // depends on whether a choice was made.
                linearRightHead.setVisibility(View.GONE);
                linearWrongHead.setVisibility(View.VISIBLE);
                // An empty myNum means nothing was picked, so the timeout header is used instead
                // of the wrong-answer one.
                if (TextUtils.isEmpty(myNum)) {
                    linearWrongHead.setBackgroundResource(R.mipmap.icon_answer_timeout_title);
                } else {
                    linearWrongHead.setBackgroundResource(R.mipmap.icon_answer_wrong_title);
                }
                tvWrongPassNum.setText(quesitionEntity.getCurrent_stage());
                String mdNum = String.format(getContext().getResources().getString(R.string.pa100_share_md), quesitionEntity.getShare_mbean());
                tvMdNum.setText(StringUtils.highlightKeyword(mdNum,"+"+quesitionEntity.getShare_mbean(),getContext().getResources().getColor(R.color.red_db2a2a)));
                tvNotice.setText("闯关失败无法获得奖励，请下次继续加油！");
                List<AnswerEntity> options = quesitionEntity.getAnswer();
                if (options != null && options.size() > 0) {
                    for (AnswerEntity optionsEntity : options) {
                        addOption(optionsEntity);
                    }
                }
                relativeRightManage.setVisibility(View.GONE);
                relativeWrongManage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates one option row, gives it a top margin from ScreenUtils.dp2px(15.0f) and appends it
     * to linearOption. The correct option is always marked right, whether it was picked or not. A
     * picked wrong option is marked wrong, and every other option gets the plain background, a
     * hidden icon and dark text. For myNum "B" and answer "C", row B is marked wrong, row C right
     * and the rest plain. getNum must be non-null.
     */
    private void addOption(AnswerEntity optionsEntity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_answer_option, null);
        LinearLayout linearRoot = (LinearLayout) view.findViewById(R.id.linear_root);
        TextView tvOptionText = (TextView) view.findViewById(R.id.tv_option_text);
        ImageView ivState = (ImageView) view.findViewById(R.id.iv_state);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dp2px(15.0f);
        view.setLayoutParams(layoutParams);
        linearOption.addView(view);
        tvOptionText.setText(optionsEntity.getName());
        if (optionsEntity.getNum().equals(myNum)) {//我选的
            if (optionsEntity.getNum().equals(resultEntity.getAnswer())) {//选项正确答案
                linearRoot.setBackgroundResource(R.drawable.bg_option_right);
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_option_select_right);
                tvOptionText.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
            } else {
                linearRoot.setBackgroundResource(R.drawable.bg_option_wrong);
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_option_select_wrong);
                tvOptionText.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
            }
        } else {//我没选的
            if (optionsEntity.getNum().equals(resultEntity.getAnswer())) {//选项正确答案
                linearRoot.setBackgroundResource(R.drawable.bg_option_right);
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_option_select_right);
                tvOptionText.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
            } else {
                linearRoot.setBackgroundResource(R.drawable.bg_option_normal);
                ivState.setVisibility(View.GONE);
                tvOptionText.setTextColor(getContext().getResources().getColor(R.color.black_333333));
            }
        }

    }


    /**
     * Optional; while it is null, the buttons still dismiss the dialog but notify nobody.
     */
    private DialogListener dialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Callbacks made from click: share comes from the share button, replay from replay, answer
     * from continue, exit from exit and end from end.
     */
    public interface DialogListener {
        void share();//分享

        void replay();//重新开始
        void answer();//继续答题
        void exit();//离开
        void end();//结束
    }
}
