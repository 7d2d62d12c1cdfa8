/*
 * Runs a screen for writing a multiple-choice question with one right answer and two wrong ones,
 * or for viewing or editing one already submitted. The int "from" extra picks the mode: -1 starts
 * empty and editable; any other value fetches the question by id through loadQuestion, and
 * onQuestionLoaded passes it to bindQuestion, which fills the fields and sorts answers into
 * rightAnswers and wrongAnswers. submit checks the four fields and refuses an unchanged copy of
 * the loaded question, then shows a confirm dialog that calls commitQuestion. A successful
 * response opens the success dialog, whose listener posts an event and closes the screen.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.KeyboardAdjustHelper;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.NoEmojiEditText;
import com.norvavex.new_prophet.common.widget.WatcherText;
import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionDialog;
import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionSuccessDialog;
import com.norvavex.new_prophet.common.widget.dialog.CreateExitDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.MyQuestionEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.QuestionCommitEntity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateQuestionActivity extends AppCompatActivity {

    @BindView(R.id.view_tool_bar) View viewToolBar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_reason) TextView tvReason;
    @BindView(R.id.iv_one_line) ImageView ivOneLine;
    @BindView(R.id.edt_question) NoEmojiEditText edtQuestion;
    @BindView(R.id.iv_two_line) ImageView ivTwoLine;
    @BindView(R.id.edt_right_answer) NoEmojiEditText edtRightAnswer;
    @BindView(R.id.edt_wrong_answer_one) NoEmojiEditText edtWrongAnswerOne;
    @BindView(R.id.edt_wrong_answer_two) NoEmojiEditText edtWrongAnswerTwo;
    @BindView(R.id.iv_three_line) ImageView ivThreeLine;
    @BindView(R.id.btn_commit) TextView btnCommit;

    /**
     * onCreate overwrites this with the id extra. That value is null when the intent came from the
     * one-argument goCallToQuestion.
     */
    private String questionId = "0";
    private MyQuestionEntity question;
    /**
     * One instance is reused across submits, and submit overwrites its four values before each
     * confirm dialog.
     */
    private QuestionCommitEntity commitEntity = new QuestionCommitEntity();
    private CommitQuestionDialog commitDialog;
    private CreateExitDialog exitDialog;
    private CommitQuestionSuccessDialog successDialog;
    private Unbinder unbinder;
    private int from;
    /**
     * Filled only by bindQuestion, in the order the server returned the answers. submit compares
     * against the first entry here and the first two entries of wrongAnswers.
     */
    private List<MyQuestionEntity.AnswerBean> rightAnswers = new ArrayList<>();
    private List<MyQuestionEntity.AnswerBean> wrongAnswers = new ArrayList<>();
    private static final String EXTRA_FROM="intent_param_from";
    private static final String EXTRA_ID="intent_param_id";

    private WatcherText questionWatcher;
    private WatcherText rightAnswerWatcher;
    private WatcherText wrongAnswerOneWatcher;
    private WatcherText wrongAnswerTwoWatcher;

    /**
     * Builds an intent that carries only the mode, so onCreate finds no id extra.
     */
    public static Intent goCallToQuestion(Context ctx, int from){
        Intent intent = new Intent(ctx, CreateQuestionActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }
    public static Intent goCallToQuestion(Context ctx, int from, String id){
        Intent intent = new Intent(ctx, CreateQuestionActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_ID,id);
        return intent;
    }

    @OnClick({R.id.tv_back,R.id.btn_commit})
    public void click(View v) {
        // Both ids also arrive through the debounced listeners set at bind time. Any other view id
        // falls to the empty default.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_commit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The window feature must be requested before setContentView; Android throws if content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding has to follow setContentView so the ids resolve, and initView below relies on
        // the bound fields.
        unbinder = ButterKnife.bind(this);
        SwipeBackHelper.onCreate(this);
        swipeBackEable(true);
        KeyboardAdjustHelper.getInstance().attach(this);
        // A missing extra defaults to 1, the read-only detail mode.
        from = getIntent().getIntExtra(EXTRA_FROM, 1);
        questionId = getIntent().getStringExtra(EXTRA_ID);
        initView();
    }

    public int getLayoutId() {
        return R.layout.activity_create_question;
    }

    public void initView() {
        // The spacer's height is set to the status bar height because the status bar is made
        // translucent above. The cast assumes the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        viewToolBar.setLayoutParams(layoutParams);

        tvTitle.setText(getPageName());
        // Modes: -1 is a new question, with no reason line and all fields editable. 0 and 1 are
        // read-only with commit hidden. Any other value, such as 2, is editable with commit shown.
        // Every mode except -1 loads the question.
        if(-1 == from){
            tvReason.setVisibility(View.GONE);
            ivOneLine.setVisibility(View.GONE);
            ivThreeLine.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.VISIBLE);
            edtQuestion.setEnabled(true);
            edtRightAnswer.setEnabled(true);
            edtWrongAnswerOne.setEnabled(true);
            edtWrongAnswerTwo.setEnabled(true);
        }else{
            // The load is asynchronous, so bindQuestion fills the fields later, after the enabled
            // states below are already in place.
            loadQuestion(questionId);
            tvReason.setVisibility(View.VISIBLE);
            ivOneLine.setVisibility(View.VISIBLE);
            ivThreeLine.setVisibility(View.GONE);
            if(1 == from ||0 == from){
                edtQuestion.setEnabled(false);
                edtRightAnswer.setEnabled(false);
                edtWrongAnswerOne.setEnabled(false);
                edtWrongAnswerTwo.setEnabled(false);
                btnCommit.setVisibility(View.GONE);
            }else {
                btnCommit.setVisibility(View.VISIBLE);
                edtQuestion.setEnabled(true);
                edtRightAnswer.setEnabled(true);
                edtWrongAnswerOne.setEnabled(true);
                edtWrongAnswerTwo.setEnabled(true);
            }
        }

        // The null checks keep one watcher per field. Each gets its field, a limit (60 for the
        // question, 24 for each answer) and a text warning that the entry is too long.
        if(null == questionWatcher){
            questionWatcher = new WatcherText(this,edtQuestion,60,"标题过长\n请调整标题长度");
        }
        if(null == rightAnswerWatcher){
            rightAnswerWatcher = new WatcherText(this,edtRightAnswer,24,"答案过长\n请调整答案长度");
        }
        if(null == wrongAnswerOneWatcher){
            wrongAnswerOneWatcher = new WatcherText(this,edtWrongAnswerOne,24,"答案过长\n请调整答案长度");
        }
        if(null == wrongAnswerTwoWatcher){
            wrongAnswerTwoWatcher = new WatcherText(this,edtWrongAnswerTwo,24,"答案过长\n请调整答案长度");
        }
        edtQuestion.addTextChangedListener(questionWatcher);
        edtRightAnswer.addTextChangedListener(rightAnswerWatcher);
        edtWrongAnswerOne.addTextChangedListener(wrongAnswerOneWatcher);
        edtWrongAnswerTwo.addTextChangedListener(wrongAnswerTwoWatcher);
    }

    /**
     * Needs question to be non-null, which onQuestionLoaded ensures. Modes 0, 1 and 2 differ only
     * in the reason line; any other mode value fills nothing.
     */
    private void bindQuestion(){
        List<MyQuestionEntity.AnswerBean> answers = question.getAnswer();
        switch (from){
            case 0:
                tvReason.setText("题目正在审核，请耐心等待。");
                tvReason.setTextColor(getResources().getColor(R.color.color_eeab1a));
                edtQuestion.setText(question.getTitle());
                if(null != answers && answers.size() > 0){
                    for (MyQuestionEntity.AnswerBean answer : answers) {
                        // An option_true of "1" marks a right answer. If several are marked, each
                        // is added to rightAnswers and the field keeps the last one's title.
                        if("1".equals(answer.getOption_true())){
                            rightAnswers.add(answer);
                            edtRightAnswer.setText(answer.getTitle());
                        }else{
                            wrongAnswers.add(answer);
                            // Wrong answers fill the first empty field. For wrong answers A, B, C,
                            // A goes to field one and B to field two, while C is only kept in the
                            // list.
                            if(TextUtils.isEmpty(edtWrongAnswerOne.getText().toString().trim())){
                                edtWrongAnswerOne.setText(answer.getTitle());
                            }else if(TextUtils.isEmpty(edtWrongAnswerTwo.getText().toString().trim())){
                                edtWrongAnswerTwo.setText(answer.getTitle());
                            }
                        }
                    }
                }
                break;
            case 1:
                if(!TextUtils.isEmpty(question.getDate())){
                    // The date string holds seconds and is scaled to milliseconds, so "60" becomes
                    // 60000. A non-numeric string makes parseLong throw NumberFormatException.
                    long date = Long.parseLong(question.getDate()) * 1000;
                    tvReason.setText("出题时间:"+ DateUtils.formatDate(new Date(date),"yyyy.MM.dd HH:mm"));
                }
                tvReason.setTextColor(getResources().getColor(R.color.gray_989898));
                edtQuestion.setText(question.getTitle());
                if(null != answers && answers.size() > 0){
                    for (MyQuestionEntity.AnswerBean answer : answers) {
                        if("1".equals(answer.getOption_true())){
                            rightAnswers.add(answer);
                            edtRightAnswer.setText(answer.getTitle());
                        }else{
                            wrongAnswers.add(answer);
                            if(TextUtils.isEmpty(edtWrongAnswerOne.getText().toString().trim())){
                                edtWrongAnswerOne.setText(answer.getTitle());
                            }else if(TextUtils.isEmpty(edtWrongAnswerTwo.getText().toString().trim())){
                                edtWrongAnswerTwo.setText(answer.getTitle());
                            }
                        }
                    }
                }
                break;
            case 2:
                // Mode 2 shows the reason text supplied by the server, in red.
                tvReason.setText(question.getReason());
                tvReason.setTextColor(getResources().getColor(R.color.red_ff5757));
                edtQuestion.setText(question.getTitle());
                if(null != answers && answers.size() > 0){
                    for (MyQuestionEntity.AnswerBean answer : answers) {
                        if("1".equals(answer.getOption_true())){
                            rightAnswers.add(answer);
                            edtRightAnswer.setText(answer.getTitle());
                        }else{
                            wrongAnswers.add(answer);
                            if(TextUtils.isEmpty(edtWrongAnswerOne.getText().toString().trim())){
                                edtWrongAnswerOne.setText(answer.getTitle());
                            }else if(TextUtils.isEmpty(edtWrongAnswerTwo.getText().toString().trim())){
                                edtWrongAnswerTwo.setText(answer.getTitle());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * -1 gets the create-question title and every other mode the detail title. The same string
     * names the page for analytics in onResume and onPause.
     */
    public String getPageName() {
        String page = "题目详情";
        switch (from){
            case -1:
                page = "我要出题";
                break;
        }
        return page;
    }

    @Override
    public void onBackPressed() {
        // Read-only modes leave at once. Editable modes, including -1, ask first through the exit
        // dialog.
        if (from == 0 || from == 1) {
            super.onBackPressed();
        } else {
            if (exitDialog == null) {
                exitDialog = new CreateExitDialog(this);
            }
            exitDialog.show();
            // The listener is set again on each back press, replacing the earlier one. Its exit()
            // finishes the activity and answer() does nothing.
            exitDialog.setDialogListener(new CreateExitDialog.DialogListener() {
                @Override
                public void exit() {
                    finish();
                }

                @Override
                public void answer() {

                }
            });
        }
    }

    private void submit() {
        // Fields are checked in order. The first empty one gets a toast and focus, so a tap
        // reports only one problem.
        String questionStr = edtQuestion.getText().toString().trim();
        String rightAnswerStr = edtRightAnswer.getText().toString().trim();
        String wrongAnswerOneStr = edtWrongAnswerOne.getText().toString().trim();
        String wrongAnswerTwoStr = edtWrongAnswerTwo.getText().toString().trim();

        if (TextUtils.isEmpty(questionStr)) {
            ToastUtils.showToast("请输入题目");
            edtQuestion.requestFocus();
        } else if (TextUtils.isEmpty(rightAnswerStr)) {
            ToastUtils.showToast("请输入正确答案");
            edtRightAnswer.requestFocus();
        } else if (TextUtils.isEmpty(wrongAnswerOneStr)) {
            ToastUtils.showToast("请输入所有错误答案");
            edtWrongAnswerOne.requestFocus();
        } else if (TextUtils.isEmpty(wrongAnswerTwoStr)) {
            ToastUtils.showToast("请输入所有错误答案");
            edtWrongAnswerTwo.requestFocus();
        } else {
            commitEntity.setTitle(questionStr);
            commitEntity.setRight(rightAnswerStr);
            commitEntity.setError1(wrongAnswerOneStr);
            commitEntity.setError2(wrongAnswerTwoStr);
            // refuse to resubmit a loaded question without any change
            if(null != question && wrongAnswers.size() >= 2 && rightAnswers.size() >=1 && commitEntity.getTitle().equals(question.getTitle())
                    && commitEntity.getRight().equals(rightAnswers.get(0).getTitle())
                    && commitEntity.getError1().equals(wrongAnswers.get(0).getTitle())
                    && commitEntity.getError2().equals(wrongAnswers.get(1).getTitle())
                    ){
                // The unchanged check needs at least one right and two wrong loaded answers; with
                // fewer, any content goes through. Comparison follows list order, so swapping the
                // two wrong answers counts as a change.
                ToastUtils.showToast("请不要提交相同的题目");
            }else{
                // The dialog is created once and reused, and its listener is set again on every
                // submit.
                if (commitDialog == null) {
                    commitDialog = new CommitQuestionDialog(this);
                }
                commitDialog.show();
                commitDialog.setDialogListener(this::commitQuestion);
            }
        }
    }

    void commitQuestion(){
        // Sends commitEntity as Gson JSON along with questionId. The request runs on the io
        // scheduler and results come back on the main thread.
        ApiClient.getInstance(1)
                .submitQuestion(new Gson().toJson(commitEntity),questionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,true) {
                    @Override
                    protected void _onNext(Object o) {
                        // The response is cast without checking, and showSuccessDialog does not
                        // read it.
                        showSuccessDialog((BaseRespose<ResponseEntity>)o);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    protected void showSuccessDialog(BaseRespose<ResponseEntity> response){
        if (successDialog == null) {
            successDialog = new CommitQuestionSuccessDialog(CreateQuestionActivity.this);
        }
        successDialog.show();
        successDialog.setDialogListener(this::notifyAndFinish);
    }

    void notifyAndFinish(){
        // The event is posted before finish so that subscribers on the default bus receive it
        // while this screen is still closing.
        EventBus.getDefault().post(new CommonEvent(100081));
        finish();
    }

    private void loadQuestion(String id){
        // Fetches the question detail on the io scheduler and delivers the result to
        // onQuestionLoaded on the main thread.
        ApiClient.getInstance(1)
                .getQuestionDetail(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,true) {
                    @Override
                    protected void _onNext(Object o) {
                        onQuestionLoaded((BaseRespose<MyQuestionEntity>)o);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    protected void onQuestionLoaded(BaseRespose<MyQuestionEntity> response){
        // Null data leaves the fields as initView set them, which avoids bindQuestion
        // dereferencing a null question.
        question = response.data;
        if(null != question){
            bindQuestion();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper is driven by the onCreate, onPostCreate and onDestroy calls in this
        // class's lifecycle methods.
        SwipeBackHelper.onPostCreate(this);
    }

    public void swipeBackEable(boolean enable) {
        if(enable) {
            // Used only with true, from onCreate, so every mode gets these edge, sensitivity,
            // close and offset settings.
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true)
                    .setSwipeEdgePercent(0.1f)
                    .setSwipeSensitivity(0.5f)
                    .setClosePercent(0.8f)
                    .setSwipeRelateEnable(true)
                    .setSwipeRelateOffset(500);
        } else {
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use getPageName, which depends only on from, so each start is paired
        // with an end of the same name.
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Watchers are removed before unbind, because unbind nulls the EditText fields and
        // removing them afterwards would throw NullPointerException.
        if(null != questionWatcher){
            edtQuestion.removeTextChangedListener(questionWatcher);
        }
        if(null != rightAnswerWatcher){
            edtRightAnswer.removeTextChangedListener(rightAnswerWatcher);
        }
        if(null != wrongAnswerOneWatcher){
            edtWrongAnswerOne.removeTextChangedListener(wrongAnswerOneWatcher);
        }
        if(null != wrongAnswerTwoWatcher){
            edtWrongAnswerTwo.removeTextChangedListener(wrongAnswerTwoWatcher);
        }
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        SwipeBackHelper.onDestroy(this);
        // Releases the keyboard helper attached in onCreate.
        KeyboardAdjustHelper.getInstance().detach();
    }
}
