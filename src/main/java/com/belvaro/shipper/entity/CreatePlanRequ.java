/*
 * Carries the fields of a new plan (方案) as one request body. Gson maps each annotated public field
 * to the JSON key named in its @SerializedName, and the getters and setters only read or write
 * those same fields, with no checks or conversion. Primitive fields such as projectId, loadAddress
 * and cargoPrice are always present and read 0 until set. Boxed fields and lists stay null until
 * they are set or filled from JSON, and Gson's default settings leave null fields out of the
 * output. The class holds no shared state and needs no call order, and getPoundCalcType is the one
 * accessor that changes a value on the way out.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public, so callers may write it directly or through its setter, and the JSON
 * comes out the same either way. The numeric fields marked 必填 are primitives, so a forgotten one
 * is sent as 0 or 0.0 instead of being dropped, and nothing here can tell an unset required ID
 * from a real 0.
 */
public class CreatePlanRequ implements Serializable {
	//(必填)项目ID
	@SerializedName("projectId")
	public long	projectId	    	    ;
	//(必填)方案名称
	@SerializedName("planName")
	public String	planName	    	;
	//(必填)装货地ID
	@SerializedName("loadAddress")
	public long loadAddress	    	;
	//(必填)卸货地Id
	@SerializedName("arrivalAddress")
	public long arrivalAddress	    	;
	//(必填)发货城市；
	@SerializedName("departureCity")
	public String departureCity	    	;
	//(非必填)卸货城市；
	@SerializedName("arrivalCity")
	public String arrivalCity	    	;
	//(必填)单位
	@SerializedName("units")
	public String units	    	    ;
	//(必填)货物价格
	@SerializedName("cargoPrice")
	public double cargoPrice	    	;
	//(必填)包货形式
	@SerializedName("packagedForm")
	public long	packagedForm	    ;
	//(非必填)方式号
	@SerializedName("programNo")
	public double programNo    	    ;
	//(必填)车辆要求，0-自有车，1：外调车，2：外调车、自有车皆可
	@SerializedName("modelType")
	public String	modelType	    ;
	//(非必填)到货提醒
	@SerializedName("arrivalAddressWarn")
	public long arrivalAddressWarn	;
	//(非必填)装货提醒
	@SerializedName("loadAddressWarn")
	public long loadAddressWarn	    ;
	//(非必填)车长
	@SerializedName("carLength")
	public String carLength	    	;
	//(非必填)车型
	@SerializedName("carType")
	public String carType	    	;
	//(非必填)实际费用
	@SerializedName("freight")
	public String freight	    ;
	//(非必填)备注
	@SerializedName("cargoDesc")
	public String cargoDesc	    	;
	//(必填)过磅是否参与计算(0-不计算，1-计算)
	@SerializedName("poundKey")
	public int poundKey	    ;
	//(必填)过磅值
	@SerializedName("poundValue")
	public String poundValue	;
	//(非必填)方案有效期-开始
	@SerializedName("programStartDate")
	public long	programStartDate;
	//(非必填)方案有效期-结束
	@SerializedName("programEndDate")
	public long	programEndDate ;
	//计算运费
	public Double freightCost;
	//司机必填信息：0、金额；1、货物信息(实收数量、实收距离)；2、车辆信息(车皮号、吨位等)；3、司机信息；4、其它；
	@SerializedName("driverNeedFillData")
	public Integer driverNeedFillData;
	//司机是否填单：0、平台寄发纸质运单；1、司机填单；2、不需要运单
	@SerializedName("driverNeedFillBill")
	public Integer driverNeedFillBill;
	/**
	 * Boxed, with no default, so this stays null until it is set or read from JSON.
	 * getPoundCalcType reads null as 0.
	 */
	@SerializedName("poundCalcType")
	public Integer poundCalcType;
	/**
	 * Mileage is held as text rather than a number, and nothing in this class parses it.
	 */
	@SerializedName("mileage")
	public String mileage;
	//车辆信息
	@SerializedName("programCarcfgList")
	public List<AddZQYCarInfoRequ> programCarcfgList;
	//扫一扫工单：0、否 1、是
	@SerializedName("scanQR")
	public Integer scanQR = 0;


	//(非必填)成本价
	@SerializedName("costPrice")
	public double costPrice;
	//(非必填)差价
	@SerializedName("freightDifference")
	public double freightDifference;

	/**
	 * lineId is a primitive long, so when it is never set it is sent as 0 instead of being left
	 * out.
	 */
	@SerializedName("lineId")
	public long lineId;
	//结算联系地址ID
	@SerializedName("contacter")
	public Long contacter;

	/**
	 * isDeductPound has no initializer, unlike scanQR, so it stays null and is omitted under Gson
	 * defaults until set.
	 */
	@SerializedName("isDeductPound")
	public Integer isDeductPound;//回单扣吨

