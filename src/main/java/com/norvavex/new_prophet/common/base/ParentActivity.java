/*
 * Abstract base for the app's activities. onCreate registers the activity in ActivityStack, fixes
 * a portrait, title-less window, inflates getLayoutId(), binds ButterKnife views, sets up
 * swipe-back and the immersive status bar, then calls the subclass's initView(). Lifecycle calls
 * are paired: analytics page start and end in onResume and onPause, SwipeBackHelper create,
 * post-create and destroy, and the Rx subscriptions collected in mRxManager, which are cancelled
 * in onDestroy. onStop and onResume share the isActive flag and the "startBackTime" preference to
 * notice a return from background and, after a day or more, notify the RefreshDataListener.
 * Helpers fetch user info and red-point data into overridable hooks, and setListData and
 * setListError drive paged BaseQuickAdapter lists using pageNum and pageSize.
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
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.rx.RxManager;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.style.StatusBarCompat;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 父类
 */

public abstract class ParentActivity extends AppCompatActivity {
    /**
     * Same object as this, set in onCreate; the red-point subscriber passes it on as its Context.
     */
    public
    Context mContext;
    private Unbinder bind;
    /**
     * Collects every subscription started by the fetch helpers; created in onCreate before
     * anything can add to it and emptied by unsubscribeAll in onDestroy.
     */
    public RxManager mRxManager;
    protected ImmersionBar mImmersionBar;
    /**
     * Read in onCreate, onPostCreate and onDestroy; a subclass must call unRegisterSwipeBackHelper
     * before super.onCreate for all three SwipeBackHelper calls to be skipped together.
     */
    private boolean registerSwipeBackHelper = true;
    /**
     * Set false by onStop only when the whole app has left the foreground, so onResume can tell a
     * return from background apart from moving between the app's own screens.
     */
    protected boolean isActive = true;
    /**
     * Next page to load in setListData; only page 1 replaces the list, so it must be set back to 1
     * before a refresh.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * Notified from onResume when the app returns after a day or more; null means nothing is
     * refreshed.
     */
    private RefreshDataListener refreshDataListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        // Must come before setContentView, because requestWindowFeature inside it is only allowed
        // before content is added and Android throws otherwise.
        doBeforeSetcontentView();
        //布局文件ID
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        //绑定到butterknife
        bind = ButterKnife.bind(this);
        //滑动返回初始化
        if (registerSwipeBackHelper) {
            // swipeBackInit looks the page up with getCurrentPage(this), so the helper's onCreate
            // registration has to come first.
            SwipeBackHelper.onCreate(this);
            swipeBackInit();
        }
        //导航栏半透明布局
        View viewToolBar = findViewById(R.id.view_tool_bar);
        // A layout that includes a view with id view_tool_bar gets it resized to the status bar
        // height; its parent must be a LinearLayout or the cast below fails.
        if (viewToolBar != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(this);
            viewToolBar.setLayoutParams(layoutParams);
        }
        //状态栏
        if (isImmersionBarEnabled()) {
            // Subclasses can override initImmersionBar, or turn it off entirely by returning false
            // from isImmersionBarEnabled.
            initImmersionBar();
        }

        // Runs last, after views are bound and the status bar is set up, so subclasses may use
        // bound fields here.
        initView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (registerSwipeBackHelper) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    /**
     * When a subclass returns false, mImmersionBar stays null and onDestroy skips destroying it.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        // Kept in a field so onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 初始Theme
     */
    private void initTheme() {
    }

    /**
     * 滑动返回配置
     */
    private void swipeBackInit() {
        swipeBackEable(true);
    }

    /**
     * 取消注册滑动返回
     */
    public void unRegisterSwipeBackHelper() {
        registerSwipeBackHelper = false;
    }

    /**
     * 是否可滑动返回
     */
    public void swipeBackEable(boolean eable) {
        // true applies the same fixed swipe parameters each time; false only turns the gesture off
        // and leaves the other parameters as they were.
        if (eable)
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdgePercent(0.1f).setSwipeSensitivity(0.5f).setClosePercent(0.8f).setSwipeRelateEnable(true).setSwipeRelateOffset(500);
        else
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    }

