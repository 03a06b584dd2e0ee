/*
 * Holds one bank account record decoded from JSON by Gson, with plain getters and setters over
 * public fields plus four derived accessors that build an id string and display strings. Several
 * fields accept alternate JSON keys, so the same class reads payloads that name the id, account
 * number or code differently. When more than one listed key appears, Gson keeps the last one in
 * the JSON. No serialVersionUID is declared, so the default one follows the class shape, and
 * adding, removing or retyping fields stops instances serialized earlier from reading back.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankInfo implements Serializable {

    /**
     * Filled from "id", "bankCardId" or "bankId"; it stays 0 when none is present, which
     * getBankIdString treats as no id.
     */
    @SerializedName(value = "id", alternate = {"bankCardId", "bankId"})
    public long   bankId;
    @SerializedName("bankAccountName")
    public String bankAccountName;
    /**
     * Read from "bankAccountNo" or "bankCard"; getBankNo and setBankNo are its accessors even
     * though the names differ.
     */
    @SerializedName(value = "bankAccountNo", alternate = "bankCard")
    public String bankAccountNo;
    @SerializedName("bankName")
    public String bankName;
    /**
     * Read from "bankCode" or "nameCode".
     */
    @SerializedName(value = "bankCode", alternate = "nameCode")
    public String bankCode;


    @SerializedName("userId")
    public long   userId;
    @SerializedName("userType")
    public int    userType;
    @SerializedName("bankStatus")
    public String bankStatus;
    @SerializedName("bankType")
    public String bankType;

    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("bankAddress")
    public String bankAddress;

    @SerializedName("createTime")
    public long   createTime;

    /**
     * Typed Object, so Gson builds whatever the JSON holds: a map for an object, a list for an
     * array, a Double for any number.
     */
    @SerializedName("page")
    public Object page;

    @SerializedName("publicTag")
    public String publicTag;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("isDefault")
    public int isDefault;
    @SerializedName("icon")
    public String icon;

    /**
     * The initializer runs in the implicit no-arg constructor Gson uses, so a payload without
     * "isPayChannel" leaves this at 1 rather than 0.
     */
    @SerializedName("isPayChannel")
    public int isPayChannel = 1;

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public long getBankId() {
        return bankId;
    }

    /**
     * Maps the unset id 0 to null and any other value to its decimal text, e.g. 15 gives "15" and
     * -3 gives "-3".
     */
    public String getBankIdString() {
        return bankId == 0l ? null : String.valueOf(bankId);
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankAccountNo;
    }

    /**
     * Null and empty both come back as "", so callers never receive null here.
     */
    public String getBankStatus() {
        if (TextUtils.isEmpty(bankStatus))
            return "";
        return bankStatus;
    }

    /**
     * Same rule as getBankStatus: null or empty yields "".
     */
    public String getBankType() {
        if (TextUtils.isEmpty(bankType))
            return "";
        return bankType;
    }

    public String getCity() {
        return city;
    }

    /**
     * Without an account number it returns bankName alone, which may be null; otherwise it appends
     * the number in brackets, e.g. "B" and "6222" give "B(6222)", while a null bankName gives
     * "null(6222)" through string concatenation.
     */
    public String getComposeName() {
        return bankAccountNo == null ? bankName : bankName + "(" + bankAccountNo + ")";
    }

    public String getComposeNameV2() {
        // status shown in brackets after the bank name, empty when not set
        String status;
        if (!TextUtils.isEmpty(bankStatus))
            status = "(" + bankStatus + ")";
        else
            status = "";
        // Non-negative ids choose among four layouts by which of account number and account name
        // are null. An empty string counts as present, so "" for the number still produces "()".
        // E.g. name "B", status "S", holder "N", number "123" yields "B(S)\nN(123)".
        if (bankId >= 0) {
            if (bankAccountNo == null && bankAccountName == null) {
                return bankName + status;
            } else if (bankAccountName == null) {
                return bankName + status + "\n(" + bankAccountNo + ")";
            } else if (bankAccountNo == null) {
                return bankName + status + "\n" + bankAccountName;
            } else {
                return bankName + status + "\n" + bankAccountName + "(" + bankAccountNo + ")";
            }
        } else {
            // A negative id ignores bankAccountName entirely and adds only the number, e.g.
            // "B(S)\n(123)".
            return bankAccountNo == null ? bankName + status : bankName + status + "\n(" + bankAccountNo + ")";
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsPayChannel() {
        return isPayChannel;
    }

    public String getProvince() {
        return province;
    }

    public String getPublicTag() {
        return publicTag;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankAccountNo = bankNo;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsPayChannel(int isPayChannel) {
        this.isPayChannel = isPayChannel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublicTag(String publicTag) {
        this.publicTag = publicTag;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
