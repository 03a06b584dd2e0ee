/*
 * Holds the two string fields, balancePwd and openId, that Gson writes as a JSON body; both stay
 * null until set.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class DeleteBankCardRequ {
    @SerializedName("balancePwd")
    public String  balancePwd ;
    @SerializedName("openId")
    public String  openId ;

    public String getBalancePwd() {
        return balancePwd;
    }

    public String getOpenId() {
        return openId;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
