/*
 * Dialog that shows a server captcha image, takes the typed code and reports it together with the
 * captcha's captk through CaptchaDialogListener. Views are bound in onCreate, and the image is
 * drawn whenever both a bean and the image view exist, so setCaptchaBean may be called before or
 * after the dialog is shown. Refresh only asks the listener; a new bean must come back through
 * setCaptchaBean. Cancel and dismiss clear the typed code.
 */
package com.norvavex.new_prophet.function.other.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;

public class CaptchaDialog extends Dialog {
    private int themeId;
    private ImageView captchaImage;
    private ImageView refreshButton;
    private EditText codeInput;
    private String title;
    private CharSequence tipText;
    private String placeholder = "...";
    private String cancelText;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * Optional; with none set, refresh and confirm taps do nothing.
     */
    private CaptchaDialogListener listener;
    /**
     * Last bean given to setCaptchaBean; confirm is ignored until one is set.
     */
    private VCodeBean captchaBean;


    public interface CaptchaDialogListener {
        void onRefresh();

        void onConfirm(String code, String captk);
    }

    public void setListener(CaptchaDialogListener listener) {
        this.listener = listener;
    }


    public CaptchaDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public CaptchaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        }
        initViews();

    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.vcode_et_input);
        captchaImage = (ImageView) findViewById(R.id.vcode_iv_vcode);
        refreshButton = (ImageView) findViewById(R.id.vcode_iv_refresh);
        refreshButton.setOnClickListener(RefreshClickListener.create(this));
        cancelView = (TextView) findViewById(R.id.dialog_cancle);
        confirmView = (TextView) findViewById(R.id.dialog_confirm);
        confirmView.setText("提交");
        confirmView.setOnClickListener(ConfirmClickListener.create(this));
        // Uses 取消 when cancelText is empty.
        cancelView.setText(ObjectUtils.defaultIfEmpty(cancelText, "取消"));
        cancelView.setOnClickListener(CancelClickListener.create(this));

        // Draws a bean that arrived before the dialog was created, when captchaImage was still
        // null.
        showCaptcha();
    }

    void onRefreshClick(View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void onConfirmClick(View view) {
        if (listener != null) {
            // No captcha yet means no captk to send, so the tap is ignored without any message.
            if (captchaBean == null) {
                return;
            }
            // Empty input shows a toast instead of calling the listener; the dialog stays open
            // either way.
            if (!ObjectUtils.isEmpty(codeInput.getText())) {
                listener.onConfirm(codeInput.getText().toString(), captchaBean.getCaptk());
            } else {
                ToastUtils.showToast(getContext(), "验证码不能为空");
            }
        }
    }

    void onCancelClick(View view) {
        dismiss();
    }

    @NonNull
    private SpannableBuilder buildStyledText(CharSequence tipText, String phoneNumber) {
        SpannableBuilder builder = new SpannableBuilder(tipText);
        builder.appendWithSpan(phoneNumber, CaptchaSpanProvider.create(this));
        return builder;
    }

    Object createForegroundSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_db2a2a));
    }

    @Override
    public void dismiss() {
        // Clearing the input means a reopened dialog starts blank; this runs before super.dismiss
        // and expects onCreate to have bound codeInput.
        codeInput.setText("");
        super.dismiss();
    }

    public void setCaptchaBean(VCodeBean bean) {
        captchaBean = bean;
        // Redraws at once if the views exist; otherwise initViews draws it later.
        showCaptcha();
    }

    private void showCaptcha() {
        // Needs a bean, a bound image view and non-empty Base64 text; otherwise the previous image
        // stays.
        if (captchaBean != null && captchaImage != null && !ObjectUtils.isEmpty((CharSequence) captchaBean.getCaptcha())) {
            Bitmap bitmap;
            byte[] decode = Base64.decode(captchaBean.getCaptcha(), Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, which leaves the image view
            // empty.
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            captchaImage.setImageBitmap(bitmap);
        }
    }
}
