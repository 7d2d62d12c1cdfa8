/*
 * A serializable goods entry: id, image, money, denomination, give_away_num and give_away_pct,
 * each a string with a plain getter and setter.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;

public class MdItemInfo implements Serializable {
    /**
     * No field is parsed or checked, so money, denomination and both give-away values stay as text
     * and start null. Whoever does arithmetic with them must convert them first.
     */
    private String give_away_num;
    private String give_away_pct;
    private String goods_denom;
    private String goods_id;
    private String goods_image;
    private String goods_money;

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_money() {
        return this.goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_denom() {
        return this.goods_denom;
    }

    public void setGoods_denom(String goods_denom) {
        this.goods_denom = goods_denom;
    }

    public String getGive_away_num() {
        return this.give_away_num;
    }

    public void setGive_away_num(String give_away_num) {
        this.give_away_num = give_away_num;
    }

    public String getGoods_image() {
        return this.goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGive_away_pct() {
        return this.give_away_pct;
    }

    public void setGive_away_pct(String give_away_pct) {
        this.give_away_pct = give_away_pct;
    }
}
