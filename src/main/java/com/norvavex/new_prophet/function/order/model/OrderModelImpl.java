/*
 * Fetches orders and cart counts through the shared API client. Each request subscribes on the IO
 * scheduler and delivers on the Android main thread, so presenters can update views directly in
 * their callbacks.
 */
package com.norvavex.new_prophet.function.order.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;
import com.norvavex.new_prophet.function.order.contract.OrderContract;

import java.util.HashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

public class OrderModelImpl implements OrderContract.OrderModel {
    @Override
    public Observable<BaseRespose<NewOrdersBean>> fetchOrders(String orderType, String status) {
        // Unsubscribing is also moved to the IO scheduler, so clearing the subscription from the
        // main thread does not run its teardown there.
        return ApiClient.getInstance(1).getOrders(orderType, status).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, Integer>>> fetchCartsCount() {
        return ApiClient.getInstance(1).getCartsCount().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
