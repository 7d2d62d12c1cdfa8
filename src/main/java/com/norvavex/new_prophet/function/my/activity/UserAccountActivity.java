/*
 * Account management screen: shows the logged-in user's phone, WeChat binding, id, real-name
 * status and invite id from UserSession, and lets the user bind a phone or WeChat, open real-name
 * verification, or log out. initView registers with EventBus and fills the views, and onDestroy
 * unregisters. Binding WeChat runs a UMShareAPI authorization whose result goes to
 * WxBindPresenter.bindWx. returnBindWxResult then posts event 100070, which onEvent receives to
 * call getUserInfo, and updateUserData repaints the screen through refreshAccountInfo.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.SystemDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindWxContract;
import com.norvavex.new_prophet.function.my.model.BindWxModelImpl;
import com.norvavex.new_prophet.function.my.presenter.WxBindPresenter;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class UserAccountActivity extends BaseActivity<WxBindPresenter, BindWxModelImpl> implements BindWxContract.BindWxView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_wx_header)
    RoundedImageView ivWxHeader;
    @BindView(R.id.tv_prophet_id)
    TextView tvProphetId;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_realname_state)
    TextView tvRealNameState;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.my_advise_rl)
    RelativeLayout myAdviseRl;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rl_invite_id)
    RelativeLayout rlInviteId;
    @BindView(R.id.tv_invate_id)
    TextView tvInvateId;


    /**
     * Profile map from the last successful WeChat authorization, kept so returnBindWxResult can
     * show the avatar URL once the bind result arrives; null until onComplete runs.
     */
    private Map<String, String> wxUserInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_account;
    }

    @Override
    public void initPresenter() {
        // Pairs the presenter with this activity as its BindWxView and with mModel, which
        // mPresenter.bindWx in the WeChat flow depends on.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Stores position and phone in static fields instead of Intent extras, so the values are
     * process-wide and stay until the next call overwrites them.
     */
    public static void startAction(Context mContext, String position, String phone) {
        Intent intent = new Intent(mContext, UserAccountActivity.class);
        pendingPosition = position;
        pendingPhone = phone;
        mContext.startActivity(intent);
    }

    /**
     * Plain launch that leaves any previously stored pendingPosition and pendingPhone as they
     * were.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, UserAccountActivity.class);
        mContext.startActivity(intent);
    }

    private static String pendingPosition;
    private static String pendingPhone;

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus drops its reference to this destroyed
        // activity and stops delivering CommonEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registering here lets onEvent receive the 100070 event that this activity itself posts
        // after a WeChat bind.
        EventBus.getDefault().register(this);
        tvTitle.setText("账户管理");
        tvRight.setVisibility(View.GONE);
        getUserInfo();
        // Fills the views from the UserSession data present right now; updateUserData calls it
        // again later to repaint.
        refreshAccountInfo();
    }

    /**
     * 填充 个人信息
     */
    private void refreshAccountInfo() {
        // With no user info, only the invite row is hidden; every other view keeps its layout
        // defaults.
        if (UserSession.getInstance().getUserInfo() != null) {

            // An empty or null mobile shows 未绑定 and keeps the compound drawables, while a bound
            // number clears them; clicked likewise opens BindPhoneNumActivity only while the
            // mobile is empty.
            if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getMobile())) {
                tvPhoneNumber.setText("未绑定");
            } else {
                tvPhoneNumber.setText(UserSession.getInstance().getUserInfo().getMobile());
                tvPhoneNumber.setCompoundDrawables(null, null, null, null);
            }

            // A non-empty WeChat nickname counts as bound: the text row is hidden and the avatar
            // is shown, but it is loaded only when a head image URL exists.
            if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getWxnickname())) {
                tvWx.setText("未绑定");
                ivWxHeader.setVisibility(View.GONE);
            } else {
                tvWx.setVisibility(View.GONE);
                ivWxHeader.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getWxheadimg())) {
                    PicassoUtil.getSingleton().with(mContext, UserSession.getInstance().getUserInfo().getWxheadimg(), ivWxHeader);
                }

            }

            tvProphetId.setText(UserSession.getInstance().getUserInfo().getUid());

            // An empty status is styled like "0"; any code other than 0 to 3 matches no case and
            // leaves the badge unchanged.
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getAuth_status())) {
                switch (UserSession.getInstance().getUserInfo().getAuth_status()) {
                    case "2"://认证失败
                        tvRealNameState.setBackgroundResource(R.drawable.bg_realname_auth_fail);
                        tvRealNameState.setText("认证失败");
                        tvRealNameState.setTextColor(getResources().getColor(R.color.white_ffffff));
                        break;
                    case "3"://审核中
                        tvRealNameState.setBackgroundResource(R.drawable.bg_realname_auth_aduit);
                        tvRealNameState.setText("审核中");
                        tvRealNameState.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        break;
                    case "0"://未认证
                        tvRealNameState.setBackgroundResource(R.drawable.bg_realname_no_auth);
                        tvRealNameState.setText("未认证");
                        tvRealNameState.setTextColor(getResources().getColor(R.color.gray_949494));
                        break;
                    case "1"://已认证
                        tvRealNameState.setBackgroundResource(R.drawable.bg_realname_authed);
                        tvRealNameState.setText("已认证");
                        tvRealNameState.setTextColor(getResources().getColor(R.color.color_7339fa));
                        break;
                }
            } else {
                tvRealNameState.setBackgroundResource(R.drawable.bg_realname_no_auth);
                tvRealNameState.setText("未认证");
                tvRealNameState.setTextColor(getResources().getColor(R.color.gray_949494));
            }

            // The invite row appears only when the id converts to a number above zero, for example
            // "0" hides it and "12" shows "12"; the raw string is what gets displayed.
            if (StringUtils.toDouble(UserSession.getInstance().getUserInfo().getInvite_id()) > 0) {
                rlInviteId.setVisibility(View.VISIBLE);
                tvInvateId.setText(UserSession.getInstance().getUserInfo().getInvite_id());
            } else {
                rlInviteId.setVisibility(View.GONE);
            }


        } else {
            rlInviteId.setVisibility(View.GONE);
        }


    }

    @Override
    public String getPageName() {
        return "账户管理";
    }

    @OnClick({R.id.tv_back, R.id.rl_realname_auth, R.id.tv_phone_number, R.id.tv_wx, R.id.btn_exit})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.rl_realname_auth://实名认证
                startRealNameAuth();
                break;
            case R.id.tv_phone_number://绑定手机号
                // Tapping the phone row does nothing once a mobile is set, or when user info is
                // missing.
                if (UserSession.getInstance().getUserInfo() != null && TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getMobile())) {

                    BindPhoneNumActivity.startAction(this);
                }
                break;
            case R.id.tv_wx://绑定微信账号
                // Same rule for WeChat: the bind flow starts only while no nickname is stored.
                if (UserSession.getInstance().getUserInfo() != null && TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getWxnickname())) {
                    // The WeChat package com.tencent.mm must be installed before authorization is
                    // requested; otherwise a toast says WeChat was not found.
                    if (AppForegroundUtils.isAppInstalled(this, "com.tencent.mm")) {
                        UMShareConfig config = new UMShareConfig();
                        // Asks Umeng to authorize on every getPlatformInfo call; the config is set
                        // before the request so that call uses it.
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(UserAccountActivity.this).setShareConfig(config);
                        // The result arrives later at wxAuthListener; nothing is bound until its
                        // onComplete calls the presenter.
                        UMShareAPI.get(UserAccountActivity.this).getPlatformInfo(UserAccountActivity.this, SHARE_MEDIA.WEIXIN, wxAuthListener);
                    } else {
                        ToastUtils.showToast(UserAccountActivity.this, "未检测到微信");
                    }
                }
                break;
            case R.id.btn_exit://退出登录
                // Logout runs only after confirmation: the saved token is blanked and the session
                // cleared before every tracked activity finishes, so the login screen starts with
                // no stored credentials.
                SystemDialog.getConfirmDialog(UserAccountActivity.this, "您确定要退出账号？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PreferenceStore.putString2(UserAccountActivity.this, "token", "");
                        UserSession.clearInstance();
                        ActivityStack.getInstance().finishAllActivities();
                        LoginActivity.startAction(UserAccountActivity.this, 1);
                    }
                }).show();
                break;
        }
    }


    /**
     * Umeng callbacks for the authorization started in clicked; only onComplete continues the
     * bind, while an error or a cancel only shows a toast.
     */
    UMAuthListener wxAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The map is stored before bindWx so returnBindWxResult can read iconurl when the bind
            // result comes back; the name, gender, iconurl, openid and unionid values are passed
            // in that order.
            wxUserInfo = map;
            mPresenter.bindWx(map.get("name"), map.get("gender"), map.get("iconurl"), map.get("openid"), map.get("unionid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void returnBindWxResult(boolean isSuccess) {
        // A failed bind changes nothing on screen; a successful one with no wxUserInfo also
        // returns early, before the event is posted.
        if (isSuccess) {
            if (wxUserInfo == null) {
                return;
            }
            // Posting 100070 reaches every subscriber, including this activity's onEvent, which
            // calls getUserInfo; meanwhile the avatar is shown right away from the authorization
            // data.
            EventBus.getDefault().post(new CommonEvent(100070));
            ivWxHeader.setVisibility(View.VISIBLE);
            tvWx.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(wxUserInfo.get("iconurl"))) {
                PicassoUtil.getSingleton().with(mContext, wxUserInfo.get("iconurl"), ivWxHeader);
            }
        }

    }

    @Override
    protected void updateUserData() {
        super.updateUserData();
        // Repaints all rows from UserSession after super.updateUserData has run.
        refreshAccountInfo();
    }


    @Override
    public void returnUserInfo(UserInfoBean userInfoBean) {
    }

    /**
     * 根据实名认证状态跳转
     */
    private void startRealNameAuth() {
        // Routing mirrors the badge: status 0 or empty opens RealNameAuthActivity, while 1, 2 and
        // 3 open RealNameAuthStateActivity with that code; other codes or missing user info do
        // nothing.
        if (UserSession.getInstance().getUserInfo() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getAuth_status())) {
                switch (UserSession.getInstance().getUserInfo().getAuth_status()) {
                    case "2"://认证失败
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(this, "2"));
                        break;
                    case "3"://审核中
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(this, "3"));
                        break;
                    case "0"://未认证
                        startActivity(new Intent(UserAccountActivity.this, RealNameAuthActivity.class));
                        break;
                    case "1"://已认证
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(this, "1"));
                        break;
                }
            } else {
                startActivity(new Intent(UserAccountActivity.this, RealNameAuthActivity.class));
            }
        }

    }


    /**
     * With no threadMode set, EventBus runs this on the posting thread; only event type 100070 is
     * handled and other CommonEvent types are ignored.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 100070://绑定成功，刷新用户信息
                getUserInfo();
                break;
        }
    }
}
