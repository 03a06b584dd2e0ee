/*
 * Holds one invoice record as Gson-mapped public fields: the ids of the project, program, owner
 * and users involved, company names, money amounts, balances, status codes and timestamps. It
 * extends BaseResp. The accessors copy values without checks or derivation, and the only other
 * method, getUnitString, passes the unit code to UnitConstant. Numeric fields are primitives, so a
 * missing key reads as 0, while the two cut amounts are Strings and stay null instead.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.constant.UnitConstant;
import com.google.gson.annotations.SerializedName;

public class InvoiceEntity extends BaseResp{
	/**
	 * A primitive long, so 0 is what an absent id key produces.
	 */
	@SerializedName("id")
	public long id;//	主键
	/**
	 * No time unit is fixed in this class; the value is 0 when the key is absent.
	 */
	@SerializedName("createTime")
	public long createTime;//	创建时间
	/**
	 * An int code; this class defines no meanings for its values and does not validate them.
	 */
	@SerializedName("invoiceStatus")
	public int invoiceStatus;//	入账状态
	/**
	 * invoiceMoney, invoicePrice and invoiceNetWeight are independent fields. Setting a price of
	 * 10 and a weight of 3 does not make invoiceMoney 30; it keeps whatever was received or set.
	 */
	@SerializedName("invoiceMoney")
	public double invoiceMoney;//	总金额
	@SerializedName("invoicePrice")
	public double invoicePrice;//	单价
	@SerializedName("invoiceNetWeight")
	public double invoiceNetWeight;//	净重
	/**
	 * The outgoing and incoming amounts are separate values; nothing here computes a difference
	 * between them.
	 */
	@SerializedName("invoiceOutMoney")
	public double invoiceOutMoney;//	应收金额（支出）
	@SerializedName("drawerCompanyName")
	public String drawerCompanyName;//	开票(支出)公司名称
	@SerializedName("receiveCompanyName")
	public String receiveCompanyName;//	收票(收入)公司名称
	@SerializedName("invoiceInnerMoney")
	public double invoiceInnerMoney;//	实际金额（收入）
	@SerializedName("projectId")
	public long projectId;//	项目Id
	@SerializedName("programId")
	public long programId;//	工程Id
	@SerializedName("projectName")
	public String projectName;//	项目名称
	@SerializedName("programName")
	public String programName;//	工程名称
	@SerializedName("ownerId")
	public long ownerId;//	货主Id
	@SerializedName("userId")
	public long userId;//	用户Id
	@SerializedName("receiveUserId")
	public long receiveUserId;//	收票用户Id
	@SerializedName("processorUserId")
	public long processorUserId;//	处理人用户Id
	/**
	 * A numeric unit code that getUnitString reads; the raw number is what Gson reads and writes.
	 */
	@SerializedName("unit")
	public int unit;//	开票单位
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;//	更新时间
	@SerializedName("agencyFee")
	public double agencyFee;//	代理费用
	/**
	 * Stored as received; nothing here fixes whether it is a fraction or a percentage, or applies
	 * it to any amount.
	 */
	@SerializedName("taxRate")
	public double taxRate;//	税率
	@SerializedName("priceChangeImgUrl")
	public String priceChangeImgUrl;//	价格变更截图地址
	/**
	 * The current and previous balances are stored separately; no code here derives one from the
	 * other.
	 */
	@SerializedName("remainingBalance")
	public double remainingBalance;//	余额
	@SerializedName("lastRemainingBalance")
	public double lastRemainingBalance;//	上期余额
	/**
	 * A single String, not a list. Any splitting into separate ids is left to the caller, and
	 * nothing here checks its format.
	 */
	@SerializedName("shipperBillIds")
	public String shipperBillIds;//	关联回执单ids
	@SerializedName("receiveOwnerId")
	public long receiveOwnerId;//	收票（收入）货主Id
	@SerializedName("remainingInvoiceId")
	public long remainingInvoiceId;
	/**
	 * Held apart from priceChangeImgUrl; setting one leaves the other untouched.
	 */
	@SerializedName("priceChangeImg")
	public String priceChangeImg;//	价格变更截图
	@SerializedName("shipperBillMoney")
	public double shipperBillMoney;//	关联回执单上- 应收金额
	/**
	 * Names and ids are stored side by side and are not kept in step by this class.
	 */
	@SerializedName("processorUserName")
	public String processorUserName;//	处理人
	@SerializedName("applyUserId")
	public long applyUserId;//	申请人Id
	@SerializedName("applyUserName")
	public String applyUserName;//	申请人
	@SerializedName("rejectRemark")
	public String rejectRemark;//	驳回原因
	@SerializedName("transportFeeMoney")
	public double transportFeeMoney;//	运费开票金额
	/**
	 * Kept apart from invoiceMoney and transportFeeMoney; this class never sums or reconciles
	 * them.
	 */
	@SerializedName("realInvoiceMoney")
	public double realInvoiceMoney;//	实际开票金额
	/**
	 * Unlike the other money fields, these cut amounts are Strings. They stay null when absent and
	 * need parsing before any arithmetic.
	 */
	@SerializedName("cutShippperBillMoney")
	public String cutShippperBillMoney;//	扣收运单金额
	@SerializedName("cutInvoiceMoney")
	public String cutInvoiceMoney;//	扣收发票金额
	/**
	 * Held apart from invoicePrice; nothing here compares them or copies one into the other.
	 */
	@SerializedName("programPrice")
	public double programPrice;//	工程单价
	
	public long time;//时间

	public double getAgencyFee() {
		return agencyFee;
	}

	public long getApplyUserId() {
		return applyUserId;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCutInvoiceMoney() {
		return cutInvoiceMoney;
	}

	public String getCutShippperBillMoney() {
		return cutShippperBillMoney;
	}

	public String getDrawerCompanyName() {
		return drawerCompanyName;
	}

	public long getId() {
		return id;
	}

	public double getInvoiceInnerMoney() {
		return invoiceInnerMoney;
	}

	public double getInvoiceMoney() {
		return invoiceMoney;
	}

	public double getInvoiceNetWeight() {
		return invoiceNetWeight;
	}

	public double getInvoiceOutMoney() {
		return invoiceOutMoney;
	}

	public double getInvoicePrice() {
		return invoicePrice;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public double getLastRemainingBalance() {
		return lastRemainingBalance;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public String getPriceChangeImg() {
		return priceChangeImg;
	}

	public String getPriceChangeImgUrl() {
		return priceChangeImgUrl;
	}

	public long getProcessorUserId() {
		return processorUserId;
	}

	public String getProcessorUserName() {
		return processorUserName;
	}

	public long getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	public double getProgramPrice() {
		return programPrice;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public double getRealInvoiceMoney() {
		return realInvoiceMoney;
	}

	public String getReceiveCompanyName() {
		return receiveCompanyName;
	}

	public long getReceiveOwnerId() {
		return receiveOwnerId;
	}

	public long getReceiveUserId() {
		return receiveUserId;
	}

	public String getRejectRemark() {
		return rejectRemark;
	}

	public double getRemainingBalance() {
		return remainingBalance;
	}

	public long getRemainingInvoiceId() {
		return remainingInvoiceId;
	}

	public String getShipperBillIds() {
		return shipperBillIds;
	}

	public double getShipperBillMoney() {
		return shipperBillMoney;
	}

	public double getTaxRate() {
		return taxRate;
	}

	/**
	 * Reads the unannotated time field, which is separate from createTime and lastUpdateTime.
	 */
	public long getTime() {
		return time;
	}

	public double getTransportFeeMoney() {
		return transportFeeMoney;
	}

	/**
	 * Returns the raw code; getUnitString gives the text form.
	 */
	public int getUnit() {
		return unit;
	}

	/**
	 * Delegates entirely to UnitConstant.getUnitString, passing the stored code and the literal 件
	 * as the second argument. What comes back, for known or unknown codes, is decided there.
	 */
	public String getUnitString() {
		return UnitConstant.getUnitString(unit, "件");
	}

	public long getUserId() {
		return userId;
	}

	public void setAgencyFee(double agencyFee) {
		this.agencyFee = agencyFee;
	}

	public void setApplyUserId(long applyUserId) {
		this.applyUserId = applyUserId;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCutInvoiceMoney(String cutInvoiceMoney) {
		this.cutInvoiceMoney = cutInvoiceMoney;
	}

	public void setCutShippperBillMoney(String cutShippperBillMoney) {
		this.cutShippperBillMoney = cutShippperBillMoney;
	}

	public void setDrawerCompanyName(String drawerCompanyName) {
		this.drawerCompanyName = drawerCompanyName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInvoiceInnerMoney(double invoiceInnerMoney) {
		this.invoiceInnerMoney = invoiceInnerMoney;
	}

	public void setInvoiceMoney(double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public void setInvoiceNetWeight(double invoiceNetWeight) {
		this.invoiceNetWeight = invoiceNetWeight;
	}

	public void setInvoiceOutMoney(double invoiceOutMoney) {
		this.invoiceOutMoney = invoiceOutMoney;
	}

	public void setInvoicePrice(double invoicePrice) {
		this.invoicePrice = invoicePrice;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setLastRemainingBalance(double lastRemainingBalance) {
		this.lastRemainingBalance = lastRemainingBalance;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setPriceChangeImg(String priceChangeImg) {
		this.priceChangeImg = priceChangeImg;
	}

	public void setPriceChangeImgUrl(String priceChangeImgUrl) {
		this.priceChangeImgUrl = priceChangeImgUrl;
	}

	public void setProcessorUserId(long processorUserId) {
		this.processorUserId = processorUserId;
	}

	public void setProcessorUserName(String processorUserName) {
		this.processorUserName = processorUserName;
	}

	public void setProgramId(long programId) {
		this.programId = programId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setProgramPrice(double programPrice) {
		this.programPrice = programPrice;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRealInvoiceMoney(double realInvoiceMoney) {
		this.realInvoiceMoney = realInvoiceMoney;
	}

	public void setReceiveCompanyName(String receiveCompanyName) {
		this.receiveCompanyName = receiveCompanyName;
	}

	public void setReceiveOwnerId(long receiveOwnerId) {
		this.receiveOwnerId = receiveOwnerId;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public void setRejectRemark(String rejectRemark) {
		this.rejectRemark = rejectRemark;
	}

	public void setRemainingBalance(double remainingBalance) {
		this.remainingBalance = remainingBalance;
	}

	public void setRemainingInvoiceId(long remainingInvoiceId) {
		this.remainingInvoiceId = remainingInvoiceId;
	}

	public void setShipperBillIds(String shipperBillIds) {
		this.shipperBillIds = shipperBillIds;
	}

	public void setShipperBillMoney(double shipperBillMoney) {
		this.shipperBillMoney = shipperBillMoney;
	}

	public void setTaxRate(double taxRate) {
		this.taxRate = taxRate;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTransportFeeMoney(double transportFeeMoney) {
		this.transportFeeMoney = transportFeeMoney;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
