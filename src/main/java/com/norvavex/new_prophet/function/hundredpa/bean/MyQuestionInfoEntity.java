/*
 * A serializable set of five string values, mbean, pass, wait, unpass and max, each read and
 * written directly. Nothing relates them here: no total is computed and nothing compares any value
 * with max, so callers must check such bounds themselves.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;

public class MyQuestionInfoEntity implements Serializable {
    private String max;
    private String mbean;
    private String pass;
    private String unpass;
    private String wait;

    public String getMbean() {
        return this.mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getPass() {
        return this.pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getWait() {
        return this.wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getUnpass() {
        return this.unpass;
    }

    public void setUnpass(String unpass) {
        this.unpass = unpass;
    }

    public String getMax() {
        return this.max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
