package com.norvavex.new_prophet.common.widget;

import com.norvavex.new_prophet.R;

/**
 * The paging row of the prize-pool contest list (LoadmoreView in its own layout).
 */
public class JcsLoadmoreView extends LoadmoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_jcs_load_more;
    }
}
