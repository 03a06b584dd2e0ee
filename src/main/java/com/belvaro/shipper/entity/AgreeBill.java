/*
 * Holds one freight bill as Gson reads it from JSON. It carries payment amounts, send and receive
 * weights, voucher audit states and pound-difference settings, with a plain getter and setter for
 * each field. Most fields take their JSON key from @SerializedName, and four keys differ from the
 * Java names: downLevel, upLevel, isDeductPound and vehicleId. The one method with logic,
 * toPoundDifferenceBean, copies the pound-difference settings into a new PoundDifferenceBean and
 * turns the numeric unit code into a display label. Because the class is Serializable, Java
 * serialization also reaches the AdderBean elements of both lists.
 */
package com.belvaro.shipper.entity;

import com.belvaro.shipper.constant.UnitConstant;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 单据基本信息
 */
public class AgreeBill  implements Serializable {

	/**
	 * 货源车辆数据id
	 */
	@SerializedName("waybillCarId")
	public long waybillCarId;

	/**
	 * Read from its own JSON key. Nothing in this class derives it from the other id fields.
	 */
	@SerializedName("freightDeptId")
	public long freightDeptId;

	/**
	 * 运单ID
	 */
	@SerializedName("waybillId")
	public long waybillId;

	/**
	 * 检查收凭证的状态
	 */
	@SerializedName("checkReceiveBill")
	public int checkReceiveBill;

	/**
	 * 检查发凭证的状态
	 */
	@SerializedName("checkSendBill")
	public int checkSendBill;

	/**
	 * Plain text copied from JSON and paired with departureCity further down. No code here checks
	 * or formats either city.
	 */
	@SerializedName("arrivalCity")
	public String arrivalCity;

	/**
	 * 运费补差金额
	 */
	@SerializedName("allowDifferenceAmount")
	public String allowDifferenceAmount;

	/**
	 * 具体允许偏差值
	 */
	@SerializedName("allowDifferenceVal")
	public int allowDifferenceVal;

	/**
	 * 允许偏差
	 */
	@SerializedName("allowDifference")
	public int allowDifference;

	/**
	 * 发凭证审核失败原因
	 */
	@SerializedName("checkSendBillReason")
	public String checkSendBillReason;

	/**
	 * Amounts here are doubles, while AgreeBillRequ sends the same amount names back as Strings,
	 * so callers convert between the two forms.
	 */
	@SerializedName("cashPayAmount")
	public double cashPayAmount;

	@SerializedName("etcCardAmount")
	public double etcCardAmount;

	@SerializedName("oilCardAmount")
	public double oilCardAmount;

	/**
	 * The calc amounts sit beside oilCardAmount and gasCardAmount as separate fields; no code in
	 * this class relates one to the other.
	 */
	@SerializedName("calcOilCardAmount")
	public double calcOilCardAmount;

	@SerializedName("calcGasCardAmount")
	public double calcGasCardAmount;

	/**
	 * Only stored and exposed through isModifyOilAmount; this class never reads it to decide
	 * anything.
	 */
	@SerializedName("modifyOilAmount")
	public boolean modifyOilAmount;

	@SerializedName("depositAmount")
	public double depositAmount;

	/**
	 * Kept as a raw String exactly as received; this class never parses it.
	 */
	@SerializedName("weightData")
	public String weightData;

	@SerializedName("gasCardAmount")
	public double gasCardAmount;

	@SerializedName("cutDeducAmount")
	public double cutDeducAmount;

	@SerializedName("receiptDepositAmount")
	public double receiptDepositAmount;

	/**
	 * Weights in this class are Strings, not numbers. Callers that compare or add them must parse
	 * them and handle null or empty values.
	 */
	@SerializedName("grossWeightBySend")
	public String grossWeightBySend;

	@SerializedName("tareWeightBySend")
	public String tareWeightBySend;

	@SerializedName("netWeightBySend")
	public String netWeightBySend;

