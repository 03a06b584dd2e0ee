/*
 * Carries one web payment as Gson JSON: the paying user, the order, a pay method code, the amount
 * and the balance password. The accessors only read or write the public fields.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class WebPayEntity {

    @SerializedName("userId")
    public long userId;

    @SerializedName("orderId")
    public long orderId;

    @SerializedName("paymethodId")
    public int paymethodId;

    /**
     * A double with no range check; a missing key yields 0.
     */
    @SerializedName("amount")
    public double amount;

    /**
     * Written to the JSON exactly as the caller set it; no hashing or masking happens in this
     * class.
     */
    @SerializedName("balancePwd")
    public String balancePwd;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public void setPaymethodId(int paymethodId) {
        this.paymethodId = paymethodId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }
}
