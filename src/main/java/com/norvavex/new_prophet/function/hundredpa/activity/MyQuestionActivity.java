/*
 * Shows the current user's question summary: the bean reward per approved question and the counts
 * of passed, pending and rejected questions. The summary is fetched into questionInfo when the
 * view is set up, on either refresh callback, and when a CommonEvent of type 100081 arrives. A
 * single click handler closes the screen, opens a list screen for one status, or opens question
 * creation. Creation is first checked against the pending limit in questionInfo. The EventBus
 * subscription starts in initView and ends in onDestroy.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionInfoEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ Describe:当前用户提的题目
 */

public class MyQuestionActivity extends ParentActivity implements RefreshDataListener{
    /**
     * Stays null until a response arrives. While null, the limit check in click is skipped and
     * creation is always allowed.
     */
    private MyQuestionInfoEntity questionInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;

    @BindView(R.id.tv_md_num)
    TextView tvMdNum;

    @BindView(R.id.tv_pass_question_num)
    TextView tvPassQuestionNum;

    @BindView(R.id.tv_audit_question_num)
    TextView tvAuditQuestionNum;

    @BindView(R.id.tv_no_pass_question_num)
    TextView tvNoPassQuestionNum;
    /**
     * One handler serves all five ids wired by the view binder, and branches on the tapped view's
     * id.
     */
    @OnClick({R.id.tv_back,R.id.linear_create_question,R.id.linear_pass_question,
            R.id.linear_audit_question,R.id.linear_no_pass_question})
    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.linear_create_question:
                // 审核中的题目数达到上限时不能再新建
                if(questionInfo!=null){
                    // Empty wait counts as 0 and empty max as 10. For example, wait "10" with an
                    // empty max gives 10 >= 10, so the toast names "10" and creation is blocked.
                    // Wait "9" with max "12" passes.
                    double wait= !TextUtils.isEmpty(questionInfo.getWait())? StringUtils.toDouble(questionInfo.getWait()):0;
                    double max= !TextUtils.isEmpty(questionInfo.getMax())? StringUtils.toDouble(questionInfo.getMax()):10;
                    if(wait>=max){
                        ToastUtils.showToast("审核中的题目不能超过"+(!TextUtils.isEmpty(questionInfo.getMax())? questionInfo.getMax():"10")+"个");
                        return;
                    }
                }

                // Passes -1, where NoPassQuestionActivity passes 2 and a question id.
                startActivity(CreateQuestionActivity.goCallToQuestion(this, -1));
                break;

            case R.id.linear_pass_question:
                startActivity(new Intent(this, PassQuestionActivity.class));
                break;

            case R.id.linear_audit_question:
                startActivity(new Intent(this, AuditQuestionActivity.class));
                break;

            case R.id.linear_no_pass_question:
                startActivity(new Intent(this, NoPassQuestionActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        // Paired with the unregister in onDestroy. Without it, onEvent never receives the 100081
        // reload event.
        EventBus.getDefault().register(this);

        tvTitle.setText(getPageName());
        llToolBar.setBackground(null);

        loadQuestionInfo();
    }

    @Override
    public String getPageName() {
        return "我的题库";
    }

    private void loadQuestionInfo() {
        // The request runs on an io thread and its result is delivered on the main thread, which
        // _onNext needs because it sets TextView text.
        ApiClient.getInstance(1).getMyQuestionInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<MyQuestionInfoEntity>>(mContext,true) {
                    @Override
                    protected void _onNext(BaseRespose<MyQuestionInfoEntity> baseRespose) {
                        // questionInfo is overwritten even when data is null. In that case the
                        // labels keep their old text, but the pending limit check in click is
                        // turned off.
                        questionInfo = baseRespose.data;
                        if(questionInfo!=null){
                            tvMdNum.setText("审核通过,每题奖励" + questionInfo.getMbean() + "魔豆!");
                            tvPassQuestionNum.setText("题目数量:" + questionInfo.getPass());
                            tvAuditQuestionNum.setText("题目数量:" + questionInfo.getWait());
                            tvNoPassQuestionNum.setText("题目数量:" + questionInfo.getUnpass());
                        }
                    }

                    // A failure is ignored here: the labels and questionInfo keep their previous
                    // values.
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
        // Both refresh paths refetch the whole summary, since it is a single object with no
        // paging.
        super.refreshData();
        loadQuestionInfo();
    }

    @Override
    public void updateToNewData() {
        loadQuestionInfo();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {

            // Only this event type triggers a reload; other types are ignored.
            case 100081:
                loadQuestionInfo();
                break;
        }
    }
}
