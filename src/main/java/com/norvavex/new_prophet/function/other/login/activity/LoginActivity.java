/*
 * Runs the login screen, where a user signs in with a phone number and a code typed into the
 * password field, or through WeChat authorization. The activity is the view side of
 * LoginPresenter: clicks and text watchers call mPresenter request methods, and results come back
 * through the LoginView callbacks. Sending an SMS code needs captcha data first; it is fetched in
 * initView and again after each send, and may require a CaptchaDialog. On success the token is
 * stored, and the static loginType and activeEntity set by startAction decide where the screen
 * goes next.
 */
package com.norvavex.new_prophet.function.other.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;
import com.norvavex.new_prophet.function.other.login.contract.LoginService;
import com.norvavex.new_prophet.function.other.login.widget.CaptchaDialog;
import com.norvavex.new_prophet.function.other.login.model.LoginRepository;
import com.norvavex.new_prophet.function.other.login.presenter.LoginPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * description ：登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginRepository> implements LoginService.LoginView {

    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.pass_word_et)
    EditText passWordEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.get_verification_code_btn)
    Button getVerificationCodeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_btn)
    Button agreementBtn;
    /**
     * These tags go out with requestCaptcha and come back in returnCaptchaCode: needSendSmsTag
     * continues into an SMS request, while refreshTag only updates an existing dialog. Being final
     * with literal values makes them constants, which the switch there needs as case labels.
     */
    private final String needSendSmsTag = "NeedSendSMS";
    private final String refreshTag = "refresh";
    /**
     * Base of the resend countdown, reset to 60 before each countdown; the button label shows this
     * value minus the ticks elapsed.
     */
    private int countdownSeconds = 60;
    private Subscription countdownSubscription;
    /**
     * Static, so the value written by startAction before the activity exists is what
     * navigateAfterLogin and onBackPressed read; it keeps its value for later launches until
     * startAction sets it again.
     */
    private static int loginType = 1;
    /**
     * Read only for loginType 3, where its url is opened after login; only the three-argument
     * startAction sets it.
     */
    private static ActiveEntity activeEntity;

    /**
     * Created on the first SMS request that needs a captcha and reused for all later ones.
     */
    private CaptchaDialog captchaDialog;
    /**
     * Phone number captured when the dialog opens, so the dialog's confirm sends the code to that
     * number without reading the field again.
     */
    private String captchaPhone;
    /**
     * Latest captcha data from the presenter; while it is null, a tap on the send button fetches
     * captcha before sending.
     */
    private VCodeBean vCodeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        unRegisterSwipeBackHelper();
