/*
 * Drives the prize screen. Setup registers the activity on the default EventBus, wires the confirm
 * and share buttons and requests prize info. The main-thread response fills the pass number,
 * reward and share-button text, and the data is kept in prizeInfo for sharing. Sharing renders an
 * offscreen layout built from prizeInfo into a bitmap, wraps it once in a ShareEntity and shows it
 * through a reused ShareWebDialog. A bus event of type 100015 starts claimPrize, which fetches a
 * claim record, claims the reward by that record's id and toasts the server message.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.PrizeInfoEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswerPrizeActivity extends ParentActivity {

    @BindView(R.id.tv_pass_num)
    TextView tvPassNum;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Created on the first share tap and reused for later taps.
     */
    private ShareWebDialog shareDialog;
    /**
     * Built only on the first share, so its bitmap reflects the prizeInfo present at that moment;
     * later loads do not rebuild it.
     */
    private ShareEntity shareEntity;
    /**
     * Set by each prize-info response, including to null when the response has no data; while it
     * is null, the share button does nothing.
     */
    private PrizeInfoEntity prizeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_prize;
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; both must use this same instance.
        EventBus.getDefault().register(this);
        // onSureClick is static and uses no activity state, so this listener holds no reference to
        // the activity instance.
        tvSure.setOnClickListener(AnswerPrizeActivity::onSureClick);
        tvShare.setOnClickListener(this::showShareDialog);
        loadPrizeInfo();
    }

    /**
     * Posts 100080 and then 100070, in that order, before finishing the current activity through
     * ActivityStack.
     */
    static void onSureClick(View view) {
        EventBus.getDefault().post(new CommonEvent(100080));
        EventBus.getDefault().post(new CommonEvent(100070));
        ActivityStack.getInstance().finishTopActivity();
    }

    void showShareDialog(View view) {
        if(prizeInfo == null){
            return;
        }
        if(shareDialog == null){
            shareDialog = new ShareWebDialog(mContext);
        }
        if(shareEntity == null){
            shareEntity = new ShareEntity();
            shareEntity.setType("image");
            shareEntity.setTitle("- 分享到 -");
            shareEntity.setBitmap(createShareBitmap());
        }
        shareDialog.setData(shareEntity);
        shareDialog.show();
    }

    private Bitmap createShareBitmap() {
        // Inflated with no parent; the view exists only to be rendered into the returned bitmap.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_answer_right_share,null);
        TextView tvRightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        String passNum = prizeInfo.getStageNum();
        // Unlike the on-screen reward, this amount is the raw cash string plus 元 with no 万
        // scaling, so 25000 stays 25000元.
        String money = prizeInfo.getCash()+"元";
        String shareTitle = String.format(getResources().getString(R.string.pa100_answer_right_share),passNum,money);
        SpannableStringBuilder ssb = StringUtils.highlightKeywordInBuilder(StringUtils.highlightKeyword(shareTitle,passNum,Color.parseColor("#e8cf18")),money,Color.parseColor("#e8cf18"));
        // Each range gets its own span object, because setting the same span instance a second
        // time on the text only moves it to the new range.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.38f);
        // Both ranges come from the first occurrence of each value in the formatted title. For
        // example, with stage 5 and money 12元, the enlarged ranges are the first 5 and the first
        // 12元 in that text.
        int passStart = shareTitle.indexOf(passNum);
        int passEnd = shareTitle.indexOf(passNum)+passNum.length();
        ssb.setSpan(sizeSpan,passStart,passEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        RelativeSizeSpan moneySizeSpan = new RelativeSizeSpan(1.38f);
        int moneyStart = shareTitle.indexOf(money);
        int moneyEnd = shareTitle.indexOf(money)+money.length();
        ssb.setSpan(moneySizeSpan,moneyStart,moneyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvRightTitle.setText(ssb);
        return BitmapUtils.getBitmapFromView(view);
    }

    @Override
    public String getPageName() {
        return "领钱界面";
    }

    /**
     * The request is subscribed off the main thread and observed on it, so _onNext can update
     * views directly. Errors reach an empty handler and leave the screen as laid out.
     */
    private void loadPrizeInfo(){
        ApiClient.getInstance(1)
                .getPrizeInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<PrizeInfoEntity>>(mContext,true){

                    @Override
                    protected void _onNext(BaseRespose<PrizeInfoEntity> response) {
                        prizeInfo = response.data;
                        if(response.data != null){
                            tvPassNum.setText("获得第 "+response.data.getStageNum()+" 关奖金");
                            String money = "0元";
                            if(!TextUtils.isEmpty(response.data.getCash())){
                                double cash = Double.parseDouble(response.data.getCash());
                                // Amounts of 10000 or more are shown in 万 units: 25000 becomes
                                // 2.5, is formatted with the pattern #,##0.## and gets the 万元
                                // suffix. Smaller amounts keep the server string, so 88.5 gives
                                // 88.5元, and an empty cash string leaves 0元.
                                if(cash>=10000){
                                    money = MoneyUtils.formatNumber(cash/10000, "#,##0.##")+"万元";
                                }else {
                                    money = response.data.getCash()+"元";
                                }
                            }
                            SpannableStringBuilder ssb = new SpannableStringBuilder(money);
                            // Both spans run from 元 to the end of the text, shrinking only that
                            // unit and setting it to normal style. For 2.5万元, indexOf gives 4 and
                            // the range is [4,5), so 万 keeps the full size.
                            ssb.setSpan(new RelativeSizeSpan(0.23f),money.indexOf("元"),money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new StyleSpan(Typeface.NORMAL),money.indexOf("元"),money.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvReward.setText(ssb);
                            //设置分享文字及样式
                            String shareText = String.format(getString(R.string.prize_share_text),prizeInfo.getShare_mbean());
                            SpannableStringBuilder sb = new SpannableStringBuilder(shareText);
                            // The first four characters of the formatted text are doubled in size
                            // and bolded, so the string resource must yield at least four
                            // characters.
                            sb.setSpan(new RelativeSizeSpan(2.0f),0,4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new StyleSpan(Typeface.BOLD),0,4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvShare.setText(sb);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The claim needs the record id, so claimReward is issued only from the first request's
     * _onNext. The empty _onError overrides add no handling for a failure in either step.
     */
    private void claimPrize(){
        ApiClient.getInstance(1)
                .getClaimRecord()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext,false){

                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                        ApiClient.getInstance(1)
                                .claimReward(response.data.getId())
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(AnswerPrizeActivity.this.mContext,false){

                                    @Override
                                    protected void _onNext(BaseRespose<ResponseEntity> response) {
                                        // The server message marks line breaks with <br>; these
                                        // become newlines for the toast.
                                        ToastUtils.showToast(response.data.getMessage().replace("<br>","\n"));
                                    }

                                    @Override
                                    protected void _onError(String message) {

                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, the bus would keep this destroyed
        // activity as a subscriber and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 100015 is acted on, and other events are ignored. Under EventBus's default posting
     * mode this runs on the poster's thread, while claimPrize still observes its results on the
     * main thread.
     */
    @Subscribe
    public void onEvent(CommonEvent event){
        switch (event.getEventType()){
            case 100015:
                claimPrize();
                break;
        }
    }


}
