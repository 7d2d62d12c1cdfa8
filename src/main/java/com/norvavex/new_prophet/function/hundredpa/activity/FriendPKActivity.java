/*
 * Runs a turn-based two-player quiz match over the application's shared web socket client. It
 * sends typed requests (answer, choice, skill use, continue, leave) and handles the replies of the
 * same type in onMessage, which parses the JSON payload into pkInfo or answerResult and redraws
 * the question, options, timers and skill cards. The socket handler and the timer callbacks share
 * flags: turn, selectedAnswer, questionReceived, answerReceived and touchEnabled. These decide
 * whether to show a loading dialog, commit an answer or swallow touches. Taps, skill use and
 * timeouts only send requests; the screen changes when the server's reply arrives. onDestroy
 * unregisters from EventBus and releases the timers and the media player.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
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

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.FriendPKParentActivity;
import com.norvavex.new_prophet.common.base.SocketResponse;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.CountDownTimerHelper;
import com.norvavex.new_prophet.common.utils.CountDownToast;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.CountTimeView;
import com.norvavex.new_prophet.common.widget.PKAnswerCountDown;
import com.norvavex.new_prophet.common.widget.dialog.AnswerExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.FriendPkResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.AnswerResultEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.CommitAnswerRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.FriendPkInfo;
import com.norvavex.new_prophet.function.hundredpa.bean.LeaveRoomRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.SelectAnswerRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.SocketTypeRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Iterator;

import rx.Observable;

/**
 * The socket listener, result-dialog callbacks (backRoom, share, exit) and animation callbacks are
 * all implemented here; the three animation callbacks are empty.
 */
public class FriendPKActivity extends FriendPKParentActivity implements Animation.AnimationListener, FriendPKParentActivity.SocketResponseListener, FriendPkResultDialog.DialogListener {

    /**
     * The two factories each put one of these extras, never both. from is then 0 when the info
     * factory is used, and intentPkInfo is null when the from factory is used.
     */
    private static final String EXTRA_PK_INFO = "intent_params_pkinfo";
    private static final String EXTRA_FROM = "intent_params_from";
    /**
     * The bound view fields are package-private so that FriendPKActivity$$ViewBinder, in the same
     * package, can assign and clear them.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;

    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.relative_my)
    RelativeLayout relativeMy;
    @BindView(R.id.linear_countdown)
    LinearLayout linearCountdown;
    @BindView(R.id.tv_answer_notice)
    TextView tvAnswerNotice;
    @BindView(R.id.tv_countdown)
    TextView tvStartCountdown;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.view_count_time)
    CountTimeView viewCountTime;
    @BindView(R.id.iv_friend_head)
    ImageView ivFriendHead;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    @BindView(R.id.relative_friend)
    RelativeLayout relativeFriend;
    @BindView(R.id.tv_result_countdown)
    TextView tvResultCountdown;
    @BindView(R.id.tv_result_notice)
    TextView tvResultNotice;
    @BindView(R.id.linear_result_notice)
    LinearLayout linearResultNotice;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.linear_option)
    LinearLayout linearOption;
    @BindView(R.id.linear_question)
    LinearLayout linearQuestion;
    @BindView(R.id.relative_card)
    RelativeLayout relativeCard;
    @BindView(R.id.linear_kill)
    LinearLayout linearKill;
    @BindView(R.id.iv_skill_tag)
    ImageView ivSkillTag;
    @BindView(R.id.tv_pk_notice)
    TextView tvPkNotice;
    @BindView(R.id.linear_tg_card)
    LinearLayout linearTgCard;
    @BindView(R.id.iv_tg_card)
    ImageView ivTgCard;
    @BindView(R.id.tv_tg_card_state)
    TextView tvTgCardState;
    @BindView(R.id.linear_ht_card)
    LinearLayout linearHtCard;
    @BindView(R.id.iv_ht_card)
    ImageView ivHtCard;
    @BindView(R.id.tv_ht_card_state)
    TextView tvHtCardState;
    /**
     * Launch-time match info, read in initView for the first turn and in requestData to fill the
     * player header before the start countdown.
     */
    private FriendPkInfo intentPkInfo;
    /**
     * 0 when the extra is absent, which selects the countdown path in initView and requestData.
     */
    private int from;
    //2好友对战
    public static final int FROM_FRIEND_HOUSE = 2;
    //1首页点击好友对战来的
    public static final int FROM_HOME = 1;
    /**
     * Keyed by answer num. addOption fills it, and updateOptionState and highlightSelected look up
     * rows in it.
     */
    private HashMap<String, View> optionViews = new HashMap<>();
    /**
     * Per-question timer, replaced on every showQuestion call and cancelled when a skill is used.
     */
    private PKAnswerCountDown countDown;
    /**
     * Null until this player picks or the server echoes a choice, and reset for each new question.
     * When it is non-null, click refuses skills, and commitAnswer sends its num or an empty
     * string.
     */
    private AnswerEntity selectedAnswer;
    /**
     * When false, dispatchTouchEvent swallows all input. It is cleared while a skill request or
     * answer commit is pending and set again 80 ms after get_question or on onException.
     */
    private boolean touchEnabled = true;
    /**
     * Set when a question arrives. Timer and toast end handlers read it to decide whether to show
     * loading, then reset it to false for the next wait.
     */
    private boolean questionReceived = false;
    /**
     * Set by the answer reply. The question timer's end handler skips the loading dialog when it
     * is already true, then resets it.
     */
    private boolean answerReceived = false;
    /**
     * "1" means this player answers now; any other value, null included, means the opponent's
     * turn.
     */
    private String turn;
    private CountDownToast toast;
    /**
     * Both timers run 3000 ms with 1000 ms ticks and are built once in initCountDowns.
     */
    private CountDownTimerHelper resultCountDown;
    private CountDownTimerHelper startCountDown;
    /**
     * Guarded by this object's monitor, which playAudio holds and releaseResources takes.
     */
    private MediaPlayer mediaPlayer;
    private AnswerExitDialog exitDialog;
    /**
     * Latest question from the server. The back_battle_page case uses a local variable of the same
     * name instead.
     */
    private FriendPkInfo pkInfo;
    private AnswerResultEntity answerResult;
    private FriendPkResultDialog resultDialog;
    private ShareWebDialog shareDialog;
    private ShareEntity shareEntity;
    /**
     * Built by showResultDialog and reused by createShareBitmap when the share bitmap is first
     * made.
     */
    private View shareView;
    private Animation leftAnimation;
    private Animation rightAnimation;

