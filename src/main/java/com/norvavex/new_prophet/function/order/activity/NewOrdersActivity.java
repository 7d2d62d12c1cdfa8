/*
 * Shows the user's order records in four tabs (all, waiting, correct, wrong), each a ViewPager
 * page holding a SwipeRefreshLayout with a RecyclerView and its own OrderListAdapter. initView
 * builds the pages, keeps the tab labels and a sliding underline in step with the pager, and calls
 * setupTab for each tab to wire pull-to-refresh, load-more and item taps. Results for a tab come
 * in through returnOrders, which records that tab's page numbers and passes the data to
 * renderPage. Each loadOrders call carries a code: 100005 for a first load or reload, 100003 for
 * pull-to-refresh and 100004 for load-more, and renderPage appends only for 100004.
 */
package com.norvavex.new_prophet.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.RxBus;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.LoadmoreView;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.home.activity.DetailActivity;
import com.norvavex.new_prophet.function.order.adapter.OrderListAdapter;
import com.norvavex.new_prophet.function.order.adapter.OrderPagerAdapter;
import com.norvavex.new_prophet.function.order.bean.NewOrdersBean;
import com.norvavex.new_prophet.function.order.contract.OrderContract;
import com.norvavex.new_prophet.function.order.model.OrderModelImpl;
import com.norvavex.new_prophet.function.order.presenter.OrderPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * 预言记录页面
 */
public class NewOrdersActivity extends BaseActivity<OrderPresenterImpl,OrderModelImpl> implements RefreshDataListener, OrderContract.OrderView {

    /**
     * These values match the pager positions 0 to 3 and are written into currentTab by
     * onPageSelected.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_WAIT = 1;
    private static final int TAB_SUCCESS = 2;
    private static final int TAB_FAILURE = 3;

    @BindView(R.id.all_order_tv)
    TextView allOrderTv;
    @BindView(R.id.wait_order_tv)
    TextView waitOrderTv;
    @BindView(R.id.success_order_tv)
    TextView successOrderTv;
    @BindView(R.id.failure_order_tv)
    TextView failureOrderTv;
    @BindView(R.id.order_tag_view)
    View orderTagView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private OrderPagerAdapter pagerAdapter;
    //刷新view
    SwipeRefreshLayout allRefreshLayout, waitRefreshLayout, successRefreshLayout, failureRefreshLayout;
    /**
     * The next page to request for each tab. returnOrders sets it to the current page plus one,
     * the load-more listeners read it, and refreshData resets it to 1.
     */
    private int allNextPage, waitNextPage, successNextPage, failureNextPage;
    private int allPage, waitPage, successPage, failurePage;//分页
    private int currentTab;//当前界面

    //订单的recyclerview
    RecyclerView allOrdersRv, waitOrdersRv, successOrdersRv, failureOrdersRv;

    private OrderListAdapter allAdapter, waitAdapter, successAdapter, failureAdapter;

