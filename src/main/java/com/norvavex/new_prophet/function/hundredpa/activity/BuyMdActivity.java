/*
 * Sells Md items shown in a three-column grid loaded from getMdItems. Tapping an item opens a
 * PayWayDialog with its price. Choosing pay way 1 or 2 stores the item in selectedItem and
 * requests an order with wxpay or alipay, and the order response feeds the matching WxPayRequest
 * or AliPayRequest. The activity is registered on the default EventBus from initView until
 * onDestroy. A CommonEvent of type 100001 or 100002 reopens the dialog in its success state for
 * selectedItem.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.pay.alipay.AliPayRequest;
import com.norvavex.new_prophet.common.utils.pay.wechat.WxPayRequest;
import com.norvavex.new_prophet.common.widget.dialog.PayWayDialog;
import com.norvavex.new_prophet.function.hundredpa.adapter.MdItemAdapter;
import com.norvavex.new_prophet.function.hundredpa.bean.MdItemInfo;
import com.norvavex.new_prophet.function.order.bean.PayOrder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyMdActivity extends ParentActivity implements RefreshDataListener{

    @BindView(R.id.recycler_item)
    RecyclerView recyclerItem;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.tv_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private MdItemAdapter adapter;
    /**
     * Null until the first load; each successful response replaces both this list and the
     * adapter's data.
     */
    private List<MdItemInfo> mdItems;
    /**
     * One dialog serves both for picking a pay way and for showing success, and its listener is
     * swapped to match.
     */
    private PayWayDialog payDialog;

    /**
     * Set when a pay way is picked and read by onEvent, so a payment event needs an earlier pick.
     */
    private MdItemInfo selectedItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_md;
    }

    @Override
    public void initView() {
        tvTitle.setText(getPageName());
        setRefreshDataListener(this);
        EventBus.getDefault().register(this);
        recyclerItem.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new MdItemAdapter(R.layout.item_buy_md_info,mdItems);
        recyclerItem.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadMdItems();
    }

    void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if(payDialog == null){
            payDialog = new PayWayDialog(mContext);
        }
        // The listener is replaced on every tap, so the lambda captures this tap's position.
        payDialog.show();
        payDialog.setMoney(adapter.getItem(position).getGoods_money());
        payDialog.setPayListener(payWay -> onPayWaySelected(position, payWay));
    }

    /**
     * The listener used in the success state. Its int argument is ignored and the dialog simply
     * closes.
     */
    void dismissPayWay(int position) {
        payDialog.dismiss();
    }

    void onPayWaySelected(int position,int payWay) {
        payDialog.dismiss();
        selectedItem = adapter.getItem(position);
        // Only pay ways 1 and 2 start an order; any other value just closes the dialog.
        switch (payWay){
            case 1://微信支付
                createPayOrder(selectedItem.getGoods_id(),"wxpay");
                break;
            case 2: //支付宝
                createPayOrder(selectedItem.getGoods_id(), "alipay");
                break;
        }
    }

    @Override
    public String getPageName() {
        return "购买魔豆";
    }

    private void createPayOrder(String mdId,String payWay){
        ApiClient.getInstance(1)
                .createMdOrder(mdId,payWay)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<PayOrder>>(mContext,true){
                    @Override
                    protected void _onNext(BaseRespose<PayOrder> response) {
                        // Switches on the payWay string passed in, not on the response, so the
                        // payment request matches the order type that was asked for.
                        switch (payWay){
                            case "wxpay":
                                WxPayRequest wxPayRequest = new WxPayRequest();
                                wxPayRequest.setAppId(response.data.getAppid());
                                wxPayRequest.setNonceStr(response.data.getNoncestr());
                                wxPayRequest.setPackageValue(response.data.getPackageInfo());
                                wxPayRequest.setPartnerId(response.data.getPartnerid());
                                wxPayRequest.setPrepayId(response.data.getPrepayid());
                                wxPayRequest.setSign(response.data.getSign());
                                wxPayRequest.setTimeStamp(response.data.getTimestamp());
                                wxPayRequest.build().pay(BuyMdActivity.this);
                                break;
                            case "alipay":
                                AliPayRequest aliPayRequest = new AliPayRequest();
                                // The Alipay request needs only the order_info string, whereas the
                                // WeChat request above takes seven separate fields.
                                aliPayRequest.build().pay(BuyMdActivity.this,response.data.getOrder_info());
                                break;
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void loadMdItems(){
        ApiClient.getInstance(1)
                .getMdItems()
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<MdItemInfo>>>(mContext,true){

                    @Override
                    protected void _onNext(BaseRespose<List<MdItemInfo>> response) {
                        if(response.data != null){
                            mdItems = response.data;
                            adapter.setNewData(mdItems);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void refreshData() {
        // The list is not paged, so a refresh reloads every item and replaces the adapter data.
        super.refreshData();
        loadMdItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Subscribe
    public void onEvent(CommonEvent event){
        switch (event.getEventType()){
            case 100001:
            case 100002:
                if(payDialog == null){
                    payDialog = new PayWayDialog(mContext);
                }
                payDialog.show();
                // Shows the item image and the sum of the item's denomination and give-away count;
                // for example, 100 and 20 give 120, formatted with ##0 so no decimals appear.
                payDialog.setSuccess(selectedItem.getGoods_image()
                        ,
                        MoneyUtils.formatNumber(MoneyUtils.add(StringUtils.toDouble(selectedItem.getGoods_denom()),
                                StringUtils.toDouble(selectedItem.getGive_away_num())),
                                "##0"));
                // After success the dialog's listener only dismisses it, so another pick cannot
                // start a second order.
                payDialog.setPayListener(this::dismissPayWay);
                break;
        }
    }


}
