/*
 * Carries a current and a maximum crystal count as ints, plus a time kept as unparsed text. Every
 * field has a plain getter and setter, and no value is checked.
 */
package com.norvavex.new_prophet.function.home.bean;

public class CrystalInfo {
    private int curCrystal;
    private int maxCrystal;
    private String time;

    public int getCurCrystal() {
        return curCrystal;
    }

    public void setCurCrystal(int curCrystal) {
        this.curCrystal = curCrystal;
    }

    public int getMaxCrystal() {
        return maxCrystal;
    }

    public void setMaxCrystal(int maxCrystal) {
        this.maxCrystal = maxCrystal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
