/*
 * Gson-mapped freight order with its program, freight department, loading and unloading places,
 * cargo, vehicle requirements, mileage, freight and timestamps. Fields are public and bound to
 * JSON keys by @SerializedName, and the getters mirror them. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.belvaro.common.entity.waybill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 运单(货源): 装卸地、货物、车型要求、运费和所属计划
 */
public class Waybill implements Serializable {
	public static final long serialVersionUID = 1L;

	/**
	 * 运单ID
	 */
	@SerializedName("id")
	public long id;

	@SerializedName("waybillNo")
	public String waybillNo;

	/**
	 * 运单状态
	 */
	@SerializedName("waybillStatus")
	public int waybillStatus;

	/**
	 * 运单来源：0-抢单、派单生成、1-合同生成
	 */
	@SerializedName("waybillFrom")
	public int waybillFrom;

	/**
	 * 所属计划
	 */
	@SerializedName("programId")
	public long programId;

	/**
	 * Sent alongside programId; the two are set separately, so calling one setter does not keep
	 * the other in step.
	 */
	@SerializedName("programName")
	public String programName;

	/**
	 * 货运部/公司ID
	 */
	@SerializedName("freightDeptId")
	public long freightDeptId;

	@SerializedName("freightDeptName")
	public String freightDeptName;

	/**
	 * 货运部负责人
	 */
	@SerializedName("freightDeptManager")
	public String freightDeptManager;

	@SerializedName("departureCity")
	public String departureCity;

	/**
	 * 装货地点
	 */
	@SerializedName("departurePoint")
	public String departurePoint;

	@SerializedName("arrivalCity")
	public String arrivalCity;

	/**
	 * 卸货地点
	 */
	@SerializedName("arrivalPoint")
	public String arrivalPoint;

	/**
	 * Cargo fields are free text; cargoNum is a string, not a number, so it must be parsed before
	 * any arithmetic.
	 */
	@SerializedName("cargoType")
	public String cargoType;

	@SerializedName("cargoNum")
	public String cargoNum;

	@SerializedName("cargoDesc")
	public String cargoDesc;

	/**
	 * 包装形式
	 */
	@SerializedName("packagedForm")
	public String packagedForm;

	@SerializedName("carType")
	public String carType;

	@SerializedName("carLength")
	public String carLength;

	/**
	 * 车长范围
	 */
	@SerializedName("carLengthBegin")
	public String carLengthBegin;

	/**
	 * The range bounds are strings, so compare them only after parsing, since string order puts
	 * "9.6" after "13".
	 */
	@SerializedName("carLengthEnd")
	public String carLengthEnd;

	/**
	 * Mileage and freight are also text, so empty or non-numeric values must be handled when
	 * parsing.
	 */
	@SerializedName("mileage")
	public String mileage;

	@SerializedName("freight")
	public String freight;

	/**
	 * 是否公开: 1-公开
	 */
	@SerializedName("isOpen")
	public int isOpen;

	/**
	 * Dates are built by the Gson instance that parses the response, so its date format must match
	 * the one the server sends.
	 */
	@SerializedName("createTime")
	public Date createTime;

	@SerializedName("loadingTime")
	public Date loadingTime;

	@SerializedName("receiveTime")
	public Date receiveTime;

	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;

	public long getId() {
		return id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public int getWaybillStatus() {
		return waybillStatus;
	}

	public int getWaybillFrom() {
		return waybillFrom;
	}

	public long getProgramId() {
		return programId;
	}

	/**
	 * Setters exist only for the program and freight department fields; the rest are filled by
	 * Gson or written directly through the public fields.
	 */
	public void setProgramId(long programId) {
		this.programId = programId;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public long getFreightDeptId() {
		return freightDeptId;
	}

	public void setFreightDeptId(long freightDeptId) {
		this.freightDeptId = freightDeptId;
	}

	public String getFreightDeptName() {
		return freightDeptName;
	}

	public String getFreightDeptManager() {
		return freightDeptManager;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public String getDeparturePoint() {
		return departurePoint;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	public String getCargoType() {
		return cargoType;
	}

	public String getCargoNum() {
		return cargoNum;
	}

	public String getCargoDesc() {
		return cargoDesc;
	}

	public String getPackagedForm() {
		return packagedForm;
	}

	public String getCarType() {
		return carType;
	}

	public String getCarLength() {
		return carLength;
	}

	public String getCarLengthBegin() {
		return carLengthBegin;
	}

	public String getCarLengthEnd() {
		return carLengthEnd;
	}

	public String getMileage() {
		return mileage;
	}

	public String getFreight() {
		return freight;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getLoadingTime() {
		return loadingTime;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}
}
