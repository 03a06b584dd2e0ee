/*
 * Extends BaseResp with one AuthCacheInfo, which Gson reads from the JSON key carInfo into the
 * field cacheInfo.
 */
package com.belvaro.authenticator.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * description: 缓存详情data
 */

public class CarInfoData extends BaseResp {

    @SerializedName("carInfo")
    public AuthCacheInfo cacheInfo;

    public AuthCacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(AuthCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }
}
