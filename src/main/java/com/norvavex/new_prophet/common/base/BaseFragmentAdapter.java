/*
 * Supplies a view pager with fragments and optional page titles from lists passed at construction.
 * The adapter keeps the caller's list objects, not copies, so page count and page contents follow
 * whatever those lists hold.
 */
package com.norvavex.new_prophet.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragmentList = list;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.fragmentList = list;
        this.mTitles = titles;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same position as fragments, so the two lists are expected to line
        // up. A null or empty title list gives an empty title for every page.
        return mTitles != null && !mTitles.isEmpty() ? mTitles.get(position) : "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
