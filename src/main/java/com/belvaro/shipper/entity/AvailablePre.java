/*
 * Holds one payment record as Gson reads it from JSON: payer and receiver parties, the receiving
 * bank account details, a total payAmount, an already used useAmount, status codes, times and a
 * business number. Beyond plain getters and setters, the only logic is getAvailable. It derives
 * the unused remainder from the two amounts on every call and never stores it, so changing either
 * amount changes its next result. Ids and times are longs and amounts are doubles, and all of them
 * stay 0 when their key is missing.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailablePre implements Serializable{
	@SerializedName("id")
	public long id; // 操作记录ID
	@SerializedName("projectId")
	public long projectId; // 项目ID
	@SerializedName("projectName")
	public String projectName; // 项目名称
	@SerializedName("payUserId")
	public long payUserId; // 付款用户ID
	@SerializedName("payOwnerId")
	public long payOwnerId; // 付款公司ID
	@SerializedName("payCompanyName")
	public String payCompanyName; // 付款公司名称
	@SerializedName("acceptOwnerId")
	public long acceptOwnerId; // 接收公司ID
	@SerializedName("acceptOwnerMobileNo")
	public String acceptOwnerMobileNo; // 接收公司联系手机号码
	@SerializedName("acceptCompanyName")
	public String acceptCompanyName; // 接收公司名称
	@SerializedName("acceptBankCardId")
	public long acceptBankCardId; // 接收开户卡ID
	@SerializedName("acceptBankCode")
	public String acceptBankCode; // 开户行代码
	@SerializedName("acceptBankName")
	public String acceptBankName; // 接收开户行
	@SerializedName("acceptBankCard")
	public String acceptBankCard; // 接收开户卡
	@SerializedName("acceptBankAccount")
	public String acceptBankAccount; // 接收账户
	/**
	 * useAmount and payAmount are the two inputs of getAvailable. If both keys are missing they
	 * stay 0.0, and getAvailable then returns 0.
	 */
	@SerializedName("useAmount")
	public double useAmount; // 使用额度(元)
	@SerializedName("acceptAccountType")
	public int acceptAccountType; // 接收账户类型
	@SerializedName("publicTag")
	public String publicTag; // 对公标志
	@SerializedName("payAmount")
	public double payAmount; // 付款金额(元)
	@SerializedName("payType")
	public int payType; // 交易类型
	@SerializedName("status")
	public int status; //  处理状态
	/**
	 * paymentId is a long read from the key paymentId. It is separate from id, which holds the
	 * record's own id.
	 */
	@SerializedName("paymentId")
	public long paymentId;
	@SerializedName("remark")
	public String remark; // 历史备注
	@SerializedName("createTime")
	public long createTime; // 开始时间(起始时间)
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime; // 结束时间(终止时间)
	@SerializedName("bizNo")
	public String bizNo; // 业务单号
	public int getAcceptAccountType() {
		return acceptAccountType;
	}
	public String getAcceptBankAccount() {
		return acceptBankAccount;
	}
	public String getAcceptBankCard() {
		return acceptBankCard;
	}
	public long getAcceptBankCardId() {
		return acceptBankCardId;
	}
	public String getAcceptBankCode() {
		return acceptBankCode;
	}
	public String getAcceptBankName() {
		return acceptBankName;
	}
	public String getAcceptCompanyName() {
		return acceptCompanyName;
	}
	public long getAcceptOwnerId() {
		return acceptOwnerId;
	}
	public String getAcceptOwnerMobileNo() {
		return acceptOwnerMobileNo;
	}
	/**
	 * Returns payAmount minus useAmount when payAmount is larger, otherwise 0. For example, 500.0
	 * and 120.5 give 379.5, while a useAmount of 600.0 gives 0 instead of -100.0. Equal amounts
	 * fall to the else branch and also give 0, as does a NaN in either field. The result is a
	 * double difference, so it can carry binary rounding: 0.3 - 0.1 yields 0.19999999999999998,
	 * and money shown to users needs rounding to cents.
	 */
	public double getAvailable(){
		return payAmount > useAmount?payAmount - useAmount:0;
	}
	public String getBizNo() {
		return bizNo;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getId() {
		return id;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	/**
	 * Returns the stored total, not the remainder that getAvailable computes.
	 */
	public double getPayAmount() {
		return payAmount;
	}
	public String getPayCompanyName() {
		return payCompanyName;
	}
	public long getPayOwnerId() {
		return payOwnerId;
	}
	public int getPayType() {
		return payType;
	}
	public long getPayUserId() {
		return payUserId;
	}
	public long getPaymentId() {
		return paymentId;
	}
	public long getProjectId() {
		return projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getPublicTag() {
		return publicTag;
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
	public void setAcceptBankAccount(String acceptBankAccount) {
		this.acceptBankAccount = acceptBankAccount;
	}
	public void setAcceptBankCard(String acceptBankCard) {
		this.acceptBankCard = acceptBankCard;
	}
	public void setAcceptBankCardId(long acceptBankCardId) {
		this.acceptBankCardId = acceptBankCardId;
	}
	public void setAcceptBankCode(String acceptBankCode) {
		this.acceptBankCode = acceptBankCode;
	}
	public void setAcceptBankName(String acceptBankName) {
		this.acceptBankName = acceptBankName;
	}
	public void setAcceptCompanyName(String acceptCompanyName) {
		this.acceptCompanyName = acceptCompanyName;
	}
	public void setAcceptOwnerId(long acceptOwnerId) {
		this.acceptOwnerId = acceptOwnerId;
	}
	public void setAcceptOwnerMobileNo(String acceptOwnerMobileNo) {
		this.acceptOwnerMobileNo = acceptOwnerMobileNo;
	}
	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	/**
	 * Takes effect on the next getAvailable call, since the remainder is computed from this field
	 * each time.
	 */
	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
	public void setPayCompanyName(String payCompanyName) {
		this.payCompanyName = payCompanyName;
	}
	public void setPayOwnerId(long payOwnerId) {
		this.payOwnerId = payOwnerId;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public void setPayUserId(long payUserId) {
		this.payUserId = payUserId;
	}
	public void setPaymentId(long paymentId) {
		this.paymentId = paymentId;
	}
	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setPublicTag(String publicTag) {
		this.publicTag = publicTag;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Also feeds getAvailable, so raising useAmount to or above payAmount makes it return 0.
	 */
	public void setUseAmount(double useAmount) {
		this.useAmount = useAmount;
	}
}
