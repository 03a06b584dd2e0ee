/*
 * Holds one waybill-style record read by Gson: route cities, driver and plate, sent and received
 * weights with their unit code, prices, times kept as strings and several text fields. Besides
 * plain accessors, it builds two display strings. getComposeUserInfo joins the driver name, plate
 * and phone. getCargoCountDesc formats the sent and received weights with
 * UnitConstant.parseUnitValueWithSuffix, using the shared unit code. The record extends BaseResp,
 * so it carries the base reply fields alongside its own.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.constant.UnitConstant;
import com.google.gson.annotations.SerializedName;

public class GetwbListResp extends BaseResp{

    @SerializedName("arrivalCity")
    public String arrivalCity;
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("id")
    public long id;
    @SerializedName("invoiceStatus")
    public int invoiceStatus;
    /**
     * lastUpdateTime and receiveTime arrive as strings and are returned unparsed.
     */
    @SerializedName("lastUpdateTime")
    public String lastUpdateTime;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    /**
     * netWeightBySend, receiveNetWeight and unit are read only by getCargoCountDesc. They are
     * written only by Gson or through the public fields.
     */
    @SerializedName("netWeightBySend")
    public double netWeightBySend;
    @SerializedName("receiveNetWeight")
    public double receiveNetWeight;
    @SerializedName("receiveTime")
    public String receiveTime;
    @SerializedName("totalPrice")
    public double totalPrice;
    /**
     * Unit code applied to both weights in getCargoCountDesc. A missing key leaves it 0, and that
     * 0 is still passed to the formatter.
     */
    @SerializedName("unit")
    public int unit;
    @SerializedName("unitPrice")
    public double unitPrice;
    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("otherPay")
    public String otherPay;
    @SerializedName("programName")
    public String programName;
    @SerializedName("send")
    public String send;
    @SerializedName("receipt")
    public String receipt;

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getId() {
        return id;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public double getNetWeightBySend() {
        return netWeightBySend;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * Uses plain concatenation, so a null part prints as the text "null". Example: name "A", plate
     * "B" and mobile "C" give "A(B/C)"; with the plate null the result is "A(null/C)".
     */
    public String getComposeUserInfo(){
        return driverName + "(" + licensePlateNo + "/" + driverMobileNo  + ")";
    }

    public String getCargoCountDesc(){
        // Both weights go through the same unit code. The two results fill the two %s slots of the
        // pattern, sent weight first and received weight second, and no unit conversion happens
        // between them.
        return String.format("发货%s，收货%s",UnitConstant.parseUnitValueWithSuffix(unit,netWeightBySend),UnitConstant.parseUnitValueWithSuffix(unit,receiveNetWeight));

    }

    public String getOtherPay() {
        return otherPay;
    }

    public String getSend() {
        return send;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setOtherPay(String otherPay) {
        this.otherPay = otherPay;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
