/*
 * Modal, centered dialog shown at the last answer step that offers three choices: continue, leave
 * for now, or take the money and end. The views are inflated and bound in the constructor, so
 * setData can fill them before show. setData builds styled two-line labels from a QuesitionEntity
 * and disables continuing once the current stage equals the last open stage. Each button dismisses
 * the dialog and then calls the matching DialogListener method, if one is set.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.QuesitionEntity;

/**
 * @描述: 选择继续闯关、暂时离开或领钱结束的dialog
 */
public class LastAnswerResultDialog extends Dialog {
    @BindView(R.id.tv_right_pass_num)
    TextView tvRightPassNum;//答对的题目数量
    @BindView(R.id.tv_notice)
    TextView tvNotice;//提示文案
    @BindView(R.id.tv_continue)
    TextView tvContinue;//继续闯关
    @BindView(R.id.tv_exit)
    TextView tvExit;//暂时离开
    @BindView(R.id.tv_end)
    TextView tvEnd;//领钱结束
    private QuesitionEntity quesitionEntity;
    private DialogListener dialogListener;

    /**
     * Every branch dismisses first and then notifies, so a listener that opens another screen
     * finds this dialog already closing. With no listener set, a tap only dismisses.
     */
    @OnClick({R.id.tv_end, R.id.tv_continue, R.id.tv_exit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.lastEnd();
                }
                break;
            case R.id.tv_continue:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.lastAnswer();
                }
                break;
            case R.id.tv_exit:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.lastExit();
                }
                break;
        }
    }

    public LastAnswerResultDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * Back and outside taps are both disabled, so the dialog can only be closed through one of its
     * three buttons.
     */
    public LastAnswerResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_last_answer_result, null));
        // Binding happens here rather than in onCreate, so the fields are usable as soon as the
        // object exists.
        ButterKnife.bind(this);
    }


    /**
     * data must be non-null, and the dialog must already be constructed, which the constructor
     * ensures by binding.
     */
    public void setData(final QuesitionEntity data) {
        this.quesitionEntity = data;
        tvRightPassNum.setText(data.getCurrent_stage());

        String noticeStr = "您可以暂时离开，闯关进度将会保留，" + "\n" + "等待您之后进来时再做选择";
        tvNotice.setText(noticeStr);
        // When the current stage equals the last stage there is no next stage to play, so continue
        // is disabled and shows the limit instead. For example, if both stages are 10, the label
        // reads 目前只开放10关.
        if (!data.getCurrent_stage().equals(data.getStage_last())) {
            String str = data.getNext_cash() + "元";
            SpannableStringBuilder sbRight = StringUtils.highlightKeyword("继续闯关" + "\n" + "下关奖金:" + str,
                    "继续闯关", getContext().getResources().getColor(R.color.color_30afff));
            // The size and bold spans cover only the first-line heading, from 0 to its length of
            // 4, leaving the prize line after the newline in normal style.
            sbRight.setSpan(new RelativeSizeSpan(1.28f), 0, "继续闯关".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sbRight.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "继续闯关".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContinue.setText(sbRight);
            tvContinue.setEnabled(true);
        } else {
            tvContinue.setText("目前只开放" + data.getStage_last() + "关");
            tvContinue.setEnabled(false);
        }
        String content = "暂时离开" + "\n" + "闯关进度保留";

        SpannableStringBuilder sbLeft = StringUtils.highlightKeyword(content, "暂时离开",
                getContext().getResources().getColor(R.color.color_30afff));
        sbLeft.setSpan(new RelativeSizeSpan(1.28f), 0, "暂时离开".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sbLeft.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "暂时离开".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvExit.setText(sbLeft);


        // The end button always shows the current prize, whatever the stage comparison decided.
        String str = data.getCurrent_cash() + "元";
        SpannableStringBuilder sbRight = StringUtils.highlightKeyword("领钱结束" + "\n" + "当前奖金:" + str,
                "领钱结束", getContext().getResources().getColor(R.color.color_30afff));
        sbRight.setSpan(new RelativeSizeSpan(1.28f), 0, "领钱结束".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sbRight.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, "领钱结束".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEnd.setText(sbRight);

    }


    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void lastAnswer();

        void lastEnd();

        void lastExit();
    }
}
