package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.contract.HomeContract;

import java.util.HashMap;

import rx.e_2;

/**
 * Implements HomeContract.CrystalModel. Every method returns a new stream per call with the shared
 * d, g, a chain, and nothing is stored between calls.
 */
public class HomeRepository implements HomeContract.CrystalModel {
    @Override
    public e_2<BaseRespose<BannerDataBean>> getBanners(int adSlot) {
        return ApiClient.getInstance(1).getBanners(adSlot)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<UserInfoBean>> getUserInfo() {
        return ApiClient.getInstance(1).getUserInfo()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> updateUserData(String edit_item, String edit_value, String edit_value2) {
        return ApiClient.getInstance(1).updateUserData(edit_item, edit_value, edit_value2)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<CrystalInfo>> getCrystalInfo() {
        return ApiClient.getInstance(1).getCrystalInfo()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<UpOrDownBean>> getUpOrDown() {
        return ApiClient.getInstance(1).getUpOrDown()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<HashMap<String, String>>> getHomeSettings() {
        return ApiClient.getInstance(1).getHomeSettings()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<HashMap<String, String>>> getConfig() {
        return ApiClient.getInstance(1).getConfig()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }


}
