/*
 * Connects the pull-to-refresh gesture to the reward fragment's full refresh, the same method the
 * load task runs, so both paths reload identically.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class RewardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RewardGameFragment fragment;

    private RewardRefreshListener(RewardGameFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(RewardGameFragment fragment) {
        return new RewardRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refreshAll();
    }
}
