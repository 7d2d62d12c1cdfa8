package com.norvavex.new_prophet.function.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.function.home.activity.DetailActivity;
import com.norvavex.new_prophet.function.home.bean.BannerDataBean;
import com.norvavex.new_prophet.function.home.fragment.MainFragment;

import java.util.List;

/**
 * The event cards of MainFragment's pager. Each page is the card view at its index, showing the
 * event at the same index of the fragment's banners; a tap opens that event in DetailActivity with
 * the card's index, by which the fragment takes the card away once the event is answered. A card
 * no longer in the list is dropped from the pager on the next notifyDataSetChanged.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final List<View> pageViews;
    private final MainFragment fragment;

    public BannerPagerAdapter(List<View> pageViews, MainFragment fragment) {
        this.pageViews = pageViews;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View card = pageViews.get(position);
        final BannerDataBean.ListBean banner = fragment.banners.get(position);
        ((TextView) card.findViewById(R.id.tv_title)).setText(banner.getTitle());
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.startAction(v.getContext(), banner.getNum(), pageViews.indexOf(card));
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pageViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
