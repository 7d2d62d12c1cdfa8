/*
 * Read-only holder of the name, card number and two card image fields as strings. A field left
 * unfilled stays null, so the reason list must be checked for null before it is read.
 */
package com.norvavex.new_prophet.function.my.bean;

import java.util.List;

/**
 * Payload of user/realNameInfo; reason lists why a check was refused.
 */
public class AuthInfoBean {
    private String realname;
    private String cardno;
    private String card_img_front;
    private String card_img_back;
    private List<String> reason;

    public String getRealname() {
        return realname;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCard_img_front() {
        return card_img_front;
    }

    public String getCard_img_back() {
        return card_img_back;
    }

    public List<String> getReason() {
        return reason;
    }
}
