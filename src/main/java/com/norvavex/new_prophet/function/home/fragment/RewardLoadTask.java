package com.norvavex.new_prophet.function.home.fragment;

/**
 * Runnable wrapper that calls refreshAll on the owner when it runs.
 */
final class RewardLoadTask implements Runnable {
    private final RewardGameFragment$5 owner;

    private RewardLoadTask(RewardGameFragment$5 owner) {
        this.owner = owner;
    }

    public static Runnable create(RewardGameFragment$5 owner) {
        return new RewardLoadTask(owner);
    }

    @Override
    public void run() {
        owner.refreshAll();
    }
}
