/*
 * Drives phone binding. sendSmsCode requests a verification code for a number, bindMobile sends
 * the number with that code, and loadUserInfo fetches the current user's data. Each call adds its
 * subscription to mRxManage and reduces the model's response to one view callback: a boolean for
 * the first two, and the user data or null for the third.
 */
package com.norvavex.new_prophet.function.my.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.BindMobileContract;

import java.util.ArrayList;

public class MobilePresenter extends BindMobileContract.BindMobilePresenter {
    @Override
    public void sendSmsCode(String mobilePhone) {
        // The response content is ignored; the view learns only whether the request succeeded.
        mRxManage.add(mModel.requestSmsCode(mobilePhone).subscribe(new ResponseSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                onSmsCodeSent((BaseRespose) o);
            }

            protected void onSmsCodeSent(BaseRespose<ArrayList> response) {
                mView.returnSmsCode(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnSmsCode(false);
            }
        }));
    }

    @Override
    public void bindMobile(String mobilePhone, String smsCode) {
        // Success is reported as true whatever the response body holds, and failure as false.
        mRxManage.add(mModel.requestBindMobile(mobilePhone, smsCode).subscribe(new ResponseSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                onBindMobileResult((BaseRespose) o);
            }

            protected void onBindMobileResult(BaseRespose<ArrayList> response) {
                mView.returnBindMoblie(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnBindMoblie(false);
            }
        }));
    }

    @Override
    public void loadUserInfo() {
        mRxManage.add(mModel.requestUserInfo().subscribe(new ResponseSubscriber(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                onUserInfoLoaded((BaseRespose) o);
            }

            protected void onUserInfoLoaded(BaseRespose<UserInfoBean> profileResponse) {
                // Only the data field reaches the view. Null stands for a failed request, so the
                // view must handle it.
                mView.returnUserInfo(profileResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnUserInfo(null);
            }
        }));
    }
}
