/*
 * Shows a full-width confirmation dialog pinned to the bottom of the screen before a question is
 * submitted, and reports the confirm tap to a caller-supplied listener. The constructor inflates
 * the layout, binds the views through ButterKnife, sizes and animates the window, and fills in
 * fixed title, content and button text. Taps on the close icon or the confirm button reach click,
 * which always dismisses the dialog. Only the confirm branch then calls DialogListener.sure, and
 * only when a listener has been set.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;

public class CommitQuestionDialog extends Dialog {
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
     * Optional; while it is null the confirm button only closes the dialog.
     */
    private DialogListener dialogListener;

    public CommitQuestionDialog(@NonNull Context context) {
        this(context, R.style.noShadeDialog);
    }

    public CommitQuestionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_commit_question);
        // This must follow setContentView, because the required views are looked up in the content
        // that was just set; binding earlier would throw.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_translate);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and content height, so together with BOTTOM gravity the dialog lies
        // along the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        linearRoot.setBackgroundResource(R.mipmap.bg_commit_answer_bottom);
        tvTitle.setText("提示");
        // CommitQuestionSuccessDialog uses the same layout and hides these two views, so here they
        // are set visible explicitly.
        ivClose.setVisibility(View.VISIBLE);
        viewTopLine.setVisibility(View.VISIBLE);
        tvContent.setText("请确认题目信息是否有误提交后不可更改");
        btnSure.setText("确认提交");
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @OnClick({R.id.iv_close, R.id.btn_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The dialog is dismissed before the callback, so sure runs after this dialog has
                // begun closing.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.sure();
                }
                break;
            // The close icon only dismisses the dialog, and the listener is not told about it.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface DialogListener {
        void sure();
    }
}
