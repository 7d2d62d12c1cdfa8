/*
 * Fetches the crystal screen's data through the model and hands each result to the view. Every
 * method wraps one model Observable in a ResponseSubscriber, registers the subscription with
 * mRxManage, and forwards the response's data field on success. On error the loaders pass null to
 * the same view callback, so every view method here must accept null as a failed request. mModel,
 * mView, mContext and mRxManage come from the base presenter and must be set before any method is
 * called. The calls share no state and need no particular order.
 */
package com.norvavex.new_prophet.function.home.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.contract.CrystalContract;

import java.util.HashMap;

public class CrystalPresenter extends CrystalContract.CrystalBasePresenter {
    @Override
    public void loadBanner(int type, boolean isFirst) {

        // The isFirst flag goes straight to the subscriber's constructor, whereas the other
        // loaders here fix it: true for crystal info and both crystal maps, false for user info
        // and up-or-down.
        mRxManage.add(mModel.getBanner(type)
                .subscribe(new ResponseSubscriber<BaseRespose<BannerDataBean>>(mContext, isFirst) {
                    @Override
                    protected void _onNext(BaseRespose<BannerDataBean> entityRespose) {
                        mView.returnBannerData(entityRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Null tells the view the banner request failed; it receives no error
                        // text.
                        mView.returnBannerData(null);
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new ResponseSubscriber<BaseRespose<UserInfoBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<UserInfoBean> userInfoBeanBaseRespose) {
                        mView.returnUserInfoData(userInfoBeanBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnUserInfoData(null);
                    }
                }));
    }

    /**
     * On success the view gets the response's code and on failure the error message text, both
     * through the same first parameter, so the view must tell the two apart by value.
     */
    @Override
    public void bet(String id, String crystaCost, final int amount) {
        // the request always sends "1"; amount is only handed back to the view
        mRxManage.add(mModel.bet(id, crystaCost, "1")
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // The server message is toasted before the view callback; the error path
                        // shows no toast from here.
                        ToastUtils.showToast(mContext, baseRespose.msg);
                        mView.returnBetResult(baseRespose.code, amount);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnBetResult(message, amount);
                    }
                }));
    }

    @Override
    public void loadCrystalInfo() {
        mRxManage.add(mModel.getCrystalInfo()
                .subscribe(new ResponseSubscriber<BaseRespose<CrystalInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<CrystalInfo> crystalInfoBaseRespose) {
                        mView.returnCrystalInfo(crystalInfoBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnCrystalInfo(null);
                    }
                }));
    }

    @Override
    public void loadIncrUserCrystal() {
        mRxManage.add(mModel.getIncrUserCrystal()
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, String>> hashMapBaseRespose) {
                        // The data is a raw string-to-string map; this presenter neither reads nor
                        // checks its keys and leaves that to the view.
                        mView.returnIncrUserCrystal(hashMapBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnIncrUserCrystal(null);
                    }
                }));
    }

    @Override
    public void loadUserCrystalOnDay() {
        // Delivers its map to returnUserCrystalOnDay, a callback separate from the incremental map
        // above even though both carry the same map type.
        mRxManage.add(mModel.getUserCrystalOnDay()
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, String>> hashMapBaseRespose) {
                        mView.returnUserCrystalOnDay(hashMapBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnUserCrystalOnDay(null);
                    }
                }));
    }

    @Override
    public void loadUpOrDown() {
        mRxManage.add(mModel.getUpOrDown()
                .subscribe(new ResponseSubscriber<BaseRespose<UpOrDownBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<UpOrDownBean> upOrDownBeanBaseRespose) {
                        mView.returnUpOrDown(upOrDownBeanBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnUpOrDown(null);
                    }
                }));
    }

}
