/*
 * Shows two paged, pull-to-refresh lists of competition records in a ViewPager: list type 1 feeds
 * the doing page and type 2 feeds the end page, in pages of 10. initView sets up the toolbar, a
 * sliding tab indicator and both pages, then requests the red-point state and the first page of
 * each list. The per-list page counters advance only after a full page arrives, and every reload
 * resets them to 1. Claiming a prize from the end list marks the item as received, posts
 * CommonEvent 100073 and asks for the red point again. EventBus events 100072 and 100074 reload a
 * list from page 1.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.NetworkUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.GetCashDialog;
import com.norvavex.new_prophet.function.competition.GetSaiShiPrizeActivity;
import com.norvavex.new_prophet.function.competition.SaiShiRecordAdapter;
import com.norvavex.new_prophet.function.competition.SaiShiDetailActivity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.order.adapter.OrderPagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的大赛
 */
public class MySaiShiFragment extends ParentFragment implements RefreshDataListener{
    @BindView(R.id.view_end_point)
    View viewEndPoint;
    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.saishi_tag_view)
    View saishiTagView;
    /**
     * Holds the two inflated page views: index 0 is the doing page and index 1 is the end page.
     * Both use the same layout, so their child views share ids.
     */
    private ArrayList<View> pageViews;
    private OrderPagerAdapter pagerAdapter;
    private SwipeRefreshLayout doingRefreshLayout,endRefreshLayout;
    private RecyclerView doingRecyclerView,endRecyclerView;
    private SaiShiRecordAdapter doingAdapter,endAdapter;
    private List<SaiShiEntity> doingList,endList;
    /**
     * Created the first time a cash prize succeeds and reused after that.
     */
    private GetCashDialog rewardDialog;
    private int screenWidth;
    private LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Left margin that centres the indicator under the left half of the screen. For example, with
     * a screen 1080 px wide and a tag 210 px wide: (540 - 210) / 2 = 165.
     */
    private int tagStartMargin;
    private int tagWidth;
    private static final String recordTitle="参赛记录";
    /**
     * Next page to request for each list. Each starts at 1 and moves forward only after a response
     * that holds a full page.
     */
    private int doingPage=1,endPage=1;
    /**
     * A response with fewer than this many items is treated as the last page.
     */
    private int pageSize = 10;

    @OnClick({R.id.tv_right,R.id.relative_doing,R.id.relative_end})
    public void click(View view){
        // The right toolbar text claims every reward at once. Each tab container scrolls the pager
        // smoothly to its own page.
        switch (view.getId()){
            case R.id.tv_right:
                receiveAllRewards();
                break;
            case R.id.relative_doing:
                viewPager.setCurrentItem(0,true);
                break;
            case R.id.relative_end:
                viewPager.setCurrentItem(1,true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_saishi;
    }

    @Override
    protected void initView() {
        setRefreshDataListener(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("参赛记录");
        tvRight.setVisibility(View.VISIBLE);
        SpannableStringBuilder span = new SpannableStringBuilder("一键领取\n参与奖");
        // Index 4 is the line break, so the span enlarges the second line to 1.16 times the 12 sp
        // base size.
        span.setSpan(new RelativeSizeSpan(1.16f),4,span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvRight.setTextSize(12);
        tvRight.setText(span);
        tvBack.setVisibility(View.GONE);
        LinearLayout.LayoutParams tempParams =
                (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        // The cast assumes the spacer's parent is a LinearLayout. The spacer's height is set to
        // the status-bar height so the toolbar sits below the status bar.
        tempParams.height =  ScreenUtils.getStatusBarHeight
                (getActivity());
        viewToolBar.setLayoutParams(tempParams);

        tagWidth =  ScreenUtils.dp2px(70f);
        screenWidth =  ScreenUtils.getScreenWidth(getActivity());
        // Integer division is used. With a screen 1080 px wide and a 70 dp tag of 210 px, the
        // margin is (540 - 210) / 2 = 165.
        tagStartMargin = (screenWidth/2-tagWidth)/2;
        tagLayoutParams =
                new LinearLayout.LayoutParams(tagWidth,
                        ScreenUtils.dp2px(2f));
        tagLayoutParams.setMargins(tagStartMargin,0,0,0);
        saishiTagView.setLayoutParams(tagLayoutParams);

        pageViews=new ArrayList<>();
        // One inflated page for each of the two lists. The order here fixes which pager index
        // shows which list.
        for(int i=0;i<2;i++){
            View orderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_viewpager_order_layout, null);
            pageViews.add(orderView);
        }
        pagerAdapter=new OrderPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The margin follows the swipe across half the screen. Example with a 1080 px
                // screen and a start margin of 165: at position 0 with offset 0.5, the margin is
                // 165 + 540 * 0.5 = 435. At position 1 with offset 0, it is 165 + 540 = 705.
                switch (position){
                    case 0:
                        tagLayoutParams.setMargins((int) (tagStartMargin+screenWidth/2* positionOffset),0,0,0);
                        break;
                    case 1:
                        tagLayoutParams.setMargins((int)(tagStartMargin+screenWidth/2*(1+positionOffset)),0,0,0);
                        break;
                }
                saishiTagView.setLayoutParams(tagLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Both labels are reset to the default colour first, so only the selected page's
                // label ends up highlighted.
                tvDoing.setTextColor(getResources().getColor(R.color.black_272727));
                tvEnd.setTextColor(getResources().getColor(R.color.black_272727));
                switch (position){
                    case 0:
                        tvDoing.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                    case 1:
                        tvEnd.setTextColor(getResources().getColor(R.color.blue_24a6cc));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The lists and adapters must exist before the loads below, because their callbacks write
        // into them.
        initLists();
        getSaishiRedPoint();
        // Only the first doing load asks ResponseSubscriber to show its dialog. The end load runs
        // without one.
        loadSaiShiList(true,1,doingPage);
        loadSaiShiList(false,2,endPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts event 100073 on every resume. onCommonEvent in this fragment does not handle that
        // type.
        EventBus.getDefault().post
                (new CommonEvent(100073));
    }

    private void initLists(){
        doingList=new ArrayList<>();
        endList=new ArrayList<>();
        // Each lookup is scoped to its own page view, because both pages use the same ids.
        doingRefreshLayout = (SwipeRefreshLayout) pageViews.get(0).findViewById(R.id.order_springView);
        endRefreshLayout = (SwipeRefreshLayout) pageViews.get(1).findViewById(R.id.order_springView);
        doingRecyclerView = (RecyclerView) pageViews.get(0).findViewById(R.id.order_rv);
        endRecyclerView= (RecyclerView) pageViews.get(1).findViewById(R.id.order_rv);
        doingRefreshLayout.setOnRefreshListener(this::reloadDoingList);
        endRefreshLayout.setOnRefreshListener(this::reloadEndList);
        doingRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
        endRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
        doingAdapter=new SaiShiRecordAdapter(R.layout.item_my_saishi,doingList);
        endAdapter=new SaiShiRecordAdapter(R.layout.item_my_saishi,endList);
        doingRecyclerView.setAdapter(doingAdapter);
        endRecyclerView.setAdapter(endAdapter);
        // On the doing list only item clicks do something; they open the competition detail
        // screen.
        doingAdapter.setListener(new SaiShiRecordAdapter.RecordClickListener() {
            @Override
            public void onPrizeClick(SaiShiEntity entity, int position) {
            }
            @Override
            public void onItemClick(SaiShiEntity entity, int position) {
                startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(),entity.getId(),entity.getTitle()));
            }
        });
        endAdapter.setListener(new SaiShiRecordAdapter.RecordClickListener() {
            @Override
            public void onPrizeClick(SaiShiEntity entity, int position) {//领取参与奖
                if ("1".equals(entity.getIfreceive())) {
                    if ("1".equals(entity.getPrize())) {
                        if ("5".equals(entity.getPrize_type())) {
                            ToastUtils.showToast("已领取本赛事现金奖励");
                        } else {
                            getActivity().startActivity(GetSaiShiPrizeActivity.goCallToGetReward(getActivity(), entity.getId(), position));
                        }
                    } else {//无奖励已领取
                        ToastUtils.showToast("已领取本赛事参与奖");
                    }
                } else {//未领取
                    if ("1".equals(entity.getPrize())) {//有奖励待领取
                        if ("5".equals(entity.getPrize_type())) {
                            //弹窗领取现金奖励
                            receivePrizeWithDialog(entity.getId(), position);
                        } else {
                            //跳转领取奖励界面
                            getActivity().startActivity(GetSaiShiPrizeActivity.goCallToGetReward(getActivity(), entity.getId(), position));
                        }
                    } else {
                        //无奖励，点击领取
                        receivePrize(entity.getId(), position);
                    }
                }
            }
            @Override
            public void onItemClick(SaiShiEntity entity, int position) {//查看赛事详情
                startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(getActivity(),entity.getId(),entity.getTitle()));
            }
        });

        doingAdapter.setOnLoadMoreListener(this::loadMoreDoing, doingRecyclerView);
        endAdapter.setOnLoadMoreListener(this::loadMoreEnd, endRecyclerView);
    }

    /**
     * A pull-to-refresh reload starts from page 1 without a dialog, because the swipe spinner is
     * already showing. It also asks for the red point again.
     */
    void reloadDoingList(){
        doingPage=1;
        getSaishiRedPoint();
        loadSaiShiList(false,1,doingPage);
    }

    void reloadEndList(){
        endPage=1;
        getSaishiRedPoint();
        loadSaiShiList(false,2,endPage);
    }

    /**
     * Requests whatever page the counter points to. handleSaiShiList moved the counter forward
     * after the last full page.
     */
    void loadMoreDoing(){
        loadSaiShiList(false,1,doingPage);
    }

    void loadMoreEnd(){
        loadSaiShiList(false,2,endPage);
    }

    @Override
    protected void updateSaiShiRedPoint(SaishiRedPointEntity pointEntity) {
        super.updateSaiShiRedPoint(pointEntity);
        updateRedPoint(pointEntity);
    }

    public void updateRedPoint(SaishiRedPointEntity saishiRedPoint){
        if (saishiRedPoint!=null){
            String of2=saishiRedPoint.getFinish();
            String of3=saishiRedPoint.getProcess();
            // && binds tighter than ||, so the point shows when either value is above 0. Values
            // that are not empty must be numeric, or parseDouble throws. finish 1 or 2 picks the
            // icon. For example, finish "0" with process "3" shows the point but keeps its
            // previous background.
            if (!TextUtils.isEmpty(of2)&&Double.parseDouble(of2)>0
                    ||!TextUtils.isEmpty(of3)&&Double.parseDouble(of3)>0){
                if (!TextUtils.isEmpty(of2)&&Double.parseDouble(of2)==1){
                    viewEndPoint.setBackgroundResource(R.drawable._bg2x);
                }else if (!TextUtils.isEmpty(of2)&&Double.parseDouble(of2)==2){//现金红包点
                    viewEndPoint.setBackgroundResource(R.mipmap.img_point_cash);
                }
                viewEndPoint.setVisibility(View.VISIBLE);
                // Each time the point is shown, the end list is reloaded from page 1 so that it
                // reflects the new state.
                endPage=1;
                loadSaiShiList(false,2,endPage);
            }else {
                viewEndPoint.setVisibility(View.GONE);
            }
        }else{
            viewEndPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both refresh spinners and scrolls both lists to the top before reloading each list
     * from page 1.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        doingRefreshLayout.setRefreshing(true);
        endRefreshLayout.setRefreshing(true);
        doingRecyclerView.scrollToPosition(0);
        endRecyclerView.scrollToPosition(0);
        // The red-point request and both list reloads are started together. The two list loads run
        // without dialogs because the spinners are showing.
        getSaishiRedPoint();
        doingPage=1;
        endPage=1;
        loadSaiShiList(false,1,doingPage);
        loadSaiShiList(false,2,endPage);
    }

    /**
     * type 1 loads into the doing list and type 2 into the end list. The request runs on the io
     * scheduler and its results arrive on the main thread, where the views and adapters are
     * updated.
     */
    private void loadSaiShiList(boolean showDialog, int type, int page){
        ApiClient.getInstance(1)
                .getSaiShiRecordList(type, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), showDialog) {
                    @Override
                    protected void _onError(String message) {
                        // An error stops load-more on the requested list.
                        // The spinners stop 1500 ms later.
                        if (type==1){
                            doingAdapter.loadMoreEnd();
                        }else {
                            endAdapter.loadMoreEnd();
                        }
                        // doingRefreshLayout is used only as a handler for the delay. Both
                        // spinners are stopped whichever list failed.
                        doingRefreshLayout.postDelayed(
                                () -> {
                                    stopRefreshingAfterError();
                                },
                                1500);
                    }

                    @Override
                    protected void _onNext(Object object) {
                        // Unchecked cast: the response body is expected to be a list of
                        // SaiShiEntity.
                        BaseRespose<List<SaiShiEntity>> result = (BaseRespose<List<SaiShiEntity>>) object;
                        handleSaiShiList(result);
                    }

                    protected void handleSaiShiList(BaseRespose<List<SaiShiEntity>> result) {
                        switch (type) {
                            case 1:
                                // Page 1 replaces the adapter data and later pages append to it.
                                // doingList is cleared on page 1 and the received items are then
                                // added, so it mirrors what was loaded.
                                if (page==1){
                                    doingList.clear();
                                    doingAdapter.setNewData(result.data);
                                }else if (result.data!=null){
                                    doingAdapter.addData((Collection) result.data);
                                }
                                if (result.data!=null){
                                    doingList.addAll(result.data);
                                }
                                // An empty first page picks the empty layout or the network-error
                                // layout, based on connectivity when the response arrives.
                                if (page==1&&(result.data==null||result.data.size()==0)){
                                    if(NetworkUtils.isNetworkConnected(getContext())){
                                        setEmptyLayout(doingAdapter,R.layout.view_order_empty,null);
                                    }else{
                                        setEmptyLayout(doingAdapter,R.layout.view_network_error,null);
                                    }
                                }
                                // Example: 10 items gives loadMoreComplete and doingPage = page +
                                // 1. Seven items, or null, gives loadMoreEnd and leaves the
                                // counter where it was.
                                if (result.data==null||result.data.size()<pageSize){
                                    doingAdapter.loadMoreEnd();//加载完成
                                }else {
                                    doingAdapter.loadMoreComplete();
                                    doingPage=page+1;
                                }
                                break;
                            case 2:
                                if (page==1){
                                    endList.clear();
                                    endAdapter.setNewData(result.data);
                                }else if (result.data!=null){
                                    endAdapter.addData((Collection) result.data);
                                }
                                if (result.data!=null){
                                    endList.addAll(result.data);
                                }
                                if (page==1&&(result.data==null||result.data.size()==0)){
                                    if(NetworkUtils.isNetworkConnected(getContext())){
                                        setEmptyLayout(endAdapter,R.layout.view_order_empty,null);
                                    }else{
                                        setEmptyLayout(endAdapter,R.layout.view_network_error,null);
                                    }
                                }
                                if (result.data==null||result.data.size()<pageSize){
                                    endAdapter.loadMoreEnd();
                                }else {
                                    endAdapter.loadMoreComplete();
                                    endPage=page+1;
                                }
                                break;
                        }
                    }

                    // Stops both spinners, no matter which list made the request.
                    void stopRefreshingAfterError(){
                        doingRefreshLayout.setRefreshing(false);
                        endRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In RxJava 1 onCompleted does not follow onError, so this and the
                        // _onError path each stop the spinners, 1500 ms later.
                        doingRefreshLayout.postDelayed(
                                ()->{
                                    stopRefreshingAfterCompleted();
                                },1500);
                    }

                    void stopRefreshingAfterCompleted(){
                        doingRefreshLayout.setRefreshing(false);
                        endRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Claims a reward-free participation prize. position is the index at click time and is looked
     * up in endAdapter again when the response arrives.
     */
    private void receivePrize(String id, int position) {
        ApiClient.getInstance(1)
                .receiveSaiShiPrize(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), true) {
                    @Override
                    protected void _onError(String message) {
                        //noop
                    }

                    @Override
                    protected void _onNext(Object object) {
                        BaseRespose<ResponseEntity> result = (BaseRespose<ResponseEntity>) object;
                        onPrizeReceived(result);
                    }

                    protected void onPrizeReceived(BaseRespose<ResponseEntity> result) {
                        // The toast needs data, but the item is marked as received even when data
                        // is null.
                        if (result.data != null) {
                            ToastUtils.showToast(getActivity(),"恭喜！\n获得"+result.data.getMessage());
                        }
                        SaiShiEntity entity = endAdapter.getItem(position);
                        entity.setIfreceive("1");
                        endAdapter.setData(position,entity);
                        EventBus.getDefault().post(new CommonEvent(100073));
                        getSaishiRedPoint();
                    }
                });
    }

    /**
     * Claims a cash prize. The item is marked as received, events 100073 and 100078 are posted and
     * the red point is requested before the dialog is considered.
     */
    private void receivePrizeWithDialog(String id, int position) {
        ApiClient.getInstance(1)
                .receiveSaiShiCash(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), true) {
                    @Override
                    protected void _onError(String message) {
                        //noop
                    }

                    @Override
                    protected void _onNext(Object object) {
                        BaseRespose<ResponseEntity> result = (BaseRespose<ResponseEntity>) object;
                        onPrizeReceivedWithDialog(result);
                    }

                    protected void onPrizeReceivedWithDialog(BaseRespose<ResponseEntity> result) {
                        SaiShiEntity entity = endAdapter.getItem(position);
                        entity.setIfreceive("1");
                        endAdapter.setData(position,entity);
                        EventBus.getDefault().post(new CommonEvent(100073));
                        EventBus.getDefault().post(new CommonEvent(100078));
                        getSaishiRedPoint();
                        // With no data, the item is still marked but no dialog is shown.
                        if (result.data == null) {
                            return;
                        }
                        if (rewardDialog == null) {
                            rewardDialog = new GetCashDialog(getActivity());
                        }
                        // double_user "1" selects dialog type 2. Any other value, including null,
                        // selects type 1.
                        int type =
                                "1".equals(endAdapter.getItem(position).getDouble_user()) ? 2 :
                                        1;
                        rewardDialog.setData(type, result.data.getMessage(),result.data.getImgUrl());
                        rewardDialog.show();
                        // The listener is set after show, and its ok callback does nothing.
                        rewardDialog.setDialogListener(new GetCashDialog.DialogListener() {
                            @Override
                            public void ok() {
                                //确定
                            }
                        });
                    }
                });
    }

    /**
     * Claims every pending reward in one request, triggered by the right toolbar text.
     */
    private void receiveAllRewards() {
        ApiClient.getInstance(1)
                .receiveAllSaiShiReward()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(getActivity(), true) {
                    @Override
                    protected void _onError(String message) {
                        //noop
                    }

                    @Override
                    protected void _onNext(Object object) {
                        BaseRespose<ResponseEntity> result = (BaseRespose<ResponseEntity>) object;
                        onAllRewardsReceived(result);
                    }

                    protected void onAllRewardsReceived(BaseRespose<ResponseEntity> result) {
                        // result.data is read directly here. Example: mnum 3 and beannum 20 make
                        // the toast "领取成功！\n共3场比赛,获得20g魔豆".
                        String head = "共" + result.data.getMnum() + "场比赛,";
                        String body = "获得" + result.data.getBeannum() + "g魔豆";
                        ToastUtils.showToast("领取成功！\n" + head + body);
                        EventBus.getDefault().post(new CommonEvent(100073));
                        // The end list is reloaded from page 1 because many items may have changed
                        // state at once.
                        endPage=1;
                        loadSaiShiList(false,2,endPage);
                        getSaishiRedPoint();
                    }
                });
    }

    /**
     * Event 100072 reloads the end list, posts 100073 again and requests the red point. Event
     * 100074 reloads the doing list. Other types are ignored.
     */
    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 100072:
                endPage=1;
                loadSaiShiList(false,2,endPage);
                EventBus.getDefault().post
                        (new CommonEvent(100073));
                getSaishiRedPoint();
                break;
            case 100074:
                doingPage=1;
                loadSaiShiList(false,1,doingPage);
                break;
        }
    }

    @Override
    public String getPageName() {
        // The page name is the fixed record title.
        return recordTitle;
    }

    /**
     * 通知到新消息更新
     */
    @Override
    public void updateToNewData() {
        // Runs the full reload of both lists, with spinners, from page 1.
        refreshData();
    }
}
