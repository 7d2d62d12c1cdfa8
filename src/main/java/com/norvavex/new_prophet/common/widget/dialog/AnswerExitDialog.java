/*
 * Shows a centred confirmation dialog with an optional title, an optional message and up to two
 * buttons, exit and continue. The user cannot dismiss it by pressing back or touching outside.
 * Each button first dismisses the dialog and then calls exit() or answer() on the DialogListener,
 * if one is set. setData sets each text or hides its view when the text is empty. The divider
 * between the buttons shows only when both buttons are visible.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;

public class AnswerExitDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.view_mid_one)
    View viewMidOne;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    /**
     * Read when a button is clicked; if it is null, the buttons only dismiss the dialog.
     */
    private DialogListener dialogListener;

    public AnswerExitDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public AnswerExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        // With cancelling off, the two buttons are the only way this class closes the dialog, so
        // the listener always hears which choice was made.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_answer_exit, null));
        // Must run after setContentView; btnExit and btnContinue are used on the following lines
        // and would be null without this binding.
        ButterKnife.bind(this);
        btnExit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // dismiss is requested before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.exit();
                }
            }
        });
        btnContinue.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.answer();
                }
            }
        });
    }

    public void setData(String title, String content, String exit, String answer) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(exit)) {
            btnExit.setText(exit);
            btnExit.setVisibility(View.VISIBLE);
        } else {
            // Either missing button hides the divider.
            btnExit.setVisibility(View.GONE);
            viewMidOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(answer)) {
            btnContinue.setText(answer);
            btnContinue.setVisibility(View.VISIBLE);
        } else {
            btnContinue.setVisibility(View.GONE);
            viewMidOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(exit) && !TextUtils.isEmpty(answer)) {
            viewMidOne.setVisibility(View.VISIBLE);
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void exit();

        void answer();
    }
}
