/*
 * Holds one prize pool's data as strings: the image address, pool total, top multiple, per-bet
 * price, and the next match's time and countdown. It also holds a list of JcsDetail entries.
 * Because it is Serializable, writing it out also needs the list and its entries to be
 * serializable at that time.
 */
package com.norvavex.new_prophet.function.home.bean;

import com.norvavex.new_prophet.function.jcs.bean.JcsDetail;

import java.io.Serializable;
import java.util.List;

public class PrizePoolData implements Serializable {
    private String logoUrl;//轮播图图片地址
    private String pool_total;//奖池金额
    private String max_multiple;//最高倍数
    private String mbean_price;//每注价格
    private String nextTime;//下场开赛时间
    private String nextCountDown;//下场开赛倒计时
    /**
     * Held by reference: setList keeps the caller's list and getList returns that same list, so
     * changes made through either are seen by both. The list may be null.
     */
    private List<JcsDetail> list;//购买列表

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPool_total() {
        return pool_total;
    }

    public void setPool_total(String pool_total) {
        this.pool_total = pool_total;
    }

    public String getMax_multiple() {
        return max_multiple;
    }

    public void setMax_multiple(String max_multiple) {
        this.max_multiple = max_multiple;
    }

    public String getMbean_price() {
        return mbean_price;
    }

    public void setMbean_price(String mbean_price) {
        this.mbean_price = mbean_price;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getNextCountDown() {
        return nextCountDown;
    }

    public void setNextCountDown(String nextCountDown) {
        this.nextCountDown = nextCountDown;
    }

    public List<JcsDetail> getList() {
        return list;
    }

    public void setList(List<JcsDetail> list) {
        this.list = list;
    }
}
