/*
 * Feedback page: the user types into an input with a live character counter. The commit button
 * passes non-empty text to the presenter. The presenter answers through one of two
 * returnSubmitAdvise overloads, and on success either one shows a toast and leaves the page. Every
 * exit through onBackPressed hides the keyboard first.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.my.contract.AdviseContract;
import com.norvavex.new_prophet.function.my.model.AdviseModelImpl;
import com.norvavex.new_prophet.function.my.presenter.AdvisePresenter;

import java.util.ArrayList;

/**
 * 意见反馈页面
 */


public class AdviseActivity extends BaseActivity<AdvisePresenter, AdviseModelImpl> implements AdviseContract.AdviseView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_advise)
    EditText etAdvise;
    @BindView(R.id.tv_advise)
    TextView tvAdvise;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

    public static void startAction(Context context){
        Intent intent = new Intent(context, AdviseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Hands this view and the base class's model to the presenter that clicked later calls.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
        tvRight.setVisibility(View.GONE);
        // The counter is recomputed from the whole field on each change: typing 12 characters
        // shows 12/150.
        etAdvise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvAdvise.setText(etAdvise.getText().toString().length()+"/150");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPageName() {
        return "意见反馈";
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is ignored; an empty dialog that the user can cancel is shown.
        LoadingDialog.showDialogForLoading(mContext,"",true);
    }

    @Override
    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds full-screen mode and a tag on top of the base class's immersion bar setup, then
        // applies it.
        mImmersionBar.fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }

    @OnClick({R.id.tv_back,R.id.btn_commit})
    public void clicked(View v){
        switch (v.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // Any text longer than zero characters passes, spaces included; empty input only
                // shows a prompt toast and sends nothing.
                if(etAdvise.getText().toString().length() > 0){
                    mPresenter.loadAdviseTypes(etAdvise.getText().toString());
                }else {
                    ToastUtils.showToast(this,"请输入你想提交的内容");
                }
                break;
        }
    }

    @Override
    public void returnSubmitAdvise(ArrayList list) {
        if(list != null ){
            ToastUtils.showToast(this,"提交成功！");
            onBackPressed();
        }
    }


    @Override
    public void returnSubmitAdvise(boolean b) {
        if(b){
            ToastUtils.showToast(this,"提交成功！");
            KeyboardUtil.hideKeyboard(etAdvise);
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden from the input before the activity goes back, so it does not stay
        // open after the page closes.
        KeyboardUtil.hideKeyboard(etAdvise);
        super.onBackPressed();
    }
}
