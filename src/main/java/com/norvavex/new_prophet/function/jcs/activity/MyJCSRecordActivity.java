/*
 * Lists record entries page by page with pull-to-refresh and load-more, and opens
 * JCSRecordDetailActivity for a tapped entry. initView sets up the adapter, the listeners and the
 * paging values, then calls refreshData. Every load path goes through loadRecords, which requests
 * the page in pageNum and hands the result, or the error code, to the base class's setListData or
 * setListError. Reloads also come from the base class through updateToNewData and from an EventBus
 * event, so the activity registers on the bus in initView and unregisters in onDestroy.
 */
package com.norvavex.new_prophet.function.jcs.activity;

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
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.function.jcs.adapter.JcsRecordAdapter;
import com.norvavex.new_prophet.function.jcs.bean.JcsRecordInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyJCSRecordActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RefreshDataListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;

    private JcsRecordAdapter adapter;
    private List<JcsRecordInfo> recordList;

    @OnClick({R.id.tv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_jcs_record;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("参赛记录");
        // recordList has not been assigned yet here; loaded pages reach the adapter later through
        // setListData.
        adapter = new JcsRecordAdapter(R.layout.layout_my_jcs_record_item, recordList);
        recyclerRecord.setLayoutManager(new WrapLinearLayoutManager(this));
        recyclerRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item back from the adapter by position and passes its id as the
                // detail screen's extra.
                startActivity(JCSRecordDetailActivity.goCallToRecordDetail(mContext, ((JcsRecordInfo) MyJCSRecordActivity.this.adapter.getItem(position)).getId()));
            }
        });
        refreshView.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerRecord);
        // pageNum and pageSize are inherited, and paging starts at page 1.
        pageNum = 1;
        pageSize = 10;
        refreshData();
    }

    @Override
    public String getPageName() {
        return "奖池赛记录";
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // A full refresh always restarts at page 1 and passes showDialog true, unlike a swipe
        // refresh.
        pageNum = 1;
        loadRecords(true);
    }

    /**
     * Only pageNum is sent with the request; showDialog goes to ResponseSubscriber on each call.
     */
    private void loadRecords(final boolean showDialog) {
        ApiClient.getInstance(1).getJcsRecordList(String.valueOf(pageNum))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, showDialog) {
                    @Override
                    protected void _onNext(Object o) {
                        onRecordsLoaded((BaseRespose<List<JcsRecordInfo>>) o);
                    }

                    @Override
                    protected void _onError(String s) {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The error code goes to setListError together with the refresh layout and
                        // adapter.
                        super._onError(code, message);
                        setListError(refreshView, adapter, code);
                    }

                    protected void onRecordsLoaded(BaseRespose<List<JcsRecordInfo>> baseData) {
                        // Replaced with each response, so it holds only the most recent page
                        // received.
                        recordList = baseData.data;
                        setListData(refreshView, adapter, recordList);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Swipe refresh resets to page 1 and passes showDialog false.
        pageNum = 1;
        loadRecords(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads with the current pageNum and no dialog.
        loadRecords(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {
            // Event type 100085 triggers the same reload as a swipe refresh, and other types are
            // ignored.
            case 100085:
                onRefresh();
                break;
            default:
                break;
        }
    }

}