//  设置全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示程序的标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 不显示系统的标题栏
        super.onCreate(savedInstanceState);
    }

    private void updateLoginButtonState() {
        // Login is enabled only when the password field holds at least 6 characters, the phone
        // field exactly 11, and the agreement box is checked; for example, a 10-character phone
        // keeps the button off whatever the other two hold.
        if (passWordEt.getText().toString().length() > 5 && 11 == phoneNumberEt.getText().toString().length() && agreementCb.isChecked()) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    public static void startAction(Context context, int loginType) {
        // The type is kept in a static field rather than in the Intent, so the activity instance
        // that starts reads it from there.
        LoginActivity.loginType = loginType;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also stores the entity whose url a type-3 login opens.
     */
    public static void startAction(Context context, int loginType, ActiveEntity activeEntity) {
        LoginActivity.loginType = loginType;
        LoginActivity.activeEntity = activeEntity;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so that presenter results arrive through
        // the LoginView callbacks below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // Restores the token saved under the same preference key that a successful login writes,
        // before the captcha request below.
        UserSession.getInstance().setDeviceId(PreferenceStore.getString(this, "token"));

        // Each edit to either field and each toggle of the agreement box re-evaluates
        // updateLoginButtonState.
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passWordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        agreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateLoginButtonState();
            }
        });
        // Prefetches captcha data with a null tag; when the result comes back, returnCaptchaCode
        // only stores it, so a later tap on the send button can use it directly.
        mPresenter.requestCaptcha(false, null);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showLoading(String s) {
        LoadingDialog.showDialogForLoading(this, s, false);
    }

    @Override
    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    protected void SetStatusBarColor() {

    }

    @Override
    public void returnSmsCode(ArrayList arrayList) {
        stopLoading();
        // Captcha data is fetched again after every SMS attempt, whether it failed or succeeded;
        // the refresh tag makes returnCaptchaCode only update the dialog.
        mPresenter.requestCaptcha(false, refreshTag);
        // A null list means the send failed: the button, disabled when the request went out, is
        // enabled again and its label is restored in red.
        if (arrayList == null) {
            getVerificationCodeBtn.setEnabled(true);
            getVerificationCodeBtn.setText("获取验证码");
            getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.red_db2a2a));
            return;
        }

        //发送验证码成功
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }

        // Resets the countdown base and clears the field the received code will be typed into.
        countdownSeconds = 60;
        passWordEt.setText("");
        passWordEt.setFocusable(true);
        passWordEt.setFocusableInTouchMode(true);
        ToastUtils.showToast(this, "验证码发送成功");
        getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.white_ffffff));
        // Ticks start at once and then come every second on the io scheduler, moving to the main
        // thread to touch the button. Tick 0 shows 60s, tick 59 shows 1s, and tick 60 stops the
        // timer and re-enables the button with its label.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (60 == aLong) {
                            countdownSubscription.unsubscribe();
                            getVerificationCodeBtn.setEnabled(true);
                            getVerificationCodeBtn.setText(getResources().getString(R.string.get_verification_code));
                            getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.white_ffffff));
                        } else {
                            getVerificationCodeBtn.setText((countdownSeconds - aLong) + "s重发");
                        }

                    }
                });

        mRxManager.add(countdownSubscription);
    }

    @Override
    public void loginReturn(HashMap<String, String> map) {
        try {
            LoadingDialog.cancelDialogForLoading();
            // Only a non-empty token counts as success; a null map or an empty token leaves the
            // user on the screen with just the loading dialog closed.
            if (map != null && !TextUtils.isEmpty(map.get("token"))) {
                if (TextUtils.isEmpty(map.get("inviteDesc"))) {
                    // The toast shows the scenario text, with inviteDesc on a second line when the
                    // map carries one.
                    ToastUtils.showToast(this, map.get("scenario"));
                } else {
                    ToastUtils.showToast(this, map.get("scenario") + "\n" + map.get("inviteDesc"));
                }
                // The token goes into the session and into preferences under the key that initView
                // reads, so a later launch starts with it.
                UserSession.getInstance().setDeviceId(map.get("token"));
                PreferenceStore.putString2(this, "token", UserSession.getInstance().getDeviceId());
                ResponseSubscriber.isLoginOut = false;
                navigateAfterLogin();
            }
        } catch (Exception e) {
            // Any exception while handling the result is only printed, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void returnCaptchaCode(VCodeBean vCodeBean, String s) {
        // Stored even when null or untagged, so the check on the send button in onClick sees the
        // latest result.
        this.vCodeBean = vCodeBean;
        if (s != null && vCodeBean != null) {
            switch (s) {
                case needSendSmsTag:
                    // The phone field is read and validated again, since it may have changed while
                    // captcha data was loading.
                    final String phone = phoneNumberEt.getText().toString();
                    if (PhoneUtils.isValidPhone(phone)) {
                        requestVerificationCode(phone, this.vCodeBean);

                    } else {
                        ToastUtils.showToast(this, "请填写正确手机号码");
                    }
                    break;
                case refreshTag:
                    // A refresh only replaces the captcha data of a dialog that already exists;
                    // without one the data is just kept in vCodeBean above.
                    if (captchaDialog != null) {
                        captchaDialog.setCaptchaBean(vCodeBean);
                    }
                    break;
            }
        }
    }

    /**
     * Chooses how to request an SMS code from the captcha data. When isCapswt is true, the user
     * must first answer a CaptchaDialog whose confirm sends the code and token. Otherwise the
     * request goes out at once with an empty code and the captk token.
     */
    private void requestVerificationCode(final String phone, VCodeBean vCodeBean) {
        if (vCodeBean == null) {
            return;
        }

        if (vCodeBean.isCapswt()) {
            captchaPhone = phone;
            // The first time, the dialog receives the data already held; on later calls it is
            // reused, and fresh data is fetched with the refresh tag, which reaches the dialog
            // through returnCaptchaCode.
            if (captchaDialog == null) {
                captchaDialog = new CaptchaDialog(this);
                captchaDialog.setListener(new CaptchaDialog.CaptchaDialogListener() {
                    @Override
                    public void onConfirm(String captchaCode, String captchaToken) {
                        // The send button stays disabled while the request runs; returnSmsCode
                        // enables it again on failure, and the countdown does so after a
                        // successful send.
                        getVerificationCodeBtn.setEnabled(false);
                        mPresenter.requestSmsCode(captchaPhone, captchaCode, captchaToken);
                    }

                    @Override
                    public void onRefresh() {
                        mPresenter.requestCaptcha(false, refreshTag);
                    }
                });
                captchaDialog.setCaptchaBean(this.vCodeBean);
            } else {
                mPresenter.requestCaptcha(true, refreshTag);
            }
            captchaDialog.show();
        } else {
            getVerificationCodeBtn.setEnabled(false);
            mPresenter.requestSmsCode(phone, "", vCodeBean.getCaptk());
        }
    }

    @Override
    public void returnUserInfo(UserInfoBean userInfo) {
        // Stores the profile, posts CommonEvent 100070 and closes the screen.
        UserSession.getInstance().setUserInfo(userInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100070));
        finish();
    }

    @Override
    public void returnNewUserCoin(HashMap<String, String> map) {
        if (map != null) {
            // Adds the server's count to the session's login count; for example, a stored 2 and a
            // count of "3" gives 5.
            UserSession.getInstance().setLoginCount(UserSession.getInstance().getLoginCount() + StringUtils.toInt(map.get("count")));
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100070));
    }

    @OnClick({R.id.close_iv, R.id.get_verification_code_btn,
            R.id.login_btn, R.id.relative_root, R.id.login_layout, R.id.iv_wx_login, R.id.agreement_btn})
    public void onClick(View view) {
        // A tap on the background views only hides the keyboard.
        switch (view.getId()) {
            case R.id.relative_root:
            case R.id.login_layout:
                KeyboardUtil.hideKeyboard(view);
                break;
            case R.id.close_iv:
                KeyboardUtil.hideKeyboard(view);
                // The close icon acts like Back, so the loginType handling in onBackPressed
                // applies.
                onBackPressed();
                break;
            case R.id.get_verification_code_btn:
                final String phone = phoneNumberEt.getText().toString();
                if (PhoneUtils.isValidPhone(phone)) {
                    // With no captcha data yet, it is fetched with needSendSmsTag and the send
                    // continues in returnCaptchaCode; the return skips the break.
                    if (vCodeBean == null) {
                        mPresenter.requestCaptcha(true, needSendSmsTag);
                        return;
                    }
                    requestVerificationCode(phone, vCodeBean);
                } else {
                    ToastUtils.showToast(this, "请填写正确手机号码");
                }
                break;
            case R.id.login_btn:
                KeyboardUtil.hideKeyboard(view);
                // The password field's text is sent as the password, and the captcha token is
                // empty for this login.
                mPresenter.requestLogin(phoneNumberEt.getText().toString(), passWordEt.getText().toString(), "");
                break;
            case R.id.iv_wx_login:
                // WeChat authorization starts only when its client package is installed; the share
                // config asks for authorization on the user-info request, and the result arrives
                // in authListener.
                if (AppForegroundUtils.isAppInstalled(this, "com.tencent.mm")) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtils.showToast(this, "未检测到微信");
                }
                break;
            case R.id.agreement_btn:
                // Opens the agreement page, built on the session's H5 base url, in the in-app web
                // view.
                GeneralWebViewActivity.startAction(this, UserSession.getInstance().getH5BaseUrl() + "site/agreement?ptf=android", "用户协议", null);
                break;
        }
    }

    @Override
    public void returnWxLoginResult(HashMap<String, String> map) {
        try {
            // Same success rule and token handling as loginReturn, except that no loading dialog
            // is closed here.
            if (map != null && !TextUtils.isEmpty(map.get("token"))) {
                if (TextUtils.isEmpty(map.get("inviteDesc"))) {
                    ToastUtils.showToast(this, map.get("scenario"));
                } else {
                    ToastUtils.showToast(this, map.get("scenario") + "\n" + map.get("inviteDesc"));
                }
                UserSession.getInstance().setDeviceId(map.get("token"));
                PreferenceStore.putString2(this, "token", UserSession.getInstance().getDeviceId());
                ResponseSubscriber.isLoginOut = false;
                navigateAfterLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the result of the WeChat user-info request: on completion the profile values from
     * the map go to requestWxLogin, while an error or a cancel only shows a long toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mPresenter.requestWxLogin(data.get("name"), data.get("gender"), data.get("iconurl"), data.get("openid"), data.get("unionid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Posts CommonEvent 100070 and 100014, then acts on loginType: 1 opens NewMainActivity, 3
     * opens the active entity's url if one was given, 4 opens the PK room with argument 4, and 2
     * only closes. Each of these four finishes the screen; any other value leaves it open.
     */
    private void navigateAfterLogin() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100070));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100014));

        switch (loginType) {
            case 1:
                NewMainActivity.startAction(this);
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                if (activeEntity != null) {
                    GeneralWebViewActivity.startAction(mContext, activeEntity.getUrl(), "", "");
                }
                finish();
                break;
            case 4:
                startActivity(PKRoomActivity.goToPKRoom(mContext, 4));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, type 1 also opens NewMainActivity, types 2 and 3 call
        // finish, and other values, 4 included, add nothing.
        super.onBackPressed();
        switch (loginType) {
            case 1:
                NewMainActivity.startAction(this);
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
        }
    }

    @Override
    public String getPageName() {
        return "登录页面";
    }
}
