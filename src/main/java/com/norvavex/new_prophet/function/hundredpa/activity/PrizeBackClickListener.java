/*
 * Routes back-button clicks to the static AnswerPrizeActivity.onBackClick, passing the clicked
 * view. create returns the one shared instance, so every caller receives the same listener object.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

final class PrizeBackClickListener implements View.OnClickListener {
  // Stateless, so one shared instance is handed out
  private static final PrizeBackClickListener INSTANCE = new PrizeBackClickListener();

  private PrizeBackClickListener() {
  }

  public static View.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    AnswerPrizeActivity.onBackClick(view);
  }
}
