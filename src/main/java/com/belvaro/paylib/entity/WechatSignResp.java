/*
 * Extends BaseResp with the WechatResult parsed from the wechatResult key; the field is null when
 * the response has no such key.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class WechatSignResp extends BaseResp {

    @SerializedName("wechatResult")
    public WechatResult wechatResult;

    public WechatResult getWechatResult() {
        return wechatResult;
    }

    public void setWechatResult(WechatResult wechatResult) {
        this.wechatResult = wechatResult;
    }
}
