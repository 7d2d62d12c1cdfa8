/*
 * Shows a two-column list of matches with an optional activity banner as its header, plus a card
 * counter and a red dot on the record entry. All data comes from ApiClient calls that run on the
 * IO scheduler and deliver on the main thread. initView wires views, adapter and listeners, then
 * calls loadInitialData. Pull to refresh, refreshData, onResume and EventBus events each
 * re-request some subset of user info, red-point status, banner and match list. The base class
 * hooks updateUserData and updateSaiShiRedPoint redraw the counter and dot. initView registers
 * with EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.VpSwipeRefreshLayout;
import com.norvavex.new_prophet.common.widget.WrapGridLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.competition.SaiShiDetailActivity;
import com.norvavex.new_prophet.function.home.adapter.SaishiAdapter;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiSetEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.my.activity.MySaiShiActivity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 悬赏赛事
 */
public class RewardGameFragment extends ParentFragment implements RefreshDataListener {

    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.tv_szk)
    TextView tvSzk;
    @BindView(R.id.tv_record_dot)
    TextView tvRecordDot;
    @BindView(R.id.recycler_yys)
    RecyclerView recyclerYys;
    @BindView(R.id.refresh_view)
    VpSwipeRefreshLayout refreshView;
    /**
     * Inflated once in initView. loadBanner adds it as the adapter header when the banner response
     * has entries and removes it when it has none.
     */
    private View bannerView;
    Banner banner;

    private BuyCardDialog buyCardDialog;//购卡弹窗
    private BuyMdDialog buyMdDialog;//余额不足时提示购买的弹窗

    /**
     * Holds the last fetched match list; the same list object is also given to the adapter at
     * construction. updateSaiShiList compares each new onResume response against it row by row.
     */
    private List<SaishiSetEntity> saiShiEntities;
    /**
     * Last banner response, kept whole so a banner position maps back to its entity in
     * openActiveItem. It is null until the first response, and null again after a response with no
     * data.
     */
    private List<ActiveEntity> activeEntities;
    private SaishiAdapter saiShiAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reward_game;
    }

    @Override
    public String getPageName() {
        return "预言赛";
    }

    @Override
    protected void initView() {
        setRefreshDataListener(this);
        EventBus.getDefault().register(this);
        // The cast assumes view_top sits in a LinearLayout. Its height is set to the status bar
        // height so the content below starts under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_top.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        view_top.setLayoutParams(layoutParams);
        saiShiEntities = new ArrayList<>();

        recyclerYys.setNestedScrollingEnabled(false);
        recyclerYys.setLayoutManager(new WrapGridLayoutManager(getActivity(), 2));

        // Inflated without a parent because it is attached later as the adapter header, not placed
        // in this fragment's layout.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_banner, null, false);
        banner = (Banner) bannerView.findViewById(R.id.banner);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The banner is one third of the screen width tall; for example, a 1080 px wide screen
        // gives a 360 px banner.
        params.height = ScreenUtils.getScreenWidth(getActivity()) / 3;
        banner.setLayoutParams(params);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播图的停留时间
        banner.setDelayTime(5000);
        //设置图片加载器
        banner.setImageLoader(new ImageLoaderInterface<View>() {
            @Override
            public void displayImage(Context context, Object path, View view) {
                RoundedImageView iv_photo = (RoundedImageView) view.findViewById(R.id.iv_photo);
                PicassoUtil.getSingleton().with(context, path.toString(), iv_photo);
            }

            @Override
            public View createImageView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
                return view;
            }
        });
        // Banner positions follow activeEntities order, because loadBanner builds the image list
        // from it in the same order.
        banner.setOnBannerListener(position -> openActiveItem(position));
        //预言赛列表
        saiShiAdapter = new SaishiAdapter(R.layout.item_saishi, saiShiEntities);
        recyclerYys.setAdapter(saiShiAdapter);
        // Pull to refresh runs refreshAll. Unlike refreshData, refreshAll neither sets the spinner
        // nor scrolls to the top, and it requests user info without a login check.
        refreshView.setOnRefreshListener(this::refreshAll);
        saiShiAdapter.setOnItemClickListener((position, item) -> onSaiShiItemClick(position, item));
        loadInitialData();
    }

    /**
     * Nothing opens unless LoginUtils.checkLoginAndRedirect returns true and banner data exists.
     * match_id must be empty or numeric, because Double.parseDouble throws on anything else.
     */
    void openActiveItem(int position) {
        if (LoginUtils.checkLoginAndRedirect(getActivity())) {
            if (activeEntities != null && activeEntities.size() > 0) {
                ActiveEntity bean = activeEntities.get(position);
                // An empty id or one at or below zero opens the entity's url in the web view with
                // its title. For example, "0" opens the web page, while "12" opens the match
                // detail for id 12.
                if (TextUtils.isEmpty(bean.getMatch_id()) || Double.parseDouble(bean.getMatch_id()) <= 0) {
                    GeneralWebViewActivity.startAction(getContext(), bean.getUrl(), bean.getTitle(), null);
                } else {
                    startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(), bean.getMatch_id(), bean.getTitle()));
                }
            }
        }
    }

    void refreshAll() {
        getUserInfo();
        getSaishiRedPoint();
        loadBanner(3);
        loadSaiShiList(false, false);
    }

    /**
     * Statuses "1" and "2" open the match detail directly, while "3" and "4" first require
     * checkLoginAndRedirect to return true. Any other status, or a null one, does nothing.
     */
    void onSaiShiItemClick(int position, SaishiSetEntity item) { // 预言赛item点击
        if ("1".equals(item.getMatch_status())) {
            startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(), item.getMatch_id(), item.getTitle()));
        } else if ("2".equals(item.getMatch_status())) {
            startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(), item.getMatch_id(), item.getTitle()));
        } else if ("3".equals(item.getMatch_status())) {
            if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(), item.getMatch_id(), item.getTitle()));
            }
        } else if ("4".equals(item.getMatch_status())) {
            if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(), item.getMatch_id(), item.getTitle()));
            }
        }
    }

    @OnClick({R.id.tv_szk, R.id.iv_add_szk, R.id.rl_my_record})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_szk:
            case R.id.iv_add_szk:
                // Neither card button reacts without user info in the session, because the card
                // price is read from that user's settings.
                if (UserSession.getInstance().getUserInfo() == null) {
                    break;
                }
                // The dialog is built lazily on the first click and reused afterwards; setData
                // refreshes its per-card price each time.
                if (buyCardDialog == null) {
                    buyCardDialog = new BuyCardDialog(getActivity());
                }
                UserInfoBean.Setting setting = UserSession.getInstance().getUserInfo().getSetting();
                buyCardDialog.setData(setting.getExchange_card_mbean());
                buyCardDialog.show();
                // The listener is replaced on every click and captures the setting read on this
                // click, so the balance check uses the current price.
                buyCardDialog.setBuyCardListener(bets -> checkMbeanAndExchange(setting, bets));
                break;
            case R.id.rl_my_record:
                if (LoginUtils.checkLoginAndRedirect(getActivity())) {
                    startActivity(new Intent(getActivity(), MySaiShiActivity.class));
                }
                break;
        }
    }

    /**
     * Runs on the first load only. User info is fetched only when logged in. The list request here
     * is the only one that passes showLoading true, and it replaces the adapter data fully.
     */
    void loadInitialData() {
        if (LoginUtils.isLoggedIn()) getUserInfo();
        loadBanner(3);
        loadSaiShiList(true, false);
    }

    @Override
    protected void updateUserData() {
        super.updateUserData();
        updateCardCount();
    }

    /**
     * Fetches the activity list for active_type, which this class always passes as 3, and rebuilds
     * the banner. Errors are ignored, leaving the banner and header as they were.
     */
    private void loadBanner(int active_type) {
        ApiClient.getInstance(1).getActiveList(active_type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<ActiveEntity>>>(getActivity(), false) {
                    @Override
                    protected void _onNext(BaseRespose<List<ActiveEntity>> t) {
                        handleActiveList(t);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    void handleActiveList(BaseRespose<List<ActiveEntity>> response) {
                        // Replaced even when null, so a later banner tap sees this response rather
                        // than an older one.
                        activeEntities = response.data;
                        if (activeEntities != null && activeEntities.size() > 0) {
                            List<String> listBanner = new ArrayList<>();
                            for (ActiveEntity activeEntity : activeEntities) {
                                listBanner.add(activeEntity.getImage());
                            }
                            //设置要展示的内容
                            banner.setBannerTitles(listBanner);
                            //设置图片集合
                            banner.setImages(listBanner);
                            //调用 start() 方法,才开始轮播和展示视图的改变
                            banner.start();
                            // The header is added only when the adapter has none, so repeated
                            // refreshes do not stack banners; an empty response removes it again.
                            if (saiShiAdapter.getHeaderLayout() == null) {
                                saiShiAdapter.setHeaderView(bannerView);
                            }
                        } else {
                            saiShiAdapter.removeHeaderView(bannerView);
                        }
                    }
                });
    }

    /**
     * Sends the card count exactly as the dialog returned it. On success, <br> tags in the server
     * message become newlines for a long toast, and user info is requested again. Errors are
     * ignored.
     */
    private void submitExchange(String betsString) {
        ApiClient.getInstance(1).exchangeCard(betsString)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(UMSLEnvelopeBuild.mContext, true) {

                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> responseEntity) {
                        handleExchangeResult(responseEntity);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    void handleExchangeResult(BaseRespose<ResponseEntity> response) {
                        ResponseEntity data = response.data;
                        ToastUtils.showToastLong(data.getMessage().replace("<br>", "\n"));
                        getUserInfo();
                    }
                });
    }

    /**
     * Cost is price per card times count. For example, price "10" and count "3" need 30: a balance
     * of "30" submits the exchange, while "25" shows BuyMdDialog instead.
     */
    void checkMbeanAndExchange(UserInfoBean.Setting setting, String betsString) {
        double double_bets = StringUtils.toDouble(betsString);
        double userMbeanNumber = StringUtils.toDouble(UserSession.getInstance().getUserInfo().getMbean());
        double needMbeanNumber = StringUtils.toDouble(setting.getExchange_card_mbean()) * double_bets;
        // The balance may equal the cost exactly; only a strictly smaller balance blocks the
        // exchange.
        if (userMbeanNumber >= needMbeanNumber) {
            submitExchange(betsString);
        } else {
            if (buyMdDialog == null) {
                buyMdDialog = new BuyMdDialog(getActivity());
            }
            buyMdDialog.show();
            // The listener is set again on each shortfall. exit does nothing, and buy opens
            // BuyMdActivity.
            buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                @Override
                public void exit() {
                }

                @Override
                public void buy() {
                    startActivity(new Intent(getActivity(), BuyMdActivity.class));
                }
            });
        }
    }

    /**
     * showLoading is passed to the subscriber. isFromOnResume picks row-by-row updating (true)
     * over replacing all data (false) when the response has rows.
     */
    private void loadSaiShiList(boolean showLoading, final boolean isFromOnResume) {
        ApiClient.getInstance(1).getSaishiList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<SaishiSetEntity>>>(getActivity(), showLoading) {
                    @Override
                    protected void _onNext(BaseRespose<List<SaishiSetEntity>> t) {
                        handleSaiShiList(t);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On this error path the only action is stopping the spinner after 1500
                        // ms.
                        refreshView.postDelayed(this::stopRefreshingAfterError, 1500);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        super._onError(code, message);
                        // The base handling runs first, then the spinner stops after 1500 ms. A
                        // code equal to ServerUrls.NETWORK_ERROR_CODE also swaps in the network
                        // error view as the adapter's empty layout.
                        refreshView.postDelayed(this::stopRefreshing, 1500);
                        if (ServerUrls.NETWORK_ERROR_CODE.equals(code))
                            setEmptyLayout(saiShiAdapter, R.layout.view_network_error, null);
                    }

                    void handleSaiShiList(BaseRespose<List<SaishiSetEntity>> response) {
                        final List<SaishiSetEntity> saishis = response.data;
                        if (saishis != null && saishis.size() > 0) {
                            if (!isFromOnResume) {
                                saiShiAdapter.setNewData(saishis);
                            } else {
                                updateSaiShiList(saishis);
                            }
                        } else {
                            // A null or empty list only sets the empty layout; setNewData is not
                            // called on this path.
                            setEmptyLayout(saiShiAdapter, R.layout.view_order_empty, null);
                        }
                        // This list is refilled only after the adapter update above, so
                        // updateSaiShiList compares against the previous response. Refilling it
                        // first would make every row compare equal, and no row would update.
                        saiShiEntities.clear();
                        if (saishis != null) {
                            saiShiEntities.addAll(saishis);
                        }
                        // The spinner stops 1500 ms after the data arrives, not at once.
                        refreshView.postDelayed(this::stopRefreshingAfterSuccess, 1500);
                    }

                    // The three stop methods act the same. The null check covers the delay
                    // outliving the bound views, since the binder's releaseViews sets refreshView
                    // to null.
                    void stopRefreshingAfterSuccess() {
                        if (refreshView != null) refreshView.setRefreshing(false);
                    }

                    void stopRefreshingAfterError() {
                        if (refreshView != null) refreshView.setRefreshing(false);
                    }

                    void stopRefreshing() {
                        if (refreshView != null) refreshView.setRefreshing(false);
                    }
                });
    }

    /**
     * When the old and new lists have the same size, only rows whose equals check fails are
     * replaced. For example, with 4 old rows and 4 new rows where only row 2 differs, only
     * setData(2, ...) runs. A 5-row response replaces everything through setNewData.
     */
    private void updateSaiShiList(List<SaishiSetEntity> entities) {
        if (entities != null && saiShiEntities != null && entities.size() == saiShiEntities.size()) {
            for (int i = 0; i < entities.size(); ++i) {
                SaishiSetEntity oldEntity = saiShiEntities.get(i);
                SaishiSetEntity newEntity = entities.get(i);
                if (!oldEntity.equals(newEntity)) {
                    saiShiAdapter.setData(i, newEntity);
                }
            }
        } else {
            saiShiAdapter.setNewData(entities);
        }
    }

    /**
     * 手动刷新页面
     */
    @Override
    public void refreshData() {
        super.refreshData();
        if (LoginUtils.isLoggedIn()) getUserInfo();
        if (refreshView != null) refreshView.setRefreshing(true);
        if (recyclerYys != null) recyclerYys.scrollToPosition(0);
        getSaishiRedPoint();
        loadBanner(3);
        loadSaiShiList(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSaishiRedPoint();    // 页面加载小红点
        loadSaiShiList(false, true);
    }

    @Override
    public void onStart() {
        // Autoplay runs only between onStart and onStop. The null check covers lifecycle calls
        // before initView has created the banner.
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so this fragment stops receiving CommonEvent
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts above 99 show "99+" and others show the number, so 150 shows "99+" and 7 shows "7".
     * When logged out the text is cleared, and a logged-in user without session info leaves it
     * unchanged.
     */
    public void updateCardCount() {
        if (LoginUtils.isLoggedIn()) {
            if (UserSession.getInstance().getUserInfo() != null) {
                // getXzCard must be an integer string here, because Integer.parseInt throws on
                // anything else, including null.
                int kapa = Integer.parseInt(UserSession.getInstance().getUserInfo().getXzCard());
                UserSession.getInstance().getUserInfo().getInvite();
                if (kapa > 99) {
                    tvSzk.setText("99+");
                } else {
                    tvSzk.setText(kapa + "");
                }
            }
        } else {
            tvSzk.setText("");
        }
    }

    @Override
    protected void updateSaiShiRedPoint(SaishiRedPointEntity entity) {
        super.updateSaiShiRedPoint(entity);
        updateRedPoint(entity);
    }

    /**
     * The dot is visible when finish or process parses above zero, and hidden for a null entity or
     * when both are empty or zero. finish and process must be empty or numeric for
     * Double.parseDouble.
     */
    public void updateRedPoint(SaishiRedPointEntity entity) {
        if (entity != null) {
            String finishStatus = entity.getFinish();
            String processStatus = entity.getProcess();
            if ((!TextUtils.isEmpty(finishStatus) && Double.parseDouble(finishStatus) > 0) ||
                    !TextUtils.isEmpty(processStatus) && Double.parseDouble(processStatus) > 0) {
                // finish 1 and finish 2 each pick a background. Any other value keeps the previous
                // background; for example, finish "0" with process "3" shows the dot with whatever
                // background was set last.
                if (!TextUtils.isEmpty(finishStatus) && Double.parseDouble(finishStatus) == 1) {
                    tvRecordDot.setBackgroundResource(R.drawable._bg2x);
                } else if (!TextUtils.isEmpty(finishStatus) && Double.parseDouble(finishStatus) == 2) {
                    tvRecordDot.setBackgroundResource(R.mipmap.img_point_cash);
                }
                tvRecordDot.setVisibility(View.VISIBLE);
            } else {
                tvRecordDot.setVisibility(View.GONE);
            }
        } else {
            tvRecordDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        // Event types other than these two are ignored. 100079 replaces the list fully, without a
        // loading indicator.
        switch (event.getEventType()) {
            case 100014:
                // 获取活动小红点
                getSaishiRedPoint();
                break;
            case 100079:
                // 获取预言赛列表数据
                loadSaiShiList(false, false);
                break;
        }
    }
}
