/*
 * Holds one contest as plain strings, plus its options as a list of JcsOption, and nothing here
 * parses or checks the values. It is Serializable, so it can travel in an Intent or Bundle, which
 * works only because JcsOption is Serializable too.
 */
package com.norvavex.new_prophet.function.jcs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A prize pool contest (pool/detail, and the list of PrizePoolData).
 */
public class JcsDetail implements Serializable {
    private String id;
    private String title;
    private String imgUrl;
    private String summery;
    private String summ_url;
    private String summ_url_title;
    private String status;
    private String countDown;
    private String join_people;
    private String pool_now;
    private String mbean_price;
    /**
     * Stays null unless filled from outside, since no constructor or setter here sets it, so
     * callers must check it before iterating.
     */
    private List<JcsOption> options;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummery() {
        return summery;
    }

    public String getSumm_url() {
        return summ_url;
    }

    public String getSumm_url_title() {
        return summ_url_title;
    }

    public String getStatus() {
        return status;
    }

    public String getCountDown() {
        return countDown;
    }

    /**
     * The only setter in the class, so countDown is the one field a caller can change after the
     * object has been filled.
     */
    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getJoin_people() {
        return join_people;
    }

    public String getPool_now() {
        return pool_now;
    }

    public String getMbean_price() {
        return mbean_price;
    }

    public List<JcsOption> getOptions() {
        return options;
    }
}
