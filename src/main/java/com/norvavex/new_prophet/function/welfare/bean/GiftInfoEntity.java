/*
 * One string-field holder with getters only serves both gifts and prizes; a field a response
 * leaves out stays null, so outtime or tradeNumber, for example, may be absent. price and status
 * are text, and callers convert or compare them as strings.
 */
package com.norvavex.new_prophet.function.welfare.bean;

/**
 * A welfare gift or a prize of the user (welfare/list, detail, myPrizeList, myPrizeDetail).
 */
public class GiftInfoEntity {
    private String id;
    private String type;
    private String title;
    private String summery;
    private String imgUrl;
    private String price;
    private String status;
    private String outtime;
    private String tradeNumber;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }
}
