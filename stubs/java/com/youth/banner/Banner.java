/*
 * Stand-in for the youth banner 1.4 (com.youth.banner.Banner), which no registry here serves.
 * Written from the app's calls, not from the library's source.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images: start() makes one page per image with the image loader, and while auto
 * play is on the banner moves to the next page (after the last, the first) every delay time. A
 * tap on a page reports the page's index. Style 0 shows no indicator; the other styles show a
 * row of dots, placed by the indicator gravity (5 left, 6 centre, 7 right).
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = pager.getAdapter();
            if (pages != null && pages.getCount() > 1) {
                // After the last page this runs the pager back to page 0, and a hand swipe stops
                // at either end. The library adds an extra page at each end, so paging wraps
                // around in both directions.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.getCount());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private List<?> images = new ArrayList<>();
    private List<?> titles = new ArrayList<>();
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Kept with the images; the circle style the app uses shows no titles. */
    public Banner setBannerTitles(List<?> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    /** Builds the pages for the images set so far and, with auto play, starts cycling. */
    public Banner start() {
        pager.setAdapter(new ImagePagerAdapter(new ArrayList<Object>(images)));
        buildIndicator();
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * Cycling goes on while a finger is on the banner. The library's banner stops auto play on
     * touch down and starts it again on release.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int gravity = indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(gravity);
        if (bannerStyle == 0 || images.size() < 2) {
            return;
        }
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        showSelectedDot(pager.getCurrentItem());
    }

    private void showSelectedDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88888888);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private final List<Object> pages;

        ImagePagerAdapter(List<Object> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), pages.get(position), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
