/*
 * Holds the display data for one ball: its number, omit count and colour as strings, plus a
 * checked flag and a max flag. It is filled either by the full constructor or by setters after the
 * no-argument one.
 */
package com.norvavex.new_prophet.function.home.bean;

public class BallBean {

    private String ballNum;
    private String omitTimes;
    private  boolean isChecked;
    private String ballColor;
    private boolean isMax;

    /**
     * Stores every argument in one step and checks none of them, so null strings are kept as
     * given.
     */
    public  BallBean(String ballNum,String omitTimes,boolean isChecked,String ballColor,boolean isMax){
        this.ballNum=ballNum;
        this.omitTimes=omitTimes;
        this.isChecked=isChecked;
        this.ballColor=ballColor;
        this.isMax=isMax;
    }

    /**
     * Leaves every string null and both flags false until the setters run.
     */
    public BallBean() {
        super();
    }

    public String getBallNum() {
        return ballNum;
    }

    public void setBallNum(String ballNum) {
        this.ballNum = ballNum;
    }

    public String getOmitTimes() {
        return omitTimes;
    }

    public void setOmitTimes(String omitTimes) {
        this.omitTimes = omitTimes;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getBallColor() {
        return ballColor;
    }

    public void setBallColor(String ballColor) {
        this.ballColor = ballColor;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }
}
