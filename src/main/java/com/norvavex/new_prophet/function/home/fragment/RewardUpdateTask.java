/*
 * Runnable that tells the reward fragment to update its card count when run; it holds a strong
 * reference to the fragment until discarded.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class RewardUpdateTask implements Runnable {
    private final RewardGameFragment owner;

    private RewardUpdateTask(RewardGameFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment owner) {
        return new RewardUpdateTask(owner);
    }

    @Override
    public void run() {
        owner.updateCardCount();
    }
}
