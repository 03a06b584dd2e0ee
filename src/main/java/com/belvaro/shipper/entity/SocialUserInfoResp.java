/*
 * Gson response body carrying one SocialUserInfo, with the JSON key master mapped onto the
 * differently named socialUserInfo field.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class SocialUserInfoResp extends BaseResp {
    @SerializedName("master")
    public SocialUserInfo socialUserInfo;

    public SocialUserInfo getSocialUserInfo() {
        return socialUserInfo;
    }

    public void setSocialUserInfo(SocialUserInfo socialUserInfo) {
        this.socialUserInfo = socialUserInfo;
    }
}
