/*
 * Drives a detail screen: it loads an item and pages of its comments, places a bet, submits a
 * comment and fetches the daily crystal map. Each method first builds its ResponseSubscriber as a
 * local, then subscribes it to the matching model Observable and registers the result with
 * mRxManage. Loaders hand the view the response data or null. The two write actions toast the
 * server message and report true, or report false with no message.
 */
package com.norvavex.new_prophet.function.home.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DetailBean;
import com.norvavex.new_prophet.function.home.contract.DetailContract;

import java.util.HashMap;

public class HomeDetailPresenter extends DetailContract.DetailBasePresenter {
    @Override
    public void loadDetail(String idStr) {
        ResponseSubscriber<BaseRespose<DetailBean>> subscriber = new ResponseSubscriber<BaseRespose<DetailBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<DetailBean> detailBeanBaseRespose) {
                mView.returnDetailData(detailBeanBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                // Null means the detail failed to load; with no error text passed along, the view
                // cannot tell one cause of failure from another.
                mView.returnDetailData(null);
            }
        };
        mRxManage.add(mModel.getDetail(idStr)
                .subscribe(subscriber));
    }

    @Override
    public void loadComments(String id, int page) {
        // Unlike the other calls here, comment loading passes false to the subscriber constructor.
        ResponseSubscriber<BaseRespose<CommentsBean>> subscriber = new ResponseSubscriber<BaseRespose<CommentsBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<CommentsBean> commentsBeanBaseRespose) {
                mView.returnCommentsData(commentsBeanBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnCommentsData(null);
            }
        };
        // The page number goes to the model unchanged; this presenter keeps no paging state, so
        // the caller tracks which page comes next.
        mRxManage.add(mModel.getComments(id, page)
                .subscribe(subscriber));
    }

    @Override
    public void placeBet(String id, String number, String ahao) {
        // The three strings go to the model's bet call as given, with no parsing or checks here.
        ResponseSubscriber<BaseRespose> subscriber = new ResponseSubscriber<BaseRespose>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                ToastUtils.showToast(mContext, baseRespose.msg);
                mView.returnBetResult(true);
            }

            @Override
            protected void _onError(String message) {
                // The error message is dropped, so the view can only show a generic failure.
                mView.returnBetResult(false);
            }
        };
        mRxManage.add(mModel.bet(id, number, ahao)
                .subscribe(subscriber));
    }

    @Override
    public void submitComment(String id, String content) {
        ResponseSubscriber<BaseRespose> subscriber = new ResponseSubscriber<BaseRespose>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                ToastUtils.showToast(mContext, baseRespose.msg);
                mView.returnsubmitCommentResult(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnsubmitCommentResult(false);
            }
        };
        mRxManage.add(mModel.submitComment(id, content)
                .subscribe(subscriber));
    }

    @Override
    public void loadUserCrystalOnDay() {
        // Same request and delivery as CrystalPresenter.loadUserCrystalOnDay: the view gets the
        // raw map or null.
        ResponseSubscriber<BaseRespose<HashMap<String, String>>> subscriber = new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<HashMap<String, String>> hashMapBaseRespose) {
                mView.returnUserCrystalOnDay(hashMapBaseRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnUserCrystalOnDay(null);
            }
        };
        mRxManage.add(mModel.getUserCrystalOnDay()
                .subscribe(subscriber));
    }

}
