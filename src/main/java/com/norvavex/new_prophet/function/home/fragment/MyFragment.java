package com.norvavex.new_prophet.function.home.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.message.SystemMessageActivity;
import com.norvavex.new_prophet.function.my.activity.AboutProphetActivity;
import com.norvavex.new_prophet.function.my.activity.AdviseActivity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.my.activity.EditUserReferenceActivity;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.function.my.activity.UserAccountActivity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.norvavex.new_prophet.function.welfare.activity.WelfareActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的个人中心
 */
public class MyFragment extends ParentFragment implements RefreshDataListener {

    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_message_dot)
    TextView tvMessageDot;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_magic)
    TextView tvMagic;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_invite_get_cash)
    TextView tvInviteGetCash;
    @BindView(R.id.linear_test)
    LinearLayout linear_test;
    @BindView(R.id.btn_dev)
    Button btn_dev;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.btn_online)
    Button btn_online;
    @BindView(R.id.rl_input_invite)
    RelativeLayout rlInputInvite;


    private ShareDialog shareDialog;
    private NoticeDialog noticeDialog;
    private ClipboardManager clipboardManager;
    private ActiveEntity activeEntity;

    @Override

    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) view_top.getLayoutParams();
        topParams.height = ScreenUtils.getStatusBarHeight(getContext());
        view_top.setLayoutParams(topParams);

        linear_test.setVisibility(View.GONE);
        setRefreshDataListener(this);
        EventBus.getDefault().register(this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        refreshData();

        // 切换服务器环境后清空登录状态并重新登录
        int type = AppForegroundUtils.getIntOrDefault(BaseApplication.baseApplication, "NETWORK_TYPE", 3);
        if (1 == type) {
            linear_test.setVisibility(View.VISIBLE);
            btn_dev.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ServerUrls.setEnvironment(1);
                    PreferenceStore.putString2(getActivity(), "token", "");
                    UserSession.clearInstance();
                    ActivityStack.getInstance().finishAllActivities();
                    LoginActivity.startAction(getActivity(), 1);
                }
            });
            btn_test.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ServerUrls.setEnvironment(2);
                    PreferenceStore.putString2(getActivity(), "token", "");
                    UserSession.clearInstance();
                    ActivityStack.getInstance().finishAllActivities();
                    LoginActivity.startAction(getActivity(), 1);
                }
            });
            btn_online.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ServerUrls.setEnvironment(3);
                    PreferenceStore.putString2(getActivity(), "token", "");
                    UserSession.clearInstance();
                    ActivityStack.getInstance().finishAllActivities();
                    LoginActivity.startAction(getActivity(), 1);
                }
            });
        } else {
            linear_test.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "个人中心";
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (LoginUtils.isLoggedIn()) {
            getUserInfo();
        } else {
            if (rlInputInvite != null)
                rlInputInvite.setVisibility(View.VISIBLE);
        }
        loadActivityBanner(2);
        // 未读消息数量
        loadUnreadMessageCount();
    }

    @Override
    protected void updateUserData() {
        super.updateUserData();
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        if (userInfoBean != null) {
            if (StringUtils.toDouble(userInfoBean.getInvite_id()) > 0) {
                rlInputInvite.setVisibility(View.GONE);
            } else {
                rlInputInvite.setVisibility(View.VISIBLE);
            }
            tvUserNickname.setText(userInfoBean.getProfile().getNickname());
            Drawable drawable = getResources().getDrawable(R.drawable.pinglun2x);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvUserNickname.setCompoundDrawables(null, null, drawable, null);

            if (!TextUtils.isEmpty(userInfoBean.getProfile().getGender())) {
                ivUserSex.setImageResource("MALE".equals(userInfoBean.getProfile().getGender()) ? R.drawable.icon_man2x : R.drawable.icon_woman2x);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("余额:");
            if (!TextUtils.isEmpty(userInfoBean.getCash())) {
                stringBuilder.append(MoneyUtils.format(userInfoBean.getCash()));
                stringBuilder.append("元");
            } else {
                stringBuilder.append("0.00元");
            }
            tvBalance.setText(stringBuilder.toString());
            if (!TextUtils.isEmpty(userInfoBean.getMbean())) {
                tvMagic.setText("魔豆：" + userInfoBean.getMbean());
            } else {
                tvMagic.setText("魔豆：0");
            }
            if (!TextUtils.isEmpty(userInfoBean.getProfile().getSmimg())) {
                PicassoUtil.getSingleton().with(getActivity(), userInfoBean.getProfile().getSmimg(), ivUserHeader);
                ivUserHeader.setTag(userInfoBean.getProfile().getSmimg());
            }
            // 邀请好友
            if (userInfoBean.getSetting() != null) {
                tvInviteGetCash.setText("奖励" + userInfoBean.getSetting().getFriend_invited() + "元现金");
            }
        } else {
            tvUserNickname.setText("未登录");
            tvUserNickname.setCompoundDrawables(null, null, null, null);

            rlInputInvite.setVisibility(View.VISIBLE);
        }
    }

    // 活动
    private void loadActivityBanner(int type) {
        ApiClient.getInstance(1)
                .getActiveList(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), false) {
                    @Override
                    protected void _onNext(Object data) {
                        BaseRespose<List<ActiveEntity>> response = (BaseRespose) data;
                        if (response.data != null) {
                            if (response.data.size() > 0) {
                                activeEntity = response.data.get(0);
                                boolean boolIn = isActivityInTime(activeEntity);
                                if (boolIn) {
                                    if (!TextUtils.isEmpty(activeEntity.getImage())) {
                                        ivActivity.setVisibility(View.VISIBLE);
                                        PicassoUtil.getSingleton().with(getActivity(), activeEntity.getImage(), ivActivity);
                                        ivActivity.setTag(activeEntity.getImage());
                                    } else {
                                        ivActivity.setVisibility(View.GONE);
                                    }
                                } else {
                                    // 当前时间不在活动时间内，不显示
                                    ivActivity.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        ivActivity.setVisibility(View.GONE);
                    }
                });
    }

    private boolean isActivityInTime(ActiveEntity activeEntity) {
        if (!TextUtils.isEmpty((activeEntity.getStime())) && !TextUtils.isEmpty(activeEntity.getEtime()) && !TextUtils.isEmpty((activeEntity.getTime()))) {
            long start = Long.parseLong(activeEntity.getStime()) * 1000l;
            long end = Long.parseLong(activeEntity.getEtime()) * 1000l;
            long now = Long.parseLong(activeEntity.getTime()) * 1000l;
            if (now >= start && now < end)
                return true;
        }
        return false;
    }


    private void loadUnreadMessageCount() {
        ApiClient.getInstance(1)
                .getUnreadCount()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), false) {
                    @Override
                    protected void _onNext(Object data) {
                        BaseRespose<ResponseEntity> response = (BaseRespose<ResponseEntity>) data;
                        if (response.data != null) {
                            if (!TextUtils.isEmpty(response.data.getNum())) {
                                double num = Double.parseDouble(response.data.getNum());
                                if (num > 99) {
                                    tvMessageDot.setVisibility(View.VISIBLE);
                                    tvMessageDot.setText("99+");
                                } else if (num <= 0) {
                                    tvMessageDot.setVisibility(View.GONE);
                                } else {
                                    tvMessageDot.setVisibility(View.VISIBLE);
                                    tvMessageDot.setText(response.data.getNum());
                                }
                            } else {
                                tvMessageDot.setVisibility(View.GONE);
                            }
                        } else {
                            tvMessageDot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    private void submitInviteCode(String code) {
        ApiClient.getInstance(1)
                .bindInviter(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), false) {
                    @Override
                    protected void _onNext(Object data) {
                        BaseRespose<ResponseEntity> response = (BaseRespose<ResponseEntity>) data;
                        // 填写邀请码成功,会返回一个提示
                        ToastUtils.showToastLong(response.data.getMessage().replace("<br>", "\n"));
                        // 刷新数据
                        EventBus.getDefault().post(new CommonEvent(100070));
                    }

                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    private void submitExchangeCode(String code) {
        ApiClient.getInstance(1)
                .redeemCode(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), false) {
                    @Override
                    protected void _onNext(Object data) {
                        BaseRespose<ResponseEntity> response = (BaseRespose<ResponseEntity>) data;
                        // 兑换成功,会返回一个提示
                        if (response.data != null) {
                            ToastUtils.showToastLong(response.data.getMessage().replace("<br>", "\n"));
                        }
                        // 刷新数据
                        EventBus.getDefault().post(new CommonEvent(100070));
                    }

                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    @OnClick({R.id.rl_account, R.id.ll_header, R.id.iv_activity, R.id.linear_balance, R.id.rl_my_message, R.id.relative_magic, R.id.rl_invite_friend, R.id.rl_input_invite, R.id.rl_input_code, R.id.advise_fls, R.id.rl_qq_qun, R.id.advise_rl, R.id.rl_about_prophet})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    UserAccountActivity.startAction(getActivity());
                }
                break;

            case R.id.ll_header:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    EditUserReferenceActivity.startAction(getActivity());
                }
                break;

            case R.id.iv_activity:
                if (activeEntity != null) {
                    if (LoginUtils.isLoggedIn())
                        GeneralWebViewActivity.startAction(getActivity(), activeEntity.getUrl(), "", "");
                    else
                        LoginActivity.startAction(getActivity(), 3, activeEntity);
                }
                break;
            // 余额
            case R.id.linear_balance:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            // 消息中心
            case R.id.rl_my_message:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            case R.id.relative_magic:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), MyMdDetailActivity.class));
                break;
            case R.id.rl_invite_friend:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(getActivity());
                    }
                    UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setTitle("我的ID" + userInfo.getUid());
                    shareEntity.setContent(String.format(getResources().getString(R.string.invite_friend_get_md), userInfo.getSetting().getInvite_friend_mbean(), userInfo.getSetting().getDay_battle_giveaway_limit_num(), userInfo.getSetting().getInvite_time_line_limit()));
                    shareEntity.setShareTitle("来【预言家APP】和我一起答题赢现金吧");
                    shareEntity.setShareContent("天天赢钱，天天提现");
                    shareEntity.setShareUrl(UserSession.getInstance().getH5BaseUrl() + "hundred/newshare?id=" + userInfo.getUid() + "&cash=" + userInfo.getSetting().getFriend_invited());
                    shareDialog.setData(shareEntity);
                    shareDialog.show();
                }
                break;
            case R.id.rl_input_invite:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    if (noticeDialog == null) {
                        noticeDialog = new NoticeDialog(getActivity());
                    }
                    noticeDialog.setEdtContent(30, "请填写邀请人的预言家ID", InputType.TYPE_CLASS_NUMBER);
                    noticeDialog.setInputData(R.mipmap.img_notice_yqm, "填写邀请人", "确定", new NoticeDialog.DialogListener() {

                        @Override
                        public void ok() {
                            if (TextUtils.isEmpty(noticeDialog.getEdtContent())) {
                                ToastUtils.showToast("请填写邀请人的预言家ID");
                            } else {
                                noticeDialog.dismiss();
                                submitInviteCode(noticeDialog.getEdtContent());
                            }
                        }

                        @Override
                        public void close() {
                        }
                    });
                    noticeDialog.setOnDismissListener(dialog -> KeyboardUtil.hideKeyboard(view));
                    noticeDialog.show();
                }
                break;
            case R.id.rl_input_code:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    if (noticeDialog == null) {
                        noticeDialog = new NoticeDialog(getActivity());
                    }
                    noticeDialog.setEdtContent(30, "请填写兑换码", InputType.TYPE_CLASS_TEXT);
                    noticeDialog.setInputData(R.mipmap.img_notice_yqm, "填写兑换码", "确定", new NoticeDialog.DialogListener() {

                        @Override
                        public void ok() {
                            if (TextUtils.isEmpty(noticeDialog.getEdtContent())) {
                                ToastUtils.showToast("请填写兑换码");
                            } else {
                                noticeDialog.dismiss();
                                submitExchangeCode(noticeDialog.getEdtContent());
                            }
                        }

                        @Override
                        public void close() {
                        }
                    });
                    noticeDialog.setOnDismissListener(dialog -> KeyboardUtil.hideKeyboard(view));
                    noticeDialog.show();
                }
                break;
            case R.id.advise_fls:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    startActivity(new Intent(getContext(), WelfareActivity.class));
                }
                break;
            case R.id.rl_qq_qun:
                //创建一个剪切数据源
                ClipData data = ClipData.newPlainText("Label", tvQq.getText().toString());
                //添加数据到剪切板
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showToast("QQ群号已复制到剪切板");
                break;
            case R.id.advise_rl:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    AdviseActivity.startAction(getActivity());
                break;
            // 关于预言家
            case R.id.rl_about_prophet:
                AboutProphetActivity.startAction(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 100014:
            case 100078:
                loadUnreadMessageCount();
                break;
        }
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }
}
