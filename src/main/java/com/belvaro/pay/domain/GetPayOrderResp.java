/*
 * Gson-mapped response for a pay order. It carries the user's balance and password flag, the
 * payment entity, one Order, an optional insurance record, and two flags for the account and for
 * sending SMS.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.bean.Order;
import com.google.gson.annotations.SerializedName;

public class GetPayOrderResp extends BaseResp {

    @SerializedName("userBalance")
    public double userBalance;
    @SerializedName("hasBalancePwd")
    public boolean hasBalancePwd;
    /**
     * The JSON key is lowercase payorder, and the accessors are named getPayorder and setPayorder
     * to match.
     */
    @SerializedName("payorder")
    public PayOrderEntity payOrder;

    /**
     * Despite the plural key orders, this holds a single Order object, so a JSON array under that
     * key fails deserialization.
     */
    @SerializedName("orders")
    public Order orders;

    @SerializedName("insurance")
    public CreateInsuranceEntity insurance;
    @SerializedName("hasYJFAccount")
    public boolean hasYJFAccount;
    /**
     * This is a boolean, while CreateInsuranceEntity keeps its isNeedSendSms as an int; a 0 or 1
     * number under this key would not parse as a boolean.
     */
    @SerializedName("isNeedSendSms")
    public boolean isNeedSendSms;


    public CreateInsuranceEntity getInsurance() {
        return insurance;
    }

    public void setInsurance(CreateInsuranceEntity insurance) {
        this.insurance = insurance;
    }


    public boolean isHasYJFAccount() {
        return hasYJFAccount;
    }

    public void setHasYJFAccount(boolean hasYJFAccount) {
        this.hasYJFAccount = hasYJFAccount;
    }

    public Order getOrders() {
        return orders;
    }

    public void setOrders(Order orders) {
        this.orders = orders;
    }

    public PayOrderEntity getPayorder() {
        return payOrder;
    }

    public void setPayorder(PayOrderEntity payOrder) {
        this.payOrder = payOrder;
    }

    public boolean isHasBalancePwd() {
        return hasBalancePwd;
    }

    public void setHasBalancePwd(boolean hasBalancePwd) {
        this.hasBalancePwd = hasBalancePwd;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public boolean isNeedSendSms() {
        return isNeedSendSms;
    }

    public void setNeedSendSms(boolean needSendSms) {
        isNeedSendSms = needSendSms;
    }

    /**
     * Writes the same field as setUserBalance.
     */
    public void setUserBalanceX(double userBalance) {
        this.userBalance = userBalance;
    }
}
