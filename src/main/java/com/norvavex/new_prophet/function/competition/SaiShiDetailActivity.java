/*
 * Shows the detail of one competition, fetched by the id passed in the intent. A logged-in user
 * can answer its questions, spend an exemption card on a question, or pay to double the reward.
 * initView reads the intent extras, sets up the question list, header and footer, and starts
 * loadSaiShiDetail. Each successful response replaces saiShiEntity, and updateViewsByStatus then
 * redraws the screen from the entity's status. Answering, using a card and doubling each call the
 * API; on success they post CommonEvents and reload the detail, and answer and card errors also
 * reload it. A notice bar slides in when an action reports game over, and onDestroy cancels the
 * countdown and animators and unregisters from EventBus.
 */
package com.norvavex.new_prophet.function.competition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.utils.ViewSlideHelper;
import com.norvavex.new_prophet.common.widget.SaiShiCountDown;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.CustomDialog;
import com.norvavex.new_prophet.common.widget.dialog.DoubleCashDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.MorePlayRuleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能描述：赛事详情
 */
public class SaiShiDetailActivity extends ParentActivity implements RefreshDataListener {

    /**
     * Intent extra keys read by initView; goCallToSaiShiDetail fills both of them.
     */
    public static final String ITENT_PARAMS_MID = "intent_params_mid";
    public static final String ITENT_PARAMS_TITLE = "intent_params_title";

