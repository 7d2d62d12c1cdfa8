/*
 * Hosts the home screen. Four tabs along the bottom switch between fragments that are created on
 * first use, and a repeat tap on the selected tab spins its icon and reloads that tab's data.
 * Setup fetches red points, user info, the activity list and update info, and when started with
 * flag 4 it forwards to login or a PK room. A first-run guide overlay is shown once per version
 * code and holds back the activity promo dialog, which is itself limited to once a day. EventBus
 * events, the back key and onResume trigger further refreshes, restartApp calls or web socket
 * reconnects.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.service.PollingService;
import com.norvavex.new_prophet.common.utils.AlarmScheduler;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.ActivityDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.NewUserRewardDialog;
import com.norvavex.new_prophet.function.home.api.HomeRepository;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.contract.CrystalContract;
import com.norvavex.new_prophet.function.home.fragment.JCSFragment;
import com.norvavex.new_prophet.function.home.fragment.MyFragment;
import com.norvavex.new_prophet.function.home.fragment.New100PaFragment;
import com.norvavex.new_prophet.function.home.fragment.RewardGameFragment;
import com.norvavex.new_prophet.function.home.presenter.CrystalPresenter;
import com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity;
import com.norvavex.new_prophet.function.my.activity.UpdateDialog;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页框架
 */

public class NewMainActivity extends BaseActivity<CrystalPresenter, HomeRepository> implements CrystalContract.CrystalView {


    @BindView(R.id.frame_root)
    FrameLayout frameRoot;
    @BindView(R.id.linear_tab)
    LinearLayout linearTab;
    @BindView(R.id.linear_guide)
    LinearLayout linearGuide;
    //引导页
    private int[] guideLayouts = new int[]{R.layout.layout_guide_one, R.layout.layout_guide_two, R.layout.layout_guide_three};
    /**
     * Inflated guide pages in the same order as guideLayouts, so a button tagged i moves on to
     * guideViews.get(i + 1).
     */
    private List<View> guideViews = new ArrayList<>();
    /**
     * Holds one inflated view per tab title. The list index equals the tab position used by
     * selectTab, switchTab and stopRefresh.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Stays null until loadActiveEntities returns. The guide's last page checks this to decide
     * whether to fetch the list again.
     */
    private List<ActiveEntity> activeEntities;
    private RotateAnimation rotateAnimation;//旋转动画
    public static final long ANIM_DURATION = 1500;//旋转动画时间

    private ActivityDialog activeDialog;//活动弹窗

    private UpdateDialog updateDialog;
    private NewUserRewardDialog newUserRewardDialog;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast. A second press
     * within 2000 ms of it calls restartApp.
     */
    private long lastBackPressTime;//返回键点击时间

    /**
     * Badge of the personal-center tab. initView finds it by title, and it is reassigned whenever
     * tab 3 is selected.
     */
    private TextView personalDotView;//个人中心红点

    private MyFragment myFragment;//个人中心页面
    private RewardGameFragment rewardFragment;
    private New100PaFragment hundredPaFragment;
    private JCSFragment jcsFragment;

    /**
     * Fragments are kept in the order they were first added, not by tab position. switchTab hides
     * every one of them before showing the selected tab's fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at -1, so the first selectTab(0) counts as a switch rather than a repeat tap, and
     * stopRefresh then matches no tab.
     */
    private int currentTab = -1;//当前切换标签


