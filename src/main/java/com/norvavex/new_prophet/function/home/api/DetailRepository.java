package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DetailBean;
import com.norvavex.new_prophet.function.home.contract.DetailContract;

import java.util.HashMap;

import rx.e_2;

/**
 * Model side of DetailContract. Each method asks ApiClient.getInstance(1) for a new stream on
 * every call and appends the same d, g, a chain. Nothing is cached between calls.
 */
public class DetailRepository implements DetailContract.DetailModel {

    @Override
    public e_2<BaseRespose<DetailBean>> getDetail(String detail_id) {
        return ApiClient.getInstance(1)
                .getDetail(detail_id)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<CommentsBean>> getComments(String detail_id, int detail_type) {
        return ApiClient.getInstance(1)
                .getComments(detail_id, detail_type)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    /**
     * The three arguments go to ApiClient.updateUserData in this order and are all Strings, so a
     * swap would still compile. detail_type is a String here but an int in getComments.
     */
    @Override
    public e_2<BaseRespose> submitVote(String detail_id, String detail_type, String itemId) {
        return ApiClient.getInstance(1)
                .updateUserData(detail_id, detail_type, itemId)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> likeComment(String comment_id, String detail_type) {
        return ApiClient.getInstance(1).likeComment(comment_id, detail_type)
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