	/**
	 * messageSwitch, like the boxed freightVolume, driverFill, poundLesser and upType below it,
	 * has no initializer, so a plan built in code leaves them all null until they are set.
	 */
	@SerializedName("messageSwitch")
	public Integer messageSwitch;//司机接受消息到APP和短信推送开关


	//从没有异动时，输入的车数
	@SerializedName("freightVolume")
	public Integer freightVolume;

	//司机填单是否需要填吨位：0 不需要 ，1 需要
	@SerializedName("driverFill")
	public Integer driverFill;

	//(非必填)单价
	@SerializedName("unitPrice")
	public Double unitPrice;

	//(非必填)收入价
	@SerializedName("incomePrice")
	public double incomePrice;

	//(非必填)允许范围（上下级：0不允许；1允许）
	@SerializedName("poundLesser")
	public Integer poundLesser;
	//上级异动
	@SerializedName("upLevel")
	public List<AdderBean> upLevel;
	//下级异动
	@SerializedName("downLevel")
	public List<AdderBean> downLevel;
	//异动类型(0不存在异动（任何计算方式不触发异动）1.存在异动（任何计算方式都触发异动），2.异动数量（重量、回单存在时触发异动），3.异动金额）
	@SerializedName("upType")
	public Integer upType;

	public long getArrivalAddress() {
		return arrivalAddress;
	}

