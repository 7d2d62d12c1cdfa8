/*
 * Shows the user's pass records from getPassRecords in a divided RecyclerView, thirty per page,
 * loading further pages as the list scrolls. initView sets up the list and starts the first
 * request. Load-more and refreshData both call requestRecords, and the shared pageIndex decides in
 * handleResponse whether rows replace or extend the list and whether paging continues. Failures
 * and an empty first page go to ParentActivity's list helpers.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.DividerLinearDecorationItme;
import com.norvavex.new_prophet.function.hundredpa.adapter.PassRecordAdapter;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 闯关记录
 */

public class PassRecordListActivity extends ParentActivity implements RefreshDataListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;

    //record
    private List<PassRecordEntity> records = new ArrayList<>();
    private PassRecordAdapter recordAdapter;
    /**
     * pageIndex is the next page to fetch. It grows only after a response of at least pageSize
     * rows; a short page stops paging without moving it.
     */
    private int pageIndex = 1, pageSize = 30;

    @OnClick(R.id.tv_back)
    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pass_record_list;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        tvTitle.setText("闯关记录");
        // The right-hand header view has no use on this page.
        tvRight.setVisibility(View.GONE);

        //记录列表
        recyclerRecord.setLayoutManager(new LinearLayoutManager(PassRecordListActivity.this));
        recyclerRecord.addItemDecoration(new DividerLinearDecorationItme(mContext, 1, 1, Color.parseColor("#eaeaea")));
        recordAdapter = new PassRecordAdapter(R.layout.item_pass_record, records);
        recyclerRecord.setAdapter(recordAdapter);
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fetches without the loading indicator.
                requestRecords(false);
            }
        }, recyclerRecord);
        // With pageIndex at 1, this first response replaces the list.
        requestRecords(true);

    }

    @Override
    public String getPageName() {
        return "闯关记录";
    }

    private void requestRecords(boolean showLoading) {
        // The network call runs on io and results arrive on the main thread, where the adapter is
        // updated.
        ApiClient.getInstance(1).getPassRecords(String.valueOf(pageIndex))
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<PassRecordEntity>>>(mContext, showLoading) {
                    @Override
                    protected void _onNext(BaseRespose<List<PassRecordEntity>> respose) {
                        handleResponse(respose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleResponse(BaseRespose<List<PassRecordEntity>> respose) {
                        // Null data counts as an empty page.
                        if (respose.data != null && respose.data.size() > 0) {
                            // Page one replaces the list, so a refresh never appends to stale
                            // rows.
                            if (pageIndex == 1) {
                                records = respose.data;
                                recordAdapter.setNewData(records);
                            } else {
                                recordAdapter.addData(respose.data);
                            }
                            // Example: with pageSize 30, a 30-row page keeps load-more open and
                            // moves pageIndex from 1 to 2; a 7-row page ends loading at page 1.
                            if (respose.data.size() < pageSize) {
                                recordAdapter.loadMoreEnd();
                            } else {
                                recordAdapter.loadMoreComplete();
                                pageIndex++;
                            }
                        } else {
                            // The empty view appears only when the first page has no rows. An
                            // empty later page, after an exactly full page, just closes load-more.
                            if (pageIndex == 1) {
                                //加载空布局
                                setEmptyLayout(recordAdapter, R.layout.view_order_empty, null);
                            } else {
                                recordAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The error code decides the list's error state, and pageIndex is
                        // unchanged, so retrying requests the same page.
                        super._onError(code, message);
                        //加载错误
                        setListError(null, recordAdapter, code);
                    }
                });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Reset first so the response takes the replace branch.
        pageIndex = 1;
        requestRecords(true);
    }

    @Override
    public void updateToNewData() {
        // An update is treated as a full reload from page one.
        refreshData();
    }

}
