/*
 * Defines the view, presenter and model for a question screen: loading a QuestionEntity, paging
 * comments, placing an answer bet, using a card, posting a comment and reading a daily crystal
 * map. Bets and card use return a ResponseEntity payload. Their view callbacks take a success
 * flag, a message and that entity.
 */
package com.norvavex.new_prophet.function.home.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;

import java.util.HashMap;

import rx.Observable;

public interface QuestionContract {

    interface QuestionView extends BaseView {
        void returnDetailData(QuestionEntity data);

        void returnCommentsData(CommentsBean data);

        void returnBetResult(boolean b, String msg, ResponseEntity data);

        void returnsubmitCommentResult(boolean b);

        void returnUserCrystalOnDay(HashMap<String, String> resultMap);

        void returnUseCard(boolean b, String msg, ResponseEntity data);
    }

    abstract class  QuestionBasePresenter extends BasePresenter<QuestionView, QuestionModel> {
        public abstract void loadQuestion(String id);

        /**
         * Shares num, mid and origin with placeBet but has no optId, and the model's useCard
         * declares the same three in the same order.
         */
        public abstract void useCard(String num, String mid, String origin);

        /**
         * The int is named state here but page in the model's getComments.
         */
        public  abstract void loadComments(String id, int state);
        /**
         * Takes mid in addition to the arguments of DetailContract's placeBet, and the model's bet
         * declares the same four in the same order.
         */
        public abstract void placeBet(String num, String optId, String mid, String origin);

        public abstract void submitComment(String id, String content);

        public abstract void loadUserCrystalOnDay();

    }

    interface QuestionModel extends BaseModel {
        Observable<BaseRespose<QuestionEntity>> getDetail(String id);

        Observable<BaseRespose<CommentsBean>> getComments(String id, int page);

        Observable<BaseRespose<ResponseEntity>> bet(String num, String optId, String mid, String origin);

        Observable<BaseRespose<ResponseEntity>> useCard(String num, String mid, String origin);

        Observable<BaseRespose> submitComment(String id, String content);

        Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay();

    }

}
