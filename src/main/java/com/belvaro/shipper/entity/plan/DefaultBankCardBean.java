/*
 * Holds one bank card record as Gson fills it from JSON, with each field bound by @SerializedName
 * to the key of the same spelling. Getters and setters read and write the public fields directly,
 * and only the name and status getters reshape the value they return.
 */
package com.belvaro.shipper.entity.plan;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DefaultBankCardBean {
    @SerializedName("bankAccountName")
    public String bankAccountName;
    @SerializedName("bankAccountNo")
    public String bankAccountNo;
    @SerializedName("bankId")
    public long bankId;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankStatus")
    public String bankStatus;
    @SerializedName("bankType")
    public String bankType;

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public long getBankId() {
        return bankId;
    }

    /**
     * Returns an empty string when bankName is null or empty, so callers can show or compare it
     * without a null check; the other string getters can still return null.
     */
    public String getBankName() {
        return TextUtils.isEmpty(bankName) ? "" : bankName;
    }

    public String getBankStatus() {
        return TextUtils.isEmpty(bankStatus) ? "" : bankStatus;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
