package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager of the app's lists; a list laid out by it inside a scrolling
 * page takes the height of its rows.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }
}
