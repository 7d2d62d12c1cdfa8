/*
 * Holds one activity as read-only fields with getters. Nothing here sets them, so they arrive by
 * reflection from the parsed answer, and a key missing from that answer leaves its getter
 * returning null.
 */
package com.norvavex.new_prophet.function.home.bean;

/**
 * An activity from active/location. The times are epoch seconds as text.
 */
public class ActiveEntity {
    private String title;
    private String image;
    private String url;
    private String match_id;
    /**
     * stime, etime and time stay text, so a caller must parse them to numbers before comparing
     * them, because string order differs from numeric order when the lengths differ.
     */
    private String stime;
    private String etime;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public String getTime() {
        return time;
    }
}
