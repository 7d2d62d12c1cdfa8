package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's answer request: the chosen option (empty when time ran out), exit "0".
 */
public class CommitAnswerRequest {
    private String type;
    private String num;
    private String exit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getExit() {
        return exit;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }
}
