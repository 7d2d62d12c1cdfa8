/*
 * Drives a question screen: it loads the question and its comment pages, places a bet, uses a
 * card, submits a comment and fetches the daily crystal map. Each method builds a local
 * ResponseSubscriber, subscribes it to one model Observable and registers the subscription with
 * mRxManage. Bet and card results carry a success flag, a message and the returned entity, so the
 * view, not this presenter, decides what to display. Comment submission is the only action that
 * toasts from here.
 */
package com.norvavex.new_prophet.function.home.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.contract.QuestionContract;

import java.util.HashMap;

public class QuestionPresenter extends QuestionContract.QuestionBasePresenter {
    @Override
    public void loadQuestion(String idStr) {
        // The question is fetched with the model's getDetail and delivered through
        // returnDetailData, keyed by the given id string.
        ResponseSubscriber<BaseRespose<QuestionEntity>> subscriber = new ResponseSubscriber<BaseRespose<QuestionEntity>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<QuestionEntity> questionBeanBaseRespose) {
                mView.returnDetailData(questionBeanBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnDetailData(null);
            }
        };
        mRxManage.add(mModel.getDetail(idStr)
                .subscribe(subscriber));
    }

    @Override
    public void loadComments(String id, int page) {
        // Comment loading is the one call here that passes false to the subscriber.
        ResponseSubscriber<BaseRespose<CommentsBean>> subscriber = new ResponseSubscriber<BaseRespose<CommentsBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<CommentsBean> commentsBeanBaseRespose) {
                mView.returnCommentsData(commentsBeanBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnCommentsData(null);
            }
        };
        mRxManage.add(mModel.getComments(id, page)
                .subscribe(subscriber));
    }

    @Override
    public void placeBet(String id, String contAmon, String ahao, String extra) {
        // All four strings reach the model's bet call unchanged; extra is not read here.
        ResponseSubscriber<BaseRespose<ResponseEntity>> subscriber = new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<ResponseEntity> entityRespose) {
                // Success passes the server message and the ResponseEntity data. Nothing is
                // toasted, so showing the message is the view's job.
                mView.returnBetResult(true, entityRespose.msg, entityRespose.data);
            }

            @Override
            protected void _onError(String message) {
                // Failure reuses the same callback with false, the error text and a null entity,
                // so the view must check the flag before using the entity.
                mView.returnBetResult(false, message, null);
            }
        };
        mRxManage.add(mModel.bet(id, contAmon, ahao, extra)
                .subscribe(subscriber));
    }

    @Override
    public void submitComment(String id, String content) {
        ResponseSubscriber<BaseRespose> subscriber = new ResponseSubscriber<BaseRespose>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                ToastUtils.showToast(mContext, baseRespose.msg);
                mView.returnsubmitCommentResult(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnsubmitCommentResult(false);
            }
        };
        mRxManage.add(mModel.submitComment(id, content)
                .subscribe(subscriber));
    }

    @Override
    public void loadUserCrystalOnDay() {
        ResponseSubscriber<BaseRespose<HashMap<String, String>>> subscriber = new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
            // mView is cast to QuestionContract.QuestionView to reach returnUserCrystalOnDay, so a
            // view that does not implement that interface fails with ClassCastException when the
            // response or error arrives.
            @Override
            protected void _onNext(BaseRespose<HashMap<String, String>> hashMapBaseRespose) {
                ((QuestionContract.QuestionView) mView).returnUserCrystalOnDay(hashMapBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                ((QuestionContract.QuestionView) mView).returnUserCrystalOnDay(null);
            }
        };
        mRxManage.add(mModel.getUserCrystalOnDay()
                .subscribe(subscriber));
    }

    @Override
    public void useCard(String id, String cardId, String extra) {

        // Reports the same three-part result as placeBet: true with the message and entity, or
        // false with the error text and null.
        ResponseSubscriber<BaseRespose<ResponseEntity>> subscriber = new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<ResponseEntity> entityRespose) {
                mView.returnUseCard(true, entityRespose.msg, entityRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnUseCard(false, message, null);
            }
        };
        mRxManage.add(mModel.useCard(id, cardId, extra)
                .subscribe(subscriber));
    }
}
