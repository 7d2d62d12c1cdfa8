/*
 * Shows the user's competition records as two swipeable pages: one list of ongoing competitions
 * and one of ended competitions. Each list is loaded from ApiClient ten rows at a time and is
 * refreshed by pull-to-refresh, load-more, the red-point update, refreshData or EventBus events.
 * initView sizes the toolbar and the sliding tab indicator, then inflates both pages. initTabLists
 * then binds their refresh layouts, recyclers and adapters, which must exist before any
 * requestList response arrives. requestList is the single loader: type 1 fills the ongoing list,
 * type 2 fills the ended list, and its handler moves doingPage or endPage forward for the next
 * load-more. Prize taps on ended rows lead to claimPrize, claimDoubleReward or
 * GetSaiShiPrizeActivity. Each successful claim updates the row, posts CommonEvents and asks again
 * for the red point.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v4.view.ViewPager;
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

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.NetworkUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.WrapLinearLayoutManager;
import com.norvavex.new_prophet.common.widget.dialog.GetCashDialog;
import com.norvavex.new_prophet.function.competition.GetSaiShiPrizeActivity;
import com.norvavex.new_prophet.function.competition.SaiShiDetailActivity;
import com.norvavex.new_prophet.function.competition.SaiShiRecordAdapter;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;
import com.norvavex.new_prophet.function.home.bean.SaishiRedPointEntity;
import com.norvavex.new_prophet.function.order.adapter.OrderPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:================我的赛事================
 */
