/*
 * Holds one message in full: title, body, time, type and status, two flags, a link with its text,
 * and a list of goods, each a name and a number. It has only getters, and any absent key reads
 * null.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.util.List;

/**
 * Payload of message/detail.
 */
public class MessageDetailBean {
    private String title;
    private String info;
    private String time;
    private String type;
    private String status;
    /**
     * ifreceive and doubleSupport are flags kept as text, so compare them as strings, not as
     * booleans.
     */
    private String ifreceive;
    private String doubleSupport;
    private String url;
    private String url_msg;
    /**
     * goods is null when the message carries no list. GoodsBean.number is text too, so any sum
     * over the goods needs parsing first.
     */
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getIfreceive() {
        return ifreceive;
    }

    public String getDoubleSupport() {
        return doubleSupport;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_msg() {
        return url_msg;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
