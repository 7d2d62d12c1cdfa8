/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. initView registers
 * with EventBus and wires the adapter and the listener classes that call back into reload,
 * loadMore and onItemClick. It then calls refreshData to fetch page 1 with a waiting dialog.
 * requestList fetches the page held in pageNum and passes rows to setListData or errors to
 * setListError. Tapping a row opens MessageDetailActivity with the row's position, and event
 * 100078 carrying that position marks the row's status "1".
 */
package com.norvavex.new_prophet.function.message;

import android.support.v4.widget.SwipeRefreshLayout;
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
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.home.bean.SystemMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemMessageActivity extends ParentActivity implements RefreshDataListener {

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    private SystemMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy. From this point on, onEvent receives CommonEvent
        // posts.
        EventBus.getDefault().register(this);
        setRefreshDataListener(this);
        tvTitle.setText("系统通知");
        recyclerMessage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive through setListData.
        adapter = new SystemMessageAdapter(R.layout.item_system_message, null);
        recyclerMessage.setAdapter(adapter);
        // Refresh and load-more forward to reload and loadMore, and item clicks forward to
        // onItemClick.
        refreshView.setOnRefreshListener(SystemMessageRefreshListener.create(this));
        adapter.setOnLoadMoreListener(SystemMessageLoadMoreListener.create(this), recyclerMessage);
        adapter.setOnItemClickListener(SystemMessageItemClickListener.create(this));
        // Paging starts at page 1 with 20 items per page.
        pageNum = 1;
        pageSize = 20;
        refreshData();
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    void reload() {
        // Resets to page 1 and fetches without the waiting dialog.
        pageNum = 1;
        requestList(false);
    }

    void loadMore() {
        // Fetches the current pageNum without the waiting dialog.
        requestList(false);
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check ignores any position outside the loaded rows.
        if (this.adapter.getData() != null && this.adapter.getData().size() > position) {
            // The position is passed along so the detail screen can send it back in event 100078.
            startActivity(MessageDetailActivity.goCallToMessageDetail(mContext, (SystemMessageBean) this.adapter.getData().get(position), position));
        }
    }


    @Override
    public String getPageName() {
        return "系统通知";
    }

    private void requestList(final boolean isShowWaitingDialog) {
        // pageNum is read at the moment the request is built.
        ApiClient.getInstance(1).getSystemMessageList(pageNum)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<SystemMessageBean>>>(mContext, isShowWaitingDialog) {
                    @Override
                    protected void _onNext(BaseRespose<List<SystemMessageBean>> listRespose) {
                        onListLoaded(listRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onListLoaded(BaseRespose<List<SystemMessageBean>> listRespose) {
                        List<SystemMessageBean> data = listRespose.data;
                        // setListData receives the refresh view and adapter along with the page's
                        // rows.
                        setListData(refreshView, adapter, data);
                    }

                    @Override
                    protected void _onError(String responseCode, String msg) {
                        // Runs the superclass handling first, then setListError with the response
                        // code.
                        super._onError(responseCode, msg);
                        setListError(refreshView, adapter, responseCode);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        pageNum = 1;
        requestList(true);
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 100078:
                // The position comes from the map posted by MessageDetailActivity. The row's
                // status is set to "1", and setData rebinds that single row.
                int position = (int) event.getEventData().get("position");
                ((SystemMessageBean) adapter.getData().get(position)).setStatus("1");
                adapter.setData(position, adapter.getData().get(position));
                break;
        }
    }
}
