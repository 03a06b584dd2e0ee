/*
 * Extends the base response with several balances, a transaction id, an order number and an Order
 * object that Gson reads from the reply. balance, tradeBalance and rechargeBalance are separate
 * fields with their own keys, and nothing here relates one to another.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.bean.Order;
import com.google.gson.annotations.SerializedName;

public class ExchangeBalanceResp extends BaseResp {

    @SerializedName("balance")
    public double balance;
    @SerializedName("transactionId")
    public long transactionId;
    @SerializedName("orderNo")
    public String orderNo;
    /**
     * Named orders but holds a single Order, mapped from the orders key.
     */
    @SerializedName("orders")
    public Order orders;
    /**
     * Boxed Integer, so a missing count reads as null; unboxing it into an int would throw.
     */
    @SerializedName("idcardVerifyCount")
    public Integer idcardVerifyCount;// 认证次数

    /**
     * 钱包当前余额。
     */
    @SerializedName("tradeBalance")
    public double tradeBalance;
    /**
     * Primitive double, so a missing key reads as 0.0, the same as a real zero balance.
     */
    @SerializedName("rechargeBalance")
    public double rechargeBalance;

    public Order getOrders() {
        return orders;
    }

    public void setOrders(Order orders) {
        this.orders = orders;
    }


    public double getBalance() {
        return balance;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public Integer getIdcardVerifyCount() {
        return idcardVerifyCount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setIdcardVerifyCount(Integer idcardVerifyCount) {
        this.idcardVerifyCount = idcardVerifyCount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeBalance(double tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setRechargeBalance(double rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }
}
