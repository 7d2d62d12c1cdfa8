/*
 * Withdrawal screen: the user types a payout account and an amount, then confirms in a dialog
 * before the request is sent. The BalanceEntity passed in the intent supplies the minimum and
 * available amounts, which refreshData shows and which click and submitCash check against. Two
 * text watchers keep the amount field to values PhoneUtils.isValidAmount accepts and enable the
 * submit button through checkInputValid. On confirmation ApiClient.extractCash runs off the main
 * thread, and a successful reply posts two CommonEvents and closes the screen.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.GetCashInfoDialog;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：提现界面
 */

public class ExtractCashActivity extends ParentActivity {

    /**
     * Extra key under which goCallToExtract stores the balance and initView reads it back.
     */
    public static final String INTENT_PARAMS_BALANCE = "intent_params_balance";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    /**
     * Despite its name, this is the editable amount field.
     */
    @BindView(R.id.tv_get_money)
    EditText tvGetMoney;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.tv_min_money)
    TextView tvMinMoney;

    /**
     * Set once in initView from the intent; refreshData skips its labels when it is null.
     */
    private BalanceEntity balance;
    /**
     * Created on the first submit and reused on later ones.
     */
    private GetCashInfoDialog cashInfoDialog;

    /**
     * Returns the Intent only, so the caller must start it.
     */
    public static Intent goCallToExtract(Context context, BalanceEntity balance) {
        Intent intent = new Intent(context, ExtractCashActivity.class);
        intent.putExtra(INTENT_PARAMS_BALANCE, balance);
        return intent;
    }

    @OnClick({R.id.tv_back, R.id.tv_all, R.id.btn_get})
    public void click(View view) {
        // The keyboard is hidden on every handled click, before the branch is chosen.
        KeyboardUtil.hideKeyboard(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all:
                // Both amounts must be present, or the tap does nothing. Example: minimum 10 and
                // cash 5.5 shows the too-low toast. Cash 120 with minimum 10 copies 120 into the
                // amount field if isValidAmount accepts it, and otherwise shows the too-large
                // toast.
                if (!TextUtils.isEmpty(balance.getMinCash()) && !TextUtils.isEmpty(balance.getCash())) {
                    double min = Double.parseDouble(balance.getMinCash());
                    double all = Double.parseDouble(balance.getCash());

                    if (all < min) {
                        ToastUtils.showToast("账户余额少于" + min + "元");
                        break;
                    }
                    if (PhoneUtils.isValidAmount(balance.getCash())) {
                        tvGetMoney.setText(balance.getCash());
                    } else {
                        ToastUtils.showToast("提现金额太大");
                    }
                }
                break;
            case R.id.btn_get:
                submitCash();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extract_cash;
    }

    @Override
    public void initView() {
        tvTitle.setText("提现");
        tvRight.setVisibility(View.GONE);

        // Must happen before the refreshData call at the end of initView, which reads it.
        balance = (BalanceEntity) getIntent().getSerializableExtra(INTENT_PARAMS_BALANCE);
        // Any edit to the account re-evaluates whether the submit button is enabled.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInputValid();
            }
        });

        // Format feedback for the account is given when focus changes, not on every keystroke.
        edtAccount.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));
        tvGetMoney.addTextChangedListener(new TextWatcher() {
            // Text before the current edit, used to undo an edit that makes the amount invalid.
            String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // A rejected edit is rolled back: to empty if the field was empty, otherwise
                    // to the previous text with the cursor at the end. setText re-enters this
                    // watcher with the restored text.
                    if (!PhoneUtils.isValidAmount(s.toString())) {
                        if (TextUtils.isEmpty(lastText)) {
                            tvGetMoney.setText("");
                        } else {
                            tvGetMoney.setText(lastText);
                            tvGetMoney.setSelection(tvGetMoney.getText().length());
                        }
                    }
                }
                // Runs after any rollback, so the button state matches the text left in the field.
                checkInputValid();
            }
        });

        refreshData();
    }

    /**
     * Losing focus with a non-empty account that fails both isAlipayAccount and isPhoneNumber
     * turns the text red and shows a toast. Empty or valid input, or regaining focus, restores the
     * normal color.
     */
    void onAccountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            String account = edtAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(account)
                    && !PhoneUtils.isAlipayAccount(account) && !PhoneUtils.isPhoneNumber(account)) {
                edtAccount.setTextColor(getResources().getColor(R.color.red_f82626));
                ToastUtils.showToast("请填写正确的支付宝账号\n或手机号");
            } else {
                edtAccount.setTextColor(getResources().getColor(R.color.black_333333));
            }
        } else {
            edtAccount.setTextColor(getResources().getColor(R.color.black_333333));
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The labels show the minimum and available cash, formatted by MoneyUtils.formatMoney.
        if (balance != null) {
            tvMinMoney.setText("提现金额(至少¥" + MoneyUtils.formatMoney(balance.getMinCash()) + ")");
            tvAccountMoney.setText("账户金额：¥ " + MoneyUtils.formatMoney(balance.getCash()));
        }
    }

    @Override
    public String getPageName() {
        return "提现";
    }

    /**
     * The submit button is enabled only when the trimmed account passes either account check and
     * the trimmed amount is non-empty. The return value mirrors that state.
     */
    private boolean checkInputValid() {
        if (PhoneUtils.isAlipayAccount(edtAccount.getText().toString().trim())
                || PhoneUtils.isPhoneNumber(edtAccount.getText().toString().trim())) {
            if (!TextUtils.isEmpty(tvGetMoney.getText().toString().trim())) {
                btnGet.setEnabled(true);
            } else {
                btnGet.setEnabled(false);
                return false;
            }
        } else {
            btnGet.setEnabled(false);
            return false;
        }
        return true;
    }

    private void submitCash() {
        final String account = edtAccount.getText().toString().trim();
        final String amountText = tvGetMoney.getText().toString().trim();
        // A trailing dot, such as "12.", is refused before any parsing.
        if (amountText.endsWith(".")) {
            ToastUtils.showToast("请输入正确的金额数");
            return;
        }

        // Limits are checked only when the balance has both values. Example: with minimum 10 and
        // cash 50, an amount of 5 is rejected as too low and 60 as more than the balance, while 30
        // goes on to the dialog.
        if (!TextUtils.isEmpty(balance.getMinCash()) && !TextUtils.isEmpty(balance.getCash())) {
            double min = Double.parseDouble(balance.getMinCash());
            double all = Double.parseDouble(balance.getCash());
            double amount =  Double.parseDouble(amountText);

            if (amount < min) {
                ToastUtils.showToast("提现金额不能少于" + min + "元");
                return;
            }
            if (amount > all) {
                ToastUtils.showToast("账户余额不足");
                return;
            }
        }

        // setData refreshes the shown account each time, since the dialog may be reused from an
        // earlier attempt.
        if (cashInfoDialog == null) {
            cashInfoDialog = new GetCashInfoDialog(this);
        }
        cashInfoDialog.setData(account);
        cashInfoDialog.show();
        // The listener is set after show and replaces any earlier one, so ok submits the account
        // and amount captured in this call.
        cashInfoDialog.setDialogListener(new GetCashInfoDialog.DialogListener() {
            @Override
            public void ok() {
                cashInfoDialog.cancel();
                // The request is subscribed on an io thread and observed on the main thread, so
                // the success handler can update the UI.
                ApiClient.getInstance(1).extractCash(account, amountText)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber(ExtractCashActivity.this.mContext, true) {
                            @Override
                            protected void _onNext(Object respose) {
                                // The raw result is cast to BaseRespose before it is handled.
                                onSubmitSuccess((BaseRespose) respose);
                            }

                            protected void onSubmitSuccess(BaseRespose<Object> respose) {
                                ToastUtils.showToastLong("已提交提现申请\n请耐心等待");
                                // Two CommonEvents are posted, then the screen finishes.
                                EventBus.getDefault().post(new CommonEvent(100076));
                                EventBus.getDefault().post(new CommonEvent(100070));
                                ExtractCashActivity.this.finish();
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }

            @Override
            public void close() {
            }
        });
    }
}
