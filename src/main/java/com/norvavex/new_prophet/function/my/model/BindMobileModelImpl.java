package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindMobileContract;

import java.util.ArrayList;

import rx.e_2;

public class BindMobileModelImpl implements BindMobileContract.BindMobileModel {
    @Override
    public e_2<BaseRespose<ArrayList>> requestSmsCode(String mobile) {
        return ApiClient.getInstance(1).sendSmsCode(mobile).d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<ArrayList>> requestBindMobile(String mobile, String smsCode) {
        // mobile and smsCode pass to bindMobile in this order; both are Strings, so a swap would
        // compile.
        return ApiClient.getInstance(1).bindMobile(mobile,smsCode)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    /**
     * This chain has one step fewer than requestSmsCode and requestBindMobile: the .a(rx.f.c.e())
     * before the last call is left out.
     */
    @Override
    public e_2<BaseRespose<UserInfoBean>> requestUserInfo() {
        return ApiClient.getInstance(1).getUserInfo()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }
}
