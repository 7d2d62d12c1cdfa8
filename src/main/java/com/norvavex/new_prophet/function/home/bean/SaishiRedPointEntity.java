package com.norvavex.new_prophet.function.home.bean;

/**
 * Payload of match/redPoint: the counts behind the match tab red point.
 */
public class SaishiRedPointEntity {
    private String process;
    private String finish;

    public String getProcess() {
        return process;
    }

    public String getFinish() {
        return finish;
    }
}
