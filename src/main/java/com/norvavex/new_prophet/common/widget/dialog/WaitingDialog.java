package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvavex.new_prophet.R;

/**
 * The loading dialog LoadingDialog shows while a request runs: a spinner, with the message under
 * it when there is one.
 */
public class WaitingDialog extends Dialog {

    private final TextView tvMessage;

    public WaitingDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_waiting);
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.tv_message);
    }

    public void setData(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
