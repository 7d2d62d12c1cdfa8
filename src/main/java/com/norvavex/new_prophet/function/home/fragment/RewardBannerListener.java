/*
 * Forwards banner clicks to the owning reward fragment, passing the clicked position so the
 * fragment opens the matching active item.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.youth.banner.listener.OnBannerListener;

final class RewardBannerListener implements OnBannerListener {
    private final RewardGameFragment fragment;

    private RewardBannerListener(RewardGameFragment fragment) {
        this.fragment = fragment;
    }

    public static OnBannerListener create(RewardGameFragment fragment) {
        return new RewardBannerListener(fragment);
    }

    @Override
    public void OnBannerClick(int position) {
        fragment.openActiveItem(position);
    }
}
