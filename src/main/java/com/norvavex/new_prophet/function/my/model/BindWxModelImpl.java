package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindWxContract;

import java.util.HashMap;

import rx.e_2;

/**
 * Both chains here have three steps, without the .a(rx.f.c.e()) step used by the four-step models.
 */
public class BindWxModelImpl implements BindWxContract.BindWxModel {
    @Override
    public e_2<BaseRespose<HashMap<String, String>>> requestBindWx(String accessToken, String refreshToken, String unionId, String openId, String nickName) {
        // Argument order must match bindWx in the contract; all five are Strings, so a swap still
        // compiles.
        return ApiClient.getInstance(1).bindWx(accessToken,refreshToken,unionId,openId,nickName)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<UserInfoBean>> requestUserInfo() {
        return ApiClient.getInstance(1).getUserInfo()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }
}
