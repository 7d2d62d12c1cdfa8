/*
 * Shows a centred dialog with a title, a message and two buttons, and reports which button was
 * pressed through DialogListener. The dialog cannot be cancelled. The constructor sizes the
 * window, inflates the layout, binds the views through the generated binder and wires both
 * buttons. setData can replace any of the four texts. setDialogListener supplies the callback
 * target, and it only has to run before a button is clicked.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;

/**
 * 输了弹框
 */
public class PkRoomLoseDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Stays null until setDialogListener is called; until then a click only closes the dialog.
     */
    private DialogListener dialogListener;
    public PkRoomLoseDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public PkRoomLoseDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window mwindow = this.getWindow();
        mwindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mwindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // With both flags off, neither the back key nor a touch outside closes the dialog, so the
        // two buttons are the only way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pkroom_lose, null);
        this.setContentView(view);
        // Must come after setContentView, because the binder looks the views up in the dialog's
        // content, and the click wiring below needs the bound fields to be non-null.
        ButterKnife.bind(this);

        //取消按钮
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Dismiss runs before the callback, so the dialog closes even when no listener is
                // set; cancel maps to toHome and the other button to createRoom.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.toHome();
                }
            }
        });
        //确定按钮
        btnSure.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.createRoom();
                }
            }
        });
    }

    /**
     * Each null or empty argument leaves the layout's own text in place; for example,
     * setData(null, "msg", "", null) changes only the content line.
     */
    public void setData(String title, String content, String cancelBtnStr, String sureBtnStr) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(cancelBtnStr)) {
            btnCancel.setText(cancelBtnStr);
        }

        if (!TextUtils.isEmpty(sureBtnStr)) {
            btnSure.setText(sureBtnStr);
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void createRoom();

        void toHome();
    }
}
