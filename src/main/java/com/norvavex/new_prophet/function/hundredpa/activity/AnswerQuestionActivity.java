/*
 * Runs the timed quiz screen. initView reads the launch mode, builds the dialogs and the answer
 * timer, then either shows a start countdown dialog or loads a continued game; both paths end in
 * loadQuestion, whose response fills the views through showQuestion and restarts the timer.
 * Tapping an option stores selectedAnswer; when the timer ends, submitAnswer sends it, and the
 * result dialogs call back into answer, exit, end, replay, share and the last* methods to load
 * again or leave. inputEnabled is a shared gate cleared during skill requests and the slide-in
 * animation, and dispatchTouchEvent swallows every touch while it is false. Sounds play on an io
 * thread under the same instance lock that onDestroy takes.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.AnswerCountDown;
import com.norvavex.new_prophet.common.widget.CountTimeView;
import com.norvavex.new_prophet.common.widget.dialog.AnswerCountDownDialog;
import com.norvavex.new_prophet.common.widget.dialog.AnswerExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.AnswerResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.ErrorNoticeDialog;
import com.norvavex.new_prophet.common.widget.dialog.LastAnswerResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerResultEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.QuesitionEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 答题界面
 */

public class AnswerQuestionActivity extends ParentActivity implements RefreshDataListener, AnswerResultDialog.DialogListener, LastAnswerResultDialog.DialogListener {
    /**
     * These fields are assigned by AnswerQuestionActivity$$ViewBinder and set back to null when it
     * unbinds, so they are only usable between those two points.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.linear_front)
    LinearLayout linearFront;
    @BindView(R.id.tv_front_pass_num)
    TextView tvFrontPassNum;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.tv_back_pass_num)
    TextView tvBackPassNum;
    @BindView(R.id.tv_back_reward)
    TextView tvBackReward;
    @BindView(R.id.linear_question)
    LinearLayout linearQuestion;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.view_count_time)
    CountTimeView countTimeView;
    @BindView(R.id.linear_option)
    LinearLayout linearOption;
    @BindView(R.id.relative_card)
    RelativeLayout relativeCard;
    @BindView(R.id.tv_tg_notice)
    TextView tvTgNotice;
    @BindView(R.id.iv_tg_card)
    ImageView ivTgCard;
    @BindView(R.id.tv_tg_card_state)
    TextView tvTgCardState;
    @BindView(R.id.tv_ht_notice)
    TextView tvHtNotice;
    @BindView(R.id.iv_ht_card)
    ImageView ivHtCard;
    @BindView(R.id.tv_ht_card_state)
    TextView tvHtCardState;


    /**
     * Replaced on every successful load and read by the skill toasts, showQuestion, the result
     * dialog and the share bitmap.
     */
    private QuesitionEntity question;                           //问题
    private List<AnswerEntity> answers;                         //问题回答
    /**
     * Keyed by each option's num; rebuilt on every showQuestion, and a repeated num keeps only the
     * last row added.
     */
    private HashMap<String, View> optionViews = new HashMap<>();//答案视图
    private AnswerResultEntity answerResult;                    //回答结果
    private AnswerResultDialog resultDialog;                    //回答结果弹窗
    private AnswerCountDown countDown;
    /**
     * Read by dispatchTouchEvent and by the timer's end runnable, which submits only while this is
     * true.
     */
    private boolean inputEnabled = true;                        //是否响应触摸
    /**
     * Null until an option is tapped; reset by showQuestion, and once set it blocks both skill
     * cards.
     */
    private AnswerEntity selectedAnswer;                        //选中的回答
    private LastAnswerResultDialog lastResultDialog;            //最后的回答结果弹窗
    private AnswerExitDialog exitDialog;                        //退出答题
    private AnswerCountDownDialog countDownDialog;              //闯关倒计时弹窗
    private ShareWebDialog shareDialog;                         //分享弹窗
    private Animation inAnimation;
    private MediaPlayer player;                                 //播放器
    private ShareEntity shareEntity;

    private static final String intentParamsFrom = "intent_params_from";
    /**
     * Set back to 0 after the first continued load, so later loads take the normal branches.
     */
    private int from;                           //0:正常 1：延续
    private ErrorNoticeDialog errorDialog;
    private String lastAction;
    private String lastArg;
    private String submitType;
    private String submitNum;
    private String submitName;


