/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, fills the presenter
 * and model fields from GenericTypeUtils, then calls the subclass hooks initPresenter and initView
 * in that order. onDestroyView undoes the per-view setup: it unbinds views, destroys the presenter
 * and unsubscribes the RxManager. onResume, onPause and setUserVisibleHint all pass visibility
 * changes to onVisibilityChangedToUser. onStop and onResume together record when the app went to
 * the background, so a listener can be told to reload after a day or more away. Small helpers wrap
 * activity launches, toasts and empty views for BaseQuickAdapter lists.
 */
package com.norvavex.new_prophet.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.common.rx.RxManager;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.GenericTypeUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ToastUtils;

import java.util.Date;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    private Unbinder bind;
    protected View rootView;
    public E mModel;
    public T mPresenter;
    //管理类
    public RxManager mRxManager;

    private boolean isActive = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view stays in this field after onDestroyView, so a recreated view reuses the same
        // layout instead of inflating it again. Views are still rebound below because
        // onDestroyView unbinds them.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // A fresh RxManager is made on each view creation and matched by unsubscribeAll in
        // onDestroyView, so a recreated view starts with no old subscriptions.
        mRxManager = new RxManager();
        bind = ButterKnife.bind(this, rootView);
        // Index 0 goes to the presenter and index 1 to the model, the same order as the type
        // parameters T and E; either can be null, which the presenter check below allows for.
        mPresenter = (T) GenericTypeUtils.getTypeArgument(this, 0);
        mModel = (E) GenericTypeUtils.getTypeArgument(this, 1);
        // The context is set before initPresenter, so the subclass's presenter setup can already
        // use it.
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        initPresenter();
        initView();

        return rootView;
    }

    /**
     * 布局layout或者视图view
     */
    protected abstract int getLayoutResource();

    /*
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化视图层控件
     */
    protected abstract void initView();

    /**
     * 跳转Activity,无参数
     *
     * @param mClass
     */
    public void startActivity(Class<?> mClass) {
        // A null bundle means the intent is sent with no extras.
        startActivity(mClass, null);
    }

    /**
     * 跳转Activity,无参数,回调
     *
     * @param mClass
     */
    public void startActivityForResult(Class<?> mClass, int requestCode) {
        startActivityForResult(mClass, null, requestCode);
    }

    /**
     * 跳转Activity,有参数,回调
     *
     * @param mClass
     * @param bundle
     */
    public void startActivityForResult(Class<?> mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转Activity,有参数
     *
     * @param mClass
     * @param bundle
     */
    public void startActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
    }

    /**
     * 显示短时间的吐司
     *
     * @param message 需要显示的消息
     */
    public void showShortToast(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    /**
     * 显示短时间的吐司
     *
     * @param resId 需要显示的消息资源ID
     */
    public void showShortToast(int resId) {
        ToastUtils.showToastResId(resId);
    }

    /**
     * 显示长时间的吐司
     *
     * @param resId 需要显示的消息资源ID
     */
    public void showLongToast(int resId) {
        ToastUtils.showToastResIdLong(resId);
    }

    /**
     * 显示长时间的吐司
     *
     * @param message 需要显示的消息
     */
    public void showLongToast(String message) {
        ToastUtils.showToastLong(message);
    }


    @Override
    public void onDestroyView() {
        // Subscriptions of both the fragment and, through onDestroy, the presenter end with the
        // view rather than the fragment.
        super.onDestroyView();
        bind.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment whose user-visible hint is set reports a change here, with isInResume
        // false. The same callback gets true when the change comes through setUserVisibleHint.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }

        // isActive is false only after onStop found the app in the background. The listener is
        // then called only when the stored time is above 0 and DateUtils.getDayDifference of now
        // and that time is at least 1.
        if (!isActive) {
            isActive = true;
            long startBackTime = PreferenceStore.getLong(getActivity(), "startBackTime");
            if (startBackTime > 0 && DateUtils.getDayDifference(new Date(), new Date(startBackTime)) >= 1 && refreshDataListener != null) {
                refreshDataListener.updateToNewData();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping because another screen of the app covers this one keeps isActive true; only
        // leaving the app stores the time.
        if (!AppForegroundUtils.isAppOnForeground(getActivity())) {//不是在前台
            isActive = false;
            PreferenceStore.putLong2(getActivity(), "startBackTime", new Date().getTime());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the hint is only stored, and onResume reports it later.
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    public void onVisibilityChangedToUser(boolean isVisible, boolean isInResume) {

    }

    public abstract String getPageName();

    /**
     * 设置空数据状态
     *
     * @param layoutId 空状态布局
     */
    protected void setEmptyLayout(BaseQuickAdapter adapter, int layoutId, View.OnClickListener onClickListener) {
        // The view is inflated without a parent, so RecyclerView layout params are set by hand to
        // make the empty view fill the list. A click anywhere on it runs the given listener.
        View emptyLayout = View.inflate(getActivity(), layoutId, null);
        emptyLayout.setOnClickListener(onClickListener);
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyLayout);
    }




    /**
     * Optional; while it is null, onResume does no day-change refresh.
     */
    RefreshDataListener refreshDataListener;

    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }
}