	/**
	 * A numeric code passed through unchanged. Unlike unit, it is never mapped to a label here.
	 */
	@SerializedName("materialType")
	public int materialType;

	/**
	 * 是否代办
	 */
	@SerializedName("isManual")
	public boolean isManual;

	/**
	 * Copied unchanged into the PoundDifferenceBean by toPoundDifferenceBean.
	 */
	@SerializedName("operatorType")
	public int operatorType;

	/**
	 * 联动线路
	 */
	@SerializedName("isCorrelationLine")
	public boolean isCorrelationLine;

	/**
	 * Stored as a raw long from JSON. The class does no time conversion on this or lastUpdateTime.
	 */
	@SerializedName("createTime")
	public long createTime;

	/**
	 * 燃油额度的标识
	 */
	@SerializedName("showOilUsedCredit")
	public int showOilUsedCredit;

	@SerializedName("waybillNo")
	public String waybillNo;

	/**
	 * 燃油额度
	 */
	@SerializedName("oilUsedCredit")
	public double oilUsedCredit;

	/**
	 * Plain text, paired with arrivalCity above.
	 */
	@SerializedName("departureCity")
	public String departureCity;

	/**
	 * 是否为煤财项目
	 */
	public boolean isCoalProject;

	/**
	 * 收凭证审核失败原因
	 */
	@SerializedName("checkReceiveBillReason")
	public String checkReceiveBillReason;

	/**
	 * The JSON key downLevel fills this list. It stays null when the key is absent, and
	 * getAdderBeans then returns null.
	 */
	@SerializedName("downLevel")
	public List<AdderBean> adderBeans;

	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	/**
	 * The JSON key upLevel fills this list, and it is exposed through getUpBeans and setUpBeans
	 * rather than accessors named after the field.
	 */
	@SerializedName("upLevel")
	public List<AdderBean> upAdderBeans;

	/**
	 * 发票信息
	 */
	@SerializedName("invoice")
	public String invoice;

	/**
	 * Passed into the PoundDifferenceBean next to upAdderBeans.
	 */
	@SerializedName("upType")
	public int upType;

	@SerializedName("unitPrice")
	public double unitPrice;

	/**
	 * The JSON key is isDeductPound, but the field is deductPound and its accessors are
	 * getIsDeductPound and setIsDeductPound. Renaming any one of these needs the others checked.
	 */
	@SerializedName("isDeductPound")
	public int deductPound;

	@SerializedName("projectId")
	public long projectId;

	/**
	 * 是否完善第三方单号
	 */
	@SerializedName("isPerfectThirdNo")
	public boolean isPerfectThirdNo;

	/**
	 * 车辆信息id
	 */
	@SerializedName("vehicleId")
	public long carInfoId;

	/**
	 * Holds whatever String the JSON carries; this class never reads or checks it.
	 */
	@SerializedName("uploadSendInvoice")
	public String uploadSendInvoice;

	@SerializedName("receiveGrossWeight")
	public String receiveGrossWeight;

	@SerializedName("uploadReceiveInvoice")
	public String uploadReceiveInvoice;

	/**
	 * This record id is separate from waybillId and waybillCarId. AgreeBillRequ identifies the
	 * bill it acts on by waybillCarId.
	 */
	@SerializedName("id")
	public long id;

	/**
	 * 第三方单号
	 */
	@SerializedName("thirdNo")
	public String thirdNo;

	/**
	 * 车牌号码
	 */
	@SerializedName("licensePlateNo")
	public String licensePlateNo;

	/* 发票前缀*/
	@SerializedName("invoicePrefix")
	public String invoicePrefix;

	@SerializedName("receiveTareWeight")
	public String receiveTareWeight;

	/**
	 * AgreeBillResp carries a poundLesser of its own beside the nested bill. The two are read
	 * separately and are not reconciled here.
	 */
	@SerializedName("poundLesser")
	public int poundLesser;

	/**
	 * 发货毛重
	 */
	@SerializedName("sendGrossWeight")
	public String sendGrossWeight;

