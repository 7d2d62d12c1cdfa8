/*
 * Shows one system message. It takes the message and its list position from the launching Intent,
 * fetches the full detail from the server and renders its HTML body in a WebView. Depending on the
 * detail's type, it offers either a cash claim view, or a link with a row of goods and a claim
 * button. initView reads the extras and calls refreshData, which calls loadDetail; the response is
 * stored in detail and drawn by showDetail. Claims go through receiveReward, whose success handler
 * posts EventBus events carrying the position and switches the controls to their claimed look. The
 * detail field is shared by the click handler, showDetail and the claim handler.
 */
package com.norvavex.new_prophet.function.message;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.GetCashDialog;
import com.norvavex.new_prophet.function.home.bean.MessageDetailBean;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SystemMessageBean;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends ParentActivity implements RefreshDataListener {
    /**
     * Extra key for the Serializable SystemMessageBean that initView reads back.
     */
    public static final String INTENT_PARAMS_MESSAGE = "intent_params_message";

    /**
     * Extra key for the message's index in the list. That index is sent back in event 100078.
     */
    public static final String INTENT_PARAMS_POSITION = "intent_params_position";

    private SystemMessageBean systemMessage;

    /**
     * List index of the message, 0 when the extra is absent. SystemMessageActivity uses it to
     * update the matching row.
     */
    private int position;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.wv_content)
    WebView wvContent;

    @BindView(R.id.tv_jump)
    TextView tvJump;

    @BindView(R.id.linear_award)
    LinearLayout linearAward;

    @BindView(R.id.btn_get)
    Button btnGet;

    @BindView(R.id.tv_get_cash)
    TextView tvGetCash;

    /**
     * Inflated award cells, kept so updateRewardState can recolour them. They are cleared together
     * with linearAward's children whenever the goods are redrawn.
     */
    private List<View> awardViews = new ArrayList<>();

    /**
     * Builds the launch Intent. The bean must be Serializable because initView reads it with
     * getSerializableExtra.
     */
    public static Intent goCallToMessageDetail(Context context, SystemMessageBean systemMessage, int position) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(INTENT_PARAMS_MESSAGE, systemMessage);
        intent.putExtra(INTENT_PARAMS_POSITION, position);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    /**
     * One handler for all four clickable views, dispatched by view id.
     */
    @OnClick({R.id.tv_back, R.id.btn_get, R.id.tv_jump, R.id.tv_get_cash})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_get:
                if (systemMessage != null) {
                    // Type 1 is the goods claim; its success handler shows a toast and calls
                    // updateRewardState(true).
                    receiveReward(systemMessage.getId(), 1);
                }
                break;
            case R.id.tv_jump:
                // Reads detail, which is set only after loadDetail succeeds. The url and url_msg
                // are both passed to GeneralWebViewActivity.
                if (!TextUtils.isEmpty(detail.getUrl())) {
                    GeneralWebViewActivity.startAction(this, detail.getUrl(), detail.getUrl_msg(), "");
                }
                break;
            case R.id.tv_get_cash:
                // Type 2 selects the cash branch of the success handler, which disables tvGetCash
                // and shows GetCashDialog.
                receiveReward(systemMessage.getId(), 2);
                break;
        }

    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        // Must run before refreshData, which skips loading when systemMessage is null.
        systemMessage = (SystemMessageBean) getIntent().getSerializableExtra(INTENT_PARAMS_MESSAGE);
        position = getIntent().getIntExtra(INTENT_PARAMS_POSITION, 0);
        tvTitle.setText(getPageName());
        // JavaScript is enabled so that scripts inside the message HTML can run.
        wvContent.getSettings().setJavaScriptEnabled(true);
        refreshData();
    }

    @Override
    public String getPageName() {
        return "通知详情";
    }

    /**
     * Inflates one award cell with zero width and weight 1, so all cells share linearAward's width
     * equally; with three goods, each cell gets one third.
     */
    private void addAwardView(MessageDetailBean.GoodsBean award) {
        View awardView = LayoutInflater.from(mContext).inflate(R.layout.item_award, null);
        LinearLayout.LayoutParams awardViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        awardViewLayoutParams.weight = 1;
        awardView.setLayoutParams(awardViewLayoutParams);

        // Tracked before adding so that updateRewardState can reach the cell's text views later.
        awardViews.add(awardView);

        TextView tvName = (TextView) awardView.findViewById(R.id.tv_name);
        TextView tvValue = (TextView) awardView.findViewById(R.id.tv_value);
        // Cells start in the unclaimed colours; showDetail then calls updateRewardState, which may
        // grey them.
        tvValue.setTextColor(getResources().getColor(R.color.color_ff3c3c));
        tvName.setTextColor(getResources().getColor(R.color.black_333333));
        tvName.setText(award.getName());
        tvValue.setText(award.getNumber());
        linearAward.addView(awardView);
    }


    /**
     * The last loaded detail. It is null until the first successful load and is replaced on each
     * refresh.
     */
    private MessageDetailBean detail;
    private void showDetail() {
        // Nothing is drawn until a detail exists.
        if (detail != null) {
            tvName.setText(detail.getTitle());
            if (!TextUtils.isEmpty(detail.getTime())) {
                // The server time is taken as seconds and scaled to milliseconds for Date, so "90"
                // becomes 90000. A non-numeric value makes parseLong throw NumberFormatException.
                long time = Long.parseLong(detail.getTime()) * 1000;
                tvTime.setText(DateUtils.format(new Date(time), "MM-dd HH:mm"));
            }
            // With a null base URL, the HTML string is loaded directly as UTF-8 data.
            wvContent.loadDataWithBaseURL(null, detail.getInfo(), "text/html", "utf-8", null);
            // Type "1" shows only the cash claim view. Any other type shows the link and, when
            // goods exist, the goods row with its button.
            if ("1".equals(detail.getType())) {
                tvJump.setVisibility(View.GONE);
                tvGetCash.setVisibility(View.VISIBLE);
                linearAward.setVisibility(View.GONE);
                btnGet.setVisibility(View.GONE);
                // When ifreceive is "1", the view gets the claimed text, loses its background and
                // is disabled, so it cannot be tapped again.
                if ("1".equals(detail.getIfreceive())) {
                    tvGetCash.setText("已领取");
                    tvGetCash.setBackground(null);
                    tvGetCash.setEnabled(false);
                } else {
                    // Unclaimed: the text is empty, the view is enabled, and doubleSupport "1"
                    // picks the alternate background image.
                    tvGetCash.setText("");
                    tvGetCash.setEnabled(true);
                    if ("1".equals(detail.getDoubleSupport())) {
                        tvGetCash.setBackgroundResource(R.mipmap.icon_get_cash2);
                    } else {
                        tvGetCash.setBackgroundResource(R.mipmap.icon_get_cash);
                    }

                }
            } else {
                tvJump.setVisibility(View.VISIBLE);
                tvGetCash.setVisibility(View.GONE);
                // url_msg becomes the link's text, and the span covers its full length so the
                // whole text is underlined.
                SpannableString ss = new SpannableString(detail.getUrl_msg());
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ss.setSpan(underlineSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvJump.setText(ss);
                if (detail.getGoods() != null && detail.getGoods().size() > 0) {
                    linearAward.setVisibility(View.VISIBLE);
                    btnGet.setVisibility(View.VISIBLE);
                    // Old cells are removed from both the layout and awardViews before re-adding,
                    // so a refresh does not duplicate them.
                    linearAward.removeAllViews();
                    awardViews.clear();
                    for (MessageDetailBean.GoodsBean award : detail.getGoods()) {
                        addAwardView(award);
                    }
                } else {
                    // With no goods, the row and its claim button are hidden.
                    linearAward.setVisibility(View.GONE);
                    btnGet.setVisibility(View.GONE);
                }
                // Applied after the cells are built, so the new cells receive the claimed or
                // unclaimed colours.
                if ("1".equals(detail.getIfreceive())) {
                    updateRewardState(true);
                } else {
                    updateRewardState(false);
                }
            }
            // Status "1" posts event 100078 with the position. SystemMessageActivity handles it by
            // setting that row's status to "1" and rebinding the row.
            if ("1".equals(detail.getStatus())) {
                HashMap eventData = new HashMap();
                eventData.put("position", position);
                EventBus.getDefault().post(new CommonEvent(100078, eventData));
            }
        }
    }

    private void loadDetail(String id) {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // may touch views.
        ApiClient.getInstance(1).getMessageDetail(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<MessageDetailBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<MessageDetailBean> messageDetailRespose) {
                        onDetailLoaded(messageDetailRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onDetailLoaded(BaseRespose<MessageDetailBean> messageDetailRespose) {
                        // A response with null data keeps the previous detail and leaves the
                        // screen unchanged.
                        if (messageDetailRespose.data != null) {
                            detail = messageDetailRespose.data;
                            showDetail();
                        }
                    }
                });
    }

    /**
     * Created on the first cash claim and reused for later ones.
     */
    private GetCashDialog getCashDialog;

    /**
     * id is the message id; type 1 comes from btnGet and type 2 from tvGetCash. Only the success
     * path changes any state.
     */
    private void receiveReward(String id, int type) {
        ApiClient.getInstance(1).receiveMessageReward(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> stringRespose) {
                        onRewardReceived(stringRespose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onRewardReceived(BaseRespose<ResponseEntity> respose) {
                        // Every successful claim first posts event 100078 with the position, then
                        // events 100070 and 100080, before the type-specific update.
                        HashMap eventData = new HashMap();
                        eventData.put("position", position);
                        EventBus.getDefault().post(new CommonEvent(100078, eventData));
                        EventBus.getDefault().post(new CommonEvent(100070));
                        EventBus.getDefault().post(new CommonEvent(100080));
                        // Goods claim: shows a toast and greys the award row.
                        if (type == 1) {
                            ToastUtils.showToast("领取成功！");
                            updateRewardState(true);
                        } else {
                            // Cash claim: the view switches at once to the same claimed look as
                            // the ifreceive "1" branch of showDetail, and event 100072 is posted.
                            tvGetCash.setBackground(null);
                            tvGetCash.setText("已领取");
                            tvGetCash.setEnabled(false);
                            EventBus.getDefault().post(new CommonEvent(100072));
                            if (getCashDialog ==null) {
                                getCashDialog = new GetCashDialog(mContext);
                            }
                            // The dialog type is 2 when detail's doubleSupport is "1", otherwise
                            // 1; this reads detail, so a detail must have loaded.
                            int dialogType = 1;
                            if ("1".equals(detail.getDoubleSupport())) {
                                dialogType = 2;
                            }
                            // The dialog's message and image URL come from the claim response's
                            // data.
                            getCashDialog.setData(dialogType,respose.data.getMessage(),respose.data.getImgUrl());
                            getCashDialog.show();
                            getCashDialog.setDialogListener(new GetCashDialog.DialogListener() {
                                @Override
                                public void ok() {

                                }
                            });
                        }
                    }
                });

    }

    /**
     * 按领取状态更新控件显示
     *
     * @param isReceived 是否已领取
     */
    private void updateRewardState(boolean isReceived) {
        // Claimed: btnGet is disabled and every award cell turns grey. Unclaimed: btnGet is
        // enabled and the red value and dark name colours from addAwardView are restored.
        if (isReceived) {
            btnGet.setEnabled(false);
            btnGet.setText("已领取");
            if (awardViews != null) {
                for (View view : awardViews) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                    tvValue.setTextColor(getResources().getColor(R.color.gray_bdbdbd));
                    tvName.setTextColor(getResources().getColor(R.color.gray_bdbdbd));
                }
            }

        } else {
            btnGet.setEnabled(true);
            btnGet.setText("领取奖励");
            if (awardViews != null) {
                for (View view : awardViews) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                    tvValue.setTextColor(getResources().getColor(R.color.color_ff3c3c));
                    tvName.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView when the activity is destroyed, if the field is set.
        if (wvContent != null) {
            wvContent.destroy();
        }
    }

    @Override
    public void refreshData() {
        // Reloads the detail for the same message id. It is called from initView and from
        // updateToNewData.
        super.refreshData();
        if (systemMessage != null) {
            loadDetail(systemMessage.getId());
        }
    }

    @Override
    public void updateToNewData() {
        // A refresh requested through RefreshDataListener repeats the detail load.
        refreshData();
    }
}
