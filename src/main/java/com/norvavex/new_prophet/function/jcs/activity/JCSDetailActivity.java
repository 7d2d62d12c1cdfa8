/*
 * Shows one contest fetched by the id in its launch Intent, draws its options, and lets the user
 * pick an option and pay for it through InjectMDDialog. initView calls loadDetail, whose response
 * replaces detail and runs renderDetail. renderDetail rebuilds the option rows with addOptionView
 * and, for status "2", calls startCountDown, which starts a repeating reload and a per-second
 * countdown. The dialog's buy callback reaches submitAnswer; on success it reloads, and on some
 * error codes it offers BuyMdDialog or reloads. Selection state is shared through selectedLayout,
 * selectedTextView and selectedOptionId, and onDestroy cancels both timers.
 */
package com.norvavex.new_prophet.function.jcs.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.CountDownTimerHelper;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.AutoSplitTextView;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.jcs.bean.JcsDetail;
import com.norvavex.new_prophet.function.jcs.bean.JcsOption;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JCSDetailActivity extends ParentActivity implements RefreshDataListener, InjectMDDialog.BuyCardListener {

    /**
     * Shared key for goCallToDetail and initView; the id only arrives if both use it.
     */
    private static String idExtraKey = "intent_params_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_jc_md)
    TextView tvJcMd;
    @BindView(R.id.tv_jc)
    TextView tvJc;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_content)
    AutoSplitTextView tvContent;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.linear_option)
    LinearLayout linearOption;

    /**
     * Bound to tv_back and tv_jump through the ViewBinder; the jump branch does nothing until a
     * detail with a non-empty summary URL has loaded.
     */
    @OnClick({R.id.tv_back, R.id.tv_jump})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_jump:
                if (detail != null && !TextUtils.isEmpty(detail.getSumm_url())) {
                    GeneralWebViewActivity.startAction(this, detail.getSumm_url(), detail.getSumm_url_title(), "");
                }
                break;
        }
    }

    private String jcsId;
    /**
     * Null until the first successful load and replaced wholesale on each reload, so the render
     * code reads from it instead of keeping its own copies.
     */
    private JcsDetail detail;
    /**
     * Non-null while a countdown exists; startCountDown creates one only when this is null, so
     * repeated renders in status "2" keep the same countdown.
     */
    private CountDownTimerHelper countDownHelper;
    private InjectMDDialog injectMdDialog;
    private BuyMdDialog buyMdDialog;
    /**
     * Repeating reload timer; its task runs on the Timer's own thread and calls loadDetail, whose
     * results come back on the main thread through observeOn.
     */
    private Timer refreshTimer;
    /**
     * Set in onDestroy so that a response arriving later cannot start timers again through
     * startCountDown.
     */
    private boolean destroyed;
    /**
     * Row and text currently highlighted; the dialog's dismiss listener resets whichever row these
     * point to at dismiss time.
     */
    private LinearLayout selectedLayout;
    private TextView selectedTextView;
    /**
     * Identifies the selected option across reloads, because renderDetail replaces every row view.
     */
    private String selectedOptionId;

    /**
     * Builds the Intent carrying the contest id; it does not start the activity itself.
     */
    public static Intent goCallToDetail(Context context, String id) {
        Intent intent = new Intent(context, JCSDetailActivity.class);
        intent.putExtra(idExtraKey, id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcs_detail;
    }

    @Override
    public void initView() {
        // The id is passed unchanged to getJcsDetail by every load and to the dialog on each
        // option tap.
        jcsId = getIntent().getStringExtra(idExtraKey);
        setRefreshDataListener(this);
        tvTitle.setText("奖池赛");
        // true makes this first load show the subscriber's loading state; timer reloads pass
        // false.
        loadDetail(true);
    }

    @Override
    public String getPageName() {
        return "奖池赛详情";
    }

    /**
     * Requires detail to be non-null; loadDetail calls it only after checking that.
     */
    private void renderDetail() {
        PicassoUtil.getSingleton().with(mContext, detail.getImgUrl(), ivPhoto);
        ivPhoto.setTag(detail.getImgUrl());
        tvQuestion.setText(detail.getTitle());
        tvContent.setText(detail.getSummery());
        tvJump.setText(detail.getSumm_url_title());
        // Rows are removed and rebuilt on every render, so each reload recreates all option views,
        // and a highlight survives only through the selectedOptionId check in addOptionView.
        linearOption.removeAllViews();
        List<JcsOption> optionsList = detail.getOptions();
        if (optionsList != null && optionsList.size() > 0) {
            for (JcsOption option : optionsList) {
                addOptionView(linearOption, option);
            }
        }
        // An empty status, or one that matches no case, leaves the header views as the previous
        // render set them.
        if (!TextUtils.isEmpty(detail.getStatus())) {
            switch (detail.getStatus()) {
                case "2"://竞猜中
                    tvEndTime.setBackgroundResource(R.mipmap.icon_jcs_detail_time_red);
                    tvJoinNum.setVisibility(View.VISIBLE);
                    tvJoinNum.setText(detail.getJoin_people() + " 人参与");
                    tvJc.setVisibility(View.VISIBLE);
                    tvJcMd.setText(detail.getPool_now() + " 魔豆");
                    tvJcMd.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    // Only this status starts the timers; statuses 3, 4 and 5 cancel
                    // countDownHelper inside addOptionView, once for each option row.
                    startCountDown();
                    break;
                case "3"://等待开奖
                    tvEndTime.setBackgroundResource(R.mipmap.icon_jcs_detail_time_yelo);
                    tvEndTime.setText("等待开奖");
                    tvJoinNum.setVisibility(View.VISIBLE);
                    tvJoinNum.setText(detail.getJoin_people() + " 人参与");
                    tvJc.setVisibility(View.VISIBLE);
                    tvJcMd.setText(detail.getPool_now() + " 魔豆");
                    tvJcMd.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    break;
                case "4"://已开奖
                    tvEndTime.setBackgroundResource(R.mipmap.icon_jcs_detail_time_bggreen);
                    tvEndTime.setText("已开奖");
                    tvJoinNum.setVisibility(View.VISIBLE);
                    tvJoinNum.setText(detail.getJoin_people() + " 人参与");
                    tvJc.setVisibility(View.VISIBLE);
                    tvJcMd.setText(detail.getPool_now() + " 魔豆");
                    tvJcMd.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    break;
                case "5"://赛事取消
                    tvEndTime.setBackgroundResource(R.mipmap.icon_jcs_detail_time_bgblue);
                    tvEndTime.setText("已取消");
                    // INVISIBLE hides the join count but keeps its space, while tvJc is removed
                    // from the layout with GONE.
                    tvJoinNum.setVisibility(View.INVISIBLE);
                    tvJc.setVisibility(View.GONE);
                    tvJcMd.setText("赛事已取消");
                    tvJcMd.setTextColor(mContext.getResources().getColor(R.color.color_a3a3a2));
                    break;

            }
        }
    }

    /**
     * Inflates one option row, appends it to parent, and styles it according to detail's status,
     * so detail must be set before this runs.
     */
    private void addOptionView(LinearLayout parent, JcsOption option) {
        View optionView = LayoutInflater.from(mContext).inflate(R.layout.item_jcs_detail_answer_option, null);
        LinearLayout answerLayout = (LinearLayout) optionView.findViewById(R.id.linear_answer);
        TextView optionText = (TextView) optionView.findViewById(R.id.tv_option_text);
        TextView selectView = (TextView) optionView.findViewById(R.id.tv_select);
        ImageView stateView = (ImageView) optionView.findViewById(R.id.iv_state);
        parent.addView(optionView);
        // The tag carries the option into the click listener, which reads it back from the clicked
        // view.
        answerLayout.setTag(option);
        // Only the exact string "1" shows the hot icon; any other value, including null, hides it.
        if ("1".equals(option.getHot())) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setImageResource(R.mipmap.icon_jcs_hot);
        } else {
            stateView.setVisibility(View.INVISIBLE);
        }
        // On a tap the row is highlighted and recorded as the selection before the dialog opens;
        // the dialog is created once and reused, with its data reset each time from this option,
        // detail's price and the user's current balance.
        answerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                selectedLayout = answerLayout;
                selectedTextView = optionText;
                selectedOptionId = option.getId();
                answerLayout.setBackgroundResource(R.drawable.bg_option_selected);
                optionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                if (injectMdDialog == null) {
                    injectMdDialog = new InjectMDDialog(mContext);
                }
                JcsOption selectedOption = (JcsOption) v.getTag();
                injectMdDialog.setData(jcsId, selectedOption.getId(), selectedOption.getName(), detail.getMbean_price(), UserSession.getInstance().getUserInfo().getMbean());
                injectMdDialog.show();
                // Setting the dismiss listener on every tap replaces the earlier one; since it
                // reads the selection fields when it fires, it resets the row that is selected at
                // dismiss time.
                injectMdDialog.setBuyCardListener(JCSDetailActivity.this);
                injectMdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the id stops later renders from re-highlighting this option.
                        selectedOptionId = null;
                        if (selectedLayout != null) {
                            selectedLayout.setBackgroundResource(R.drawable.bg_option_normal);
                        }
                        if (selectedTextView != null) {
                            selectedTextView.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                        }
                    }
                });
            }
        });
        // option.getName() must be non-null, because the StringBuilder(String) constructor rejects
        // null.
        StringBuilder optionSpanableString = new StringBuilder(option.getName());
        StringBuilder selectSpanableString = new StringBuilder();
        // The people count starts hidden and is shown only in statuses 3 and 4.
        selectView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detail.getStatus())) {
            switch (detail.getStatus()) {
                case "2"://竞猜中
                    answerLayout.setEnabled(true);
                    optionText.setText(optionSpanableString.toString());
                    // After a reload, the row whose id matches selectedOptionId is highlighted
                    // again while the dialog is still showing. It also becomes the new
                    // selectedLayout, so dismissing resets the live row and not the detached one.
                    if (injectMdDialog != null && injectMdDialog.isShowing() && option.getId().equals(selectedOptionId)) {//选中状态
                        selectedLayout = answerLayout;
                        selectedTextView = optionText;
                        selectedTextView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        selectedLayout.setBackgroundResource(R.drawable.bg_option_selected);
                    } else {
                        answerLayout.setBackgroundResource(R.drawable.bg_option_normal);
                        optionText.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    }
                    break;
                case "3"://等待开奖
                    if (countDownHelper != null) {
                        // Stops the per-second countdown once the server reports this status;
                        // nulling the field lets startCountDown build a fresh one if status "2" is
                        // seen again.
                        countDownHelper.cancel();
                        countDownHelper = null;
                    }
                    selectView.setVisibility(View.VISIBLE);
                    answerLayout.setEnabled(false);
                    answerLayout.setBackgroundResource(R.drawable.bg_option_not_use);
                    selectView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionText.setText(optionSpanableString.toString());
                    // For example, people "12" gives "12 人选择" with "12" highlighted in red.
                    selectView.setText(StringUtils.highlightKeyword(selectSpanableString.
                            append(option.getPeople()).append(" 人选择").toString(), option.getPeople(), Color.parseColor("#db2a2a")));
                    break;
                case "4"://已开奖
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        countDownHelper = null;
                    }
                    answerLayout.setEnabled(false);
                    selectView.setVisibility(View.VISIBLE);
                    selectView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionText.setText(optionSpanableString.toString());
                    selectSpanableString.append(option.getPeople()).append(" 人选择");
                    // Only "1" marks the correct option. Its line gets the per-share reward
                    // appended, so people "12" and aver_mbean "50" give "12 人选择 (每份奖励 50 魔豆)".
                    // Both numbers are then highlighted by chaining highlightKeyword with
                    // highlightKeywordInBuilder.
                    if ("1".equals(option.getOption_true())) {//正确
                        answerLayout.setBackgroundResource(R.drawable.bg_option_right);
                        optionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        selectSpanableString.
                                append(" (每份奖励 " + option.getAver_mbean() + " 魔豆)");
                        selectView.setText(StringUtils.highlightKeywordInBuilder(StringUtils.
                                highlightKeyword(selectSpanableString.toString(), option.getPeople(), Color.parseColor("#db2a2a")), option.getAver_mbean(), Color.parseColor("#db2a2a")));

                    } else {//错误
                        answerLayout.setBackgroundResource(R.drawable.bg_option_not_use);
                        optionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        selectView.setText(StringUtils.highlightKeyword(selectSpanableString.toString(), option.getPeople(), Color.parseColor("#db2a2a")));
                    }
                    break;
                case "5"://赛事取消
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        countDownHelper = null;
                    }
                    selectView.setVisibility(View.GONE);
                    answerLayout.setEnabled(false);
                    answerLayout.setBackgroundResource(R.drawable.bg_option_not_use);
                    optionText.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionText.setText(optionSpanableString.toString());
                    break;
            }
        }
    }

    /**
     * Runs when the countdown finishes, greying and disabling every row without waiting for a new
     * server status; each child must contain linear_answer and tv_option_text, as rows from
     * addOptionView do.
     */
    private void disableOptions(LinearLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View optionLayout = parent.getChildAt(i);
            LinearLayout answerLayout = (LinearLayout) optionLayout.findViewById(R.id.linear_answer);
            TextView optionText = (TextView) optionLayout.findViewById(R.id.tv_option_text);
            answerLayout.setBackgroundResource(R.drawable.bg_option_not_use);
            optionText.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            answerLayout.setEnabled(false);
        }
    }

    /**
     * Fetches the detail on an io thread and handles it on the main thread; a response with null
     * data leaves the screen unchanged.
     */
    private void loadDetail(boolean isLoading) {
        ApiClient.getInstance(1).getJcsDetail(jcsId)
                .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<JcsDetail>>(mContext, isLoading) {
                    @Override
                    protected void _onNext(BaseRespose<JcsDetail> response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(BaseRespose<JcsDetail> response) {
                        detail = response.data;
                        if (detail != null) {
                            renderDetail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Starts a reload timer (first run after 1000 ms, then every 3000 ms) and the countdown, each
     * only while its field is null, and does nothing after onDestroy. The countdown length is
     * detail's countDown times 1000, so "90" gives 90000 ms, ticking every 1000 ms.
     */
    private void startCountDown() {
        if (destroyed) {
            return;
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    loadDetail(false);
                }
            }, 1000, 3000);
        }
        if (countDownHelper == null) {
            countDownHelper = new CountDownTimerHelper(StringUtils.toLong(detail.getCountDown()) * 1000L, 1000, new CountDownTimerHelper.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The three parts are joined in index order with zero padding, so {1, 5, 9}
                    // becomes 01:05:09.
                    int[] times = DateUtils.getHourMinuteSecond(millisUntilFinished);
                    String timeStr = new StringBuilder()
                            .append(times[0] < 10 ? "0" + times[0] : times[0]).append(":")
                            .append(times[1] < 10 ? "0" + times[1] : times[1]).append(":")
                            .append(times[2] < 10 ? "0" + times[2] : times[2]).toString();
                    // The jcs_end_time resource must take one string argument for this format
                    // call.
                    tvEndTime.setText(String.format(mContext.getResources().getString(R.string.jcs_end_time), timeStr));
                }

                @Override
                public void onFinish() {
                    // The reload timer stops here and the options are disabled locally;
                    // countDownHelper stays set, so startCountDown will not create another
                    // countdown.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                        refreshTimer = null;
                    }
                    tvEndTime.setText(String.format(mContext.getResources().getString(R.string.jcs_end_time), "00:00:00"));
                    disableOptions(linearOption);

                }
            });
            countDownHelper.start();
        }
    }

    @Override
    public void refreshData() {
        // Reached through the RefreshDataListener registered in initView; the base refresh runs
        // first, then a reload with the loading state.
        super.refreshData();
        loadDetail(true);
    }

    @Override
    public void updateToNewData() {
        // Sends the update callback through the same reload path as refreshData.
        refreshData();
    }

    @Override
    public void buy(String jcsId, String optionId, String optionContent, String payMB) {
        // Called by InjectMDDialog through the listener set on each option tap; the dialog's
        // values go straight to submitAnswer.
        submitAnswer(jcsId, optionId, optionContent, payMB);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the timers are cancelled, so a load that completes afterwards and reaches
        // startCountDown returns early.
        destroyed = true;
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Submits the chosen option and price and reacts to the server's result.
     */
    private void submitAnswer(String jcsId, String jcsOpId, String jcsOpNm, String mdPrice) {
        ApiClient.getInstance(1).submitJcsOption(jcsId, jcsOpId, jcsOpNm, mdPrice)
                .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(BaseRespose<ResponseEntity> response) {
                        // response.data must be non-null here; its message is shown with each <br>
                        // turned into a line break. Three CommonEvents are posted, then the detail
                        // reloads without the loading state.
                        ToastUtils.showToast(response.data.getMessage().replace("<br>", "\n"));
                        EventBus.getDefault().post(new CommonEvent(100085));
                        EventBus.getDefault().post(new CommonEvent(100070));
                        EventBus.getDefault().post(new CommonEvent(100080));
                        loadDetail(false);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onError(String error, String message) {
                        super._onError(error, message);
                        // The base handler runs first. An insufficient-balance code opens the
                        // reusable BuyMdDialog, whose buy action opens BuyMdActivity. A cancelled
                        // or ended contest posts an event and reloads with the loading state so
                        // the screen shows the new status.
                        if (ServerUrls.ERROR_MD_NOT_ENOUGH.equals(error)) {//魔豆不足
                            if (buyMdDialog == null) {
                                buyMdDialog = new BuyMdDialog(mContext);
                            }
                            buyMdDialog.show();
                            buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                                @Override
                                public void exit() {

                                }

                                @Override
                                public void buy() {
                                    mContext.startActivity(new Intent(mContext, BuyMdActivity.class));
                                }
                            });
                        } else if (ServerUrls.ERROR_JCS_CANCELED.equals(error) || ServerUrls.ERROR_JCS_ENDED.equals(error)) {
                            EventBus.getDefault().post(new CommonEvent(100084));
                            loadDetail(true);

                        }
                    }
                });

    }
}
