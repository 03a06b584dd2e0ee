/*
 * Holds the fields of a request for adding a bank card, each mapped by Gson's SerializedName to
 * the JSON key of the same name and readable through public fields or getter and setter pairs. In
 * the add-card screen one shared instance is filled in two steps: the submit handler sets the
 * record id, operator id, bank name and code, account number and holder name, and a later call
 * adds the SMS code just before the request is sent.
 */
package com.belvaro.shipper.ui.bankcard;

import com.google.gson.annotations.SerializedName;

public class AddBlankReq {

    /**
     * Taken from the ReviceMoneyUserBean id passed to the add-card screen, the same id used when
     * requesting the SMS code.
     */
    @SerializedName("id")
    public Long    id;
    /**
     * bankId, bankAddress, publicTag, preMobileNo and idCard are never set by the add-card screen,
     * so they stay null there.
     */
    @SerializedName("bankId")
    public Long    bankId;
    @SerializedName("bankName")
    public String  bankName;
    @SerializedName("bankCode")
    public String  bankCode;
    @SerializedName("bankAddress")
    public String  bankAddress;
    @SerializedName("bankAccountNo")
    public String  bankAccountNo;
    @SerializedName("bankAccountName")
    public String  bankAccountName;
    @SerializedName("publicTag")
    public String  publicTag;
    /**
     * Set last, just before sending; null until the verification code has been entered.
     */
    @SerializedName("smsCode")
    public String  smsCode;
    /**
     * Set from app.getUserId_2() in the add-card screen, not from PayContextHolder.getUserId(),
     * which that screen uses for the SMS request.
     */
    @SerializedName("operateId")
    public Long    operateId;
    @SerializedName("preMobileNo")
    public String  preMobileNo;
    @SerializedName("idCard")
    public String  idCard;

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public Long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public Long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public Long getOperateId() {
        return operateId;
    }

    public String getPreMobileNo() {
        return preMobileNo;
    }

    public String getPublicTag() {
        return publicTag;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setOperateId(Long operateId) {
        this.operateId = operateId;
    }

    public void setPreMobileNo(String preMobileNo) {
        this.preMobileNo = preMobileNo;
    }

    public void setPublicTag(String publicTag) {
        this.publicTag = publicTag;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

}
