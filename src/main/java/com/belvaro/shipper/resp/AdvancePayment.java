/*
 * Plain JSON record for one payment, carrying project, payer, receiver, bank and amount fields
 * with their timestamps. Apart from the field mapping it has no logic, since each accessor reads
 * or writes one field directly.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike FleetDriver and UserDictionarie, this class is not Serializable and does not extend
 * BaseResp.
 */
public class AdvancePayment {
    /**
     * The int ids hold values up to 2147483647. A larger or fractional JSON number for any int
     * field makes Gson fail the parse instead of truncating.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("useAmount")
    public double useAmount;
    @SerializedName("projectId")
    public int projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("businessId")
    public int businessId;
    @SerializedName("payUserId")
    public int payUserId;
    @SerializedName("payOwnerId")
    public int payOwnerId;
    @SerializedName("acceptOwnerId")
    public int acceptOwnerId;
    @SerializedName("acceptName")
    public String acceptName;
    @SerializedName("reallyAcceptUserId")
    public int reallyAcceptUserId;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * numbers, a Boolean, a List, a Map, or null. Callers must check the type before casting.
     */
    @SerializedName("acceptBankCardId")
    public Object acceptBankCardId;
    @SerializedName("acceptBankAccountName")
    public Object acceptBankAccountName;
    @SerializedName("acceptBankName")
    public String acceptBankName;
    @SerializedName("acceptBankCard")
    public String acceptBankCard;
    @SerializedName("acceptBankCode")
    public Object acceptBankCode;
    /**
     * A missing key leaves this and the other int codes, payType and status, at 0. No constant in
     * this class names what each code means.
     */
    @SerializedName("acceptAccountType")
    public int acceptAccountType;
    /**
     * The amounts (useAmount, payAmount, payAmountDouble) are doubles, so a fractional amount in
     * the JSON parses as sent.
     */
    @SerializedName("payAmount")
    public double payAmount;
    @SerializedName("payType")
    public int payType;
    @SerializedName("status")
    public int status;
    /**
     * remark and the three owner fields are Object for the same reason as acceptBankCardId, so
     * each may hold a String, a Double, a Map or null.
     */
    @SerializedName("remark")
    public Object remark;
    @SerializedName("ownerName")
    public Object ownerName;
    @SerializedName("ownerMobileNo")
    public Object ownerMobileNo;
    @SerializedName("ownerIdCardNo")
    public Object ownerIdCardNo;
    /**
     * Like createTime and lastUpdateTime, this timestamp is a long and defaults to 0 when absent.
     */
    @SerializedName("intoAccountTime")
    public long intoAccountTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * Filled from its own JSON key. Nothing in this class derives it from payAmount or keeps the
     * two equal.
     */
    @SerializedName("payAmountDouble")
    public double payAmountDouble;

    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public Object getAcceptBankAccountName() {
        return acceptBankAccountName;
    }

    public String getAcceptBankCard() {
        return acceptBankCard;
    }

    /**
     * Returns the raw Object as parsed; a JSON number arrives as a Double, such as 12.0, not as an
     * Integer.
     */
    public Object getAcceptBankCardId() {
        return acceptBankCardId;
    }

    public Object getAcceptBankCode() {
        return acceptBankCode;
    }

    public String getAcceptBankName() {
        return acceptBankName;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public int getAcceptOwnerId() {
        return acceptOwnerId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getIntoAccountTime() {
        return intoAccountTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Object getOwnerIdCardNo() {
        return ownerIdCardNo;
    }

    public Object getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public Object getOwnerName() {
        return ownerName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getPayAmountDouble() {
        return payAmountDouble;
    }

    public int getPayOwnerId() {
        return payOwnerId;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayUserId() {
        return payUserId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReallyAcceptUserId() {
        return reallyAcceptUserId;
    }

    public Object getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public double getUseAmount() {
        return useAmount;
    }

    public void setAcceptAccountType(int acceptAccountType) {
        this.acceptAccountType = acceptAccountType;
    }

    public void setAcceptBankAccountName(Object acceptBankAccountName) {
        this.acceptBankAccountName = acceptBankAccountName;
    }

    public void setAcceptBankCard(String acceptBankCard) {
        this.acceptBankCard = acceptBankCard;
    }

    public void setAcceptBankCardId(Object acceptBankCardId) {
        this.acceptBankCardId = acceptBankCardId;
    }

    public void setAcceptBankCode(Object acceptBankCode) {
        this.acceptBankCode = acceptBankCode;
    }

    public void setAcceptBankName(String acceptBankName) {
        this.acceptBankName = acceptBankName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAcceptOwnerId(int acceptOwnerId) {
        this.acceptOwnerId = acceptOwnerId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntoAccountTime(long intoAccountTime) {
        this.intoAccountTime = intoAccountTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOwnerIdCardNo(Object ownerIdCardNo) {
        this.ownerIdCardNo = ownerIdCardNo;
    }

    public void setOwnerMobileNo(Object ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public void setOwnerName(Object ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Setters store the value without checks, so negative, NaN or zero amounts are kept as given.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmountDouble(double payAmountDouble) {
        this.payAmountDouble = payAmountDouble;
    }

    public void setPayOwnerId(int payOwnerId) {
        this.payOwnerId = payOwnerId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayUserId(int payUserId) {
        this.payUserId = payUserId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReallyAcceptUserId(int reallyAcceptUserId) {
        this.reallyAcceptUserId = reallyAcceptUserId;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseAmount(double useAmount) {
        this.useAmount = useAmount;
    }
}