	@SerializedName("fuelType")
	public int fuelType;

	@SerializedName("driverMobileNo")
	public String driverMobileNo;

	/**
	 * 磅差
	 */
	@SerializedName("poundKey")
	public int poundKey;

	@SerializedName("valuePrice")
	public double valuePrice;

	/**
	 * poundValue is a String while poundKey is an int. toPoundDifferenceBean passes both on
	 * unchanged.
	 */
	@SerializedName("poundValue")
	public String poundValue;

	@SerializedName("driverId")
	public long driverId;

	@SerializedName("cutSmallAmount")
	public double cutSmallAmount;

	/**
	 * 发货皮重
	 */
	@SerializedName("sendTareWeight")
	public String sendTareWeight;

	@SerializedName("deductionAmount")
	public double deductionAmount;

	@SerializedName("driverName")
	public String driverName;

	@SerializedName("isPerfectReceiveThirdNo")
	public boolean isPerfectReceiveThirdNo;

	@SerializedName("projectName")
	public String projectName;

	@SerializedName("costPrice")
	public double costPrice;

	/**
	 * Stored as received. No code here derives it from unitPrice or the weights.
	 */
	@SerializedName("totalPrice")
	public double totalPrice;

	/**
	 * 运费计算方式
	 */
	@SerializedName("poundCalcType")
	public int poundCalcType;

	@SerializedName("status")
	public int status;

	/**
	 * 提货时间
	 */
	@SerializedName("loadingTime")
	public String loadingTime;

	/**
	 * A numeric unit code. toPoundDifferenceBean turns it into a label: codes 1, 2, 3, 5, 7, 8 and
	 * 10 map directly, and any other code goes to UnitConstant.
	 */
	@SerializedName("unit")
	public int unit;

	/**
	 * 签收时间
	 */
	@SerializedName("receiveTime")
	public String receiveTime;

	/**
	 * 净重
	 */
	@SerializedName("receiveNetWeight")
	public String receiveNetWeight;

	/**
	 * 第三方单号（磅单）
	 */
	@SerializedName("weightHouseThirdNo")
	public String weightHouseThirdNo;

	/**
	 * 发货净重
	 */
	@SerializedName("sendNetWeight")
	public String sendNetWeight;

	public boolean mergeCheckEnter;


	/**
	 * Returns the list read from the downLevel key, not a copy, so changes made by a caller show
	 * up in this bill.
	 */
	public List<AdderBean> getAdderBeans() {
		return adderBeans;
	}

	public int getAllowDifference() {
		return allowDifference;
	}

	public String getAllowDifferenceAmount() {
		return allowDifferenceAmount;
	}