    /**
     * Static, so the value set by startAction is still there when the new instance sets up. It is
     * reset to 0 once acted on, so the PK-room redirect runs only once per startAction call.
     */
    private static int launchFlag = 0; //启动参数，为 4 时进入 PK 房间

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
        activeDialog = new ActivityDialog(mContext);
        updateDialog = new UpdateDialog(this);
        getSaishiRedPoint();//获取赛事红点
        getUserInfo();//查询用户信息
        loadActiveEntities(1);//获取活动列表
        checkAppUpdate(); // 检查应用更新
        // Consumes a pending flag of 4. Users who are not logged in go to login with the same
        // flag; logged-in users go straight to the PK room.
        if (launchFlag == 4){
            launchFlag = 0;
            if (!LoginUtils.isLoggedIn()) {
                LoginActivity.startAction(mContext, 4);
            }else{
                startActivity(PKRoomActivity.goToPKRoom(mContext,4));
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling as in initPresenter, for a startAction call whose intent is delivered to
        // an existing instance.
        if (launchFlag == 4){
            launchFlag = 0;
            if (!LoginUtils.isLoggedIn()){
                LoginActivity.startAction(mContext,4);
            }else{

                startActivity(PKRoomActivity.goToPKRoom(mContext,4));
            }

        }
    }

    @Override
    public void initView() {


        // Each tab gets zero width and weight 1, so all tabs share the bar equally. Titles and
        // icons come from parallel arrays indexed by i.
        for (int i = 0; i < AppConstants.TAB_TITLES.length; i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            tabView.setLayoutParams(params);
            ((TextView) tabView.findViewById(R.id.tv_tab)).setText(AppConstants.TAB_TITLES[i]);
            ((ImageView) tabView.findViewById(R.id.iv_tab)).setImageResource(AppConstants.TAB_ICON_RES_IDS[i]);
            // Only the tab titled as the personal center keeps its badge view, and its unread
            // count is fetched right away. The other badges stay as inflated.
            TextView tv_dot = (TextView) tabView.findViewById(R.id.tv_dot);
            linearTab.addView(tabView);
            tabViews.add(tabView);
            //判断当前的是否为 个人中心
            if ("个人中心".equals(AppConstants.TAB_TITLES[i])) {
                //赋值 初始化
                personalDotView = tv_dot;
                //刷新 个人中心 item 红点
                refreshRedPoint(tv_dot);
            }
        }
        // Each tab's tag holds its position, which the shared listener shape passes to selectTab.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTag(i);
            tabViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab((int) view.getTag());
                }
            });


        }
        // Selecting the first tab creates its fragment and moves currentTab from -1 to 0.
        selectTab(0);
        // The flag key includes the version code, so the guide shows again whenever the version
        // code changes, until its last page is passed.
        if (PreferenceStore.getBoolean(this, "isShowedGuid" + AppForegroundUtils.getVersionCode(this))) {
            //true 表示展示过引导页
            linearGuide.setVisibility(View.GONE);
        } else {
            linearGuide.setVisibility(View.VISIBLE);
            // The empty listener consumes taps on the overlay so they never reach the tabs beneath
            // it.
            linearGuide.setOnClickListener(v -> {
            }); //拦截点击，引导页下层不响应

            for (int i = 0; i < guideLayouts.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(guideLayouts[i], null);
                ImageButton imageButton = (ImageButton) view.findViewById(R.id.btn_next);
                imageButton.setTag(i);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with three pages: tags 0 and 1 show pages 1 and 2, and tag 2
                        // equals length - 1, so it ends the guide.
                        int index = (int) v.getTag();
                        if (index == guideLayouts.length - 1) {
                            //最后一个 代表结束
                            linearGuide.setVisibility(View.GONE);
                            // The flag must be stored before showActiveDialog runs, because that
                            // method shows nothing until the flag is true.
                            PreferenceStore.putBoolean2(mContext, "isShowedGuid" + AppForegroundUtils.getVersionCode(mContext), true);
                            // If the list arrived while the guide was up, its dialog was held back
                            // and is shown now. Otherwise the list is fetched again.
                            if (activeEntities == null) {
                                //重新获取活动列表
                                loadActiveEntities(1);
                            } else {
                                showActiveDialog();
                            }
                        } else {
                            showGuidePage(guideViews.get(index + 1));
                        }
                    }
                });
                guideViews.add(view);
                // Only the first page is attached here. Later pages are attached one at a time as
                // the buttons are pressed.
                if (i == 0) {
                    showGuidePage(view);
                }
            }
        }
    }

    private void showGuidePage(View view) {
        // Keeps exactly one guide page attached by removing the previous page before adding the
        // next one at full size.
        linearGuide.removeAllViews();
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearGuide.addView(view);
    }

    /**
     * Cleared at the start of every switchTab and set when the selection moves to another tab.
     * While it is true, a running spin's end handler skips stopRefresh.
     */
    private boolean needRefresh;

    /**
     * Marks only the chosen tab's text and icon as selected and runs switchTab once for it. A
     * position outside the tab range deselects every tab and switches nothing.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            TextView tvtab = (TextView) tabView.findViewById(R.id.tv_tab);
            ImageView ivtab = (ImageView) tabView.findViewById(R.id.iv_tab);
            if (i == position) {
                switchTab(position);
                tvtab.setSelected(true);
                ivtab.setSelected(true);


            } else {
                tvtab.setSelected(false);
                ivtab.setSelected(false);
            }
        }
    }

    /**
     * 切换标签，重复点击当前标签时播放刷新动画并刷新数据
     */
    private void switchTab(int position) {
        // Everything here goes into one transaction. All fragments are hidden, then the tab's
        // fragment is added on first use or shown again. A position equal to currentTab counts as
        // a repeat tap; anything else is a switch.
        needRefresh = false;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //将所有的 fragment 都隐藏掉
        for (int i = 0; i < fragments.size(); i++)
            fragmentTransaction.hide(fragments.get(i));

        // Views of the tab being selected, handed to the animation so it spins this icon and hides
        // this badge.
        ImageView tabIcon = (ImageView) tabViews.get(position).findViewById(R.id.iv_tab);
        TextView tvDot = (TextView) tabViews.get(position).findViewById(R.id.tv_dot);
        switch (position) {
            case 0:
                frameRoot.setBackground(null);
                // Each fragment is created only on its first selection and reused afterwards.
                // Adding it to fragments makes later switches hide it.
                if (hundredPaFragment == null) {
                    hundredPaFragment = new New100PaFragment();
                    fragmentTransaction.add(R.id.relative_content, hundredPaFragment);
                    fragments.add(hundredPaFragment);
                } else {
                    fragmentTransaction.show(hundredPaFragment);
                }
                if (currentTab == position) {
                    //刷新标签
                    startRefreshAnimation(position, tabIcon, tvDot);
                    //请求数据
                    getUserInfo();//查询用户信息
                    hundredPaFragment.refreshData();
                } else {
                    // Example: switching from tab 2 to tab 0 calls stopRefresh(0) while currentTab
                    // is still 2. That clears tab 2's spinning icon and restores its normal one.
                    needRefresh = true;
                    stopRefresh(position);
                }
                break;
            case 1:
                frameRoot.setBackground(null);
                if (jcsFragment == null) {
                    jcsFragment = new JCSFragment();
                    fragmentTransaction.add(R.id.relative_content, jcsFragment);
                    fragments.add(jcsFragment);
                } else {
                    fragmentTransaction.show(jcsFragment);
                }
                if (currentTab == position) {
                    startRefreshAnimation(position, tabIcon, tvDot);
                    getUserInfo();
                    jcsFragment.refreshData();
                } else {
                    needRefresh = true;
                    stopRefresh(position);
                }
                break;
            case 2:
                // Only this tab puts a background image on the root frame; every other case clears
                // it.
                frameRoot.setBackgroundResource(R.mipmap.bg_yys);
                if (rewardFragment == null) {
                    rewardFragment = new RewardGameFragment();
                    fragmentTransaction.add(R.id.relative_content, rewardFragment);
                    fragments.add(rewardFragment);
                } else {
                    fragmentTransaction.show(rewardFragment);
                }
                if (currentTab == position) {
                    startRefreshAnimation(position, tabIcon, tvDot);
                    rewardFragment.refreshData();
                } else {
                    needRefresh = true;
                    stopRefresh(position);
                }
                // The event red point is requested on every selection of this tab, whether or not
                // it is a repeat tap.
                getSaishiRedPoint();
                break;
            case 3://个人中心
                frameRoot.setBackground(null);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.relative_content, myFragment);
                    fragments.add(myFragment);
                } else {
                    fragmentTransaction.show(myFragment);

                }
                if (currentTab == position) {
                    startRefreshAnimation(position, tabIcon, tvDot);
                } else {
                    needRefresh = true;
                    stopRefresh(position);
                }
                // Unlike the other tabs, this fragment refreshes on every selection, not only on a
                // repeat tap.
                myFragment.refreshData();
                personalDotView = tvDot;

                break;
        }
        // Once initView has found the personal-center badge, it is re-fetched on every tab switch.
        if (personalDotView != null) {
            refreshRedPoint(personalDotView);
        }

        // Lets the switch go through even after the activity's state has been saved, at the cost
        // of this transaction not being kept in that state.
        fragmentTransaction.commitAllowingStateLoss();
        // Set last, so the position checks above compare against the previously selected tab.
        currentTab = position;
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnCrystalInfo(CrystalInfo crystalInfo) {

    }

    @Override
    public void returnBannerData(BannerDataBean bannerDataBean) {
    }

    @Override
    public void returnUserInfoData(UserInfoBean userInfoBean) {

    }

    @Override
    public void returnBetResult(String result, int returnFlag) {

    }

    @Override
    public void returnUpOrDown(UpOrDownBean upOrDownBean) {

    }

    @Override
    public void returnIncrUserCrystal(HashMap<String, String> r) {

    }

    @Override
    public void returnUserCrystalOnDay(HashMap<String, String> r) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for EventBus before the base setup runs. onEvent then receives events until
        // onDestroy unregisters it.
        unRegisterSwipeBackHelper();
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Schedules the polling service to start after a 2000 ms delay. onDestroy cancels it using
        // the same class and action string.
        AlarmScheduler.scheduleServiceDelayed(getApplicationContext(), 2000, PollingService.class, "com.norvavex.new_prophet.PollingService");
    }

    /**
     * 不保存实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewMainActivity.class));
    }

    public static void startAction(Context context, int flag) {
        // The flag is kept in a static field because the intent carries no extra. Only the value 4
        // is acted on, in initPresenter or onNewIntent.
        launchFlag = flag;
        context.startActivity(new Intent(context, NewMainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores that time and shows the toast. Another press at
        // 11,500 ms is 1,500 ms later, which is under 2,000, so restartApp is called instead.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ActivityStack.getInstance().restartApp(this, false);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast(this, "再按一次退出程序");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them to finish share and
        // third-party login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void checkAppUpdate() {
        // The installed version code is sent as a string. Retrofit's enqueue delivers callbacks on
        // the Android main thread, so the dialogs can be shown directly.
        ApiClient.getInstance(1).checkUpdate("android", AppForegroundUtils.getVersionCode(this) + "").enqueue(new Callback<BaseRespose<CheckUpdateBean>>() {
            @Override
            public void onResponse(Call<BaseRespose<CheckUpdateBean>> call, Response<BaseRespose<CheckUpdateBean>> response) {
                if (response.body() != null) {
                    CheckUpdateBean checkEntity = response.body().data;
                    if (checkEntity == null)
                        return;
                    // A prompt appears only when the server's version number is greater than the
                    // installed version code. A missing body or data does nothing.
                    if (StringUtils.toInt(checkEntity.getAndVerNum()) > AppForegroundUtils.getVersionCode(mContext)) {

                        List<DialogNoticeEntity> list = new ArrayList<>();
                        // Each release-note line is paired, by index, with a color from
                        // RANK_COLORS_A.
                        for (int i = 0; i < checkEntity.getReleaseDesc().size(); i++) {
                            list.add(new DialogNoticeEntity(AppConstants.RANK_COLORS_A[i], checkEntity.getReleaseDesc().get(i)));
                        }

                        // A forced update is shown on every check; an optional one is throttled
                        // below.
                        if (checkEntity.isEnforeUpdate()) {
                            //强制更新

                            updateDialog.bindUpdate(checkEntity, list);
                            updateDialog.show();
                        } else {
                            //不是强制跟新  是否提示更新
                            long getLong = PreferenceStore.getLong(mContext, "version_update_date" + AppForegroundUtils.getVersionCode(mContext));
                            // The last prompt time is stored per installed version code, and 0
                            // means never prompted. Example: if the helper reports 50 hours, that
                            // is >= 48, so the dialog shows and the stored time is reset to now.
                            // At 30 hours nothing shows.
                            double hours = DateUtils.getHoursBetween(new Date(), new Date(getLong));
                            if (getLong == 0 || hours >= 48) {

                                updateDialog.bindUpdate(checkEntity, list);
                                PreferenceStore.putLong2(mContext, "version_update_date" + AppForegroundUtils.getVersionCode(mContext), new Date().getTime());
                                updateDialog.show();
                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<BaseRespose<CheckUpdateBean>> call, Throwable t) {
                ToastUtils.showToast(NewMainActivity.this, "检查更新失败！");
                // A failure also cancels the shared loading dialog.
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }


    private void loadActiveEntities(int position) {
        // Runs the request on the io scheduler and delivers on the main thread, so the handler may
        // touch views. Errors are ignored and leave activeEntities unchanged.
        ApiClient.getInstance(1).getActiveList(position)
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        handleActiveList(baseRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleActiveList(BaseRespose<List<ActiveEntity>> t) {
                        // A null data field leaves activeEntities null, which showActiveDialog
                        // treats as nothing to show.
                        activeEntities = t.data;
                        //判断 活动弹窗是否需要显示
                        showActiveDialog();
                    }
                });
    }

    /**
     * 判断 活动弹窗是否需要显示 需要则自动显示
     */
    private void showActiveDialog() {
        // Nothing shows until the guide is done. After that, only the first entity of a non-empty
        // list can show, and only if it has an image and passes shouldShowActive.
        if (PreferenceStore.getBoolean(mContext, "isShowedGuid" + AppForegroundUtils.getVersionCode(mContext)) && activeEntities != null && activeEntities.size() > 0) {
            ActiveEntity activeEntity = activeEntities.get(0);
            if (!TextUtils.isEmpty(activeEntity.getImage()) && shouldShowActive(activeEntity)) {
                activeDialog.setData(activeEntity.getImage());
                activeDialog.show();
                // The listener captures this entity, so a click opens the page it belongs to.
                activeDialog.setItemListener(() -> onActiveClick(activeEntity));
            }
        }
    }

    void onActiveClick(ActiveEntity activeEntity) {
        // Logged-in users get the dialog closed and the activity URL opened in a web view. Other
        // users are sent to login with the entity, and the dialog stays open.
        if (LoginUtils.isLoggedIn()) {
            //已登录 直接打开活动页面
            activeDialog.cancel();
            GeneralWebViewActivity.startAction(mContext, activeEntity.getUrl(), "", "");
        } else {
            LoginActivity.startAction(mContext, 3, activeEntity);
        }
    }


    private boolean shouldShowActive(ActiveEntity activeEntity) {
        // All three times must be present. They are multiplied by 1000 below and compared as
        // milliseconds.
        if (TextUtils.isEmpty(activeEntity.getStime()) || TextUtils.isEmpty(activeEntity.getEtime()) || TextUtils.isEmpty(activeEntity.getTime())) {
            return false;
        }
        long activeStartTime = Long.parseLong(activeEntity.getStime()) * 1000;
        long activeEndTime = Long.parseLong(activeEntity.getEtime()) * 1000;
        long activeNowTime = Long.parseLong(activeEntity.getTime()) * 1000;
        // The server's current time, not the device clock, must lie in [start, end). The end
        // moment itself counts as over.
        if (activeNowTime < activeStartTime || activeNowTime >= activeEndTime)
            return false;
        // Holds the server time of the last allowed display; a value of 0 or less means it was
        // never shown.
        long l = PreferenceStore.getLong(mContext, "active_show_key");
        //每天最多显示一次
        if (l > 0 && ((l < DateUtils.getDayStart(activeNowTime) || l > DateUtils.getDayEnd(activeNowTime))) || l <= 0) {
            PreferenceStore.putLong2(mContext, "active_show_key", activeNowTime);
            return true;
        }
        return false;
    }


    private void refreshRedPoint(TextView tvDot) {
        ApiClient.getInstance(1).getUnreadCount()
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        handleUnreadCount(baseRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleUnreadCount(BaseRespose<ResponseEntity> t) {
                        if (t.data != null) {
                            //判断 是否有值
                            if (!TextUtils.isEmpty(t.data.getNum())) {
                                // The count is parsed only for the comparisons; the text shown is
                                // the server's own string. Example: "120" shows "99+", "5" shows
                                // "5", and "0" or any negative value hides the badge. Empty text
                                // and null data also hide it.
                                Double aDouble = Double.parseDouble(t.data.getNum());
                                if (aDouble > 99) {
                                    tvDot.setVisibility(View.VISIBLE);
                                    tvDot.setText("99+");
                                } else if (aDouble <= 0) {
                                    tvDot.setVisibility(View.GONE);
                                } else {
                                    tvDot.setVisibility(View.VISIBLE);
                                    tvDot.setText(t.data.getNum());
                                }
                            } else {
                                tvDot.setVisibility(View.GONE);
                            }
                        } else {
                            tvDot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //    领取新用户福利
    private void claimNewUserReward() {
        // Passes true to the subscriber, where the other requests here pass false. On success the
        // message's <br> tags become line breaks in the toast, then user info and the first tab's
        // fragment reload.
        ApiClient.getInstance(1).receiveWelfare()
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        handleWelfareResult(baseRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleWelfareResult(BaseRespose<ResponseEntity> t) {
                        ToastUtils.showToast(t.msg.replace("<br>", "\n"));
                        getUserInfo();
                        if (hundredPaFragment != null) {
                            hundredPaFragment.refreshData();
                        }
                    }
                });

    }

    @Override
    protected void updateUserData() {
        // Refreshes whichever fragments already exist. The new-user reward dialog then shows while
        // the stored user's welfare value is above zero.
        super.updateUserData();
        if (myFragment != null) {
            myFragment.refreshUserInfo();
        }
        if (this.rewardFragment != null) {
            this.rewardFragment.updateCardCount();
        }

        if (UserSession.getInstance().getUserInfo() != null && StringUtils.toDouble(UserSession.getInstance().getUserInfo().getWelfare()) > 0) {
            // Created once and reused, with its data and listener set again on each update.
            if (newUserRewardDialog == null) {
                newUserRewardDialog = new NewUserRewardDialog(mContext);
            }
            newUserRewardDialog.setData(UserSession.getInstance().getUserInfo().getWelfare_info(), UserSession.getInstance().getUserInfo().getWelfare());
            newUserRewardDialog.show();
            newUserRewardDialog.setItemListener(new NewUserRewardDialog.ItemListener() {
                @Override
                public void itemClick() {
                    claimNewUserReward();
                }
            });
        }
    }

    /**
     * 同步赛事tab红点信息
     */
    @Override
    protected void updateSaiShiRedPoint(SaishiRedPointEntity entity) {
        // Passes the synced red-point data to the reward tab's fragment, if that fragment has been
        // created.
        super.updateSaiShiRedPoint(entity);
        if (this.rewardFragment != null) {
            this.rewardFragment.updateRedPoint(entity);
        }
    }


    /**
     * 控制显示刷新动画 以及 一些数据的回调
     */
    private void startRefreshAnimation(final int tab, ImageView ivTab, final TextView tvDot) {
        // While the icon spins, the badge is hidden and the icon becomes the refresh image.
        // stopRefresh puts the tab's normal icon back afterwards.
        tvDot.setVisibility(View.GONE);
        ivTab.setImageResource(R.mipmap.img_tab_refresh);
        // One animation object is built on first use and shared by every tab. It is a linear full
        // turn around the icon's centre lasting ANIM_DURATION.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(ANIM_DURATION);
            rotateAnimation.setRepeatMode(RotateAnimation.INFINITE);
        }
        // The listener is replaced on each start, so the end handler sees this call's tab and
        // badge.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the spin ends, tab 2 re-fetches its event red point and tab 3 re-fetches
                // the unread badge that was hidden when the spin began.
                if (2 == tab) {
                    getSaishiRedPoint();
                } else if (3 == tab) {
                    refreshRedPoint(tvDot);
                }
                // If the user switched tabs meanwhile, switchTab has already run stopRefresh on
                // the spinning tab, so it is skipped here.
                if (!needRefresh) {
                    stopRefresh(tab);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivTab.startAnimation(rotateAnimation);

    }

    public void stopRefresh(int tab) {
        // Only the entry matching currentTab is touched, whatever tab is passed in. Its animation
        // is cleared and its icon restored from TAB_ICON_RES_IDS.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == currentTab) {
                ImageView ivTab = (ImageView) tabViews.get(i).findViewById(R.id.iv_tab);
                ivTab.clearAnimation();
                ivTab.setImageResource(AppConstants.TAB_ICON_RES_IDS[i]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen re-fetches the personal-center badge and reconnects the
        // shared web socket client if it is down.
        if (personalDotView != null) {
            this.refreshRedPoint(personalDotView);
        }
        if(!BaseApplication.baseApplication.webSocketClient.isConnected()){
            //连接断开时重新连接长链接
            BaseApplication.baseApplication.webSocketClient.reconnect2();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Mirrors the schedule call in onCreate, so polling stops together with this activity.
        AlarmScheduler.cancelService(getApplicationContext(), PollingService.class, "com.norvavex.new_prophet.PollingService");

    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Three event types reload user info, two refresh the personal-center badge, one reloads
        // the event red point, one selects the second tab and one shows the warning dialog. All
        // other types are ignored.
        switch (event.getEventType()) {
            case 100001:
            case 100002:
            case 100070:
                getUserInfo();
                break;
            case 100014:
            case 100078:
                this.refreshRedPoint(personalDotView);
                break;
            case 100073:
                //请求赛事红点
                getSaishiRedPoint();
                break;
            // performClick goes through the tab's own listener, so selectTab and switchTab run
            // exactly as they would for a tap.
            case 100075:
                //切换到第二个标签
                tabViews.get(1).performClick();
                break;
            case 100083:
                showForbiddenDialog();
                break;
        }
    }

    /**
     * Static, so one warning dialog is built once and shared by every instance.
     */
    public static AlertDialog alertDialog;

    private void showForbiddenDialog() {
        if (null == alertDialog) {
            // Built with the application context, which is why its window is given the system
            // alert type rather than an activity window.
            AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(), R.style.AppBaseTheme_DialogTheme);
            builder.setTitle("警告");
            builder.setMessage("检测到本地开启了疑似非法软件\n请关闭后再进入预言家");
            final Context appContext = getApplicationContext();
            builder.setPositiveButton("确定", (dialog, which) -> ActivityStack.getInstance().restartApp(appContext, false));
            alertDialog = builder.create();
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Neither outside taps nor back dismiss it. The only way out is the button, which
            // calls restartApp.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
        // Shows only when not already visible, so repeated events never stack dialogs.
        if (null != alertDialog && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    /**
     * When false, dispatchTouchEvent returns true without passing the event on, so every touch on
     * this window is swallowed.
     */
    public boolean isManage = true;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return isManage ? super.dispatchTouchEvent(ev) : true;
    }
}
