/*
 * Request body for removing a bound bank card, carrying the balance password and the card id.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

public class DelBankCardReq {

    @SerializedName("balancePwd")
    public String balancePwd;
    @SerializedName("bindCardId")
    public String bindCardId;

    public String getBalancePwd() {
        return balancePwd;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public String getBindCardId() {
        return bindCardId;
    }

    /**
     * Takes a long but stores its decimal text, so Gson writes the id as a JSON string; for
     * example, 42 becomes "42". The getter returns that string.
     */
    public void setBindCardId(long bindCardId) {
        this.bindCardId = String.valueOf(bindCardId);
    }

}
