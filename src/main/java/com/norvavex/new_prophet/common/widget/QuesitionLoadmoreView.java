package com.norvavex.new_prophet.common.widget;

import com.norvavex.new_prophet.R;

/**
 * The paging row of the lists of my questions (LoadmoreView in its own layout).
 */
public class QuesitionLoadmoreView extends LoadmoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_question_load_more;
    }
}
