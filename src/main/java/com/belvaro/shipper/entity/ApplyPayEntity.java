package com.belvaro.shipper.entity;

import com.obnotia.network.numberformat.OriginalInteger;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one payment application as Gson reads it from JSON: project, owner, order and waybill ids,
 * vehicle and driver, the receiving bank card, the amount and several status codes. Three boolean
 * flags, cancelBtn, callBackBtn and updateBtn, arrive beside the data and are read through
 * is-getters. Two extra getters build strings from stored fields. Some Java names differ from
 * their keys (applyAmount from amount, applyTime from createTime), so the annotations alone fix
 * the wire format.
 */
public class ApplyPayEntity implements Serializable{
	@SerializedName("paymentChannel")
	public String paymentChannel;
	@SerializedName("paymentChannelDesc")
	public String paymentChannelDesc;
	/**公司名称*/
	@SerializedName("companyName")
	public String companyName;
	@SerializedName("id")
	public long id;
	@SerializedName("keywords")
	public String keywords;
	@SerializedName("projectId")
	public long projectId;
	@SerializedName("ownerId")
	public long ownerId;
	@SerializedName("operateUserId")
	public long operateUserId;
	@SerializedName("ordersId")
	public long ordersId;
	@SerializedName("waybillId")
	public long waybillId;
	/**运单号*/
	@SerializedName("waybillNo")
	public String waybillNo;
	@SerializedName("licensePlateNo")
	public String licensePlateNo;
	@SerializedName("driverName")
	public String driverName;
	@SerializedName("driverMobileNo")
	public String driverMobileNo;
	@SerializedName("acceptBankCardId")
	public int acceptBankCardId;
	@SerializedName("acceptBankName")
	public String acceptBankName;
	/**银行卡号*/
	@SerializedName("acceptBankCard")
	public String acceptBankCard;
	/**申请金额*/
	@SerializedName("amount")
	public double applyAmount;
	@SerializedName("status")
	public int status;
	/**
	 * Unlike the int status, this is an OriginalInteger object, so it is null when the key is
	 * absent.
	 */
	@SerializedName("glpStatus")
	public OriginalInteger glpStatus;
	@SerializedName("source")
	public int source;
	@SerializedName("invoiceStatus")
	public int invoiceStatus;
	@SerializedName("applyType")
	public int applyType;
	/**
	 * Read from the JSON key createTime, although the field and its accessors use the name
	 * applyTime.
	 */
	@SerializedName("createTime")
	public long applyTime;
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	@SerializedName("remark")
	public String remark;
	/**收款人账户信息*/
	@SerializedName("payeeAccountInfo")
	public String payeeAccountInfo;
	/**
	 * Returns the value read from the JSON key amount.
	 */
	public double getApplyAmount() {
		return applyAmount;
	}
	public long getApplyTime() {
		return applyTime;
	}
	public int getApplyType() {
		return applyType;
	}
	public String getCompanyName() {
		return companyName;
	}
	/**
	 * The three flags are booleans read from the JSON and stay false when their keys are missing.
	 */
	@SerializedName("cancelBtn")
	public boolean cancelBtn;
	@SerializedName("callBackBtn")
	public boolean callBackBtn;

	/**
	 * Joins the plate number and the driver name with one space, each first passed through
	 * StringUtils.makeNotNullString. For example, plate P1 and driver D1 give "P1 D1". The space
	 * is added even when one part is missing, so the result can start or end with a space.
	 */
	public CharSequence getComposeCarInfo(){
		return StringUtils.makeNotNullString(licensePlateNo)+" "+StringUtils.makeNotNullString(driverName);
	}
	public String getDriverName() {
		return driverName;
	}
	public OriginalInteger getGlpStatus() {
		return glpStatus;
	}
	public long getId() {
		return id;
	}
	public int getInvoiceStatus() {
		return invoiceStatus;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getLicensePlateNo() {
		return licensePlateNo;
	}
	public String getPayeeAccountInfo() {
		return payeeAccountInfo;
	}
	public String getPaymentChannel() {
		return paymentChannel;
	}
	public String getPaymentChannelDesc() {
		return paymentChannelDesc;
	}
	/**
	 * Differs from getPayeeAccountInfo only in passing the same field through
	 * StringUtils.makeNotNullString.
	 */
	public String getRecvAccountInfo(){
		return StringUtils.makeNotNullString(payeeAccountInfo);
	}
	public String getRemark() {
		return remark;
	}
	public int getSource() {
		return source;
	}
	public int getStatus() {
		return status;
	}

	public long getWaybillId() {
		return waybillId;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	@SerializedName("updateBtn")
	public boolean updateBtn;
	
	public boolean isCallBackBtn() {
		return callBackBtn;
	}
	public boolean isCancelBtn() {
		return cancelBtn;
	}
	
	public boolean isUpdateBtn() {
		return updateBtn;
	}
	public void setApplyAmount(double applyAmount) {
		this.applyAmount = applyAmount;
	}
	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}
	public void setApplyType(int applyType) {
		this.applyType = applyType;
	}
	public void setCallBackBtn(boolean callBackBtn) {
		this.callBackBtn = callBackBtn;
	}
	public void setCancelBtn(boolean cancelBtn) {
		this.cancelBtn = cancelBtn;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}
	public void setPayeeAccountInfo(String payeeAccountInfo) {
		this.payeeAccountInfo = payeeAccountInfo;
	}
	public void setPaymentChannel(String paymentChannel) {
		this.paymentChannel = paymentChannel;
	}
	public void setPaymentChannelDesc(String paymentChannelDesc) {
		this.paymentChannelDesc = paymentChannelDesc;
	}
	
	public void setSource(int source) {
		this.source = source;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
}
