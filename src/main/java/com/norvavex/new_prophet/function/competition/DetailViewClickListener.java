/*
 * Turns a view click into a call to SaiShiDetailActivity.onBetCancelled, passing the clicked view
 * along; the activity is fixed when create builds the listener.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;

final class DetailViewClickListener implements View.OnClickListener {
    private final SaiShiDetailActivity activity;

    private DetailViewClickListener(SaiShiDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SaiShiDetailActivity activity) {
        return new DetailViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBetCancelled(v);
    }
}