	public int getAllowDifferenceVal() {
		return allowDifferenceVal;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public double getCalcGasCardAmount() {
		return calcGasCardAmount;
	}

	public double getCalcOilCardAmount() {
		return calcOilCardAmount;
	}

	public long getCarInfoId() {
		return carInfoId;
	}

	public double getCashPayAmount() {
		return cashPayAmount;
	}

	public int getCheckReceiveBill() {
		return checkReceiveBill;
	}

	public String getCheckReceiveBillReason() {
		return checkReceiveBillReason;
	}

	public int getCheckSendBill() {
		return checkSendBill;
	}

	public String getCheckSendBillReason() {
		return checkSendBillReason;
	}

	public double getCostPrice() {
		return costPrice;
	}

	public long getCreateTime() {
		return createTime;
	}

	public double getCutDeducAmount() {
		return cutDeducAmount;
	}

	public double getCutSmallAmount() {
		return cutSmallAmount;
	}

	public double getDeductionAmount() {
		return deductionAmount;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public double getDepositAmount() {
		return depositAmount;
	}

	public long getDriverId() {
		return driverId;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public double getEtcCardAmount() {
		return etcCardAmount;
	}

	public long getFreightDeptId() {
		return freightDeptId;
	}

	public int getFuelType() {
		return fuelType;
	}

	public double getGasCardAmount() {
		return gasCardAmount;
	}

	public String getGrossWeightBySend() {
		return grossWeightBySend;
	}

	public long getId() {
		return id;
	}

	public String getInvoice() {
		return invoice;
	}

	public String getInvoicePrefix() {
		return invoicePrefix;
	}

	/**
	 * The getter name follows the JSON key isDeductPound, not the field name deductPound.
	 */
	public int getIsDeductPound() {
		return deductPound;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public String getLoadingTime() {
		return loadingTime;
	}

	public int getMaterialType() {
		return materialType;
	}

	public String getNetWeightBySend() {
		return netWeightBySend;
	}

	public double getOilCardAmount() {
		return oilCardAmount;
	}

	public double getOilUsedCredit() {
		return oilUsedCredit;
	}

	public int getOperatorType() {
		return operatorType;
	}

	public int getPoundCalcType() {
		return poundCalcType;
	}

	public int getPoundKey() {
		return poundKey;
	}

	public int getPoundLesser() {
		return poundLesser;
	}

	public String getPoundValue() {
		return poundValue;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public double getReceiptDepositAmount() {
		return receiptDepositAmount;
	}

	public String getReceiveGrossWeight() {
		return receiveGrossWeight;
	}

	public String getReceiveNetWeight() {
		return receiveNetWeight;
	}

	public String getReceiveTareWeight() {
		return receiveTareWeight;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getSendGrossWeight() {
		return sendGrossWeight;
	}

	public String getSendNetWeight() {
		return sendNetWeight;
	}

	public String getSendTareWeight() {
		return sendTareWeight;
	}

	public int getShowOilUsedCredit() {
		return showOilUsedCredit;
	}

	public int getStatus() {
		return status;
	}

	public String getTareWeightBySend() {
		return tareWeightBySend;
	}

	public String getThirdNo() {
		return thirdNo;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public int getUnit() {
		return unit;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	/**
	 * Returns upAdderBeans, the list read from the upLevel key.
	 */
	public List<AdderBean> getUpBeans() {
		return upAdderBeans;
	}

	public int getUpType() {
		return upType;
	}

	public String getUploadReceiveInvoice() {
		return uploadReceiveInvoice;
	}

	public String getUploadSendInvoice() {
		return uploadSendInvoice;
	}

	public double getValuePrice() {
		return valuePrice;
	}

	public long getWaybillCarId() {
		return waybillCarId;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public String getWeightData() {
		return weightData;
	}

	public String getWeightHouseThirdNo() {
		return weightHouseThirdNo;
	}

	public boolean isCoalProject() {
		return isCoalProject;
	}

	public boolean isCorrelationLine() {
		return isCorrelationLine;
	}

	public boolean isManual() {
		return isManual;
	}

	public boolean isMergeCheckEnter() {
		return mergeCheckEnter;
	}

	public boolean isModifyOilAmount() {
		return modifyOilAmount;
	}

	public boolean isPerfectReceiveThirdNo() {
		return isPerfectReceiveThirdNo;
	}

	public boolean isPerfectThirdNo() {
		return isPerfectThirdNo;
	}

	public void setAdderBeans(List<AdderBean> adderBeans) {
		this.adderBeans = adderBeans;
	}

	public void setAllowDifference(int allowDifference) {
		this.allowDifference = allowDifference;
	}

	public void setAllowDifferenceAmount(String allowDifferenceAmount) {
		this.allowDifferenceAmount = allowDifferenceAmount;
	}

	public void setAllowDifferenceVal(int allowDifferenceVal) {
		this.allowDifferenceVal = allowDifferenceVal;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setCalcGasCardAmount(double calcGasCardAmount) {
		this.calcGasCardAmount = calcGasCardAmount;
	}

	public void setCalcOilCardAmount(double calcOilCardAmount) {
		this.calcOilCardAmount = calcOilCardAmount;
	}

	public void setCarInfoId(long carInfoId) {
		this.carInfoId = carInfoId;
	}

	public void setCashPayAmount(double cashPayAmount) {
		this.cashPayAmount = cashPayAmount;
	}

	public void setCheckReceiveBill(int checkReceiveBill) {
		this.checkReceiveBill = checkReceiveBill;
	}

	public void setCheckReceiveBillReason(String checkReceiveBillReason) {
		this.checkReceiveBillReason = checkReceiveBillReason;
	}

	public void setCheckSendBill(int checkSendBill) {
		this.checkSendBill = checkSendBill;
	}

	public void setCheckSendBillReason(String checkSendBillReason) {
		this.checkSendBillReason = checkSendBillReason;
	}

	/**
	 * The setter drops the "is" prefix, so JavaBean tools see the property as coalProject.
	 */
	public void setCoalProject(boolean coalProject) {
		isCoalProject = coalProject;
	}

	public void setCorrelationLine(boolean correlationLine) {
		isCorrelationLine = correlationLine;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCutDeducAmount(double cutDeducAmount) {
		this.cutDeducAmount = cutDeducAmount;
	}

	public void setCutSmallAmount(double cutSmallAmount) {
		this.cutSmallAmount = cutSmallAmount;
	}

	public void setDeductionAmount(double deductionAmount) {
		this.deductionAmount = deductionAmount;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDepositAmount(double depositAmount) {
		this.depositAmount = depositAmount;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setEtcCardAmount(double etcCardAmount) {
		this.etcCardAmount = etcCardAmount;
	}

	public void setFreightDeptId(long freightDeptId) {
		this.freightDeptId = freightDeptId;
	}

	public void setFuelType(int fuelType) {
		this.fuelType = fuelType;
	}

	public void setGasCardAmount(double gasCardAmount) {
		this.gasCardAmount = gasCardAmount;
	}

	public void setGrossWeightBySend(String grossWeightBySend) {
		this.grossWeightBySend = grossWeightBySend;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setInvoicePrefix(String invoicePrefix) {
		this.invoicePrefix = invoicePrefix;
	}

	/**
	 * Writes deductPound. The setter keeps the JSON key's name so it pairs with getIsDeductPound.
	 */
	public void setIsDeductPound(int deductPound) {
		this.deductPound = deductPound;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public void setLoadingTime(String loadingTime) {
		this.loadingTime = loadingTime;
	}

	public void setManual(boolean manual) {
		isManual = manual;
	}

	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}

	public void setMergeCheckEnter(boolean mergeCheckEnter) {
		this.mergeCheckEnter = mergeCheckEnter;
	}

	public void setModifyOilAmount(boolean modifyOilAmount) {
		this.modifyOilAmount = modifyOilAmount;
	}

	public void setNetWeightBySend(String netWeightBySend) {
		this.netWeightBySend = netWeightBySend;
	}

	public void setOilCardAmount(double oilCardAmount) {
		this.oilCardAmount = oilCardAmount;
	}

	public void setOilUsedCredit(double oilUsedCredit) {
		this.oilUsedCredit = oilUsedCredit;
	}

	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}

	public void setPerfectReceiveThirdNo(boolean perfectReceiveThirdNo) {
		isPerfectReceiveThirdNo = perfectReceiveThirdNo;
	}

	public void setPerfectThirdNo(boolean perfectThirdNo) {
		isPerfectThirdNo = perfectThirdNo;
	}

	public void setPoundCalcType(int poundCalcType) {
		this.poundCalcType = poundCalcType;
	}

	public void setPoundKey(int poundKey) {
		this.poundKey = poundKey;
	}

	public void setPoundLesser(int poundLesser) {
		this.poundLesser = poundLesser;
	}

	public void setPoundValue(String poundValue) {
		this.poundValue = poundValue;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setReceiptDepositAmount(double receiptDepositAmount) {
		this.receiptDepositAmount = receiptDepositAmount;
	}

	public void setReceiveGrossWeight(String receiveGrossWeight) {
		this.receiveGrossWeight = receiveGrossWeight;
	}

	public void setReceiveNetWeight(String receiveNetWeight) {
		this.receiveNetWeight = receiveNetWeight;
	}

	public void setReceiveTareWeight(String receiveTareWeight) {
		this.receiveTareWeight = receiveTareWeight;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setSendGrossWeight(String sendGrossWeight) {
		this.sendGrossWeight = sendGrossWeight;
	}

	public void setSendNetWeight(String sendNetWeight) {
		this.sendNetWeight = sendNetWeight;
	}

	public void setSendTareWeight(String sendTareWeight) {
		this.sendTareWeight = sendTareWeight;
	}

	public void setShowOilUsedCredit(int showOilUsedCredit) {
		this.showOilUsedCredit = showOilUsedCredit;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTareWeightBySend(String tareWeightBySend) {
		this.tareWeightBySend = tareWeightBySend;
	}

	public void setThirdNo(String thirdNo) {
		this.thirdNo = thirdNo;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setUpBeans(List<AdderBean> upAdderBeans) {
		this.upAdderBeans = upAdderBeans;
	}

	public void setUpType(int upType) {
		this.upType = upType;
	}

	public void setUploadReceiveInvoice(String uploadReceiveInvoice) {
		this.uploadReceiveInvoice = uploadReceiveInvoice;
	}

	public void setUploadSendInvoice(String uploadSendInvoice) {
		this.uploadSendInvoice = uploadSendInvoice;
	}

	public void setValuePrice(double valuePrice) {
		this.valuePrice = valuePrice;
	}

	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public void setWeightData(String weightData) {
		this.weightData = weightData;
	}

	public void setWeightHouseThirdNo(String weightHouseThirdNo) {
		this.weightHouseThirdNo = weightHouseThirdNo;
	}

	/**
	 * 转为磅差对象
	 *
	 * @return
	 */
	public PoundDifferenceBean toPoundDifferenceBean() {
		// Each call builds a new bean, so changing it later does not touch this bill's scalar
		// fields.
		PoundDifferenceBean bean = new PoundDifferenceBean();
		// allowDifference becomes the difference type, while allowDifferenceVal fills the value
		// fields below.
		bean.setPoundDifferenceType(allowDifference);
		// The same number is put in two fields as text. An allowDifferenceVal of 5 sets both to
		// "5".
		bean.setPonudDiffBi("" + allowDifferenceVal);
		bean.setPoundDifferenceValue("" + allowDifferenceVal);
		bean.setOperatorType(operatorType);
		bean.setUpType(upType);
		// Both lists are handed over by reference. If either is null, null goes to the bean's
		// setter.
		bean.setAdderBeans(adderBeans);
		bean.setUpAdderBean(upAdderBeans);
		bean.setIsDeductPound(deductPound);
		bean.setPoundLesser(poundLesser);
		bean.setPoundKey(poundKey);
		bean.setPoundValue(poundValue);

		// Passed on as the String read from JSON, with no numeric conversion.
		bean.setAllowDifferenceAmount(allowDifferenceAmount);

		String unitS;
		// Maps unit codes 1, 2, 3, 5, 7, 8 and 10 to the labels ton, piece, cubic metre, vehicle,
		// unit, box and trip. For example, unit 10 gives "趟".
		switch (unit) {
			case 1:
				unitS = "吨";
				break;
			case 2:
				unitS = "件";
				break;
			case 3:
				unitS = "方";
				break;
			case 5:
				unitS = "车";
				break;
			case 7:
				unitS = "台";
				break;
			case 8:
				unitS = "箱";
				break;
			case 10:
				unitS = "趟";
				break;
			default:
				// Every code not listed above, such as 4, 6, 9 or 0 when the JSON leaves unit out,
				// goes to UnitConstant.getUnitString for its label.
				unitS = UnitConstant.getUnitString(unit);
				break;
		}

		// The bean receives the label text, not the numeric code.
		bean.setUnit(unitS);
		bean.setPoundCalcType(poundCalcType);
		return bean;
	}

}
