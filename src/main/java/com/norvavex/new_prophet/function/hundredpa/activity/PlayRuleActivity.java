/*
 * Shows the rules screen for the challenge mode and starts a challenge from it. initView colors
 * key phrases in the static rule texts red and requests the rule data; when the data arrives it
 * fills in the stage cost and the pause-hours rule. Tapping the start area opens a GoAnswerDialog
 * only after that data has loaded. The dialog calls go(), which requests the challenge start. On
 * success the screen blocks touches and back for two seconds, shows the server message, then opens
 * AnswerQuestionActivity and closes itself. The touchable flag is shared by the back button,
 * dispatchTouchEvent and onBackPressed.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PlayRuleEntity;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the dialog's listener so that confirming in GoAnswerDialog comes back through go().
 */
public class PlayRuleActivity extends ParentActivity implements GoAnswerDialog.AnswerListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.linear_start_answer)
    LinearLayout linearStartAnswer;
    /**
     * Stays null until loadPlayRule succeeds with data; the start tap checks it, so the dialog
     * cannot open before the rules have loaded.
     */
    private PlayRuleEntity playRuleEntity;
    /**
     * Created on the first start tap and reused afterwards; its text and listener are set again
     * before every show.
     */
    private GoAnswerDialog answerDialog;
    // false while the answer start is pending: touches and back are blocked
    private boolean touchable=true;
    @OnClick({R.id.tv_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_back:
                // While a challenge start is pending, the header back button does nothing, like
                // the system back key.
                if(touchable){
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_rule;
    }

    @Override
    public void initView() {
        tvTitle.setText("百万奇迹");
        tvRight.setVisibility(View.GONE);
        // The request is asynchronous, so the highlighting below runs first and the response later
        // overwrites only tvMdNum and tvTwo.
        loadPlayRule();
        tvOne.setText(StringUtils.highlightKeyword(tvOne.getText().toString(),"答题时间只有10s",getResources().getColor(R.color.color_ff1d1d)));
        SpannableStringBuilder word = StringUtils.highlightKeyword(tvThree.getText().toString(), "领取当前关卡的奖金", getResources().getColor(R.color.color_ff1d1d));
        // The second phrase is colored on the builder returned by the first call, so tvThree ends
        // up with both phrases highlighted.
        word=StringUtils.highlightKeywordInBuilder(word, "奖金并不叠加", getResources().getColor(R.color.color_ff1d1d));
        tvThree.setText(word);
        SpannableStringBuilder word2 = StringUtils.highlightKeyword(tvFour.getText().toString(), "答错 1 题", getResources().getColor(R.color.color_ff1d1d));
        word2=StringUtils.highlightKeywordInBuilder(word2, "闯关失败", getResources().getColor(R.color.color_ff1d1d));
        tvFour.setText(word2);
        tvFive.setText(StringUtils.highlightKeyword(tvFive.getText().toString(),"使用道具",getResources().getColor(R.color.color_ff1d1d)));
        tvSix.setText(StringUtils.highlightKeyword(tvSix.getText().toString(),"请保持网络畅通",getResources().getColor(R.color.color_ff1d1d)));
        linearStartAnswer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Taps made before the rule data has arrived, or after a failed load, are ignored.
                if(playRuleEntity!=null){
                   if(answerDialog==null){
                       answerDialog=new GoAnswerDialog(mContext);
                   }
                   // The dialog text is rebuilt on every tap from the current entity; the stage
                   // cost gets "魔豆" appended before it is put into the pa100_play_use_md template.
                   answerDialog.setData("前往答题", "", String.format(getResources().getString(R.string.pa100_play_use_md), playRuleEntity.getStageMbean() + "魔豆"));
                   answerDialog.setAnswerListener(PlayRuleActivity.this);
                   answerDialog.show();
                }
            }
        });


    }

    @Override
    public String getPageName() {
        return "百万奇迹";
    }



    private void loadPlayRule() {
        // The request runs on the io scheduler and delivers on the main thread, so the handler can
        // update views directly.
        ApiClient.getInstance(1)
                .getPlayRule()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        handlePlayRule((BaseRespose<PlayRuleEntity>) o);
                    }

                    protected void handlePlayRule(BaseRespose<PlayRuleEntity> data) {
                        // A response without data leaves the entity null, which keeps the start
                        // dialog disabled.
                        playRuleEntity=data.data;
                        if(playRuleEntity!=null){
                            tvMdNum.setText(String.format(getResources().getString(R.string.pa100_start_answer_md_notice),playRuleEntity.getStageMbean()));
                            // The phrase to highlight embeds the same stageLeave value as the
                            // formatted rule text; for a value of 24 it searches for the phrase
                            // containing "可暂停24小时", so it matches only if the template contains
                            // that exact wording.
                            SpannableStringBuilder spannableStringBuilder = StringUtils.highlightKeyword(String.format(getResources().getString(R.string.pa100_play_rule_two), playRuleEntity.getStageLeave()), "选择暂停答题（可暂停"+playRuleEntity.getStageLeave()+"小时）、领奖结束闯关或继续闯关", getResources().getColor(R.color.color_ff1d1d));
                            tvTwo.setText(spannableStringBuilder);
                        }
                    }

                    // Load failures are ignored: the texts keep their layout defaults and starting
                    // stays disabled.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void startAnswer() {
        ApiClient.getInstance(1)
                .getStartChallenge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        handleStartAnswer((BaseRespose<ResponseEntity>) o);
                    }

                    protected void handleStartAnswer(BaseRespose<ResponseEntity> data) {
                       // Input is blocked before the data check. In the null-data branch it is
                       // never restored, but the screen is closed at once.
                       touchable=false;
                        if(data.data!=null){
                            // Notifies EventBus subscribers with two event codes before the
                            // message is shown.
                            EventBus.getDefault().post(new CommonEvent(100080));
                            EventBus.getDefault().post(new CommonEvent(100070));
                            // The server message uses <br> tags for line breaks, so they are
                            // turned into newlines for the toast.
                            ToastUtils.showToast(data.data.getMessage().replace("<br>","\n"));
                            // The Handler is created on the main thread, where this callback runs.
                            // The 2000 ms delay keeps input blocked while the toast is visible.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    touchable=true;
                                    // If the activity is already finishing when the delay ends,
                                    // navigation is skipped so a closed screen does not start
                                    // another activity.
                                    if(!isFinishing()){
                                        startActivity(AnswerQuestionActivity.goCallToAnswer(PlayRuleActivity.this.mContext,0));
                                        ActivityStack.getInstance().finishTopActivity();
                                    }
                                }
                            },2000);
                        }else{
                            // Without response data there is no toast and no delay: the answer
                            // screen opens right away.
                            startActivity(AnswerQuestionActivity.goCallToAnswer(PlayRuleActivity.this.mContext,0));
                            ActivityStack.getInstance().finishTopActivity();
                        }
                    }

                    // On a failed start request touchable is never changed, so the screen stays
                    // usable and the user can tap start again.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void go() {
        // Called from GoAnswerDialog when the user confirms, and only then does the start request
        // go out.
        startAnswer();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // While blocked, every touch is reported as handled without being dispatched, so no view on
       // the screen receives it.
       if(touchable){
           return super.dispatchTouchEvent(ev);
       }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The system back key is ignored while a challenge start is pending.
        if(touchable){
            super.onBackPressed();
        }
    }
}
