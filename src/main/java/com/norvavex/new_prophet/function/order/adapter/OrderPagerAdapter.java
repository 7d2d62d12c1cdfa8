/*
 * Pages a fixed list of views that are already inflated. Each position adds its list entry to the
 * container and returns that same view as the page key, which is why isViewFromObject compares by
 * identity.
 */
package com.norvavex.new_prophet.function.order.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OrderPagerAdapter extends PagerAdapter {
    private List<View> views;

    public OrderPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return views != null ? views.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view kept at this position, not the passed object; the two are the same view
        // because instantiateItem returns it.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is reused on every instantiate, so it must already be detached from the
        // container by destroyItem before it is added again.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