    /**
     * 设置状态栏颜色(全局统一)
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff));
    }

    /**
     * 设置状态栏颜色(全局统一)
     */
    protected void SetStatusBarColor(int color) {
        // Takes a resolved colour value, not a resource id.
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 透明状态栏
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * 设置状态栏icon为深色和浅色
     *
     * @param dark 是否把状态栏文字及图标颜色设置为深色
     */
    protected void setStatusBarIconDark(boolean dark) {
        try {
            Window window = getWindow();
            // getDeclaredMethod only sees methods declared directly on the window's runtime class,
            // so where that class lacks this method NoSuchMethodException is thrown and caught
            // below.
            Method method = window.getClass().getDeclaredMethod("setStatusBarIconDark", boolean.class);
            method.invoke(window, dark);
        } catch (Exception e) {
            // Any failure, including a missing method, is only logged, so the call becomes a
            // no-op.
            Log.v("ff", "statusBarIconDark,e=" + e);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Runs on every resource lookup: the configuration is reset to defaults, font scale 1
        // among them, and pushed into the Resources, so a changed system font size does not scale
        // this app's text.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 内容布局
     */
    public abstract int getLayoutId();

    /**
     * 页面名称
     */
    public abstract String getPageName();

    /**
     * 页面内控件初始化
     */
    public abstract void initView();

    /**
     * 刷新参数
     */
    public void refreshData() {

    }

    /**
     * 初始化activity的时候首先push到堆栈中
     */
    private void doBeforeSetcontentView() {
        initTheme();
        //把当前的activity放入到这个管理类中
        ActivityStack.getInstance().push(this);
        // Locks every subclass to portrait and removes the title bar; the push to ActivityStack
        // above happens first, so the activity is tracked before its layout loads.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 不带参数的跳转
     */
    public void startActivity(Class<?> cls) {
        // Passes a null bundle, which the two-argument form treats as no extras.
        startActivity(cls, null);
    }

    /**
     * 返回对应的结果码和需要跳转的activity
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle adds no extras; otherwise its entries are copied into the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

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
        // Pages whose getPageName() returns this literal are left out of analytics here and in
        // onPause, which keeps the start and end calls matched.
        if (!"主页".equals(getPageName())) {
            MobclickAgent.onPageStart(getPageName());
            MobclickAgent.onResume(this);
        }
        // isActive is false only after onStop saw the app go to background, so this block runs
        // once per return to the foreground, not on every resume.
        if (!isActive) {
            isActive = true;
            // Shared static dialog: onStop cancels it when the app leaves the foreground, and it
            // is shown again here on return.
            if (NewMainActivity.alertDialog != null && !NewMainActivity.alertDialog.isShowing()) {
                NewMainActivity.alertDialog.show();
            }
            // Key written by onStop here and in ParentFragment; a value of 0 or less skips the day
            // check.
            long startBackTime = PreferenceStore.getLong(this, "startBackTime");
            if (startBackTime > 0) {
                Date nowDay = new Date();
                Date lastBackDay = new Date(startBackTime);
                // The listener runs only when getDaysBetween, given now and the saved time in that
                // order, returns 1 or more; a shorter absence leaves data untouched.
                if (DateUtils.getDaysBetween(nowDay, lastBackDay) >= 1) {
                    if (refreshDataListener != null) {
                        refreshDataListener.updateToNewData();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checks the whole app rather than this activity, so opening another of the app's screens
        // does not count as leaving.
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
        super.onDestroy();
        // Cancels pending requests from the fetch helpers so their callbacks cannot reach a
        // destroyed activity.
        mRxManager.unsubscribeAll();
        // Releases the view references that ButterKnife bound in onCreate.
        bind.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (registerSwipeBackHelper) {
            SwipeBackHelper.onDestroy(this);
        }
        // Counterpart of the push in doBeforeSetcontentView.
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * Hook called by getUserInfo after both success and failure; empty by default.
     */
    protected void updateUserData() {

    }

    /**
     * Hook receiving the red-point data from getSaishiRedPoint; the value is passed through
     * unchecked and may be null.
     */
    protected void updateSaiShiRedPoint(SaishiRedPointEntity saishiRedPointEntity) {

    }

    protected void getSaishiRedPoint() {
        // The request runs on the io scheduler and results arrive on the main thread so hooks can
        // touch views; adding it to mRxManager lets onDestroy cancel it.
        mRxManager.add(ApiClient.getInstance(1).getSaishiRedPoint()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<SaishiRedPointEntity>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<SaishiRedPointEntity> o) {
                        updateSaiShiRedPoint(o.data);
                    }

                    // Errors are ignored, so updateSaiShiRedPoint is not called on failure.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    protected void getUserInfo() {
        mRxManager.add(ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<UserInfoBean>>(this, false) {
                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> responseBody) {
                        // Session user info is replaced only when data is present; a null payload
                        // keeps the previous value.
                        if (responseBody.data != null) {
                            UserSession.getInstance().setUserInfo(responseBody.data);//保存用户信息
                        }

                        updateUserData();
                    }

                    // updateUserData also runs on error, so subclasses refresh from whatever
                    // UserSession already holds.
                    @Override
                    protected void _onError(String message) {
                        updateUserData();
                    }
                }));
    }

    protected void setEmptyLayout(BaseQuickAdapter adapter, int layoutId, View.OnClickListener listener) {
        // Inflated with no parent, so layout params are set explicitly to fill the list; a null
        // listener leaves the view without a click action.
        View emptyView = View.inflate(mContext, layoutId, null);
        emptyView.setOnClickListener(listener);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Example with pageSize 10: page 1 returning 10 items replaces the list, pageNum becomes 2 and
     * load-more stays open; page 2 returning 4 items is appended, load-more ends and pageNum stays
     * 2.
     */
    protected <T, E extends BaseQuickAdapter> void setListData(SwipeRefreshLayout refresh, E adapter, List<T> data) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (adapter != null) {
            // A null or empty page ends load-more and sets the empty view, on the first page and
            // on later ones alike.
            if (data == null || data.size() <= 0) {
                adapter.loadMoreEnd();
                setEmptyLayout(adapter, R.layout.view_order_empty, null);
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                if (data.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    pageNum++;
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Only the code ServerUrls.NETWORK_ERROR swaps in the network-error layout; other codes keep
     * the current empty view.
     */
    protected <E extends BaseQuickAdapter> void setListError(SwipeRefreshLayout refresh, E adapter, String code) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
            if (ServerUrls.NETWORK_ERROR.equals(code)) {
                setEmptyLayout(adapter, R.layout.view_network_error, null);
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns the refresh
     * off.
     */
    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }
}