    /**
     * A from of 1 makes initView load a continued game and show the last-result dialog; any other
     * value starts with the countdown dialog.
     */
    public static Intent goCallToAnswer(Context context, int from) {
        Intent _intent = new Intent(context, AnswerQuestionActivity.class);
        _intent.putExtra(intentParamsFrom, from);
        return _intent;
    }

    @OnClick({R.id.iv_tg_card, R.id.iv_ht_card})
    public void click(View view) {
        // Both skills are refused after an answer is chosen, because the answer already counts for
        // this question.
        switch (view.getId()) {
            case R.id.iv_tg_card:                       //跳过
                if (selectedAnswer != null) {
                    ToastUtils.showToast("你已作答！\n不可使用技能");
                    return;
                }
                // Input stays blocked until the new question is shown or the request fails, so no
                // option can be tapped mid-request.
                inputEnabled = false;
                loadQuestion("pass", "");
                break;
            case R.id.iv_ht_card:                       //换题目
                if (selectedAnswer != null) {
                    ToastUtils.showToast("你已作答！\n不可使用技能");
                    return;
                }
                inputEnabled = false;
                loadQuestion("swap", "");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_quesition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true reports the event as handled without passing it on, so no child view sees
        // any touch while input is disabled.
        return inputEnabled ? super.dispatchTouchEvent(ev) : true;
    }

    @Override
    public void initView() {
        // A missing extra falls back to 0, the normal start.
        from = getIntent().getIntExtra(intentParamsFrom, 0);
        setRefreshDataListener(this);
        tvTitle.setText("第1关");
        tvBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // The listener blocks input for as long as the slide-in of a new question lasts.
        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.in_from_right);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                inputEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                inputEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        resultDialog = new AnswerResultDialog(mContext);
        exitDialog = new AnswerExitDialog(mContext);
        errorDialog = new ErrorNoticeDialog(mContext);
        resultDialog.setDialogListener(this);
        exitDialog.setDialogListener(new AnswerExitDialog.DialogListener() {
            @Override
            public void answer() {

            }

            @Override
            public void exit() {
                // Type "1" is the exit submission; submitAnswer finishes the screen after it
                // succeeds or fails with a single-argument error.
                submitAnswer("1", "", "");
            }
        });

        // The timer drives countTimeView, calls countTime on each tick and countEnd when it runs
        // out.
        countDown = new AnswerCountDown(11000, 100);
        countDown.setTimeView(countTimeView);
        countDown.setFinishListener(new AnswerCountDown.FinishListener() {
            @Override
            public void countEnd() {
                playAudioAsync(2);
                // The 300 ms delay lets sound 2 start before the submission request goes out.
                countTimeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while input is blocked, for example during a skill request or
                        // after onDestroy, so those paths do not trigger an automatic submission.
                        if (inputEnabled) {
                            if (selectedAnswer != null) {
                                submitAnswer("0", selectedAnswer.getNum(), selectedAnswer.getName());
                            } else {
                                submitAnswer("0", "", "");
                            }
                        }
                    }
                }, 300);
            }

