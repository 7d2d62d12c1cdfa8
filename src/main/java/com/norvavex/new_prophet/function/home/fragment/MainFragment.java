/*
 * Drives the home screen: a pager of cards, one per pending item fetched page by page through
 * CrystalPresenter, plus a header with avatar, nickname, grade icon, crystal count and a red dot.
 * The presenter answers through the return* callbacks. returnBannerData resets or extends the
 * parallel lists banners and pageViews, which the BannerPagerAdapter also holds, so every change
 * removes or adds at the same index in both and then calls notifyDataSetChanged. currentPage,
 * pageCount and the loading flag decide when another page is requested: on reaching the last card,
 * or when fewer than four cards remain after a bet. Events arrive both through the Rx channel
 * subscribed in initView and through EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ResultCodes;
import com.norvavex.new_prophet.common.base.BaseFragment;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.RankUtil;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.ShareUtil;
import com.norvavex.new_prophet.common.widget.dialog.CustomDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.activity.DetailActivity;
import com.norvavex.new_prophet.function.home.activity.GradeActivity;
import com.norvavex.new_prophet.function.home.adapter.BannerPagerAdapter;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.home.api.HomeRepository;
import com.norvavex.new_prophet.function.home.contract.CrystalContract;
import com.norvavex.new_prophet.function.home.presenter.CrystalPresenter;
import com.norvavex.new_prophet.function.my.activity.EditUserReferenceActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * mPresenter, mModel and mRxManager used below are not declared here and come from BaseFragment.
 */
public class MainFragment extends BaseFragment<CrystalPresenter, HomeRepository> implements RefreshDataListener, CrystalContract.CrystalView {

    /**
     * 是否正在加载数据
     */
    private boolean loading;
    /**
     * 当前滚动到pager的第几个页面
     */
    private int currentPosition;

    /**
     * Shares pageViews by reference, so list edits only show after notifyDataSetChanged.
     */
    BannerPagerAdapter adapter;

