/*
 * Forwards item clicks from a BaseQuickAdapter to SystemMessageActivity.onItemClick with the same
 * adapter, view and position. Instances are made only through the static create, which keeps the
 * activity reference for the listener's lifetime.
 */
package com.norvavex.new_prophet.function.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SystemMessageItemClickListener implements BaseQuickAdapter.OnItemClickListener{

    private final SystemMessageActivity activity;

    private SystemMessageItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(SystemMessageActivity activity) {
        return new SystemMessageItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
