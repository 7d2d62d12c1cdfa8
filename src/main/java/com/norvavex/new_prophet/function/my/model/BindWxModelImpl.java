/*
 * Implements the bind-Wx model by taking the bind and user-info Observables from the ApiClient
 * returned by getInstance(1), running their requests on the io scheduler and handing the results
 * to the Android main thread.
 */
package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindWxContract;

import java.util.HashMap;

import rx.Observable;

/**
 * Both chains here have three steps, without the .observeOn(rx.schedulers.Schedulers.io()) step used by the four-step models.
 */
public class BindWxModelImpl implements BindWxContract.BindWxModel {
    @Override
    public Observable<BaseRespose<HashMap<String, String>>> requestBindWx(String accessToken, String refreshToken, String unionId, String openId, String nickName) {
        // The five token and name arguments go to bindWx in the order they arrive, so two swapped
        // Strings here would not be caught by the compiler.
        return ApiClient.getInstance(1).bindWx(accessToken,refreshToken,unionId,openId,nickName)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<UserInfoBean>> requestUserInfo() {
        return ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
