package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The vertical GridLayoutManager of the app's grids, spanCount columns wide.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
