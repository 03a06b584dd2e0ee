/*
 * One entry of the transfer-fee list returned by ITransportPayApi.getTransportPayInfos: the
 * amount, three order numbers, the payer's and payee's names, cards and user ids, a status code, a
 * project id, reason and remark, and two time values. Every field is public and mapped from the
 * JSON key in its annotation, and each getter and setter only reads or assigns that field. It
 * implements Serializable so an entry can be written with Java serialization as a whole.
 */
package com.belvaro.shipper.transportpay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, both serializable, so serializing an entry needs no
 * extra work on its members.
 */
public class TransportPayListBean implements Serializable {
    /**
     * Numeric here, unlike the String amount of TransportPayInfoBeanRequest; a double cannot hold
     * every decimal exactly, so 0.1 is stored as the nearest binary value.
     */
    @SerializedName("amount")
    public double amount;
    /**
     * Primitive ids and times read 0 when their JSON key is absent, because Gson leaves fields it
     * does not find at their default.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("masterAccountId")
    public long masterAccountId;
    /**
     * orderNumber, paymentOrderNumber and tradeOrderNumber are three separate keys; none is
     * derived from another in this class.
     */
    @SerializedName("orderNumber")
    public String orderNumber;
    /**
     * A raw integer status code; this class defines no constants for its values.
     */
    @SerializedName("orderStatus")
    public int orderStatus;
    /**
     * The payee fields mirror the payer fields below (display name, card account name, card
     * number, user id), but only the payer side has a bank name.
     */
    @SerializedName("payee")
    public String payee;
    @SerializedName("payeeCardName")
    public String payeeCardName;
    @SerializedName("payeeCardNumber")
    public String payeeCardNumber;
    @SerializedName("payeeUserId")
    public long payeeUserId;
    @SerializedName("payer")
    public String payer;
    @SerializedName("payerBankName")
    public String payerBankName;
    @SerializedName("payerCardName")
    public String payerCardName;
    @SerializedName("payerCardNumber")
    public String payerCardNumber;
    @SerializedName("payerUserId")
    public long payerUserId;
    @SerializedName("paymentOrderNumber")
    public String paymentOrderNumber;
    @SerializedName("projectId")
    public long projectId;
    /**
     * reason and remark are free text and stay null when absent from the JSON.
     */
    @SerializedName("reason")
    public String reason;
    @SerializedName("remark")
    public String remark;
    /**
     * Both times are longs whose unit this class does not define; successTime stays 0 if its key
     * is missing.
     */
    @SerializedName("successTime")
    public long successTime;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("tradeOrderNumber")
    public String tradeOrderNumber;

    public double getAmount() {
        return amount;
    }

    public long getId() {
        return id;
    }

    public long getMasterAccountId() {
        return masterAccountId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayee() {
        return payee;
    }

    public String getPayeeCardName() {
        return payeeCardName;
    }

    public String getPayeeCardNumber() {
        return payeeCardNumber;
    }

    public long getPayeeUserId() {
        return payeeUserId;
    }

    public String getPayer() {
        return payer;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerCardName() {
        return payerCardName;
    }

    public String getPayerCardNumber() {
        return payerCardNumber;
    }

    public long getPayerUserId() {
        return payerUserId;
    }

    public String getPaymentOrderNumber() {
        return paymentOrderNumber;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public long getSuccessTime() {
        return successTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTradeOrderNumber() {
        return tradeOrderNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMasterAccountId(long masterAccountId) {
        this.masterAccountId = masterAccountId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setPayeeCardName(String payeeCardName) {
        this.payeeCardName = payeeCardName;
    }

    public void setPayeeCardNumber(String payeeCardNumber) {
        this.payeeCardNumber = payeeCardNumber;
    }

    public void setPayeeUserId(long payeeUserId) {
        this.payeeUserId = payeeUserId;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerCardName(String payerCardName) {
        this.payerCardName = payerCardName;
    }

    public void setPayerCardNumber(String payerCardNumber) {
        this.payerCardNumber = payerCardNumber;
    }

    public void setPayerUserId(long payerUserId) {
        this.payerUserId = payerUserId;
    }

    public void setPaymentOrderNumber(String paymentOrderNumber) {
        this.paymentOrderNumber = paymentOrderNumber;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeOrderNumber(String tradeOrderNumber) {
        this.tradeOrderNumber = tradeOrderNumber;
    }
}
