/*
 * Shows one prediction event and a paged comment list with an input bar. The event view covers its
 * banner, title, magic-point reward, two or three answer options and a status label. initView
 * reads the event id from the launch intent, sizes the toolbar, builds the comment adapter and
 * keyboard listener, then asks the presenter for the detail and the first comment page. The
 * presenter answers through the return… callbacks. detailBean, filled by returnDetailData, gates
 * betting, commenting, sharing and the detail link in clicked, while nextPage and the adapter's
 * list carry paging state across loads and refreshes.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.norvavex.new_prophet.common.rx.RxBus;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.DateFormatter;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.LoadmoreView;
import com.norvavex.new_prophet.common.widget.NoEmojiEditText;
import com.norvavex.new_prophet.common.widget.ShareUtil;
import com.norvavex.new_prophet.common.widget.dialog.CustomDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.adapter.CommentsAdapter;
import com.norvavex.new_prophet.function.home.api.DetailRepository;
import com.norvavex.new_prophet.function.home.bean.CommentsBean;
import com.norvavex.new_prophet.function.home.bean.DetailBean;
import com.norvavex.new_prophet.function.home.contract.DetailContract;
import com.norvavex.new_prophet.function.home.presenter.HomeDetailPresenter;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import java.util.HashMap;

import rx.Subscription;

/**
 * The presenter and repository types are fixed by the BaseActivity generics. initPresenter links
 * them, and this class also acts as the listener for refreshes and as the contract view that
 * receives results.
 */
