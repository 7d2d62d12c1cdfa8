/*
 * Payment dialog with two modes on one layout: choosing between wxpay and alipay with a pay
 * button, and a purchase-success view with a picture and amount. Views are bound in onCreate, so
 * setMoney, setSuccess and click need the dialog created, normally by show, or the fields are
 * still null. onCreate selects wxpay by clicking its row, so payType starts as WXPAY. The pay
 * button passes the chosen type to PayListener and does not dismiss.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;

/**
 * @描述: 支付选择的dialog
 */
public class PayWayDialog extends Dialog {
    /**
     * These values are passed to PayListener.pay to name the chosen method.
     */
    public static final int WXPAY = 1;
    public static final int ALIPAY = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relative_wxpay)
    RelativeLayout relativeWxpay;
    @BindView(R.id.iv_wx_select)
    ImageView ivWxSelect;
    @BindView(R.id.relative_alipay)
    RelativeLayout relativeAlipay;
    @BindView(R.id.iv_ali_select)
    ImageView ivAliSelect;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_md)
    TextView tvMd;

    private PayListener payListener;
    /**
     * Holds 0 until onCreate runs and the default click sets it to WXPAY.
     */
    private int payType;

    /**
     * The two rows act as a radio pair: selecting one sets its selected state and icon, clears the
     * other, and records the matching constant in payType.
     */
    @OnClick({R.id.iv_close, R.id.relative_wxpay, R.id.relative_alipay, R.id.btn_pay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.relative_wxpay:
                relativeWxpay.setSelected(true);
                relativeAlipay.setSelected(false);
                ivWxSelect.setVisibility(View.VISIBLE);
                ivAliSelect.setVisibility(View.INVISIBLE);
                payType = WXPAY;
                break;
            case R.id.relative_alipay:
                relativeWxpay.setSelected(false);
                relativeAlipay.setSelected(true);
                ivWxSelect.setVisibility(View.INVISIBLE);
                ivAliSelect.setVisibility(View.VISIBLE);
                payType = ALIPAY;
                break;
            // The dialog stays open here, and in success mode the same button still calls pay with
            // the last type, so the listener must handle that case.
            case R.id.btn_pay:
                if (payListener != null) {
                    payListener.pay(payType);
                }
                break;
        }
    }

    public PayWayDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public PayWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        // Simulates a tap so the default selection runs through the same click logic as a real
        // tap.
        relativeWxpay.performClick();
    }


    /**
     * Switches to the choice layout by showing both method rows and hiding the success picture and
     * amount. The money text is appended after the ¥ sign on the button.
     */
    public void setMoney(String money) {
        relativeWxpay.setVisibility(View.VISIBLE);
        relativeAlipay.setVisibility(View.VISIBLE);
        ivPhoto.setVisibility(View.GONE);
        tvMd.setVisibility(View.GONE);

        tvTitle.setText("请选择支付方式");
        btnPay.setText("确认支付 ¥" + money);
    }

    /**
     * Switches to the success layout by hiding the method rows, loading imgUrl into the picture
     * and showing the amount as 魔豆 + num.
     */
    public void setSuccess(String imgUrl, String num) {
        relativeWxpay.setVisibility(View.GONE);
        relativeAlipay.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.VISIBLE);
        tvMd.setVisibility(View.VISIBLE);

        tvTitle.setText("购买成功！");
        PicassoUtil.getSingleton().with(getContext(), imgUrl, ivPhoto);
        tvMd.setText("魔豆 + " + num);
        btnPay.setText("确定");
    }


    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public interface PayListener {
        void pay(int payway);
    }

}
