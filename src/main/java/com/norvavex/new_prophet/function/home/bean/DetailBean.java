/*
 * Holds one event as its detail page needs it: text, image, link, closing time, status and the
 * list of options. It has only getters and is filled by reflection, so the object is read-only
 * once parsed.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.util.List;

/**
 * An event from event/view. optId is the option the user picked, if any.
 */
public class DetailBean {
    private String num;
    private String title;
    private String image;
    private String intro;
    private String link;
    private String linkTitle;
    private String mpoint;
    private String eTime;
    private String status;
    /**
     * Match this against OptionsBean.getId with equals, since both are strings. A null here
     * matches no option.
     */
    private String optId;
    /**
     * This list is null, not empty, when the answer lacks it, so iterate over it only after a null
     * check.
     */
    private List<OptionsBean> options;

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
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

    public String getETime() {
        return eTime;
    }

    public String getStatus() {
        return status;
    }

    public String getOptId() {
        return optId;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * It mirrors QuestionEntity.OptionsBean field for field but is not Serializable, so it cannot
     * go into an Intent extra as it stands.
     */
    public static class OptionsBean {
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
