/*
 * Runnable that calls runDelayed on the New100PaFragment$4 owner passed to create. Whoever
 * schedules it decides when that call happens.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class New100PaDelayedTask implements Runnable {
  private final New100PaFragment$4 owner;

  private New100PaDelayedTask(New100PaFragment$4 owner) {
    this.owner = owner;
  }

  public static Runnable create(New100PaFragment$4 owner) {
    return new New100PaDelayedTask(owner);
  }

  @Override public void run() {
    owner.runDelayed();
  }
}
