/*
 * Request body for the freight payment review call: three strings that Gson writes under "ids",
 * "smsCode" and "balancePwd", with plain accessors.
 */
package com.belvaro.shipper.ui.finance.check.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 审核-运费支付单
 */

public class ReviewPayTransportRuq implements Serializable {

    /**
     * A single String rather than a list, so several ids must already be combined into one value
     * before setIds.
     */
    @SerializedName(value = "ids")
    public String ids;
    @SerializedName(value = "smsCode")
    public String smsCode;
    @SerializedName(value = "balancePwd")
    public String balancePwd;

    public String getBalancePwd() {
        return balancePwd;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
