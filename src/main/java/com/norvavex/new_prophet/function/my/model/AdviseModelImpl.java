package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.my.contract.AdviseContract;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.e_2;

/**
 * Both requests use ApiClient.getInstance(1) and the same four-step chain after it.
 */
public class AdviseModelImpl implements AdviseContract.AdviseModel {
    @Override
    public e_2<BaseRespose<ArrayList>> uploadAdviseImages(RequestBody body) {
       return ApiClient.getInstance(1).submitAdvise(body).d(rx.f.c.e())
               .g(rx.f.c.e())
               .a(rx.f.c.e())
               .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> requestAdviseTypes(String userId) {
        return ApiClient.getInstance(1).getAdviseTypes(userId).d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }
}
