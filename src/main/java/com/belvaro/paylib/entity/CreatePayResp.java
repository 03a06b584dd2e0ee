/*
 * Extends the base response with the amounts, transaction id and payment method id that Gson reads
 * from a create-payment reply.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class CreatePayResp extends BaseResp {

    /**
     * The three amounts are float, so values with many digits or cents may not be held exactly;
     * for example, 0.1 is stored as the nearest float.
     */
    @SerializedName("payAmount")
    public float payAmount;

    @SerializedName("payBalance")
    public float payBalance;

    @SerializedName("needAmount")
    public float needAmount;

    /**
     * txid is text while paymethodId is an int; when their keys are absent they read as null and
     * 0.
     */
    @SerializedName("txid")
    public String txid;

    @SerializedName("paymethodId")
    public int paymethodId;

    public float getNeedAmount() {
        return needAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public float getPayBalance() {
        return payBalance;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public String getTxid() {
        return txid;
    }

    public void setNeedAmount(float needAmount) {
        this.needAmount = needAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayBalance(float payBalance) {
        this.payBalance = payBalance;
    }

    public void setPaymethodId(int paymethodId) {
        this.paymethodId = paymethodId;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }
}
