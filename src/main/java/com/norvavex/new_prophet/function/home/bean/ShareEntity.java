/*
 * This object is built in code rather than parsed: every field has a setter, and a caller fills
 * only what its share needs. Fields left unset stay null.
 */
package com.norvavex.new_prophet.function.home.bean;

import android.graphics.Bitmap;

/**
 * What a share dialog shows (title, content) and what it shares: a web page (shareTitle,
 * shareContent, shareUrl) or, for type "image", a picture (bitmap).
 */
public class ShareEntity {
    /**
     * type decides which fields matter: for "image" the bitmap, otherwise the three share fields.
     * The group that is not used may stay null.
     */
    private String type;
    private String title;
    private String content;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * The setter keeps the caller's Bitmap reference, so the bitmap must not be recycled until the
     * share is done. The class is not Serializable, so it cannot go into an Intent extra as it
     * stands.
     */
    private Bitmap bitmap;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
