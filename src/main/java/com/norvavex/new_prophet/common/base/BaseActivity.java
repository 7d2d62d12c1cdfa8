/*
 * Abstract base for the app's screens, wiring a fixed setup and teardown around subclass hooks.
 * onCreate requests a title-less portrait window and pushes the activity onto ActivityStack. It
 * then inflates the layout from getLayoutId, binds views, builds the presenter and model from the
 * class's two type arguments, and calls initPresenter and initView before setting up swipe-back
 * and the immersive status bar. Lifecycle callbacks report page views to analytics, note when the
 * app goes to the background, and on return may ask a RefreshDataListener to reload. Network
 * helpers register their subscriptions with mRxManager, which onDestroy clears along with the
 * other bindings.
 */
package com.norvavex.new_prophet.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.rx.RxManager;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.GenericTypeUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.style.StatusBarCompat;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.Date;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    public T mPresenter;
    public E mModel;
    /**
     * Collects the subscriptions made by this screen; it is created first in onCreate so every
     * later hook can use it, and emptied in onDestroy.
     */
    public RxManager mRxManager;
    public Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder bind;
    /**
     * Read in onCreate, onPostCreate and onDestroy; a subclass that clears it through
     * unRegisterSwipeBackHelper must do so before onCreate reaches the swipe-back step, for
     * example in initView, so all three checks agree.
     */
    private boolean registerSwipeBackHelper = true;
    /**
     * Set false by onStop once the app is no longer in the foreground; onResume uses the false
     * state to run its return-from-background work once, then sets it back to true.
     */
    protected boolean isActive = true;
    /**
     * Optional; when null, a long absence simply triggers no reload.
     */
    RefreshDataListener refreshDataListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been added.
        doBeforeSetcontentView();
        // A layout id of 0 skips inflation, leaving the subclass to set its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding after the layout is set lets ButterKnife find the annotated views; the Unbinder
        // is kept for onDestroy.
        bind = ButterKnife.bind(this);
        mContext = this;
        // A layout containing view_tool_bar gets that view sized to the status bar height, as a
        // spacer under the bar; the cast assumes its parent is a LinearLayout.
        View view = findViewById(R.id.view_tool_bar);
        if (view != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(this);
            view.setLayoutParams(params);
        }
        // Indexes 0 and 1 line up with the positions of T and E in the class declaration; the
        // presenter gets its context before initPresenter runs.
        mPresenter = GenericTypeUtils.getTypeInstance(this, 0);
        mModel = GenericTypeUtils.getTypeInstance(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this;
        }
        initPresenter();
        initView();
        // SwipeBackHelper.onCreate has to run before swipeBackInit, which fetches the current page
        // from the helper.
        if (registerSwipeBackHelper) {
            // 在BaseActivity里初始化
            SwipeBackHelper.onCreate(this);
            swipeBackInit();
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * Subclasses return false to skip initImmersionBar, leaving mImmersionBar null, which
     * onDestroy checks.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void swipeBackInit() {
        swipeBackEable(true);
    }

    public void unRegisterSwipeBackHelper() {
        registerSwipeBackHelper = false;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 是否可以右滑返回
     */
    public void swipeBackEable(boolean auth) {
        // True applies the full settings: edge percent 0.1, sensitivity 0.5, close percent 0.8 and
        // a related-page offset of 500. False only turns swipe-back off and leaves the other
        // settings as they were.
        if (auth) {
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeEdgePercent(0.1f)
                    .setSwipeSensitivity(0.5f)
                    .setClosePercent(0.8f)
                    .setSwipeRelateEnable(true)
                    .setSwipeRelateOffset(500);
        } else {
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (registerSwipeBackHelper) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    /**
     * 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Analytics page name; the value "主页" is excluded from page tracking in onResume and onPause.
     */
    public abstract String getPageName();

    /**
     * setContentView之前的准备工作
     */
    private void doBeforeSetcontentView() {
        initTheme();
        ActivityStack.getInstance().push(this);
    /* 去掉Activity的标题栏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    /* 固定竖屏 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hook called by getUserInfo after the request finishes, whether it succeeded or failed; empty
     * by default.
     */
    protected void updateUserData() {

    }

    /**
     * Hook given the payload from getSaishiRedPoint on success; it may be null if the response
     * carries no data.
     */
    protected void updateSaiShiRedPoint(SaishiRedPointEntity data) {
    }

    private void initTheme() {
    }

    /**
     * 初始化界面控件之类的
     */
    public abstract void initView();

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 更新Activity所需的数据
     */
    public void refreshData() {
    }

    /**
     * 设置状态栏颜色
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff));
    }

    /**
     * 设置状态栏颜色
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * Looks up a setStatusBarIconDark(boolean) method declared on the runtime Window class by
     * reflection; where there is none, the exception is only logged at verbose level and nothing
     * changes.
     */
    protected void setStatusBarIconDark(boolean on) {
        try {
            Window window = getWindow();
            Method extraFlagField = window.getClass().getDeclaredMethod("setStatusBarIconDark", boolean.class);
            extraFlagField.invoke(window, on);
        } catch (Exception e) {
            Log.v("ff", "statusBarIconDark,e=" + e);
        }
    }

    @Override
    public Resources getResources() //还原字体大小，避免系统字体缩放的问题
    {
        // Resetting to a default Configuration sets fontScale to 1, so text size ignores the
        // system font setting; this runs on every call.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Activity跳转
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * Activity跳转
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Activity跳转
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics start for every page except the one named "主页"; onPause ends it under the same
        // condition, so starts and ends pair up.
        if (!"主页".equals(getPageName())) {
            MobclickAgent.onPageStart(getPageName());
            MobclickAgent.onResume(this);
        }
        // Runs only on the first resume after onStop saw the app leave the foreground. It re-shows
        // the main screen's shared dialog if it exists and is hidden, and reloads data when
        // DateUtils.getDateDifference reports 1 or more between the stored leave time and now.
        if (!isActive) {
            isActive = true;
            if (NewMainActivity.alertDialog != null && !NewMainActivity.alertDialog.isShowing()) {
                NewMainActivity.alertDialog.show();
            }
            // A stored time of 0 or less skips the reload check.
            long starTime = PreferenceStore.getLong(this, "startBackTime");
            if (starTime > 0 && DateUtils.getDateDifference(new Date(), new Date(starTime)) >= 1) {
                if (refreshDataListener != null) {
                    refreshDataListener.updateToNewData();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when AppForegroundUtils reports the app is not in the foreground: records the leave
        // time in milliseconds and cancels the shared dialog, which onResume shows again.
        if (!AppForegroundUtils.isAppOnForeground(this)) {
            isActive = false;
            PreferenceStore.putLong2(this, "startBackTime", new Date().getTime());
            if (NewMainActivity.alertDialog != null) {
                NewMainActivity.alertDialog.cancel();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!"主页".equals(getPageName())) {
            MobclickAgent.onPageEnd(getPageName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Order: presenter cleanup, then cancelling all subscriptions so no callback reaches the
        // destroyed screen, then unbinding views, releasing the bar and swipe-back, and finally
        // removing this activity from ActivityStack.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.unsubscribeAll();
        bind.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (registerSwipeBackHelper) {
            // 在BaseActivity里销毁
            SwipeBackHelper.onDestroy(this);
        }
        ActivityStack.getInstance().finishActivity(this);
    }


    protected void getSaishiRedPoint() {
        // Requests on an io thread and delivers on the main thread; errors are dropped with no
        // hook call. The subscription joins mRxManager so onDestroy cancels it.
        mRxManager.add(ApiClient.getInstance(1).getSaishiRedPoint()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<SaishiRedPointEntity>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<SaishiRedPointEntity> response) {
                        updateSaiShiRedPoint(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    protected void getUserInfo() {
        mRxManager.add(ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<UserInfoBean>>(this, false) {
                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> response) {
                        // A null payload leaves the stored user info unchanged.
                        if (response.data != null) {
                            UserSession.getInstance().setUserInfo(response.data);
                        }
                        updateUserData();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure still calls the hook, so the screen can redraw from whatever
                        // UserSession already holds.
                        updateUserData();
                    }
                }));
    }

    protected void setEmptyLayout(BaseQuickAdapter adapter, int layout, View.OnClickListener clickListener) {
        View view = View.inflate(mContext, layout, null);
        view.setOnClickListener(clickListener);
        // -1 by -1 is MATCH_PARENT in both directions, so the empty view fills the list; a click
        // anywhere on it goes to clickListener.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        adapter.setEmptyView(view);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the reload off.
     */
    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }
}
