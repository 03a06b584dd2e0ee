/*
 * Bundles extra details attached to a waybill: project and plan names and ids, cargo type and
 * serial number, vehicle plate and driver contact, units, carrier user, invoice id and amount,
 * material type, program number, a closed-state marker and the full Projectline object. Gson fills
 * it by JSON key, and it is Serializable so it can travel whole. Java serialization of an instance
 * also writes the project object, so it fails with NotSerializableException if that object's class
 * is not Serializable.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraMap implements Serializable{
	@SerializedName("projectName")
	public  String projectName;
	@SerializedName("planName")
	public  String planName;
	@SerializedName("cargoType")
	public  String cargoType;
	@SerializedName("licensePlateNo")
	public  String licensePlateNo;//车牌号
	@SerializedName("cargoNum")
	public  String cargoNum;//流水号
	@SerializedName("driverName")
	public  String driverName;//司机名称
	@SerializedName("driverMobileNo")
	public  String driverMobileNo;//司机电话
	/**
	 * waybillId, planId, transportUserId and invoiceId are primitive long, so an absent key reads
	 * back as 0, which cannot be told apart from a real id of 0.
	 */
	@SerializedName("waybillId")
	public  long waybillId;
	@SerializedName("planId")
	public  long planId;
	@SerializedName("units")
	public  String  units;
	@SerializedName("transportUserId")
	public long transportUserId;
	/**
	 * invoiceMoney is a binary double, so decimal amounts are held approximately; adding 0.1 and
	 * 0.2 gives 0.30000000000000004.
	 */
	@SerializedName("invoiceMoney")
	public double invoiceMoney;
	@SerializedName("invoiceId")
	public long invoiceId;  
	/**
	 * A missing key leaves materialType at 0, the same as the documented code for normal material.
	 */
	@SerializedName("materialType")
	public int materialType; //物料类型 0正常物料，1混凝土，2商品混凝土
	@SerializedName("programNo")
	public int programNo;
	/**
	 * Being a String, the documented states arrive as text ("-1", "0" or ""), so compare them with
	 * equals, not ==.
	 */
	@SerializedName("closedProjectOrProgram")
	public String closedProjectOrProgram;//项目或节点关闭状态（-1:关闭；0:正常  默认为""）
	@SerializedName("project")
     public Projectline project;//项目对象
	
	/**
	 * These accessors read and write the project field; the JSON key stays "project" whatever they
	 * are named.
	 */
	public Projectline getProjectline() {
		return project;
	}
	public void setProjectline(Projectline project) {
		this.project = project;
	}
	public String getClosedProjectOrProgram() {
		return closedProjectOrProgram;
	}
	public void setClosedProjectOrProgram(String closedProjectOrProgram) {
		this.closedProjectOrProgram = closedProjectOrProgram;
	}
	public long getInvoiceId() {
		return invoiceId;
	}
	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}
	public double getInvoiceMoney() {
		return invoiceMoney;
	}
	public void setInvoiceMoney(double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public long getTransportUserId() {
		return transportUserId;
	}
	public void setTransportUserId(long transportUserId) {
		this.transportUserId = transportUserId;
	}
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public long getPlanId() {
		return planId;
	}
	public void setPlanId(long planId) {
		this.planId = planId;
	}
	public long getWaybillId() {
		return waybillId;
	}
	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getCargoType() {
		return cargoType;
	}
	public void setCargoType(String cargoType) {
		this.cargoType = cargoType;
	}
	public String getLicensePlateNo() {
		return licensePlateNo;
	}
	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}
	public String getCargoNum() {
		return cargoNum;
	}
	public void setCargoNum(String cargoNum) {
		this.cargoNum = cargoNum;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverMobileNo() {
		return driverMobileNo;
	}
	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}
	public int getMaterialType() {
		return materialType;
	}
	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}
    /**
     * programNo is an int and reads as 0 when its key is absent.
     */
    public int getProgramNo() {
	return programNo;
    }
    public void setProgramNo(int programNo) {
	this.programNo = programNo;
    }
	
	
}