    /**
     * These fields are filled by the companion ViewBinder's bind and set back to null by its
     * unbinder, so later callbacks check tvNotice for null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_gift)
    GifImageView ivGift;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * The countdown page views are filled only when the status is "2", and the question list is
     * hidden while they show.
     */
    @BindView(R.id.frame_count)
    FrameLayout frameCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_hour)
    TextView tvHour;

    /**
     * Competition id from the intent. It is sent with every detail, answer, card and double
     * request made here.
     */
    private String saiShiId;
    private String saiShiTitle;
    /**
     * Text shown in the title bar and returned by getPageName. It falls back to a fixed label when
     * no title was passed in.
     */
    private String pageName;
    private NoticeDialog noticeDialog;
    /**
     * Item list handed to noticeDialog. It is cleared before each card prompt, so the prompt shows
     * exactly one entry.
     */
    private List<DialogNoticeEntity> notices = new ArrayList<>();

    /**
     * Latest detail from the server, or null until the first response arrives. The reward and
     * double click handlers check it before use.
     */
    private SaiShiEntity saiShiEntity;
    private View headerView;
    private SaiShiCountDown countDown;
    /**
     * Question list taken from the latest entity. When the set is finished, an extra entry with id
     * "all" is inserted at its front.
     */
    private List<QuestionEntity> questions;
    private QuestionAdapter adapter;

    private DoubleCashDialog doubleCashDialog;
    private BuyMdDialog buyMdDialog;
    /**
     * Dialog currently asking the user to confirm an answer. It is dismissed and set back to null
     * by either button.
     */
    private AlertDialog betDialog;

    /**
     * Both animators are stored so that onDestroy can cancel a slide that is still running.
     */
    private ObjectAnimator noticeShowAnimator;
    private ObjectAnimator noticeHideAnimator;

    /**
     * Header views, found once in initHeaderAndFooter and rewritten on every redraw for statuses
     * "1", "3" and "4".
     */
    private TextView headerName;
    private TextView headerState;
    private View viewScore;
    private TextView scoreLabel;
    private TextView timeText;
    private TextView rightText;
    private TextView wrongText;
    private LinearLayout linearNum;
    private View viewNum;
    private TextView cyNumText;
    private TextView passNumText;
    private ImageView rewardImage;
    private ImageView doubleRemarkImage;
    private Button doubleButton;

    /**
     * Footer views that show the end-of-list notice and, for an ongoing competition, the time and
     * prize of the next one.
     */
    private View footerView;
    private TextView footerNoticeText;
    private LinearLayout nextLinear;
    private ImageView noMoreImage;
    private TextView nextNoticeText;
    private TextView nextTimeText;

    /**
     * Builds the intent that opens this screen. initView reads mid into saiShiId and title into
     * the page title.
     */
    public static Intent goCallToSaiShiDetail(Context context, String mid, String title) {
        Intent intent = new Intent(context, SaiShiDetailActivity.class);
        intent.putExtra(ITENT_PARAMS_MID, mid);
        intent.putExtra(ITENT_PARAMS_TITLE, title);

        return intent;
    }

    @OnClick({R.id.tv_back, R.id.iv_gift})
    public void click(View view) {
        // Shared handler for the back text and the gift icon, told apart by view id. Back finishes
        // the activity, and the gift icon opens MorePlayRuleActivity's page.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_gift:
                // 跳到更多详情
                startActivity(MorePlayRuleActivity.getCallToTextHtml(mContext, 2));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_saishi_detail;
    }

    @Override
    protected void onDestroy() {
        // Stops everything that could still call back into this activity: event delivery,
        // ViewSlideHelper's animation, the countdown and both notice animators.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ViewSlideHelper.getInstance().cancelAnimation();
        // 取消倒计时
        if (countDown != null) {
            countDown.cancel();
        }

        if (noticeShowAnimator != null) {
            noticeShowAnimator.cancel();
        }

        if (noticeHideAnimator != null) {
            noticeHideAnimator.cancel();
        }
    }

    @Override
    public void initView() {
        // Sets up the screen and starts the first load with notifyActivity true. Pull-to-refresh
        // later reloads with notifyActivity false.
        setRefreshDataListener(this);
        // Registration here is paired with unregistration in onDestroy, so onEvent receives events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        saiShiId = getIntent().getStringExtra(ITENT_PARAMS_MID);
        saiShiTitle = getIntent().getStringExtra(ITENT_PARAMS_TITLE);
        noticeDialog = new NoticeDialog(this);

        // A null or empty title falls back to the fixed label.
        pageName = TextUtils.isEmpty(saiShiTitle) ? "赛事详情" : saiShiTitle;
        tvTitle.setText(pageName);
        // 将通告栏移到顶部之外
        tvNotice.post(() -> resetNoticePosition());
        // 初始化recyclerview和适配器
        recyclerContent.setLayoutManager(new WrapLinearLayoutManager(this));
        // questions is still null at this point. The adapter gets real data later through
        // setNewData in updateViewsByStatus.
        adapter = new QuestionAdapter(R.layout.item_saishi_detai, questions);
        recyclerContent.setAdapter(adapter);
        // Header and footer are only inflated here. They are attached to the adapter the first
        // time the status is "1", "3" or "4".
        initHeaderAndFooter();
        adapter.setEnableLoadMore(false);
        // Option and card clicks go ahead only when checkLoginAndRedirect returns true. Question
        // clicks take no action.
        adapter.setListener(new QuestionAdapter.QuestionClickListener() {
            @Override
            public void onOptionClick(int position, QuestionEntity questionEntity, QuestionEntity.OptionsBean optionsBean) {
                if (LoginUtils.checkLoginAndRedirect(mContext)) {
                    showBetConfirm(questionEntity, optionsBean);
                }
            }

            @Override
            public void onUseCardClick(int position, final QuestionEntity questionEntity) {
                if (LoginUtils.checkLoginAndRedirect(mContext)) {
                    // When the question carries a card notice, that text is shown as a toast
                    // instead of the confirmation prompt.
                    if (!TextUtils.isEmpty(questionEntity.getXzkNotice())) {
                        ToastUtils.showToast(questionEntity.getXzkNotice());
                    } else {
                        if (noticeDialog == null) {
                            noticeDialog = new NoticeDialog(mContext);
                        }
                        // The prompt embeds the user's remaining card count from the latest
                        // entity. For example, 3 produces "剩余3张,确定使用1张免答卡?".
                        String noticeStr = "剩余" + saiShiEntity.getUser_card() + "张,确定使用1张免答卡?";
                        DialogNoticeEntity dialogNoticeEntity = new DialogNoticeEntity("", noticeStr);
                        dialogNoticeEntity.setFrom(4);
                        notices.clear();
                        notices.add(dialogNoticeEntity);
                        noticeDialog.setData(R.mipmap.img_notice_xzk, "使用免答卡则本题算作正确，无需作答", "", notices, "确定", new NoticeDialog.DialogListener() {
                            @Override
                            public void ok() {
                                noticeDialog.dismiss();
                                // The dialog is dismissed before the request. The card is applied
                                // to the question's num in this competition, with type "1".
                                useExemptCard(questionEntity.getNum(), saiShiId, "1");
                            }

                            @Override
                            public void close() {

                            }
                        });
                        noticeDialog.show();
                    }
                }
            }

            @Override
            public void onQuestionClick(int position, QuestionEntity questionEntity) {

            }
        });

        // Pull-to-refresh reloads with notifyActivity false. The spinner is stopped in both the
        // success path and the error path of loadSaiShiDetail.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSaiShiDetail(saiShiId, "", false);
            }
        });

        // First load with notifyActivity true.
        loadSaiShiDetail(saiShiId, "", true);
    }


    void resetNoticePosition() {
        // Moves the notice bar up by its own height so it sits just above its slot. For example, a
        // 48 px bar gets translationY -48. initView posts this call so it runs after the view has
        // a measured height; before layout getHeight returns 0 and the bar would not move.
        tvNotice.setTranslationY(-tvNotice.getHeight());
    }

    private void initHeaderAndFooter() {
        // Header and footer are inflated without a parent and their child views are cached, so
        // status redraws only set text and visibility.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_saishi_head, null, false);
        headerName = (TextView) headerView.findViewById(R.id.tv_name);
        headerState = (TextView) headerView.findViewById(R.id.tv_state);
        viewScore = headerView.findViewById(R.id.view_score);
        scoreLabel = (TextView) headerView.findViewById(R.id.tv_score_label);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        rightText = (TextView) headerView.findViewById(R.id.tv_right);
        wrongText = (TextView) headerView.findViewById(R.id.tv_wrong);
        linearNum = (LinearLayout) headerView.findViewById(R.id.linear_num);
        viewNum = headerView.findViewById(R.id.view_num);
        cyNumText = (TextView) headerView.findViewById(R.id.tv_cy_num);
        passNumText = (TextView) headerView.findViewById(R.id.tv_pass_num);
        rewardImage = (ImageView) headerView.findViewById(R.id.iv_reward);
        doubleRemarkImage = (ImageView) headerView.findViewById(R.id.iv_double_remark);
        doubleButton = (Button) headerView.findViewById(R.id.btn_double);

        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_saishi_footer, null, false);
        footerNoticeText = (TextView) footerView.findViewById(R.id.tv_notice);
        nextLinear = (LinearLayout) footerView.findViewById(R.id.linear_next);
        noMoreImage = (ImageView) footerView.findViewById(R.id.iv_no_more);
        nextNoticeText = (TextView) footerView.findViewById(R.id.tv_next_notice);
        nextTimeText = (TextView) footerView.findViewById(R.id.tv_next_time);

        // Shows the reward's image and name in noticeDialog. Before the first detail arrives, a
        // tap does nothing.
        rewardImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (saiShiEntity != null) {
                    noticeDialog.setImageData(R.mipmap.img_notice_reward, "本场奖励", saiShiEntity.getGoodsImg(), saiShiEntity.getGoodsName());
                    noticeDialog.show();
                }
            }
        });

        doubleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Doubling needs a login and a loaded detail. Statuses "3" and "4" are refused
                // with a toast, and any other status opens the price dialog.
                if (LoginUtils.checkLoginAndRedirect(mContext) && saiShiEntity != null) {
                    // 若赛事时间截止
                    if ("3".equals(saiShiEntity.getStatus()) || "4".equals(saiShiEntity.getStatus())) {
                        ToastUtils.showToast("无法加倍！\n赛事时间已截止");
                    } else {
                        if (doubleCashDialog == null) {
                            doubleCashDialog = new DoubleCashDialog(mContext);
                        }
                        doubleCashDialog.setData(saiShiEntity.getDouble_mbean(), saiShiEntity.getGoodsImg());
                        doubleCashDialog.show();
                        // The listener is set again each time the dialog opens. Confirming
                        // dismisses the dialog and moves on to the balance check.
                        doubleCashDialog.setDialogListener(() -> onDoubleCashConfirmed());
                    }
                }
            }

            // Runs when the double dialog is confirmed; the balance check then decides between
            // buying beans and activating the double.
            void onDoubleCashConfirmed() {
                doubleCashDialog.dismiss();
                checkMbeanForDouble();
            }
        });
    }

    private void checkMbeanForDouble() {
        double mbeanForPay = StringUtils.toDouble(saiShiEntity.getDouble_mbean());
        double userMbeanLeft = StringUtils.toDouble(UserSession.getInstance().getUserInfo().getMbean());
        boolean isNotEnough = userMbeanLeft < mbeanForPay;
        if (isNotEnough) {
            if (buyMdDialog == null) {
                buyMdDialog = new BuyMdDialog(mContext);
            }
            buyMdDialog.show();
            // The listener is replaced on every show. buy opens BuyMdActivity and exit takes no
            // action.
            buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                @Override
                public void exit() {

                }

                @Override
                public void buy() {
                    startActivity(new Intent(mContext, BuyMdActivity.class));
                }
            });
        } else {
            activateDoubleReward();
        }
    }

    /**
     * 显示用户作答的确认框
     */
    private void showBetConfirm(QuestionEntity questionEntity, QuestionEntity.OptionsBean optionsBean) {
        // Login is checked again here as well as in onOptionClick. The dialog is kept in betDialog
        // so that either button can dismiss it.
        if (LoginUtils.checkLoginAndRedirect(mContext)) {
            betDialog = CustomDialog.showBetDialog(this, "请确认你的选择", optionsBean.getName(),
                    view -> onBetConfirmed(questionEntity, optionsBean, view),
                    view -> onBetCancelled(view));
        }
    }

    void onBetConfirmed(QuestionEntity questionEntity, QuestionEntity.OptionsBean optionsBean, View view) {
        // The dialog is dismissed and dropped before submitting. The answer then goes out with the
        // question num, the option id, this competition's id and type "1".
        if (betDialog != null) {
            betDialog.dismiss();
            betDialog = null;
        }

        submitAnswer(questionEntity.getNum(), optionsBean.getId(), saiShiId, "1");
    }

    void onBetCancelled(View view) {
        // Cancelling only closes the dialog; no request is sent.
        if (betDialog != null) {
            betDialog.dismiss();
            betDialog = null;
        }
    }

    private void updateViewsByStatus() {
        // Redraws the screen from saiShiEntity, and a null entity leaves every view as it was. The
        // status picks one of four layouts. The double controls and the question list are then
        // updated whatever the status, so an unrecognised status skips the switch but still runs
        // those steps.
        if (saiShiEntity != null) {
            switch (saiShiEntity.getStatus()) {
                // 返出倒计时页面
                case "2":
                    // Status "2" hides the question list and shows the countdown page instead.
                    recyclerContent.setVisibility(View.GONE);
                    frameCount.setVisibility(View.VISIBLE);
                    tvName.setText(saiShiEntity.getTitle());
                    if (!TextUtils.isEmpty(saiShiEntity.getMsTime())) {
                        // msTime holds seconds and is multiplied by 1000 for Date, so "90" becomes
                        // 90000 ms.
                        long eventTime = Long.parseLong(saiShiEntity.getMsTime()) * 1000;
                        tvWeek.setText(DateUtils.formatDate(new Date(eventTime), "MM-dd") + " " + DateUtils.formatTime(eventTime));
                        tvHour.setText(DateUtils.formatDate(new Date(eventTime), "HH : mm"));
                    }

                    tvCash.setText(saiShiEntity.getGoodsName());
                    PicassoUtil.getSingleton().with(mContext, saiShiEntity.getGoodsImg(), ivReward);
                    ivReward.setTag(saiShiEntity.getGoodsImg());

                    if (!TextUtils.isEmpty(saiShiEntity.getSecond())) {
                        // second is multiplied to milliseconds, so "90" gives a 90000 ms countdown
                        // ticking every 1000 ms. Any earlier countdown is cancelled first so only
                        // one runs, and when it finishes it calls reloadData.
                        long second = Long.parseLong(saiShiEntity.getSecond()) * 1000;
                        if (countDown != null) {
                            countDown.cancel();
                        }
                        countDown = new SaiShiCountDown(second, 1000);
                        countDown.start();
                        countDown.setFinishListener(() -> reloadData());
                    }
                    break;
                // 返回正在进行页面
                case "1":
                    // Header and footer are attached once. Later redraws for statuses "1", "3" and
                    // "4" reuse the same views.
                    if (adapter.getHeaderLayout() == null) {
                        adapter.setHeaderView(headerView);
                    }
                    if (adapter.getFooterLayout() == null) {
                        adapter.setFooterView(footerView);
                    }
                    recyclerContent.setVisibility(View.VISIBLE);
                    frameCount.setVisibility(View.GONE);
                    // Ongoing state: the header shows the end time taken from meTime in seconds,
                    // and the scores and counts are hidden.
                    timeText.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    wrongText.setVisibility(View.GONE);
                    viewNum.setVisibility(View.GONE);
                    linearNum.setVisibility(View.GONE);

                    headerName.setText(saiShiEntity.getTitle());
                    headerState.setText("进行中");
                    headerState.setBackgroundResource(R.mipmap.bg_saishi_doing);
                    scoreLabel.setText("截止时间");
                    if (!TextUtils.isEmpty(saiShiEntity.getMeTime())) {
                        long eventTime = Long.parseLong(saiShiEntity.getMeTime()) * 1000;
                        timeText.setText(DateUtils.formatDate(new Date(eventTime), "MM-dd HH:mm"));
                    }

                    PicassoUtil.getSingleton().with(mContext, saiShiEntity.getGoodsImg(), rewardImage);
                    rewardImage.setTag(saiShiEntity.getGoodsImg());
                    // Only status "1" uses the active double style. Statuses "3" and "4" switch to
                    // the bg_no_double look.
                    doubleButton.setBackgroundResource(R.drawable.bg_double);
                    doubleButton.setTextColor(getResources().getColor(R.color.red_db2a2a));

                    footerNoticeText.setText(saiShiTitle + "没有其他题目啦");
                    // When ifover is "1", a positive next_msTime shows the next competition's time
                    // and prize. Otherwise the no-more image is shown in their place. When ifover
                    // is not "1", both the next block and the no-more image are hidden.
                    if (!TextUtils.isEmpty(saiShiEntity.getIfover()) && "1".equals(saiShiEntity.getIfover())) {
                        if (!TextUtils.isEmpty(saiShiEntity.getNext_msTime()) && Long.parseLong(saiShiEntity.getNext_msTime()) > 0) {
                            // next_msTime holds seconds, so 60 becomes 60000 ms here before
                            // formatting.
                            long second = Long.parseLong(saiShiEntity.getNext_msTime()) * 1000;

                            nextLinear.setVisibility(View.VISIBLE);
                            noMoreImage.setVisibility(View.GONE);
                            nextNoticeText.setVisibility(View.VISIBLE);
                            nextTimeText.setVisibility(View.VISIBLE);
                            String timeContent = DateUtils.formatDate(new Date(second), "MM-dd HH:mm") + "  奖金:" + saiShiEntity.getNext_match_money() + "元";
                            nextTimeText.setText(timeContent);
                        } else {
                            nextLinear.setVisibility(View.GONE);
                            noMoreImage.setVisibility(View.VISIBLE);
                            nextNoticeText.setVisibility(View.GONE);
                            nextTimeText.setVisibility(View.GONE);
                        }
                    } else {
                        nextLinear.setVisibility(View.GONE);
                        noMoreImage.setVisibility(View.GONE);
                    }

                    break;
                // 返回等待开奖页面
                case "3":
                    // Status "3" uses the same layout as "1", but with the inactive double style
                    // and without the next-competition block.
                    if (adapter.getHeaderLayout() == null) {
                        adapter.setHeaderView(headerView);
                    }
                    if (adapter.getFooterLayout() == null) {
                        adapter.setFooterView(footerView);
                    }
                    recyclerContent.setVisibility(View.VISIBLE);
                    frameCount.setVisibility(View.GONE);
                    timeText.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    wrongText.setVisibility(View.GONE);
                    viewNum.setVisibility(View.GONE);
                    linearNum.setVisibility(View.GONE);

                    headerName.setText(saiShiEntity.getTitle());
                    headerState.setText("等待开奖");
                    headerState.setBackgroundResource(R.mipmap.bg_saishi_wait_reward);
                    scoreLabel.setText("截止时间");
                    if (!TextUtils.isEmpty(saiShiEntity.getMeTime())) {
                        long eventTime = Long.parseLong(saiShiEntity.getMeTime()) * 1000;
                        timeText.setText(DateUtils.formatDate(new Date(eventTime), "MM-dd HH:mm"));
                    }

                    PicassoUtil.getSingleton().with(mContext, saiShiEntity.getGoodsImg(), rewardImage);
                    rewardImage.setTag(saiShiEntity.getGoodsImg());
                    doubleButton.setBackgroundResource(R.drawable.bg_no_double);
                    doubleButton.setTextColor(getResources().getColor(R.color.white_ffffff));

                    footerNoticeText.setText(saiShiTitle + "没有其他题目啦");

                    if (!TextUtils.isEmpty(saiShiEntity.getIfover()) && "1".equals(saiShiEntity.getIfover())) {
                        nextLinear.setVisibility(View.GONE);
                        noMoreImage.setVisibility(View.VISIBLE);
                        nextNoticeText.setVisibility(View.GONE);
                        nextTimeText.setVisibility(View.GONE);
                    } else {
                        nextLinear.setVisibility(View.GONE);
                        noMoreImage.setVisibility(View.GONE);
                    }

                    break;
                // 返回已开奖页面
                case "4":
                    // Status "4" replaces the end time with right and wrong counts and shows the
                    // participant and pass counts.
                    if (adapter.getHeaderLayout() == null) {
                        adapter.setHeaderView(headerView);
                    }
                    if (adapter.getFooterLayout() == null) {
                        adapter.setFooterView(footerView);
                    }
                    recyclerContent.setVisibility(View.VISIBLE);
                    frameCount.setVisibility(View.GONE);
                    timeText.setVisibility(View.GONE);
                    rightText.setVisibility(View.VISIBLE);
                    wrongText.setVisibility(View.VISIBLE);
                    linearNum.setVisibility(View.VISIBLE);
                    viewNum.setVisibility(View.VISIBLE);

                    headerName.setText(saiShiEntity.getTitle());
                    headerState.setText("已开奖");
                    headerState.setBackgroundResource(R.mipmap.bg_saishi_rewarded);
                    scoreLabel.setText("我的成绩");
                    rightText.setText("正确 " + saiShiEntity.getRight());
                    wrongText.setText("错误 " + saiShiEntity.getWrong());
                    cyNumText.setText(saiShiEntity.getPersonal());
                    passNumText.setText(saiShiEntity.getPersonal_success());

                    PicassoUtil.getSingleton().with(mContext, saiShiEntity.getGoodsImg(), rewardImage);
                    rewardImage.setTag(saiShiEntity.getGoodsImg());
                    doubleButton.setBackgroundResource(R.drawable.bg_no_double);
                    doubleButton.setTextColor(getResources().getColor(R.color.white_ffffff));

                    footerNoticeText.setText(saiShiTitle + "没有其他题目啦");

                    if (!TextUtils.isEmpty(saiShiEntity.getIfover()) && "1".equals(saiShiEntity.getIfover())) {
                        nextLinear.setVisibility(View.GONE);
                        noMoreImage.setVisibility(View.VISIBLE);
                        nextNoticeText.setVisibility(View.GONE);
                        nextTimeText.setVisibility(View.GONE);
                    } else {
                        nextLinear.setVisibility(View.GONE);
                        noMoreImage.setVisibility(View.GONE);
                    }

                    break;
            }

            // This runs after the status switch, so it decides the final visibility and enabled
            // state of the double button. The button shows only when doubling is supported and not
            // yet used; when it has been used, the remark image shows instead. INVISIBLE keeps the
            // button's space in the header.
            if ("1".equals(saiShiEntity.getDoubleSupport())) {// 支持加倍
                if ("1".equals(saiShiEntity.getDouble_user())) {// 已经加倍
                    doubleRemarkImage.setVisibility(View.VISIBLE);
                    doubleButton.setVisibility(View.INVISIBLE);
                    doubleButton.setEnabled(false);
                } else {// 未加倍
                    doubleRemarkImage.setVisibility(View.INVISIBLE);
                    doubleButton.setVisibility(View.VISIBLE);
                    doubleButton.setEnabled(true);
                }
            } else {// 不支持加倍
                doubleRemarkImage.setVisibility(View.INVISIBLE);
                doubleButton.setVisibility(View.INVISIBLE);
                doubleButton.setEnabled(false);
            }

            // The adapter receives the whole entity before the list.
            adapter.setSaiShi(saiShiEntity);
            questions = saiShiEntity.getList();
            // A null or empty list leaves the adapter's previous data in place. When iffinish is
            // "1", the extra "all" entry goes into the list from this response, ahead of every
            // question.
            if (questions != null && questions.size() > 0) {
                if ("1".equals(saiShiEntity.getIffinish())) {
                    QuestionEntity questionEntity = new QuestionEntity();
                    questionEntity.setId("all");
                    questions.add(0, questionEntity);
                }

                adapter.setNewData(questions);
            }
        }
    }

    @Override
    public void updateToNewData() {
        // RefreshDataListener callback. It goes through refreshData so that the parent's refresh
        // runs too.
        refreshData();
    }

    void reloadData() {
        // Called when the countdown finishes; it reloads with notifyActivity true.
        loadSaiShiDetail(saiShiId, "", true);
    }


    private void loadSaiShiDetail(String id, final String shouldQuestionId, final boolean notifyActivity) {
        // Fetches the detail on the IO scheduler and handles it on the main thread. notifyActivity
        // is passed to ResponseSubscriber: it is true for the first load, the countdown reload and
        // refreshData, and false for pull-to-refresh, event 100071 and reloads after an action.
        ApiClient.getInstance(1).getSaiShiDetail(id)
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<SaiShiEntity>>(mContext, notifyActivity) {
                    @Override
                    protected void _onNext(BaseRespose<SaiShiEntity> response) {
                        handleDetailResponse(response);
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error only stops the spinner; the previous entity and views stay as
                        // they were.
                        refreshView.setRefreshing(false);
                    }
                });
    }

    protected void handleDetailResponse(BaseRespose<SaiShiEntity> detailResult) {
        refreshView.setRefreshing(false);
        // The entity is replaced as a whole. If data is null, updateViewsByStatus skips everything
        // and the old views remain.
        saiShiEntity = detailResult.data;
        updateViewsByStatus();

    }

    private void useExemptCard(final String num, final String mid, String type) {
        // Sends the card request on the IO scheduler. On error the detail is reloaded as well,
        // with notifyActivity false.
        ApiClient.getInstance(1).useExemptCard(num, mid, type)
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                        handleExemptResponse(response, num, mid);
                    }

                    @Override
                    protected void _onError(String message) {
                        loadSaiShiDetail(mid, num, false);
                    }
                });
    }

    protected void handleExemptResponse(BaseRespose<ResponseEntity> exemptResponse, String num, String mid) {
        // Every successful card response posts 100070 and 100074. Only a gameover of "1" skips the
        // success toast, posting 100079 and sliding the notice in instead.
        EventBus.getDefault().post(new CommonEvent(100070));
        // 若是游戏结束
        if (exemptResponse.data != null && "1".equals(exemptResponse.data.getGameover())) {
            EventBus.getDefault().post(new CommonEvent(100079));
            startNoticeAnimation();
        } else {
            ToastUtils.showToast("免答卡使用成功");
        }
        EventBus.getDefault().post(new CommonEvent(100074));
        // 刷新详情
        loadSaiShiDetail(mid, num, false);
    }

    private void submitAnswer(final String questionNum, String optionsId, final String mid, String
            type) {
        // Submits the chosen option on the IO scheduler. An error also reloads the detail, with
        // notifyActivity false.
        ApiClient.getInstance(1).submitAnswer(questionNum, optionsId, mid, type)
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                        handleAnswerResponse(response, questionNum, mid);
                    }

                    @Override
                    protected void _onError(String message) {
                        loadSaiShiDetail(mid, questionNum, false);
                    }
                });
    }


    protected void handleAnswerResponse(BaseRespose<ResponseEntity> answerResponse, String questionNum, String mid) {
        // A gameover of "1" posts 100079 and slides the notice in. Otherwise, including when data
        // is null, the server's msg is shown as a toast. In both cases 100074 is posted and the
        // detail is reloaded.
        if (answerResponse.data != null) {
            if ("1".equals(answerResponse.data.getGameover())) {// 若是游戏结束
                EventBus.getDefault().post(new CommonEvent(100079));

                startNoticeAnimation();
            } else {
                ToastUtils.showToast(mContext, answerResponse.msg);
            }
        } else {
            ToastUtils.showToast(mContext, answerResponse.msg);
        }
        EventBus.getDefault().post(new CommonEvent(100074));
        // 刷新详情
        loadSaiShiDetail(mid, questionNum, false);
    }

    private void activateDoubleReward() {
        // Activates doubling for saiShiId. The _onError override is empty, so an error here does
        // not reload the detail.
        ApiClient.getInstance(1).activateDouble(saiShiId)
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                        handleDoubleResponse(response);

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    protected void handleDoubleResponse(BaseRespose<ResponseEntity> doubleResponse) {
        // The server message is added on a new line only when data is present. The success toast,
        // event 100074 and the reload follow in all cases.
        ToastUtils.showToast("激活双倍奖金成功！" + (doubleResponse.data != null ? "\n" + doubleResponse.data.getMessage() : ""));
        EventBus.getDefault().post(new CommonEvent(100074));
        // 刷新详情
        loadSaiShiDetail(saiShiId, "", false);
    }

    private void startNoticeAnimation() {
        // Slides the bar from one bar-height above its slot down into place over 1000 ms, waits
        // 3000 ms after that ends, and then slides it back up over 1000 ms. For example, a 48 px
        // bar goes from -48 to 0 and back.
        if (tvNotice != null) {
            noticeShowAnimator = ObjectAnimator.ofFloat(tvNotice, "translationY", -tvNotice.getHeight(), 0);
            noticeShowAnimator.setDuration(1000);
            noticeShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            noticeShowAnimator.start();
            noticeShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // tvNotice is checked again because the unbinder nulls it, and the activity
                    // may be unbound before the animation ends.
                    if (tvNotice != null) {
                        tvNotice.postDelayed(() -> runHideAnimation(), 3000);
                    }
                }

                void runHideAnimation() {
                    if (tvNotice != null) {
                        // The height is read again at hide time, and the animator is stored in
                        // noticeHideAnimator so that onDestroy can cancel it.
                        noticeHideAnimator = ObjectAnimator.ofFloat(tvNotice, "translationY", 0, -tvNotice.getHeight());
                        noticeHideAnimator.setDuration(1000);
                        noticeHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        noticeHideAnimator.start();
                    }
                }
            });
        }
    }

    @Override
    public String getPageName() {
        // Returns the title or the fallback label set in initView; it is null before initView
        // runs.
        return pageName;
    }

    @Override
    public void refreshData() {
        // Runs the parent's refresh first, then reloads with notifyActivity true.
        super.refreshData();
        loadSaiShiDetail(saiShiId, "", true);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Event 100014 goes through refreshData, and 100071 reloads with notifyActivity false. Any
        // other event type is ignored.
        switch (event.getEventType()) {
            // 刷新赛事
            case 100014:
                refreshData();
                break;
            // 刷新详情界面
            case 100071:
                loadSaiShiDetail(saiShiId, "", false);
                break;
        }
    }

}
