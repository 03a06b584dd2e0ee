package com.belvaro.paylib.payentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bank card form written by Gson under the annotated keys. Because it is Serializable, every field
 * here travels with the object, including certificateNO and smsCode.
 */
public class CreditCardRequ implements Serializable {

    /**
     * These are the values publicTag expects: Y for a company account, N for a personal one. The
     * field is a plain String, so nothing here enforces them.
     */
    public static final String Public_Tag_Company = "Y";
    public static final String Public_Tag_Person = "N";

    /**
     * Reference fields stay null until set.
     */
    @SerializedName("bankAccountName")
    public String bankAccountName; //用户姓名
    /**
     * The card number is kept as a String, so leading zeros survive and numbers longer than a long
     * can hold are not cut.
     */
    @SerializedName("bankAccountNo")
    public String bankAccountNo;   //银行卡卡号
    @SerializedName("bankAddress")
    public String bankAddress;     //开户行所在地
    @SerializedName("bankBranch")
    public String bankBranch;      //开户支行名称
    @SerializedName("bankCode")
    public String bankCode;
    @SerializedName("bankLineNO")
    public String bankLineNO;      //开户支行联行号
    @SerializedName("bankName")
    public String bankName;        //银行名称
    /**
     * The ID number is a String because an 18-character resident ID may end in the letter X and
     * may start with zeros.
     */
    @SerializedName("certificateNO")
    public String certificateNO;   //身份证卡号
    /**
     * isDefault is an int, not a boolean. It is always serialized, so an unset flag goes out as 0.
     */
    @SerializedName("isDefault")
    public int isDefault;          //是否默认
    /**
     * Expected to hold Public_Tag_Company or Public_Tag_Person.
     */
    @SerializedName("publicTag")
    public String publicTag;
    /**
     * The mobile number is a String so a leading zero or plus sign is kept.
     */
    @SerializedName("reservedMobile")
    public String reservedMobile; //手机号码
    @SerializedName("smsCode")
    public String smsCode;        //手机验证码

    /**
     * Getter for property 'bankAccountName'.
     *
     * @return Value for property 'bankAccountName'.
     */
    public String getBankAccountName() {
        return bankAccountName;
    }

    /**
     * Getter for property 'bankAccountNo'.
     *
     * @return Value for property 'bankAccountNo'.
     */
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    /**
     * Getter for property 'bankAddress'.
     *
     * @return Value for property 'bankAddress'.
     */
    public String getBankAddress() {
        return bankAddress;
    }

    /**
     * Getter for property 'bankBranch'.
     *
     * @return Value for property 'bankBranch'.
     */
    public String getBankBranch() {
        return bankBranch;
    }

    /**
     * Getter for property 'bankCode'.
     *
     * @return Value for property 'bankCode'.
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * Getter for property 'bankLineNO'.
     *
     * @return Value for property 'bankLineNO'.
     */
    public String getBankLineNO() {
        return bankLineNO;
    }

    /**
     * Getter for property 'bankName'.
     *
     * @return Value for property 'bankName'.
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * Getter for property 'certificateNO'.
     *
     * @return Value for property 'certificateNO'.
     */
    public String getCertificateNO() {
        return certificateNO;
    }

    /**
     * Getter for property 'isDefault'.
     *
     * @return Value for property 'isDefault'.
     */
    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Getter for property 'publicTag'.
     *
     * @return Value for property 'publicTag'.
     */
    public String getPublicTag() {
        return publicTag;
    }

    /**
     * Getter for property 'reservedMobile'.
     *
     * @return Value for property 'reservedMobile'.
     */
    public String getReservedMobile() {
        return reservedMobile;
    }

    /**
     * Getter for property 'smsCode'.
     *
     * @return Value for property 'smsCode'.
     */
    public String getSmsCode() {
        return smsCode;
    }

    /**
     * Setter for property 'bankAccountName'.
     *
     * @param bankAccountName Value to set for property 'bankAccountName'.
     */
    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    /**
     * Setter for property 'bankAccountNo'.
     *
     * @param bankAccountNo Value to set for property 'bankAccountNo'.
     */
    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    /**
     * Setter for property 'bankAddress'.
     *
     * @param bankAddress Value to set for property 'bankAddress'.
     */
    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    /**
     * Setter for property 'bankBranch'.
     *
     * @param bankBranch Value to set for property 'bankBranch'.
     */
    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    /**
     * Setter for property 'bankCode'.
     *
     * @param bankCode Value to set for property 'bankCode'.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Setter for property 'bankLineNO'.
     *
     * @param bankLineNO Value to set for property 'bankLineNO'.
     */
    public void setBankLineNO(String bankLineNO) {
        this.bankLineNO = bankLineNO;
    }

    /**
     * Setter for property 'bankName'.
     *
     * @param bankName Value to set for property 'bankName'.
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Setter for property 'certificateNO'.
     *
     * @param certificateNO Value to set for property 'certificateNO'.
     */
    public void setCertificateNO(String certificateNO) {
        this.certificateNO = certificateNO;
    }

    /**
     * Setter for property 'isDefault'.
     *
     * @param isDefault Value to set for property 'isDefault'.
     */
    public void setIsDefault(int isDefault) {
        // Any int is stored. No range is checked here.
        this.isDefault = isDefault;
    }

    /**
     * Setter for property 'publicTag'.
     *
     * @param publicTag Value to set for property 'publicTag'.
     */
    public void setPublicTag(String publicTag) {
        // Any string is stored, null included. Callers should pass one of the two Public_Tag
        // constants.
        this.publicTag = publicTag;
    }

    /**
     * Setter for property 'reservedMobile'.
     *
     * @param reservedMobile Value to set for property 'reservedMobile'.
     */
    public void setReservedMobile(String reservedMobile) {
        this.reservedMobile = reservedMobile;
    }

    /**
     * Setter for property 'smsCode'.
     *
     * @param smsCode Value to set for property 'smsCode'.
     */
    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
