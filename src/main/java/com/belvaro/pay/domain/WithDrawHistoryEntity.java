/*
 * Describes one withdrawal to a bank card: the user and user type, the card's code, name, number
 * and holder, the amount, a trade number, a status code and its times. It nests WithDrawLogEntity
 * entries under logs, and WithDrawHistoryListResp carries a list of these records. Gson fills the
 * public fields by key, and the accessors only wrap them.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 提现历史
 */
public class WithDrawHistoryEntity implements Serializable {
	/**
	 * Unlike the other ids in this package, this one is a String, so it is compared with equals
	 * rather than numerically.
	 */
	@SerializedName("id")
	public String withdrawId; // 提现流水ID
	@SerializedName("userId")
	public Long userId; // 用户ID
	/**
	 * A boxed Integer, so it is null-checked before unboxing.
	 */
	@SerializedName("userType")
	public Integer userType; // 用户类型(0-货主,1-司机)
	@SerializedName("userName")
	public String userName; // 用户姓名
	@SerializedName("userMobileNo")
	public String userMobileNo; // 用户手机号
	@SerializedName("bankCode")
	public String bankCode; // 提款银行卡编号
	@SerializedName("bankName")
	public String bankName; // 提款银行卡名称
	@SerializedName("bankAccountNo")
	public String bankAccountNo; // 提款卡账号
	@SerializedName("bankAccountName")
	public String bankAccountName; // 提款卡账户名
	/**
	 * The amount is a boxed Float in yuan and is null when its key is absent.
	 */
	@SerializedName("amount")
	public Float amount; // 提款金额 元
	@SerializedName("bizNo")
	public String bizNo; // 交易流水号
	@SerializedName("status")
	public Integer status; // 提款流转状态 0:提款申请 1:提款审核 2:提款转账 3:STTY回调 4:提款完成
	@SerializedName("createTime")
	public Date createTime;// 提现时间
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime; // 最后一次更新时间
	/**
	 * Each WithDrawLogEntity records a status with its time. The list is null when the key is
	 * absent.
	 */
	@SerializedName("logs")
	public List<WithDrawLogEntity> logs;
	
	public Float getAmount() {
		return amount;
	}
	public String getBankAccountName() {
		return bankAccountName;
	}
	public String getBankAccountNo() {
		return bankAccountNo;
	}
	public String getBankCode() {
		return bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBizNo() {
		return bizNo;
	}
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * The field withdrawId, the key id and the accessors getId and setId all name the same value.
	 */
	public String getId() {
		return withdrawId;
	}
	/**
	 * The accessor spelling uses a lowercase u, as getLastupdateTime and setLastupdateTime, while
	 * the field is lastUpdateTime, so searches need both forms.
	 */
	public Date getLastupdateTime() {
		return lastUpdateTime;
	}
	public List<WithDrawLogEntity> getLogs() {
		return logs;
	}
	public Integer getStatus() {
		return status;
	}
	public Long getUserId() {
		return userId;
	}
	public String getUserMobileNo() {
		return userMobileNo;
	}
	public String getUserName() {
		return userName;
	}
	public Integer getUserType() {
		return userType;
	}
	public void setAmount(Float amount) {
		this.amount = amount;
	}
	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}
	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setId(String withdrawId) {
		this.withdrawId = withdrawId;
	}
	public void setLastupdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setLogs(List<WithDrawLogEntity> logs) {
		this.logs = logs;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setUserMobileNo(String userMobileNo) {
		this.userMobileNo = userMobileNo;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}	
}
