/*
 * Response type adding one goods-name string to BaseResp; goodName has no SerializedName, so Gson
 * matches the JSON key goodName.
 */
package com.belvaro.shipper.transportpay.bean;

import com.belvaro.common.entity.baseentity.BaseResp;

/**
 * 货物名称响应bean类
 */

public class TransportPayGoodInfoResp extends BaseResp {

    //货物名称
    public String goodName;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
