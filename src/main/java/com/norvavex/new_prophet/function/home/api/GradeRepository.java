package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.GradeBean;
import com.norvavex.new_prophet.function.home.contract.GradeContract;

import java.util.HashMap;

import rx.e_2;

/**
 * Model side of GradeContract. None of these calls take arguments, and each returns a fresh stream
 * with the same d, g, a chain as the other repositories.
 */
public class GradeRepository implements GradeContract.GradeModel {
    @Override
    public e_2<BaseRespose<GradeBean>> getGrade() {
        return ApiClient.getInstance(1).getGrade()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> getUpgradeInfo() {
        return ApiClient.getInstance(1).getUpgradeInfo()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> getGradeRewards() {
        return ApiClient.getInstance(1).getGradeRewards()
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> getGradeHistory() {
        return ApiClient.getInstance(1).getGradeHistory()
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
