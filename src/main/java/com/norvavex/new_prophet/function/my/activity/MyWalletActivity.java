/*
 * Shows the user's wallet: a cash balance, a bean amount with a g or kg unit, and two card counts,
 * all taken from the session's UserInfoBean. initView sets the title, registers the activity as
 * its own refresh listener, and builds two lists of notice entries that pair a colour with a rule
 * text. onResume and updateToNewData both call the inherited getUserInfo; updateUserData fills the
 * text views from the session. Taps arrive at click(View), which finishes the screen, opens the
 * balance screen, or shows one of three dialogs. The share and notice dialogs are created on first
 * use and reused afterwards.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.widget.dialog.CustomDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends ParentActivity implements RefreshDataListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.linear_account_money)
    LinearLayout linearAccountMoney;
    @BindView(R.id.tv_wallet_md)
    TextView tvWalletMd;
    @BindView(R.id.tv_md_unit)
    TextView tvMdUnit;
    @BindView(R.id.linear_md)
    LinearLayout linearMd;
    @BindView(R.id.tv_wallet_xzk)
    TextView tvWalletXzk;
    @BindView(R.id.linear_xzk)
    LinearLayout linearXzk;
    @BindView(R.id.tv_wallet_csq)
    TextView tvWalletCsq;
    @BindView(R.id.linear_csq)
    LinearLayout linearCsq;

    /**
     * Built once in initView and passed to the notice dialog every time it is shown.
     */
    private List<DialogNoticeEntity> couponEntities;
    /**
     * Entries for the share dialog's rule list, pairing RANK_COLORS_C[j] with
     * PRELIM_RULE_TEXTS[j].
     */
    private List<DialogNoticeEntity> shareNoticeEntities;
    /**
     * Created lazily on the first tap on the card-voucher row, then reused.
     */
    private NoticeDialog noticeDialog;
    /**
     * Created together with shareEntity on the first tap on the card row.
     */
    private ShareDialog shareDialog;
    /**
     * Filled only once, when shareDialog is first created, so the uid in its title and URL is the
     * one read at that moment.
     */
    private ShareEntity shareEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {

        tvTitle.setText("我的钱包");
        tvRight.setVisibility(View.GONE);
        // Registers this activity so its updateToNewData callback re-fetches user info.
        setRefreshDataListener(this);
        //传入参赛券说明文案数据
        couponEntities = new ArrayList<>();
        // The loop bound is the descriptions array, so RANK_COLORS_B must have at least as many
        // entries or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < AppConstants.RULE_DESCRIPTIONS_B.length; i++) {
            couponEntities.add(new DialogNoticeEntity(AppConstants.RANK_COLORS_B[i], AppConstants.RULE_DESCRIPTIONS_B[i]));
        }
        //传入获取免答卡弹窗规则数据
        shareNoticeEntities = new ArrayList<>();
        for (int j = 0; j < AppConstants.PRELIM_RULE_TEXTS.length; j++) {
            shareNoticeEntities.add(new DialogNoticeEntity(AppConstants.RANK_COLORS_C[j], AppConstants.PRELIM_RULE_TEXTS[j]));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including a return from BalanceActivity, so the wallet values
        // are re-read each time the screen comes back.
        getUserInfo();
    }

    @Override
    protected void updateUserData() {
        super.updateUserData();
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        // With no user info nothing is updated. An empty field leaves its view showing whatever
        // text it had before.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getCash())) {
                tvWalletBalance.setText(MoneyUtils.formatMoney(userInfo.getCash()));
            }

            if (!TextUtils.isEmpty(userInfo.getMbean())) {
                // parseDouble throws NumberFormatException on non-numeric text. Example: "1500"
                // gives 1500.0, which is at least 1000, so the view shows "1.5" with unit "kg".
                Double mDouble = Double.parseDouble(userInfo.getMbean());
                if (mDouble >= 1000) {
                    tvWalletMd.setText(mDouble / 1000 + "");
                    tvMdUnit.setText("kg");
                } else {
                    // Below 1000 the raw string is shown unchanged, so "999" displays as "999"
                    // with unit "g".
                    tvWalletMd.setText(userInfo.getMbean() + "");
                    tvMdUnit.setText("g");
                }

            }
            if (!TextUtils.isEmpty(userInfo.getXzCard())) {
                tvWalletXzk.setText(userInfo.getXzCard());
            }

            if (!TextUtils.isEmpty(userInfo.getmTicket())) {
                tvWalletCsq.setText(userInfo.getmTicket());
            }
        }
    }

    @Override
    public String getPageName() {
        return "我的钱包";
    }

    @OnClick({R.id.tv_back, R.id.linear_account_money, R.id.linear_xzk, R.id.linear_md, R.id.linear_csq})
    public void click(View v) {
        // All five bound views route here; the view's id selects the action.
        switch (v.getId()) {
            case R.id.tv_back:// 返回
                finish();
                break;
            case R.id.linear_account_money:// 账户余额
                startActivity(new Intent(mContext, BalanceActivity.class));
                break;
            case R.id.linear_md:// 魔豆
                CustomDialog.showMagicIntroDialog(MyWalletActivity.this);
                break;
            case R.id.linear_xzk:
                // Only the first tap builds the dialog and its content; later taps skip straight
                // to setData and show.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareEntity = new ShareEntity();
                    // Reads the uid from the session's user info without a null check, so that
                    // info must be loaded before this row is tapped.
                    shareEntity.setTitle("邀请好友得免答卡"+"\n"+"(我的ID"+UserSession.getInstance().getUserInfo().getUid()+")");
                    shareEntity.setContent("邀请好友加入预言家，双方都可获赠一张免答卡！");
                    shareEntity.setShareTitle("答题送现金，我们不平分");
                    shareEntity.setShareContent("【预言家】新闻、娱乐、体育、国际等各类题目任你挑！");
                    // The share link is the session's H5 base URL, then "match/share?guid=", then
                    // the uid.
                    shareEntity.setShareUrl(UserSession.getInstance().getH5BaseUrl() + "match/share?guid="+UserSession.getInstance().getUserInfo().getUid());
                }
                // The rule list and entity are handed over again on every tap, even though both
                // stay the same after the first one.
                shareDialog.setData(shareNoticeEntities, shareEntity);
                shareDialog.show();
                break;
            case R.id.linear_csq:// 参赛券
                if (noticeDialog == null) {
                    noticeDialog = new NoticeDialog(this);
                }
                // Resets the dialog on each tap with an image, the title, an empty second string
                // and the voucher rule list.
                noticeDialog.setData(R.mipmap.img_notice_csj, "参赛券", "", couponEntities);
                noticeDialog.show();
                break;
        }
    }

    @Override
    public void updateToNewData() {
        // Refresh requests re-run the same fetch used in onResume.
        getUserInfo();
    }
}
