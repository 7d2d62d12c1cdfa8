/*
 * Runnable that calls endRefresh on the JCSFragment it was given when it runs. The constructor is
 * private, so create is the only factory.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class FragmentInitTask implements Runnable {
  private final JCSFragment fragment;

  private FragmentInitTask(JCSFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(JCSFragment fragment) {
    return new FragmentInitTask(fragment);
  }

  @Override public void run() {
    fragment.endRefresh();
  }
}
