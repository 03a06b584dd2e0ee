/*
 * Data holder for one ad: its id, image path, content page path, and an allowRedirect flag that
 * starts as false. AdView loads imagePath into a page and opens contentPath when no click listener
 * is given.
 */
package com.belvaro.common.views.ads;

public class AdBean {
    /**
     * 广告id
     */
    public String id;

    /**
     * 广告图片路径
     */
    public String imagePath;
    /**
     * 广告网页路径
     */
    public String contentPath;

    /**
     * 是否允许跳转到APP中的webView来显示网页
     */

    public boolean allowRedirect=false;

    public String getContentPath() {
        return contentPath;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isAllowRedirect() {
        return allowRedirect;
    }

    public void setAllowRedirect(boolean allowRedirect) {
        this.allowRedirect = allowRedirect;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