    /**
     * No EXTRA_FROM is set, so from is 0. initView then shows the start countdown, and requestData
     * fills it from info.
     */
    public static Intent getCallToPK(Context context, FriendPkInfo info) {
        Intent intent = new Intent(context, FriendPKActivity.class);
        intent.putExtra(EXTRA_PK_INFO, info);
        return intent;
    }

    /**
     * For FROM_HOME or FROM_FRIEND_HOUSE. Content stays hidden behind a loading dialog until a
     * question message arrives.
     */
    public static Intent getCallToPK(Context context, int from) {
        Intent intent = new Intent(context, FriendPKActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    /**
     * Both skills follow the same path and are allowed only before an answer is chosen. Touches
     * are blocked and loading shows until onMessage or onException cancels it. Only onException or
     * the next get_question re-enables touches.
     */
    @OnClick({R.id.iv_tg_card, R.id.iv_ht_card})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_tg_card:
                if (selectedAnswer == null) {
                    touchEnabled = false;
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                    SocketTypeRequest request = new SocketTypeRequest("use_pass_skill");
                    BaseApplication.baseApplication.webSocketClient.send((request));
                } else {
                    ToastUtils.showToast("你已作答！\n不可使用技能");
                }
                break;
            case R.id.iv_ht_card:
                if (selectedAnswer == null) {
                    touchEnabled = false;
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                    SocketTypeRequest typeRequest = new SocketTypeRequest("use_swap_skill");
                    BaseApplication.baseApplication.webSocketClient.send((typeRequest));
                } else {
                    ToastUtils.showToast("你已作答！\n不可使用技能");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_pk;
    }

    /**
     * Registers this activity as the socket listener on every resume, not just once at setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSocketResponseListener(this);
    }

    /**
     * Back never closes directly. exitDialog is shared with the back_wait_room case, so each use
     * sets its own texts and listener. Confirming here closes CreateRoomActivity and the top
     * activity without sending leave_room, whereas the result dialog's exit does send it.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog == null) {
            exitDialog = new AnswerExitDialog(mContext);
        }
        exitDialog.setData("提示", "确定退出当前对战？", "确定退出", "继续答题");
        exitDialog.show();
        exitDialog.setDialogListener(new AnswerExitDialog.DialogListener() {
            @Override
            public void exit() {
                ActivityStack.getInstance().finishActivityOfClass(CreateRoomActivity.class);
                ActivityStack.getInstance().finishTopActivity();
            }

            @Override
            public void answer() {

            }
        });
    }

    /**
     * Returning true marks the event as consumed so no child view sees it. This blocks option and
     * card taps while touchEnabled is false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            return true;
        }
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy. turn is seeded from the
     * intent so requestData can label first or second answerer before any question arrives.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        intentPkInfo = (FriendPkInfo) getIntent().getSerializableExtra(EXTRA_PK_INFO);
        if (intentPkInfo != null) {
            turn = intentPkInfo.getTurn();
        }
        from = getIntent().getIntExtra(EXTRA_FROM, 0);
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("第1题");
        llToolBar.setBackground(null);
        // Sources 1 and 2 hide both panels behind loading until a question message arrives. Any
        // other value, including 0 when the extra is missing, shows the start countdown panel
        // instead.
        if (FROM_HOME == from || FROM_FRIEND_HOUSE == from) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
            linearContent.setVisibility(View.GONE);
            linearCountdown.setVisibility(View.GONE);
        } else {
            linearContent.setVisibility(View.GONE);
            linearCountdown.setVisibility(View.VISIBLE);
        }
        initAnimations();
        initCountDowns();
    }

    /**
     * Requires a non-null pkInfo; both callers check it. Renders one question: it resets
     * answerReceived, stops the old timer, rebuilds the options, swaps the players by ownership,
     * shows or hides the skills by turn, slides the question in and starts a fresh timer.
     */
    private void showQuestion() {
        answerReceived = false;
        if (countDown != null) {
            countDown.cancel();
        }
        linearCountdown.setVisibility(View.GONE);
        linearContent.setVisibility(View.VISIBLE);
        // Clears the option rows left from the previous question before addOption inflates the new
        // ones.
        linearOption.removeAllViews();
        tvTitle.setText("第" + pkInfo.getCurrent_stage() + "题");
        FriendPkInfo.RoomOwnerBean room_owner = pkInfo.getRoom_owner();
        FriendPkInfo.RoomOwnerFriendBean room_owner_friend = pkInfo.getRoom_owner_friend();
        // If_room_owner "1" puts the owner on this player's side and the friend opposite;
        // otherwise the two are swapped. Each image's tag keeps its avatar URL.
        if ("1".equals(pkInfo.getIf_room_owner())) {
            if (room_owner != null) {
                PicassoUtil.getSingleton().with(this, room_owner.getAvatar(), R.mipmap.icon_pk_head_default, ivMyHead);
                ivMyHead.setTag(room_owner.getAvatar());
                tvMyName.setText(room_owner.getName());
            }
            if (room_owner_friend != null) {
                PicassoUtil.getSingleton().with(this, room_owner_friend.getAvatar(), R.mipmap.icon_pk_head_default, ivFriendHead);
                ivFriendHead.setTag(room_owner_friend.getAvatar());
                tvFriendName.setText(room_owner_friend.getName());
            }
        } else {
            if (room_owner_friend != null) {
                PicassoUtil.getSingleton().with(this, room_owner_friend.getAvatar(), R.mipmap.icon_pk_head_default, ivMyHead);
                ivMyHead.setTag(room_owner_friend.getAvatar());
                tvMyName.setText(room_owner_friend.getName());
            }
            if (room_owner != null) {
                PicassoUtil.getSingleton().with(this, room_owner.getAvatar(), R.mipmap.icon_pk_head_default, ivFriendHead);
                ivFriendHead.setTag(room_owner.getAvatar());
                tvFriendName.setText(room_owner.getName());
            }
        }
        tvResultCountdown.setVisibility(View.GONE);
        if ("1".equals(turn)) {
            tvResultNotice.setText("该你答题");
            tvResultNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            tvResultNotice.setText("对方答题");
            tvResultNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // Example: count_down_time "10" gives countTime 10. The view gets 11000 as its value
        // against the fixed 11000 duration, and the timer runs (10+1)*1000 = 11000 ms ticking
        // every 100 ms. With "5" the timer runs 6000 ms while the duration stays 11000.
        int countTime = StringUtils.toInt(pkInfo.getCount_down_time());
        viewCountTime.setProgress(11000L, countTime * 1000 + 1000);
        countDown = new PKAnswerCountDown((countTime + 1) * 1000, 100);
        countDown.setDuration(11000);
        countDown.setTimeView(viewCountTime);
        // Each tick plays clip 1, and the end plays clip 2. After 300 ms, on this player's turn
        // the current choice (or an empty one) is committed. On the opponent's turn, loading shows
        // unless their answer already arrived.
        countDown.setFinishListener(new PKAnswerCountDown.FinishListener() {
            @Override
            public void countEnd() {
                scheduleAudio(2);
                viewCountTime.postDelayed(this::afterCountEnd, 300);
            }

            void afterCountEnd() {
                touchEnabled = false;
                if ("1".equals(turn)) {
                    commitAnswer();
                } else {
                    // When the answer reply came during the countdown, no loading is shown. The
                    // flag is cleared either way for the next round.
                    if (!isFinishing() && !answerReceived) {
                        LoadingDialog.showDialogForLoading(mContext, "", true);
                    }
                    answerReceived = false;
                }
            }

            @Override
            public void countTime() {
                scheduleAudio(1);
            }
        });
        tvQuestionContent.setText(pkInfo.getTitle());
        if (pkInfo.getAnswer() != null && pkInfo.getAnswer().size() > 0) {
            for (AnswerEntity answer : pkInfo.getAnswer()) {
                addOption(answer);
            }
        }
        // Skill cards show only on this player's turn. A card is enabled when its remaining count
        // parses above 0, so "1" and "1.0" both count as available.
        if ("1".equals(turn)) {//该我作答 显示技能
            linearKill.setVisibility(View.VISIBLE);
            ivSkillTag.setVisibility(View.VISIBLE);
            relativeCard.setBackground(null);
            UserInfoBean userInfo1 = UserSession.getInstance().getUserInfo();
            if (userInfo1 != null && userInfo1.getSetting() != null) {
                // The allowed skill count comes from the session's user settings and is formatted
                // into the notice. The text is left unchanged when the info or settings are
                // missing.
                tvPkNotice.setText(String.format(getResources().getString(R.string.pk_use_skill_notice), userInfo1.getSetting().getSkill_can_use_num()));
            }
            if (StringUtils.toDouble(pkInfo.getPassSkillNum()) > 0) {
                ivTgCard.setEnabled(true);
                tvTgCardState.setText("可使用");
                tvTgCardState.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                ivTgCard.setEnabled(false);
                tvTgCardState.setText("已使用");
                tvTgCardState.setTextColor(getResources().getColor(R.color.gray_989898));
            }
            if (StringUtils.toDouble(pkInfo.getSwapSkillNum()) > 0) {
                ivHtCard.setEnabled(true);
                tvHtCardState.setText("可使用");
                tvHtCardState.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                ivHtCard.setEnabled(false);
                tvHtCardState.setText("已使用");
                tvHtCardState.setTextColor(getResources().getColor(R.color.gray_989898));
            }
        } else {
            linearKill.setVisibility(View.GONE);
            ivSkillTag.setVisibility(View.GONE);
            relativeCard.setBackgroundResource(R.mipmap.img_pk_no_skill);
        }
        // Slide-in direction follows whose turn it is. The animations are null only before
        // initAnimations has run.
        if ("1".equals(turn)) {
            if (linearQuestion != null && leftAnimation != null) {
                linearQuestion.startAnimation(leftAnimation);
            }
        } else {
            if (linearQuestion != null && rightAnimation != null) {
                linearQuestion.startAnimation(rightAnimation);
            }
        }
        // The timer starts last, after every view for the question is in place.
        if (countDown != null) countDown.start();
    }

    /**
     * Shown only for a "success" answer. It marks every option against answerResult, then restarts
     * the 3-second result countdown; cancelling first makes it count from 3 even if a previous run
     * was still going.
     */
    private void showAnswerResult() {
        tvResultCountdown.setVisibility(View.VISIBLE);
        if ("1".equals(turn)) {
            tvResultNotice.setText("回答正确，轮到对方答题 ");
            tvResultNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            tvResultNotice.setText("对方回答正确，你即将答题 ");
            tvResultNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        if (pkInfo != null) {
            if (pkInfo.getAnswer() != null) {
                for (AnswerEntity answer : pkInfo.getAnswer()) {
                    updateOptionState(answer, answerResult);
                }
            }
        }
        if (resultCountDown != null) {
            resultCountDown.cancel();
            resultCountDown.start();
        }
    }

    /**
     * shareView is rebuilt from answerResult each time the dialog shows, so its avatar loads start
     * before the user taps share. The dialog itself is created once and reused.
     */
    private void showResultDialog() {
        shareView = createShareView();
        if (resultDialog == null) {
            resultDialog = new FriendPkResultDialog(FriendPKActivity.this);
        }
        if (answerResult != null && pkInfo != null) {
            resultDialog.setData(turn, answerResult, pkInfo.getAnswer());
        }
        resultDialog.setDialogListener(this);
        resultDialog.show();
    }

    /**
     * Both animations report to this activity's animation callbacks, which do nothing.
     */
    private void initAnimations() {
        leftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.in_from_left);
        rightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.in_from_right);
        leftAnimation.setAnimationListener(this);
        rightAnimation.setAnimationListener(this);
    }

    /**
     * Builds both 3-second timers once. Their end handlers show loading only while no question has
     * arrived yet.
     */
    private void initCountDowns() {
        resultCountDown = new CountDownTimerHelper(3000, 1000, new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the value shown is whole seconds
                // rounded down: 2999 ms left shows 2, and 1000 ms left shows 1.
                tvResultCountdown.setText(String.valueOf((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                showLoadingIfWaiting();
            }

            void showLoadingIfWaiting() {
                if (!isFinishing() && !questionReceived) {
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                }
                questionReceived = false;
            }

        });
        startCountDown = new CountDownTimerHelper(3000, 1000, new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clip 1 plays on every tick and clip 2 at the end, matching the question timer.
                scheduleAudio(1);
                tvStartCountdown.setText(String.valueOf((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                scheduleAudio(2);
                linearCountdown.setVisibility(View.GONE);
                if (!isFinishing() && !questionReceived) {
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                }
                questionReceived = false;
            }
        });
    }

    private void requestQuestion() {
        LoadingDialog.showDialogForLoading(mContext, "", true);
        SocketTypeRequest request = new SocketTypeRequest("get_question");
        BaseApplication.baseApplication.webSocketClient.send((request));
    }

    /**
     * Loading stays up until the server's answer reply. An empty num is sent when nothing was
     * chosen, and exit "0" marks a normal commit.
     */
    private void commitAnswer() {
        LoadingDialog.showDialogForLoading(mContext, "", true);
        CommitAnswerRequest commitAnswerRequest = new CommitAnswerRequest();
        commitAnswerRequest.setType("answer");
        commitAnswerRequest.setNum(selectedAnswer != null ? selectedAnswer.getNum() : "");
        commitAnswerRequest.setExit("0");
        BaseApplication.baseApplication.webSocketClient.send((commitAnswerRequest));
    }

    private void scheduleAudio(int i) {
        // Moves player creation onto an io thread. Calls from rapid ticks queue on playAudio's
        // lock instead of running at once.
        Observable.just(i).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).subscribe(this::playAudio);
    }

    /**
     * Stops and releases the previous player before creating a new one, so clips never overlap. Only
     * 1 and 2 create a player.
     */
    synchronized void playAudio(Integer integer) {
        // Runs on an io thread, so holding this object's lock keeps it from interleaving with
        // releaseResources on the main thread.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        switch (integer) {
            case 1:
                mediaPlayer = MediaPlayer.create(mContext, R.raw.audio1);
                break;
            case 2:
                mediaPlayer = MediaPlayer.create(mContext, R.raw.audio2);
                break;
        }
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
    }

    private void addOption(AnswerEntity answer) {
        // Inflated without a parent, which is why the layout params are set by hand below. Height
        // 0 with weight 1 gives each row an equal share of linearOption.
        View option = LayoutInflater.from(mContext).inflate(R.layout.item_answer_option_weight, null);
        LinearLayout linear_answer = (LinearLayout) option.findViewById(R.id.linear_answer);
        TextView tv_option_text = (TextView) option.findViewById(R.id.tv_option_text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        option.setLayoutParams(params);
        linearOption.addView(option);
        optionViews.put(answer.getNum(), option);
        tv_option_text.setText(answer.getName());
        // The tag carries the entity so the click handler can read back which answer was tapped.
        linear_answer.setTag(answer);
        linear_answer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Only on this player's turn: the choice is recorded, sent as choose_answer and
                // highlighted locally without waiting for the echo.
                if ("1".equals(turn)) {
                    selectedAnswer = (AnswerEntity) view.getTag();
                    SelectAnswerRequest answerRequest = new SelectAnswerRequest( "choose_answer", selectedAnswer.getNum());
                    BaseApplication.baseApplication.webSocketClient.send((answerRequest));
                    highlightSelected(selectedAnswer.getNum());
                } else {
                    ToastUtils.showToast("对方正在答题\n不可操作");
                }
            }
        });
    }

