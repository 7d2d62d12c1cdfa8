/*
 * Bridges the login view and the repository: each request method subscribes to one model call,
 * registers the subscription with mRxManage, and turns the ResponseSubscriber callbacks into a
 * single view callback. Success passes the response data (or, for SMS, an empty list) and any
 * error passes null, so the view tells outcomes apart by null rather than by a message. The error
 * text is dropped in every case. Because results arrive on the main thread, the view methods can
 * touch widgets directly.
 */
package com.norvavex.new_prophet.function.other.login.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.other.login.contract.LoginService;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginPresenter extends LoginService.LoginBasePresenter {

    @Override
    public void requestSmsCode(String phone, String vcode, String vcodehold) {
        // The second argument is true, the same flag requestCaptcha exposes as showProgress.
        mRxManage.add(mModel.sendSmsCode(phone, vcode, vcodehold).subscribe(new ResponseSubscriber<BaseRespose<ArrayList>>(mContext, true) {

            @Override
            protected void _onNext(BaseRespose<ArrayList> respose) {
                // The server's list is discarded; a new empty list means success while null means
                // failure, so the view must test for null, not emptiness.
                mView.returnSmsCode(new ArrayList());
            }

            @Override
            protected void _onError(String error) {
                mView.returnSmsCode(null);
            }
        }));
    }

    @Override
    public void requestLogin(String phone, String vcode, String vcodehold) {
        mRxManage.add(mModel.login(phone, vcode, vcodehold)
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {

                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, String>> respose) {
                        mView.loginReturn(respose.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        mView.loginReturn(null);
                    }
                }));
    }

    @Override
    public void requestCaptcha(boolean showProgress, final String data) {//获取验证码
        // Unlike the other requests, this one is skipped silently when no model is attached, so no
        // callback reaches the view at all.
        if (mModel != null) {
            mRxManage.add(mModel.getCaptcha().subscribe(new ResponseSubscriber<BaseRespose<VCodeBean>>(mContext, showProgress) {

                @Override
                protected void _onNext(BaseRespose<VCodeBean> respose) {
                    mView.returnCaptchaCode(respose.data, data);
                }

                @Override
                protected void _onError(String error) {
                    mView.returnCaptchaCode(null, data);
                }
            }));
        }
    }

    @Override
    public void requestWxLogin(String openid, String nickname, String image, String unionid, String gender) {
        mRxManage.add(mModel.wxLogin(openid, nickname, image, unionid, gender)
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {

                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, String>> respose) {
                        mView.returnWxLoginResult(respose.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        mView.returnWxLoginResult(null);
                    }
                }));
    }


    @Override
    public void requestUserInfo() {
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new ResponseSubscriber<BaseRespose<UserInfoBean>>(mContext, false) {

                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> respose) {
                        mView.returnUserInfo(respose.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        mView.returnUserInfo(null);
                    }
                }));
    }
}
