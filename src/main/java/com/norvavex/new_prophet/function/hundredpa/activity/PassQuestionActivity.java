/*
 * Lists the user's questions from getMyQuestionList, twenty per page, in a RecyclerView with
 * load-more paging. initView wires the adapter and fires the first request. After that, the
 * adapter's load-more callback and refreshData issue further requests, and the shared pageIndex
 * decides in handleResponse whether rows replace or extend the list. Tapping a row opens
 * CreateQuestionActivity with that question's id. Errors and an empty first page go to
 * ParentActivity's list helpers.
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
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.QuesitionLoadmoreView;
import com.norvavex.new_prophet.function.hundredpa.adapter.MyQuestionAdapter;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 已通过的题
 */

public class PassQuestionActivity extends ParentActivity implements RefreshDataListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_question)
    RecyclerView recyclerQuestion;

    //question
    private List<MyQuestionEntity> questions = new ArrayList<>();
    private MyQuestionAdapter questionAdapter;
    /**
     * pageIndex is the next page to fetch, starting at 1. It advances only after a response of at
     * least pageSize rows, and refreshData resets it.
     */
    private int pageIndex = 1, pageSize = 20;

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
        return R.layout.activity_pass_question;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        tvTitle.setText(getPageName());

        //题列表
        recyclerQuestion.setLayoutManager(new LinearLayoutManager(PassQuestionActivity.this));
        questionAdapter = new MyQuestionAdapter(R.layout.item_pass_question, questions);
        recyclerQuestion.setAdapter(questionAdapter);
        questionAdapter.setLoadMoreView(new QuesitionLoadmoreView());
        questionAdapter.setOnItemClickListener((adapter, view, position) -> onQuestionItemClick(adapter, view, position));
        // Passing the RecyclerView lets the adapter call loadMoreQuestions when the list nears its
        // end.
        questionAdapter.setOnLoadMoreListener(() -> loadMoreQuestions(), recyclerQuestion);
        // pageIndex is still 1 here, so this response takes the replace branch and shows the
        // loading indicator.
        requestQuestions(true, "1");
    }

    void onQuestionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes questions directly, so questions has to stay the list the
        // adapter displays.
        startActivity(CreateQuestionActivity.goCallToQuestion(mContext, 1, questions.get(position).getId()));
    }

    void loadMoreQuestions() {
        // Load-more skips the loading indicator and asks for pageIndex, which the previous full
        // page already advanced.
        requestQuestions(false, "1");
    }

    @Override
    public String getPageName() {
        return "已通过的题";
    }

    private void requestQuestions(boolean showLoading, String type) {
        // The request runs on the io scheduler and delivers on the main thread, since
        // handleResponse touches the adapter.
        ApiClient.getInstance(1).getMyQuestionList(type, String.valueOf(pageIndex))
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<MyQuestionEntity>>>(mContext, showLoading) {
                    @Override
                    protected void _onNext(BaseRespose<List<MyQuestionEntity>> respose) {
                        handleResponse(respose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleResponse(BaseRespose<List<MyQuestionEntity>> respose) {
                        // Null and empty data are treated the same: no rows.
                        if (respose.data != null && respose.data.size() > 0) {
                            // Page one replaces the list, so a refresh drops earlier pages instead
                            // of appending to them.
                            if (pageIndex == 1) {
                                questions = respose.data;
                                questionAdapter.setNewData(questions);
                            } else {
                                questionAdapter.addData(respose.data);
                            }
                            // Example: with pageSize 20, a 20-row page completes this load and
                            // moves pageIndex from 1 to 2; a 12-row page ends paging and leaves
                            // pageIndex alone.
                            if (respose.data.size() < pageSize) {
                                questionAdapter.loadMoreEnd();
                            } else {
                                questionAdapter.loadMoreComplete();
                                pageIndex++;
                            }
                        } else {
                            // An empty later page occurs when the previous page had exactly 20
                            // rows and nothing followed; it just ends load-more.
                            if (pageIndex == 1) {
                                //加载空布局
                                setEmptyLayout(questionAdapter, R.layout.view_order_empty, null);
                            } else {
                                questionAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // pageIndex is not touched on error, so the next attempt asks for the same
                        // page.
                        super._onError(code, message);
                        //加载错误
                        setListError(null, questionAdapter, code);
                    }
                });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Reset before requesting so the response replaces the list rather than appending.
        pageIndex = 1;
        requestQuestions(true, "1");
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }
}
