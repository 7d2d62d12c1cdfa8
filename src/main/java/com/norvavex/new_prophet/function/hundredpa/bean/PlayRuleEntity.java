/*
 * A serializable holder of a list of message strings plus stageLeave, stageMbean and
 * stageMbean_new, each accessed directly with no parsing or defaults.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;
import java.util.List;

public class PlayRuleEntity implements Serializable {
    private List<String> message;
    private String stageLeave;
    /**
     * stageMbean and stageMbean_new are independent fields, and setting one never changes the
     * other. A reader choosing between them must test each for null.
     */
    private String stageMbean;
    private String stageMbean_new;

    public String getStageMbean() {
        return this.stageMbean;
    }

    public void setStageMbean(String stageMbean) {
        this.stageMbean = stageMbean;
    }

    public List<String> getMessage() {
        return this.message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public String getStageLeave() {
        return this.stageLeave;
    }

    public void setStageLeave(String stageLeave) {
        this.stageLeave = stageLeave;
    }

    public String getStageMbean_new() {
        return this.stageMbean_new;
    }

    public void setStageMbean_new(String stageMbean_new) {
        this.stageMbean_new = stageMbean_new;
    }
}