public class MySaiShiActivity extends ParentActivity implements RefreshDataListener {
  /**
   * Used both as the toolbar title and as the value returned by getPageName.
   */
  private static final String TITLE = "参赛记录";
  @BindView(R.id.tv_back) TextView tvBack;
  @BindView(R.id.tv_doing) TextView tvDoing;
  @BindView(R.id.tv_end) TextView tvEnd;
  @BindView(R.id.saishi_tag_view) View saishiTagView;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.iv_right) ImageView ivRight;
  @BindView(R.id.view_tool_bar) View viewToolBar;
  private ArrayList<View> pageViews;
  private OrderPagerAdapter pagerAdapter;
  private SwipeRefreshLayout doingRefresh, endRefresh;
  private RecyclerView doingRecycler, endRecycler;
  private SaiShiRecordAdapter doingAdapter, endAdapter;
  private List<SaiShiEntity> doingData, endData;
  /**
   * tagOffset is the left margin that centres the indicator within half the screen. onPageScrolled
   * adds the page offset to it.
   */
  private int tagWidth, screenWidth, tagOffset;
  private LinearLayout.LayoutParams tagParams;
  @BindView(R.id.view_end_point) View viewEndPoint;
  /**
   * This is the next page to request for each list, not the last page loaded. handleResponse
   * raises it only after a full page comes back.
   */
  private int doingPage = 1;// 进行中的页码
  private int endPage = 1;//已结束的页码
  /**
   * A response with fewer rows than this is treated as the last page of that list.
   */
  private int pageSize = 10;
  /**
   * Created on the first cash claim and reused for later ones.
   */
  private GetCashDialog cashDialog;

  @Override public int getLayoutId() {
    return R.layout.activity_my_saishi;
  }

  @Override public void initView() {
    setRefreshDataListener(this);
    EventBus.getDefault().register(this);
    tvTitle.setText(TITLE);
    tvRight.setVisibility(View.GONE);
    ivRight.setVisibility(View.VISIBLE);
    ivRight.setImageResource(R.mipmap.icon_yjlq_iconn);
    // The toolbar spacer is set to the status bar height, which assumes its parent is a
    // LinearLayout.
    LinearLayout.LayoutParams toolBarParams = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
    toolBarParams.height = ScreenUtils.getStatusBarHeight(mContext);
    viewToolBar.setLayoutParams(toolBarParams);
    tagWidth = ScreenUtils.dp2px(70);//每个tagView的宽度
    screenWidth = ScreenUtils.getScreenWidth(mContext);
    // For example, on a 1080 px screen where dp2px(70) gives 210, the offset is (540 - 210) / 2 =
    // 165. That centres the indicator under the left tab.
    tagOffset = (screenWidth / 2 - tagWidth) / 2;
    tagParams =
        new LinearLayout.LayoutParams(tagWidth, ScreenUtils.dp2px(2));//两个参数代表宽高
    tagParams.setMargins(tagOffset, 0, 0, 0);//左边距=(屏幕宽度的一半-tag的宽度)/2
    saishiTagView.setLayoutParams(tagParams);//tag容器设置样式
    pageViews = new ArrayList<>();
    // Both pages inflate the same layout, so each page's widgets must be found through that page's
    // own view.
    for (int i = 0; i < 2; i++) {
      View view =
          LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_order_layout, null);
      pageViews.add(view);
    }
    pagerAdapter = new OrderPagerAdapter(pageViews);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The margin follows the swipe fraction. With position 0 and positionOffset 0.5 on the
        // 1080 px example, the margin is 165 + 540 * 0.5 = 435. With position 1 and offset 0 it is
        // 705, which centres the indicator in the right half.
        if (position == 0) {// tag随页面滑动比例positionOffset偏移
          tagParams.setMargins((int) (tagOffset + (screenWidth / 2) * positionOffset), 0, 0, 0);
        } else if (position == 1) {
          tagParams.setMargins((int) (tagOffset + (screenWidth / 2) * (1 + positionOffset)), 0, 0,
              0);
        }
        saishiTagView.setLayoutParams(tagParams);
      }

      @Override public void onPageSelected(int position) {
        // Both labels are reset first, so exactly one label is highlighted after any selection.
        tvDoing.setTextColor(getResources().getColor(R.color.black_272727));
        tvEnd.setTextColor(getResources().getColor(R.color.black_272727));
        switch (position) {
          case 0:
            tvDoing.setTextColor(getResources().getColor(R.color.blue_24a6cc));
            break;
          case 1:
            tvEnd.setTextColor(getResources().getColor(R.color.blue_24a6cc));
            break;
          default:
            break;
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // initTabLists has to run before the first requests, because their handlers write into the
    // adapters it creates. Only the ongoing list's first load passes true for isFirstShow.
    initTabLists();
    getSaishiRedPoint();
    requestList(true, 1, doingPage);
    requestList(false, 2, endPage);
  }

  private void initTabLists() {
    doingData = new ArrayList<>();
    endData = new ArrayList<>();
    // R.id.order_springView and R.id.order_rv exist once per page, so page 0 gives the ongoing
    // widgets and page 1 gives the ended ones.
    doingRefresh = (SwipeRefreshLayout) pageViews.get(0).findViewById(R.id.order_springView);
    endRefresh = (SwipeRefreshLayout) pageViews.get(1).findViewById(R.id.order_springView);
    doingRecycler = (RecyclerView) pageViews.get(0).findViewById(R.id.order_rv);
    endRecycler = (RecyclerView) pageViews.get(1).findViewById(R.id.order_rv);
    doingRefresh.setOnRefreshListener(this::reloadDoing);
    endRefresh.setOnRefreshListener(this::reloadEnd);
    doingRecycler.setLayoutManager(new WrapLinearLayoutManager(mContext));
    endRecycler.setLayoutManager(new WrapLinearLayoutManager(mContext));

    doingAdapter = new SaiShiRecordAdapter(R.layout.item_my_saishi, doingData);
    endAdapter = new SaiShiRecordAdapter(R.layout.item_my_saishi, endData);
    doingRecycler.setAdapter(doingAdapter);
    endRecycler.setAdapter(endAdapter);

    // On the ongoing list, prize taps do nothing and only a row tap opens the detail screen.
    doingAdapter.setListener(new SaiShiRecordAdapter.RecordClickListener() {
      @Override public void onPrizeClick(SaiShiEntity entity, int position) {

      }

      @Override public void onItemClick(SaiShiEntity entity, int position) {
        startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(mContext, entity.getId(),
            entity.getTitle()));
      }
    });

    endAdapter.setListener(new SaiShiRecordAdapter.RecordClickListener() {
      @Override public void onPrizeClick(SaiShiEntity entity, int position) {
        // The choice depends on the row's string fields. ifreceive "1" means the prize was already
        // claimed: a cash prize (prize "1", prize_type "5") only shows a toast, another won prize
        // still opens GetSaiShiPrizeActivity, and anything else shows a toast.
        if ("1".equals(entity.getIfreceive())) {
          if ("1".equals(entity.getPrize())) {
            if ("5".equals(entity.getPrize_type())) {
              ToastUtils.showToast("已领取本赛事现金奖励");
            } else {
              mContext.startActivity(
                  GetSaiShiPrizeActivity.goCallToGetReward(mContext, entity.getId(), position));
            }
          } else {
            ToastUtils.showToast("已领取本赛事参与奖");
          }
        } else {
          // For an unclaimed row: a won cash prize calls claimDoubleReward, another won prize
          // opens GetSaiShiPrizeActivity, and a row that did not win calls claimPrize.
          if ("1".equals(entity.getPrize())) {//判断赛事有没有中奖
            if ("5".equals(entity.getPrize_type())) {//判断是不是现金奖励
              claimDoubleReward(entity.getId(), position);
            } else {
              mContext.startActivity(
                  GetSaiShiPrizeActivity.goCallToGetReward(mContext, entity.getId(), position));
            }
          } else {
            claimPrize(entity.getId(), position);
          }
        }
      }

      @Override public void onItemClick(SaiShiEntity entity, int position) {
        startActivity(SaiShiDetailActivity.goCallToSaiShiDetail(mContext, entity.getId(),
            entity.getTitle()));
      }
    });

    // Each list loads more through its own counter, so paging one list leaves the other list's
    // page unchanged.
    doingAdapter.setOnLoadMoreListener(this::loadMoreDoing, doingRecycler);
    endAdapter.setOnLoadMoreListener(this::loadMoreEnd, endRecycler);
  }

  /**
   * Setting the page to 1 makes handleResponse replace the list instead of appending to it. The
   * red point is also fetched again.
   */
  void reloadDoing() {//进行中全部刷新
    doingPage = 1;
    getSaishiRedPoint();
    requestList(false, 1, doingPage);
  }

  void reloadEnd() {//已结束全部刷新
    endPage = 1;
    getSaishiRedPoint();
    requestList(false, 2, endPage);
  }

  /**
   * Uses the current counter, which handleResponse advanced after the last full page. After a
   * short page, loadMoreEnd keeps this from being asked for again.
   */
  void loadMoreDoing() {
    requestList(false, 1, doingPage);
  }

  void loadMoreEnd() {
    requestList(false, 2, endPage);
  }

  /**
   * The base class delivers the red-point result here, and it is passed on to updateRedPoint.
   */
  @Override protected void updateSaiShiRedPoint(SaishiRedPointEntity pointEntity) {
    super.updateSaiShiRedPoint(pointEntity);
    updateRedPoint(pointEntity);
  }

  /**
   * A null entity, or zero or empty counts for both finish and process, hides the end-tab dot. A
   * count that is not a number makes Double.parseDouble throw NumberFormatException.
   */
  public void updateRedPoint(SaishiRedPointEntity pointEntity) {
    if (pointEntity != null) {
      String finish = pointEntity.getFinish();
      String process = pointEntity.getProcess();
      // && binds before ||, so the dot shows when either count is above zero.
      if (!TextUtils.isEmpty(finish) && Double.parseDouble(finish) > 0 || (!TextUtils.isEmpty(
          process)
          && Double.parseDouble(process) > 0)) {
        // finish 1 and finish 2 each choose a background. Any other positive finish, or a positive
        // process with finish 0, shows the dot with whatever background it already had.
        if (!TextUtils.isEmpty(finish) && Double.parseDouble(finish) == 1) {
          this.viewEndPoint.setBackgroundResource(R.drawable._bg2x);
        } else if (!TextUtils.isEmpty(finish) && Double.parseDouble(finish) == 2) {
          this.viewEndPoint.setBackgroundResource(R.mipmap.img_point_cash);
        }
        this.viewEndPoint.setVisibility(View.VISIBLE);
        // Whenever the dot shows, the ended list is reloaded from page 1 so the rows match the new
        // state.
        endPage = 1;
        requestList(false, 2, endPage);
      } else {
        this.viewEndPoint.setVisibility(View.GONE);
      }
    } else {
      this.viewEndPoint.setVisibility(View.GONE);
    }
  }

  /**
   * Reloads each list from page 1. Both spinners show until onCompleted hides them.
   */
  @Override public void refreshData() {
    super.refreshData();
    doingPage = 1;
    endPage = 1;
    doingRefresh.setRefreshing(true);
    endRefresh.setRefreshing(true);
    doingRecycler.scrollToPosition(0);
    endRecycler.scrollToPosition(0);
    getSaishiRedPoint();
    requestList(false, 1, doingPage);
    requestList(false, 2, endPage);
  }

  /**
   * type picks the list, 1 for ongoing and 2 for ended, and page is the page to fetch. Work runs
   * on the io scheduler and results arrive on the main thread.
   */
  private void requestList(boolean isFirstShow, final int type, int page) {//按类型分页请求列表
    ApiClient.getInstance(1)
        .getSaiShiRecordList(type, page)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<BaseRespose<List<SaiShiEntity>>>(mContext, isFirstShow) {
          @Override protected void _onNext(BaseRespose<List<SaiShiEntity>> stringBaseRespose) {
            handleResponse(stringBaseRespose);
          }

          protected void handleResponse(BaseRespose<List<SaiShiEntity>> listBaseRespose) {
            // An empty list stands in for a null payload, so the code below can add the data and
            // read its size.
            if (listBaseRespose.data == null) {
              listBaseRespose.data = new ArrayList<>();
            }
            switch (type) {
              case 1:
                // Page 1 replaces the adapter's data. Later pages append to it.
                if (page == 1) {
                  doingData.clear();
                  doingAdapter.setNewData(listBaseRespose.data);
                } else {
                  doingAdapter.addData(listBaseRespose.data);
                }
                doingData.addAll(listBaseRespose.data);
                // An empty first page shows either the empty layout or the network-error layout,
                // depending on NetworkUtils at that moment.
                if (page == 1
                    && (listBaseRespose.data == null || listBaseRespose.data.size() == 0)) {
                  if (NetworkUtils.isNetworkConnected(mContext)) {
                    setEmptyLayout(doingAdapter, R.layout.view_order_empty, null);
                  } else {
                    setEmptyLayout(doingAdapter, R.layout.view_network_error, null);
                  }
                }
                // For example, if page 1 returns 10 rows, the next load-more asks for page 2. If
                // page 2 then returns 4 rows, loadMoreEnd is called and doingPage stays at 2.
                if (listBaseRespose.data.size() < pageSize) {
                  doingAdapter.loadMoreEnd();
                } else {
                  doingAdapter.loadMoreComplete();
                  doingPage = page + 1;
                }
                break;
              case 2:
                if (page == 1) {
                  endData.clear();
                  endAdapter.setNewData(listBaseRespose.data);
                } else {
                  endAdapter.addData(listBaseRespose.data);
                }
                endData.addAll(listBaseRespose.data);
                if (page == 1
                    && (listBaseRespose.data == null || listBaseRespose.data.size() == 0)) {
                  if (NetworkUtils.isNetworkConnected(mContext)) {
                    setEmptyLayout(endAdapter, R.layout.view_order_empty, null);
                  } else {
                    setEmptyLayout(endAdapter, R.layout.view_network_error, null);
                  }
                }
                if (listBaseRespose.data.size() < pageSize) {
                  endAdapter.loadMoreEnd();
                } else {
                  endAdapter.loadMoreComplete();
                  endPage = page + 1;
                }
                break;
              default:
                break;
            }
          }

          @Override protected void _onError(String message) {

          }

          // A failure ends load-more and sets the error state on the list that was requested.
          @Override protected void _onError(String title, String message) {
            super._onError(title, message);
            if (type == 1) {
              doingAdapter.loadMoreEnd();
              setListError(doingRefresh, doingAdapter, title);
            } else {
              endAdapter.loadMoreEnd();
              setListError(endRefresh, endAdapter, title);
            }
          }

          @Override public void onCompleted() {
            super.onCompleted();
            // Both spinners stop 1.5 seconds after any request completes, whichever list that
            // request was for.
            doingRefresh.postDelayed(this::stopRefreshing, 1500L);
          }

          void stopRefreshing() {
            if (doingRefresh != null) {
              doingRefresh.setRefreshing(false);
            }
            if (endRefresh != null) {
              endRefresh.setRefreshing(false);
            }
          }
        });
  }

  /**
   * The same ids are also wired in MySaiShiActivity$$ViewBinder, where every listener calls this
   * method.
   */
  @OnClick({ R.id.tv_back, R.id.relative_doing, R.id.relative_end, R.id.iv_right })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.relative_doing:
        viewPager.setCurrentItem(0, true);
        break;
      case R.id.relative_end:
        viewPager.setCurrentItem(1, true);
        break;
      case R.id.iv_right:
        claimTotalReward();
        break;
      default:
        break;
    }
  }

  /**
   * parameter is the competition id, and position is the row in the ended list that gets marked as
   * claimed.
   */
  private void claimPrize(String parameter, final int position) {//单个奖励
    ApiClient.getInstance(1)
        .receiveSaiShiPrize(parameter)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
          @Override protected void _onNext(BaseRespose<ResponseEntity> stringBaseRespose) {
            handleResponse(stringBaseRespose);
          }

          protected void handleResponse(BaseRespose<ResponseEntity> stringBaseRespose) {
            if (stringBaseRespose.data != null) {
              ToastUtils.showToast(mContext, "恭喜！\n获得" + stringBaseRespose.data.getMessage());
            }
            // The row is read back from the adapter by position, so it must still be at that index
            // when the response arrives.
            SaiShiEntity saiShiEntity = endAdapter.getItem(position);
            saiShiEntity.setIfreceive("1");
            endAdapter.setData(position, saiShiEntity);
            // 通知其他页面刷新
            EventBus.getDefault().post(new CommonEvent(100073));
            EventBus.getDefault().post(new CommonEvent(100080));
            EventBus.getDefault().post(new CommonEvent(100070));
            getSaishiRedPoint();
          }

          @Override protected void _onError(String message) {

          }
        });
  }

  /**
   * Cash claim. The row is marked claimed and the events are posted before the payload is checked.
   * A null payload only skips the dialog.
   */
  private void claimDoubleReward(String id, final int position) {//领取现金奖励
    ApiClient.getInstance(1)
        .receiveSaiShiCash(id)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
          @Override protected void _onNext(BaseRespose<ResponseEntity> stringBaseRespose) {
            handleResponse(stringBaseRespose);
          }

          protected void handleResponse(BaseRespose<ResponseEntity> stringBaseRespose) {
            SaiShiEntity saiShiEntity = endAdapter.getItem(position);
            saiShiEntity.setIfreceive("1");
            endAdapter.setData(position, saiShiEntity);
            // 通知其他页面刷新
            EventBus.getDefault().post(new CommonEvent(100073));
            EventBus.getDefault().post(new CommonEvent(100078));
            EventBus.getDefault().post(new CommonEvent(100080));
            EventBus.getDefault().post(new CommonEvent(100070));
            getSaishiRedPoint();
            if (stringBaseRespose.data == null) {
              return;
            }
            if (cashDialog == null) {
              cashDialog = new GetCashDialog(mContext);
            }
            int type;
            // A double_user of "1" passes dialog type 2 instead of 1.
            if("1".equals(endAdapter.getItem(position).getDouble_user())){//判断是否加倍奖励用户
              type = 2;
            }else{
              type = 1;
            }
            cashDialog.setData(type, stringBaseRespose.data.getMessage(), stringBaseRespose.data.getImgUrl());
            cashDialog.show();
            cashDialog.setDialogListener(new GetCashDialog.DialogListener() {
              @Override public void ok() {

              }
            });
          }

          @Override protected void _onError(String message) {

          }
        });
  }

  /**
   * Claims everything at once. It reports the competition count and bean total from the payload,
   * then reloads the ended list from page 1.
   */
  private void claimTotalReward() {//一键领取
    ApiClient.getInstance(1)
        .receiveAllSaiShiReward()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext, true) {
          @Override protected void _onNext(BaseRespose<ResponseEntity> stringBaseRespose) {
            handleResponse(stringBaseRespose);
          }

          protected void handleResponse(BaseRespose<ResponseEntity> stringBaseRespose) {
            String changci = "共" + stringBaseRespose.data.getMnum() + "场比赛,";
            String moudou = "获得" + stringBaseRespose.data.getBeannum() + "g魔豆";
            ToastUtils.showToast("领取成功！\n" + changci + moudou);
            // 通知其他页面刷新
            EventBus.getDefault().post(new CommonEvent(100073));
            EventBus.getDefault().post(new CommonEvent(100080));
            EventBus.getDefault().post(new CommonEvent(100070));
            endPage = 1;
            requestList(false, 2, endPage);
            getSaishiRedPoint();
          }

          @Override protected void _onError(String message) {

          }
        });
  }

  /**
   * Balances the register call in initView.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Event 100072 reloads the ended list and red point and posts 100073. Event 100074 reloads the
   * ongoing list. All other events are ignored.
   */
  @Subscribe public void onEvent(CommonEvent commonEvent) {
    switch (commonEvent.getEventType()) {
      case 100072:
        endPage = 1;
        requestList(false, 2, endPage);
        EventBus.getDefault().post(new CommonEvent(100073));
        getSaishiRedPoint();
        break;
      case 100074:
        doingPage = 1;
        requestList(false, 1, doingPage);
        break;
      default:
        break;
    }
  }

  @Override public String getPageName() {
    return TITLE;
  }

  /**
   * Routes the external update request through refreshData, which reloads both lists.
   */
  @Override public void updateToNewData() {
    refreshData();
  }
}
