package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's choose_answer request: the option the player picked, shown to the opponent.
 */
public class SelectAnswerRequest {
    private String type;
    private String num;

    public SelectAnswerRequest(String type, String num) {
        this.type = type;
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
