/*
 * Shows the gift list returned by getMyGiftList in a pull-to-refresh, load-more RecyclerView, and
 * opens the detail screen for a tapped gift. initView builds the list and its adapter, then makes
 * the first request. Swipe refresh resets the page to 1 and load-more requests again, and both go
 * through loadGifts. Results and errors go to the inherited setListData and setListError along
 * with the refresh layout and adapter. pageNum and pageSize are inherited state shared with those
 * helpers.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.DividerLinearDecorationItme;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.function.welfare.adapter.MyGiftAdapter;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGiftActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recycler_gift)
    RecyclerView recyclerGift;

    private MyGiftAdapter giftAdapter;

    @OnClick(R.id.tv_back)
    public void click(View view) {
        // Only the back view is routed here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        tvTitle.setText(getPageName());
        recyclerGift.setLayoutManager(new WrapLinearLayoutManager(this));

        // Adds a 5 dp divider in #f0f0f0, with the dp value converted to pixels for the current
        // screen.
        recyclerGift.addItemDecoration(new DividerLinearDecorationItme(this, 1,
                ScreenUtils.dpToPx(5.0F), Color.parseColor("#f0f0f0")));

        giftAdapter = new MyGiftAdapter(R.layout.layout_my_gift_item);
        recyclerGift.setAdapter(giftAdapter);

        refreshView.setOnRefreshListener(this);
        giftAdapter.setOnLoadMoreListener(this,recyclerGift);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is read from the adapter's data, and a null entry opens
                // nothing. The detail screen gets 1 here, where WelfareActivity passes 0.
                GiftInfoEntity entity = (GiftInfoEntity) adapter.getData().get(position);
                if (entity != null) {
                    startActivity(GiftDetailActivity.callGiftDetail(mContext, 1, entity.getId()));
                }
            }
        });

        // Paging starts at page 1 with 20 per page before the first request. The first load passes
        // true as the subscriber's loading flag, while refresh and load-more pass false.
        pageNum = 1;
        pageSize = 20;
        loadGifts(true);
    }

    @Override
    public String getPageName() {
        return "我的奖品";
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the refresh request the first page again.
        pageNum = 1;
        loadGifts(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadGifts(false);
    }

    private void loadGifts(boolean showLoading) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so _onNext
        // and the error handler can update views directly.
        ApiClient.getInstance(1)
                .getMyGiftList(String.valueOf(pageNum))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext,showLoading){

                    @Override
                    protected void _onNext(Object t) {
                        showGifts((BaseRespose<List<GiftInfoEntity>>) t);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onError(String message, String errorCode) {
                        // The parent's two-argument handler runs first, then the list is put into
                        // its error state with the message. The one-argument _onError above does
                        // nothing.
                        super._onError(message, errorCode);
                        setListError(refreshView,giftAdapter,message);
                    }

                    protected void showGifts(BaseRespose<List<GiftInfoEntity>> response) {
                        // Only the response's data field is used. It goes to setListData together
                        // with the refresh layout and adapter.
                        List<GiftInfoEntity> data = response.data;
                        setListData(refreshView, giftAdapter, data);
                    }
                });
    }


}
