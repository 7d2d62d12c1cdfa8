/*
 * Passes item clicks from the buy list adapter to the activity's own onItemClick. The adapter,
 * view and position go through unchanged, so all click handling stays in the activity.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BuyMdItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BuyMdActivity activity;

    private BuyMdItemClickListener(BuyMdActivity buyMdActivity) {
        this.activity = buyMdActivity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(BuyMdActivity buyMdActivity) {
        return new BuyMdItemClickListener(buyMdActivity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onItemClick(adapter, view, i);
    }
}
