/*
 * Shows one reward by its mid and lets the user claim it. initView reads mid from the intent and
 * loadReward fetches the reward. showReward then stores it in the reward field and sets the image,
 * texts and the get button by prize type and status. handleGetClick needs a session user with auth
 * status "1" and a loaded reward. It then opens the goods form, fetches or copies an exchange
 * code, or asks for a phone number to recharge. Each successful claim sets status "2", redraws
 * through showReward and posts events carrying position.
 */
package com.norvavex.new_prophet.function.competition;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.RewardEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.activity.RealNameAuthActivity;
import com.norvavex.new_prophet.function.my.activity.RealNameAuthStateActivity;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the RefreshDataListener in initView, so updateToNewData reloads the reward.
 */
public class GetSaiShiPrizeActivity extends ParentActivity implements RefreshDataListener {

    /**
     * Intent extra keys written by the goCallToGetReward factories and read back in initView.
     */
    public static final String ITENT_PARAMS_MID = "intent_params_mid";
    public static final String ITENT_PARAMS_POSITION = "intent_params_position";
    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_pager)
    ImageView viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.btn_get)
    Button btnGet;
    /**
     * Both are read once in initView. mid drives every reload, and position is only forwarded as
     * the "position" entry of event 100072.
     */
    private String mid;
    private int position;
    /**
     * Created along with the activity on the main thread, so it posts to the main looper.
     * handlerRef only wraps this strongly held field, so get() returns it while the activity
     * object exists.
     */
    private Handler handler = new Handler();
    private WeakReference<Handler> handlerRef;
    /**
     * Last reward shown, null until a load succeeds. The claim handlers change its status and info
     * in place and then redraw it.
     */
    private RewardEntity reward;
    private NoticeDialog noticeDialog;
    private ClipboardManager clipboardManager;
    /**
     * Frames cycled by animateLoading. The frame index is loadingTicks modulo 3.
     */
    private String[] loadingTexts = new String[]{"正在提取.", "正在提取..", "正在提取..."};
    private int loadingTicks;

    /**
     * Request code for the goods form started from handleGetClick. Only this code, with RESULT_OK,
     * triggers the claim update in onActivityResult.
     */
    public static final int REQUEST_GET_GOOD = 222;

    /**
     * Omits position, so initView falls back to 0 for it.
     */
    public static Intent goCallToGetReward(Context context,String mid){
        Intent intent = new Intent(context,GetSaiShiPrizeActivity.class);
        intent.putExtra(ITENT_PARAMS_MID,mid);
        return intent;
    }

    public static Intent goCallToGetReward(Context context,String mid,int position){
        Intent intent = new Intent(context,GetSaiShiPrizeActivity.class);
        intent.putExtra(ITENT_PARAMS_MID,mid);
        intent.putExtra(ITENT_PARAMS_POSITION,position);
        return intent;
    }

    /**
     * Reached through the view binder's debounced listeners on the back text and the get button.
     */
    @OnClick({R.id.tv_back,R.id.btn_get})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.btn_get:
                handleGetClick();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_saishi_prize;
    }

    @Override
    public String getPageName() {
        return "领取悬赏奖品";
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        tvTitle.setText("领取悬赏奖品");
        tvRight.setVisibility(View.GONE);
        mid = getIntent().getStringExtra(ITENT_PARAMS_MID);
        // Defaults to 0 when the intent came from the one-argument factory.
        position = getIntent().getIntExtra(ITENT_PARAMS_POSITION,0);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        noticeDialog = new NoticeDialog(this);
        handlerRef = new WeakReference<>(handler);
        // The cast needs the tool bar view's parent to be a LinearLayout. Its height is set to the
        // status bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        viewToolBar.setLayoutParams(params);
        // The reward loads once here. Later loads come only through refreshData.
        loadReward(mid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and each return from the screens this
        // activity starts.
        getUserInfo();
    }

    /**
     * Dispatches on prize type and then on status. Any combination not listed leaves the button's
     * enabled state and text as they were.
     */
    private void showReward(RewardEntity rewardEntity){
        reward = rewardEntity;
        PicassoUtil.getSingleton()
                .with(mContext,rewardEntity.getImgUrl(),viewPager);
        tvName.setText(rewardEntity.getTitle());
        tvDetail.setText(Html.fromHtml(rewardEntity.getIntro()));
        if("1".equals(rewardEntity.getPrize_type())){
            if("1".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(true);
                // endtime is in seconds: "1700000000" becomes 1700000000000 ms before formatting.
                // An empty endtime keeps the old text, and a non-numeric one makes parseLong
                // throw.
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("立即提货(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }else if("2".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(false);
                btnGet.setText("已提货");
            }else if("3".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(false);
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("已过期(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }
        }else if("2".equals(rewardEntity.getPrize_type())){
            if("1".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(true);
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("提取兑换码(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }else if("2".equals(rewardEntity.getStatus())){
                // Stays enabled for a code already taken, so the next click copies info to the
                // clipboard in handleGetClick.
                btnGet.setEnabled(true);
                if(!TextUtils.isEmpty(rewardEntity.getInfo())) {
                    btnGet.setText("兑换码:" + rewardEntity.getInfo());
                }
            }else if("3".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(false);
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("已过期(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }
        }else if("3".equals(rewardEntity.getPrize_type())){
            if("1".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(true);
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("充话费(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }else if("2".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(false);
                btnGet.setText("已充值");
            }else if("3".equals(rewardEntity.getStatus())){
                btnGet.setEnabled(false);
                if(!TextUtils.isEmpty(rewardEntity.getEndtime())) {
                    btnGet.setText("已过期(截止" + DateUtils.formatDate(new Date(Long.parseLong(rewardEntity.getEndtime()) * 1000L), "MM月dd日HH点") + ")");
                }
            }
        }


    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Reloads with the mid from the intent and redraws only if the response holds data.
        loadReward(mid);
    }

    private void animateLoading(){
        // Each tick reschedules itself 500 ms later while loadingTicks is non-negative and the
        // button exists. Starting from 0, the frames run index 1, 2, 0, 1 and so on.
        handlerRef.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTicks++;
                if (loadingTicks >= 0 && btnGet != null) {
                    btnGet.setText(loadingTexts[loadingTicks % loadingTexts.length]);
                    animateLoading();
                }
            }
        },500);
    }

    // A negative tick count ends the loading animation on its next tick.
    private void stopLoading(){
        // Uses -2 rather than -1 because the pending tick increments first. -2 becomes -1 and
        // fails the check, while -1 would become 0 and keep animating.
        loadingTicks = -2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any pending tick chain after its next run.
        stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleGetClick starts the goods form only after a reward is loaded, and the result marks
        // it claimed locally without a reload.
        if(Activity.RESULT_OK == resultCode){
            if(REQUEST_GET_GOOD == requestCode){
                reward.setStatus("2");
                showReward(reward);
                HashMap<String,Object> params = new HashMap<>();
                params.put("position",position);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100072,params));
            }
        }
    }

    private void handleGetClick(){
        final UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        // With no session user, the click does nothing.
        if(userInfo != null){
            // Only auth status "1" may claim. Any other value, empty included, opens the real-name
            // dialog instead.
            if(!TextUtils.isEmpty(userInfo.getAuth_status()) && "1".equals(userInfo.getAuth_status())) {
                if (reward != null) {
                    if ("1".equals(reward.getPrize_type())) {
                        startActivityForResult(GetPrizeInfoActivity.goCallToPrizeInfo(this, reward), REQUEST_GET_GOOD);
                    } else if ("2".equals(reward.getPrize_type())) {
                        // Status "1" fetches a new code. Any other status copies the stored info
                        // instead.
                        if(reward != null && "1".equals(reward.getStatus())){
                            fetchExchangeCode(reward.getJoin_id());
                        }else{
                            ClipData clipData = ClipData.newPlainText("Label",reward.getInfo());
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.showToast("兑换码已复制到剪切板");
                        }
                    } else if ("3".equals(reward.getPrize_type())) {
                        // The shared dialog is set up for phone input each time before it shows.
                        noticeDialog.setEdtContent(11, "请输入手机号", InputType.TYPE_CLASS_PHONE);
                        noticeDialog.setInputData(R.mipmap.img_notice_reward,
                                "充话费", "立即充值", new NoticeDialog.DialogListener() {
                                    @Override
                                    public void ok() {
                                        String mobileStr = noticeDialog.getEdtContent();
                                        // Invalid input keeps the dialog open and returns.
                                        if (TextUtils.isEmpty(mobileStr) || !StringUtils.isMobilePhone(mobileStr)) {
                                            ToastUtils.showToast(mContext, "请输入正确的手机号");
                                            return;
                                        }
                                        noticeDialog.dismiss();
                                        KeyboardUtil.hideSoftInput(tvName);
                                        submitRecharge(reward.getJoin_id(),mobileStr);
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                        noticeDialog.show();
                    }
                }

            }else{
                noticeDialog.setData(R.mipmap.icon_realname_auth_notice, "领取悬赏奖品需要先通过实名认证", "去实名认证", new NoticeDialog.DialogListener() {
                    @Override
                    public void ok() {
                        noticeDialog.cancel();
                        // Empty or "0" opens the real-name form, "2" and "3" open the state screen
                        // with that status, and any other value only closes the dialog.
                        if (TextUtils.isEmpty(userInfo.getAuth_status())) {
                            startActivity(new Intent(mContext, RealNameAuthActivity.class));
                        } else {
                            if ("0".equals(userInfo.getAuth_status())) {
                                startActivity(new Intent(mContext, RealNameAuthActivity.class));
                            } else if ("3".equals(userInfo.getAuth_status())) {
                                startActivity(RealNameAuthStateActivity.goCallToAuthState(mContext, userInfo.getAuth_status()));
                            } else if ("2".equals(userInfo.getAuth_status())) {
                                startActivity(RealNameAuthStateActivity.goCallToAuthState(mContext, userInfo.getAuth_status()));
                            }
                        }

                    }

                    @Override
                    public void close() {
                        noticeDialog.cancel();
                    }
                });
                noticeDialog.show();
            }
        }

    }

    private void loadReward(String mid){
        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // handlers may touch views.
        ApiClient.getInstance(1).getRewardDetail(mid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext,true) {
                    @Override
                    protected void _onNext(Object data) {
                        handleResponse((BaseRespose<RewardEntity>)data);
                    }

                    protected void handleResponse(BaseRespose<RewardEntity> data){
                        // A response without data leaves the screen unchanged. Errors only show
                        // their message.
                        if(data.data != null){
                            showReward(data.data);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext,message);
                    }
                });
    }

    private void submitRecharge(String id,String mobile){
        ApiClient.getInstance(1).rechargePhone(id,mobile)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,true) {
                    @Override
                    protected void _onNext(Object data) {
                        handleResponse((BaseRespose<Object>)data);
                    }

                    protected void handleResponse(BaseRespose<Object> data){
                        ToastUtils.showToast("操作成功，请耐心等待话费到账");
                        // Marks status "2" locally, so a type 3 reward redraws as disabled without
                        // a reload.
                        reward.setStatus("2");
                        showReward(reward);
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("position",position);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100072,params));
                        // Event 100071 follows 100072 and carries no params.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100071));
                    }

                    // Errors are ignored here, leaving status and button unchanged.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void fetchExchangeCode(String id){
        // Started only for a type 2 reward with status "1".
        ApiClient.getInstance(1).getExchangeCode(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this,false) {
                    @Override
                    protected void _onNext(Object data) {
                        handleResponse((BaseRespose<Object>)data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The first frame shows at once. Ticks then start 500 ms later. The button
                        // stays off until showReward draws the answer.
                        btnGet.setEnabled(false);
                        btnGet.setText(loadingTexts[0]);
                        animateLoading();
                    }

                    protected void handleResponse(BaseRespose<Object> data){
                        stopLoading();
                        try {
                            // The payload is read through its string form and must hold a
                            // "cardPwd" key; otherwise the unchanged reward is drawn again.
                            JSONObject jsonObject = new JSONObject(data.data.toString());
                            String code = jsonObject.getString("cardPwd");
                            // Setting info and status "2" sends showReward into the type 2, status
                            // 2 branch, which shows the code and keeps the button enabled for
                            // copying.
                            reward.setInfo(code);
                            reward.setStatus("2");
                            showReward(reward);
                            HashMap<String,Object> params = new HashMap<>();
                            params.put("position",position);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100072,params));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100071));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showReward(reward);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // Redrawing the unchanged reward restores the enabled state. The loading
                        // text is replaced only when endtime is set.
                        stopLoading();
                        showReward(reward);
                    }
                });
    }


    @Override
    public void updateToNewData() {
        // The RefreshDataListener callback reloads through refreshData.
        refreshData();
    }
}
