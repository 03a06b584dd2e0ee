/*
 * Plain data record of a stored update: version code, download URL, description, a completion flag
 * and the package hash; CommonUpdateChecker reads only the URL and hash when downloading again.
 */
package com.belvaro.common.update;

/**
 * 本地记录的升级信息：版本号、下载地址、说明、是否下载完成及安装包SHA
 */
public class UpdateBean {
    private int appVersion;
    private String url;
    private String content;
    /**
     * Completion marker for the downloaded package; nothing in this class sets it on its own.
     */
    private boolean succeedFlag;
    private String fileSHA;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSucceedFlag() {
        return succeedFlag;
    }

    public void setSucceedFlag(boolean succeedFlag) {
        this.succeedFlag = succeedFlag;
    }

    public String getFileSHA() {
        return fileSHA;
    }

    public void setFileSHA(String fileSHA) {
        this.fileSHA = fileSHA;
    }
}
