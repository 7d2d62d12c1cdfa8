/*
 * Shows one record entry: it reads the entry id from its launching intent, requests that entry
 * from the API and fills the detail views, colouring them by the entry's status. initView reads
 * the id, registers the activity as its own refresh listener and starts fetchRecord. The response
 * arrives on the main thread, is stored in recordInfo and is drawn by showRecord. click reads the
 * same recordInfo to open the pool page, so that tap does nothing until a load has returned data.
 * refreshData and updateToNewData repeat the same fetch.
 */
package com.norvavex.new_prophet.function.jcs.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.jcs.bean.JcsRecordInfo;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JCSRecordDetailActivity extends ParentActivity implements RefreshDataListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_yy_time)
    TextView tvYyTime;
    @BindView(R.id.tv_wdyy)
    TextView tvWdyy;
    @BindView(R.id.tv_inject_num)
    TextView tvInjectNum;
    @BindView(R.id.tv_my_result)
    TextView tvMyResult;
    @BindView(R.id.tv_reward_md)
    TextView tvRewardMd;
    @BindView(R.id.tv_all_reward)
    TextView tvAllReward;
    @BindView(R.id.tv_end_result)
    TextView tvEndResult;
    @BindView(R.id.tv_winning_num)
    TextView tvWinningNum;
    @BindView(R.id.tv_each_reward)
    TextView tvEachReward;

    private JcsRecordInfo recordInfo;
    private String recordId;
    /**
     * Intent key written by goCallToRecordDetail and read back by initView.
     */
    private static String EXTRA_ID = "intent_params_id";

    /**
     * Builds but does not start the intent; callers pass it to startActivity, as
     * MyJCSRecordActivity does with a list item's id.
     */
    public static Intent goCallToRecordDetail(Context context, String id) {
        Intent intent = new Intent(context, JCSRecordDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @OnClick({R.id.tv_back, R.id.tv_question})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_question:
                // recordInfo stays null until a load returns data, so an early tap is ignored
                // instead of failing on getPool_id.
                if (recordInfo != null) {
                    startActivity(JCSDetailActivity.goCallToDetail(mContext, recordInfo.getPool_id()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcs_record_detail;
    }

    @Override
    public void initView() {
        // Must be read before fetchRecord sends it; a missing extra leaves it null, and that null
        // is sent as is.
        recordId = getIntent().getStringExtra(EXTRA_ID);
        // Registers this activity with the base class, which can then call updateToNewData or
        // refreshData.
        setRefreshDataListener(this);
        tvTitle.setText("记录详情");
        fetchRecord();
    }

    @Override
    public String getPageName() {
        return "奖池赛记录详情";
    }

    /**
     * Only called with a non-null recordInfo. The first five fields are set for every status, and
     * the rest depend on the status string.
     */
    private void showRecord() {
        tvQuestion.setText(recordInfo.getTitle());
        // The time string holds seconds, so it is parsed to a long and multiplied by 1000 for
        // Date's milliseconds: "1500000000" becomes 1500000000000 ms.
        tvYyTime.setText(DateUtils.formatDate(new Date(StringUtils.toLong(recordInfo.getTime()) * 1000l), "yyyy.MM.dd HH:mm:ss"));
        tvWdyy.setText(recordInfo.getAnswer());
        // Fills the jcs_inject_md string resource with the multiple and then the bean count.
        tvInjectNum.setText(String.format(getResources().getString(R.string.jcs_inject_md), recordInfo.getMultiple(), recordInfo.getMbean()));
        tvAllReward.setText(recordInfo.getPool_total() + "魔豆");
        // An empty or unmatched status sets none of the result fields, so they keep the text and
        // colours from the layout or from an earlier load.
        if (!TextUtils.isEmpty(recordInfo.getStatus())) {
            // status: 1 won, 2 not won, 3 waiting for the draw, 4 match cancelled
            switch (recordInfo.getStatus()) {
                // Statuses 1 and 2 show the same server values and differ only in result text and
                // colour, while statuses 3 and 4 put placeholder text in every value field.
                case "1":
                    tvMyResult.setText("中奖");
                    tvMyResult.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    // tvInjectNum takes the status colour too, although its text was already set
                    // above.
                    tvInjectNum.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    tvRewardMd.setText(recordInfo.getPrize() + "魔豆");
                    tvRewardMd.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                    tvEndResult.setText(recordInfo.getRight());
                    tvEndResult.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    tvWinningNum.setText(recordInfo.getTotal_multiple() + "份");
                    tvWinningNum.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    tvEachReward.setText(recordInfo.getAver_mbean() + "魔豆");
                    tvEachReward.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case "2":
                    tvMyResult.setText("未中奖");
                    tvMyResult.setTextColor(mContext.getResources().getColor(R.color.color_25cc87));
                    tvInjectNum.setTextColor(mContext.getResources().getColor(R.color.color_25cc87));
                    tvRewardMd.setText(recordInfo.getPrize() + "魔豆");
                    tvRewardMd.setTextColor(mContext.getResources().getColor(R.color.color_25cc87));
                    tvEndResult.setText(recordInfo.getRight());
                    tvEndResult.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    tvWinningNum.setText(recordInfo.getTotal_multiple() + "份");
                    tvWinningNum.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    tvEachReward.setText(recordInfo.getAver_mbean() + "魔豆");
                    tvEachReward.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case "3":
                    tvMyResult.setText("等待开奖");
                    tvMyResult.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    tvInjectNum.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    tvRewardMd.setText("等待开奖");
                    tvRewardMd.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    tvEndResult.setText("等待开奖");
                    tvEndResult.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    tvWinningNum.setText("等待开奖");
                    tvWinningNum.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    tvEachReward.setText("等待开奖");
                    tvEachReward.setTextColor(mContext.getResources().getColor(R.color.color_ea9b33));
                    break;
                case "4":
                    tvMyResult.setText("赛事取消");
                    tvMyResult.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvInjectNum.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvRewardMd.setText("魔豆返回");
                    tvRewardMd.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvEndResult.setText("赛事取消");
                    tvEndResult.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvWinningNum.setText("赛事取消");
                    tvWinningNum.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    tvEachReward.setText("赛事取消");
                    tvEachReward.setTextColor(mContext.getResources().getColor(R.color.color_2a4bdb));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The request runs on the IO scheduler and results come back on the main thread, which
     * showRecord needs because it touches views.
     */
    private void fetchRecord() {
        ApiClient.getInstance(1).getJcsRecordDetail(recordId)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        // Unchecked cast: the subscriber receives an Object, and this assumes the
                        // detail call yields a BaseRespose wrapping one JcsRecordInfo.
                        onRecordLoaded((BaseRespose<JcsRecordInfo>) o);
                    }

                    @Override
                    protected void _onError(String s) {

                    }

                    protected void onRecordLoaded(BaseRespose<JcsRecordInfo> baseData) {
                        // Overwritten on every response, so a response with no data clears the
                        // previous record and disables the question tap while the views keep their
                        // last values.
                        recordInfo = baseData.data;
                        if (recordInfo != null) {
                            showRecord();
                        }
                    }
                });
    }

    @Override
    public void updateToNewData() {
        // Goes through the same path as a manual refresh.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Base-class work runs first, then the record is fetched again with the same recordId.
        super.refreshData();
        fetchRecord();
    }

}
