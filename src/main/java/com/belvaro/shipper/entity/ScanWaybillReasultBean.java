/*
 * Holds the result of scanning a waybill on top of BaseResp: waybill id and number, company,
 * plate, driver, cargo and model text, an entry time, a display address, runningStatus and
 * programUnit codes, and nested bill data as a BillBean. Gson fills every field, and plain
 * accessors expose them with no logic.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ScanWaybillReasultBean extends BaseResp {

    /**
     * runningStatus is a raw int code; none of its values are named in this class.
     */
    @SerializedName("runningStatus")
    public int runningStatus;

    //    运单id
    @SerializedName("waybillId")
    public long waybillId;


    //   运单号
    @SerializedName("waybillNo")
    public String waybillNo;

    //    公司名称
    @SerializedName("companyName")
    public String companyName;

    //车牌号
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * showAddress is kept as sent; nothing here assembles it from other fields.
     */
    @SerializedName("showAddress")
    public String showAddress;

    //规格型号
    @SerializedName("modelType")
    public String modelType;

    //车辆进场时间
    @SerializedName("waybillCarDate")
    public String waybillCarDate;

    //物料名称
    @SerializedName("cargoDesc")
    public String cargoDesc;

    //司机名称
    @SerializedName("driverName")
    public String driverName;

    /**
     * programUnit is an int code with no named values here; waybillCarDate, unlike the long times
     * elsewhere, is kept as a String, so no date parsing happens on this object.
     */
    @SerializedName("programUnit")
    public int programUnit;

    //运单数据
    @SerializedName("waybillTmsBillData")
    public BillBean bill;

    /**
     * bill is filled from the key "waybillTmsBillData", not "bill", and stays null when that key
     * is missing, so check it before reading BillBean fields.
     */
    public BillBean getBill() {
        return bill;
    }

    public String getCargoDesc() {
        return cargoDesc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getModelType() {
        return modelType;
    }

    public int getProgramUnit() {
        return programUnit;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public String getShowAddress() {
        return showAddress;
    }

    /**
     * Returns the entry time exactly as the server sent it, as text.
     */
    public String getWaybillCarDate() {
        return waybillCarDate;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public void setCargoDesc(String cargoDesc) {
        this.cargoDesc = cargoDesc;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }


    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setProgramUnit(int programUnit) {
        this.programUnit = programUnit;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public void setWaybillCarDate(String waybillCarDate) {
        this.waybillCarDate = waybillCarDate;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }


    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

}
