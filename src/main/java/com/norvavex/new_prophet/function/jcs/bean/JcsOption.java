/*
 * Plain string fields for one option, each read through a getter only. It is Serializable because
 * JcsDetail holds a list of these and that list is serialized along with it.
 */
package com.norvavex.new_prophet.function.jcs.bean;

import java.io.Serializable;

/**
 * An option of a JcsDetail.
 */
public class JcsOption implements Serializable {
    private String id;
    private String name;
    private String people;
    private String hot;
    private String aver_mbean;
    private String option_true;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPeople() {
        return people;
    }

    public String getHot() {
        return hot;
    }

    public String getAver_mbean() {
        return aver_mbean;
    }

    public String getOption_true() {
        return option_true;
    }
}
