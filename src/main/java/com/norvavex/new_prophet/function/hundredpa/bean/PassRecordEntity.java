/*
 * A serializable holder of date, stageNum, status and cash, all strings with direct getters and
 * setters and all null until set. status is free text with no type link to the int codes in
 * MyQuestionStatus, so any comparison must be done on strings.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;

public class PassRecordEntity implements Serializable {
    private String cash;
    private String date;
    private String stageNum;
    private String status;

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStageNum() {
        return this.stageNum;
    }

    public void setStageNum(String stageNum) {
        this.stageNum = stageNum;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCash() {
        return this.cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
