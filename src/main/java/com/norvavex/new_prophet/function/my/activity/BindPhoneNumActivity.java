/*
 * Screen where the user enters a phone number, requests an SMS code and submits both to bind the
 * number. Clicks arrive through clicked, which checks the input and calls the presenter; the
 * presenter answers through returnSmsCode and returnBindMoblie. A successful send disables the
 * send button and runs a one-second countdown held in countDownSubscription, restoring the button
 * when it ends. A successful bind posts a CommonEvent on the default EventBus and closes the
 * screen.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindMobileContract;
import com.norvavex.new_prophet.function.my.model.BindMobileModelImpl;
import com.norvavex.new_prophet.function.my.presenter.MobilePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Gets mPresenter and mModel from BaseActivity, typed by the presenter and model classes, and acts
 * as the view side of BindMobileContract.
 */
public class BindPhoneNumActivity extends BaseActivity<MobilePresenter, BindMobileModelImpl>
        implements BindMobileContract.BindMobileView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.rl_account)
    LinearLayout rlAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.my_advise_rl)
    LinearLayout myAdviseRl;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Starting value of the countdown in seconds; the button label shows countdown minus the
     * elapsed tick.
     */
    private int countdown;
    /**
     * Kept in a field so the tick handler can stop the timer itself when it reaches its end.
     */
    private Subscription countDownSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_num;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so the presenter calls in clicked
        // can deliver results to the return methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }

    /**
     * Starts this screen with no extras, so nothing here depends on intent data.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BindPhoneNumActivity.class));
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        tvTitle.setText("绑定手机号");
        // The shared title bar's right-hand item is hidden on this page.
        tvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_back, R.id.btn_send_code, R.id.btn_sure})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_send_code:
                // Only the send-code path checks the number with PhoneUtils.isPhoneNumber; an
                // invalid number gets a toast and no request.
                String phone = etPhoneNumber.getText().toString();
                if (PhoneUtils.isPhoneNumber(phone)) {
                    mPresenter.sendSmsCode(phone);
                } else {
                    ToastUtils.showToast(this, "请填写正确手机号码");
                }
                break;
            case R.id.btn_sure:
                // Confirm checks only lengths: exactly 11 characters of phone and 6 of code. For
                // example, a 10-digit number shows the toast and nothing is sent.
                if (etPhoneNumber.getText().toString().length() == 11 && etCode.getText().toString().length() == 6) {
                    mPresenter.bindMobile(etPhoneNumber.getText().toString(), etCode.getText().toString());
                } else {
                    ToastUtils.showToast(this, "请填写正确手机号码和验证码");
                }
                break;
        }
    }

    @Override
    public String getPageName() {
        return "绑定手机号";
    }

    @Override
    public void returnUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void returnSmsCode(boolean success) {
        if (success) {
            // Reset on every successful send so each countdown starts again from 60.
            countdown = 60;
            // Clears any old code and makes the code field focusable for typing the new one.
            etCode.setText("");
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            ToastUtils.showToast(this, "验证码发送成功");
            btnSendCode.setTextColor(getResources().getColor(R.color.gray_999999));
            btnSendCode.setEnabled(false);
            btnSendCode.setBackgroundResource(R.drawable.button_solid_gray_bg);
            // interval emits tick 0 at once and then one tick per second on an io thread;
            // observeOn moves each tick to the main thread, where the button can be changed. With
            // countdown 60 the label reads 60s at tick 0 and 1s at tick 59, and tick 60 ends the
            // run, about 60 seconds in all.
            countDownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long tick) {
                            // The end tick is the literal 60, not countdown, so changing the start
                            // value alone does not change when the timer stops.
                            if (60L == tick) {
                                btnSendCode.setEnabled(true);
                                btnSendCode.setText(getResources().getString(R.string.get_verification_code));
                                btnSendCode.setTextColor(getResources().getColor(R.color.white_ffffff));
                                btnSendCode.setBackgroundResource(R.drawable.button_solid_green_bg);
                                // The handler can unsubscribe itself because the field was
                                // assigned on the main thread before the first tick was delivered
                                // there.
                                countDownSubscription.unsubscribe();
                            } else {
                                btnSendCode.setText((countdown - tick) + "s重发");

                            }
                        }
                    });
            // Also registers the subscription with mRxManager from the base class.
            mRxManager.add(countDownSubscription);
        }
    }

    @Override
    public void returnBindMoblie(boolean success) {
        if (success) {
            // Other subscribers are told through EventBus before the screen closes. On failure
            // nothing happens here and the screen stays open.
            EventBus.getDefault().post(new CommonEvent(100070));
            finish();
        }
    }
}
