/*
 * Holds one question of a match with its options and the user's state on it: the picked option,
 * the order flag and card use. It is Serializable, as are its options, so it can travel whole in
 * an Intent or Bundle; any new field must be Serializable too, or writing the object fails. Most
 * fields have only getters. id, isUseCard, isMatchUseCard and xzkNotice have setters, so those
 * four can be changed after parsing.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a match (event/matchEventview, and the list of SaiShiEntity).
 */
public class QuestionEntity implements Serializable {
    /**
     * id and num are separate keys, and setId is the only way to change id after parsing.
     */
    private String id;
    private String num;
    private String myId;
    private String title;
    private String type;
    private String image;
    private String imgUrl;
    private String intro;
    private String link;
    private String linkTitle;
    private String mpoint;
    /**
     * The getter is named geteTime, with a lower-case e after get, unlike DetailBean.getETime, so
     * callers must use this exact name.
     */
    private String eTime;
    private String status;
    private String optId;
    private String isOrder;
    /**
     * isUseCard and isMatchUseCard have setters, so a caller can bring card state up to date in
     * place after a card is used. user_card has only a getter and keeps its parsed value.
     */
    private String isUseCard;
    private String isMatchUseCard;
    private String user_card;
    private String xzkNotice;
    /**
     * options is null when the answer lacks it, so check it before iterating.
     */
    private List<OptionsBean> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public String getMyId() {
        return myId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getMpoint() {
        return mpoint;
    }

    public String geteTime() {
        return eTime;
    }

    public String getStatus() {
        return status;
    }

    public String getOptId() {
        return optId;
    }

    public String getIsOrder() {
        return isOrder;
    }

    public String getIsUseCard() {
        return isUseCard;
    }

    public void setIsUseCard(String isUseCard) {
        this.isUseCard = isUseCard;
    }

    public String getIsMatchUseCard() {
        return isMatchUseCard;
    }

    public void setIsMatchUseCard(String isMatchUseCard) {
        this.isMatchUseCard = isMatchUseCard;
    }

    public String getUser_card() {
        return user_card;
    }

    public String getXzkNotice() {
        return xzkNotice;
    }

    public void setXzkNotice(String xzkNotice) {
        this.xzkNotice = xzkNotice;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * This class must stay Serializable. The outer class is serialized together with this list, so
     * an element that is not Serializable would make the write throw NotSerializableException.
     */
    public static class OptionsBean implements Serializable {
        private String id;
        private String name;
        private String fill;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFill() {
            return fill;
        }
    }
}
