/*
 * Serves a fixed list of prebuilt page views to a ViewPager, using each view itself as the page
 * key that instantiateItem returns and isViewFromObject compares by identity.
 */
package com.norvavex.new_prophet.function.other.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    
    private List<View> pages;
    
    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages != null ? pages.size() : 0;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added for this position.
        container.removeView(pages.get(position));
    }
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }
    
}
