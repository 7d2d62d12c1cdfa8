/*
 * Collects a delivery name, phone, region and street address for the gift whose id arrives in the
 * launching intent, and submits them with submitGoodAddress. On start it loads any saved address
 * from getGoodAddress and pre-fills its non-empty parts. The submit button validates the inputs,
 * copies them into fields and shows a confirmation dialog. The dialog's ok dismisses it and calls
 * submitOrder, which sends those stored fields with the gift id.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.GetWelfareInfoDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.welfare.bean.WelfareAddressEntity;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelfareGetGoodActivity extends ParentActivity {


    /**
     * Extra key shared by callWelfareGetGood and initView, which must agree on it.
     */
    private static final String KEY_ID = "id";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_region)
    EditText edtRegion;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.btn_get)
    Button btnGet;
    private String goodId;
    private GetWelfareInfoDialog dialog;
    /**
     * These four fields are filled by validateAndConfirm and read later by submitOrder, so ok
     * sends the values from the last successful validation.
     */
    private String receiverName;
    private String receiverPhone;
    private String region;
    private String addressDetail;
    private WelfareAddressEntity addressEntity;

    /**
     * Builds the launch intent; without this extra, goodId is null in initView.
     */
    public static Intent callWelfareGetGood(Context context, String id) {
        Intent intent = new Intent(context, WelfareGetGoodActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }


    @OnClick({R.id.tv_back,R.id.btn_get})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_get:
                validateAndConfirm();
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_get_good;
    }

    @Override
    public String getPageName() {
        return "填写提货信息";
    }

    @Override
    public void initView() {
        goodId = getIntent().getStringExtra(KEY_ID);
        tvTitle.setText(getPageName());
        loadAddress();
    }


    private void fillAddressForm() {
        // Called only after handleAddress has checked addressEntity for null. An empty server
        // value leaves the matching input untouched.
        if (!TextUtils.isEmpty(addressEntity.getName())) {
            edtName.setText(addressEntity.getName());
        }
        if (!TextUtils.isEmpty(addressEntity.getMobile())) {
            edtPhone.setText(addressEntity.getMobile());
        }
        if (!TextUtils.isEmpty(addressEntity.getArea())) {
            edtRegion.setText(addressEntity.getArea());
        }
        if (!TextUtils.isEmpty(addressEntity.getAddress())) {
            edtAddressDetail.setText(addressEntity.getAddress());
        }
    }

    private void validateAndConfirm() {

        // Trimmed so input of only spaces counts as empty.
        receiverName = edtName.getText().toString().trim();
        receiverPhone = edtPhone.getText().toString().trim();
        region = edtRegion.getText().toString().trim();
        addressDetail = edtAddressDetail.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure with one toast. A non-empty
        // phone must also pass PhoneUtils.isValidMobile.
        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtils.showToast("请填写手机号码");
            return;
        }
        if (!PhoneUtils.isValidMobile(receiverPhone)) {
            ToastUtils.showToast("手机号格式有误");
            return;
        }

        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请填写地区");
            return;
        }

        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showToast("请填写详细地址");
            return;
        }
        // Created once and reused on later taps.
        if (dialog == null) {
            dialog = new GetWelfareInfoDialog(mContext);
        }

        // Region and detail are joined with a comma only for display, e.g. "A" and "B" show as
        // "A,B". They stay separate for submission.
        dialog.setData(region + "," + addressDetail, receiverName, receiverPhone);

        dialog.show();

        // The listener is set after show and replaced on each call. ok dismisses the dialog before
        // submitting, and close does nothing.
        dialog.setDialogListener(new GetWelfareInfoDialog.DialogListener() {
            @Override
            public void ok() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                submitOrder();
            }

            @Override
            public void close() {

            }
        });


    }

    private void submitOrder() {
        // Runs on IO with callbacks on the main thread, with the loading flag on.
        ApiClient.getInstance(1)
                .submitGoodAddress(goodId, receiverName, receiverPhone, region, addressDetail)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext,true){

                    @Override
                    protected void _onNext(Object t) {

                        handleSubmitted((BaseRespose<ResponseEntity>) t);

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    // The response content is not inspected. Any result delivered here shows the
                    // toast, has the gift's detail reload and closes the form.
                    protected void handleSubmitted(BaseRespose<ResponseEntity> response) {
                        ToastUtils.showToast("提交成功！\n我们将尽快发货,请耐心等待...");
                        EventBus.getDefault().post(new CommonEvent(AppConstants.CODE_100087));
                        finish();
                    }
                });
    }

    private void loadAddress() {
        ApiClient.getInstance(1)
                .getGoodAddress()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext,true){

                    @Override
                    protected void _onNext(Object t) {
                        handleAddress((BaseRespose<WelfareAddressEntity>) t);
                    }

                    @Override
                    protected void _onError(String message) {

                    }


                    protected void handleAddress(BaseRespose<WelfareAddressEntity> response) {
                        // Stored for fillAddressForm, which runs only when data is present; a null
                        // result leaves the form empty.
                        addressEntity = response.data;
                        if (addressEntity != null) {
                            fillAddressForm();
                        }
                    }
                });
    }


}
