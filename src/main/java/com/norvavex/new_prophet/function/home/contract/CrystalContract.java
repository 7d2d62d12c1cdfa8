/*
 * Groups the model-view-presenter parts of one crystal screen. The view is a set of callbacks, and
 * the abstract presenter is typed on both that view and the model. Each model call returns an
 * RxJava 1 Observable of a BaseRespose wrapper. Most view callbacks take the same payload type
 * that the matching model call wraps; the bet callback instead takes a message and an int.
 */
package com.norvavex.new_prophet.function.home.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import java.util.HashMap;

import rx.Observable;

public interface CrystalContract {
    interface CrystalView extends BaseView {
        void returnBannerData(BannerDataBean data);

        void returnUserInfoData(UserInfoBean data);

        void returnBetResult(String msg, int i);

        void returnCrystalInfo(CrystalInfo data);

        void returnUpOrDown(UpOrDownBean data);

        /**
         * Both crystal callbacks take a raw string map, so the keys are whatever the response
         * holds, and readers must handle absent keys.
         */
        void returnIncrUserCrystal(HashMap<String, String> mapData);

        void returnUserCrystalOnDay(HashMap<String, String> resultMap);

    }

    abstract class CrystalBasePresenter extends BasePresenter<CrystalView, CrystalModel> {
        public abstract void loadUserInfo();

        /**
         * The boolean here has no counterpart in the model's getBanner, which takes a single int.
         */
        public abstract void loadBanner(int type, boolean showDialog);

        /**
         * The int is not sent to the model; it goes back to the view with the result.
         */
        public abstract void bet(String ballNums, String matchId, int time);

        public abstract void loadCrystalInfo();

        public abstract void loadUpOrDown();

        public abstract void loadIncrUserCrystal();

        public abstract void loadUserCrystalOnDay();
    }

    interface CrystalModel extends BaseModel {
        Observable<BaseRespose<UserInfoBean>> getUserInfo();

        Observable<BaseRespose<BannerDataBean>> getBanner(int page);

        /**
         * The third argument has no matching parameter in the presenter's bet. The raw BaseRespose
         * carries no typed payload.
         */
        Observable<BaseRespose> bet(String ballNums, String matchId, String mbean);

        Observable<BaseRespose<CrystalInfo>> getCrystalInfo();

        Observable<BaseRespose<UpOrDownBean>> getUpOrDown();

        Observable<BaseRespose<HashMap<String, String>>> getIncrUserCrystal();

        Observable<BaseRespose<HashMap<String, String>>> getUserCrystalOnDay();


    }
}
