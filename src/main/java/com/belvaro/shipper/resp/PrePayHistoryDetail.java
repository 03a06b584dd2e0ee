/*
 * Describes one pre-payment record as returned in JSON: who paid and who received, the receiving
 * bank details, amounts, type and status codes, and several timestamps held as long. Gson binds
 * the fields through their SerializedName keys, and no method computes, validates or converts
 * anything, so each getter returns exactly what was parsed or last set. Fields whose key is absent
 * keep their Java default: 0 for numbers and null for references.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

public class PrePayHistoryDetail{

    /**
     * useAmount, payAmountDouble and payAmount come from three separate keys, and the class never
     * relates them, so which one to show is the caller's choice.
     */
    @SerializedName("useAmount")
    public double useAmount;
    @SerializedName("payAmountDouble")
    public double payAmountDouble;
    /**
     * orderType, financialReviewType, payType and status are bare int codes, with no mapping to
     * names in this class.
     */
    @SerializedName("orderType")
    public int orderType;
    @SerializedName("financialReviewType")
    public int financialReviewType;
    /**
     * createTime, lastUpdateTime and intoAccountTime are longs as parsed. Their unit and epoch are
     * not fixed by this code, and an absent key reads back as 0.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * id and the owner and user ids are int, while projectId is long; a JSON number outside int
     * range makes Gson's parse fail rather than being truncated.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("projectId")
    public long projectId;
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
     * Declared as Object, as are acceptBankAccountName, acceptBankCode and the three owner fields,
     * so Gson stores whatever JSON value arrives. A string stays a String, a number becomes a
     * Double, an object becomes a map, and JSON null gives null, so callers must check the runtime
     * type before casting.
     */
    @SerializedName("acceptBankCardId")
    public Object acceptBankCardId;
    @SerializedName("acceptBankAccountName")
    public Object acceptBankAccountName;
    /**
     * Typed String, unlike the Object-typed bank fields around it, and the class neither masks nor
     * formats the card value.
     */
    @SerializedName("acceptBankName")
    public String acceptBankName;
    @SerializedName("acceptBankCard")
    public String acceptBankCard;
    @SerializedName("acceptBankCode")
    public Object acceptBankCode;
    /**
     * Shares its key name with the field OrsPhhistory maps to a label, but there is no label
     * method here.
     */
    @SerializedName("acceptAccountType")
    public int acceptAccountType;
    @SerializedName("payAmount")
    public double payAmount;
    @SerializedName("payType")
    public int payType;
    @SerializedName("status")
    public int status;
    @SerializedName("remark")
    public String remark;
    @SerializedName("ownerName")
    public Object ownerName;
    @SerializedName("ownerMobileNo")
    public Object ownerMobileNo;
    @SerializedName("ownerIdCardNo")
    public Object ownerIdCardNo;
    @SerializedName("intoAccountTime")
    public long intoAccountTime;
    /**
     * parentId reads 0 both when the key is absent and when the server sends 0, so the two cases
     * cannot be told apart here.
     */
    @SerializedName("parentId")
    public int parentId;

    /**
     * The accessors below only return or assign fields and validate nothing, so any int, long,
     * double or reference, null included, is stored as given.
     */
    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public Object getAcceptBankAccountName() {
        return acceptBankAccountName;
    }

    public String getAcceptBankCard() {
        return acceptBankCard;
    }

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

    public int getFinancialReviewType() {
        return financialReviewType;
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

    public int getOrderType() {
        return orderType;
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

    public int getParentId() {
        return parentId;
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

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReallyAcceptUserId() {
        return reallyAcceptUserId;
    }

    public String getRemark() {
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

    public void setFinancialReviewType(int financialReviewType) {
        this.financialReviewType = financialReviewType;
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

    public void setOrderType(int orderType) {
        this.orderType = orderType;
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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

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

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReallyAcceptUserId(int reallyAcceptUserId) {
        this.reallyAcceptUserId = reallyAcceptUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseAmount(double useAmount) {
        this.useAmount = useAmount;
    }
}
