package com.norvavex.new_prophet.function.home.bean;

/**
 * One line of notes in a notice, share or update dialog: its text and the colour of the dot
 * before it (none when empty). from tells the adapter which words of the text to highlight.
 */
public class DialogNoticeEntity {
    private String labelColor;
    private String content;
    private int from;

    public DialogNoticeEntity(String labelColor, String content) {
        this.labelColor = labelColor;
        this.content = content;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getContent() {
        return content;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
