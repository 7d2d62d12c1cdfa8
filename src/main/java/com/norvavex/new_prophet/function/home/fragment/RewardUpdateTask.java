package com.norvavex.new_prophet.function.home.fragment;

/**
 * Runnable wrapper that calls updateCardCount on the owner when it runs.
 */
final class RewardUpdateTask implements Runnable {
    private final RewardGameFragment$5 owner;

    private RewardUpdateTask(RewardGameFragment$5 owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment$5 owner) {
        return new RewardUpdateTask(owner);
    }

    @Override
    public void run() {
        owner.updateCardCount();
    }
}
