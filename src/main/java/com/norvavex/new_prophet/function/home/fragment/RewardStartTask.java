package com.norvavex.new_prophet.function.home.fragment;

/**
 * Runnable wrapper so that loadInitialData on the owner can be posted or scheduled.
 */
final class RewardStartTask implements Runnable {
    private final RewardGameFragment$5 owner;

    private RewardStartTask(RewardGameFragment$5 owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment$5 owner) {
        return new RewardStartTask(owner);
    }

    @Override
    public void run() {
        owner.loadInitialData();
    }
}
