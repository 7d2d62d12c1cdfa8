/*
 * Shows the result screen of real-name authentication, choosing its layout from a status string
 * passed in the launch intent. initView reads that status, sets up the title bar, draws the screen
 * once with whatever data is held, then requests the user's auth info. When that request succeeds,
 * the response is stored and refreshData redraws the same status with it. The commit button either
 * starts a new authentication or closes the flow, depending on that same status.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.function.my.bean.AuthInfoBean;

/**
 * Des :    实名认证状态
 */

public class RealNameAuthStateActivity extends ParentActivity {

    //状态传参
    private static final String STATUS_EXTRA = "intent_params_status";
    /**
     * These fields are package-private so the binder in this package can assign them directly, and
     * they are null again after unbind.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_info_one)
    TextView tvInfoOne;
    @BindView(R.id.tv_info_two)
    TextView tvInfoTwo;
    @BindView(R.id.tv_info_three)
    TextView tvInfoThree;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.relative_state)
    RelativeLayout relativeState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_authed)
    ImageView ivAuthed;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.relative_authed)
    RelativeLayout relativeAuthed;
    /**
     * This is the launch value that refreshData and click switch on, with branches for "1" to "4".
     * It is null when the intent lacks the extra.
     */
    private String status;
    /**
     * Stays null until loadAuthInfo succeeds, and refreshData checks it before reading reasons or
     * names.
     */
    private AuthInfoBean authInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_auth_state;
    }

    @Override
    public void initView() {
        // Must run before refreshData, whose switch throws NullPointerException on a null status,
        // so the activity has to be started with the extra set, for example through
        // goCallToAuthState.
        status = getIntent().getStringExtra(STATUS_EXTRA);
        tvTitle.setText("实名认证");
        tvRight.setVisibility(View.GONE);
        // The first draw runs while authInfo is still null. Status "2" then shows no reason list
        // and status "1" leaves the name and id card unset until the response arrives.
        refreshData();
        loadAuthInfo();
    }

    @Override
    public String getPageName() {
        return "实名认证";
    }

    @OnClick({R.id.tv_back, R.id.btn_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Status "2" opens RealNameAuthActivity for a new attempt and closes this screen.
                // Status "4" finishes any RealNameAuthActivity held by the activity stack, then
                // this one. Any other status does nothing here.
                if ("2".equals(status)) {
                    startActivity(new Intent(this, RealNameAuthActivity.class));
                    finish();
                } else if ("4".equals(status)) {
                    //完成
                    ActivityStack.getInstance().finishActivityOfClass(RealNameAuthActivity.class);
                    finish();
                }
                break;
        }
    }

    /**
     * Callers start the returned intent themselves and must pass the status string that
     * refreshData and click switch on.
     */
    public static Intent goCallToAuthState(Context context, String status) {
        Intent intent = new Intent(context, RealNameAuthStateActivity.class);
        intent.putExtra(STATUS_EXTRA, status);
        return intent;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Cases "2" to "4" show relativeState and case "1" shows relativeAuthed. A status matching
        // no case leaves the views as the layout inflated them.
        switch (status) {
            case "3":
                tvBack.setVisibility(View.VISIBLE);
                relativeState.setVisibility(View.VISIBLE);
                relativeAuthed.setVisibility(View.GONE);

                ivState.setImageResource(R.mipmap.icon_realname_audit);
                tvState.setText("认证审核中...");
                tvInfoOne.setVisibility(View.VISIBLE);
                tvInfoTwo.setVisibility(View.GONE);
                tvInfoThree.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);

                tvInfoOne.setText("预计1-3个工作日完成审核，审核结果可以在个人中心-我的账户中查看，请耐心等待...");
                break;
            case "2":
                tvBack.setVisibility(View.VISIBLE);
                relativeState.setVisibility(View.VISIBLE);
                relativeAuthed.setVisibility(View.GONE);

                ivState.setImageResource(R.mipmap.icon_realname_auth_fail);
                tvState.setText("认证失败");

                tvInfoOne.setVisibility(View.VISIBLE);
                tvInfoTwo.setVisibility(View.VISIBLE);
                tvInfoThree.setVisibility(View.VISIBLE);

                tvInfoOne.setText("你上传的身份信息可能存在以下问题：");
                // Reasons are numbered from 1, one per line, so a list of "A" and "B" yields
                // "1.A\n2.B\n". i + 1 is added as an int before "." is appended, so i = 0 gives
                // "1.". A null authInfo or reason list leaves tvInfoTwo unchanged.
                if (authInfo != null && authInfo.getReason() != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < authInfo.getReason().size(); i++) {
                        builder.append(i + 1 + ".");
                        builder.append(authInfo.getReason().get(i));
                        builder.append("\n");
                    }
                    tvInfoTwo.setText(builder.toString());
                }
                tvInfoThree.setText("请修改后出重新提交");
                btnCommit.setVisibility(View.VISIBLE);
                btnCommit.setText("重新认证");
                break;
            case "4":
                // The top back view is hidden, so this screen is left through the commit button,
                // which click handles for status "4".
                tvBack.setVisibility(View.GONE);
                relativeState.setVisibility(View.VISIBLE);
                relativeAuthed.setVisibility(View.GONE);

                ivState.setImageResource(R.mipmap.icon_realname_auth_success);
                tvState.setText("资料提交成功！");
                tvInfoOne.setVisibility(View.VISIBLE);
                tvInfoTwo.setVisibility(View.GONE);
                tvInfoThree.setVisibility(View.GONE);

                tvInfoOne.setText("预计1-3个工作日完成审核，审核进度可以在个人中心-个人资料中查看");
                btnCommit.setVisibility(View.VISIBLE);
                btnCommit.setText("完成");
                break;
            case "1":
                tvBack.setVisibility(View.VISIBLE);
                relativeState.setVisibility(View.GONE);
                relativeAuthed.setVisibility(View.VISIBLE);

                // The phone field is set empty rather than filled from authInfo.
                if (authInfo != null) {
                    tvName.setText(authInfo.getRealname());
                    tvIdcard.setText(authInfo.getCardno());
                    tvPhone.setText("");

                }
                break;
        }
    }

    private void loadAuthInfo() {
        // The request runs on the io scheduler and results arrive on the main thread, which
        // refreshData needs because it changes views.
        ApiClient.getInstance(1).getAuthInfo()
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // The raw response is handed to the typed onAuthInfo. If data is not an
                        // AuthInfoBean, the assignment below throws ClassCastException.
                        onAuthInfo(respose);
                    }

                    protected void onAuthInfo(BaseRespose<AuthInfoBean> respose) {
                        // authInfo is stored before the redraw so refreshData sees the new data,
                        // while status keeps its launch value.
                        RealNameAuthStateActivity.this.authInfo = respose.data;
                        RealNameAuthStateActivity.this.refreshData();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }
}
