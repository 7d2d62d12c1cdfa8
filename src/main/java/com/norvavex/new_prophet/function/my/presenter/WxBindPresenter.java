/*
 * Sends the code and profile fields passed to bindWx to the model and reports the outcome to the
 * view as a boolean. loadUserInfo fetches the current user's data and hands the view that data, or
 * null on failure. Each subscription is added to mRxManage.
 */
package com.norvavex.new_prophet.function.my.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindWxContract;

import java.util.HashMap;

public class WxBindPresenter extends BindWxContract.BindWxPresenter {

    @Override
    public void bindWx(String code, String nickname, String sex, String country, String province) {
        // The response map is not read; true means only that the request succeeded.
        mRxManage.add(mModel.requestBindWx(code, nickname, sex, country, province).subscribe(new ResponseSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                onBindWxResult((BaseRespose) o);
            }

            protected void onBindWxResult(BaseRespose<HashMap<String, String>> bindWxResponse) {
                mView.returnBindWxResult(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnBindWxResult(false);
            }
        }));
    }

    @Override
    public void loadUserInfo() {
        mRxManage.add(mModel.requestUserInfo().subscribe(new ResponseSubscriber(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                onUserInfoResult((BaseRespose) o);
            }

            protected void onUserInfoResult(BaseRespose<UserInfoBean> profileResponse) {
                // Only the data field reaches the view, and null there means the request failed.
                mView.returnUserInfo(profileResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnUserInfo(null);
            }
        }));
    }
}
