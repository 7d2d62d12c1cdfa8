/*
 * Lists the user's questions with status "2" page by page, using the paging built into the
 * adapter. loadQuestions requests pageIndex. A first page replaces questions, and later pages are
 * appended. A page shorter than pageSize ends paging; a full page moves pageIndex on. refreshData,
 * updateToNewData and event 100081 restart from page 1. Tapping an item opens
 * CreateQuestionActivity with 2 and that question's id.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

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
import com.norvavex.new_prophet.common.widget.QuesitionLoadmoreView;
import com.norvavex.new_prophet.function.hundredpa.adapter.MyQuestionAdapter;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe:未审核通过题目
 */

public class NoPassQuestionActivity extends ParentActivity implements RefreshDataListener{
    private MyQuestionAdapter adapter;

    /**
     * The adapter is built on this same list, so item positions in onItemClick index into it. A
     * first-page response assigns a new list and hands it to the adapter, keeping the two in step.
     */
    private  List<MyQuestionEntity> questions =new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_question)
    RecyclerView recyclerQuestion;

    @OnClick({R.id.tv_back})
    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * pageIndex is the next page to request. pageSize is not sent; it is only compared with the
     * response size to detect the last page.
     */
    private int pageIndex=1;
    private int pageSize=20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_pass_question;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setRefreshDataListener(this);

        tvTitle.setText(getPageName());

        recyclerQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MyQuestionAdapter(R.layout.item_no_pass_question,questions);
        recyclerQuestion.setAdapter(adapter);
        adapter.setLoadMoreView(new QuesitionLoadmoreView());
        adapter.setOnItemClickListener(this::onItemClick);
        // The adapter calls loadMoreQuestions when the list scrolls near its end, until
        // loadMoreEnd is signalled.
        adapter.setOnLoadMoreListener(this::loadMoreQuestions,recyclerQuestion);

        // The first load shows the dialog; later pages load without it.
        loadQuestions(true,"2");
    }

    void onItemClick(BaseQuickAdapter adapter, final View view, int position){
        startActivity(CreateQuestionActivity.goCallToQuestion(mContext, 2,
                questions.get(position).getId()));
    }

    void loadMoreQuestions(){
        loadQuestions(false,"2");
    }
    @Override
    public String getPageName() {
        return "未通过的题";
    }

    private void loadQuestions(boolean showDialog,String status) {

        ApiClient.getInstance(1)
                .getMyQuestionList(status,String.valueOf(pageIndex))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<MyQuestionEntity>>>(mContext,showDialog) {
                    @Override
                    protected void _onNext(BaseRespose<List<MyQuestionEntity>> baseRespose) {
                        // For example, if page 1 returns 20 items, the list is replaced,
                        // loadMoreComplete is called and pageIndex becomes 2. If page 2 then
                        // returns 7 items, they are appended, loadMoreEnd is called and pageIndex
                        // stays at 2.
                        if (baseRespose.data != null && baseRespose.data.size() > 0) {
                            // Page 1 replaces the list; later pages are appended through the
                            // adapter, which holds that same list.
                            if (pageIndex == 1) {
                                questions= baseRespose.data;
                                adapter.setNewData(questions);
                            } else {
                                adapter.addData(baseRespose.data);
                            }
                            // 不足一页说明已经没有更多数据
                            if(baseRespose.data.size()<pageSize){
                                adapter.loadMoreEnd();
                            }else{
                                adapter.loadMoreComplete();
                                pageIndex++;
                            }
                        } else {
                            // An empty first page clears the shared list and shows the empty
                            // layout. An empty later page only ends paging and keeps the existing
                            // rows.
                            if (pageIndex == 1) {
                                questions.clear();
                                adapter.setNewData(questions);

                                setEmptyLayout(adapter, R.layout.view_order_empty, null);

                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // Failures with a code are reported here, and setListError shows the
                        // message against the adapter's list.
                        super._onError(message, code);
                        setListError(null, adapter, message);
                    }

                    // The single-argument error callback does nothing; this screen reports errors
                    // only through the coded overload above.
                    @Override
                    protected void _onError(String message) {}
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
        // Resetting to 1 makes the next response replace the list rather than append to it.
        pageIndex=1;
        loadQuestions(true,"2");
    }

    @Override
    public void updateToNewData() {
        // Same as a manual refresh: back to page 1 with the dialog.
        refreshData();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {

            // This event type reloads from page 1; other types are ignored.
            case 100081:
                refreshData();
                break;
        }
    }
}
