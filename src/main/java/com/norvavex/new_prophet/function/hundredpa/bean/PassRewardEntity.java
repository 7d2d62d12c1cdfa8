/*
 * Pairs a stage with its money, both as text. Parse them before sorting or summing, because "10"
 * sorts before "9" as text.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * A row of hundred/stageCash.
 */
public class PassRewardEntity {
    private String stage;
    private String money;

    public String getStage() {
        return stage;
    }

    public String getMoney() {
        return money;
    }
}
