/*
 * Supplies the home screen's data as RxJava 1 Observables: banners for an ad slot, user info,
 * crystal info, the up-or-down data, two String-to-String maps and one update call. Every method
 * gets ApiClient.getInstance(1), passes its arguments unchanged to one client method, and applies
 * the same operators: subscribeOn and unsubscribeOn on Schedulers.io(), then observeOn on the
 * Android main thread. Presenters therefore receive onNext, onError and onCompleted on the UI
 * thread. Long work in those callbacks would block that thread.
 */
package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.contract.CrystalContract;

import java.util.HashMap;

import rx.Observable;

/**
 * Implements CrystalContract.CrystalModel. Every method returns a new stream per call with the
 * shared d, g, a chain, and nothing is stored between calls.
 */
public class HomeRepository implements CrystalContract.CrystalModel {
    /**
     * adSlot goes to getBanners as is. It is not checked here, so zero or negative values reach
     * the client unchanged.
     */
    @Override
    public Observable<BaseRespose<BannerDataBean>> getBanner(int adSlot) {
        return ApiClient.getInstance(1).getBanners(adSlot)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<UserInfoBean>> getUserInfo() {
        // Emits the UserInfoBean whose getCrystal turns a negative crystal value into "0" when it
        // is read.
        return ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> bet(String edit_item, String edit_value, String edit_value2) {
        return ApiClient.getInstance(1).updateUserData(edit_item, edit_value, edit_value2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<CrystalInfo>> getCrystalInfo() {
        // Wraps the payload in BaseRespose<CrystalInfo>. Unwrapping and error checks happen in the
        // subscriber.
        return ApiClient.getInstance(1).getCrystalInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<UpOrDownBean>> getUpOrDown() {
        return ApiClient.getInstance(1).getUpOrDown()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getIncrUserCrystal() {
        // Backed by ApiClient.getHomeSettings, and yields a String-to-String map inside
        // BaseRespose.
        return ApiClient.getInstance(1).getHomeSettings()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay() {
        // Same getConfig chain as in the other repositories' getUserCrystalOnDay.
        return ApiClient.getInstance(1).getConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }


}
