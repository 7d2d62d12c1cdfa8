/*
 * Shows a page with a title bar made of back, title, image, cart-count and right-side views, where
 * the back view closes the page. GradeIntroActivity$$ViewBinder fills the view fields by id.
 * initView reads rootRl and tvBack, so those fields must be bound before it runs.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

public class GradeIntroActivity extends BaseActivity implements RefreshDataListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.carts_count_tv)
    TextView cartsCountTv;
    @BindView(R.id.carts_fl)
    FrameLayout cartsFl;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.view_image)
    View viewImage;

    public static void startAction(Context context)
    {
        // Starts the page with an intent that carries no extras.
        context.startActivity(new Intent(context,GradeIntroActivity.class));
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_intro;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        int statusBarHeight=ScreenUtils.getStatusBarHeight(this);
        rootRl.setPadding(0,statusBarHeight,0,0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view acts like the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public String getPageName() {
        return "级别及战绩";
    }

    @Override
    public void updateToNewData() {

    }
}
