/*
 * Holds the update check's answer behind getters and setters that store each value unchanged, with
 * no checking.
 */
package com.miremex.library.model;

/** The update check's answer (keys VersionCode, ForcedUpdate: 2 = forced, UpdateInfo, DownloadUrl). */
public class UpdateInfoModel {

    private int versionCode;
    /**
     * Kept as an int, so 2, the value that marks a forced update, is stored as given; before
     * setForcedUpdate runs it reads 0, which is not 2.
     */
    private int forcedUpdate;
    private String updateInfo;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
