/*
 * Shows one prediction question with up to three answer options, a free-answer card button and a
 * paged comment list, and sends the user's bet, card use and comments to a QuestionPresenter.
 * initView registers for EventBus and asks the presenter for the question and comment page 1.
 * Results come back through the QuestionView callbacks: returnDetailData rebuilds the status tag,
 * the card button with its disabledReason and each option through bindOption, while
 * returnCommentsData appends comment pages and advances commentPage. The click handlers read the
 * stored question, so the options and the card act only after the first detail response. After a
 * bet or card result the screen posts CommonEvent codes, reloads or redraws the question, and may
 * slide a notice in and out, while onDestroy unregisters and cancels the animators.
 */
package com.norvavex.new_prophet.function.competition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.DateFormatter;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.LoadmoreView;
import com.norvavex.new_prophet.common.widget.ShareUtil;
import com.norvavex.new_prophet.common.widget.dialog.CustomDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.adapter.CommentsAdapter;
import com.norvavex.new_prophet.function.home.api.QuestionRepository;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.contract.QuestionContract.QuestionView;
import com.norvavex.new_prophet.function.home.presenter.QuestionPresenter;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuYanDetailActivity extends BaseActivity<QuestionPresenter, QuestionRepository> implements RefreshDataListener, QuestionView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_option1)
    RelativeLayout rlOption1;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.iv_result_tag)
    ImageView ivResultTag;
    @BindView(R.id.rl_option2)
    RelativeLayout rlOption2;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.iv_result_tag2)
    ImageView ivResultTag2;
    @BindView(R.id.rl_option3)
    RelativeLayout rlOption3;
    @BindView(R.id.tv_option3)
    TextView tvOption3;
    @BindView(R.id.iv_result_tag3)
    ImageView ivResultTag3;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_comment_bg)
    ImageView ivCommentBg;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Next comment page to request. returnCommentsData sets it to the page just received plus one,
     * so after page 2 it is 3, and the load-more listener sends that value.
     */
    private int commentPage = 1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.linear_xzk)
    LinearLayout linearXzk;
    @BindView(R.id.tv_xzk)
    TextView tvXzk;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_xzk_img)
    ImageView ivXzkImg;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * An empty value lets the card button open the confirm dialog; any other text is toasted
     * instead. returnDetailData sets it, and it starts empty, so a tap before the first response
     * still opens the dialog.
     */
    private String disabledReason = "";

    /**
     * Confirm dialog opened by onOptionSelected. Both of its buttons dismiss it and set this back
     * to null.
     */
    private AlertDialog betDialog;
    private NoticeDialog noticeDialog;
    /**
     * Rebuilt with a single entry on every card-button tap before it is handed to the dialog.
     */
    private List<DialogNoticeEntity> noticeList;
    private CommentsAdapter commentAdapter;
    /**
     * positon and eventType are static, so every instance shares them and each startAction call
     * overwrites them.
     */
    public static int positon;
    private static String eventType;
    private static final String EXTRA_GAME_ID = "gameId";
    private static final String EXTRA_EVENT_ID = "eventId";
    // This instance's own ids, read from its Intent in onCreate.
    private String gameId;
    private String eventId;
    /**
     * Last detail response. It is null until the first returnDetailData, which is why the click
     * handlers check it before reading options or the card count.
     */
    private QuestionEntity question;

    /**
     * Replaced by a new popup on each comment tap. onBackPressed checks it so back closes an open
     * popup before leaving the screen.
     */
    private CommentPopwindow commentPopup;

    // The ids are handed over through the Intent, the other detail parameters through static fields
    public static void startAction(Context context, String gameType, String eventid, String type, int position) {
        // gameType is stored as this screen's gameId, which the bet and card calls send. eventid
        // keys every question and comment load.
        positon = position;
        eventType = type;
        // The ids go on the Intent so each screen instance keeps its own.
        Intent intent = new Intent(context, YuYanDetailActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameType);
        intent.putExtra(EXTRA_EVENT_ID, eventid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so eventId and gameId are already set for anything the base
        // class runs during its own onCreate.
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyan_detail;
    }

    @Override
    public void initPresenter() {
        // Makes this activity the presenter's QuestionView, so every load result arrives through
        // the return callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        // Paired with the unregister in onDestroy. While registered, onEvent receives every
        // CommonEvent posted, including this screen's own posts.
        EventBus.getDefault().register(this);
        tvTitle.setText("题目详情");
        tvRight.setVisibility(View.GONE);
        // Posted so it runs after layout, when getHeight is known. Moving the notice up by its own
        // height puts it out of view until playNoticeAnimation slides it down.
        tvNotice.post(() -> hideNoticeBanner());
        // The adapter starts with no rows; returnCommentsData fills it page by page.
        commentAdapter = new CommentsAdapter(R.layout.item_comment_layout, null);
        commentAdapter.setLoadMoreView(new LoadmoreView());
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
        // Load-more sends commentPage, which depends on returnCommentsData having moved it on. The
        // first request below asks for page 1 directly.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadComments(eventId, commentPage);
            }
        }, rvComment);
        // The question and comment requests are separate calls, and nothing here depends on which
        // answer arrives first.
        mPresenter.loadQuestion(eventId);
        mPresenter.loadComments(eventId, 1);
    }

    /**
     * One handler serves the eight views wired in the binder and branches on the view id.
     */
    @OnClick({R.id.tv_back, R.id.banner_layout, R.id.tv_detail, R.id.tv_option1, R.id.tv_option2, R.id.tv_option3,
            R.id.iv_comment, R.id.linear_xzk})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.banner_layout:
                // A tap on the banner area only hides the soft keyboard.
                KeyboardUtil.hideSoftInput(view);
                break;
            case R.id.tv_detail:
                // Opens the web page only when a question has loaded and carries a non-empty link,
                // passing the link title along.
                if (question != null && !TextUtils.isEmpty(question.getLink())) {
                    GeneralWebViewActivity.startAction(this, question.getLink(), question.getLinkTitle(), "");
                }
                break;
            // Each option button maps to the option at the same index, and the other two buttons
            // are passed so they can be drawn as unselected. A button whose index is past the end
            // of the option list does nothing.
            case R.id.tv_option1:
                if (question != null && question.getOptions() != null && question.getOptions().size() >= 1) {
                    onOptionSelected(question.getOptions().get(0), tvOption1, tvOption2, tvOption3);
                }
                break;
            case R.id.tv_option2:
                if (question != null && question.getOptions() != null && question.getOptions().size() >= 2) {
                    onOptionSelected(question.getOptions().get(1), tvOption2, tvOption1, tvOption3);
                }
                break;
            case R.id.tv_option3:
                if (question != null && question.getOptions() != null && question.getOptions().size() >= 3) {
                    onOptionSelected(question.getOptions().get(2), tvOption3, tvOption1, tvOption2);
                }
                break;
            case R.id.iv_comment:
                // The comment popup opens only when checkLoginAndRedirect returns true.
                if (LoginUtils.checkLoginAndRedirect(this)) {
                    showCommentPopup();
                }
                break;
            case R.id.linear_xzk:
                if (LoginUtils.checkLoginAndRedirect(mContext)) {
                    // disabledReason comes from the last returnDetailData. An empty value means
                    // the card can be offered; otherwise that reason is toasted.
                    if (TextUtils.isEmpty(disabledReason)) {
                        // The dialog object is created once and reused; only its content is
                        // rebuilt on each tap.
                        if (noticeDialog == null) {
                            noticeDialog = new NoticeDialog(this);
                        }
                        noticeList = new ArrayList<>();
                        // The message shows the remaining card count from the question, or 0 when
                        // no question has loaded yet.
                        DialogNoticeEntity noticeEntity = new DialogNoticeEntity("", "确定使用1张免答卡？(剩余" + (question != null ? question.getUser_card() : "0") + " 张)\n免答卡可免答本题，自动正确");
                        noticeEntity.setFrom(4);
                        noticeList.add(noticeEntity);
                        noticeDialog.setData(R.mipmap.img_notice_xzk, "使用免答卡", "", noticeList, "确定", new NoticeDialog.DialogListener() {
                            @Override
                            public void ok() {
                                noticeDialog.dismiss();
                                if (question != null) {
                                    // Sends the question number, gameId and "1". The answer
                                    // returns in returnUseCard. Before a question has loaded, ok
                                    // only closes the dialog.
                                    mPresenter.useCard(question.getNum(), gameId, "1");
                                }
                            }

                            @Override
                            public void close() {
                            }
                        });
                        noticeDialog.show();
                    } else {
                        ToastUtils.showToast(disabledReason);
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Rebuilds the whole detail area from one response. It also runs locally after a successful
     * card use. A null bean leaves the screen unchanged. The steps run in this order: status tag,
     * banner, texts, card button, choice label, then the three options.
     */
    @Override
    public void returnDetailData(QuestionEntity bean) {
        if (bean != null) {
            this.question = bean;
            // Only status "1" shows a deadline. A status other than "1" to "4" leaves the tag text
            // and background as they were.
            switch (bean.getStatus()) {
                case "1":
                    tvStatus.setBackgroundResource(R.mipmap.img_detail_tag_blue);
                    // eTime is read as seconds and multiplied to milliseconds, so "1600" becomes
                    // 1600000 before it is formatted as MM/dd HH:mm.
                    endTime = Long.parseLong(bean.geteTime()) * 1000;
                    tvStatus.setText(DateFormatter.formatDate(endTime, "MM/dd HH:mm") + " 截止");
                    break;
                case "2":
                    tvStatus.setText("已截止");
                    tvStatus.setBackgroundResource(R.mipmap.img_detail_tag_yel);
                    break;
                case "3":
                    tvStatus.setText("题目异常");
                    tvStatus.setBackgroundResource(R.mipmap.img_detail_tag_gray);
                    break;
                case "4":
                    tvStatus.setText("已揭晓");
                    tvStatus.setBackgroundResource(R.mipmap.img_detail_tag_red);
                    break;
            }
            // The banner loads only for the first response. Later refreshes keep that first image
            // even if the URL changes.
            if (!bannerLoaded) {
                PicassoUtil.getSingleton().with(mContext, bean.getImage(), ivBanner);
                ivBanner.setTag(bean.getImage());
                bannerLoaded = true;
            }

            tvEventTitle.setText(bean.getTitle());
            tvIntro.setText(bean.getIntro());

            SpannableBuilder builder = new SpannableBuilder("答对平分" + bean.getMpoint() + "点魔力");

            builder.applySpanToMatches(bean.getMpoint() + "点魔力", () -> new ForegroundColorSpan(Color.parseColor("#d41818")));
            builder.applySpanToMatches(bean.getMpoint() + "点魔力", () -> new UnderlineSpan());

            // The detail link row is hidden whenever the response has no link. That matches the
            // tv_detail click, which also does nothing without a link.
            if (TextUtils.isEmpty(bean.getLink())) {
                tvDetail.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(bean.getLinkTitle());
            }
            // card stays 999 unless the user is logged in and the count is non-empty. Only a real
            // count below 1, such as "0", makes the 1 > card tests below true.
            double card = 999;
            if (LoginUtils.isLoggedIn() && !TextUtils.isEmpty(bean.getUser_card())) {
                card = Double.parseDouble(bean.getUser_card());
            }
            // Branch order sets priority. In this branch: card used on this question (green
            // button), status 3, status 4, status 2, already answered, too few cards, and
            // otherwise the one-card-per-match reason. Only the outer else can end with an empty
            // disabledReason and the red button.
            if ("1".equals(bean.getIsMatchUseCard())) {
                //是否使用免答卡 1已使用
                if ("1".equals(bean.getIsUseCard())) {
                    disabledReason = "当前题目已经使用免答卡";
                    // Bounds are set because setCompoundDrawables draws with the drawable's own
                    // bounds, here 11 by 15 dp.
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_saishi_yuyanka);
                    drawable.setBounds(0, 0, ScreenUtils.dp2px(11), ScreenUtils.dp2px(15));
                    tvXzk.setCompoundDrawables(drawable, null, null, null);
                    tvXzk.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_green);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.color_24cc87));
                    tvXzk.setText("已使用免答卡");
                } else if ("3".equals(bean.getStatus())) {
                    disabledReason = "题目异常，无需作答";
                    // Clearing the drawable and padding removes the green used-card look that an
                    // earlier response may have applied to the same views.
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("4".equals(bean.getStatus())) {
                    disabledReason = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("2".equals(bean.getStatus())) {
                    disabledReason = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("1".equals(bean.getIsOrder())) {
                    disabledReason = "本题已作答";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if (1 > card) {
                    disabledReason = "免答卡数量不足";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else {
                    disabledReason = "每场赛事仅限使用1张免答卡";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                }
            } else {
                if ("3".equals(bean.getStatus())) {
                    disabledReason = "题目异常，无需作答";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("4".equals(bean.getStatus())) {
                    disabledReason = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("2".equals(bean.getStatus())) {
                    disabledReason = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("1".equals(bean.getIsOrder())) {
                    disabledReason = "本题已作答";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if (1 > card) {
                    disabledReason = "免答卡数量不足";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else {
                    disabledReason = "";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_red);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                }
            }


            // The choice label has its own order: card used, then status 3, then type "1" hides
            // the label. Otherwise the second dash-separated part of type is the chosen option id,
            // for example "2-15" gives 15, which is looked up with findOptionById.
            if ("1".equals(bean.getIsUseCard())) {
                tvSelect.setText("免答卡免答");
                ivXzkImg.setVisibility(View.VISIBLE);
                tvSelect.setVisibility(View.VISIBLE);
            } else if ("3".equals(bean.getStatus())) {
                ivXzkImg.setVisibility(View.GONE);
                tvSelect.setText("题目异常");
                tvSelect.setVisibility(View.VISIBLE);
            } else if ("1".equals(bean.getType())) {
                tvSelect.setVisibility(View.GONE);
                ivXzkImg.setVisibility(View.GONE);
            } else {
                tvSelect.setVisibility(View.VISIBLE);
                ivXzkImg.setVisibility(View.GONE);
                String selection = bean.getType();
                if (selection.contains("-")) {
                    String[] arrays = selection.split("-");
                    if (arrays.length > 1) {
                        String id = arrays[1];
                        QuestionEntity.OptionsBean option = findOptionById(id);
                        tvSelect.setText("我的选择：" + option.getName());
                    } else {
                        tvSelect.setText("我的选择");
                    }
                } else {
                    tvSelect.setText("我的选择");
                }
            }
            // Each of the three rows is shown only when the option list reaches its index, so a
            // two-option question hides row three. Options beyond the third are not shown.
            if (bean.getOptions().size() > 0) {
                rlOption1.setVisibility(View.VISIBLE);
                bindOption(bean.getOptions().get(0), tvOption1, ivResultTag);
            } else {
                rlOption1.setVisibility(View.GONE);
            }
            if (bean.getOptions().size() > 1) {
                rlOption2.setVisibility(View.VISIBLE);
                bindOption(bean.getOptions().get(1), tvOption2, ivResultTag2);
            } else {
                rlOption2.setVisibility(View.GONE);
            }
            if (bean.getOptions().size() > 2) {
                rlOption3.setVisibility(View.VISIBLE);
                bindOption(bean.getOptions().get(2), tvOption3, ivResultTag3);
            } else {
                rlOption3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only for a logged-in user. It paints the tapped button blue and the other two grey,
     * then asks for confirmation. Both dialog buttons return all three buttons to the grey
     * outline, and only confirm sends the bet.
     */
    private void onOptionSelected(final QuestionEntity.OptionsBean selectedOption, TextView optionView, TextView otherOption1, TextView otherOption2) {
        if (LoginUtils.checkLoginAndRedirect(this)) {
            optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
            optionView.setTextColor(getResources().getColor(R.color.white_ffffff));
            otherOption1.setBackgroundResource(R.drawable.button_stroke_gray_bg);
            otherOption1.setTextColor(getResources().getColor(R.color.black_333333));
            otherOption2.setBackgroundResource(R.drawable.button_stroke_gray_bg);
            otherOption2.setTextColor(getResources().getColor(R.color.black_333333));
            betDialog = CustomDialog.showBetDialog(this, "请确认你的选择", selectedOption.getName(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重置选项状态
                            resetOptionViews(tvOption1, tvOption2, tvOption3);
                            // Sends the question number, the chosen option id and gameId.
                            // returnBetResult handles the answer and reloads the question, and
                            // bindOption then repaints the options.
                            mPresenter.placeBet(question.getNum(), selectedOption.getId(), gameId, "1");
                            if (betDialog != null) {
                                betDialog.dismiss();
                                betDialog = null;
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重置选项状态
                            resetOptionViews(tvOption1, tvOption2, tvOption3);
                            if (betDialog != null) {
                                betDialog.dismiss();
                                betDialog = null;
                            }
                        }
                    });
        }
    }

    /**
     * Draws one option from the stored question, so question must already be set. The result tag
     * shows when the question's optId equals this option's id. The branch order is: card used,
     * then status 3, 2, 4, then any other status. Inside a branch, isOrder "1" means answered, and
     * the answered option is the one whose id equals the second dash part of type.
     */
    private void bindOption(QuestionEntity.OptionsBean bean, TextView tvOption, ImageView iamgeView) {
        if (TextUtils.equals(question.getOptId(), bean.getId())) {
            iamgeView.setVisibility(View.VISIBLE);
        } else {
            iamgeView.setVisibility(View.INVISIBLE);
        }
        // Once the card is used, every option is disabled and grey whatever the status.
        if ("1".equals(question.getIsUseCard())) {
            //不能点击
            tvOption.setEnabled(false);
            tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
            tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
            tvOption.setText(bean.getName());
        } else if ("3".equals(question.getStatus())) {
            // For status 3 the user's own pick is blue with the 已选: prefix and the others are
            // grey. No fill counts are shown in this branch.
            if ("1".equals(question.getIsOrder())) {
                /**
                 * 判断哪一个选项选择过
                 */
                String selection = question.getType();
                String[] arrays = selection.split("-");
                if (arrays.length > 1 && bean.getId().equals(arrays[1])) {
                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvOption.setText("已选:" + bean.getName());

                } else {
                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    tvOption.setText(bean.getName());

                }
            } else {
                //不能点击
                tvOption.setEnabled(false);
                tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                tvOption.setText(bean.getName());
            }
        } else if ("2".equals(question.getStatus())) {
            // Statuses 2 and 4 append the fill count on a second line. Option A with fill 12 shows
            // A, a line break, then (12人预言), and the bracketed part is drawn at 12sp.
            if ("1".equals(question.getIsOrder())) {
                /**
                 * 判断哪一个选项选择过
                 */
                String selection = question.getType();
                String[] arrays = selection.split("-");
                if (arrays.length > 1 && bean.getId().equals(arrays[1])) {
                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    if (TextUtils.isEmpty(bean.getFill())) {
                        tvOption.setText("已选:" + bean.getName());
                    } else {
                        SpannableBuilder builder2 = new SpannableBuilder("已选:" + bean.getName() + "\n(" + bean.getFill() + "人预言)");
                        builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                        tvOption.setText(builder2);
                    }

                } else {
                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    tvOption.setText(bean.getName());
                    if (TextUtils.isEmpty(bean.getFill())) {
                        tvOption.setText(bean.getName());
                    } else {
                        SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                        builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                        tvOption.setText(builder2);
                    }

                }
            } else {
                //不能点击
                tvOption.setEnabled(false);
                tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                tvOption.setText(bean.getName());
                if (TextUtils.isEmpty(bean.getFill())) {
                    tvOption.setText(bean.getName());
                } else {
                    SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                    builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                    tvOption.setText(builder2);
                }
            }
        } else if ("4".equals(question.getStatus())) {
            if ("1".equals(question.getIsOrder())) {
                /**
                 * 判断哪一个选项选择过
                 */
                String selection = question.getType();
                String[] arrays = selection.split("-");
                if (arrays.length > 1 && bean.getId().equals(arrays[1])) {
                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    if (TextUtils.isEmpty(bean.getFill())) {
                        tvOption.setText("已选:" + bean.getName());
                    } else {
                        SpannableBuilder builder2 = new SpannableBuilder("已选:" + bean.getName() + "\n(" + bean.getFill() + "人预言)");
                        builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                        tvOption.setText(builder2);
                    }

                } else {

                    tvOption.setEnabled(false);
                    tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    tvOption.setText(bean.getName());
                    if (TextUtils.isEmpty(bean.getFill())) {
                        tvOption.setText(bean.getName());
                    } else {
                        SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                        builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                        tvOption.setText(builder2);
                    }

                }
            } else {
                //不能点击
                tvOption.setEnabled(false);
                tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                tvOption.setText(bean.getName());
                if (TextUtils.isEmpty(bean.getFill())) {
                    tvOption.setText(bean.getName());
                } else {
                    SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                    builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                    tvOption.setText(builder2);
                }
            }
        } else {
            // Covers status 1 and any status outside 2 to 4. An answered question still locks
            // every option and shows the user's pick in blue.
            if ("1".equals(question.getIsOrder())) {
                /**
                 * 判断哪一个选项选择过
                 */
                String selection = question.getType();
                String[] arrays = selection.split("-");
                //判断该题是否开奖(根据数据"status":"题目状态 1进行中 2赛事结束 3题目异常 4已开奖",)
                switch (question.getStatus()) {
                    case "1":
                        if (arrays.length > 1 && bean.getId().equals(arrays[1])) {
                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                            tvOption.setText("已选:" + bean.getName());
                        } else {
                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                            tvOption.setText(bean.getName());
                        }
                        break;
                    case "3":
                        if (arrays.length > 1 && bean.getId().equals(arrays[1])) {

                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                            tvOption.setText("已选:" + bean.getName());
                        } else {

                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                            tvOption.setText(bean.getName());

                        }
                        break;
                    case "4":
                        if (arrays.length > 1 && bean.getId().equals(arrays[1])) {

                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.button_solid_blue_bg);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                            if (TextUtils.isEmpty(bean.getFill())) {
                                tvOption.setText("已选:" + bean.getName());
                            } else {
                                SpannableBuilder builder2 = new SpannableBuilder("已选:" + bean.getName() + "\n(" + bean.getFill() + "人预言)");
                                builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                                tvOption.setText(builder2);
                            }
                        } else {
                            tvOption.setEnabled(false);
                            tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                            tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                            tvOption.setText(bean.getName());
                            if (TextUtils.isEmpty(bean.getFill())) {
                                tvOption.setText(bean.getName());
                            } else {
                                SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                                builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                                tvOption.setText(builder2);
                            }
                        }
                        break;
                    default:
                        tvOption.setEnabled(false);
                        tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        tvOption.setText(bean.getName());

                        break;
                }

            } else {
                //判断该题是否开奖(根据数据"status":"题目状态 1进行中 2赛事结束 3题目异常 4已开奖",)
                switch (question.getStatus()) {
                    // The only case that enables an option: an open question the user has not
                    // answered. setEnabled(true) undoes a disabled state left by an earlier
                    // response.
                    case "1":
                        tvOption.setEnabled(true);
                        tvOption.setBackgroundResource(R.drawable.bg_yy_detail_black);
                        tvOption.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                        tvOption.setText(bean.getName());
                        break;
                    case "3":
                        //不能点击
                        tvOption.setEnabled(false);
                        tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        tvOption.setText(bean.getName());
                        break;
                    case "4":
                        //不能点击
                        tvOption.setEnabled(false);
                        tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        if (TextUtils.isEmpty(bean.getFill())) {
                            tvOption.setText(bean.getName());
                        } else {
                            SpannableBuilder builder2 = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                            builder2.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                            tvOption.setText(builder2);
                        }
                        break;
                    default:
                        tvOption.setEnabled(false);
                        tvOption.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        tvOption.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        tvOption.setText(bean.getName());
                        break;
                }

            }
        }
    }

    /**
     * Page 1 clears the list before appending, so a refresh replaces rows instead of repeating
     * them. Load-more stops once currentPage equals pageCount; otherwise it is re-enabled. A null
     * response shows the error layout, and tapping it reloads page 1.
     */
    @Override
    public void returnCommentsData(CommentsBean commentEntity) {
        if (commentEntity != null) {
            int currentPage = commentEntity.getPagination().getCurrentPage();
            commentPage = currentPage + 1;
            if (currentPage == 1) {
                commentAdapter.getData().clear();
            }
            commentAdapter.addData(commentEntity.getList());
            commentAdapter.loadMoreEnd();
            if (currentPage == commentEntity.getPagination().getPageCount()) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
                commentAdapter.setEnableLoadMore(true);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            setEmptyLayout(commentAdapter, R.layout.view_error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadComments(eventId, 1);
                }
            });
        }
        // The empty-comment image shows whenever the adapter has no rows after this callback,
        // including after an error.
        ivCommentBg.setVisibility(commentAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * On success, gameover "1" plays the notice slide and any other value toasts the server
     * message. Three CommonEvent codes are posted and the question reloads. On failure the message
     * is toasted, the question reloads and only 100071 is posted.
     */
    @Override
    public void returnBetResult(boolean isSuccess, String msg, ResponseEntity data) {
        if (isSuccess) {
            if ("1".equals(data.getGameover())) {
                EventBus.getDefault().post(new CommonEvent(100079));
                playNoticeAnimation();
            } else {
                ToastUtils.showToast(mContext, msg);
            }
            EventBus.getDefault().post(new CommonEvent(100070));
            EventBus.getDefault().post(new CommonEvent(100071));
            EventBus.getDefault().post(new CommonEvent(100074));
            mPresenter.loadQuestion(eventId);
        } else {
            ToastUtils.showToast(mContext, msg);
            mPresenter.loadQuestion(eventId);
            EventBus.getDefault().post(new CommonEvent(100071));
        }
    }

    /**
     * After a successful comment the list is cleared at once and page 1 is requested, so it stays
     * empty until returnCommentsData fills it.
     */
    @Override
    public void returnsubmitCommentResult(boolean isSubmitSuccess) {
        if (isSubmitSuccess) {
            mPresenter.loadComments(eventId, 1);
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            KeyboardUtil.hideSoftInput(tvTitle);
        }
    }

    /**
     * Moves the notice up by its own height; the result depends on the height measured at call
     * time.
     */
    void hideNoticeBanner() {
        tvNotice.setTranslationY(-tvNotice.getHeight());
    }

    @Override
    public String getPageName() {
        return "题目详情";
    }

    /**
     * Reloads the question and comment page 1. updateToNewData and event 100014 both come here as
     * well.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        mPresenter.loadQuestion(eventId);
        mPresenter.loadComments(eventId, 1);
    }

    private rx.Subscription subscription;
    /**
     * Kept so onDestroy can cancel the latest slide-in and slide-out; each playNoticeAnimation
     * call replaces them.
     */
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    /**
     * Deadline in milliseconds taken from the last status "1" response.
     */
    private long endTime;
    /**
     * Set after the first banner load so later responses skip loading the image.
     */
    private boolean bannerLoaded = false;

    /**
     * Unregisters before super, matching the register in initView. Cancelling the animators stops
     * them from changing the notice's translation after the screen closes.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * With the comment popup open, back closes the popup and the keyboard instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            KeyboardUtil.hideSoftInput(tvTitle);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the share address from the H5 base, the question number and the user id, for example
     * base/event/share?num=7&uid=3. It then opens the share dialog with the day's times value and
     * the question title.
     */
    @Override
    public void returnUserCrystalOnDay(HashMap<String, String> userCrystalOnDay) {
        if (userCrystalOnDay != null) {
            String url = UserSession.getInstance().getH5BaseUrl() + "/event/share?num=" + question.getNum() + "&uid=" + UserSession.getInstance().getUserInfo().getUid();
            ShareUtil.showNewShareAppDialog(YuYanDetailActivity.this, userCrystalOnDay.get("times"), question.getTitle(), "急！这个题太难了，快来帮我推荐个答案吧！！", url);
        }
    }

    /**
     * On success the card is marked used for both the question and the match in memory, and
     * returnDetailData runs again without a reload. The button turns green and the options lock at
     * once, while the posted events notify any subscribed screens. On failure the question reloads
     * from the server.
     */
    @Override
    public void returnUseCard(boolean isSuccess, String msg, ResponseEntity data) {
        if (isSuccess) {
            EventBus.getDefault().post(new CommonEvent(100070));
            EventBus.getDefault().post(new CommonEvent(100071));
            EventBus.getDefault().post(new CommonEvent(100074));
            if ("1".equals(data.getGameover())) {
                EventBus.getDefault().post(new CommonEvent(100079));
                playNoticeAnimation();
            } else {
                ToastUtils.showToast("免答卡使用成功");
            }
            question.setIsUseCard("1");
            question.setIsMatchUseCard("1");
            returnDetailData(question);
        } else {
            ToastUtils.showToast(msg);
            mPresenter.loadQuestion(eventId);
            EventBus.getDefault().post(new CommonEvent(100071));
        }
    }

    /**
     * Linear search by id. It returns null when there is no question, no options or no match, and
     * calls equals on id, so id must not be null.
     */
    private QuestionEntity.OptionsBean findOptionById(String id) {
        if (question != null && question.getOptions() != null && question.getOptions().size() > 0) {
            for (int i = 0; i < question.getOptions().size(); i++) {
                if (id.equals(question.getOptions().get(i).getId())) {
                    return question.getOptions().get(i);
                }
            }
        }
        return null;
    }

    /**
     * All three buttons get the same grey outline and dark text, so the argument order makes no
     * difference.
     */
    private void resetOptionViews(TextView option1, TextView option2, TextView option3) {
        option2.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        option3.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        option1.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        option3.setTextColor(getResources().getColor(R.color.black_333333));
        option1.setTextColor(getResources().getColor(R.color.black_333333));
        option2.setTextColor(getResources().getColor(R.color.black_333333));
    }

    /**
     * Slides the notice from one height above its place down to its place over 1 s, holds it 3 s,
     * then slides it back up over 1 s. Nothing happens if tvNotice is null. The listener is added
     * right after start on the same thread, before the 1 s run can end.
     */
    private void playNoticeAnimation() {
        if (tvNotice != null) {
            enterAnimator = ObjectAnimator.ofFloat(tvNotice, "translationY",
                    new float[]{-tvNotice.getHeight(), 0});
            enterAnimator.setDuration(1000L);
            enterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            enterAnimator.start();
            enterAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Slide the notice back out after it has been shown for a while
                    if (tvNotice != null) {
                        // The 3 s delay is posted on the notice view itself. startExitAnimation
                        // checks tvNotice again before animating.
                        tvNotice.postDelayed(() -> startExitAnimation(), 3000L);
                    }
                }

                void startExitAnimation() {
                    if (tvNotice != null) {
                        exitAnimator = ObjectAnimator.ofFloat(tvNotice, "translationY",
                                new float[]{0, -tvNotice.getHeight()});
                        exitAnimator.setDuration(1000L);
                        exitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        exitAnimator.start();
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh popup on every call and sends its submitted text to submitAnswer.
     */
    private void showCommentPopup() {
        commentPopup = new CommentPopwindow(this);
        commentPopup.setSubmitListener(content -> submitAnswer(content));
        // Posted on the popup's content view so the keyboard request runs after that view is
        // attached.
        commentPopup.getContentView().post(() -> showKeyboard());
        commentPopup.show();
    }

    /**
     * Checks login again and needs a loaded question. The presenter's answer arrives in
     * returnsubmitCommentResult.
     */
    void submitAnswer(String content) {
        if (LoginUtils.checkLoginAndRedirect(mContext) && question != null) {
            mPresenter.submitComment(question.getNum(), content);
        }
    }

    void showKeyboard() {
        KeyboardUtil.showSoftInput(commentPopup.getContentView());
    }

    /**
     * Refresh request from the QuestionView side; it does the same reload as refreshData.
     */
    @Override
    public void updateToNewData() {
        refreshData();
    }

    /**
     * Only code 100014 triggers a reload. Every other CommonEvent, including those this screen
     * posts itself, is ignored here.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 100014:
                refreshData();
                break;
        }
    }
}
