/*
 * Holds the loose set of text fields an action may return. Fields an action leaves out stay null,
 * so callers should read only the ones their action fills.
 */
package com.norvavex.new_prophet.function.home.bean;

/**
 * The small result most actions answer with; each action fills only the fields it needs.
 */
public class ResponseEntity {
    private String id;
    private String type;
    private String num;
    private String message;
    private String info;
    private String imgUrl;
    /**
     * gameover, mnum and beannum are text as well, so compare them or parse them rather than
     * treating them as numbers or booleans.
     */
    private String gameover;
    private String mnum;
    private String beannum;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getMessage() {
        return message;
    }

    public String getInfo() {
        return info;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGameover() {
        return gameover;
    }

    public String getMnum() {
        return mnum;
    }

    public String getBeannum() {
        return beannum;
    }
}
