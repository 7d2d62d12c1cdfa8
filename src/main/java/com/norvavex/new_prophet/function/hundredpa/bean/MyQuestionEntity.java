/*
 * Holds one question the user wrote: id, title, date, reason and its answers, each a title and an
 * option_true value. It has only getters and is filled by reflection.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.util.List;

/**
 * A question the user wrote (hundred/myQuestionList and myQuestionDetail).
 */
public class MyQuestionEntity {
    private String id;
    private String title;
    private String date;
    /**
     * reason is null when the answer has none, so check it before showing it.
     */
    private String reason;
    /**
     * This list is null, not empty, when absent, so check it before iterating.
     */
    private List<AnswerBean> answer;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public static class AnswerBean {
        private String title;
        /**
         * option_true is text, so test it by its string value, not as a boolean.
         */
        private String option_true;

        public String getTitle() {
            return title;
        }

        public String getOption_true() {
            return option_true;
        }
    }
}
