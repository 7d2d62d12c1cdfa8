/*
 * Shows one gift in one of two modes chosen by the launch intent: a catalogue item the user can
 * exchange against their mbean balance, or a gift the user already owns that can be redeemed.
 * initView reads the mode and gift id, sets up the web view and fetches the matching detail. The
 * response is stored in gift and rendered by either showWelfareDetail or showMyGiftDetail. The get
 * button branches on the same mode into dialogs that end in exchangeGift or submitCashOut, whose
 * success paths call refreshData to reload. An EventBus registration made in initView and dropped
 * in onDestroy lets an outside event trigger the same reload.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.GetCashInfoDialog;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftDetailActivity extends ParentActivity implements RefreshDataListener {
	private static final String EXTRA_FROM = "from";
	private static final String EXTRA_ID = "id";
	/**
	 * These are the values passed as from to callGiftDetail; any other value makes initView and
	 * refreshData load nothing, so the button stays inert.
	 */
	public static final int FROM_WELFARE = 0;
	public static final int FROM_MY_GIFT = 1;
	private int from; // 区分进入福利详情还是我的福利详情
	private String giftId; // 福利品ID

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_photo)
	ImageView ivPhoto;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_md)
	TextView tvMd;
	@BindView(R.id.iv_state)
	ImageView ivState;
	@BindView(R.id.tv_detail_tag)
	TextView tvDetailTag;
	@BindView(R.id.webView_gift)
	WebView webViewGift;
	@BindView(R.id.btn_get)
	Button btnGet;

	/**
	 * Stays null until a detail request succeeds; handleGetAction returns early while it is null,
	 * so the button does nothing before the first load.
	 */
	private GiftInfoEntity gift;
	/**
	 * Dialogs are built on first use and reused afterwards; their content and listeners are set
	 * again on each use.
	 */
	private BuyMdDialog buyMdDialog;
	private BuyCardDialog buyCardDialog;
	private GetCashInfoDialog getCashInfoDialog;
	private NoticeDialog noticeDialog;

	/**
	 * Builds the launch intent; the giftId passed here is the id used by every request and
	 * hand-off this screen makes.
	 */
	public static Intent callGiftDetail(Context context, int from, String giftId) {
		Intent intent = new Intent(context, GiftDetailActivity.class);
		intent.putExtra(EXTRA_FROM, from);
		intent.putExtra(EXTRA_ID, giftId);
		return intent;
	}

	@OnClick({ R.id.tv_back, R.id.btn_get })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_get:
			handleGetAction();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_gift_detail;
	}

	@Override
	public String getPageName() {
		return "奖品详情";
	}

	@Override
	public void initView() {
		// A missing from extra falls back to FROM_MY_GIFT, so an intent built without
		// callGiftDetail loads the owned-gift detail.
		from = getIntent().getIntExtra(EXTRA_FROM, FROM_MY_GIFT);
		giftId = getIntent().getStringExtra(EXTRA_ID);
		setRefreshDataListener(this);
		// Paired with the unregister in onDestroy; without it onEvent would never receive
		// CommonEvent posts.
		EventBus.getDefault().register(this);
		tvTitle.setText(getPageName());
		WebSettings settings = webViewGift.getSettings();
		// The gift summary is HTML loaded as a string, and any script in it runs only because
		// JavaScript is enabled here.
		settings.setJavaScriptEnabled(true);
		webViewGift.setWebViewClient(new WebViewClient());
		if (from == FROM_WELFARE) {
			loadWelfareDetail();
		} else if (FROM_MY_GIFT == from) {
			loadMyGiftDetail();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Catalogue mode: the price is shown with the small bean icon in the left slot
	 * (setCompoundDrawables takes left, top, right, bottom), the state badge is hidden and the
	 * button gets the exchange label.
	 */
	private void showWelfareDetail() {
		PicassoUtil.getSingleton().with(this, gift.getImgUrl(), ivPhoto);
		tvName.setText(gift.getTitle());
		tvMd.setText(gift.getPrice());
		tvMd.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_welfare_dou_small), null, null, null);
		tvMd.setCompoundDrawablePadding(ScreenUtils.dpToPx(8.0F));
		ivState.setVisibility(View.GONE);
		tvDetailTag.setVisibility(View.VISIBLE);
		btnGet.setBackgroundResource(R.drawable.bg_gift_give);
		btnGet.setText("立即兑换");

		// With a null base URL, relative links in the summary HTML have no page to resolve
		// against.
		webViewGift.loadDataWithBaseURL(null, gift.getSummery(), "text/html", "utf-8", null);
	}

	/**
	 * Owned mode: the status string decides tvMd's text, the badge, and whether the button is
	 * enabled. An empty status, or one other than "1" to "6", leaves those views as the layout or
	 * an earlier load set them.
	 */
	private void showMyGiftDetail() {
		PicassoUtil.getSingleton().with(this, gift.getImgUrl(), ivPhoto);
		tvName.setText(gift.getTitle());

		webViewGift.loadDataWithBaseURL(null, gift.getSummery(), "text/html", "utf-8", null);

		if (!TextUtils.isEmpty(gift.getStatus())) {
			switch (gift.getStatus()) {
			case "1": // 已使用
				// Type "1" (goods) reads as picked up; any other type reads as used.
				if ("1".equals(gift.getType())) {
					tvMd.setText("已提货");
					btnGet.setText("已提货");
				} else {
					tvMd.setText("已使用");
					btnGet.setText("已使用");
				}
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.GONE);
				tvDetailTag.setVisibility(View.GONE);
				btnGet.setBackgroundResource(R.drawable.bg_gift_gived);
				btnGet.setEnabled(false);
				break;
			case "2": // 未过期
				// outtime is in seconds; multiplying by 1000L gives the milliseconds Date expects,
				// e.g. 86400 becomes 86400000.
				tvMd.setText("有效期至 " + DateUtils.format(new Date(StringUtils.toLong(gift.getOuttime()) * 1000L), "yyyy-MM-dd"));
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.GONE);
				tvDetailTag.setVisibility(View.GONE);
				if ("1".equals(gift.getType())) {// 实物
					btnGet.setText("立即提货");
				} else { // 话费
					btnGet.setText("立即使用");
				}
				btnGet.setBackgroundResource(R.drawable.bg_gift_give);
				btnGet.setEnabled(true);
				break;
			// Same as status "2", except that the badge is shown with the near-expiry icon.
			case "3": // 将要过期
				tvMd.setText("有效期至 " + DateUtils.format(new Date(StringUtils.toLong(gift.getOuttime()) * 1000L), "yyyy-MM-dd"));
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.VISIBLE);
				ivState.setImageResource(R.mipmap.icon_my_gift_jjgq);
				tvDetailTag.setVisibility(View.GONE);
				if ("1".equals(gift.getType())) {// 实物
					btnGet.setText("立即提货");
				} else { // 话费
					btnGet.setText("立即使用");
				}
				btnGet.setBackgroundResource(R.drawable.bg_gift_give);
				btnGet.setEnabled(true);
				break;
			// Expired gifts show no date and disable the button, so handleGetAction cannot be
			// reached for them.
			case "4": // 已过期
				tvMd.setText("已过期");
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.VISIBLE);
				ivState.setImageResource(R.mipmap.icon_my_gift_ygq);
				tvDetailTag.setVisibility(View.GONE);
				btnGet.setBackgroundResource(R.drawable.bg_gift_gived);
				btnGet.setText("已过期");
				btnGet.setEnabled(false);
				break;
			case "5": // 提货
				tvMd.setText("我们将尽快发货，请耐心等待");
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.GONE);
				tvDetailTag.setVisibility(View.GONE);
				btnGet.setBackgroundResource(R.drawable.bg_gift_gived);
				btnGet.setText("已提货");
				btnGet.setEnabled(false);
				break;
			// Only this status shows the tracking number from the gift.
			case "6": // 发货
				tvMd.setText("快递单号:" + gift.getTradeNumber());
				tvMd.setCompoundDrawables(null, null, null, null);
				ivState.setVisibility(View.GONE);
				tvDetailTag.setVisibility(View.GONE);
				btnGet.setBackgroundResource(R.drawable.bg_gift_gived);
				btnGet.setText("已提货");
				btnGet.setEnabled(false);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Does nothing until a gift has loaded; otherwise it branches on from, the same mode that
	 * chose the detail request.
	 */
	private void handleGetAction() {
		if (gift == null) {
			return;
		}
		switch (from) {
		case FROM_WELFARE: {
			// Without user info there is no balance to compare, so the tap is ignored.
			if (UserSession.getInstance().getUserInfo() == null) {
				return;
			}
			// 判断现有魔豆是否够兑
			String price = gift.getPrice();
			String mBean = UserSession.getInstance().getUserInfo().getMbean();
			// Both strings are parsed to doubles before comparing: a balance of "80" against a
			// price of "100" opens the buy dialog, while an equal balance goes on to exchange.
			if (StringUtils.toDouble(mBean) < StringUtils.toDouble(price)) { // 不够兑换现有奖品
				if (buyMdDialog == null) {
					buyMdDialog = new BuyMdDialog(mContext);
				}
				buyMdDialog.show();
				// The listener is set after show; buy opens the purchase screen and exit does
				// nothing.
				buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {

					@Override
					public void exit() {

					}

					@Override
					public void buy() {
						startActivity(new Intent(mContext, BuyMdActivity.class));
					}
				});
			} else {
				// 兑换
				if (buyCardDialog == null) {
					buyCardDialog = new BuyCardDialog(mContext);
				}
				buyCardDialog.setChangeGiftData(gift.getImgUrl(), price, mBean);
				// The listener hands over a mobile argument that confirmExchange ignores; the
				// exchange request uses only giftId.
				buyCardDialog.setBuyCardListener(this::confirmExchange);
				buyCardDialog.show();
			}
		}
			break;
		case FROM_MY_GIFT:
			// Type "1" hands off to the pickup screen with the same id; any other type collects a
			// phone number for a top-up.
			if ("1".equals(gift.getType())) {// 实物 进入提货界面
				startActivity(WelfareGetGoodActivity.callWelfareGetGood(mContext, giftId));
			} else {// 话费 通过填写手机号
				if (noticeDialog == null) {
					noticeDialog = new NoticeDialog(mContext);
				}
				noticeDialog.setEdtContent(11, "填写需要充值的手机号码", InputType.TYPE_CLASS_PHONE);
				noticeDialog.setInputData(-1, "填写手机号", "提交", new NoticeDialog.DialogListener() {

					@Override
					public void ok() {
						// The number is checked before the confirmation dialog opens; a bad number
						// shows a toast and keeps the input dialog open.
						final String phone = noticeDialog.getEdtContent();
						if (!PhoneUtils.isMobilePhone(phone)) {
							ToastUtils.showToast("手机号填写有误！");
						} else {
							if (noticeDialog != null)
								noticeDialog.dismiss();
							if (getCashInfoDialog == null) {
								getCashInfoDialog = new GetCashInfoDialog(mContext);
							}
							getCashInfoDialog.setPhoneData(phone);
							getCashInfoDialog.show();
							getCashInfoDialog.setDialogListener(new GetCashInfoDialog.DialogListener() {

								@Override
								public void ok() {
									if (getCashInfoDialog != null)
										getCashInfoDialog.dismiss();
									// phone is the validated value captured from the outer
									// listener, so the request sends exactly what was checked.
									submitCashOut(phone);
								}

								@Override
								public void close() {

								}
							});
						}
					}

					@Override
					public void close() {

					}
				});
				noticeDialog.show();
			}
			break;
		}
	}

	/**
	 * Reached only from the exchange dialog's listener.
	 */
	void confirmExchange(String mobile) {
		exchangeGift();
	}

	@Override
	public void updateToNewData() {
		refreshData();
	}

	/**
	 * Reloads according to mode; it is called after a successful exchange or top-up, from the
	 * refresh listener, and on event 100087.
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		if (from == FROM_WELFARE) {
			loadWelfareDetail();
		} else if (FROM_MY_GIFT == from) {
			loadMyGiftDetail();
		}
	}

	/** 获取福利品详情 */
	private void loadWelfareDetail() {

		// The request runs on the io scheduler and delivers on the main thread, so _onNext can
		// update views directly.
		ApiClient.getInstance(1).getWelfareDetail(giftId).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(mContext, true) {

					@Override
					protected void _onNext(Object o) {
						// _onNext receives Object, and the cast assumes the response body holds a
						// GiftInfoEntity.
						onGiftLoaded((BaseRespose<GiftInfoEntity>) o);
					}

					@Override
					protected void _onError(String error) {

					}

					protected void onGiftLoaded(BaseRespose<GiftInfoEntity> rsp) {
						// Replacing gift before rendering means handleGetAction acts on the most
						// recently loaded gift.
						gift = rsp.data;
						showWelfareDetail();
					}
				});
	}

	/** 获取我的福利品详情 */
	private void loadMyGiftDetail() {
		ApiClient.getInstance(1).getMyGiftDetail(giftId).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(mContext, true) {

					@Override
					protected void _onNext(Object o) {
						onGiftLoaded((BaseRespose<GiftInfoEntity>) o);
					}

					@Override
					protected void _onError(String error) {

					}

					protected void onGiftLoaded(BaseRespose<GiftInfoEntity> rsp) {
						gift = rsp.data;
						showMyGiftDetail();
					}
				});
	}

	/** 兑换福利品 */
	private void exchangeGift() {
		ApiClient.getInstance(1).exchangeWelfare(giftId).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(mContext, true) {

					@Override
					protected void _onNext(Object o) {
						onExchangeDone((BaseRespose<ResponseEntity>) o);
					}

					@Override
					protected void _onError(String error) {

					}

					protected void onExchangeDone(BaseRespose<ResponseEntity> rsp) {
						// The toast reads the price of the gift loaded before the exchange,
						// because refreshData replaces gift only afterwards.
						ToastUtils.showToast("兑换成功！\n魔豆 -" + gift.getPrice());
						// Two CommonEvent codes are posted so other subscribers can update; this
						// screen reloads itself directly instead.
						EventBus.getDefault().post(new CommonEvent(100070));
						EventBus.getDefault().post(new CommonEvent(100080));
						refreshData();
					}
				});
	}

	/** 提交手机号 领取话费 */
	private void submitCashOut(String phone) {
		ApiClient.getInstance(1).rechargePhoneBill(giftId, phone).subscribeOn(rx.schedulers.Schedulers.io())
				.unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(mContext, true) {

					@Override
					protected void _onNext(Object o) {
						onCashOutDone((BaseRespose<ResponseEntity>) o);
					}

					@Override
					protected void _onError(String error) {

					}

					protected void onCashOutDone(BaseRespose<ResponseEntity> rsp) {
						// After a top-up is accepted the detail is reloaded so the new status is
						// shown.
						ToastUtils.showToast("提交成功!\n话费到账可能会有延迟，请等待...");
						refreshData();
					}
				});

	}

	@Subscribe
	public void onEvent(CommonEvent event) {
		// Only type 100087 triggers a reload; other event types are ignored.
		switch (event.getEventType()) {
		case 100087:
			refreshData();
			break;
		}
	}

}
