package com.norvavex.new_prophet.function.order.model;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;
import com.norvavex.new_prophet.function.order.contract.OrderContract;

import java.util.HashMap;

import rx.e_2;
import rx.f.c;

public class OrderModelImpl implements OrderContract.OrderModel {
    @Override
    public e_2<BaseRespose<NewOrdersBean>> fetchOrders(String orderType, String status) {
        return ApiClient.getInstance(1).getOrders(orderType, status).d(c.e()).g(c.e()).a(rx.a.b.a_2.a());
    }

    @Override
    public e_2<BaseRespose<HashMap<String, Integer>>> fetchCartsCount() {
        return ApiClient.getInstance(1).getCartsCount().d(c.e()).g(c.e()).a(rx.a.b.a_2.a());
    }
}
