/*
 * Wraps five ApiClient calls for a detail screen as RxJava 1 Observables, which a DetailContract
 * presenter subscribes to. Each method gets the client with getInstance(1) and passes its
 * arguments unchanged to one client method. Each then adds the same three scheduling operators:
 * subscription and unsubscription run on Schedulers.io(), and onNext, onError and onCompleted
 * reach subscribers on the Android main thread. No state is kept between calls, and every call
 * builds a new chain.
 */
package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DetailBean;
import com.norvavex.new_prophet.function.home.contract.DetailContract;

import java.util.HashMap;

import rx.Observable;

public class DetailRepository implements DetailContract.DetailModel {

    @Override
    public Observable<BaseRespose<DetailBean>> getDetail(String detail_id) {
        // subscribeOn makes the work done on subscription to ApiClient's Observable run on
        // Schedulers.io(). observeOn then hands each result to the main thread, so a subscriber
        // may update views directly.
        return ApiClient.getInstance(1)
                .getDetail(detail_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<CommentsBean>> getComments(String detail_id, int detail_type) {
        return ApiClient.getInstance(1)
                .getComments(detail_id, detail_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> bet(String detail_id, String detail_type, String itemId) {
        return ApiClient.getInstance(1)
                .updateUserData(detail_id, detail_type, itemId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> submitComment(String comment_id, String detail_type) {
        // Sends comment_id and detail_type to likeComment. The scheduling chain is the same as in
        // the other methods.
        return ApiClient.getInstance(1).likeComment(comment_id, detail_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay() {
        // The same getConfig chain appears in all four repositories here, so a change to how this
        // map is fetched has to be made in each one.
        return ApiClient.getInstance(1).getConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
