/*
 * Fragment counterpart of ParentActivity. onCreateView inflates getLayoutResource() once and keeps
 * that view, binds ButterKnife and calls initView(), while onDestroyView unbinds and cancels the
 * Rx subscriptions. onStop and onResume use a private isActive flag and the same "startBackTime"
 * preference as the activity to call RefreshDataListener after a day or more in the background.
 * The fetch and paged-list helpers mirror the activity's, except that setListData stops the
 * refresh spinner after a delay.
 */
package com.norvavex.new_prophet.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.rx.RxManager;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment parent
 */
public abstract class ParentFragment extends Fragment {
    /**
     * Survives onDestroyView, so a later onCreateView reuses the same view tree instead of
     * inflating again.
     */
    protected View rootView;
    public RxManager mRxManager = new RxManager();
    private Unbinder bind;
    /**
     * Per-fragment flag, separate from the host activity's; false only between an onStop with the
     * app in background and the next onResume.
     */
    private boolean isActive = true;
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * Package-private, unlike the activity's field; normally set through setRefreshDataListener.
     */
    RefreshDataListener refreshDataListener;

    /**
     * 绑定布局文件
     */
    protected abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the stored view, yet initView runs
        // every time and must cope with being called again on the same views.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // A fresh manager per view, because onDestroyView unsubscribes the previous one.
        mRxManager = new RxManager();
        // Binding here pairs with the unbind in onDestroyView, once per view lifetime.
        bind = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    abstract public String getPageName();

    protected void updateUserData() {

    }

    protected void updateSaiShiRedPoint(SaishiRedPointEntity saishiRedPointEntity) {

    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 页面内控件初始化
     */
    protected abstract void initView();

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // getActivity() must be non-null, so call this only while the fragment is attached.
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 刷新参数
     */
    public void refreshData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind and unsubscribe happen per view lifetime, not per fragment lifetime, matching
        // onCreateView.
        bind.unbind();
        mRxManager.unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same return-from-background check as ParentActivity.onResume, but no dialog is shown
        // again.
        if (!isActive) {
            isActive = true;
            long startBackTime = PreferenceStore.getLong(getActivity(), "startBackTime");
            if (startBackTime > 0) {
                Date nowDay = new Date();
                Date lastBackDay = new Date(startBackTime);
                if (DateUtils.getDaysBetween(nowDay, lastBackDay) >= 1) {
                    if (refreshDataListener != null) {
                        refreshDataListener.updateToNewData();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppForegroundUtils.isAppOnForeground(getActivity())) {
            isActive = false;
            // Writes the same preference key as the activity, so either class reads the most
            // recent leave time.
            PreferenceStore.putLong2(getActivity(), "startBackTime", new Date().getTime());
        }
    }

    protected void getSaishiRedPoint() {
        // Tied to mRxManager, so it is cancelled when the view is destroyed, not only when the
        // fragment is.
        mRxManager.add(ApiClient.getInstance(1).getSaishiRedPoint()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<SaishiRedPointEntity>>(getActivity(), false) {
                    @Override
                    protected void _onNext(BaseRespose<SaishiRedPointEntity> o) {
                        updateSaiShiRedPoint(o.data);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    /**
     * As in the activity, updateUserData runs on success and on error; getActivity() supplies the
     * context.
     */
    protected void getUserInfo() {
        mRxManager.add(ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<UserInfoBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> responseBody) {
                        if (responseBody.data != null) {
                            UserSession.getInstance().setUserInfo(responseBody.data);//保存用户信息
                        }
                        updateUserData();
                    }

                    @Override
                    protected void _onError(String message) {
                        updateUserData();
                    }
                }));
    }

    protected void setEmptyLayout(BaseQuickAdapter adapter, int layoutId, View.OnClickListener listener) {
        View emptyView = View.inflate(getActivity(), layoutId, null);
        emptyView.setOnClickListener(listener);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    protected <T, E extends BaseQuickAdapter> void setListData(SwipeRefreshLayout refresh, E adapter, List<T> data) {
        if (refresh != null) {
            // Unlike ParentActivity, the spinner stops 1.5 seconds later, posted on the refresh
            // view's own queue, while the list updates at once.
            refresh.postDelayed(() -> {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }, 1500L);
        }
        if (adapter != null) {
            if (data == null || data.size() <= 0) {
                adapter.loadMoreEnd();
                setEmptyLayout(adapter, R.layout.view_order_empty, null);
            } else {
                // Paging matches ParentActivity.setListData: page 1 replaces, later pages append,
                // and only a full page of pageSize items increments pageNum.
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

    protected <E extends BaseQuickAdapter> void setListError(SwipeRefreshLayout refresh, E adapter, String code) {
        if (refresh != null) {
            // Here the spinner stops at once, unlike in setListData.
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
     * Replaces any earlier listener; null disables the day-old refresh.
     */
    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }
}
