/*
 * Presenter base holding context, view and model. setVM stores the view and model and then runs
 * onStart, and onDestroy ends every subscription in its RxManager.
 */
package com.norvavex.new_prophet.common.base;

import android.content.Context;

import com.norvavex.new_prophet.common.rx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.unsubscribeAll();
    }

}
