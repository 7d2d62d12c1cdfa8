/*
 * Shows a centered dialog that cannot be cancelled and offers two buttons, btnExit and
 * btnContinue. The constructor sizes the window, inflates and binds the layout, and then attaches
 * a listener to each button. Each listener dismisses the dialog and then calls the matching
 * DialogListener method, exit or answer, but only if a listener has been set. Back presses and
 * outside taps do nothing, so the user closes the dialog only through these two buttons.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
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

public class CreateExitDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    /**
     * Optional; if it is null, both buttons only dismiss.
     */
    private DialogListener dialogListener;

    public CreateExitDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public CreateExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window wraps its content in both directions, unlike the two commit dialogs, which
        // use full width.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The layout is inflated with a null parent, so layout params declared on its root are
        // dropped and setContentView supplies default ones.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_create_exit, null));
        // Binding must come after setContentView, and the listener setup below relies on the
        // buttons being bound.
        ButterKnife.bind(this);

        btnExit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is dismissed before the callback in both handlers, so exit or answer
                // runs after this dialog has begun closing.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.exit();
                }
            }
        });
        btnContinue.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.answer();
                }
            }
        });
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void exit();

        void answer();
    }
}
