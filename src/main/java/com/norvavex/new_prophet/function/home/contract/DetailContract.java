/*
 * Defines the view, presenter and model for a detail screen with comments. Each presenter method
 * lines up with one model call by name and arguments: loadDetail with getDetail, loadComments with
 * getComments, placeBet with bet, submitComment with itself, and loadUserCrystalOnDay with
 * getUserCrystalOnDay.
 */
package com.norvavex.new_prophet.function.home.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DetailBean;

import java.util.HashMap;

import rx.Observable;

public interface DetailContract {

    interface DetailView extends BaseView {
        void returnDetailData(DetailBean data);

        void returnCommentsData(CommentsBean data);

        void returnBetResult(boolean b);

        void returnsubmitCommentResult(boolean b);

        void returnUserCrystalOnDay(HashMap<String, String> resultMap);
    }

    abstract class DetailBasePresenter extends BasePresenter<DetailView, DetailModel> {
        public abstract void loadDetail(String id);

        /**
         * The int is named page in both this method and the model's getComments.
         */
        public abstract void loadComments(String id, int page);

        public abstract void placeBet(String num, String optId, String origin);

        public abstract void submitComment(String id, String content);

        public abstract void loadUserCrystalOnDay();
    }

    interface DetailModel extends BaseModel {
        Observable<BaseRespose<DetailBean>> getDetail(String id);

        Observable<BaseRespose<CommentsBean>> getComments(String id, int page);

        /**
         * Uses the raw BaseRespose with no payload, and the matching view callback,
         * returnBetResult, takes only a boolean.
         */
        Observable<BaseRespose> bet(String num, String optId, String origin);

        Observable<BaseRespose> submitComment(String id, String content);

        Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay();

    }
}
