/*
 * Implements the login API by forwarding each call to the client from ApiClient.getInstance(1) and
 * wrapping the returned Observable in schedulers, so network work is subscribed on the IO
 * scheduler and results reach subscribers on the Android main thread. Only the SMS code request
 * does extra work first, signing the phone number with a timestamp. Nothing is cached or retried
 * here, and each call builds a fresh request.
 */
package com.norvavex.new_prophet.function.other.login.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.crypto.DigestUtil;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.other.login.contract.LoginService;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginRepository implements LoginService.LoginApi {

    @Override
    public Observable<BaseRespose<ArrayList>> sendSmsCode(String phone, String vcode, String vcodehold) {
        // Seconds since the epoch, not milliseconds, so 1,700,000,000,123 ms becomes 1700000000;
        // the same value goes into the signed string and, as text, into the request.
        long timestamp = System.currentTimeMillis() / 1000;
        // The signature is the hex digest of mobile, secret and time joined as query-style pairs;
        // Locale.ROOT keeps %d in ASCII digits whatever the device locale.
        String encodeString = DigestUtil.hexDigest(
                String.format(Locale.ROOT, "mobile=%s&secret=%s&time=%d",
                        phone, "YOUR_API_SECRET", timestamp));
        // Operators below hop from the IO scheduler to the main thread, so callers get onNext and
        // onError on the UI thread.
        return ApiClient.getInstance(1).sendSmsCode(phone, timestamp + "", encodeString, vcode, vcodehold)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> login(String phone, String vcode, String vcodehold) {
        return ApiClient.getInstance(1).login(phone, vcode, vcodehold)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<VCodeBean>> getCaptcha() {
        return ApiClient.getInstance(1).getCaptcha()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getSettings() {
        // These later methods skip the extra observeOn(io) but still deliver on the main thread.
        return ApiClient.getInstance(1).getSettings()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> getAgreement() {
        return ApiClient.getInstance(1).getAgreement()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> wxLogin(String openid, String nickname, String image, String unionid, String gender) {
        return ApiClient.getInstance(1).wxLogin(openid, nickname, image, unionid, gender)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<UserInfoBean>> getUserInfo() {
        return ApiClient.getInstance(1).getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