    /**
     * The four inflated pages, indexed by tab position; each page holds its own refresh layout and
     * list.
     */
    private ArrayList<View> pageViews;//viewpager的数据
    private int screenWidth;//屏幕宽
    private int tagWidth;//下划线长度
    private int tagOffset;//初始偏移
    private LinearLayout.LayoutParams tagLayoutParams;//下划线的布局

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewOrdersActivity.class));
    }
    //第二个参数未使用
    public static void startAction(Context context, String index) {
        context.startActivity(new Intent(context, NewOrdersActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    public void initPresenter() {
        // Hands this activity as the view and mModel as the model to the presenter before initView
        // issues any loadOrders call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Registers this activity as the listener whose refreshData reloads all four tabs.
        setRefreshDataListener(this);
        tvTitle.setText("预言记录");
        tvRight.setVisibility(View.GONE);
        //左边返回键
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOrdersActivity.this.onBackPressed();
            }
        });
        //计算下划线相关参数
        tagWidth = ScreenUtils.dpToPx(70.0F);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Centres the underline inside one quarter of the screen. For example, with screenWidth
        // 1080 and tagWidth 210, the quarter is 270 and the offset is (270 - 210) / 2 = 30.
        tagOffset = (screenWidth / 4 - tagWidth) / 2;
        tagLayoutParams = new LinearLayout.LayoutParams(tagWidth, ScreenUtils.dpToPx(4.0F));
        tagLayoutParams.setMargins(tagOffset, 0, 0, 0);
        orderTagView.setLayoutParams(tagLayoutParams);
        //viewpager有关
        pageViews = new ArrayList<View>();
        // Exactly four pages, one per tab, in the same order as the TAB constants and the label
        // ids in clicked.
        for (int i = 0; i < 4; i++) {
            // Inflated with no parent; OrderPagerAdapter attaches each page to the pager later in
            // instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.item_viewpager_order_layout, null);
            pageViews.add(view);
        }
        pagerAdapter = new OrderPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //页面滑动时移动下划线
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left margin is tagOffset plus a quarter of the screen times (position +
                // positionOffset). For example, with a width of 1080, position 1 and offset 0.5,
                // the margin is 30 + 270 * 1.5 = 435. screenWidth / 4 is integer-divided before
                // the float multiply.
                switch (position) {
                    case 0: {
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * positionOffset), 0, 0, 0);
                        break;
                    }
                    case 1: {
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (positionOffset + 1)), 0, 0, 0);
                        break;
                    }
                    case 2: {
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (positionOffset + 2)), 0, 0, 0);
                        break;
                    }
                    case 3: {
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (positionOffset + 3)), 0, 0, 0);
                        break;
                    }
                }
                // Setting the params again is what makes the view re-layout with the new margin.
                orderTagView.setLayoutParams(tagLayoutParams);
            }

            //当新的页面被选中时调用
            @Override
            public void onPageSelected(int position) {
                // All four labels are reset to the default colour first, so only the label of the
                // selected position stays highlighted.
                allOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                waitOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                successOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                failureOrderTv.setTextColor(getResources().getColor(R.color.black_272727));

                switch (position) {
                    case 0: {
                        currentTab=TAB_ALL;
                        allOrderTv.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    }
                    case 1: {
                        currentTab=TAB_WAIT;
                        waitOrderTv.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    }
                    case 2: {
                        currentTab=TAB_SUCCESS;
                        successOrderTv.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    }
                    case 3: {
                        currentTab=TAB_FAILURE;
                        failureOrderTv.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    }
                }
            }

            //当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //初始化订单列表的view
        allOrdersRv = (RecyclerView) pageViews.get(0).findViewById(R.id.order_rv);
        waitOrdersRv = (RecyclerView) pageViews.get(1).findViewById(R.id.order_rv);
        successOrdersRv = (RecyclerView) pageViews.get(2).findViewById(R.id.order_rv);
        failureOrdersRv = (RecyclerView) pageViews.get(3).findViewById(R.id.order_rv);
        //初始化刷新布局
        allRefreshLayout = (SwipeRefreshLayout) pageViews.get(0).findViewById(R.id.order_springView);
        waitRefreshLayout = (SwipeRefreshLayout) pageViews.get(1).findViewById(R.id.order_springView);
        successRefreshLayout = (SwipeRefreshLayout) pageViews.get(2).findViewById(R.id.order_springView);
        failureRefreshLayout = (SwipeRefreshLayout) pageViews.get(3).findViewById(R.id.order_springView);
        //加载每个tab
        allAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupTab(allRefreshLayout, allAdapter, allOrdersRv, "ALL");
        waitAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupTab(waitRefreshLayout, waitAdapter, waitOrdersRv, "WAIT");
        successAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupTab(successRefreshLayout, successAdapter, successOrdersRv, "SUCCESS");
        failureAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupTab(failureRefreshLayout, failureAdapter, failureOrdersRv, "FAILURE");
        //监听通知事件，收到100017事件后刷新待开奖列表
        mRxManager.on("COMMON_EVENT_NOTICE", new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent event) {
                // Null events and every event type other than 100017 are ignored.
                if (event != null) {
                    switch (event.getEventType()) {
                        case 100017: {
                            //刷新列表
                            mPresenter.loadOrders("WAIT", "1", 100005);
                            break;
                        }
                    }
                }
            }
        });

    }

    /**
     * 处理每个tab对应的数据
     *
     * @param layout  刷新view
     * @param adapter 每个tab的adapter
     * @param recycler  每个tab的列表
     * @param tab     订单状态
     */
    private void setupTab(SwipeRefreshLayout layout, OrderListAdapter adapter, RecyclerView recycler, final String tab) {
        //刷新监听
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always asks for page 1 of this tab with code 100003, then
                // posts event 100012 on the same bus channel; this activity's own listener ignores
                // 100012 because it acts only on 100017.
                mPresenter.loadOrders(tab, "1", 100003);
                RxBus.getInstance().post("COMMON_EVENT_NOTICE", new CommonEvent(100012));
            }
        });
        //加载更多
        adapter.setLoadMoreView(new LoadmoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The tab's next-page field is read when load-more fires, so it uses whatever
                // value the latest returnOrders left for that tab.
                switch (tab) {
                    case "ALL": {
                        mPresenter.loadOrders(tab, allNextPage + "", 100004);
                        break;
                    }
                    case "WAIT": {
                        mPresenter.loadOrders(tab, waitNextPage + "", 100004);
                        break;
                    }
                    case "SUCCESS": {
                        mPresenter.loadOrders(tab, successNextPage + "", 100004);
                        break;
                    }
                    case "FAILURE": {
                        mPresenter.loadOrders(tab, failureNextPage + "", 100004);
                        break;
                    }
                }
            }
        });
        // Each list gets its own LinearLayoutManager; one layout manager cannot serve two
        // RecyclerViews.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the tapped adapter's current data, and that item's getNum()
                // and the position are passed to DetailActivity.
                DetailActivity.startAction(NewOrdersActivity.this, ((NewOrdersBean.ListBean) adapter.getData().get(position)).getNum(),position);
            }
        });
        //加载第一页
        mPresenter.loadOrders(tab, "1", 100005);
    }

    /**
     * Runs once per loadOrders result. It always installs the error layout and stops that tab's
     * spinner; only when bean is not null does it update the page numbers and render.
     */
    @Override
    public void returnOrders(NewOrdersBean bean, final String tab, final int next_MessCode) {
        //设置加载失败时的错误布局，点击重新加载
        setEmptyLayout(tab.equals("ALL") ? allAdapter : tab.equals("WAIT") ? waitAdapter : tab
                .equals("SUCCESS") ? successAdapter : failureAdapter, R.layout.view_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadOrders(tab, "1", 100005);
            }
        });
        //刷新结束后，取消刷新动画
        if ("ALL".equals(tab) && allRefreshLayout.isShown()) {
            allRefreshLayout.setRefreshing(false);
        }
        if ("WAIT".equals(tab) && waitRefreshLayout.isShown()) {
            waitRefreshLayout.setRefreshing(false);
        }
        if ("SUCCESS".equals(tab) && successRefreshLayout.isShown()) {
            successRefreshLayout.setRefreshing(false);
        }
        if ("FAILURE".equals(tab) && failureRefreshLayout.isShown()) {
            failureRefreshLayout.setRefreshing(false);
        }

        // With no data the page counters stay as they were, so a later load-more asks for the same
        // page as before.
        if (null == bean) {
            return;
        }
        switch (tab) {
            case "ALL": {
                // For example, if the server reports current page 2, allNextPage becomes 3 for the
                // next load-more.
                allPage = bean.getPagination().getCurrentPage();
                allNextPage = allPage + 1;
                renderPage(allRefreshLayout, allAdapter, bean, allPage, next_MessCode);
                break;
            }
            case "WAIT": {
                waitPage = bean.getPagination().getCurrentPage();
                waitNextPage = waitPage + 1;
                renderPage(waitRefreshLayout, waitAdapter, bean, waitPage, next_MessCode);
                break;
            }
            case "SUCCESS": {
                successPage = bean.getPagination().getCurrentPage();
                successNextPage = successPage + 1;
                renderPage(successRefreshLayout, successAdapter, bean, successPage, next_MessCode);
                break;
            }
            case "FAILURE": {
                failurePage = bean.getPagination().getCurrentPage();
                failureNextPage = failurePage + 1;
                renderPage(failureRefreshLayout, failureAdapter, bean, failurePage, next_MessCode);
                break;
            }
        }
    }

    @Override
    public void returnCartsCount(HashMap<String, Integer> map) {

    }

    /**
     * refreshMode is the code passed to loadOrders. 100004 appends a page, and every other code
     * replaces the whole list.
     */
    private void renderPage(SwipeRefreshLayout layout, OrderListAdapter adapter, NewOrdersBean bean, int page, int refreshMode) {
        //100004表示加载更多
        if (100004 != refreshMode) {
            //不需要加载更多时
            layout.setRefreshing(false);
            // Replaces the list; a pull refresh or reload discards all earlier pages.
            adapter.setNewData(bean.getList());
            // When current page equals page count (for example 3 of 3), loading more is closed off
            // straight away.
            if (bean.getPagination().getCurrentPage() == bean.getPagination().getPageCount()) {
                //判断是否是最后一页
                adapter.loadMoreEnd();
            }
            // An empty first page replaces the error layout installed in returnOrders with the
            // empty-orders layout.
            if (bean.getList().size() == 0) {
                setEmptyLayout(adapter, R.layout.view_order_empty, null);
            }
        } else {
            //需要加载更多时
            adapter.addData(bean.getList());
            // page is the tab's current page, so the end is reached when it equals pageCount;
            // otherwise the footer resets and loading stays enabled for the next page.
            if (page == bean.getPagination().getPageCount()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void updateToNewData() {
    }

    @Override
    public void showLoading(String title) {
        // The true argument is passed straight to LoadingDialog along with the title.
        LoadingDialog.showDialogForLoading(this, title, true);
    }

    @Override
    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Each id must match one of the four tab labels; the view binder sends taps on all four to
     * this method.
     */
    @OnClick({R.id.all_order_tv, R.id.wait_order_tv, R.id.success_order_tv, R.id.failure_order_tv})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.all_order_tv: {
                // A smooth switch also fires onPageSelected, which recolours the labels and
                // updates currentTab.
                viewPager.setCurrentItem(0, true);
                break;
            }
            case R.id.wait_order_tv: {
                viewPager.setCurrentItem(1, true);
                break;
            }
            case R.id.success_order_tv: {
                viewPager.setCurrentItem(2, true);
                break;
            }
            case R.id.failure_order_tv: {
                viewPager.setCurrentItem(3, true);
                break;
            }
        }
    }

    @Override
    public String getPageName() {
        return "预言记录";
    }

    @Override
    public void refreshData() {
        // Resets every tab to page 1 and reloads all four with code 100005, so each list is
        // replaced rather than appended to.
        super.refreshData();
        allNextPage=1;
        waitNextPage=1;
        successNextPage=1;
        failureNextPage=1;
        mPresenter.loadOrders("ALL",String.valueOf(allNextPage),100005);
        mPresenter.loadOrders("WAIT",String.valueOf(waitNextPage),100005);
        mPresenter.loadOrders("SUCCESS",String.valueOf(successNextPage),100005);
        mPresenter.loadOrders("FAILURE",String.valueOf(failureNextPage),100005);
    }
}
