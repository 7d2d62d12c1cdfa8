/*
 * Holds an update-check result as plain private fields with a getter and setter for each. It is
 * Serializable, so it can be put into an Intent or Bundle. No accessor checks or changes values,
 * and a field never set stays null, or false for the boolean.
 */
package com.norvavex.new_prophet.function.other.launch.bean;

import java.io.Serializable;
import java.util.List;

public class CheckUpdateBean implements Serializable {
    private String lastVersion;
    private String fileSize;
    private String md5;
    /**
     * download and md5 are independent strings; nothing here checks one against the other.
     */
    private String download;
    private boolean enforeUpdate;
    /**
     * andVerNum and iosVerNum are stored as strings, so any comparison between versions is left to
     * the caller.
     */
    private String andVerNum;
    private String iosVerNum;
    private List<String> releaseDesc;

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public boolean isEnforeUpdate() {
        return enforeUpdate;
    }

    public void setEnforeUpdate(boolean enforeUpdate) {
        this.enforeUpdate = enforeUpdate;
    }

    public String getAndVerNum() {
        return andVerNum;
    }

    public void setAndVerNum(String andVerNum) {
        this.andVerNum = andVerNum;
    }

    public String getIosVerNum() {
        return iosVerNum;
    }

    public void setIosVerNum(String iosVerNum) {
        this.iosVerNum = iosVerNum;
    }

    public List<String> getReleaseDesc() {
        return releaseDesc;
    }

    public void setReleaseDesc(List<String> releaseDesc) {
        this.releaseDesc = releaseDesc;
    }
}
