/*
 * Runnable that asks the reward fragment to refresh everything when run, the same refresh the
 * swipe listener triggers.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class RewardLoadTask implements Runnable {
    private final RewardGameFragment owner;

    private RewardLoadTask(RewardGameFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment owner) {
        return new RewardLoadTask(owner);
    }

    @Override
    public void run() {
        owner.refreshAll();
    }
}
