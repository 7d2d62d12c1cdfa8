/*
 * Implements the mobile-binding model: each method takes an Observable from the ApiClient returned
 * by getInstance(1), starts the request on the io scheduler and delivers the results on the
 * Android main thread.
 */
package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindMobileContract;

import java.util.ArrayList;

import rx.Observable;

public class BindMobileModelImpl implements BindMobileContract.BindMobileModel {
    @Override
    public Observable<BaseRespose<ArrayList>> requestSmsCode(String mobile) {
        // Because the later observeOn decides for the subscriber, the earlier io step does not
        // change where the presenter sees the SMS-code reply.
        return ApiClient.getInstance(1).sendSmsCode(mobile).subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ArrayList>> requestBindMobile(String mobile, String smsCode) {
        // The mobile and smsCode go to bindMobile in this order, with the same four scheduler
        // steps as requestSmsCode.
        return ApiClient.getInstance(1).bindMobile(mobile,smsCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This chain has one step fewer than requestSmsCode and requestBindMobile: the .observeOn(rx.schedulers.Schedulers.io())
     * before the last call is left out.
     */
    @Override
    public Observable<BaseRespose<UserInfoBean>> requestUserInfo() {
        // Its callbacks still run on the main thread, since that is the last observeOn in the
        // chain.
        return ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
