/*
 * Shows a full-screen, swipeable guide of four images above a row of indicator dots. onCreate
 * binds the views, then builds the dots before the pages. A page-change listener keeps the
 * selected dot and the visibility of the skip text, dots and login button in step with the page. A
 * click on the skip text, the login button or any dot saves the current version name under
 * lastVersion, opens the main screen and closes this one; that saved value is what lets the launch
 * screen skip the guide next time.
 */
package com.norvavex.new_prophet.function.other.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AppCompatActivity implements View.OnClickListener {
    
    private Unbinder unbinder;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private List<View> pageViews;
    private ImageView[] dotViews;
    /**
     * Index of the dot now highlighted; selectDot uses it to reset the old dot.
     */
    private int currentPosition;
    
    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.ll)
    LinearLayout dotLl;
    @BindView(R.id.btn_login)
    Button btnLogin;
    
    /**
     * One guide page and one dot are made per entry, and the last index decides when the login
     * button appears.
     */
    private static final int[] pageImages = new int[]{R.mipmap.page0, R.mipmap.page1, R.mipmap.page2, R.mipmap.page3};
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Must run before initDots and initView, which use dotLl, skipTv and btnLogin.
        unbinder = ButterKnife.bind(this);
        
        initDots();
        initView();
    }
    
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
    
    public void initView() {
        pageViews = new ArrayList<>();
        //添加引导页的图片
        for (int i = 0; i < pageImages.length; i++) {
            // Each page is inflated from the same item layout with no parent; the adapter adds it
            // to the pager later.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_welcome_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
            imageView.setImageResource(pageImages[i]);
            pageViews.add(view);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        
        btnLogin.setOnClickListener(this);
        skipTv.setOnClickListener(this);
    }
    
    //初始化小圆点
    private void initDots() {
        dotViews = new ImageView[pageImages.length];
        for (int i = 0; i < pageImages.length; i++) {
            // The inflated root must itself be an ImageView, since it is cast directly.
            View view = LayoutInflater.from(this).inflate(R.layout.item_welcome_point, null);
            dotLl.addView(view);
            dotViews[i] = (ImageView) view;
            dotViews[i].setImageResource(R.drawable.bg_welcome_indicator_normal);
            dotViews[i].setOnClickListener(this);
            // Dots share the activity's click listener, so tapping one leaves the guide just as
            // skip does.
            dotViews[i].setTag(Integer.valueOf(i));
        }
        currentPosition = 0;
        dotViews[currentPosition].setImageResource(R.drawable.bg_welcome_indicator_select);
    }
    
    //设置当前页面，改变小圆点的状态
    private void selectDot(int position) {
        if (position < 0 || position > pageImages.length) {
            return;
        }
        // Reselecting the current page does nothing, so the old and new dot are never the same
        // view here.
        if (currentPosition == position) {
            return;
        }
        dotViews[position].setImageResource(R.drawable.bg_welcome_indicator_select);
        dotViews[currentPosition].setImageResource(R.drawable.bg_welcome_indicator_normal);
        currentPosition = position;
    }
    
    @Override
    public void onClick(View v) {
        // Saving the version first means SplashActivity will find a match on the next launch and
        // go straight to the main screen, unless a room number is present.
        PreferenceStore.putString2(this, "lastVersion", AppForegroundUtils.getVersionName(this));

        NewMainActivity.startAction(this);
        finish();
    }
    
    //内部类，页卡切换监听器
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        
        @Override
        public void onPageSelected(int position) {
            selectDot(position);  //调用dot变色方法
            // On the last page, for example position 3 of 4, the skip text and dots hide and the
            // login button shows; any earlier page reverses this.
            skipTv.setVisibility(pageImages.length - 1 == position ? View.GONE : View.VISIBLE);
            dotLl.setVisibility(pageImages.length - 1 == position ? View.GONE : View.VISIBLE);
            btnLogin.setVisibility(pageImages.length - 1 == position ? View.VISIBLE : View.GONE);
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    
    /**
     * Called by SplashActivity when the stored version differs from the current one.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, WelcomeGuideActivity.class));
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页");
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("引导页");
        MobclickAgent.onResume(this);
    }
}
