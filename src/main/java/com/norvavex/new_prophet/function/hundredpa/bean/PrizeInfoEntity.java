/*
 * A serializable holder of stageNum, cash and share_mbean as strings. Each accessor reads or
 * writes its field directly, so the values start null and are never parsed or checked here.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;

public class PrizeInfoEntity implements Serializable {
    private String cash;
    private String share_mbean;
    private String stageNum;

    public String getStageNum() {
        return this.stageNum;
    }

    public void setStageNum(String stageNum) {
        this.stageNum = stageNum;
    }

    public String getCash() {
        return this.cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getShare_mbean() {
        return this.share_mbean;
    }

    public void setShare_mbean(String share_mbean) {
        this.share_mbean = share_mbean;
    }
}
