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

        /**
         * Both bet results and card results carry a success flag, a message and a ResponseEntity.
         */
        void returnBetResult(boolean b, String msg, ResponseEntity data);

        void returnsubmitCommentResult(boolean b);

        void returnUserCrystalOnDay(HashMap<String, String> resultMap);

        /**
         * returnUseCard expects a ResponseEntity, but QuestionModel.useCard returns an untyped
         * BaseRespose.
         */
        void returnUseCard(boolean b, String msg, ResponseEntity data);
    }

    abstract class  QuestionBasePresenter extends BasePresenter<QuestionView, QuestionModel> {
        public abstract void loadDetail(String id);

        public abstract void useCard(String id, String cardType);

        /**
         * The int is named state here, while getComments names the same position page.
         */
        public  abstract void loadComments(String id, int state);
        public abstract void bet(String matchId, String ballNums, String id);

        /**
         * The presenter's order is id, cardType, ids, ballNums. The model's is matchId, useMbean,
         * card, ballNums, so the middle two differ by name and need explicit mapping.
         */
        public abstract void betWithCard(String id, String cardType, String ids, String ballNums);

        public abstract void loadUserCrystalOnDay();

    }

    interface QuestionModel extends BaseModel {
        Observable<BaseRespose<QuestionEntity>> getDetail(String id);

        Observable<BaseRespose<CommentsBean>> getComments(String id, int page);

        Observable<BaseRespose<ResponseEntity>> bet(String matchId, String ballNums, String id);

        Observable<BaseRespose> useCard(String matchId, String type);

        Observable<BaseRespose<ResponseEntity>> betWithCard(String matchId, String useMbean, String card, String ballNums);

        Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay();

    }

}
