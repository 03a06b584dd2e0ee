/*
 * Gson bean carrying a single image URL, read from the JSON field imageUrl.
 */
package com.belvaro.ocrtemplate.domain;

import com.google.gson.annotations.SerializedName;

public class IdCardPicterBean {

    @SerializedName("imageUrl")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
