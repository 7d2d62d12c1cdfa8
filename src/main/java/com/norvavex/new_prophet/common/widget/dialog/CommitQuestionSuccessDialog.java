/*
 * Shows a centered, full-width notice after a question has been submitted. It reuses the layout of
 * CommitQuestionDialog, but with a rounded white background, the close icon and the top line
 * hidden, and its own text. Back presses and outside taps are turned off, so the button is the
 * only control the user has to close it. click dismisses the dialog and, on the button path, calls
 * DialogListener.sure if a listener is set. The iv_close branch stays wired, but the icon is GONE
 * and so cannot be tapped.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;

public class CommitQuestionSuccessDialog extends Dialog {
    @BindView(R.id.linear_root)
    LinearLayout linearRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_top_line)
    View viewTopLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Optional; when it is null the button just dismisses.
     */
    private DialogListener dialogListener;

    public CommitQuestionSuccessDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public CommitQuestionSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_commit_question);
        // Binding must come after setContentView, since the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // With cancellation off, neither back nor a tap outside the window closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        linearRoot.setBackgroundResource(R.drawable.round_white_bg);
        tvTitle.setText("提交成功");
        // GONE also frees the space these views would take in the layout, unlike INVISIBLE.
        ivClose.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        tvContent.setText("感谢您的支持，请等待审核。审核通过后，我们将以邮件的形式发送奖励。");
        btnSure.setText("确定");
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @OnClick({R.id.iv_close, R.id.btn_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The dialog is dismissed before the listener is called.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.sure();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface DialogListener {
        void sure();
    }
}
