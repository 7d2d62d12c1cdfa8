/*
 * Home tab fragment for the challenge game. It shows the cash balance, mbean count, daily sign-in
 * reward and a start or continue button, and sends taps to account, purchase, share, rule,
 * question and friend PK screens. loadMainData fetches getMainData into mainEntity, and
 * refreshViews draws all of those views from that one object. The sign-in, start-challenge and
 * friend-PK requests then reload mainEntity or post CommonEvents. initView registers with
 * EventBus, sets up the toolbar and start button and does the first load; onDestroyView cancels
 * the countdown and unregisters. While a challenge can be continued, a SaiShiCountDown runs and
 * reloads the data when it finishes.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.AppUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.SaiShiCountDown;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;
import com.norvavex.new_prophet.common.widget.dialog.HomeMorePopWindow;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.home.bean.HundredMainEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.hundredpa.activity.AnswerQuestionActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.CreateRoomActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.FriendPKActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.MorePlayRuleActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.MyQuestionActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PassRecordListActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PassRewardListActivity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 百万奇迹
 */

public class New100PaFragment extends ParentFragment implements RefreshDataListener, HomeMorePopWindow.MoreItemListener {
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.tv_prize_md)
    TextView tvPrizeMd;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_get_md)
    TextView tvGetMd;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_active)
    ImageView ivActive;

    /**
     * The dialogs and the popup below are created on first use and then reused for the life of the
     * fragment.
     */
    private BuyMdDialog buyMdDialog;
    private GoAnswerDialog goAnswerDialog;
    /**
     * Created only in the continue branch of refreshViews, where any previous instance is
     * cancelled first. onDestroyView cancels it and sets it to null.
     */
    private SaiShiCountDown countDownTimer;
    private ShareDialog shareDialog;

    /**
     * The latest getMainData result, or null until the first successful load, which is why the
     * handlers check it. refreshViews and receiveSignReward also write into it locally.
     */
    private HundredMainEntity mainEntity;

    private HomeMorePopWindow morePopWindow;

    @OnClick({R.id.tv_title, R.id.linear_md, R.id.tv_md_num, R.id.linear_balance, R.id.tv_sign, R.id.iv_pass_info,
            R.id.tv_friend_pk, R.id.tv_online_match, R.id.iv_fight_info, R.id.iv_left, R.id.iv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    // The dialog is built once, but its ShareEntity is rebuilt on every tap from
                    // the current session user and settings.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(getActivity());
                    }
                    UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setTitle("我的ID" + userInfoBean.getUid());
                    // The invite_friend_get_md format string receives three settings values in
                    // this order: invite_friend_mbean, day_battle_giveaway_limit_num,
                    // invite_time_line_limit.
                    shareEntity.setContent(String.format(getResources().getString(R.string.invite_friend_get_md),
                            userInfoBean.getSetting().getInvite_friend_mbean(), userInfoBean.getSetting().getDay_battle_giveaway_limit_num(), userInfoBean.getSetting().getInvite_time_line_limit()));
                    shareEntity.setShareTitle("来【预言家APP】和我一起答题赢现金吧");
                    shareEntity.setShareContent("天天赢钱，天天提现");
                    // For example, uid 42 and friend_invited 5 give the H5 base URL followed by
                    // hundred/newshare?id=42&cash=5.
                    shareEntity.setShareUrl(UserSession.getInstance().getH5BaseUrl() + "hundred/newshare?id=" + userInfoBean.getUid() + "&cash=" + userInfoBean.getSetting().getFriend_invited());
                    shareDialog.setData(shareEntity);
                    shareDialog.show();
                }
                break;
            case R.id.linear_md:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), MyMdDetailActivity.class));
                break;
            case R.id.tv_md_num:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), BuyMdActivity.class));
                break;
            case R.id.linear_balance:
                if (LoginUtils.checkLoginAndRedirect(getActivity()))
                    startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.tv_sign:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    // A value of "1" means the reward has already been taken today, so the request
                    // is skipped. A null mainEntity or any other value sends the sign-in request.
                    if (mainEntity != null && !TextUtils.isEmpty(mainEntity.getMbeanReceive()) && "1".equals(mainEntity.getMbeanReceive())) {
                        ToastUtils.showToast("今日已领取签到福利");
                    } else {
                        receiveSignReward();
                    }
                }
                break;
            case R.id.iv_pass_info:
                // Both rule buttons open the same screen, with 1 for the pass rules and 3 for the
                // fight rules.
                startActivity(MorePlayRuleActivity.getCallToTextHtml(getActivity(), 1));
                break;
            case R.id.tv_friend_pk:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    requestFriendPk();
                }
                break;
            case R.id.tv_online_match:
                ToastUtils.showToast("暂未开放\n请耐心等待...");
                break;
            case R.id.iv_fight_info:
                startActivity(MorePlayRuleActivity.getCallToTextHtml(getActivity(), 3));
                break;
            case R.id.iv_left:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    startActivity(new Intent(getActivity(), MyQuestionActivity.class));
                }
                break;
            case R.id.iv_right:
                if (morePopWindow == null) {
                    morePopWindow = new HomeMorePopWindow(getActivity());
                    morePopWindow.setMoreItemListener(this);
                }
                // The x offset moves the popup left by 118dp less the icon width. For example, if
                // dp2px returns 354 and the icon is 120px wide, xoff is -234, and the popup
                // appears 234px left of the icon's left edge and 30px above its bottom.
                morePopWindow.showAsDropDown(v, -ScreenUtils.dp2px(118.0F) + v.getWidth(), -30);
                break;
        }
    }

    @Override
    public void refreshData() {
        // This runs the parent's refresh first, then reloads with cancelable false. The same path
        // is used after the countdown ends and after a challenge starts.
        super.refreshData();
        loadMainData(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_100pa;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps the timer from ticking into destroyed views or reloading through
        // reload after the view is gone. Setting it to null lets refreshViews start fresh later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
        // This pairs with the register call in initView. Without it, later CommonEvents would
        // still call loadMainData on this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registration happens before the first load, so an event posted while data is loading
        // still triggers a reload.
        EventBus.getDefault().register(this);
        setRefreshDataListener(this);

        // The spacer view at the top of the toolbar takes the status bar's height, so the toolbar
        // content sits below it. This assumes the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getActivity());
        viewToolBar.setLayoutParams(params);
        // The shared toolbar layout is adapted for this page. The back text is hidden, the left
        // icon is shown, the title becomes the invite button, and the right text is replaced by
        // the more icon.
        llToolBar.setBackground(null);
        tvBack.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("邀请好友送魔豆");
        tvTitle.setBackgroundResource(R.drawable.bg_bwqj_invite);
        tvTitle.setTextSize(15);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_bwqj_more);

        //闯关
        tvStart.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (AppUtils.isXposedRunning(getActivity())) {
                    ToastUtils.showToastLong("检测到本地开启了疑似非法软件\n请关闭后再进入预言家");
                } else if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    if (mainEntity != null) {
                        // Double.parseDouble throws NumberFormatException on a non-numeric string.
                        // Empty strings fall back to 0.
                        double maxJoin = 0;
                        if (!TextUtils.isEmpty(mainEntity.getStageMax())) {
                            maxJoin = Double.parseDouble(mainEntity.getStageMax());
                        }
                        double joinNum = 0;
                        if (!TextUtils.isEmpty(mainEntity.getJoinNum())) {
                            joinNum = Double.parseDouble(mainEntity.getJoinNum());
                        }
                        // For example, stageMax "5" with joinNum "5" shows the limit toast with 5.
                        // If both are empty, 0 >= 0 also shows the toast.
                        if (joinNum >= maxJoin) {
                            ToastUtils.showToast("亲，每天最多闯关" + (int) maxJoin + "次哦~\n明天再来吧");
                        } else {
                            // A challenge that can be continued resumes directly in mode 1 with no
                            // confirmation dialog.
                            if (!TextUtils.isEmpty(mainEntity.getIfContinue()) && "1".equals(mainEntity.getIfContinue())) {
                                startActivity(AnswerQuestionActivity.goCallToAnswer(getActivity(), 1));
                            } else {
                                // In activity mode the dialog shows the activity mbean price
                                // instead of the normal stage price.
                                if ("1".equals(mainEntity.getIf_activity())) {
                                    showGoAnswerDialog(mainEntity.getActivity_mbean());
                                } else {
                                    showGoAnswerDialog(mainEntity.getStageMbean());
                                }
                            }
                        }
                    }
                }
            }
        });
        // The first load passes true for cancelable, unlike refreshData.
        loadMainData(true);
    }

    @Override
    public String getPageName() {
        return "百万奇迹";
    }

    /**
     * Draws every data-driven view from mainEntity. A null mainEntity skips the whole block, but
     * the tvGetMd text at the end is still set from the session.
     */
    private void refreshViews() {
        if (mainEntity != null) {
            if (!TextUtils.isEmpty(mainEntity.getCash())) {
                String cash = MoneyUtils.formatMoney(mainEntity.getCash(), "¤0.##");
                tvAccountBalance.setText(cash);
            } else {
                // An empty cash value shows ¥0 directly instead of passing through
                // MoneyUtils.formatMoney.
                tvAccountBalance.setText("¥0");
            }
            if (!TextUtils.isEmpty(mainEntity.getMbean())) {
                tvMdNum.setText(mainEntity.getMbean());
            } else {
                tvMdNum.setText("0");
            }
            String free = "0";
            if (!TextUtils.isEmpty(mainEntity.getFreeMbean())) {
                free = mainEntity.getFreeMbean();
            }
            // The free amount is highlighted inside the sentence. For example, free "20" colours
            // that "20" with color_7739f4.
            String receive = "每日签到领取 " + free + " 魔豆";
            tvPrizeMd.setText(StringUtils.highlightKeyword(receive, free, getResources().getColor(R.color
                    .color_7739f4)));
            if (!TextUtils.isEmpty(mainEntity.getMbeanReceive()) && "1".equals(mainEntity.getMbeanReceive())) {
                //已领取
                tvSign.setBackgroundResource(R.drawable.bg_bwqj_geted);
                tvSign.setText("已领取");
            } else {
                //领取
                tvSign.setBackgroundResource(R.drawable.bg_bwqj_get);
                tvSign.setText("领取");
            }
            // actText stays empty unless activity mode is on, and it is only read in the activity
            // branch further down.
            String actText = "";
            if ("1".equals(mainEntity.getIf_activity())) {
                //当前是活动模式
                actText = "( 活动期间 : " + mainEntity.getStageMbean() + " " + mainEntity.getActivity_mbean() + " 魔豆/次 )";
                ivActive.setVisibility(View.VISIBLE);
            } else {
                ivActive.setVisibility(View.GONE);
            }
            // This base size of 10 is what each later RelativeSizeSpan of 2f doubles, so the first
            // four characters show at size 20.
            tvStart.setTextSize(10);
            if (!TextUtils.isEmpty(mainEntity.getIfContinue()) && "1".equals(mainEntity.getIfContinue())) {
                tvTime.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.VISIBLE);
                // The server countdown is in seconds. For example, "90" gives a 90000 ms timer
                // that ticks every 1000 ms. An empty value gives a one-second timer, which reloads
                // almost at once.
                long millis = 1000;
                if (!TextUtils.isEmpty(mainEntity.getCountDown())) {
                    millis = Long.parseLong(mainEntity.getCountDown()) * 1000;
                }
                // The old timer is cancelled before it is replaced, so only one timer writes to
                // tvCountdown and only one calls reload on finish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new SaiShiCountDown(millis, 1000);
                countDownTimer.setTvCount(tvCountdown);
                countDownTimer.start();
                // On finish the timer calls reload, which refreshes the data; the new response
                // then decides whether another countdown starts.
                countDownTimer.setFinishListener(this::reload);


                StringBuilder description = new StringBuilder("继续闯关\n(第" + mainEntity.getStageNum() + "关)");
                // For stage 3 the text is "继续闯关\n(第3关)". "第3关" gets color_8a1000, and span 0..4
                // enlarges the four-character heading before the newline.
                SpannableStringBuilder descSpanAll = StringUtils.highlightKeyword(description.toString(), "第" +
                        mainEntity.getStageNum() + "关", getResources().getColor(R.color.color_8a1000));
                descSpanAll.setSpan(new RelativeSizeSpan(2f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvStart.setText(descSpanAll);
            } else {
                StringBuilder description = new StringBuilder("开始闯关");
                tvTime.setVisibility(View.INVISIBLE);
                tvCountdown.setVisibility(View.INVISIBLE);

                SpannableStringBuilder descSpanAll = null;
                // The remaining and per-day free counts come from the session settings and
                // overwrite the values in mainEntity. showGoAnswerDialog later reads these fields,
                // but they are only refreshed in this non-continue branch.
                if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getSetting() != null) {
                    mainEntity.setSurplusFreeNum(UserSession.getInstance().getUserInfo().getSetting().getSTAGE_USER_REMAIN_GAME_NUM());
                    mainEntity.setPerDayFreeNum(UserSession.getInstance().getUserInfo().getSetting().getSTAGE_FREE_GAME_NUM());
                }
                int surplusNum = StringUtils.toInt(mainEntity.getSurplusFreeNum());
                if (surplusNum > 0) {
                    description.append("\n");
                    description.append("剩余免费次数:");
                    description.append(surplusNum);
                    descSpanAll = new SpannableStringBuilder(description.toString());
                    // For example, "开始闯关\n剩余免费次数:3": characters 0 to 3 are the enlarged heading,
                    // index 4 is the newline, and from index 5 the rest takes color_f65108 and
                    // normal style.
                    descSpanAll.setSpan(new RelativeSizeSpan(2f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    descSpanAll.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f65108)), 5,
                            description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    descSpanAll.setSpan(new StyleSpan(Typeface.NORMAL), 5, descSpanAll.length(), Spannable
                            .SPAN_INCLUSIVE_INCLUSIVE);
                    tvStart.setText(descSpanAll);
                } else {
                    if ("1".equals(mainEntity.getIf_activity())) {
                        description.append("\n");
                        description.append(actText);
                        // Both the "活动期间 :" label and the "<activity_mbean> 魔豆/次" part are
                        // coloured #8a1000. The second call adds its span to the builder returned
                        // by the first.
                        descSpanAll = StringUtils.highlightKeyword(description.toString(), "活动期间 :", Color.parseColor("#8a1000"));
                        descSpanAll = StringUtils.highlightKeywordInBuilder(descSpanAll, mainEntity
                                .getActivity_mbean() + " 魔豆/次", Color.parseColor("#8a1000"));
                        descSpanAll.setSpan(new RelativeSizeSpan(2f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // The first occurrence of the stage price is struck through and greyed.
                        // For example, stage "10" and activity "5" give "( 活动期间 : 10 5 魔豆/次 )",
                        // where "10" is struck and "5 魔豆/次" is highlighted.
                        descSpanAll.setSpan(new StrikethroughSpan(), description.indexOf(mainEntity
                                .getStageMbean()), description.indexOf(mainEntity.getStageMbean()) + mainEntity
                                .getStageMbean().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        descSpanAll.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")), description
                                .indexOf(mainEntity.getStageMbean()), description.indexOf(mainEntity.getStageMbean()) + mainEntity
                                .getStageMbean().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvStart.setText(descSpanAll);
                    } else {
                        description.append("\n");
                        // Outside activity mode the line shows the plain stage price per play, for
                        // example "10魔豆/次", coloured from index 5 in the same way as the
                        // free-count text.
                        description.append(mainEntity.getStageMbean() + "魔豆/次");
                        descSpanAll = new SpannableStringBuilder(description.toString());
                        descSpanAll.setSpan(new RelativeSizeSpan(2f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        descSpanAll.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f65108)), 5,
                                description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        descSpanAll.setSpan(new StyleSpan(Typeface.NORMAL), 5, descSpanAll.length(), Spannable
                                .SPAN_INCLUSIVE_INCLUSIVE);
                        tvStart.setText(descSpanAll);
                    }

                }
            }
        }

        // This uses the session settings rather than mainEntity, so it runs even before the first
        // load succeeds.
        if (UserSession.getInstance().getUserInfo() != null) {
            UserInfoBean.Setting setting = UserSession.getInstance().getUserInfo().getSetting();
            if (setting != null) {
                tvGetMd.setText(String.format(getResources().getString(R.string.first_pk_get_md),
                        setting.getFirst_battle_giveaway_mbean()));
            }
        }
    }

    /**
     * 倒计时结束时刷新
     */
    void reload() {
        // Called by the countdown's finish listener.
        refreshData();
    }

    /**
     * 加载首页信息
     */
    private void loadMainData(boolean cancelable) {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because _onNext touches views. The cancelable flag is passed straight to
        // ResponseSubscriber.
        ApiClient.getInstance(1).getMainData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<HundredMainEntity>>(getContext(), cancelable) {

                    @Override
                    protected void _onNext(BaseRespose<HundredMainEntity> respose) {
                        mainEntity = respose.data;
                        refreshViews();
                    }

                    // This is empty, so after a failed load mainEntity and the views keep their
                    // previous values.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 签到领取
     */
    private void receiveSignReward() {
        // On success it reports the number of mbeans received, posts CommonEvent 100070, marks the
        // reward as taken locally and then reloads.
        ApiClient.getInstance(1).getSignReward().subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(getContext(), true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> respose) {
                        ToastUtils.showToast("领取成功！\n获得 " + respose.data.getNum() + "魔豆");
                        EventBus.getDefault().post(new CommonEvent(100070));
                        if (mainEntity != null) {
                            // The local flag makes a tap before the reload finishes show the
                            // already-taken toast instead of sending a second request.
                            mainEntity.setMbeanReceive("1");
                        }
                        tvSign.setBackgroundResource(R.drawable.bg_bwqj_geted);
                        tvSign.setText("已领取");
                        // The reload replaces the locally patched entity with server values,
                        // including the new mbean count.
                        loadMainData(false);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void updateToNewData() {
        // Same as the first load, with cancelable true.
        loadMainData(true);
    }

    /**
     * 事件订阅处理，收到下列事件时重新加载首页信息
     */
    @Subscribe
    public void onCommonEvent(CommonEvent commonEvent) {
        // Only these four event types reload the data; any other type is ignored.
        switch (commonEvent.getEventType()) {
            case 100001:
            case 100002:
            case 100014:
            case 100080:
                //重新加载首页信息
                loadMainData(true);
                break;
        }
    }


    @Override
    public void record() {
        // Record and reward list are callbacks from HomeMorePopWindow items. Only the record list
        // requires login.
        if (LoginUtils.checkLoginAndRedirect(getActivity())) {
            startActivity(new Intent(getActivity(), PassRecordListActivity.class));
        }
    }

    @Override
    public void rewardList() {
        startActivity(new Intent(getActivity(), PassRewardListActivity.class));
    }


    /**
     * The mbean argument is the price shown when no free plays remain. Both callers pass the
     * activity or stage price.
     */
    private void showGoAnswerDialog(String mbean) {
        if (goAnswerDialog == null) {
            goAnswerDialog = new GoAnswerDialog(getActivity());
        }
        if (StringUtils.toDouble(mainEntity.getSurplusFreeNum()) > 0) {
            // The "1" passed into pa100_play_use_time is the number of free plays this attempt
            // uses.
            String mDesc = String.format(getResources().getString(R.string.pa100_play_use_time), "1");
            goAnswerDialog.setData("前往答题", "(每天赠送" + mainEntity.getPerDayFreeNum() + "次闯关机会)", mDesc);
        } else {
            //消耗魔豆答题
            String md = mbean + "魔豆";
            // For example, mbean "10" gives "10魔豆", which is inserted into pa100_play_use_md and
            // coloured red_db2a2a.
            SpannableStringBuilder spannableString = StringUtils.highlightKeyword(String.format(getResources().getString
                    (R.string.pa100_play_use_md), md), md, getContext().getResources().getColor(R.color.red_db2a2a));
            goAnswerDialog.setData("前往答题", "", spannableString);
        }
        // The listener is set again on each call, so confirming the dialog always runs
        // startChallenge.
        goAnswerDialog.setAnswerListener(this::startChallenge);
        goAnswerDialog.show();
    }

    /**
     * 开始闯关
     */
    void startChallenge() {
        requestStartChallenge();
    }

    /**
     * 请求开始闯关
     */
    private void requestStartChallenge() {
        // The request uses the same io-then-main-thread pipeline as the other requests, with
        // getActivity as the context and cancelable true.
        ApiClient.getInstance(1).getStartChallenge().subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(getActivity(), true) {
            @Override
            protected void _onNext(BaseRespose<ResponseEntity> respose) {
                // With data, isManage is cleared, the data reloads, an event is posted and the
                // server message is shown with <br> turned into newlines. The answer screen opens
                // 2000 ms later, and isManage is set back to true only after that, so it stays
                // false during the delay.
                if (respose.data != null) {
                    ((NewMainActivity) getActivity()).isManage = false;
                    refreshData();
                    EventBus.getDefault().post(new CommonEvent(100070));
                    ToastUtils.showToast(respose.data.getMessage().replace("<br>", "\n"));
                    tvStart.postDelayed(this::startAnswer, 2000);
                } else {
                    // Without data, the answer screen opens at once in mode 0, and isManage and
                    // the reload are left alone.
                    startActivity(AnswerQuestionActivity.goCallToAnswer(getContext(), 0));
                }
            }

            void startAnswer() {
                // This posted action can run after the fragment has been detached, so it stops
                // when there is no activity.
                if (getActivity() == null) {
                    return;
                }
                startActivity(AnswerQuestionActivity.goCallToAnswer(getContext(), 0));
                ((NewMainActivity) getActivity()).isManage = true;
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onError(String errorCode, String message) {
                // The parent handling runs first. A not-enough-mbean error code then adds the
                // purchase dialog.
                super._onError(errorCode, message);
                if (ServerUrls.ERROR_CODE_MD_NOT_ENOUGH.equals(errorCode)) {
                    if (buyMdDialog == null)
                        buyMdDialog = new BuyMdDialog(getActivity());
                    // The listener is attached after show and replaced each time. buy opens
                    // BuyMdActivity, and exit does nothing.
                    buyMdDialog.show();
                    buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                        @Override
                        public void exit() {

                        }

                        @Override
                        public void buy() {
                            startActivity(new Intent(getActivity(), BuyMdActivity.class));
                        }
                    });
                }
            }
        });
    }


    /**
     * 好友PK
     */
    private void requestFriendPk() {
        ApiClient.getInstance(1).getFriendPk().subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(getActivity(), true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> respose) {
                        if (respose.data != null) {
                            // Type "3" opens FriendPKActivity in mode 1. Any other type with data
                            // opens room creation, and null data does nothing.
                            if ("3".equals(respose.data.getType())) {
                                startActivity(FriendPKActivity.getCallToPK(getActivity(), 1));
                            } else {
                                //创建房间
                                startActivity(new Intent(getActivity(), CreateRoomActivity.class));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
}

}
