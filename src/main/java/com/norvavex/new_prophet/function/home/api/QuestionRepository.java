package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.contract.QuestionContract;

import java.util.HashMap;

import rx.e_2;

/**
 * Model side of QuestionContract. It uses the same per-call stream and d, g, a chain as the other
 * repositories.
 */
public class QuestionRepository implements QuestionContract.QuestionModel {


    @Override
    public e_2<BaseRespose<QuestionEntity>> getQuestion(String question_id) {
        return ApiClient.getInstance(1)
                .getQuestion(question_id)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<CommentsBean>> getComments(String question_id, int question_type) {
        return ApiClient.getInstance(1)
                .getComments(question_id, question_type)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<ResponseEntity>> submitAnswer(String bdid, String question_id, String answer, String question_type) {
        return ApiClient.getInstance(1)
                .submitAnswer(bdid, question_id, answer, question_type)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose> checkAnswer(String question_id, String question_type) {
        return ApiClient.getInstance(1)
                .likeComment(question_id, question_type)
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

    @Override
    public e_2<BaseRespose<ResponseEntity>> submitQuestion(String name, String content, String imgs) {
        return ApiClient.getInstance(1)
                .submitQuestion(name, content, imgs)
                .d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a_2.a());
    }
}