    @BindView(R.id.view_top)
    View view_top;

    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;

    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    /**
     * 更新小红点
     */
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.tv_slogen)
    TextView tvSlogen;
    /**
     * 加载失败时重新加载
     */
    @BindView(R.id.btn_reload)
    Button btnReload;
    /**
     * viewpager
     */
    @BindView(R.id.banner_view_pager)
    public ViewPager bannerViewPager;
    @BindView(R.id.tv_crystal_ball)
    TextView tvCrystalBall;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_crystal_ball)
    LinearLayout llCrystalBall;
    /**
     * 无待回答的事件时的提示框
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    /**
     * 发送至微信
     */
    @BindView(R.id.ll_seek_help)
    LinearLayout llSeekHelp;
    @BindView(R.id.linear_root)
    LinearLayout linearRoot;
    /**
     * pageViews
     */
    private ArrayList<View> pageViews;
    /**
     * Parallel to pageViews: the card at pager index i belongs to banners.get(i).
     */
    public ArrayList<BannerDataBean.ListBean> banners;

    /**
     * currentPage, perPage and pageCount are copied from the pagination of the last non-null
     * banner response.
     */
    private int currentPage;
    private int perPage;
    private int pageCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    public void initPresenter() {
        // setVM must run before any load call, because the presenter delivers its results back to
        // this view.
        mPresenter.setVM(this, mModel);
        mPresenter.loadBanner(1, true);
        //登陆成功了，当前没有用户信息
        if (LoginUtils.isLoggedIn() && UserSession.getInstance().getUserInfo() == null) {
            //获取用户信息
            mPresenter.loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event 100073 is posted on every resume; onCommonEvent here reacts only to 100070, so
        // this fragment does not handle its own post.
        EventBus.getDefault().post(new CommonEvent(100073));
    }

    @Override
    protected void initView() {
        //设置下拉刷新
        setRefreshDataListener(this);
        //设置view_top高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_top.getLayoutParams();
        // view_top takes the status bar's height so the content starts below it; the cast requires
        // view_top's parent to be a LinearLayout.
        params.height = ScreenUtils.getStatusBarHeight(getContext());
        view_top.setLayoutParams(params);
        ViewGroup.LayoutParams rootParams = linearRoot.getLayoutParams();
        // Root height is the screen minus both system bars, e.g. 1920 - 126 - 63 = 1731 px.
        rootParams.height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getNavigationBarHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        linearRoot.setLayoutParams(rootParams);

        pageViews = new ArrayList<>();
        banners = new ArrayList<>();
        //设置适配器
        adapter = new BannerPagerAdapter(pageViews, this);
        bannerViewPager.setAdapter(adapter);
        //事件通知
        mRxManager.on("COMMON_EVENT_NOTICE", new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent commonEvent) {
                handleEvent(commonEvent);
            }
            /**
             * 处理事件
             */
            public void handleEvent(CommonEvent commonEvent){
                try{
                    switch (commonEvent.getEventType()) {
                        case 100015:
                            // The result comes back through returnIncrUserCrystal.
                            mPresenter.loadIncrUserCrystal();
                            break;
                        case 100020:
                            //修改水晶数量
                            tvCrystalBall.setText("X" + UserSession.getInstance().getUserInfo().getCrystal());
                            mPresenter.loadCrystalInfo();
                            break;
                        case 100022:
                            //移除详情页中处理过的事件
                            pageViews.get(DetailActivity.positon).setTag("delete");
                            // Removing the same index from banners and pageViews keeps the two
                            // lists aligned.
                            banners.remove(DetailActivity.positon);
                            pageViews.remove(DetailActivity.positon);
                            adapter.notifyDataSetChanged();
                            if (banners.size() == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Fresh lists and a fresh adapter replace the ones made above; the Rx handler and the
        // pager listener read these fields at call time, so they use the new ones.
        pageViews = new ArrayList<>();
        banners = new ArrayList<>();
        adapter = new BannerPagerAdapter(pageViews, this);
        bannerViewPager.setAdapter(adapter);
        // Fills the header from session user info if it is already there.
        refreshUserInfo();
        if (LoginUtils.isLoggedIn()) {
            mPresenter.loadUpOrDown();
        }
        //viewPager的滑动事件
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //viewPager滑动到哪个索引
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Paging only happens while the last card is shown.
                if (currentPosition == adapter.getCount() - 1) {//当前viewpager展示的已经是最后一页

                    // Stops when the server reports fewer pages than the current one, e.g.
                    // pageCount 0 with currentPage 1.
                    if (pageCount < currentPage) {
                        return;
                    }

                    // loading blocks a second request while one is in flight; returnBannerData
                    // clears it.
                    if (!loading) {
                        // Acts only after the scroll settles. Example: pageCount 5, currentPage 2
                        // requests page 3, while pageCount 3, currentPage 3 shows the toast.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            if (pageCount > currentPage) {
                                //加载更多数据
                                loading = true;
                                mPresenter.loadBanner(currentPage + 1, true);
                            } else {
                                ToastUtils.showToast(getContext(), "没有更多事件了");
                            }

                        }
                    }

                }

            }
        });
        ViewTreeObserver vto = linearRoot.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean b = ScreenUtils.hasNavigationBar(getActivity());
            }
        });

    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        //头像,昵称,rankey
        if (UserSession.getInstance().getUserInfo() != null) {
            // Assumes getProfile() is non-null whenever user info exists.
            if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getSmimg())) {
                ivUserHeader.setImageResource(R.drawable.geren_moren2x);
            } else {
                //设置头像
                PicassoUtil.getSingleton().with(getActivity(), UserSession.getInstance().getUserInfo().getProfile().getSmimg(), ivUserHeader);
            }
            tvNickname.setText(TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getNickname()) ? "未设置" : UserSession.getInstance().getUserInfo().getProfile().getNickname());
            //"0"时不显示红点
            ivDot.setVisibility(!"0".equals(UserSession.getInstance().getUserInfo().getIsReceive()) ? View.VISIBLE : View.INVISIBLE);

            ivGrade.setImageResource(RankUtil.getGradeIcon(getContext(), UserSession.getInstance().getUserInfo().getRankey()));
            tvCrystalBall.setText("X" + UserSession.getInstance().getUserInfo().getCrystal());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
    /**
     * 首页待回答的事件
     * @param bannerDataBean
     */
    @Override
    public void returnBannerData(BannerDataBean bannerDataBean) {//界面更新数据
        // A null bean means the load failed.
        if (bannerDataBean != null) {
            //当前页
            currentPage = bannerDataBean.getPagination().getCurrentPage();
            //总页数
            pageCount = bannerDataBean.getPagination().getPageCount();
            //每页数量
            perPage = bannerDataBean.getPagination().getPerCount();
            // Page 1 replaces the content: the old cards are tagged and both lists emptied before
            // the new items are added.
            if (currentPage == 1) {
                for (View oldView : pageViews) {
                    oldView.setTag("delete");
                }
                banners.clear();
                pageViews.clear();
            }
            //banner
            banners.addAll(bannerDataBean.getList());
            // One blank card is inflated per item with no parent; nothing in this method fills it.
            for (BannerDataBean.ListBean banner : bannerDataBean.getList()) {
                //初始化viewpage card
                View cardView = LayoutInflater.from(getContext()).inflate(R.layout.item_viewpage_card_layout, null);
                //设置上去
                pageViews.add(cardView);
            }

            // Called once, after both lists are updated.
            adapter.notifyDataSetChanged();
            //还是0的话，说明没有待回答的事件
            if (banners.size() == 0) {
                //展示空的背景
                rlEmpty.setVisibility(View.VISIBLE);
                //不展示错误信息
                rlError.setVisibility(View.GONE);
            }
        } else if (banners.size() == 0) {
            //没有待回答的事件，展示错误信息
            rlError.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
        // Any cards hide both overlays, whatever the branches above set.
        if (banners.size() > 0) {
            rlError.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.GONE);
        }
        // Cleared on success and on failure alike, so a failed page does not block later loads.
        loading = false;
    }

    @Override
    public void returnUserInfoData(UserInfoBean data) {//获取用户信息

        // Stored in the session so refreshUserInfo and the event handlers read the same data.
        if (data != null) {
            //设置用户信息
            UserSession.getInstance().setUserInfo(data);
            //rankey刷新
            ivGrade.setImageResource(RankUtil.getGradeIcon(getContext(), data.getRankey()));
            //刷新水晶数量
            tvCrystalBall.setText("X" + data.getCrystal());
            //刷新昵称
            tvNickname.setText(TextUtils.isEmpty(data.getProfile().getNickname()) ? "未设置" : data.getProfile().getNickname());
            //如果头像不为空，刷新头像，否则不设置
            if (!TextUtils.isEmpty(data.getProfile().getSmimg())) {
                // The avatar changes only when a URL is present; unlike refreshUserInfo, an empty
                // URL does not reset it to the default image.
                PicassoUtil.getSingleton().with(getActivity(), data.getProfile().getSmimg(), ivUserHeader);
            }

            //刷新红点
            ivDot.setVisibility(!"0".equals(data.getIsReceive()) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 下注结果
     *
     * @param result
     */
    @Override
    public void returnBetResult(String result, int position) {//下注成功 水晶
        // The success code and "-1414" are handled alike.
        if (ResultCodes.SUCCESS_CODE.equals(result) || "-1414".equals(result)) {
            //下注成功，水晶自减一
            UserSession.getInstance().getUserInfo().setCrystal("" + (StringUtils.toInt(UserSession.getInstance().getUserInfo().getCrystal()) - 1));
            tvCrystalBall.setText("X" + UserSession.getInstance().getUserInfo().getCrystal());
            //下注成功的事件撤掉，并且刷新viewpage
            pageViews.get(position).setTag("delete");
            banners.remove(position);
            pageViews.remove(position);
            adapter.notifyDataSetChanged();
            if (banners.size() == 0) {
                //没数据下注完了
                rlEmpty.setVisibility(View.VISIBLE);
            }
            // Tops up when fewer than four cards remain, e.g. four cards minus one leaves three
            // and requests currentPage + 1; pageCount is not checked here.
            if (banners.size() < 4 && !loading) {
                //加载更多数据
                loading = true;
                //pager加载更多数据
                mPresenter.loadBanner(currentPage + 1, false);
            }
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @OnClick({R.id.iv_user_header, R.id.tv_nickname, R.id.iv_grade, R.id.iv_shaiji, R.id.btn_reload, R.id.ll_crystal_ball, R.id.ll_seek_help})
    public void click(View v) {
        // Handles every view bound with a click listener, told apart by id.
        switch (v.getId()) {
            case R.id.iv_user_header:
            case R.id.tv_nickname:
                //判断是否登陆
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    EditUserReferenceActivity.startAction(getActivity());
                }
                break;
            case R.id.iv_grade:
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    if (UserSession.getInstance().getUserInfo() != null) {
                        // Clearing isReceive in the session keeps the dot hidden on later calls to
                        // refreshUserInfo.
                        UserSession.getInstance().getUserInfo().setIsReceive("0");
                    }
                    //去除红点
                    ivDot.setVisibility(View.INVISIBLE);
                    GradeActivity.startAction(getContext());
                }
                break;

            case R.id.iv_shaiji:
                // Shows a hint dialog with fixed title and subtitle text.
                CustomDialog.showHintDialog(getContext(),
                        "2018春季赛",
                        "(2月1日-4月30日)");
                break;
            case R.id.btn_reload:
                //刷新viewpage
                mPresenter.loadBanner(1, true);
                break;
            case R.id.ll_crystal_ball:
                //登陆和未登陆都是可以点击的
                if (LoginUtils.isLoggedIn()) {

                    // The dialog is shown later in returnCrystalInfo; when logged out it opens at
                    // once with null data.
                    mPresenter.loadCrystalInfo();

                } else {
                    //未登陆，直接展示弹窗
                    CustomDialog.showCrystalBallDialog(getContext(), null);
                }
                break;
            case R.id.ll_seek_help:
                //微信分享流程
                if (LoginUtils.checkLoginAndRedirect(getContext())) {
                    // Share path: logged in, the checked app is installed and at least one card
                    // exists, then loadUserCrystalOnDay answers in returnUserCrystalOnDay.
                    if (AppForegroundUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                        if (banners.size() == 0) {
                            ToastUtils.showToast(getContext(), "没有可分享的内容，请等待更新");
                        } else {
                            mPresenter.loadUserCrystalOnDay();
                        }
                    } else {
                        ToastUtils.showToast(getContext(), "未检测到微信");
                    }
                }
                break;
        }
    }

    /**
     * 水晶球信息
     * @param data
     */
    @Override
    public void returnCrystalInfo(CrystalInfo data) {
        if (data != null) {
            CustomDialog.showCrystalBallDialog(getContext(), data);
        }
    }

    /**
     * 等级变化时弹窗提示
     * @param data
     */
    @Override
    public void returnUpOrDown(UpOrDownBean data) {
        //dialog展示获取什么等级
        if (data != null && !TextUtils.equals("unchange", data.getStatus())) {
            CustomDialog.showLevelChangeDialog(getContext(), data);
        }
    }
    /**
     * 加一成功
     * @param oneAddSuccessBean
     */
    @Override
    public void returnIncrUserCrystal(HashMap<String, String> oneAddSuccessBean) {//加一 加一成功
        // Reloads the whole user info rather than changing the crystal count locally.
        if (oneAddSuccessBean != null) {
            //刷新用户信息
            mPresenter.loadUserInfo();
        }
    }

    /**
     * 用户一天内分享的次数
     * @param userCrystalOnDayBean
     */
    @Override
    public void returnUserCrystalOnDay(HashMap<String, String> userCrystalOnDayBean) {//微信分享流程
        if (userCrystalOnDayBean != null) {
            //分享链接
            String url = UserSession.getInstance().getH5BaseUrl() + "/event/share?num="+banners.get(currentPosition).getNum()+"&uid="+UserSession.getInstance().getUserInfo().getUid() ;

            // The "times" value from the response is passed to the share dialog along with the
            // shown card's title.
            ShareUtil.showNewShareAppDialog(getActivity(), userCrystalOnDayBean.get("times"),
                    banners.get(currentPosition).getTitle(),
                    "急！这个题太难了，快来帮我推荐个答案吧！！",
                    url);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        super.refreshData();
        //viewPager重新加载数据
        mPresenter.loadBanner(1, false);
        //已登陆但没有用户信息，重新获取用户信息
        if (LoginUtils.isLoggedIn() && UserSession.getInstance().getUserInfo() == null) {
            mPresenter.loadUserInfo();
        }
        // Checks for a level change on every refresh while logged in.
        if (LoginUtils.isLoggedIn()) {
            mPresenter.loadUpOrDown();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers onCommonEvent here; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受其他通知
     * @param event
     */
    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        // Only 100070 is handled; it reloads user info, which arrives in returnUserInfoData.
        switch (event.getEventType()) {
            case 100070:
                //刷新用户信息
                mPresenter.loadUserInfo();
                break;
        }
    }

    @Override
    public void updateToNewData() {
        // Runs the same reload as a pull-to-refresh.
        refreshData();
    }
}
