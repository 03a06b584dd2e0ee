/*
 * Response model that adds one nested AppVersion, read from "appVersion", to the fields of
 * BaseResp; the field stays null when that key is absent.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class UpdateInfoResp extends BaseResp {
    @SerializedName("appVersion")
    public AppVersion appVersion;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

}
