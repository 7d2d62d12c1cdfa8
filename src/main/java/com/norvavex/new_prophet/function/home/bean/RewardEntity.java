/*
 * Holds one reward of a match: join id, title, intro, image, prize type, end time, extra info and
 * status. It is Serializable so it can go in an Intent extra, and info and status have setters so
 * a caller can update them in place without reloading.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.io.Serializable;

/**
 * A match reward from match/reward. status "2" means claimed.
 */
public class RewardEntity implements Serializable {
    private String join_id;
    private String title;
    private String intro;
    private String imgUrl;
    private String prize_type;
    private String endtime;
    private String info;
    /**
     * status is compared as text, so "2" is not equal to the number 2, and a null status counts as
     * not claimed under that rule.
     */
    private String status;

    public String getJoin_id() {
        return join_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
