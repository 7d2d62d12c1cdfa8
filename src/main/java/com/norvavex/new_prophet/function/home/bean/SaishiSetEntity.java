/*
 * Describes one match entry as ten strings: id, title, image, sort key and six match fields. Its
 * text form lists all ten fields, and both equality and hashing are built on that text. Two
 * entries are therefore equal exactly when every field prints the same.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.io.Serializable;

public class SaishiSetEntity implements Serializable {

    private String id;
    private String title;
    private String imgUrl;
    private String sort;
    private String match_id;//比赛编号
    private String match_status;//比赛江头（1.未开始2.进行中3.已结束）
    private String match_cash; //奖杯分成（金额）
    private String match_stime;//比赛开始时间
    private String match_etime;//比赛结束时间
    private String match_success;//剩余挑战人数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }


    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }


    public String getMatch_cash() {
        return match_cash;
    }

    public void setMatch_cash(String match_cash) {
        this.match_cash = match_cash;
    }

    public String getMatch_stime() {
        return match_stime;
    }

    public void setMatch_stime(String match_stime) {
        this.match_stime = match_stime;
    }

    public String getMatch_etime() {
        return match_etime;
    }

    public void setMatch_etime(String match_etime) {
        this.match_etime = match_etime;
    }

    public String getMatch_success() {
        return match_success;
    }

    public void setMatch_success(String match_success) {
        this.match_success = match_success;
    }

    /**
     * Prints each field inside single quotes, and a null field prints as null without throwing.
     * For example, id 7 and title A start the text SaishiSetEntity{id='7', title='A'.
     */
    @Override
    public String toString() {
        return "SaishiSetEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", sort='" + sort + '\'' +
                ", match_id='" + match_id + '\'' +
                ", match_status='" + match_status + '\'' +
                ", match_cash='" + match_cash + '\'' +
                ", match_stime='" + match_stime + '\'' +
                ", match_etime='" + match_etime + '\'' +
                ", match_success='" + match_success + '\'' +
                '}';
    }

    /**
     * Compares the full toString output of both objects, so a field added to the class but left
     * out of toString will not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, an instance of a subclass never equals a plain
        // SaishiSetEntity, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        SaishiSetEntity that = (SaishiSetEntity) o;

        return toString().equals(that.toString());
    }

    /**
     * Hashes the same string that equals compares, so equal objects get equal hashes. The fields
     * are mutable, so changing one after the object is placed in a HashSet or used as a HashMap
     * key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
