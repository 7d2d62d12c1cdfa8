/*
 * Implements the advise model by taking the two requests from the ApiClient returned by
 * getInstance(1) and setting their threads, so the work runs on the io scheduler and the results
 * come back on the Android main thread.
 */
package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.my.contract.AdviseContract;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class AdviseModelImpl implements AdviseContract.AdviseModel {
    @Override
    public Observable<BaseRespose<ArrayList>> uploadAdviseImages(RequestBody body) {
       // Of the two observeOn calls, the later one, mainThread, decides where the subscriber's
       // callbacks run; subscribeOn and unsubscribeOn keep the request and its teardown on io.
       return ApiClient.getInstance(1).submitAdvise(body).subscribeOn(rx.schedulers.Schedulers.io())
               .unsubscribeOn(rx.schedulers.Schedulers.io())
               .observeOn(rx.schedulers.Schedulers.io())
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> requestAdviseTypes(String userId) {
        return ApiClient.getInstance(1).getAdviseTypes(userId).subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
