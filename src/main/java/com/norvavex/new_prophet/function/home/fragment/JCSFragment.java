/*
 * Shows a paged list of prize-pool entries under a header total, keeps it current by polling, and
 * runs countdowns. initView wires the adapter, header and listeners, then requests page one.
 * loadData fetches on an I/O thread and hands the response to renderData on the main thread, which
 * fills or updates the list; an empty first page instead shows the next start time with a
 * countdown that reloads when it ends. Each successful response makes sure a repeating refresh
 * timer and a per-second item ticker exist; onDestroyView cancels them and drops the EventBus
 * registration taken in initView.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.CountDownTimerHelper;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.JcsLoadmoreView;
import com.norvavex.new_prophet.common.widget.SaiShiCountDown;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.JCSMorePopWindow;
import com.norvavex.new_prophet.function.home.adapter.JcsDetailAdapter;
import com.norvavex.new_prophet.function.home.bean.PrizePoolData;
import com.norvavex.new_prophet.function.hundredpa.activity.MorePlayRuleActivity;
import com.norvavex.new_prophet.function.jcs.activity.MyJCSRecordActivity;
import com.norvavex.new_prophet.function.jcs.bean.JcsDetail;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 奖池赛 Fragment
 */

public class JCSFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        RefreshDataListener, CountDownTimerHelper.CountDownListener, JCSMorePopWindow.MoreItemListener {

    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recycler_jcs)
    RecyclerView recyclerJcs;
    @BindView(R.id.linear_jcs_next)
    LinearLayout linearJcsNext;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;

    /**
     * Not bound from the layout: it is found inside the header view in initView and stays null
     * until then.
     */
    TextView tvAllReward;

    private JcsDetailAdapter jcsAdapter;
    private JCSMorePopWindow morePopWindow;

    private SaiShiCountDown countDownTimer;//开赛倒计时的倒计时器
    private CountDownTimerHelper countDownHelper;//列表条目倒计时的帮助类
    private Timer refreshTimer;//定时刷新数据的定时器

    /**
     * Latest response data, replaced on every successful response and read by renderData.
     */
    private PrizePoolData prizePool;
    /**
     * Starts as the list the adapter is built on, then is reassigned to each response's list; the
     * adapter only sees new lists through the calls in renderData.
     */
    private List<JcsDetail> jcsList;

    @OnClick(R.id.iv_right)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_right://more
                if (morePopWindow == null) {
                    morePopWindow = new JCSMorePopWindow(getActivity());
                    morePopWindow.setMoreItemListener(this);
                }

                // The x offset lines the popup's right edge with the icon's right edge. For
                // example, if 118dp is 354 px and the icon is 40 px wide, the offset is -314. The
                // y offset is a fixed 30 px upward.
                morePopWindow.showAsDropDown(view,-ScreenUtils.dp2px(118.0F)+view.getWidth(), -30);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_jcs;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so events reach onCommonEvent only
        // while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setRefreshDataListener(this);

        // The cast assumes viewToolBar sits in a LinearLayout; its height becomes the status bar
        // height so the toolbar content starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
        viewToolBar.setLayoutParams(layoutParams);

        tvBack.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getPageName());

        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_bwqj_more);

        jcsList = new ArrayList<>();
        recyclerJcs.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
        jcsAdapter = new JcsDetailAdapter(R.layout.layout_jcs_item, jcsList);
        recyclerJcs.setAdapter(jcsAdapter);
        jcsAdapter.setLoadMoreView(new JcsLoadmoreView());

        // The header is inflated without a parent, and only its total-reward text view is kept for
        // renderData to update.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_jcs_header, null);
        tvAllReward = (TextView) headerView.findViewById(R.id.tv_all_reward_value);
        jcsAdapter.setHeaderView(headerView);

        refreshView.setOnRefreshListener(this);
        // BaseQuickAdapter calls onLoadMoreRequested as recyclerJcs scrolls to its end.
        jcsAdapter.setOnLoadMoreListener(this, recyclerJcs);

        // The first request asks for page 1.
        pageNum = 1;
        pageSize = 10;


        // Only this call and reloadData pass true, so only they show the loading indicator.
        loadData(true, "0");
    }

    @Override
    public String getPageName() {
        return "奖池赛";
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        super.refreshData();
        // Null checks guard against a call made after the bound views have been cleared.
        if (refreshView != null) {
            refreshView.setRefreshing(true);
        }
        if (recyclerJcs != null) {
            recyclerJcs.scrollToPosition(0);
        }
        // The page is reset to 1 and the list scrolled to the top, so the next response restarts
        // the list.
        pageNum = 1;
        loadData(false, "0");
    }

    /**
     * 通知 Fragment 更新成最新的数据
     */
    @Override
    public void updateToNewData() {
        refreshData();
    }

    @Override
    public void record() {
        // When the login check fails, the record screen is not opened.
        if (!LoginUtils.checkLoginAndRedirect(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), MyJCSRecordActivity.class));
    }

    @Override
    public void describe() {
        startActivity(MorePlayRuleActivity.getCallToTextHtml(getActivity(), 4));
    }


    /**
     * 获取奖池赛信息
     *
     * @param pageFlag      0 代表首次请求 1 代表刷新数据
     */
    private void loadData(boolean isShowLoading, final String pageFlag) {
        // The request runs and unsubscribes on the I/O scheduler, and its callbacks are delivered
        // on the Android main thread, so renderData can touch views even when the call starts from
        // the Timer thread.
        mRxManager.add(ApiClient.getInstance(1)
                .getPrizePool(pageFlag, String.valueOf(pageNum))
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), isShowLoading) {
                    @Override
                    protected void _onNext(Object o) {
                        // The response object is cast unchecked to the prize-pool response type.
                        handleResponse((BaseRespose<PrizePoolData>) o);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        // Hands the message to the shared list error handling together with the
                        // refresh view and the adapter.
                        setListError(refreshView, jcsAdapter, message);
                    }


                    protected void handleResponse(BaseRespose<PrizePoolData> base) {
                        prizePool = base.data;
                        renderData(pageFlag);

                        //启动定时器
                        startTimers();
                    }

                }));
    }

    private void renderData(final String flag) {
        if (prizePool != null) {
            jcsList = prizePool.getList();
            if (jcsList != null && jcsList.size() > 0) {
                linearJcsNext.setVisibility(View.GONE);
                recyclerJcs.setVisibility(View.VISIBLE);

                tvAllReward.setText(prizePool.getPool_total());

                jcsAdapter.setPrizePool(prizePool);

                // Flag "1" comes from the refresh timer and from event 100086. It updates rows in
                // place when the adapter already has data, so the list is not replaced on every
                // poll.
                if ("1".equals(flag)) {//刷新数据
                    //延迟 1.5s 停止刷新
                    refreshView.postDelayed(() -> endRefresh(), 1500);

                    if (jcsAdapter.getData() != null && jcsAdapter.getData().size() > 0) {
                        jcsAdapter.updateDetails(jcsList);
                    } else {
                        jcsAdapter.setNewData(jcsList);
                    }

                } else {//首次请求和加载下一页
                    // Flag "0" covers the first load, swipe refresh, the event refresh and
                    // load-more, and goes through the shared paging helper.
                    setListData(refreshView, jcsAdapter, jcsList);

                }
            } else {
                //延迟 1.5s 停止刷新
                refreshView.postDelayed(() -> cancelRefresh(), 1500);

                jcsAdapter.setNewData(jcsList);//空数据
                // An empty first page replaces the list with the next-start panel; an empty later
                // page only tells the adapter there is nothing more to load.
                if (pageNum == 1) {
                    linearJcsNext.setVisibility(View.VISIBLE);
                    recyclerJcs.setVisibility(View.GONE);

                    // nextTime is read as seconds and multiplied by 1000 to get the milliseconds
                    // that formatChatTime receives.
                    tvNextTime.setText(StringUtils.formatChatTime(StringUtils.toLong(prizePool.getNextTime()) * 1000));

                    if (!TextUtils.isEmpty(prizePool.getNextCountDown())) {
                        // The server value is in seconds: "90" becomes 90000 ms, counted down in
                        // 1000 ms steps.
                        long countDown = StringUtils.toLong(prizePool.getNextCountDown()) * 1000;
                        // Any earlier countdown is cancelled first so two countdowns never run at
                        // once.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new SaiShiCountDown(countDown, 1000);
                        countDownTimer.start();
                        // When the countdown ends, the page is requested again from the start with
                        // the loading indicator.
                        countDownTimer.setFinishListener(() -> reloadData());
                    }
                } else {
                    jcsAdapter.loadMoreEnd();
                }

            }

        } else {
            //延迟 1.5s 停止刷新
            refreshView.postDelayed(() -> dismissRefresh(), 1500);
        }
    }

    /**
     * The null check matters because this runs from a 1.5 s delayed post and the view may be
     * unbound by then.
     */
    void dismissRefresh() {
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
    }

    void cancelRefresh() {
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * Repeats the first-load request with the current pageNum left unchanged.
     */
    void reloadData() {
        loadData(true, "0");
    }

    void endRefresh() {
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
    }


    /**
     * 开启定时器
     */
    private void startTimers() {
        // The timer thread first fires after 2000 ms, then every 3000 ms at a fixed rate: at 2 s,
        // 5 s, 8 s and so on. Each run asks for an in-place refresh.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    loadData(false, "1");
                }
            }, 2000, 3000);


        }

        if (countDownHelper == null) {
            // A total of Long.MAX_VALUE means the ticker runs until stopTimers cancels it, calling
            // onTick every 1000 ms.
            countDownHelper = new CountDownTimerHelper(Long.MAX_VALUE, 1000, this);
            countDownHelper.start();
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimers() {
        // Each field is nulled after cancelling so a later startTimers creates fresh instances.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Cancelling here stops the polling timer and countdowns from starting requests or
        // touching views after the view is gone.
        stopTimers();//停止定时器
    }

    @Override
    public void onRefresh() {
        // Swipe refresh restarts from page 1 without showing the loading indicator.
        pageNum = 1;
        loadData(false, "0");
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current pageNum; this method does not change pageNum.
        loadData(false, "0");
    }

    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        // Event 100084 runs a full reload from page 1; event 100086 runs the in-place refresh used
        // by the timer.
        switch (event.getEventType()) {
            case 100084:
                onRefresh();
                break;
            case 100086:
                loadData(false, "1");//刷新
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick lowers every item's countDown by one, so "120" becomes "119", and redraws the
        // list.
        for (int i = 0; i < jcsAdapter.getData().size(); i++) {
            jcsAdapter.getData().get(i).setCountDown(String.valueOf(StringUtils.toLong(jcsAdapter.getData().get(i).getCountDown()) - 1));
            jcsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {

    }


}
