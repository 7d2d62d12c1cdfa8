package com.norvavex.new_prophet.common.widget.update;

/**
 * What an IUpdateParser reads from a check: whether there is an update, which version, where to
 * download it, and how the update is offered.
 */
public class UpdateInfo {
    public boolean hasUpdate;
    /** Download at once instead of asking first. */
    public boolean isDownLoad;
    /** The prompt cannot be turned down. */
    public boolean isForce;
    /** The prompt offers to skip this version. */
    public boolean isIgnorable;
    public boolean isSilent;
    public String md5;
    /** Size of the package in bytes. */
    public long size;
    public String updateContent;
    public String url;
    public int versionCode;
    public String versionName;
}