    private void updateOptionState(AnswerEntity answer, AnswerResultEntity answerResult) {
        // Assumes addOption already registered a row for this num. The row is disabled, then
        // styled by comparing it with the chosen and correct answers.
        View view = optionViews.get(answer.getNum());
        LinearLayout linear_answer = (LinearLayout) view.findViewById(R.id.linear_answer);
        TextView tv_option_text = (TextView) view.findViewById(R.id.tv_option_text);
        ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
        linear_answer.setEnabled(false);
        tv_option_text.setText(answer.getName());
        // Example: chosen "B" and correct "C" paint B wrong, C right and the rest normal. Chosen
        // "C" and correct "C" paint only C right.
        if (answer.getNum().equals(answerResult.getChoose_answer())) {
            if (answer.getNum().equals(answerResult.getAnswer())) {
                linear_answer.setBackgroundResource(R.drawable.bg_option_right);
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_option_select_right);
                tv_option_text.setTextColor(getResources().getColor(R.color.white_ffffff));
            } else {
                linear_answer.setBackgroundResource(R.drawable.bg_option_wrong);
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_option_select_wrong);
                tv_option_text.setTextColor(getResources().getColor(R.color.white_ffffff));
            }
        } else {
            if (answer.getNum().equals(answerResult.getAnswer())) {
                linear_answer.setBackgroundResource(R.drawable.bg_option_right);
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_option_select_right);
                tv_option_text.setTextColor(getResources().getColor(R.color.white_ffffff));
            } else {
                linear_answer.setBackgroundResource(R.drawable.bg_option_normal);
                iv_state.setVisibility(View.GONE);
                tv_option_text.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    /**
     * Disables every row so no second choice can be made. Only the row whose key equals num gets
     * the selected style; the other rows keep their current look.
     */
    private void highlightSelected(String num) {
        Iterator<String> iterator = optionViews.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            View view = optionViews.get(key);
            LinearLayout linear_answer = (LinearLayout) view.findViewById(R.id.linear_answer);
            TextView tv_option_text = (TextView) view.findViewById(R.id.tv_option_text);
            linear_answer.setEnabled(false);
            if (num.equals(String.valueOf(key))) {
                linear_answer.setBackgroundResource(R.drawable.bg_option_selected);
                tv_option_text.setTextColor(getResources().getColor(R.color.white_ffffff));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it takes effect before the parent's setup runs.
        unRegisterSwipeBackHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after EventBus unregistration so no event arrives while the timers are being torn
        // down.
        releaseResources();
    }

    /**
     * Nulls each timer after cancelling it. The player is released under the same lock that
     * playAudio holds.
     */
    private void releaseResources() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        if (resultCountDown != null) {
            resultCountDown.cancel();
            resultCountDown = null;
        }
        if (startCountDown != null) {
            startCountDown.cancel();
            startCountDown = null;
        }
        if (linearQuestion != null) linearQuestion.clearAnimation();
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public String getPageName() {
        return "好友对战";
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void backRoom() {
        // The server's continue_play reply, handled in onMessage, opens PKRoomActivity.
        LoadingDialog.showDialogForLoading(mContext, "", true);
        SocketTypeRequest typeRequest = new SocketTypeRequest( "continue_play");
        BaseApplication.baseApplication.webSocketClient.send((typeRequest));
    }


    @Override
    public void share() {
        if (shareDialog == null) {
            shareDialog = new ShareWebDialog(mContext);
        }
        // The entity and its bitmap are made on the first share and reused on later shares. The
        // bitmap captures shareView as it is at that moment, so an avatar appears only if its load
        // has finished.
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
            shareEntity.setType("image");
            shareEntity.setTitle("- 分享到 -");
            shareEntity.setBitmap(createShareBitmap());
        }
        shareDialog.setData(shareEntity);
        shareDialog.show();
    }

    @Override
    public void exit() {
        // Sends leave_room with the client id, then closes CreateRoomActivity and the top activity
        // without waiting for a reply.
        LeaveRoomRequest request = new LeaveRoomRequest( "leave_room", clientId);
        BaseApplication.baseApplication.webSocketClient.send((request));
        ActivityStack.getInstance().finishActivityOfClass(CreateRoomActivity.class);
        ActivityStack.getInstance().finishTopActivity();
    }

    private Bitmap createShareBitmap() {
        // Falls back to building the view here when showResultDialog has not done so.
        if (shareView == null) {
            shareView = createShareView();
        }
        return BitmapUtils.viewToBitmap(shareView);
    }

    //分享的布局
    private View createShareView() {
        // Requires a non-null answerResult. answer_num is colored and enlarged 1.33 times at its
        // first index in the formatted text; for "7" at index 4, the span covers 4 to 5.
        View share = LayoutInflater.from(mContext).inflate(R.layout.layout_pk_success_share, null);
        TextView tv_share_one = (TextView) share.findViewById(R.id.tv_share_one);
        final CircleImageView iv_winner = (CircleImageView) share.findViewById(R.id.iv_winner);
        final CircleImageView iv_loser = (CircleImageView) share.findViewById(R.id.iv_loser);
        TextView tv_winner = (TextView) share.findViewById(R.id.tv_winner);
        TextView tv_loser = (TextView) share.findViewById(R.id.tv_loser);
        String shareOne = String.format(getResources().getString(R.string.pk_success_share_one), answerResult.getAnswer_num());
        String answer_num = answerResult.getAnswer_num();
        SpannableStringBuilder builder = StringUtils.highlightKeywordInBuilder(new SpannableStringBuilder(shareOne), answer_num, Color.parseColor("#fade45"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.33f);
        builder.setSpan(sizeSpan, shareOne.indexOf(answer_num), shareOne.indexOf(answer_num) + answer_num.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_share_one.setText(builder);
        final AnswerResultEntity.MyResultBean myResult = answerResult.getMy_result();
        final AnswerResultEntity.FriendResultBean friendResult = answerResult.getFriend_result();
        if (myResult != null) {
            // Each avatar goes to the winner or loser image according to that player's own winner
            // flag, once its bitmap loads.
            Picasso.get().load(myResult.getAvatar()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if ("1".equals(myResult.getWinner())) {
                        iv_winner.setImageBitmap(bitmap);
                    } else {
                        iv_loser.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
        if (friendResult != null) {
            Picasso.get().load(friendResult.getAvatar()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if ("1".equals(friendResult.getWinner())) {
                        iv_winner.setImageBitmap(bitmap);
                    } else {
                        iv_loser.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
        // Names follow the same flag. If both or neither player is marked winner, the friend's
        // name, written second, replaces this player's.
        if (myResult != null) {
            if ("1".equals(myResult.getWinner())) {
                tv_winner.setText(myResult.getName());
            } else {
                tv_loser.setText(myResult.getName());
            }
        }
        if (friendResult != null) {
            if ("1".equals(friendResult.getWinner())) {
                tv_winner.setText(friendResult.getName());
            } else {
                tv_loser.setText(friendResult.getName());
            }
        }
        return share;
    }

    @Override
    public void requestData() {
        if (FROM_HOME == from) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
            SocketTypeRequest typeRequest = new SocketTypeRequest( "get_question_error_situation");
            BaseApplication.baseApplication.webSocketClient.send((typeRequest));
        } else if (FROM_FRIEND_HOUSE == from) {
        } else {
            // Reached only when initView showed the countdown panel, which needs intentPkInfo from
            // the info factory.
            if (linearCountdown.getVisibility() == View.VISIBLE) {
                if ("1".equals(turn)) {
                    tvAnswerNotice.setText("先手答题");
                } else {
                    tvAnswerNotice.setText("后手答题");
                }
                FriendPkInfo.RoomOwnerBean room_owner = intentPkInfo.getRoom_owner();
                FriendPkInfo.RoomOwnerFriendBean room_owner_friend = intentPkInfo.getRoom_owner_friend();
                if ("1".equals(intentPkInfo.getIf_room_owner())) {
                    if (room_owner != null) {
                        PicassoUtil.getSingleton().with(this, room_owner.getAvatar(), R.mipmap.icon_pk_head_default, ivMyHead);
                        ivMyHead.setTag(room_owner.getAvatar());
                        tvMyName.setText(room_owner.getName());
                    }
                    if (room_owner_friend != null) {
                        PicassoUtil.getSingleton().with(this, room_owner_friend.getAvatar(), R.mipmap.icon_pk_head_default, ivFriendHead);
                        ivFriendHead.setTag(room_owner_friend.getAvatar());
                        tvFriendName.setText(room_owner_friend.getName());
                    }
                } else {
                    if (room_owner_friend != null) {
                        PicassoUtil.getSingleton().with(this, room_owner_friend.getAvatar(), R.mipmap.icon_pk_head_default, ivMyHead);
                        ivMyHead.setTag(room_owner_friend.getAvatar());
                        tvMyName.setText(room_owner_friend.getName());
                    }
                    if (room_owner != null) {
                        PicassoUtil.getSingleton().with(this, room_owner.getAvatar(), R.mipmap.icon_pk_head_default, ivFriendHead);
                        ivFriendHead.setTag(room_owner.getAvatar());
                        tvFriendName.setText(room_owner.getName());
                    }
                }
                // The 3-second start count runs here. If no question has arrived when it ends,
                // loading shows.
                startCountDown.start();
            }
        }
    }

    @Override
    public void onMessage(SocketResponse response) {
        // Every reply first cancels loading. Each case then shows its own dialog again when it
        // needs to wait.
        LoadingDialog.cancelDialogForLoading();
        switch (response.getType()) {
            case "get_question"://获取问题
                // Touches come back 80 ms later rather than at once. questionReceived tells
                // pending timer ends not to show loading.
                viewCountTime.postDelayed(this::enableTouch, 80);
                questionReceived = true;
                selectedAnswer = null;
                pkInfo = JSONObject.parseObject(response.getData(), FriendPkInfo.class);
                if (pkInfo != null) {
                    // The server's answer_turn replaces the turn seeded from the launch intent.
                    turn = pkInfo.getAnswer_turn();
                    showQuestion();
                }
                break;
            // Same as get_question, except touches are not re-enabled here.
            case "get_question_error_situation"://获取错误问题
                selectedAnswer = null;
                questionReceived = true;
                pkInfo = JSONObject.parseObject(response.getData(), FriendPkInfo.class);
                if (pkInfo != null) {
                    turn = pkInfo.getAnswer_turn();
                    showQuestion();
                }
                break;
            case "answer"://作答
                // "success" shows the in-game result. "fail" and "outtime" open the final result
                // dialog. Any other type only records the result.
                answerReceived = true;
                answerResult = JSONObject.parseObject(response.getData(), AnswerResultEntity.class);
                if (answerResult != null) {
                    if ("success".equals(answerResult.getType())) {
                        showAnswerResult();
                    } else if ("fail".equals(answerResult.getType())) {
                        showResultDialog();
                    } else if ("outtime".equals(answerResult.getType())) {
                        showResultDialog();
                    }
                }
                break;
            case "use_swap_skill"://使用换题技能
                // The timer is cancelled so it cannot commit while the skill plays out. After the
                // 3-second toast, loading shows unless the next question has already arrived.
                if (countDown != null) countDown.cancel();
                if ("1".equals(turn)) {
                    toast = new CountDownToast(mContext, R.layout.layout_my_toast, getResources().getString(R.string.use_swap_card_my_notice));
                    toast.start(3000);
                    toast.setOnDismissListener(this::showLoadingAfterResult);
                } else {
                    toast = new CountDownToast(mContext, R.layout.layout_my_toast, getResources().getString(R.string.use_swap_card_friend_notice));
                    toast.start(3000);
                    toast.setOnDismissListener(this::showLoadingAfterRetry);
                }
                break;
            case "use_pass_skill"://使用跳题技能
                if (countDown != null) countDown.cancel();
                if ("1".equals(turn)) {
                    toast = new CountDownToast(mContext, R.layout.layout_my_toast, getResources().getString(R.string.use_pass_card_my_notice));
                    toast.start(3000);
                    toast.setOnDismissListener(this::showLoadingAfterTimer);
                } else {
                    toast = new CountDownToast(mContext, R.layout.layout_my_toast, getResources().getString(R.string.use_pass_card_friend_notice));
                    toast.start(3000);
                    toast.setOnDismissListener(this::showLoadingIfNotBusy);
                }
                break;
            case "choose_answer"://选择回答
                // The server's echo of a choice highlights it for both players and records the
                // num, so a later commit or skill check sees it.
                AnswerResultEntity answerResultTwo = JSONObject.parseObject(response.getData(), AnswerResultEntity.class);
                if (answerResultTwo != null) {
                    highlightSelected(answerResultTwo.getAnswer_num());
                    if (selectedAnswer == null) selectedAnswer = new AnswerEntity();
                    selectedAnswer.setNum(answerResultTwo.getAnswer_num());
                }
                break;
            case "continue_play"://返回房间
                startActivity(new Intent(mContext, PKRoomActivity.class));
                ActivityStack.getInstance().finishTopActivity();
                break;
            case "back_battle_page"://返回房间
                // A local pkInfo is used here, so the field keeps the last question.
                FriendPkInfo pkInfo = JSONObject.parseObject(response.getData(), FriendPkInfo.class);
                if (pkInfo != null) {
                    ToastUtils.showToast(pkInfo.getMessage());
                }
                startActivity(new Intent(mContext, CreateRoomActivity.class));
                ActivityStack.getInstance().finishTopActivity();
                break;
            case "back_wait_room"://返回等待房间
                if (exitDialog == null) {
                    exitDialog = new AnswerExitDialog(mContext);
                }
                // Only the "answer" button acts, sending continue_play. Its exit callback does
                // nothing.
                exitDialog.setData("提示", "本次对战已结束", "", "返回房间");
                exitDialog.setDialogListener(new AnswerExitDialog.DialogListener() {
                    @Override
                    public void exit() {
                    }

                    @Override
                    public void answer() {
                        LoadingDialog.showDialogForLoading(mContext, "", true);
                        SocketTypeRequest typeRequest = new SocketTypeRequest( "continue_play");
                        BaseApplication.baseApplication.webSocketClient.send((typeRequest));
                    }
                });
                exitDialog.show();
                break;
        }
    }

    void enableTouch() {
        touchEnabled = true;
    }

    /**
     * All four toast dismiss handlers share one rule: show loading only while no question has
     * arrived, then clear the flag for the next wait.
     */
    void showLoadingAfterResult() {
        if (!isFinishing() && !questionReceived) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
        }
        questionReceived = false;
    }

    void showLoadingAfterRetry() {
        if (!isFinishing() && !questionReceived) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
        }
        questionReceived = false;
    }

    void showLoadingAfterTimer() {
        if (!isFinishing() && !questionReceived) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
        }
        questionReceived = false;
    }

    void showLoadingIfNotBusy() {
        if (!isFinishing() && !questionReceived) {
            LoadingDialog.showDialogForLoading(mContext, "", true);
        }
        questionReceived = false;
    }

    /**
     * Closes loading, shows the server's message and lets touches through again.
     */
    @Override
    public void onException(SocketResponse response) {
        // touchEnabled is set again here because skill requests and answer commits switch it off.
        LoadingDialog.cancelDialogForLoading();
        touchEnabled = true;
        ToastUtils.showToast(response.getMsg());
    }

    /**
     * Only event type 100015 is handled. The handler runs on the thread that posted the event, and
     * the network results come back on the main thread.
     */
    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        switch (commonEvent.getEventType()) {
            case 100015:
                showServerNotice();
                break;
        }
    }

    //我要查看服务器通知
    private void showServerNotice() {
        // Two chained calls: the notice is fetched first, then claimReward is called with its id,
        // and the reply's message is toasted with "<br>" turned into line breaks. Errors from
        // either call are ignored.
        ApiClient.getInstance(1).getNotice()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object respose) {
                        onNoticeReceived((BaseRespose<ResponseEntity>) respose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onNoticeReceived(BaseRespose<ResponseEntity> respose) {
                        ApiClient.getInstance(1).claimReward(respose.data.getId())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .unsubscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber(FriendPKActivity.this.mContext, false) {
                                    @Override
                                    protected void _onNext(Object object) {
                                        onNoticeDetailReceived((BaseRespose<ResponseEntity>) object);
                                    }

                                    @Override
                                    protected void _onError(String message) {

                                    }

                                    protected void onNoticeDetailReceived(BaseRespose<ResponseEntity> object) {
                                        ToastUtils.showToast(object.data.getMessage().replace("<br>", "\n"));
                                    }
                                });
                    }
                });
    }
}
