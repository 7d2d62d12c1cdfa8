/*
 * Runnable that calls the reward fragment's initial data load when run, so that load can be handed
 * to anything that executes a Runnable.
 */
package com.norvavex.new_prophet.function.home.fragment;

final class RewardStartTask implements Runnable {
    private final RewardGameFragment owner;

    private RewardStartTask(RewardGameFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment owner) {
        return new RewardStartTask(owner);
    }

    @Override
    public void run() {
        owner.loadInitialData();
    }
}
