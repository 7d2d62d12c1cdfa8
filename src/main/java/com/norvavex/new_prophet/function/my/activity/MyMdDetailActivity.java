/*
 * Shows the user's md total and two paged lists, received and used, in a two-page ViewPager under
 * a tab bar with a sliding indicator. initView builds the pages, adapters and listeners, then
 * requests page 1 of both lists. Each requestPage call fetches one page on an io thread. Its
 * handler replaces or appends list data and updates the total. It advances getPageIndex or
 * usePageIndex only when a full page of pageSize items arrives. Pull-to-refresh and refreshData
 * reload both lists from page 1, while a CommonEvent reloads only the received list. Scroll
 * listeners pass scrolling between the outer scroll view and the inner lists according to where
 * the tab bar sits on screen.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.JudgeNestedScrollView;
import com.norvavex.new_prophet.common.widget.JudgeRecyclerView;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.my.adapter.MdDetailExpenseAdapter;
import com.norvavex.new_prophet.function.my.adapter.MdDetailIncomeAdapter;
import com.norvavex.new_prophet.function.my.bean.MdDetail;
import com.norvavex.new_prophet.function.order.adapter.OrderPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class MyMdDetailActivity extends ParentActivity implements RefreshDataListener{

    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_md)
    TextView tvMd;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.linear_tab)
    LinearLayout linearTab;
    @BindView(R.id.md_tag_view)
    View mdTagView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    /**
     * Inner lists taken from the inflated pages: getRecycler from page 0 (received), useRecycler
     * from page 1 (used).
     */
    private JudgeRecyclerView getRecycler, useRecycler;

    /**
     * Next 1-based page to request for each list; a response with fewer than pageSize items is
     * treated as the last page.
     */
    private int getPageIndex = 1, usePageIndex = 1, pageSize = 20;


    private MdDetailIncomeAdapter getAdapter;
    private MdDetailExpenseAdapter useAdapter;

    private ArrayList<View> pageViews;
    private OrderPagerAdapter pagerAdapter;

    /**
     * tagWidth is the indicator width in px; tagOffset is the left margin that centers it within
     * the first tab's half of the screen.
     */
    private int tagWidth, tagOffset;
    private LinearLayout.LayoutParams tagParams;

    private MdDetail mdDetail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_md_detail;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        // Needed for onEvent to receive CommonEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText(getPageName());

        pageViews = new ArrayList<View>();
        // Both pages use the same layout, so each holds its own order_rv list.
        for (int i = 0; i < 2; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_balance_layout, null);
            pageViews.add(v);
        }

        tagWidth = ScreenUtils.dp2px(70.0F);
        // Example: a 1080 px screen with tagWidth 210 px (70dp at density 3) gives (540 - 210) / 2
        // = 165 px.
        tagOffset = (ScreenUtils.getScreenWidth(this) / 2 - tagWidth) / 2;

        tagParams = new LinearLayout.LayoutParams(tagWidth, ScreenUtils.dp2px(2.0F));
        tagParams.setMargins(tagOffset, 0, 0, 0);
        mdTagView.setLayoutParams(tagParams);

        pagerAdapter = new OrderPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Slide the tab indicator along with the page offset
                switch (i) {
                    case 0:
                        // The margin moves by half the screen width as v goes from 0 to 1. With
                        // the numbers above it moves from 165 to 165 + 540 = 705, centering the
                        // indicator under the second tab. The screen width is halved in int
                        // arithmetic before the float multiply.
                        tagParams.setMargins((int) (tagOffset + ScreenUtils.getScreenWidth(mContext) / 2 * v), 0, 0, 0);
                        break;
                    case 1:
                        // Position 1 starts one half-width to the right of tagOffset.
                        tagParams.setMargins((int) (tagOffset + ScreenUtils.getScreenWidth(mContext) / 2 * (1 + v)), 0, 0, 0);
                        break;
                }

                mdTagView.setLayoutParams(tagParams);
            }

            @Override
            public void onPageSelected(int i) {
                // Both tabs are reset to the default color before the selected one is highlighted,
                // so only one tab is ever colored.
                tvGet.setTextColor(getResources().getColor(R.color.black_272727));
                tvUse.setTextColor(getResources().getColor(R.color.black_272727));

                switch (i) {
                    case 0:
                        tvGet.setTextColor(getResources().getColor(R.color.color_7739f4));
                        break;
                    case 1:
                        tvUse.setTextColor(getResources().getColor(R.color.color_7739f4));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        getRecycler = (JudgeRecyclerView) pageViews.get(0).findViewById(R.id.order_rv);
        useRecycler = (JudgeRecyclerView) pageViews.get(1).findViewById(R.id.order_rv);

        getRecycler.setLayoutManager(new WrapLinearLayoutManager(this));
        useRecycler.setLayoutManager(new WrapLinearLayoutManager(this));

        // Adapters start with null data; the first page-1 response fills them through setNewData.
        getAdapter = new MdDetailIncomeAdapter(R.layout.item_md_get, null);
        useAdapter = new MdDetailExpenseAdapter(R.layout.item_md_use, null);

        getRecycler.setAdapter(getAdapter);
        useRecycler.setAdapter(useAdapter);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response replace each list instead of appending to
                // it.
                getPageIndex = 1;
                usePageIndex = 1;

                requestPage(false, getPageIndex, "1");
                requestPage(false, usePageIndex, "2");
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Gives the pager a fixed height: screen height minus status bar minus 88dp. Its height is
        // set explicitly rather than left to its content.
        layoutParams.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.dp2px(88.0F);

        viewPager.setLayoutParams(layoutParams);

        // The outer scroll view scrolls until the tab bar reaches the toolbar, then the lists take over
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] loc = new int[2];
                linearTab.getLocationOnScreen(loc);

                // loc[1] is the tab bar's top edge on screen. While it is below the toolbar's
                // bottom (toolbar height plus status bar), the outer view scrolls and both lists
                // are locked. Once the tab bar reaches that line, the outer view stops and the
                // lists scroll.
                if (loc[1] > viewToolBar.getHeight() + ScreenUtils.getStatusBarHeight(mContext)) {
                    scrollView.setNeedScroll(true);

                    getRecycler.setEnableScroll(false);
                    useRecycler.setEnableScroll(false);
                } else {
                    scrollView.setNeedScroll(false);

                    getRecycler.setEnableScroll(true);
                    useRecycler.setEnableScroll(true);
                }
            }
        });

        // The same check runs on each list's own scroll, so a list can hand scrolling back to the
        // outer view; each of these listeners toggles only its own list.
        getRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int[] loc = new int[2];
                linearTab.getLocationOnScreen(loc);

                if (loc[1] > viewToolBar.getHeight() + ScreenUtils.getStatusBarHeight(mContext)) {
                    scrollView.setNeedScroll(true);

                    getRecycler.setEnableScroll(false);
                } else {
                    scrollView.setNeedScroll(false);

                    getRecycler.setEnableScroll(true);
                }
            }
        });

        useRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int[] loc = new int[2];
                linearTab.getLocationOnScreen(loc);

                if (loc[1] > viewToolBar.getHeight() + ScreenUtils.getStatusBarHeight(mContext)) {
                    scrollView.setNeedScroll(true);

                    useRecycler.setEnableScroll(false);
                } else {
                    scrollView.setNeedScroll(false);

                    useRecycler.setEnableScroll(true);
                }
            }
        });

       // Load-more requests the current index, which the handler raised to the next page after the
       // last full page arrived.
       getAdapter.setOnLoadMoreListener(this::refreshGetPage, getRecycler);

        useAdapter.setOnLoadMoreListener(this::refreshUsePage, useRecycler);

        // Only the first request shows a progress dialog, so opening the screen shows one dialog,
        // not two.
        requestPage(true, getPageIndex, "1");
        requestPage(false, usePageIndex, "2");

        // Posted so it runs after layout, leaving the outer view at its top once content is
        // measured.
        scrollView.post(this::scrollToTop);
    }

    void refreshGetPage() {
        requestPage(false, getPageIndex, "1");
    }
    void refreshUsePage() {
        requestPage(false, usePageIndex, "2");
    }

    void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }



        @Override
    public String getPageName() {
        return "魔豆";
    }

    @OnClick({R.id.tv_back, R.id.btn_buy_md, R.id.relative_get, R.id.relative_use})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_buy_md:
                startActivity(new Intent(mContext, BuyMdActivity.class));
                break;
            case R.id.relative_get:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.relative_use:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    // type "1" loads the received list, "2" the used list
    private void requestPage(boolean showProgress,final int pageIndex, final String type) {
        // The response handler touches views, so results are observed on the main thread while the
        // request runs on an io thread.
        ApiClient.getInstance(1).getMdDetail(String.valueOf(pageIndex), type).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber(mContext, showProgress) {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast: the response's data is used as MdDetail.
                handleResponse((BaseRespose<MdDetail>) o);
            }

            protected void handleResponse(BaseRespose<MdDetail> respose) {
                // mdDetail is shared by both lists and ends up holding whichever response arrived
                // last.
                mdDetail = respose.data;

                refreshView.setRefreshing(false);
                // The total is only replaced by a non-empty value, so a response without one keeps
                // the previous text.
                if (mdDetail != null && !TextUtils.isEmpty(mdDetail.getTotal())) {
                    tvMd.setText(mdDetail.getTotal());
                }

                switch (type) {
                    case "1":
                        // Page 1 replaces the list, and null data clears it; later pages append
                        // only when their list is non-null.
                        if (pageIndex == 1) {
                            getAdapter.setNewData(mdDetail == null ? null : mdDetail.getList());
                        } else if (mdDetail != null && mdDetail.getList() != null) {
                            getAdapter.addData(mdDetail.getList());
                        }

                        // Example with pageSize 20: page 1 with 0 items shows the empty layout.
                        // Page 1 with 12 items ends load-more. 20 items complete load-more and set
                        // the index to 2. A later page with null data also ends load-more.
                        if (pageIndex == 1 && (mdDetail == null || mdDetail.getList() == null || mdDetail.getList().size() == 0)) {
                            setEmptyLayout(getAdapter, R.layout.view_md_empty, null);
                        } else {
                            if (mdDetail == null || mdDetail.getList() == null || mdDetail.getList().size() < pageSize) {
                                getAdapter.loadMoreEnd();
                            } else {
                                getAdapter.loadMoreComplete();
                                // Computed from the requested pageIndex, not by incrementing the
                                // field, so a repeated response for the same page sets the same
                                // next index.
                                getPageIndex = pageIndex + 1;
                            }
                        }

                        break;
                    case "2":
                        if (pageIndex == 1) {
                            useAdapter.setNewData(mdDetail == null ? null : mdDetail.getList());
                        } else if (mdDetail != null && mdDetail.getList() != null) {
                            useAdapter.addData(mdDetail.getList());
                        }

                        if (pageIndex == 1 && (mdDetail == null || mdDetail.getList() == null || mdDetail.getList().size() == 0)) {
                            setEmptyLayout(useAdapter, R.layout.view_md_empty, null);
                        } else {
                            if (mdDetail == null || mdDetail.getList() == null || mdDetail.getList().size() < pageSize) {
                                useAdapter.loadMoreEnd();
                            } else {
                                useAdapter.loadMoreComplete();
                                usePageIndex = pageIndex + 1;
                            }
                        }

                        break;
                }
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onError(String message, String code) {
                // A failure ends load-more and shows the error on the list that failed.
                super._onError(message, code);

                // Stops the refresh spinner whichever list failed.
                refreshView.setRefreshing(false);
                if ("1".equals(type)) {
                    getAdapter.loadMoreEnd();
                    setListError(refreshView, getAdapter, message);
                } else {
                    useAdapter.loadMoreEnd();
                    setListError(refreshView, useAdapter, message);
                }
            }
        });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Both indices go back to 1 so both lists are replaced, not appended; updateToNewData also
        // reaches this path.
        getPageIndex = 1;
        usePageIndex = 1;

        requestPage(false, getPageIndex, "1");
        requestPage(false, usePageIndex, "2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CommonEvent m) {
        // Both event types reload only the received list from page 1; the used list and
        // usePageIndex stay as they are.
        switch (m.getEventType()) {
            case 100001:
            case 100002:
                getPageIndex = 1;
                requestPage(false, getPageIndex, "1");
                break;
        }
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }
}
