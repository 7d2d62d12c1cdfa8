/*
 * Defines the view, presenter and model for a grade screen. The model returns a GradeBean, raw
 * responses for the sign-in, share and reward calls, and a daily crystal map. The view receives
 * the grade data, three boolean reward results and that map.
 */
package com.norvavex.new_prophet.function.home.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.GradeBean;

import java.util.HashMap;

import rx.Observable;

public interface GradeContract  {

    interface GradeView extends BaseView {
        void returnGradeData(GradeBean data);

        void returnMagicRewards(boolean success);

        void returnTicketRewards(boolean success);

        void returnCardRewards(boolean success);

        void returnUserCrystalOnDay(HashMap<String, String> resultMapp);

    }
    abstract class GradeBasePresenter extends BasePresenter<GradeView,GradeModel> {
        public abstract void getGradeData();

        public abstract void receiveMagicRewards();

        public abstract void receiveTicketRewards();

        public abstract void receiveCardRewards();

        public abstract void share();

    }
   /**
    * None of these calls takes an argument. Only getGrade and getUserCrystalOnDay carry typed
    * payloads; the other three return the raw BaseRespose, matching the boolean-only reward
    * callbacks in the view.
    */
   interface GradeModel extends BaseModel {
        Observable<BaseRespose<GradeBean>> getGrade();

        Observable<BaseRespose> signIn();

        Observable<BaseRespose> shareGrade();

        Observable<BaseRespose> receiveReward();

       Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay();

    }
}
