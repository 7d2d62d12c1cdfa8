/*
 * Runnable that calls cancelRefresh on the JCSFragment passed to create when it runs. The private
 * constructor leaves create as the only way to build one.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class FragmentLoadTask implements Runnable {
  private final JCSFragment fragment;

  private FragmentLoadTask(JCSFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(JCSFragment fragment) {
    return new FragmentLoadTask(fragment);
  }

  @Override public void run() {
    fragment.cancelRefresh();
  }
}
