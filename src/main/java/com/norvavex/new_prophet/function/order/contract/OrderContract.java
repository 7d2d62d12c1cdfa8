/*
 * Defines the order screen's model, view and presenter roles. The presenter asks the model for the
 * order list or the cart counts, each as an observable of a wrapped response, and hands the
 * unwrapped data to the view.
 */
package com.norvavex.new_prophet.function.order.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;

import java.util.HashMap;

import rx.Observable;

public interface OrderContract {

    interface OrderModel extends BaseModel {
        /**
         * 获取订单列表
         */
        public Observable<BaseRespose<NewOrdersBean>> fetchOrders(String orderType, String status);

        public Observable<BaseRespose<HashMap<String, Integer>>> fetchCartsCount();
    }

    interface OrderView extends BaseView {

        /**
         * 返回订单列表
         * @param entity
         */
        public void returnOrders(NewOrdersBean entity, String orderType, int status);

        public void returnCartsCount(HashMap<String, Integer> hashMap);
    }

    abstract class OrderPresenter extends BasePresenter<OrderView, OrderModel> {

        /**
         * businessType is not sent to the model. It goes back to the view as the int argument of
         * returnOrders, together with orderType.
         */
        public abstract void loadOrders(String orderType, String status, int businessType);

        public abstract void loadCartsCount();
    }
}
