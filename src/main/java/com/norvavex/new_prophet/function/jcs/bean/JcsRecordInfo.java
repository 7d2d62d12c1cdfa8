/*
 * Keeps one entry as string fields with getters only, so every count, multiple and amount stays
 * text and callers convert it when they need a number. Unlike the contest beans it is not
 * Serializable, so it cannot go into an Intent extra as it stands.
 */
package com.norvavex.new_prophet.function.jcs.bean;

/**
 * A prize pool entry of the user (pool/myRecord and myRecordDetail).
 */
public class JcsRecordInfo {
    private String id;
    private String pool_id;
    private String title;
    private String time;
    private String status;
    private String answer;
    /**
     * A string like the other fields, not a boolean, so any test on it compares text.
     */
    private String right;
    private String multiple;
    private String total_multiple;
    private String mbean;
    private String aver_mbean;
    private String pool_total;
    private String prize;

    public String getId() {
        return id;
    }

    public String getPool_id() {
        return pool_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRight() {
        return right;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getTotal_multiple() {
        return total_multiple;
    }

    public String getMbean() {
        return mbean;
    }

    public String getAver_mbean() {
        return aver_mbean;
    }

    public String getPool_total() {
        return pool_total;
    }

    public String getPrize() {
        return prize;
    }
}
