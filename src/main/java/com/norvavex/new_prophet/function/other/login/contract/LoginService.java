/*
 * Defines the contract between the login screen, its presenter and its data layer. LoginView lists
 * the callbacks through which a presenter hands results back, and LoginApi lists the requests a
 * model offers as rx Observables of BaseRespose. LoginBasePresenter ties the two together and
 * declares the requests a view may start.
 */
package com.norvavex.new_prophet.function.other.login.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public interface LoginService {

    interface LoginView extends BaseView {

        /**
         * LoginActivity treats a null list as a failed send and any other value as success.
         */
        void returnSmsCode(ArrayList map);

        void loginReturn(HashMap<String, String> map);

        /**
         * tag is the tag given to requestCaptcha, which lets the view tell which request this
         * result answers.
         */
        void returnCaptchaCode(VCodeBean vCodeBean, String tag);

        void returnUserInfo(UserInfoBean userInfo);

        void returnWxLoginResult(HashMap<String, String> map);

        void returnNewUserCoin(HashMap<String, String> map);
    }

    interface LoginApi extends BaseModel {
        /**
         * As LoginActivity reads it, the returned map carries the token plus the scenario and
         * inviteDesc texts.
         */
        Observable<BaseRespose<HashMap<String, String>>> login(String phone, String password, String captchToken);

        Observable<BaseRespose<VCodeBean>> getCaptcha();

        Observable<BaseRespose<ArrayList>> sendSmsCode(String phone, String captcode, String captoken);

        Observable<BaseRespose<UserInfoBean>> getUserInfo();

        Observable<BaseRespose<HashMap<String, String>>> wxLogin(String nickname, String headimg, String icon, String openid, String unionid);

        Observable<BaseRespose<HashMap<String, String>>> getAgreement();

        Observable<BaseRespose<HashMap<String, String>>> getSettings();
    }

    abstract class LoginBasePresenter extends BasePresenter<LoginView, LoginApi> {

        public abstract void requestUserInfo();

        public abstract void requestSmsCode(String mobile, String code, String captch_token);

        /**
         * tag is handed back unchanged through returnCaptchaCode so the view can decide what the
         * new data is for.
         */
        public abstract void requestCaptcha(boolean purify, String tag);

        public abstract void requestLogin(String phone, String password, String captoken);

        public abstract void requestWxLogin(String nickname, String headimg, String icon, String openid, String unionid);
    }
}
