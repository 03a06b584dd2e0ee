/*
 * Holds one payment record of a bill as read from JSON. Gson matches each @SerializedName key to
 * its public field and writes the field directly, so the getters and setters below read and write
 * the same storage that deserialization fills. Two getters build display text instead of returning
 * a field: getComposeAccount joins the payee's name, card and bank, and getComposeUserName joins
 * the owner's name and mobile number. Numeric fields missing from the JSON keep their Java default
 * of 0, and missing strings stay null.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 运单支付
 */
public class PayHistoryEntity implements Serializable {

   @SerializedName("createTime")
    public long createTime;
   @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
   /**
    * The record id is kept as a String, while billId, payUserId and acceptOwnerId are longs, so it
    * cannot be compared numerically with them.
    */
   @SerializedName("id")
    public String id;
   @SerializedName("billId")
    public long billId;
   /**
    * Declared as Object, so Gson chooses the Java type from the JSON value itself; callers need to
    * check the runtime type before casting.
    */
   @SerializedName("paymentId")
    public Object paymentId;
   @SerializedName("payUserId")
    public long payUserId;
   @SerializedName("acceptOwnerId")
    public long acceptOwnerId;
   @SerializedName("acceptDriverName")
    public String acceptDriverName;
   @SerializedName("acceptBankAccountName")
    public String acceptBankAccountName;
   @SerializedName("acceptBankName")
    public String acceptBankName;
   @SerializedName("acceptBankCard")
    public String acceptBankCard;
   @SerializedName("acceptAccountType")
    public int acceptAccountType;
   /**
    * The amount is stored as a double; this class does no rounding or currency formatting.
    */
   @SerializedName("payAmount")
    public double payAmount;
   @SerializedName("payType")
    public int payType; // 支付方式
   @SerializedName("status")
    public int status; //支付状态
   @SerializedName("remark")
    public String remark;
   @SerializedName("ownerName")
    public String ownerName;
   @SerializedName("ownerMobileNo")
    public String ownerMobileNo;
   /**
    * Typed Object for the same reason as paymentId, and its getter hands it back unchanged.
    */
   @SerializedName("ownerIdCardNo")
    public Object ownerIdCardNo;
   @SerializedName("intoAccountTime")
    public long intoAccountTime;

    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public void setAcceptAccountType(int acceptAccountType) {
        this.acceptAccountType = acceptAccountType;
    }

    public String getAcceptBankAccountName() {
        return acceptBankAccountName;
    }

    public void setAcceptBankAccountName(String acceptBankAccountName) {
        this.acceptBankAccountName = acceptBankAccountName;
    }

    public String getAcceptBankCard() {
        return acceptBankCard;
    }

    public void setAcceptBankCard(String acceptBankCard) {
        this.acceptBankCard = acceptBankCard;
    }

    public String getAcceptBankName() {
        return acceptBankName;
    }

    public void setAcceptBankName(String acceptBankName) {
        this.acceptBankName = acceptBankName;
    }

    public String getAcceptDriverName() {
        return acceptDriverName;
    }

    public void setAcceptDriverName(String acceptDriverName) {
        this.acceptDriverName = acceptDriverName;
    }

    public long getAcceptOwnerId() {
        return acceptOwnerId;
    }

    public void setAcceptOwnerId(long acceptOwnerId) {
        this.acceptOwnerId = acceptOwnerId;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    /**
     * Builds the payee line as name, a space, the card, then the bank in square brackets: name A,
     * card 6222 and bank B give "A 6222 [B]". Plain string concatenation turns a null field into
     * the text null rather than skipping it.
     */
    public String getComposeAccount() {
        return acceptDriverName +" "+ acceptBankCard + " ["+acceptBankName+"]";
    }

    /**
     * Joins the owner name and mobile number with a full-width comma, so X and 138 give "X，138"; a
     * null part appears as the text null.
     */
    public String getComposeUserName() {
        return ownerName+"，"+ownerMobileNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getIntoAccountTime() {
        return intoAccountTime;
    }

    public void setIntoAccountTime(long intoAccountTime) {
        this.intoAccountTime = intoAccountTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Object getOwnerIdCardNo() {
        return ownerIdCardNo;
    }

    public void setOwnerIdCardNo(Object ownerIdCardNo) {
        this.ownerIdCardNo = ownerIdCardNo;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(long payUserId) {
        this.payUserId = payUserId;
    }

    public Object getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Object paymentId) {
        this.paymentId = paymentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
