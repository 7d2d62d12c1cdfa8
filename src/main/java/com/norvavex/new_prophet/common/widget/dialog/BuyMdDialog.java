/*
 * Shows a modal prompt with two buttons whose texts can be replaced, and reports the user's choice
 * to a DialogListener. The back key and outside touches do not close it, so the only ways out are
 * the two buttons. Each button dismisses the dialog first and then calls exit or buy. The button
 * listeners are installed in the constructor, so setDialogListener can be called before or after
 * the dialog is shown.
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

public class BuyMdDialog extends Dialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    private DialogListener dialogListener;

    public BuyMdDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public BuyMdDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions wrap the content, unlike the fixed-width dialogs.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // With back press and outside touches ignored, the cancel button is the only path that
        // calls exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_buy_md, null));
        ButterKnife.bind(this);
        // dialogListener is read when the click happens, so a listener set after construction
        // still receives the call.
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.exit();
                }
            }
        });
        btnSure.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.buy();
                }
            }
        });
    }

    /**
     * A null or empty argument keeps the layout's existing text, so a caller can replace only some
     * of the four texts.
     */
    public void setData(String title, String content, String cancel, String sure) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            btnSure.setText(sure);
        }
    }

    public interface DialogListener {
        void exit();

        void buy();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
