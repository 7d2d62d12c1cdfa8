/*
 * Shows the user's withdrawable balance above two paged lists and decides what the withdraw button
 * does. initView builds two pages from one item layout, puts a reward list (type "1") and a record
 * list (type "2") on them, and links the ViewPager, a sliding underline and nested scrolling.
 * loadData fetches one page per list; every response overwrites balanceEntity and redraws the
 * header through updateBalanceView, which also sets cashHint. click reads cashHint to choose
 * between a toast and checkAuthAndExtract. Pull-to-refresh, refreshData and event type 100076 each
 * reset both page counters and reload from page one.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.MoneyUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.JudgeNestedScrollView;
import com.norvavex.new_prophet.common.widget.JudgeRecyclerView;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.NoticeDialog;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.adapter.BalanceAdapter;
import com.norvavex.new_prophet.function.my.adapter.RewardRecordAdapter;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;
import com.norvavex.new_prophet.function.order.adapter.OrderPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Passes itself to setRefreshDataListener in initView; refreshData and updateToNewData are its
 * side of that interface.
 */
public class BalanceActivity extends ParentActivity implements RefreshDataListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_min_money)
    TextView tvMinMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_get_cash)
    ImageButton ivGetCash;
    @BindView(R.id.tv_earn_cash)
    TextView tvEarnCash;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.balance_tag_view)
    View balanceTagView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    /**
     * Underline width in pixels, set once in initView from 70dp.
     */
    private int tagWidth;
    /**
     * Left margin that centres the underline under the first of two half-screen tabs; the
     * page-change listener adds the swiped distance on top of it.
     */
    private int tagOffset;


    private JudgeRecyclerView cashRecyclerView;

    private JudgeRecyclerView recordRecyclerView;
    @BindView(R.id.linear_tab)
    LinearLayout linearTab;


    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds exactly two inflated pages: index 0 holds the reward list and index 1 the record list,
     * matching ViewPager positions 0 and 1.
     */
    private ArrayList<View> pageViews;

    private OrderPagerAdapter orderPagerAdapter;

    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;

    private NoticeDialog noticeDialog;
    private RewardRecordAdapter rewardAdapter;
    private BalanceAdapter recordAdapter;
    /**
     * A response with fewer items than this is treated as the last page of its list.
     */
    private int pageSize=20;
    /**
     * Next page to request for the reward list; starts at 1, moves forward only after a full page
     * arrives, and is reset to 1 by every refresh.
     */
    private int cashPage=1;
    private int recordPage=1;
    /**
     * Shared by initView and onPageScrolled; the underline moves by changing the left margin here
     * and reassigning these params.
     */
    private LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Latest response body from either list request; it is also handed to the withdraw screen.
     */
    private BalanceEntity balanceEntity;
    /**
     * Empty means a withdraw tap may go on to the auth check; otherwise it is the toast text shown
     * instead.
     */
    private String cashHint;

    @OnClick({R.id.tv_back, R.id.iv_get_cash,R.id.relative_cash,R.id.relative_record})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_get_cash:
                // Example: a minimum of 10 and a balance of 8.5 leave cashHint holding the
                // shortfall message, so the tap only shows a toast; with a balance of 12, cashHint
                // is empty and the auth check runs.
                if(TextUtils.isEmpty(cashHint)){
                    checkAuthAndExtract();
                }else{
                    ToastUtils.showToast(cashHint);
                }
                break;
            case R.id.relative_cash:
                // Tapping a tab header only changes the page; the label colour and the underline
                // follow from the page-change listener.
                viewPager.setCurrentItem(0,true);
                break;
            case R.id.relative_record:
                viewPager.setCurrentItem(1,true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        tvTitle.setText("余额");
        tvRight.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy; onEvent receives CommonEvent posts only while
        // registered.
        EventBus.getDefault().register(this);

        setRefreshDataListener(this);
        noticeDialog = new NoticeDialog(this);

        pageViews=new ArrayList<>();

        for(int i=0;i<2;i++){
            // Both pages use item_balance_layout, so each holds its own order_rv list, looked up
            // further down.
            View pageView= LayoutInflater.from(this).inflate(R.layout.item_balance_layout,null);
            pageViews.add(pageView);
        }

        tagWidth= ScreenUtils.dp2px(70);
        // Each tab spans half the screen, so the underline is centred in the left half. Example: a
        // 1080px screen and a 210px underline give (540 - 210) / 2 = 165.
        tagOffset=(ScreenUtils.getScreenWidth(this)/2-tagWidth)/2;
        tagLayoutParams=new LinearLayout.LayoutParams(tagWidth,ScreenUtils.dp2px(2));
        tagLayoutParams.setMargins(tagOffset,0,0,0);
        balanceTagView.setLayoutParams(tagLayoutParams);


        orderPagerAdapter=new OrderPagerAdapter(pageViews);

        viewPager.setAdapter(orderPagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                switch (position){
                    case 0:
                        // v runs from 0 toward 1 while swiping from page 0 to page 1, so the
                        // margin slides by up to half a screen. Example: 1080px wide, tagOffset
                        // 165 and v 0.5 give 165 + 540 * 0.5 = 435; the width is halved in integer
                        // arithmetic before the multiply.
                        tagLayoutParams.setMargins((int)(tagOffset+ScreenUtils.getScreenWidth(mContext)/2*(v)),0,0,0);
                        break;
                    case 1:
                        // Position 1 is the last page, so the margin sits one half-screen further
                        // right: 165 + 540 = 705 on the same screen.
                        tagLayoutParams.setMargins((int)(tagOffset+ScreenUtils.getScreenWidth(mContext)/2*(1+v)),0,0,0);
                        break;
                }
                // Reassigning the params is what makes the underline lay out again at the new
                // margin.
                balanceTagView.setLayoutParams(tagLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Both labels go back to the default colour first, so only the selected tab ends
                // up highlighted.
                tvCash.setTextColor(getResources().getColor(R.color.black_272727));
                tvRecord.setTextColor(getResources().getColor(R.color.black_272727));
                switch (position){
                    case 0:
                        tvCash.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    case 1:
                        tvRecord.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        cashRecyclerView=(JudgeRecyclerView) pageViews.get(0).findViewById(R.id.order_rv);

        recordRecyclerView=(JudgeRecyclerView) pageViews.get(1).findViewById(R.id.order_rv);

        cashRecyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        recordRecyclerView.setLayoutManager(new WrapLinearLayoutManager(this));

        // Both adapters start with no data; loadData fills them.
        rewardAdapter=new RewardRecordAdapter(R.layout.item_balance_reward,null);
        recordAdapter=new BalanceAdapter(R.layout.item_balance_record,null);
        cashRecyclerView.setAdapter(rewardAdapter);
        recordRecyclerView.setAdapter(recordAdapter);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts both lists at page one without the request dialog; the
                // spinner is stopped by setRefreshing(false) in either the success or the error
                // callback.
                cashPage=1;
                recordPage=1;
                loadData(cashPage,"1",false);
                loadData(recordPage,"2",false);
            }
        });

        // Load-more reuses the current page counter, which handleResponse has already moved past
        // the last full page.
        rewardAdapter.setOnLoadMoreListener(this::reloadCashList,cashRecyclerView);
        recordAdapter.setOnLoadMoreListener(this::reloadRecordList,recordRecyclerView);
        // Static method reference: tapping a record only shows a toast based on its status and
        // needs no activity state.
        recordAdapter.setListener(BalanceActivity::showRecordStatus);

        // Stays disabled until a response gives updateBalanceView both a minimum and a balance.
        ivGetCash.setEnabled(false);

        //可见区域高度设置
        LinearLayout.LayoutParams viewPagerLayoutParams= (LinearLayout.LayoutParams)viewPager.getLayoutParams();
        // Example: a 1920px screen, a 63px status bar and 88dp at 3x density (264px) give a pager
        // 1593px tall.
        viewPagerLayoutParams.height=ScreenUtils.getScreenHeight(this)- ScreenUtils.getStatusBarHeight(this)-ScreenUtils.dp2px(88);
        viewPager.setLayoutParams(viewPagerLayoutParams);


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While the tab row is still below the toolbar plus the status bar, the outer
                // scroll view is flagged to scroll and both lists are held still; once the row
                // reaches that line, scrolling is handed to the lists.
                int[] local=new int[2];
                linearTab.getLocationOnScreen(local);
                if(local[1]>viewToolBar.getHeight()+ ScreenUtils.getStatusBarHeight(mContext)){
                    scrollView.setNeedScroll(true);
                    cashRecyclerView.setEnableScroll(false);
                    recordRecyclerView.setEnableScroll(false);
                }else{
                    scrollView.setNeedScroll(false);
                    cashRecyclerView.setEnableScroll(true);
                    recordRecyclerView.setEnableScroll(true);
                }
            }
        });

        // Each list runs the same check while it scrolls, so control can pass back to the outer
        // scroll view from inside a list; this listener toggles only its own list.
        cashRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] local=new int[2];
                linearTab.getLocationOnScreen(local);
                if(local[1]>viewToolBar.getHeight()+ ScreenUtils.getStatusBarHeight(mContext)){
                    scrollView.setNeedScroll(true);
                    cashRecyclerView.setEnableScroll(false);
                }else{
                    scrollView.setNeedScroll(false);
                    cashRecyclerView.setEnableScroll(true);
                }
            }
        });

        recordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] local=new int[2];
                linearTab.getLocationOnScreen(local);
                if(local[1]>viewToolBar.getHeight()+ ScreenUtils.getStatusBarHeight(mContext)){
                    scrollView.setNeedScroll(true);
                    recordRecyclerView.setEnableScroll(false);
                }else{
                    scrollView.setNeedScroll(false);
                    recordRecyclerView.setEnableScroll(true);
                }
            }
        });
        // Only the first request shows the request dialog, so a single dialog covers the initial
        // load of both lists.
        loadData(cashPage,"1",true);
        loadData(recordPage,"2",false);
        // Posted so the scroll to the top runs after the current layout pass, once the views have
        // been measured.
        scrollView.post(this::scrollToTop);
    }

    void reloadCashList(){
        loadData(cashPage,"1",false);
    }

    void reloadRecordList(){
        loadData(recordPage,"2",false);
    }

    //按提现状态提示
    static void showRecordStatus(BalanceEntity.ListBean bean){
        // Status "2" shows the reason from the server and "3" a fixed pending-review message; "1"
        // and any other value show nothing.
        switch (bean.getStatus()) {
            case "2":
                ToastUtils.showToast(bean.getReason());
                break;
            case "3":
                ToastUtils.showToast("正在审核提现申请\n请耐心等待~");
                break;
            case "1":
            default:
                break;
        }
    }

    void scrollToTop(){
        scrollView.scrollTo(0,0);
    }

    @Override
    public String getPageName() {
        return "余额";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the foreground, so user info is fetched again on
        // every return.
        super.onResume();
        getUserInfo();
    }

    private void checkAuthAndExtract(){
        // Without cached user info, a withdraw tap does nothing.
        final UserInfoBean userInfo= UserSession.getInstance().getUserInfo();
        if(userInfo==null){
            return;
        }
        // Auth status "1" goes straight to the withdraw screen with the latest balanceEntity; any
        // other value opens the real-name notice dialog.
        if("1".equals(UserSession.getInstance().getUserInfo().getAuth_status())){
            startActivity(ExtractCashActivity.goCallToExtract(mContext,balanceEntity));
        }else {
            noticeDialog.setData(R.mipmap.icon_realname_auth_notice, "余额提现需要先进行实名认证哦~", "去实名认证", new NoticeDialog.DialogListener() {
                @Override
                public void ok() {
                    noticeDialog.cancel();
                    // An empty status or "0" opens the real-name form; "2" and "3" open the state
                    // screen with the status; any other value only closes the dialog.
                    if (TextUtils.isEmpty(userInfo.getAuth_status())) {
                        startActivity(new Intent(mContext,RealNameAuthActivity.class));
                    } else if ("0".equals(userInfo.getAuth_status())) {
                        startActivity(new Intent(mContext,RealNameAuthActivity.class));
                    } else if ("3".equals(userInfo.getAuth_status())) {
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(mContext,userInfo.getAuth_status()));
                    }else if ("2".equals(userInfo.getAuth_status())) {
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(mContext,userInfo.getAuth_status()));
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


    private void loadData(int page, String type, boolean needRequestDialog) {
        // The request runs on an io thread and the callbacks run on the main thread, where the
        // adapter and view updates below must happen; type "1" feeds rewardAdapter and cashPage,
        // "2" feeds recordAdapter and recordPage.
        ApiClient.getInstance(1).getBalanceList(String.valueOf(page), type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, needRequestDialog) {
                    @Override
                    protected void _onNext(Object o) {
                        handleResponse((BaseRespose) o);
                    }

                    @Override
                    protected void _onError(String e) {

                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        super._onError(errorCode, message);
                        // Stops the swipe spinner and ends load-more for the failing list, so it
                        // stops waiting for another page.
                        refreshView.setRefreshing(false);
                        //若出错，加载更多也结束
                        if ("1".equals(type)) {
                            rewardAdapter.loadMoreEnd();
                            setListError(refreshView, rewardAdapter, errorCode);
                        } else {
                            recordAdapter.loadMoreEnd();
                            setListError(refreshView, recordAdapter, errorCode);
                        }
                    }

                    protected void handleResponse(BaseRespose<BalanceEntity> respose) {
                        refreshView.setRefreshing(false);
                        // Both list types carry the balance fields, so whichever response arrives
                        // last sets the header and the withdraw state.
                        balanceEntity=respose.data;
                        updateBalanceView();
                        switch (type) {
                            case "1":
                                if (page == 1) {
                                    // Page one replaces the list, with null when the body is
                                    // missing; later pages append only a non-null list.
                                    rewardAdapter.setNewData(respose.data == null ? null : respose.data.getList());
                                } else if (respose.data != null && respose.data.getList() != null) {
                                    rewardAdapter.addData(respose.data.getList());
                                }
                                // An empty first page swaps in the empty layout and returns before
                                // any load-more state or page counter change.
                                if (page == 1 && (respose.data == null || respose.data.getList() == null || respose.data.getList().size() == 0)) {
                                    setEmptyLayout(rewardAdapter, R.layout.view_balance_empty, null);
                                    return;
                                }
                                // Example with pageSize 20: 20 items mark loading complete and
                                // move cashPage to 2 for the next load-more; 7 items end loading
                                // and leave the counter as it was.
                                if (respose.data == null || respose.data.getList() == null || respose.data.getList().size() < pageSize) {
                                        rewardAdapter.loadMoreEnd();
                                } else {
                                        rewardAdapter.loadMoreComplete();
                                    cashPage++;
                                }

                                break;
                            case "2":
                                if (page == 1) {
                                    recordAdapter.setNewData(respose.data == null ? null : respose.data.getList());
                                } else if (respose.data != null && respose.data.getList() != null) {
                                    recordAdapter.addData(respose.data.getList());
                                }
                                // Same rules as the reward case, applied to recordAdapter and
                                // recordPage.
                                if (page == 1 && (respose.data == null || respose.data.getList() == null || respose.data.getList().size() == 0)) {
                                    setEmptyLayout(recordAdapter, R.layout.view_balance_empty, null);
                                    return;
                                }
                                if (respose.data == null || respose.data.getList() == null || respose.data.getList().size() < pageSize) {
                                        recordAdapter.loadMoreEnd();
                                } else {
                                        recordAdapter.loadMoreComplete();
                                    recordPage++;
                                }
                                break;
                        }
                    }

                });
    }



    private void updateBalanceView(){
        if(balanceEntity!=null){
            // Each header field is updated only when present, so a response missing one keeps the
            // earlier text.
            if(!TextUtils.isEmpty(balanceEntity.getMinCash())){
                tvMinMoney.setText("(满"+balanceEntity.getMinCash()+"元即可提现)");
            }
            if(!TextUtils.isEmpty(balanceEntity.getCash())){
                tvBalance.setText(MoneyUtils.formatMoney(balanceEntity.getCash()));
            }
            if(!TextUtils.isEmpty(balanceEntity.getTotal())){
                tvEarnCash.setText(MoneyUtils.formatMoney(balanceEntity.getTotal()));
            }
            // Minimum and balance are parsed and compared only when both are present; with either
            // missing, the button is disabled and the hint cleared.
            if(TextUtils.isEmpty(balanceEntity.getMinCash())||TextUtils.isEmpty(balanceEntity.getCash())){
                cashHint="";
                ivGetCash.setEnabled(false);
            }else{
                double minFee= Double.parseDouble(balanceEntity.getMinCash());
                double leftFee= Double.parseDouble(balanceEntity.getCash());
                // A balance equal to the minimum counts as enough. Below it the button is still
                // enabled, but the non-empty cashHint makes click show the shortfall toast instead
                // of going on.
                if(leftFee>=minFee){
                    cashHint="";
                    ivGetCash.setEnabled(true);
                }else{
                    cashHint="当前账户余额不足"+balanceEntity.getMinCash()+"元";
                    ivGetCash.setEnabled(true);
                }
            }
        }else{
            // A null body disables the button and clears the hint.
            cashHint="";
            ivGetCash.setEnabled(false);
        }
    }


    @Override
    public void setEmptyLayout(BaseQuickAdapter adapter, int layoutId, View.OnClickListener listener) {
        // Builds a fixed message whose highlighted part leaves this flow; the layoutId passed in
        // must contain textViewMessage.
        View emptyView = View.inflate(this, layoutId, null);
        TextView textViewMessage = (TextView) emptyView.findViewById(R.id.textViewMessage);
        SpannableStringBuilder style = new SpannableStringBuilder("暂无记录\n快去参加预言赛吧");
        // The span runs from the index of 参 to one past 赛, 7 to 12, covering 参加预言赛; the colour and
        // the underline use the same range.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#24a6cc")), "暂无记录\n快去参加预言赛吧".indexOf("参"), "暂无记录\n快去参加预言赛吧".indexOf("赛") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new UnderlineSpan(), "暂无记录\n快去参加预言赛吧".indexOf("参"), "暂无记录\n快去参加预言赛吧".indexOf("赛") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textViewMessage.setText(style);
        textViewMessage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Posts event type 100075 for other subscribers, then closes any MyWalletActivity
                // in the activity stack and this screen.
                EventBus.getDefault().post(new CommonEvent(100075));
                ActivityStack.getInstance().finishActivityOfClass(MyWalletActivity.class);
                finish();
            }
        });
        // handleResponse passes null here, so only the message text responds to taps.
        emptyView.setOnClickListener(listener);
        // RecyclerView layout params so the empty view fills the whole list area.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }


    @Override
    public void refreshData() {
        super.refreshData();
        // Resetting both counters makes the next responses replace the lists rather than append;
        // only the first request shows the dialog.
        cashPage=1;
        recordPage=1;
        loadData(cashPage,"1",true);
        loadData(recordPage,"2",false);
    }

    @Override
    public void updateToNewData() {
        // Reloads from page one exactly as refreshData does.
        refreshData();
    }

    @Subscribe
    public void onEvent(CommonEvent e) {
        switch (e.getEventType()) {
            // Only event type 100076 is handled; it reloads both lists and the header, and other
            // types are ignored.
            case 100076:
                refreshData();
                break;
        }
    }


}
