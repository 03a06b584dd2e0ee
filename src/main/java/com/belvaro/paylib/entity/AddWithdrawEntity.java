/*
 * Holds a bank account's name, code, holder name and account number for a withdrawal, read and
 * written by Gson under the JSON key in each annotation.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class AddWithdrawEntity {
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankCode")
    public String bankCode;
    @SerializedName("bankAccountName")
    public String bankAccountName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * The card-named accessors read and write the bankAccount fields, so card name here means the
     * account holder name and card number means the account number.
     */
    public String getCardName() {
        return bankAccountName;
    }

    public String getCardNo() {
        return bankAccountNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setCardNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    /**
     * Declared after the accessors; Gson binds it by its key regardless of where it sits in the
     * class.
     */
    @SerializedName("bankAccountNo")
    public String bankAccountNo;
}
