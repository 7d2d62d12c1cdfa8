/*
 * Holds one ranking row as strings: rank key, name, mbean and mticket values, benison, status and
 * a level message. Every field has a plain getter and setter.
 */
package com.norvavex.new_prophet.function.home.bean;

/**
 * "rankey": 1,
 * "mbean": 1001,
 * "mticket": 1001,
 * "benison": 6,
 * "status": "是否在线 1在线"
 */
public class UpOrDownBean {
    /**
     * Kept as a string although the sample above shows a number. Sorting by rank must parse it,
     * because text order puts 10 before 2.
     */
    private String rankey;
    private String name;
    private String mbean;
    private String mticket;
    private String benison;
    /**
     * Compared as text; in the sample, 1 means online, so a check reads "1".equals(status).
     */
    private String status;
    private String levMsg;

    public String getRankey() {
        return rankey;
    }

    public void setRankey(String rankey) {
        this.rankey = rankey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMbean() {
        return mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getMticket() {
        return mticket;
    }

    public void setMticket(String mticket) {
        this.mticket = mticket;
    }

    public String getBenison() {
        return benison;
    }

    public void setBenison(String benison) {
        this.benison = benison;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevMsg() {
        return levMsg;
    }

    public void setLevMsg(String levMsg) {
        this.levMsg = levMsg;
    }
}
