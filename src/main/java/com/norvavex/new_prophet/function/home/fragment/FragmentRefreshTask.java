/*
 * Runnable that calls dismissRefresh on the JCSFragment handed to create when it runs. Instances
 * come only from create because the constructor is private.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class FragmentRefreshTask implements Runnable {
  private final JCSFragment fragment;

  private FragmentRefreshTask(JCSFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(JCSFragment fragment) {
    return new FragmentRefreshTask(fragment);
  }

  @Override public void run() {
    fragment.dismissRefresh();
  }
}
