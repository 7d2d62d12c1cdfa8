/*
 * Holds one message of the list: id, title, text, time and status. It is Serializable so it can be
 * passed to another screen, and setStatus lets a caller change its status in place without
 * fetching again.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.io.Serializable;

/**
 * A message of message/list.
 */
public class SystemMessageBean implements Serializable {
    private String id;
    private String title;
    private String info;
    private String time;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
