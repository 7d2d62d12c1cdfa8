/*
 * Relays item selections from the Saishi adapter to the reward fragment, passing both the selected
 * position and its entity through unchanged.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.norvavex.new_prophet.function.home.adapter.SaishiAdapter;
import com.norvavex.new_prophet.function.home.bean.SaishiSetEntity;

final class RewardSaishiListener implements SaishiAdapter.OnSaishiItemListener {
    private final RewardGameFragment fragment;

    private RewardSaishiListener(RewardGameFragment fragment) {
        this.fragment = fragment;
    }

    public static SaishiAdapter.OnSaishiItemListener create(RewardGameFragment fragment) {
        return new RewardSaishiListener(fragment);
    }

    @Override
    public void onItemSelected(int position, SaishiSetEntity saishiSetEntity) {
        // There is no filtering here, so repeated selections of the same item each reach the
        // fragment.
        fragment.onSaiShiItemClick(position, saishiSetEntity);
    }
}
