/*
 * Declares the parts of the bind-Wx flow: the presenter's loadUserInfo and bindWx line up with the
 * model's requestUserInfo and requestBindWx, whose results reach the view as a UserInfoBean or as
 * a success flag.
 */
package com.norvavex.new_prophet.function.my.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import java.util.HashMap;

import rx.Observable;

public interface BindWxContract {
    interface BindWxView extends BaseView {
        void returnUserInfo(UserInfoBean bean);
        void returnBindWxResult(boolean isSuccess);
    }

    interface BindWxModel extends BaseModel {
        Observable<BaseRespose<UserInfoBean>> requestUserInfo();
        /**
         * Takes five separate Strings, so their order matters; the reply payload is a
         * String-to-String map.
         */
        Observable<BaseRespose<HashMap<String, String>>> requestBindWx(String accessToken, String refreshToken, String unionId, String openId, String nickName);
    }

    abstract class BindWxPresenter extends BasePresenter<BindWxView,BindWxModel>{
        public abstract void loadUserInfo();
        public abstract void bindWx(String accessToken, String refreshToken, String unionId, String openId, String nickName);
    }
}
