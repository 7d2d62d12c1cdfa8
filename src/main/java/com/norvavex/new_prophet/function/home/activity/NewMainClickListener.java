/*
 * One shared, stateless click listener that passes every clicked View to
 * NewMainActivity.access$3100, so many views can reuse it.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.view.View;

final class NewMainClickListener implements View.OnClickListener {
  private static final NewMainClickListener INSTANCE = new NewMainClickListener();

  private NewMainClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View v) {
    NewMainActivity.access$3100(v);
  }
}
