/*
 * Shows the welfare gift catalogue from getWelfareGiftList in a two-column grid, topped by a
 * header with the user's balance and two shortcuts. initView builds the grid and inflates the
 * header by hand before attaching it to the adapter. It registers this activity as refresh,
 * load-more and refresh-data listener, then loads the first page and fills in the balance.
 * Pull-to-refresh, load-more and the refreshData callback all end in loadGifts. Its results go to
 * the inherited setListData and setListError, and pageNum is inherited state.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.GridSpacingItemDecoration;
import com.norvavex.new_prophet.common.widget.WrapGridLayoutManager;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.function.welfare.adapter.WelfareAdapter;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelfareActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,RefreshDataListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recycler_welfare)
    RecyclerView recyclerWelfare;

    /**
     * These header views are not bound by the view binder. initView finds them in the inflated
     * header, so they are null until it runs.
     */
    TextView tvMd;
    LinearLayout linearMd;
    LinearLayout linearGift;

    private WelfareAdapter welfareAdapter;
    View headerView;

    @OnClick(R.id.tv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void initView() {
        // Registers this activity as the parent's RefreshDataListener.
        setRefreshDataListener(this);
        tvTitle.setText(getPageName());

        recyclerWelfare.setLayoutManager(new WrapGridLayoutManager(this, 2));
        // Spacing of 50 on the grid; the span count 2 matches the layout manager's.
        recyclerWelfare.addItemDecoration(new GridSpacingItemDecoration(2, 50, false, true));

        welfareAdapter = new WelfareAdapter(R.layout.layout_welfare_item);
        recyclerWelfare.setAdapter(welfareAdapter);

        // Inflated without a parent because the adapter places the header. Its two rows get this
        // activity as click listener, handled in onClick.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_welfare_head, null);
        tvMd = (TextView) headerView.findViewById(R.id.tv_md);
        linearMd = (LinearLayout) headerView.findViewById(R.id.linear_md);
        linearGift = (LinearLayout) headerView.findViewById(R.id.linear_gift);

        linearMd.setOnClickListener(this);
        linearGift.setOnClickListener(this);

        welfareAdapter.setHeaderView(headerView);

        refreshView.setOnRefreshListener(this);
        welfareAdapter.setOnLoadMoreListener(this,recyclerWelfare);
        welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entry opens nothing. The detail screen gets 0 here, where MyGiftActivity
                // passes 1.
                GiftInfoEntity entity = (GiftInfoEntity) adapter.getData().get(position);
                if (entity != null) {
                    startActivity(GiftDetailActivity.callGiftDetail(mContext, 0, entity.getId()));
                }
            }
        });

        // onRefresh sets page 1 and loads without the loading flag. The balance comes from the
        // session, not the network.
        onRefresh();
        showMdBalance();
    }

    private void showMdBalance() {
        // Falls back to "0" when there is no session user or its mbean value is empty. An mbean of
        // "120", for example, is formatted into welfare_md_num in place of the fallback.
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getMbean())) {
                tvMd.setText(String.format(getString(R.string.welfare_md_num),userInfo.getMbean()));
                return;
            }
        }
        tvMd.setText(String.format(getString(R.string.welfare_md_num),"0"));

    }

    @Override
    public String getPageName() {
        return "福利社";
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadGifts(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadGifts(false);
    }

    @Override
    public void onClick(View v) {
        // Only the two header rows use this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.linear_md:
                startActivity(new Intent(this,MyMdDetailActivity.class));
                break;
            case R.id.linear_gift:
                startActivity(new Intent(this,MyGiftActivity.class));
                break;
        }
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Runs the parent's refreshData first, then loads with the loading flag on, requesting
        // whatever page pageNum holds after that call.
        super.refreshData();
        loadGifts(true);
    }

    private void loadGifts(boolean showLoading) {
        // Work runs on the IO scheduler and callbacks on the main thread, so the handlers below
        // may touch views.
        ApiClient.getInstance(1)
                .getWelfareGiftList(String.valueOf(pageNum))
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
                        // The parent's handler runs first, then the grid shows its error state
                        // with the message. The one-argument hook above is empty.
                        super._onError(message, errorCode);
                        setListError(refreshView,welfareAdapter,message);
                    }

                    protected void showGifts(BaseRespose<List<GiftInfoEntity>> response) {
                        // Only the response's data field is used, passed to setListData with the
                        // refresh layout and adapter.
                        List<GiftInfoEntity> data = response.data;
                        setListData(refreshView, welfareAdapter, data);
                    }
                });
    }

}
