/*
 * Lists the user's questions that are under review, fetched page by page with status "0" and shown
 * through a MyQuestionAdapter. pageIndex is a cursor shared by the initial load, load-more and
 * refresh, and all three call loadQuestions, which reads it. The response handler advances the
 * cursor only after a full page. Tapping an item opens CreateQuestionActivity for that question's
 * id.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuditQuestionActivity extends ParentActivity implements RefreshDataListener{

    @BindView(R.id.recycler_question)
    RecyclerView recyclerQuestion;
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

    private MyQuestionAdapter adapter;
    /**
     * onItemClick reads this list by position; a page-one response replaces it and hands it to the
     * adapter.
     */
    private List<MyQuestionEntity> questions = new ArrayList<>();
    /**
     * The next page to request, starting at 1. pageSize is the count that marks a full page in the
     * end-of-list test.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_question;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        tvTitle.setText(getPageName());
        recyclerQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQuestionAdapter(R.layout.item_audit_question,questions);
        recyclerQuestion.setAdapter(adapter);
        adapter.setLoadMoreView(new QuesitionLoadmoreView());
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::reloadQuestions,recyclerQuestion);
        loadQuestions(true,"0");
    }

    void onItemClick(BaseQuickAdapter baseAdapter,View view, int position) {
        startActivity(CreateQuestionActivity.goCallToQuestion(mContext,0,questions.get(position).getId()));
    }

    /**
     * Leaves pageIndex unchanged, so each load-more requests the page the last full response
     * advanced the cursor to.
     */
    void reloadQuestions(){
        loadQuestions(true,"0");
    }

    @Override
    public String getPageName() {
        return "审核中的题";
    }

    private void loadQuestions(boolean loading,String status) {
        ApiClient.getInstance(1)
                .getMyQuestionList(status,String.valueOf(pageIndex))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<MyQuestionEntity>>>(mContext,loading){
                    @Override
                    protected void _onNext(BaseRespose<List<MyQuestionEntity>> response) {
                        // A full page of 20 means more may follow and advances the cursor, so 20
                        // items on page 1 set pageIndex to 2. A shorter page, such as 7 items,
                        // ends load-more and leaves pageIndex unchanged.
                        if(response.data != null && response.data.size()>0){
                            if(pageIndex == 1){
                                questions = response.data;
                                adapter.setNewData(questions);
                            }else {
                                adapter.addData(response.data);
                            }
                            if(response.data.size()<pageSize){
                                adapter.loadMoreEnd();
                            }else {
                                adapter.loadMoreComplete();
                                pageIndex++;
                            }
                        }else {
                            // An empty first page shows the empty layout, while an empty later
                            // page only ends load-more.
                            if(pageIndex == 1){
                                setEmptyLayout(adapter, R.layout.view_order_empty, null);
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The base error handling runs first, then the list's error state is set
                        // from the code.
                        super._onError(code, message);
                        setListError(null, adapter, code);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Resetting to page 1 before loading makes the response replace the list instead of
        // appending to it.
        pageIndex = 1;
        loadQuestions(true,"0");
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }
}
