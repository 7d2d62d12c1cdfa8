/*
 * Loads orders and cart counts from the model and forwards each result to the view, adding every
 * subscription to mRxManage. On success the view receives the response's data field. On any error
 * it receives null instead, so the view must treat null as a failed load. The orderType and
 * businessType arguments are captured by the anonymous subscriber and sent back with either
 * outcome, which lets the view tell which request a result belongs to.
 */
package com.norvavex.new_prophet.function.order.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;
import com.norvavex.new_prophet.function.order.contract.OrderContract;

import java.util.HashMap;

public class OrderPresenterImpl extends OrderContract.OrderPresenter {
    @Override
    public void loadOrders(final String orderType, final String status, final int businessType) {
        mRxManage.add(mModel.fetchOrders(orderType, status)
                .subscribe(new ResponseSubscriber<BaseRespose<NewOrdersBean>>(mContext,false){
                    @Override
                    protected void _onNext(BaseRespose<NewOrdersBean> newOrdersBeanBaseRespose) {
                        handleOrders(newOrdersBeanBaseRespose);
                    }

                    protected void handleOrders(BaseRespose<NewOrdersBean> t) {
                        // Echoes the captured arguments rather than anything from the response, so
                        // a result always arrives with the request parameters that produced it.
                        mView.returnOrders(t.data, orderType,businessType);
                    }
                    @Override
                    protected void _onError(String error) {
                        // The error text is dropped; null data is the only failure signal the view
                        // gets.
                        mView.returnOrders(null, orderType,businessType);
                    }
                }));
    }

    @Override
    public void loadCartsCount() {
        mRxManage.add(mModel.fetchCartsCount()
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, Integer>>>(mContext,false){
                    @Override
                    protected void _onNext(BaseRespose<HashMap<String, Integer>> hashMapBaseRespose) {
                        handleCartsCount(hashMapBaseRespose);
                    }

                    protected void handleCartsCount(BaseRespose<HashMap<String, Integer>> t) {
                        // t.data is passed as is; the map's keys and counts come straight from the
                        // server response.
                        mView.returnCartsCount(t.data);
                    }
                    @Override
                    protected void _onError(String error) {
                        // Failure is reported as a null map, the same convention as returnOrders.
                        mView.returnCartsCount(null);
                    }
                }));
    }
}