	public long getArrivalAddressWarn() {
		return arrivalAddressWarn;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getCarLength() {
		return carLength;
	}

	public String getCarType() {
		return carType;
	}

	public String getCargoDesc() {
		return cargoDesc;
	}

	public double getCargoPrice() {
		return cargoPrice;
	}

	/**
	 * This getter and setContacterId use the name ContacterId, but both read and write the field
	 * contacter, which is sent under the key contacter.
	 */
	public Long getContacterId() {
		return contacter;
	}

	public double getCostPrice() {
		return costPrice;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the result changes what
	 * this request will serialize; the same holds for getUpLevel and getProgramCarcfgList.
	 */
	public List<AdderBean> getDownLevel() {
		return downLevel;
	}

	public Integer getDriverFill() {
		return driverFill;
	}

	public Integer getDriverNeedFillBill() {
		return driverNeedFillBill;
	}

	public Integer getDriverNeedFillData() {
		return driverNeedFillData;
	}

	/**
	 * freight is text, while freightCost is a Double; they are separate fields, and neither is
	 * computed from the other in this class.
	 */
	public String getFreight() {
		return freight;
	}

	public Double getFreightCost() {
		return freightCost;
	}

	public double getFreightDifference() {
		return freightDifference;
	}

	public Integer getFreightVolume() {
		return freightVolume;
	}

	/**
	 * incomePrice, costPrice and freightDifference are primitive doubles and serialize as 0.0 when
	 * never set, whereas unitPrice is a Double and is left out while null.
	 */
	public double getIncomePrice() {
		return incomePrice;
	}

	public Integer getIsDeductPound() {
		return isDeductPound;
	}

	public long getLineId() {
		return lineId;
	}

	public long getLoadAddress() {
		return loadAddress;
	}

	public long getLoadAddressWarn() {
		return loadAddressWarn;
	}

	public Integer getMessageSwitch() {
		return messageSwitch;
	}

	public String getMileage() {
		return mileage;
	}

	public String getModelType() {
		return modelType;
	}

	public long getPackagedForm() {
		return packagedForm;
	}

	public String getPlanName() {
		return planName;
	}

	/**
	 * A poundCalcType still null reads as 0 (以销售单价计算), the plan screens' default.
	 */
	public int getPoundCalcType() {
		return poundCalcType == null ? 0 : poundCalcType;
	}

	public int getPoundKey() {
		return poundKey;
	}

	public Integer getPoundLesser() {
		return poundLesser;
	}

	public String getPoundValue() {
		return poundValue;
	}

	public List<AddZQYCarInfoRequ> getProgramCarcfgList() {
		return programCarcfgList;
	}

	public long getProgramEndDate() {
		return programEndDate;
	}

	public double getProgramNo() {
		return programNo;
	}

	public long getProgramStartDate() {
		return programStartDate;
	}

	public long getProjectId() {
		return projectId;
	}

	/**
	 * scanQR starts at 0 from its initializer, and because Gson builds the object through the
	 * no-argument constructor, a JSON body without the key keeps that 0.
	 */
	public Integer getScanQR() {
		return scanQR;
	}

	/**
	 * May return null, and unboxing the result into a double without a check throws
	 * NullPointerException.
	 */
	public Double getUnitPrice() {
		return unitPrice;
	}

	public String getUnits() {
		return units;
	}

	public List<AdderBean> getUpLevel() {
		return upLevel;
	}

	public Integer getUpType() {
		return upType;
	}

	public void setArrivalAddress(long arrivalAddress) {
		this.arrivalAddress = arrivalAddress;
	}

	public void setArrivalAddressWarn(long arrivalAddressWarn) {
		this.arrivalAddressWarn = arrivalAddressWarn;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setCargoDesc(String cargoDesc) {
		this.cargoDesc = cargoDesc;
	}

	public void setCargoPrice(double cargoPrice) {
		this.cargoPrice = cargoPrice;
	}

	public void setContacterId(Long contacter) {
		this.contacter = contacter;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDownLevel(List<AdderBean> downLevel) {
		this.downLevel = downLevel;
	}

	public void setDriverFill(Integer driverFill) {
		this.driverFill = driverFill;
	}

	public void setDriverNeedFillBill(Integer driverNeedFillBill) {
		this.driverNeedFillBill = driverNeedFillBill;
	}

	public void setDriverNeedFillData(Integer driverNeedFillData) {
		this.driverNeedFillData = driverNeedFillData;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setFreightCost(Double freightCost) {
		this.freightCost = freightCost;
	}

	public void setFreightDifference(double freightDifference) {
		this.freightDifference = freightDifference;
	}

	public void setFreightVolume(Integer freightVolume) {
		this.freightVolume = freightVolume;
	}

	public void setIncomePrice(double incomePrice) {
		this.incomePrice = incomePrice;
	}

	public void setIsDeductPound(Integer isDeductPound) {
		this.isDeductPound = isDeductPound;
	}

	public void setLineId(long lineId) {
		this.lineId = lineId;
	}

	public void setLoadAddress(long loadAddress) {
		this.loadAddress = loadAddress;
	}

	public void setLoadAddressWarn(long loadAddressWarn) {
		this.loadAddressWarn = loadAddressWarn;
	}

	public void setMessageSwitch(Integer messageSwitch) {
		this.messageSwitch = messageSwitch;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public void setPackagedForm(long packagedForm) {
		this.packagedForm = packagedForm;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	/**
	 * Takes an int, so after any call the field is non-null and is serialized; only writing null
	 * straight to the public field takes it out of the JSON again.
	 */
	public void setPoundCalcType(int poundCalcType) {
		this.poundCalcType = poundCalcType;
	}

	public void setPoundKey(int poundKey) {
		this.poundKey = poundKey;
	}

	public void setPoundLesser(Integer poundLesser) {
		this.poundLesser = poundLesser;
	}

	public void setPoundValue(String poundValue) {
		this.poundValue = poundValue;
	}

	/**
	 * Stores the caller's list reference as is, so later changes the caller makes to that list
	 * show up in this request.
	 */
	public void setProgramCarcfgList(List<AddZQYCarInfoRequ> programCarcfgList) {
		this.programCarcfgList = programCarcfgList;
	}

	public void setProgramEndDate(long programEndDate) {
		this.programEndDate = programEndDate;
	}

	public void setProgramNo(double programNo) {
		this.programNo = programNo;
	}

	public void setProgramStartDate(long programStartDate) {
		this.programStartDate = programStartDate;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	/**
	 * Accepts null, which replaces the initial 0 and makes getScanQR return null.
	 */
	public void setScanQR(Integer scanQR) {
		this.scanQR = scanQR;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public void setUpLevel(List<AdderBean> upLevel) {
		this.upLevel = upLevel;
	}

	public void setUpType(Integer upType) {
		this.upType = upType;
	}

	/**
	 * Builds a debug string from projectId through programEndDate only. freightCost, the driver
	 * flags, poundCalcType, the later price fields, lineId, contacter and the lists do not appear,
	 * so a log line made from it does not show the whole request.
	 */
	@Override
	public String toString() {
		// Strings are wrapped in single quotes except modelType, which is printed bare. A null
		// String prints as the word null, so an unset name shows as planName='null'.
		return "CreatePlanRequ{" +
				"projectId=" + projectId +
				", planName='" + planName + '\'' +
				", loadAddress=" + loadAddress +
				", arrivalAddress=" + arrivalAddress +
				", departureCity='" + departureCity + '\'' +
				", arrivalCity='" + arrivalCity + '\'' +
				", units='" + units + '\'' +
				", cargoPrice=" + cargoPrice +
				", packagedForm=" + packagedForm +
				", modelType=" + modelType +
				", programNo=" + programNo +
				", arrivalAddressWarn=" + arrivalAddressWarn +
				", loadAddressWarn=" + loadAddressWarn +
				", carLength='" + carLength + '\'' +
				", carType='" + carType + '\'' +
				", freight='" + freight + '\'' +
				", cargoDesc='" + cargoDesc + '\'' +
				", poundKey=" + poundKey +
				", poundValue='" + poundValue + '\'' +
				", programStartDate=" + programStartDate +
				", programEndDate=" + programEndDate +
				'}';
	}
}
