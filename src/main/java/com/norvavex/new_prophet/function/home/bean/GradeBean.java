/*
 * Holds the user's order counts, win rate and three reward entries, each with a count and a
 * status.
 */
package com.norvavex.new_prophet.function.home.bean;

/**
 * Payload of user/getUserRank. Each reward status is 1 claimed, 2 claimable or 3 rank too low.
 */
public class GradeBean {
    /**
     * allOrder and successOrder are ints and read 0 when absent. winRate arrives as text and is
     * not derived from these counts here.
     */
    private int allOrder;
    private int successOrder;
    private String winRate;
    private RewardBean beans;
    private RewardBean mticket;
    private RewardBean benison;

    public int getAllOrder() {
        return allOrder;
    }

    public int getSuccessOrder() {
        return successOrder;
    }

    public String getWinRate() {
        return winRate;
    }

    public RewardBean getBeans() {
        return beans;
    }

    public RewardBean getMticket() {
        return mticket;
    }

    public RewardBean getBenison() {
        return benison;
    }

    public static class RewardBean {
        private String count;
        private int status;

        public String getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter in the class. It lets a caller change a reward's status after
         * parsing, for example from 2 to 1, without fetching again.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