public class DetailActivity extends BaseActivity<HomeDetailPresenter, DetailRepository> implements RefreshDataListener, DetailContract.DetailView {

    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.carts_count_tv)
    TextView cartsCountTv;
    @BindView(R.id.carts_fl)
    FrameLayout cartsFl;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_magic)
    TextView tvMagic;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.iv_result_tag)
    ImageView ivResultTag;
    @BindView(R.id.rl_option1)
    RelativeLayout rlOption1;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_result_tag2)
    ImageView ivResultTag2;
    @BindView(R.id.rl_option2)
    RelativeLayout rlOption2;
    @BindView(R.id.tv_option3)
    TextView tvOption3;
    @BindView(R.id.iv_result_tag3)
    ImageView ivResultTag3;
    @BindView(R.id.rl_option3)
    RelativeLayout rlOption3;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_comment_bg)
    ImageView ivCommentBg;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.et_input)
    NoEmojiEditText etInput;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_inputlayout)
    LinearLayout llInputlayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Key shared by startAction and initView; renaming it in only one of the two places would
     * leave eventId null.
     */
    private static final String EXTRA_EVENT_ID = "eventId";
    /**
     * Read from the intent extra that startAction puts, so each screen keeps its own id.
     */
    private String eventId;
    /**
     * Assigned by startAction. Because it is static and public, other
     * classes can read it without an instance.
     */
    public static int positon;
    /**
     * 记录下一次分页数
     */
    private int nextPage = 1;
    /**
     * Created in initView. Its data list is what the comment list shows, and it is emptied before
     * each reload of the first page.
     */
    private CommentsAdapter commentAdapter;

    private Subscription subscription;

    private boolean isAlreadyCheckRead = false;
    /**
     * Null until the first non-null detail arrives; each click path that reads event data checks
     * it first.
     */
    private DetailBean detailBean;

    /**
     * The activity reads its id from the intent extra that this method puts. Launch it through
     * this method rather than with a bare intent.
     */
    public static void startAction(Context context, String mEventId, int mPositon) {
        // Written before the activity starts. Because the field is static, launching another
        // instance overwrites the value for all of them.
        positon = mPositon;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, mEventId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).addTag("PicAndColor").init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initPresenter() {
        // Must run before any mPresenter call: initView's loads rely on the presenter already
        // holding this view and the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Null if the activity was started without the extra; that null is then passed to every
        // presenter load.
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        setRefreshDataListener(this);

        // Dropping focus keeps the input from claiming the keyboard on entry; the input bar is
        // opened only from the comment icon.
        etInput.clearFocus();
        int height = ScreenUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams viewtoobarParem = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        // The spacer covers the status bar plus a 48dp bar. For example, a 72px status bar at
        // density 3 gives 72 + 144 = 216px.
        viewtoobarParem.height = height + ScreenUtils.dp2px(48f);
        viewToolBar.setLayoutParams(viewtoobarParem);

        // Starts with no data; returnCommentsData appends each page as it arrives.
        commentAdapter = new CommentsAdapter(R.layout.item_comment_layout, null);
        commentAdapter.setLoadMoreView(new LoadmoreView());

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses nextPage, which returnCommentsData sets to the last loaded page plus one,
                // so each scroll to the end asks for the following page.
                mPresenter.loadComments(eventId, nextPage);
            }
        });

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);

        // Registered on llRoot for the activity's lifetime; it is the only code that updates
        // keyboardVisible from the layout.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        mPresenter.loadDetail(eventId);
        // The first page is requested by number; nextPage is advanced only when the response comes
        // back.
        mPresenter.loadComments(eventId, 1);
        // Makes the listener start from the hidden state, so the first layout with the keyboard up
        // is treated as a change.
        keyboardVisible = false;

        if (ScreenUtils.hasNavigationBar(this)) {
            int navigationHeight = ScreenUtils.getNavigationBarHeight(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvComment.getLayoutParams();
            // The bottom margin equals the navigation bar height, for example 126px, so the last
            // comment row is not drawn under that bar.
            params.setMargins(0, 0, 0, navigationHeight);
            rvComment.setLayoutParams(params);
        }

    }

    /**
     * Reloads both data sources. Clearing the list before requesting the first page matters
     * because returnCommentsData appends rather than replaces, so old rows would otherwise remain.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        mPresenter.loadDetail(eventId);
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
        mPresenter.loadComments(eventId, 1);
    }

    @Override
    public String getPageName() {
        return "事件详情";
    }

    /**
     * Last keyboard state seen by keyboardListener. clicked reads it to decide whether the comment
     * icon hides or shows the keyboard.
     */
    private boolean keyboardVisible;
    //根据可见区域与根布局高度差判断软键盘是否弹出，收起时隐藏输入栏
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Keyboard height is the root view height minus the visible frame height, less the
            // status bar. With a 2400px root, a 1500px frame and a 96px status bar: 900 − 96 =
            // 804, above 300, so it counts as shown. A 2304px frame gives 96 − 96 = 0, below 300,
            // so it counts as hidden.
            Rect r = new Rect();
            llRoot.getWindowVisibleDisplayFrame(r);
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            int screenHeight = llRoot.getRootView().getHeight();
            int keyboardHeight = 0;

            // Each branch tests only the transition away from the current state, so repeated
            // layout passes while the keyboard stays up or down change nothing.
            if (keyboardVisible) {
                keyboardHeight = screenHeight - (r.bottom - r.top);
                if (keyboardHeight - statusBarHeight < 300) {
                    keyboardVisible = false;
                    etInput.clearFocus();
                    // GONE removes the input bar from the layout; tapping the comment icon makes
                    // it visible again.
                    llInputlayout.setVisibility(View.GONE);
                }

            } else {
                keyboardHeight = screenHeight - (r.bottom - r.top);
                if (keyboardHeight - statusBarHeight > 300) {
                    keyboardVisible = true;
                }
            }
        }
    };

    @OnClick({R.id.tv_back, R.id.tv_right, R.id.banner_layout, R.id.tv_detail, R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.iv_comment, R
            .id.btn_send})
    public void clicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Sending needs a login and a loaded detail. An empty input only shows a toast,
                // and no request is made.
                if (LoginUtils.checkLoginAndRedirect(this)) {
                    if (detailBean != null) {
                        if (etInput.getText().toString().length() > 0) {
                            // The comment is filed under the num from the loaded detail, not under
                            // the intent's eventId.
                            mPresenter.submitComment(detailBean.getNum(), etInput.getText().toString());
                        } else {
                            ToastUtils.showToast(this, "请输入要评价的内容");
                        }
                    }
                }


                break;
            case R.id.iv_comment:

                if (LoginUtils.checkLoginAndRedirect(this)) {
                    // The icon toggles. If the keyboard was last seen up, it is hidden, which
                    // makes the layout listener hide the input bar. Otherwise the bar is shown and
                    // focused before the keyboard is requested, so the keyboard attaches to
                    // etInput.
                    if (keyboardVisible) {
                        KeyboardUtil.hideKeyboard(etInput);
                    } else {
                        llInputlayout.setVisibility(View.VISIBLE);
                        etInput.requestFocus();
                        KeyboardUtil.showKeyboard(etInput);
                    }
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                if (LoginUtils.checkLoginAndRedirect(this)) {
                    // Sharing goes ahead only when the named package is installed and the detail
                    // has loaded. It first requests the user's daily crystal data, and the share
                    // dialog is opened later in returnUserCrystalOnDay.
                    if (AppForegroundUtils.isAppInstalled(this, "com.tencent.mm")) {
                        if (detailBean == null) {
                            ToastUtils.showToast(this, "没有可分享的内容，请等待更新");
                            return;
                        }
                        mPresenter.loadUserCrystalOnDay();
                    } else {
                        ToastUtils.showToast(this, "未检测到微信");
                    }
                }
                break;
            case R.id.banner_layout:
                // Tapping the banner area serves to dismiss the keyboard.
                KeyboardUtil.hideKeyboard(etInput);
                break;

            case R.id.tv_detail:
                // Opens the link in the in-app web view only when one exists; returnDetailData
                // also hides this view when the link is empty.
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getLink())) {
                    GeneralWebViewActivity.startAction(this, detailBean.getLink(), "事件详情", "");
                }
                break;

            case R.id.tv_option1:

                // A bet is offered only for status "1", the status for which returnDetailData
                // shows a deadline. For other statuses a tap on an option does nothing.
                if (LoginUtils.checkLoginAndRedirect(this) && detailBean != null && TextUtils.equals("1", detailBean.getStatus())) {
                    // The tapped option is highlighted with a solid background and white text
                    // while the dialog is open. Both dialog buttons restore all three options
                    // through resetOptions.
                    tvOption1.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption2.setBackgroundResource(R.drawable.button_round_gray_bg);
                    tvOption3.setBackgroundResource(R.drawable.button_round_gray_bg);
                    tvOption2.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption3.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption1.setTextColor(getResources().getColor(R.color.white_ffffff));

                    // The dialog is kept in betDialog so either button, or onDestroy, can dismiss
                    // it. Each button clears the field after dismissing.
                    betDialog = CustomDialog.showBetDialog(DetailActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //选项一
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    // Places a bet on the first option's id with a fixed amount
                                    // string of "1". On success, returnBetResult lowers the local
                                    // crystal count by one.
                                    mPresenter.placeBet(detailBean.getNum(), detailBean.getOptions().get(0).getId(), "1");
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            });
                }

                break;
            case R.id.tv_option2:

                if (LoginUtils.checkLoginAndRedirect(this) && detailBean != null && TextUtils.equals("1", detailBean.getStatus())) {
                    tvOption2.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption3.setBackgroundResource(R.drawable.button_stroke_gray_bg);
                    tvOption1.setBackgroundResource(R.drawable.button_stroke_gray_bg);
                    tvOption1.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption3.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption2.setTextColor(getResources().getColor(R.color.white_ffffff));
                    //下注弹窗 选项二
                    betDialog = CustomDialog.showBetDialog(DetailActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //选项二
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    // Same flow as option one, using the option at index 1.
                                    mPresenter.placeBet(detailBean.getNum(), detailBean.getOptions().get(1).getId(), "1");
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_option3:
                if (LoginUtils.checkLoginAndRedirect(this) && detailBean != null && TextUtils.equals("1", detailBean.getStatus())) {
                    tvOption3.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    tvOption2.setBackgroundResource(R.drawable.button_round_gray_bg);
                    tvOption1.setBackgroundResource(R.drawable.button_round_gray_bg);
                    tvOption1.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption2.setTextColor(getResources().getColor(R.color.black_333333));
                    tvOption3.setTextColor(getResources().getColor(R.color.white_ffffff));
                    //下注弹窗 选项三
                    betDialog = CustomDialog.showBetDialog(DetailActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Index 2 corresponds to the third option, whose row
                                    // returnDetailData shows only when the detail has more than
                                    // two options.
                                    mPresenter.placeBet(detailBean.getNum(), detailBean.getOptions().get(2).getId(), "1");
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resetOptions(tvOption1, tvOption2, tvOption3);
                                    if (betDialog != null) {
                                        betDialog.dismiss();
                                        betDialog = null;
                                    }
                                }
                            });
                }
                break;
        }
    }


    /**
     * Restores the neutral stroke background and dark text on all three options, undoing whichever
     * one clicked highlighted.
     */
    private void resetOptions(TextView tvOption1, TextView tvOption2, TextView tvOption3) {
        tvOption2.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        tvOption3.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        tvOption1.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        tvOption3.setTextColor(getResources().getColor(R.color.black_333333));
        tvOption1.setTextColor(getResources().getColor(R.color.black_333333));
        tvOption2.setTextColor(getResources().getColor(R.color.black_333333));
    }

    /**
     * The loading and error callbacks are left empty, so presenter loading and error states
     * produce no UI on this screen.
     */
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
     * Deadline in milliseconds, set in the status "1" branch from the detail's time value in
     * seconds.
     */
    private long eTimeMillis;

    /**
     * 返回详情数据
     *
     * @param detailBean
     */
    @Override
    public void returnDetailData(DetailBean detailBean) {

        // A null detail leaves both the screen and detailBean unchanged.
        if (detailBean != null) {

            // Saved before the views are filled, so the click guards in clicked see the new data.
            this.detailBean = detailBean;

            tvEventTitle.setText(detailBean.getTitle());

            // For example, an mpoint of "50" gives "答对平分50点魔力". The red colour and underline are
            // applied to each match of "50点魔力".
            SpannableBuilder magicbuilder = new SpannableBuilder("答对平分" + detailBean.getMpoint() + "点魔力");
            magicbuilder.applySpanToMatches(detailBean.getMpoint() + "点魔力", () -> new ForegroundColorSpan(Color.parseColor("#d41818")));
            magicbuilder.applySpanToMatches(detailBean.getMpoint() + "点魔力", () -> new UnderlineSpan());
            tvMagic.setText(magicbuilder);

            // Set again on every detail load; each call replaces the previous listener.
            tvMagic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.showEventMagicDialog(DetailActivity.this);
                }
            });

            // An option with an empty fill value shows just its name. Otherwise it shows the name,
            // a newline and the fill count in parentheses, with the parenthesised part at 12sp;
            // for example, name "A" and fill "8" give "A\n(8人预言)".
            if (TextUtils.isEmpty(detailBean.getOptions().get(0).getFill())) {
                tvOption1.setText(detailBean.getOptions().get(0).getName());
            } else {
                SpannableBuilder option1 = new SpannableBuilder(detailBean.getOptions().get(0).getName() + "\n(" + detailBean.getOptions().get(0).getFill
                        () + "人预言)");
                option1.applySpanToMatches("(" + detailBean.getOptions().get(0).getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12f)));
                tvOption1.setText(option1);
            }


            if (TextUtils.isEmpty(detailBean.getOptions().get(1).getFill())) {
                tvOption2.setText(detailBean.getOptions().get(1).getName());
            } else {
                SpannableBuilder option2 = new SpannableBuilder(detailBean.getOptions().get(1).getName() + "\n(" + detailBean.getOptions().get(1).getFill
                        () + "人预言)");
                option2.applySpanToMatches("(" + detailBean.getOptions().get(1).getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12f)));
                tvOption2.setText(option2);
            }

            // The third option is filled only when the list has more than two entries; the first
            // two are read without a size check.
            if (detailBean.getOptions().size() > 2) {
                if (TextUtils.isEmpty(detailBean.getOptions().get(2).getFill())) {
                    tvOption3.setText(detailBean.getOptions().get(2).getName());
                } else {
                    SpannableBuilder option3 = new SpannableBuilder(detailBean.getOptions().get(2).getName() + "\n(" + detailBean.getOptions().get(2).getFill
                            () + "人预言)");
                    option3.applySpanToMatches("(" + detailBean.getOptions().get(2).getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12f)));
                    tvOption3.setText(option3);
                }
            }

            //显示正确答案
            ivResultTag.setVisibility(TextUtils.equals(detailBean.getOptId(), detailBean.getOptions().get(0).getId()) ? View.VISIBLE : View
                    .INVISIBLE);
            // Each result tag is visible when optId equals that option's id. INVISIBLE keeps the
            // tag's space, so the option layout does not shift.
            ivResultTag2.setVisibility(TextUtils.equals(detailBean.getOptId(), detailBean.getOptions().get(1).getId()) ? View.VISIBLE : View
                    .INVISIBLE);

            PicassoUtil.getSingleton().with(mContext, detailBean.getImage(), ivBanner);

            // The whole third row collapses for events with two options.
            rlOption3.setVisibility(detailBean.getOptions().size() > 2 ? View.VISIBLE : View.GONE);


            tvDetail.setText(detailBean.getLinkTitle());

            if (detailBean.getOptions().size() > 2) {
                tvOption3.setVisibility(View.VISIBLE);
                ivResultTag3.setVisibility(TextUtils.equals(detailBean.getOptId(), detailBean.getOptions().get(2).getId()) ? View.VISIBLE : View
                        .INVISIBLE);
            } else {
                tvOption3.setVisibility(View.GONE);
            }

            // The detail link row is shown only when there is a link, matching the guard in
            // clicked.
            tvDetail.setVisibility((TextUtils.isEmpty(detailBean.getLink()) ? View.GONE : View.VISIBLE));

            tvIntro.setText(detailBean.getIntro());

            // Status "1" shows a blue deadline tag. "2", "3" and "4" each set their own label and
            // tag background and gray all three option texts. Any other value leaves the status
            // view as it was.
            switch (detailBean.getStatus()) {
                case "1":
                    tvStatus.setText("");
                    tvStatus.setBackgroundResource(R.drawable.tag_blue2x);
                    // The server time is in seconds, so it is multiplied by 1000 for the
                    // formatter; for example, "1000" becomes 1000000 ms.
                    eTimeMillis = Long.parseLong(detailBean.getETime()) * 1000;
                    tvStatus.setText(DateFormatter.formatDate(eTimeMillis, "MM/dd HH:mm") + " 截止");
                    break;
                case "2":

                    tvStatus.setText("已截止");
                    tvStatus.setBackgroundResource(R.drawable.bg_yelo2x);
                    tvOption2.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption1.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption3.setTextColor(getResources().getColor(R.color.gray_989898));
                    break;
                case "3":
                    tvStatus.setText("已取消");
                    tvStatus.setBackgroundResource(R.drawable.tag_gray2x);
                    tvOption2.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption1.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption3.setTextColor(getResources().getColor(R.color.gray_989898));
                    break;
                case "4":
                    tvStatus.setText("已揭晓");
                    tvStatus.setBackgroundResource(R.drawable.tag_red2x);
                    tvOption2.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption1.setTextColor(getResources().getColor(R.color.gray_989898));
                    tvOption3.setTextColor(getResources().getColor(R.color.gray_989898));
                    break;
            }
        }
    }

    /**
     * 返回评论数据
     *
     * @param commentsBean
     */
    @Override
    public void returnCommentsData(CommentsBean commentsBean) {
        // Handles each comment page, whether it is the first page or a later one.
        if (commentsBean != null) {

            if (commentsBean != null) {
                int currentPage = commentsBean.getPagination().getCurrentPage();
                // For example, a response for page 2 sets nextPage to 3, which the load-more
                // listener requests next.
                nextPage = (currentPage + 1);
                // addData appends, which is why every reload of the first page empties the list
                // beforehand.
                commentAdapter.addData(commentsBean.getList());

                commentAdapter.loadMoreEnd();

                // More pages remain unless the current page equals the page count. Page 2 of 3
                // keeps load-more enabled, while page 3 of 3 ends it.
                boolean isMoreData = !(currentPage == commentsBean.getPagination().getPageCount());
                if (isMoreData) {
                    commentAdapter.loadMoreComplete();
                    commentAdapter.setEnableLoadMore(true);
                } else {
                    commentAdapter.loadMoreEnd();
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

        }

        // Runs even when the response is null: the empty-state background shows whenever the
        // adapter holds no comments.
        ivCommentBg.setVisibility(commentAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void returnBetResult(boolean betResult) {
        // Only a successful bet changes local state. The cached crystal string is converted to an
        // int, decreased by one and stored back, so "5" becomes "4". A CommonEvent is then posted
        // on the COMMON_EVENT_NOTICE channel for RxBus subscribers.
        if (betResult) {
            //先修改本地的水晶数
            UserSession.getInstance().getUserInfo().setCrystal(StringUtils.toInt(UserSession.getInstance().getUserInfo().getCrystal()) - 1 + "");
            //发出通知事件
            RxBus.getInstance().post("COMMON_EVENT_NOTICE", new CommonEvent(100022));
        }
    }

    @Override
    public void returnsubmitCommentResult(boolean betResult) {
        // On success the list is emptied and the first page requested, so the new comment shows in
        // a fresh list. The input is cleared and the keyboard hidden, which also lets the layout
        // listener hide the input bar.
        if (betResult) {
            mPresenter.loadComments(eventId, 1);
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            etInput.setText("");
            KeyboardUtil.hideKeyboard(etInput);
        }
    }

    /**
     * Reference to the open bet dialog, or null when none is showing.
     */
    private AlertDialog betDialog;

    @Override
    protected void onDestroy() {

        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        if (betDialog != null) {
            betDialog.dismiss();
            betDialog = null;
        }

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        // The keyboard is hidden before super.onDestroy runs.
        KeyboardUtil.hideKeyboard(etInput);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling runs.
        KeyboardUtil.hideKeyboard(etInput);
        super.onBackPressed();
    }

    @Override
    public void updateToNewData() {
        // Reuses refreshData, so an external update reloads the detail and the comments from the
        // first page.
        refreshData();
    }

    @Override
    public void returnUserCrystalOnDay(HashMap<String, String> map) {
        // A null map opens no dialog.
        if (map != null) {
            //分享出去的URL
            String shareUrl = UserSession.getInstance().getH5BaseUrl() + "/event/share?num=" + detailBean.getNum() + "&uid=" + UserSession.getInstance()
                    .getUserInfo().getUid();
            // The share URL is the H5 base plus "/event/share?num=<num>&uid=<uid>"; for num "88"
            // and uid "7" that is base + "/event/share?num=88&uid=7". The map's "times" value and
            // the event title go to the dialog.
            ShareUtil.showNewShareAppDialog(DetailActivity.this, map.get("times"), detailBean.getTitle()
                    , "急！这个题太难了，快来帮我推荐个答案吧！！", shareUrl);
        }
    }
}
