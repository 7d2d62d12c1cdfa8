/*
 * Declares the parts of mobile binding: each presenter action, sendSmsCode, bindMobile and
 * loadUserInfo, lines up by name with a model request and a view callback of the same subject.
 */
package com.norvavex.new_prophet.function.my.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import java.util.ArrayList;

import rx.Observable;

public interface BindMobileContract {
    interface BindMobileView extends BaseView {
        void returnSmsCode(boolean isSuccess);
        void returnBindMoblie(boolean isSuccess);
        /**
         * Receives the full UserInfoBean, while the other two callbacks get only a success flag.
         */
        void returnUserInfo(UserInfoBean info);
    }

    interface BindMobileModel extends BaseModel {
        /**
         * The fully qualified BaseRespose is the same class as the imported one, so this signature
         * has the same type as requestBindMobile's.
         */
        Observable<com.norvavex.new_prophet.common.base.BaseRespose<ArrayList>> requestSmsCode(String mobile);
        Observable<BaseRespose<ArrayList>> requestBindMobile(String mobile, String smsCode);
        Observable<BaseRespose<UserInfoBean>> requestUserInfo();
    }

    abstract class BindMobilePresenter extends BasePresenter<BindMobileView,BindMobileModel>{
        public abstract void sendSmsCode(String phone);
        public abstract void bindMobile(String phone,String code);
        public abstract void loadUserInfo();
    }
}