            @Override
            public void countTime() {
                playAudioAsync(1);
            }
        });
        // A continued game loads with argument "1" and the countdown dialog is not shown.
        if (1 == from) {                                            //延续
            loadQuestion("", "1");
        } else {                                                    //第一关
            if (countDownDialog == null) {
                countDownDialog = new AnswerCountDownDialog(mContext);
            }
            countDownDialog.show();
            // The first question is requested only after the countdown dialog closes, with sound 2
            // marking the start.
            countDownDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    playAudioAsync(2);
                    loadQuestion("", "");
                }
            });
        }
    }

    private void playAudioAsync(int res) {
        // Creating and starting the MediaPlayer runs on an io thread so the UI thread is not held
        // up.
        Observable.just(Integer.valueOf(res))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(code -> {
                    playAudio(code);
                });
    }

    synchronized void playAudio(Integer code) {
        // Any earlier sound is stopped and released before a new player replaces it, so a timer sound
        // and the end sound do not overlap.
        if (player != null) {
            player.stop();
            player.release();
        }
        // Code 1 (timer tick) plays audio1, code 2 (timer end and game start) plays audio2.
        switch (code) {
            case 1:
                player = MediaPlayer.create(mContext, R.raw.audio1);
                break;
            case 2:
                player = MediaPlayer.create(mContext, R.raw.audio2);
                break;
        }
        player.setVolume(1, 1);
        player.start();
    }

    @Override
    public String getPageName() {
        return "关卡界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        unRegisterSwipeBackHelper();
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy and is what delivers events to
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Blocks any timer runnable still queued from submitting after the screen is gone.
        inputEnabled = false;
        if (countDown != null) {
            countDown.cancel();
            // Nulling the timer makes the null checks in the load callbacks skip it if a response
            // arrives late.
            countDown = null;
        }
        // Same lock as the synchronized playAudio, so the player cannot be released while an io
        // thread is replacing or starting it.
        synchronized (this) {
            if (player != null) {
                player.release();
                player = null;
            }
        }
        if (linearQuestion != null) {
            linearQuestion.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back only opens the exit dialog and does not reopen it while
        // it is showing.
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 显示问题界面
     */
    private void showQuestion() {
        // Each new question starts with no selection and an empty view map.
        selectedAnswer = null;
        if (optionViews != null) {
            optionViews.clear();
        }
        relativeCard.setVisibility(View.VISIBLE);
        linearQuestion.setVisibility(View.VISIBLE);
        if (question != null) {
            tvTitle.setText("第" + question.getCurrent_stage() + "关");
            // An empty stage counts as 1; for stage "3" the title reads 第3关, the previous-stage
            // box shows and the next-stage box shows unless 3 equals the last stage.
            int currentStage = !TextUtils.isEmpty(question.getCurrent_stage()) ? Integer.parseInt(question.getCurrent_stage()) : 1;
            if (currentStage == 1) {
                linearFront.setVisibility(View.GONE);
            } else {
                linearFront.setVisibility(View.VISIBLE);
            }
            // With no last stage from the server, 100 is used, so the next-stage box hides only on
            // stage 100.
            int endPass = !TextUtils.isEmpty(question.getSetting_last()) ? Integer.parseInt(question.getSetting_last()) : 100;
            if (currentStage == endPass) {
                linearBack.setVisibility(View.GONE);
            } else {
                linearBack.setVisibility(View.VISIBLE);
            }
            // For stage 3 this is "第 2 关"; the span runs from index 1 to the index of 关 (4),
            // enlarging " 2 " by 1.25.
            String frontPass = "第 " + (currentStage - 1) + " 关";
            SpannableStringBuilder spFront = new SpannableStringBuilder(frontPass);
            spFront.setSpan(new RelativeSizeSpan(1.25f), frontPass.indexOf("第") + 1, frontPass.indexOf("关"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFrontPassNum.setText(spFront);
            String backPass = "第 " + (currentStage + 1) + " 关";
            SpannableStringBuilder spBack = new SpannableStringBuilder(backPass);
            spBack.setSpan(new RelativeSizeSpan(1.25f), backPass.indexOf("第") + 1, backPass.indexOf("关"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBackPassNum.setText(spBack);
            tvBackReward.setText(question.getNext_cash() + "元");
            tvQuestionContent.setText(question.getTitle());
            tvReward.setText(question.getCurrent_cash() + "元");
            answers = question.getAnswer();
            linearOption.removeAllViews();
            // Each option row is inflated fresh after removeAllViews, so the previous question's
            // rows never remain.
            if (answers != null && answers.size() > 0) {
                for (AnswerEntity _answer : answers) {
                    addOption(_answer);
                }
            }
            // Missing amounts stay 0, so an empty cost never blocks a skill, while an empty count
            // disables it.
            double mbean = 0, passSkillCash = 0, swapSkillCash = 0, passSkillGiftNum = 0, swapSkillGiftNum = 0;
            if (!TextUtils.isEmpty(question.getMbean())) {
                mbean = StringUtils.toDouble(question.getMbean());
            }
            if (!TextUtils.isEmpty(question.getPassSkillMbean())) {
                passSkillCash = StringUtils.toDouble(question.getPassSkillMbean());
            }
            if (!TextUtils.isEmpty(question.getSwapSkillMbean())) {
                swapSkillCash = StringUtils.toDouble(question.getSwapSkillMbean());
            }
            if (!TextUtils.isEmpty(question.getPassSkillNum())) {
                passSkillGiftNum = StringUtils.toDouble(question.getPassSkillNum());
            }
            if (!TextUtils.isEmpty(question.getSwapSkillNum())) {
                swapSkillGiftNum = StringUtils.toDouble(question.getSwapSkillNum());
            }
            tvTgNotice.setVisibility(View.INVISIBLE);
            // With 5 beans and a skip cost of 10 the card is disabled and the shortage notice
            // shows; with 20 beans but a count of 0 the card is disabled and the notice stays
            // hidden.
            if (mbean >= passSkillCash && passSkillGiftNum > 0) {
                ivTgCard.setEnabled(true);
            } else {
                ivTgCard.setEnabled(false);
                if (mbean < passSkillCash) {
                    tvTgNotice.setVisibility(View.VISIBLE);
                    tvTgNotice.setText("魔豆不足");
                }
            }
            // Fills the resource template with cost and remaining count, then highlights the count
            // in red.
            String tgCardStr = String.format(getString(R.string.answer_use_md), question.getPassSkillMbean(), question.getPassSkillNum());
            tvTgCardState.setText(StringUtils.highlightKeywordWithMode(tgCardStr, question.getPassSkillNum(), Color.parseColor("#ff3838"), false));

            tvHtNotice.setVisibility(View.INVISIBLE);
            if (mbean >= swapSkillCash && swapSkillGiftNum > 0) {
                ivHtCard.setEnabled(true);
            } else {
                ivHtCard.setEnabled(false);
                if (mbean < swapSkillCash) {
                    tvHtNotice.setVisibility(View.VISIBLE);
                    tvHtNotice.setText("魔豆不足");
                }
            }
            String htCardStr = String.format(getString(R.string.answer_use_md), question.getSwapSkillMbean(), question.getSwapSkillNum());
            tvHtCardState.setText(StringUtils.highlightKeywordWithMode(htCardStr, question.getSwapSkillNum(), Color.parseColor("#ff3838"), false));
        }
    }

    /**
     * 添加选项
     *
     * @param answerEntity
     */
    private void addOption(AnswerEntity answerEntity) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so layout params are set by hand below.
        View view = inflater.inflate(R.layout.item_answer_option_weight, null);
        LinearLayout linearAnswer = (LinearLayout) view.findViewById(R.id.linear_answer);
        TextView tvOptionText = (TextView) view.findViewById(R.id.tv_option_text);
        // Zero height with weight 1 makes all rows share linearOption's height equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        view.setLayoutParams(params);
        linearOption.addView(view);
        optionViews.put(answerEntity.getNum(), view);
        tvOptionText.setText(answerEntity.getName());
        // The tag carries the option's entity so the click handler can tell which answer was
        // tapped.
        linearAnswer.setTag(answerEntity);
        linearAnswer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The selection runs on the UI thread, where the view changes are made.
                selectOption(v);
            }

            void selectOption(View v) {
                // Written and read on the UI thread by the timeout and skill
                // checks.
                selectedAnswer = (AnswerEntity) v.getTag();
                // Every row is disabled, so only one answer can be picked per question; only the
                // chosen row changes colour.
                for (String _key : optionViews.keySet()) {
                    final View view = optionViews.get(_key);
                    LinearLayout linearAnswer = (LinearLayout) view.findViewById(R.id.linear_answer);
                    TextView tvOptionText = (TextView) view.findViewById(R.id.tv_option_text);
                    runOnUiThread(() -> refreshOption(linearAnswer, _key, tvOptionText));
                }
            }

            void refreshOption(LinearLayout linearAnswer, String _key, TextView tvOptionText) {
                linearAnswer.setEnabled(false);
                // Rows are matched by the map key against the selected num.
                if (selectedAnswer.getNum().equals(String.valueOf(_key))) {
                    linearAnswer.setBackgroundResource(R.drawable.bg_option_selected);
                    tvOptionText.setTextColor(getResources().getColor(R.color.white_ffffff));
                }
            }
        });
    }

    private void addShareOption(LinearLayout uLinearAnswer, AnswerEntity answerEntity) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_answer_share_option, null);
        LinearLayout linearRoot = (LinearLayout) view.findViewById(R.id.linear_root);
        TextView tvOptionText = (TextView) view.findViewById(R.id.tv_option_text);
        ImageView ivState = (ImageView) view.findViewById(R.id.iv_state);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Share rows use wrap-content height with a 15 dp gap, unlike the weighted rows on screen.
        params.topMargin = ScreenUtils.dpToPx(15);
        view.setLayoutParams(params);
        uLinearAnswer.addView(view);
        tvOptionText.setText(answerEntity.getName());
        linearRoot.setBackgroundResource(R.drawable.bg_option_normal);
        ivState.setVisibility(View.GONE);
        tvOptionText.setTextColor(getResources().getColor(R.color.black_333333));
    }


    /**
     * type is "pass", "swap" or empty for a normal load; from is "1" for a continued game or
     * empty.
     */
    private void loadQuestion(String type, String from) {
        lastAction = type;
        lastArg = from;
        ApiClient.getInstance(1)
                .getQuestion(type, from)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        BaseRespose<QuesitionEntity> respose = (BaseRespose<QuesitionEntity>) o;
                        handleQuestionResponse(respose);
                    }

                    protected void handleQuestionResponse(BaseRespose<QuesitionEntity> respose) {
                        // The old timer is stopped first so it cannot fire countEnd during the
                        // delay before the new question appears.
                        if (countDown != null) {
                            countDown.cancel();
                        }
                        // Uses the field, not the shadowing from parameter; the continued branch
                        // does not start the timer, which starts on a later normal load such as
                        // from lastAnswer.
                        if (1 == AnswerQuestionActivity.this.from) {   //延续-挑战记录
                            question = respose.data;
                            if (lastResultDialog == null) {
                                lastResultDialog = new LastAnswerResultDialog(mContext);
                                lastResultDialog.setDialogListener(AnswerQuestionActivity.this);
                            }
                            lastResultDialog.setData(question);
                            lastResultDialog.show();
                            AnswerQuestionActivity.this.from = 0;
                            showQuestion();
                        } else if ("pass".equals(type)) {//跳过
                            // The cost in the toast is read from the question before it is
                            // replaced by the response.
                            ToastUtils.showToast("跳过成功！\n魔豆-" + question.getPassSkillMbean());
                            question = respose.data;
                            // The 2000 ms pause leaves the toast readable before the new question
                            // slides in.
                            new Handler().postDelayed(() -> afterPassSkill(), 2000);
                        } else if ("swap".equals(type)) {//换题
                            ToastUtils.showToast("换题成功！\n魔豆-" + question.getSwapSkillMbean());
                            question = respose.data;
                            new Handler().postDelayed(() -> afterSwapSkill(), 2000);
                        } else {
                            question = respose.data;
                            // A normal load waits 500 ms and shows the question without the
                            // slide-in animation.
                            new Handler().postDelayed(() -> afterNormalAnswer(), 500);
                        }
                    }

                    void afterPassSkill() {
                        // Skipped once the activity is finishing, so no views or timer are touched
                        // after leaving.
                        if (!isFinishing()) {
                            showQuestion();
                            if (linearQuestion != null && inAnimation != null) {
                                linearQuestion.startAnimation(inAnimation);
                            }
                            if (countDown != null) {
                                countDown.start();
                            }
                            // The animation listener turns input off again for the slide-in and
                            // back on at its end.
                            inputEnabled = true;
                        }
                    }

                    void afterSwapSkill() {
                        if (!isFinishing()) {
                            showQuestion();
                            if (linearQuestion != null && inAnimation != null) {
                                linearQuestion.startAnimation(inAnimation);
                            }
                            if (countDown != null) {
                                countDown.start();
                            }
                            inputEnabled = true;
                        }
                    }

                    void afterNormalAnswer() {
                        if (!isFinishing()) {
                            showQuestion();
                            if (countDown != null) {
                                countDown.start();
                            }
                            inputEnabled = true;
                        }
                    }

                    @Override
                    protected void _onError(String errCode) {
                        // Re-enabled on failure so the screen is not left locked after a skill or
                        // load error.
                        inputEnabled = true;
                    }

                    @Override
                    protected void _onError(String errCode, String errMessage) {
                        super._onError(errCode, errMessage);
                        inputEnabled = true;
                        if (ServerUrls.NETWORK_ERROR_CODE.equals(errCode)) {
                            errorDialog.setData("请检查你的网络或稍后重试");
                        } else {
                            errorDialog.setData(errMessage);
                        }
                        errorDialog.setRefreshListener(new ErrorNoticeDialog.RefreshListener() {
                            @Override
                            public void exit() {
                                EventBus.getDefault().post(new CommonEvent(100080));
                                ActivityStack.getInstance().finishTopActivity();
                            }

                            @Override
                            public void refresh() {
                                // Retry repeats the same request with the same type and argument.
                                loadQuestion(type, from);
                            }
                        });
                        errorDialog.show();
                    }
                });
    }

    /**
     * type "0" submits an answer (empty num and name when none was chosen); type "1" quits the
     * game.
     */
    private void submitAnswer(final String type, final String num, final String name) {
        submitType = type;
        submitNum = num;
        submitName = name;
        ApiClient.getInstance(1)
                .submitAnswer(type, num, name)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        BaseRespose<AnswerResultEntity> respose = (BaseRespose<AnswerResultEntity>) o;
                        handleAnswerResponse(respose);
                    }

                    protected void handleAnswerResponse(BaseRespose<AnswerResultEntity> respose) {
                        LoadingDialog.cancelDialogForLoading();
                        switch (type) {
                            case "0":           //回答
                                answerResult = respose.data;
                                // With no result data nothing is shown for the answer.
                                if (answerResult != null) {
                                    resultDialog.setData(num, question, answerResult);
                                    resultDialog.show();
                                }
                                break;
                            case "1":           //退出
                                EventBus.getDefault().post(new CommonEvent(100080));
                                EventBus.getDefault().post(new CommonEvent(100070));
                                ActivityStack.getInstance().finishTopActivity();
                                break;
                        }
                        // Input reopens so the player can use the result dialog.
                        inputEnabled = true;
                    }

                    @Override
                    protected void _onError(String errCode) {
                        inputEnabled = true;
                        LoadingDialog.cancelDialogForLoading();
                        // A failed exit still leaves the screen, so the player is never stuck
                        // unable to quit.
                        switch (type) {
                            case "1":           //退出
                                EventBus.getDefault().post(new CommonEvent(100080));
                                EventBus.getDefault().post(new CommonEvent(100070));
                                ActivityStack.getInstance().finishTopActivity();
                                break;
                        }
                    }

                    @Override
                    protected void _onError(String errCode, String errMessage) {
                        super._onError(errCode, errMessage);
                        inputEnabled = true;
                        LoadingDialog.cancelDialogForLoading();
                        if (ServerUrls.NETWORK_ERROR_CODE.equals(errCode)) {
                            errorDialog.setData("请检查你的网络或稍后重试");
                        } else {
                            errorDialog.setData(errMessage);
                        }
                        errorDialog.setRefreshListener(new ErrorNoticeDialog.RefreshListener() {
                            @Override
                            public void exit() {
                                EventBus.getDefault().post(new CommonEvent(100080));
                                ActivityStack.getInstance().finishTopActivity();
                            }

                            @Override
                            public void refresh() {
                                // Retry resends the same type, num and name.
                                submitAnswer(type, num, name);
                            }
                        });
                        errorDialog.show();
                    }
                });
    }


    /**
     * 领取答题奖励
     */
    private void claimBonus() {
        // Two chained requests: the claim record is fetched first and its id is then passed to
        // claimReward; errors in either are ignored without feedback.
        ApiClient.getInstance(1)
                .getClaimRecord()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        BaseRespose<ResponseEntity> respose = (BaseRespose<ResponseEntity>) o;
                        handleBonusInfo(respose);
                    }

                    protected void handleBonusInfo(BaseRespose<ResponseEntity> respose) {
                        ApiClient.getInstance(1)
                                .claimReward(respose.data.getId())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .unsubscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber(AnswerQuestionActivity.this.mContext, false) {
                                    @Override
                                    protected void _onNext(Object o) {
                                        BaseRespose<ResponseEntity> respose = (BaseRespose<ResponseEntity>) o;
                                        showBonusMessage(respose);
                                    }

                                    protected void showBonusMessage(BaseRespose<ResponseEntity> respose) {
                                        // Server line breaks given as <br> are turned into
                                        // newlines for the toast.
                                        ToastUtils.showToast(respose.data.getMessage().replace("<br>", "\n"));
                                    }

                                    @Override
                                    protected void _onError(String errCode) {
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String errCode) {
                    }
                });
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Only event 100015 is handled here; it starts the bonus claim.
        switch (event.getEventType()) {
            case 100015:         //领取答题奖金
                claimBonus();
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // A refresh reloads through the normal branch, starting the timer again.
        loadQuestion("", "");
    }

    @Override
    public void updateToNewData() {

    }

    @Override
    public void exit() {
        // exitDialog is dismissed in case it is still open before the screen leaves.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        EventBus.getDefault().post(new CommonEvent(100080));
        EventBus.getDefault().post(new CommonEvent(100070));
        ActivityStack.getInstance().finishTopActivity();
    }

    @Override
    public void answer() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Loads the next question through the normal branch.
        loadQuestion("", "");
    }

    @Override
    public void end() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Opens the prize screen and then finishes this one.
        startActivity(new Intent(mContext, AnswerPrizeActivity.class));
        ActivityStack.getInstance().finishTopActivity();
    }

    @Override
    public void replay() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Posts the same two events as exit and finishes this screen.
        EventBus.getDefault().post(new CommonEvent(100080));
        EventBus.getDefault().post(new CommonEvent(100070));
        ActivityStack.getInstance().finishTopActivity();
    }

    @Override
    public void share() {
        if (shareDialog == null) {
            shareDialog = new ShareWebDialog(mContext);
        }
        // The share image is built only on the first call; later shares reuse it even after the
        // question changes.
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
            shareEntity.setType("image");
            shareEntity.setTitle("- 分享到 -");
            shareEntity.setBitmap(buildShareBitmap());
        }
        shareDialog.setData(shareEntity);
        shareDialog.show();
    }

    private Bitmap buildShareBitmap() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewShare = inflater.inflate(R.layout.layout_answer_error_share, null);
        TextView tvTitle = (TextView) viewShare.findViewById(R.id.tv_title);
        TextView tvQuestion = (TextView) viewShare.findViewById(R.id.tv_question);
        LinearLayout linearOption = (LinearLayout) viewShare.findViewById(R.id.linear_option);
        // The keyword is highlighted in yellow and also enlarged 1.38 times; begin and end are the
        // same index, so the span covers the keyword's four characters.
        String titleStr = String.format(getResources().getString(R.string.pa100_answer_error_share), "百万现金");
        SpannableStringBuilder spTitle = StringUtils.highlightKeyword(titleStr, "百万现金", Color.parseColor("#e8cf18"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.38f);
        int beginIndex;
        int endIndex;
        beginIndex = titleStr.indexOf("百万现金");
        endIndex = titleStr.indexOf("百万现金");
        spTitle.setSpan(sizeSpan, beginIndex, endIndex + "百万现金".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.setText(spTitle);
        tvQuestion.setText(question.getTitle());
        List<AnswerEntity> answers = question.getAnswer();
        if (answers != null && answers.size() > 0) {
            for (AnswerEntity answer : answers) {
                addShareOption(linearOption, answer);
            }
        }

        // The inflated view is never attached to the window; BitmapUtils renders it directly to a
        // bitmap, and question must be non-null here.
        return BitmapUtils.viewToBitmap(viewShare);
    }

    @Override
    public void lastExit() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Same events and finish as exit, for the last-result dialog.
        EventBus.getDefault().post(new CommonEvent(100080));
        EventBus.getDefault().post(new CommonEvent(100070));
        ActivityStack.getInstance().finishTopActivity();
    }

    @Override
    public void lastAnswer() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Continues with a normal load, which also starts the timer for the continued game.
        loadQuestion("", "");
    }

    @Override
    public void lastEnd() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Opens the prize screen from the last-result dialog and then finishes this one.
        startActivity(new Intent(mContext, AnswerPrizeActivity.class));
        ActivityStack.getInstance().finishTopActivity();
    }
}
