/*
 * Shows a centered dialog, 300 dp wide and as tall as its content, with a title, a progress bar
 * and an install button. Callers construct it, then call setMessage to change the title and show
 * or hide the button.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

public class AppInstallDialog extends Dialog {
    private TextView titleView;
    private ProgressBar progressBar;
    private Button installButton;

    /**
     * Uses the app's customDialog theme; all window setup happens in the two-argument constructor.
     */
    public AppInstallDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public AppInstallDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        Window dialog = getWindow();
        dialog.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = dialog.getAttributes();
        layoutParams.width = ScreenUtils.dp2px(300.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // With both flags off, neither the back key nor a tap outside closes the dialog, so it
        // stays open until code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_app_install);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        installButton = (Button) findViewById(R.id.btn_install);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * The message replaces the title on every call; isCompleted true removes the install button
     * from the layout (GONE), and false shows it again.
     */
    public void setMessage(boolean isCompleted, String message) {
        titleView.setText(message);
        installButton.setVisibility(isCompleted ? View.GONE : View.VISIBLE);
    }


}
