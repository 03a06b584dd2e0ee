/*
 * Describes one payee as parsed by Gson: identity fields, bank account details, project data and a
 * checked flag. Equality and hashing rest on id alone, so collections treat two instances with the
 * same id as one entry even when their bank data differ. getComposeCardNumber joins the bank name
 * and account number into one label and drops whichever is empty.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviceMoneyUserBean implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("logisticId")
    public long logisticId;
    @SerializedName("shipperName")
    public String shipperName;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("bankAccountNo")
    public String bankAccountNo;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankAccountName")
    public String bankAccountName;
    /**
     * isChecked is an ordinary annotated field, so a value set in the app is also written out if
     * the object is converted back to JSON.
     */
    @SerializedName("isChecked")
    public boolean isChecked;
    /**
     * bankId is a boxed Long, unlike the other ids, so a missing key leaves null; unboxing it into
     * a long without a check throws NullPointerException.
     */
    @SerializedName("bankId")
    public Long bankId;
    @SerializedName("shipperUserId")
    public long shipperUserId;
    /**
     * projectId is a String here, while other beans in this package use a long for the same key.
     */
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("bankAddress")
    public String bankAddress;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("preMobileNo")
    public String preMobileNo;
    @SerializedName("publicTag")
    public String publicTag;
    @SerializedName("bankCode")
    public String bankCode;

    public int type;

    /**
     * Uses getClass instead of instanceof, so a subclass instance never equals a plain
     * ReviceMoneyUserBean, even with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || ReviceMoneyUserBean.class != obj.getClass())
            return false;

        ReviceMoneyUserBean user = (ReviceMoneyUserBean) obj;
        // Compares only id; e.g. two beans with id 7 but different bankAccountNo are equal.
        return id == user.id ? true : false;
    }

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

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the bank name directly followed by the account number with no separator, e.g.
     * bankName "B" and bankAccountNo "6222" give "B6222"; if only one is non-empty, that one is
     * returned, and if both are empty the result is "", never null.
     */
    public String getComposeCardNumber() {
        boolean isBankNameBlank = TextUtils.isEmpty(bankName);
        boolean isBankAccountNoBlank = TextUtils.isEmpty(bankAccountNo);

        String composeCardNumber = "";

        if (!isBankNameBlank && !isBankAccountNoBlank) {
            NumberUtils.getHindBlankNumberString(bankAccountNo, 4);
            composeCardNumber = bankName + bankAccountNo;
        } else if (isBankNameBlank && isBankAccountNoBlank) {
            composeCardNumber = "";
        } else if (isBankAccountNoBlank) {
            composeCardNumber = bankName;
        } else {
            NumberUtils.getHindBlankNumberString(bankAccountNo, 4);
            composeCardNumber = bankAccountNo;
        }
        return composeCardNumber;
    }

    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPreMobileNo() {
        return preMobileNo;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPublicTag() {
        return publicTag;
    }

    public String getShipperName() {
        return shipperName;
    }

    public long getShipperUserId() {
        return shipperUserId;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the same single id that equals compares, so equal objects share a hash; keep both
     * methods in step if the identity fields change.
     */
    @Override
    public int hashCode() {
        return CollectionUtil.hash(id);
    }

    public boolean isChecked() {
        return isChecked;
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

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPreMobileNo(String preMobileNo) {
        this.preMobileNo = preMobileNo;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setPublicTag(String publicTag) {
        this.publicTag = publicTag;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperUserId(long shipperUserId) {
        this.shipperUserId = shipperUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
