/*
 * Screen where the winner of a reward enters delivery details. onCreate binds the views, registers
 * the activity with the activity stack, swipe-back and keyboard helpers, and then fetches the
 * saved delivery address to prefill the form. The get button validates the four required fields
 * and shows a confirmation dialog. On ok the details go to the server with the reward's join id;
 * success sets RESULT_OK and closes the screen. onDestroy undoes each registration made in
 * onCreate.
 */
package com.norvavex.new_prophet.function.competition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.KeyboardAdjustHelper;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.GetPrizeInfoDialog;
import com.norvavex.new_prophet.function.home.bean.RewardEntity;
import com.norvavex.new_prophet.function.my.bean.CargoAddrEntity;
import com.umeng.analytics.MobclickAgent;

public class GetPrizeInfoActivity extends AppCompatActivity {

    /**
     * Used both as the screen title and as the analytics page name in onResume and onPause.
     */
    public static final String NAME = "提货信息";
    public static final String ITENT_PARAMS_REWARD = "intent_params_reward";

    @BindView(R.id.linear_root) LinearLayout linearRoot;
    @BindView(R.id.view_tool_bar) View viewToolBar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.edt_name) EditText edtName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.edt_phone) EditText edtPhone;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.edt_city) EditText edtCity;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.edt_address) EditText edtAddress;
    @BindView(R.id.edt_remark) EditText edtRemark;
    @BindView(R.id.btn_get) Button btnGet;

    private RewardEntity reward;
    private GetPrizeInfoDialog prizeDialog;

    private Unbinder unbinder;

    /**
     * Builds the launch intent but does not start it. The reward goes in as a Serializable extra
     * under ITENT_PARAMS_REWARD, which is the key initView reads it back from.
     */
    public static Intent goCallToPrizeInfo(Context context, RewardEntity reward){
        Intent intent = new Intent(context, GetPrizeInfoActivity.class);
        intent.putExtra(GetPrizeInfoActivity.ITENT_PARAMS_REWARD, reward);
        return intent;
    }

    @OnClick({R.id.tv_back, R.id.btn_get})
    public void click(View view){
        // Both ids are wired by the view binder; any other id matches no case and does nothing.
        switch (view.getId()){
            case R.id.tv_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.btn_get:
                submit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, a translucent status bar lets content draw beneath it; initView gives
        // viewToolBar the status bar's height so the real toolbar sits below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must precede setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_get_prize_info);
        // Binding needs the content view already set, since every bound view is required and is
        // looked up in it.
        unbinder = ButterKnife.bind(this);
        // Paired with finishActivity in onDestroy; both the back view and a successful submit
        // close this screen through the stack.
        ActivityStack.getInstance().push(this);
        com.jude.swipbackhelper.SwipeBackHelper.onCreate(this);
        //滑动退出
        swipeBackEable(true);
        KeyboardAdjustHelper.getInstance().attach(this);
        // initView reads the reward and creates the dialog that submit later uses, so it runs
        // before any click can reach submit.
        initView();
        loadCargoAddr();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper is given onCreate, onPostCreate and onDestroy in step with the
        // activity's own lifecycle.
        com.jude.swipbackhelper.SwipeBackHelper.onPostCreate(this);
    }

    /**
     * 是否可以滑动退出
     */
    public void swipeBackEable(boolean enable){
        // Only the enabling branch applies the tuning values; disabling leaves them as they were
        // and just turns swiping off.
        if(enable){
            com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeEdgePercent(0.1f)
                    .setSwipeSensitivity(0.5f)
                    .setClosePercent(0.8f)
                    .setSwipeRelateEnable(true)
                    .setSwipeRelateOffset(500);
        }else{
            com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(false);
        }
    }

    public void initView() {
        tvTitle.setText(NAME);
        tvRight.setVisibility(View.GONE);
        // getSerializableExtra returns null when the extra is missing; the confirm path later
        // calls reward.getJoin_id(), so the intent must carry a reward.
        reward = (RewardEntity) getIntent().getSerializableExtra(ITENT_PARAMS_REWARD);
        prizeDialog = new GetPrizeInfoDialog(this);
        LinearLayout.LayoutParams toolBarParams = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        // Matches the status bar height, which the translucent flag set in onCreate lets content
        // overlap.
        toolBarParams.height = ScreenUtils.getStatusBarHeight(this);
        viewToolBar.setLayoutParams(toolBarParams);

        // Only the asterisk is painted red, marking the four fields that submit requires; the
        // remark field has no such label.
        tvName.setText(StringUtils.highlightKeyword("* 姓名", "*", Color.parseColor("#db2a2a")));
        tvPhone.setText(StringUtils.highlightKeyword("* 手机", "*", Color.parseColor("#db2a2a")));
        tvCity.setText(StringUtils.highlightKeyword("* 地区", "*", Color.parseColor("#db2a2a")));
        tvAddress.setText(StringUtils.highlightKeyword("* 地址", "*", Color.parseColor("#db2a2a")));
    }

    private CargoAddrEntity cargoAddr;

    /**
     * Copies each non-empty saved value into its input; a null address or an empty value leaves
     * that input as it is. It runs when the response arrives, so it replaces anything the user
     * typed into those fields before then.
     */
    private void fillCargoAddr(){
        if(cargoAddr != null){
            if(!TextUtils.isEmpty(cargoAddr.getCargoUser())){
                edtName.setText(cargoAddr.getCargoUser());
            }
            if(!TextUtils.isEmpty(cargoAddr.getCargoTel())){
                edtPhone.setText(cargoAddr.getCargoTel());
            }
            if(!TextUtils.isEmpty(cargoAddr.getCargoGov())){
                edtCity.setText(cargoAddr.getCargoGov());
            }
            if(!TextUtils.isEmpty(cargoAddr.getCargoAddr())){
                edtAddress.setText(cargoAddr.getCargoAddr());
            }
            if(!TextUtils.isEmpty(cargoAddr.getCargoNote())){
                edtRemark.setText(cargoAddr.getCargoNote());
            }
        }
    }

    private void submit(){
        // Trimmed values are both validated and sent, so leading and trailing spaces never reach
        // the server.
        final String name = edtName.getText().toString().trim();
        final String phone = edtPhone.getText().toString().trim();
        final String city = edtCity.getText().toString().trim();
        final String address = edtAddress.getText().toString().trim();
        final String remark = edtRemark.getText().toString().trim();

        // Checks run in field order and stop at the first failure; remark is optional. Example: a
        // phone of "  " trims to "" and gets the fill-in message, while "123" passes the empty
        // check and then fails isMobilePhone.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToastLong("请完整填写带*的信息");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToastLong("请完整填写带*的信息");
            return;
        }
        if(!StringUtils.isMobilePhone(phone)){
            ToastUtils.showToastLong("手机号码有误，请检查");
            return;
        }
        if(TextUtils.isEmpty(city)){
            ToastUtils.showToastLong("请完整填写带*的信息");
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToastUtils.showToastLong("请完整填写带*的信息");
            return;
        }

        // The dialog shows the entered values for confirmation; nothing is sent until ok.
        prizeDialog.setData(name, phone, city,address, remark);
        // Each submit installs a new listener in place of the previous one, and the final locals
        // capture this attempt's values.
        prizeDialog.setDialogListener(new GetPrizeInfoDialog.DialogListener() {
            @Override
            public void ok() {
                prizeDialog.dismiss();
                // Dismissed first, so the dialog is gone before the request starts.
                submitPrize(reward.getJoin_id(), name, phone, city, address, remark);
            }

            @Override
            public void close() {
            }
        });
        prizeDialog.show();
    }

    /**
     * 获取提货信息
     */
    private void loadCargoAddr(){
        // The request runs on an io thread and delivers on the main thread, where fillCargoAddr
        // can safely touch the views.
        ApiClient.getInstance(1).getCargoAddr()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<CargoAddrEntity>>(this, true){

                    @Override
                    protected void _onNext(BaseRespose<CargoAddrEntity> cargoAddrRespose) {
                        handleCargoAddr(cargoAddrRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    protected void handleCargoAddr(BaseRespose<CargoAddrEntity> cargoAddrRespose){
        // data may be null; fillCargoAddr then changes nothing.
        cargoAddr = cargoAddrRespose.data;
        fillCargoAddr();
    }

    /**
     * 提交提货信息
     */
    private void submitPrize(String id, String name, String phone, String city, String address, String remark){
        ApiClient.getInstance(1).submitCargoInfo(id, name, phone, city, address, remark)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<Object>>(this, true){

                    @Override
                    protected void _onNext(BaseRespose<Object> objectRespose) {
                        handlePrizeResult(objectRespose);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    protected void handlePrizeResult(BaseRespose<Object> objectRespose){
        // The response body is not inspected; reaching _onNext is taken as success.
        ToastUtils.showToast("已提货");
        // Set before finishing, so the launching activity receives RESULT_OK.
        setResult(RESULT_OK);
        ActivityStack.getInstance().finishTopActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed only while it is in the
        // foreground.
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate stopped before binding; unbinding nulls the view
        // fields and detaches the two click listeners.
        if(unbinder != null){
            unbinder.unbind();
        }
        com.jude.swipbackhelper.SwipeBackHelper.onDestroy(this);
        KeyboardAdjustHelper.getInstance().detach();
        // Removes this activity from the stack it was pushed onto in onCreate.
        ActivityStack.getInstance().finishActivity(this);
    }
}
