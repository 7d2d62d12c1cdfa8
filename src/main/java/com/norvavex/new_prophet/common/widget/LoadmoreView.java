package com.norvavex.new_prophet.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvavex.new_prophet.R;

/**
 * The paging row of the comment, order and detail lists: a spinner while the next page loads, a
 * line of text once there are no more pages.
 */
public class LoadmoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
