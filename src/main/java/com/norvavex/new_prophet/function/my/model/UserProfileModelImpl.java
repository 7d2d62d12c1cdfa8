/*
 * Implements the user profile model: the area list and the profile submit both come from the
 * ApiClient returned by getInstance(1), run on the io scheduler and deliver their results on the
 * Android main thread.
 */
package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.function.my.contract.UserProfileContract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class UserProfileModelImpl implements UserProfileContract.UserProfileModel {
    @Override
    public Observable<BaseRespose<List<AreaEntity>>> requestAreas() {
        return ApiClient.getInstance(1).getAreas()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ArrayList>> requestSubmitUserProfile(RequestBody body) {
        // The caller has to build the RequestBody, which is forwarded as-is to submitUserProfile;
        // the reply arrives on the main thread because that observeOn comes last.
        return ApiClient.getInstance(1).submitUserProfile(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
