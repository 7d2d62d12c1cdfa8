/*
 * Loads grade data and claims three kinds of reward, each by subscribing once to a model call and
 * reporting to the view. getGradeData forwards the response data, or null on error. The three
 * reward methods report only a success flag and toast the server message on success. share fetches
 * the daily crystal map. All subscriptions go through mRxManage, and the calls share no state.
 */
package com.norvavex.new_prophet.function.home.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.bean.GradeBean;
import com.norvavex.new_prophet.function.home.contract.GradeContract;

import java.util.HashMap;

public class GradePresenter extends GradeContract.GradeBasePresenter {
    @Override
    public void getGradeData() {
        mRxManage.add(mModel.getGrade()
                .subscribe(new ResponseSubscriber<BaseRespose<GradeBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<GradeBean> gradeBeanBaseRespose) {
                        mView.returnGradeData(gradeBeanBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The cast only fixes the argument's static type for the call; at run time
                        // the view still receives null.
                        mView.returnGradeData((GradeBean) null);
                    }
                }));
    }

    @Override
    public void receiveMagicRewards() {
        // This reward is claimed through the model's signIn call, and the view learns only true or
        // false.
        mRxManage.add(mModel.signIn()
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // The view is told of success before the toast, the reverse of the order
                        // in CrystalPresenter.bet.
                        mView.returnMagicRewards(true);
                        ToastUtils.showToast(mContext, baseRespose.msg);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped and the view receives only false. The same
                        // holds for the other two reward calls below.
                        mView.returnMagicRewards(false);
                    }
                }));
    }

    @Override
    public void receiveTicketRewards() {
        // Ticket rewards are claimed through the model's shareGrade call.
        mRxManage.add(mModel.shareGrade()
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        mView.returnTicketRewards(true);
                        ToastUtils.showToast(mContext, baseRespose.msg);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnTicketRewards(false);
                    }
                }));
    }

    @Override
    public void receiveCardRewards() {
        // Card rewards are claimed through the model's receiveReward call.
        mRxManage.add(mModel.receiveReward()
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        mView.returnCardRewards(true);
                        ToastUtils.showToast(mContext, baseRespose.msg);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnCardRewards(false);
                    }
                }));
    }

    @Override
    public void share() {
        // Sends no share request of its own: it loads the daily crystal map through
        // getUserCrystalOnDay and delivers it, or null on error, to returnUserCrystalOnDay.
        mRxManage.add(mModel.getUserCrystalOnDay()
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, String>> hashMapBaseRespose) {
                        // The cast repeats the declared type and changes nothing at run time.
                        mView.returnUserCrystalOnDay((HashMap<String, String>) hashMapBaseRespose.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnUserCrystalOnDay((HashMap<String, String>) null);
                    }
                }));
    }
}
