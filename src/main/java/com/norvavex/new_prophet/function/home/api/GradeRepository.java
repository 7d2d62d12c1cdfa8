/*
 * Exposes five GradeContract.GradeModel operations as RxJava 1 Observables. Each delegates, with
 * no arguments, to a single method of ApiClient.getInstance(1). All are scheduled the same way:
 * subscription and unsubscription on Schedulers.io(), delivery on the Android main thread. Which
 * client method runs is set by each body, so check the body to know which call a method makes.
 */
package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.GradeBean;
import com.norvavex.new_prophet.function.home.contract.GradeContract;

import java.util.HashMap;

import rx.Observable;

public class GradeRepository implements GradeContract.GradeModel {
    @Override
    public Observable<BaseRespose<GradeBean>> getGrade() {
        // Apart from the config map, this is the only method here with a typed payload, GradeBean.
        return ApiClient.getInstance(1).getGrade()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> signIn() {
        // Returns the getUpgradeInfo stream. Callers receive only the untyped BaseRespose.
        return ApiClient.getInstance(1).getUpgradeInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> shareGrade() {
        // Backed by ApiClient.getGradeRewards, with an untyped BaseRespose result.
        return ApiClient.getInstance(1).getGradeRewards()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> receiveReward() {
        // Backed by ApiClient.getGradeHistory, with an untyped BaseRespose result.
        return ApiClient.getInstance(1).getGradeHistory()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay() {
        // Identical to getUserCrystalOnDay in the other repositories, which all call getConfig.
        return ApiClient.getInstance(1).getConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
