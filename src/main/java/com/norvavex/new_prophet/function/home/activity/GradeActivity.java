/*
 * Shows the signed-in user's rank screen. When the screen is set up, the profile header is filled
 * from the session and the presenter fetches grade data for returnGradeData. That method fills the
 * order counts, the win rate and three reward rows. Each reward button takes its state from a
 * status code in that data. A tap on a claimable button calls the presenter, and its success
 * callback marks the row as claimed locally and posts a common event. gradeBean, set only in
 * returnGradeData, is the state shared by the display, the click guards and the claim callbacks.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.DrawableUtils;
import com.norvavex.new_prophet.common.utils.RankUtil;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.GradeBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.api.GradeRepository;
import com.norvavex.new_prophet.function.home.contract.GradeContract;
import com.norvavex.new_prophet.function.home.presenter.GradePresenter;
import com.norvavex.new_prophet.function.my.activity.EditUserReferenceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class GradeActivity extends BaseActivity<GradePresenter, GradeRepository> implements RefreshDataListener, GradeContract.GradeView {

    /**
     * A plain launch helper; the activity takes no extras.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, GradeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_magic)
    TextView tvMagic;
    @BindView(R.id.tv_update_need)
    TextView tvUpdateNeed;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_prophet_count)
    TextView tvProphetCount;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_magic_rewards)
    TextView tvMagicRewards;
    @BindView(R.id.btn_magic_rewards)
    Button btnMagicRewards;
    @BindView(R.id.tv_tickets_rewards)
    TextView tvTicketsRewards;
    @BindView(R.id.btn_tickets_rewards)
    Button btnTicketsRewards;
    @BindView(R.id.tv_card_rewards)
    TextView tvCardRewards;
    @BindView(R.id.btn_card_rewards)
    Button btnCardRewards;
    @BindView(R.id.btn_share)
    Button btnShare;

    private UserInfoBean userInfo;

    /**
     * Extends the base immersion setup with full-screen mode and a tag before init is called.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).addTag(
                "PicAndColor").init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its results arrive in the return methods
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("级别及战绩");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("级别规则");

        // Registering this activity lets the inherited refresh mechanism call refreshData below.
        setRefreshDataListener(this);

        // The session may hold no user. In that case the header keeps its layout defaults and only
        // the grade request below runs.
        userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            tvNickname.setText(userInfo.getProfile().getNickname());
            tvGrade.setText(userInfo.getRank());
            tvMagic.setText("魔力：" + userInfo.getMpoint() + "点");
            // The rank icon drawable is looked up by the rank key with the character 1 appended.
            Drawable drawable = getResources().getDrawable(RankUtil.getDrawableId(this, userInfo.getRankey() + "1"));
            DrawableUtils.setCompoundDrawables(tvGrade, drawable, null, null, null);
            // The avatar is loaded only when a small image URL is present; otherwise the header
            // keeps its default image.
            if (!TextUtils.isEmpty(userInfo.getProfile().getSmimg())) {
                PicassoUtil.getSingleton().with(mContext, userInfo.getProfile().getSmimg(), ivUserHeader);
            }
            // nextmpoint holds either a points number or the maximum-level sentence itself. Only a
            // number gets wrapped: 120, for example, is shown between the upgrade prefix and the
            // points suffix.
            if (TextUtils.equals(userInfo.getNextmpoint(), "已达到最高级别")) {
                tvUpdateNeed.setText(userInfo.getNextmpoint());
            } else {
                tvUpdateNeed.setText("升级还需：" + userInfo.getNextmpoint() + "点");
            }
        }

        // Grade data is requested on every entry, whether or not the session had a user.
        mPresenter.getGradeData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        mPresenter.getGradeData();
    }

    @Override
    public String getPageName() {
        return "级别及战绩";
    }

    @OnClick({R.id.tv_back, R.id.tv_right, R.id.iv_user_header, R.id.tv_nickname, R.id.btn_magic_rewards, R.id.btn_tickets_rewards, R.id.btn_card_rewards, R.id.btn_share})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                GradeIntroActivity.startAction(this);
                break;
            case R.id.iv_user_header:
            case R.id.tv_nickname:
                EditUserReferenceActivity.startAction(this);
                break;
            case R.id.btn_magic_rewards:
                // The null check is needed because taps can come before the first response. Only
                // status 2, the one state with a blue button, sends a claim, so taps on rows in
                // any other state do nothing.
                if (gradeBean != null && gradeBean.getBeans().getStatus() == 2) {
                    mPresenter.receiveMagicRewards();
                }
                break;
            case R.id.btn_tickets_rewards:
                if (gradeBean != null && gradeBean.getMticket().getStatus() == 2) {
                    mPresenter.receiveTicketRewards();
                }
                break;
            case R.id.btn_card_rewards:
                if (gradeBean != null && gradeBean.getBenison().getStatus() == 2) {
                    mPresenter.receiveCardRewards();
                }
                break;
            case R.id.btn_share:
                // Share does not depend on loaded data.
                mPresenter.share();

                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String message) {

    }

    private GradeBean gradeBean;

    @Override
    public void returnGradeData(GradeBean gradeBean) {
        // A null response leaves the previous data and views unchanged.
        if (null != gradeBean) {
            this.gradeBean = gradeBean;
            tvProphetCount.setText(String.valueOf(gradeBean.getAllOrder()));
            tvRightCount.setText(String.valueOf(gradeBean.getSuccessOrder()));
            tvAccuracy.setText(gradeBean.getWinRate());

            tvMagicRewards.setText("(每天" + gradeBean.getBeans().getCount() + "g" + ",每天5点刷新)");
            // Status 3 replaces the count line with a fixed sentence whose rank name is coloured.
            // Any other status shows the weekly count, so a count of 2 produces a per-week line
            // for 2 tickets.
            if (3 != gradeBean.getMticket().getStatus()) {
                tvTicketsRewards.setText("(每周" + gradeBean.getMticket().getCount() + "张" + ",每周一0点更新)");
            } else {
                SpannableBuilder tickBuilder = new SpannableBuilder("(初级术士可得,每周一0点更新)");
                tickBuilder.applySpanToMatches("初级术士", this::createRedSpan);
                tvTicketsRewards.setText(tickBuilder);
            }

            if (3 != gradeBean.getBenison().getStatus()) {
                tvCardRewards.setText("(每周" + gradeBean.getBenison().getCount() + "张" + ",每周一0点更新)");
            } else {
                SpannableBuilder cardBuilder = new SpannableBuilder("(初级占卜师可得,每周一0点更新)");
                cardBuilder.applySpanToMatches("初级占卜师", this::createHighlightSpan);
                tvCardRewards.setText(cardBuilder);
            }

            //给Button 赋值背景和文字
            btnMagicRewards.setBackgroundResource(2 != gradeBean.getBeans().getStatus() ?
                    R.drawable.button_solid_gray_bg : R.drawable.button_solid_blue_bg);
            btnTicketsRewards.setBackgroundResource(2 != gradeBean.getMticket().getStatus() ?
                    R.drawable.button_solid_gray_bg : R.drawable.button_solid_blue_bg);
            btnCardRewards.setBackgroundResource(2 != gradeBean.getBenison().getStatus() ?
                    R.drawable.button_solid_gray_bg : R.drawable.button_solid_blue_bg);

            // Labels test 3 first, then 1, and give every other status the claim label. The
            // backgrounds above are blue for status 2 alone.
            btnMagicRewards.setText(3 == gradeBean.getBeans().getStatus() ? "级别未达到" : 1 == gradeBean.getBeans().getStatus() ? "已领取" : "领取");
            btnTicketsRewards.setText(3 == gradeBean.getMticket().getStatus() ? "级别未达到" : 1 == gradeBean.getMticket().getStatus() ? "已领取" : "领取");
            btnCardRewards.setText(3 == gradeBean.getBenison().getStatus() ? "级别未达到" : 1 == gradeBean.getBenison().getStatus() ? "已领取" : "领取");

        }
    }

    /**
     * Create a red span to highlight the required rank.
     */
    Object createHighlightSpan() {
        // Used for the card row. The colour resource is read on every call, so each match gets its
        // own span object.
        int color = getResources().getColor(R.color.red_db2a2a);
        return new ForegroundColorSpan(color);
    }

    /**
     * Span factory for SpannableBuilder.applySpanToMatches. A new span is built per call and matches
     * createHighlightSpan in colour.
     */
    Object createRedSpan() {
        int color = getResources().getColor(R.color.red_db2a2a);
        return new ForegroundColorSpan(color);
    }

    @Override
    public void returnMagicRewards(boolean isSuccess) {
        // clicked sends a claim only when gradeBean is set, and this handler relies on that.
        // Setting the local status to 1 makes later taps ignored without a refetch. A failed claim
        // changes nothing.
        if (isSuccess) {
            gradeBean.getBeans().setStatus(1);
            btnMagicRewards.setText("已领取");
            btnMagicRewards.setBackgroundResource(R.drawable.button_solid_gray_bg);
            // The same event code is posted after each claim and after the daily crystal result,
            // so listeners get one signal for all of them.
            EventBus.getDefault().post(new CommonEvent(100070));
        }
    }

    @Override
    public void returnTicketRewards(boolean isSuccess) {
        if (isSuccess) {
            gradeBean.getMticket().setStatus(1);
            btnTicketsRewards.setText("已领取");
            btnTicketsRewards.setBackgroundResource(R.drawable.button_solid_gray_bg);
            EventBus.getDefault().post(new CommonEvent(100070));
        }
    }

    @Override
    public void returnCardRewards(boolean isSuccess) {
        if (isSuccess) {
            gradeBean.getBenison().setStatus(1);
            btnCardRewards.setText("已领取");
            EventBus.getDefault().post(new CommonEvent(100070));
            btnCardRewards.setBackgroundResource(R.drawable.button_solid_gray_bg);
        }
    }

    @Override
    public void returnUserCrystalOnDay(HashMap<String, String> object) {
        // Only a non-null result posts the event; the map's contents are not read here.
        if (null != object) {
            EventBus.getDefault().post(new CommonEvent(100070));
        }
    }

    @Override
    public void updateToNewData() {
        // Delegates to refreshData, so the base class refresh runs before grade data is requested
        // again.
        refreshData();
    }
}
