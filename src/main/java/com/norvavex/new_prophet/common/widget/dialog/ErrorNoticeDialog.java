/*
 * A centered, wrap-content dialog that shows an error notice with refresh and home buttons. The
 * constructor inflates the layout, binds the views through ButterKnife, and blocks the back key
 * and outside taps, so only the buttons close the dialog. Each button dismisses the dialog first
 * and then calls the RefreshListener's refresh or exit. setData sets the notice text.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;

public class ErrorNoticeDialog extends Dialog {
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.linear_root)
    LinearLayout linearRoot;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    /**
     * Optional. While it is null, both buttons only dismiss the dialog.
     */
    private RefreshListener refreshListener;

    public ErrorNoticeDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public ErrorNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        //此处可以设置dialog显示的view
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_error, null);
        setContentView(view);
        // Must follow setContentView, because the binder searches the dialog's content for the
        // four required views.
        ButterKnife.bind(this);
        // The back key and outside taps are ignored, so only the two buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnRefresh.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed. The debounce keeps a quick double tap from firing the callback
                // twice.
                ErrorNoticeDialog.this.dismiss();
                if (null != refreshListener) {
                    refreshListener.refresh();
                }
            }
        });
        btnHome.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // Home closes the dialog the same way but calls exit instead of refresh.
                ErrorNoticeDialog.this.dismiss();
                if (null != refreshListener) {
                    refreshListener.exit();
                }
            }
        });
    }

    public void setData(String notice) {
        tvNotice.setText(notice);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void refresh();
        void exit();
    }
}
