/*
 * Serves a question screen through QuestionContract.QuestionModel. It fetches a question and its
 * comments, submits an answer, likes a comment, reads the config map and uses a card. Every method
 * passes its arguments in the given order to one ApiClient method from getInstance(1). It then
 * runs the work and unsubscription on Schedulers.io() and delivers results on the Android main
 * thread. Comments come from the same getComments call that DetailRepository uses, here with
 * question_id and question_type.
 */
package com.norvavex.new_prophet.function.home.api;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.contract.QuestionContract;

import java.util.HashMap;

import rx.Observable;

public class QuestionRepository implements QuestionContract.QuestionModel {


    @Override
    public Observable<BaseRespose<QuestionEntity>> getDetail(String question_id) {
        // Wraps getQuestion, so despite sharing a name with DetailRepository.getDetail it emits a
        // QuestionEntity.
        return ApiClient.getInstance(1)
                .getQuestion(question_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<CommentsBean>> getComments(String question_id, int question_type) {
        return ApiClient.getInstance(1)
                .getComments(question_id, question_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ResponseEntity>> bet(String bdid, String question_id, String answer, String question_type) {
        return ApiClient.getInstance(1)
                .submitAnswer(bdid, question_id, answer, question_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose> submitComment(String question_id, String question_type) {
        // Uses question_id as the identifier for likeComment, the call
        // DetailRepository.submitComment makes with comment_id.
        return ApiClient.getInstance(1)
                .likeComment(question_id, question_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay() {
        // The config map is fetched again on every call. Nothing here caches it.
        return ApiClient.getInstance(1).getConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ResponseEntity>> useCard(String name, String content, String imgs) {
        return ApiClient.getInstance(1)
                .useExemptCard(name, content, imgs)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
