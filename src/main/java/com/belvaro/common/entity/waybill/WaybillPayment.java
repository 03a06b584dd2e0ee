/*
 * Holds one waybill payment record as a flat set of public fields that Gson fills from JSON and
 * writes back out under the @SerializedName keys. Code can reach the same fields either directly
 * or through the getter and setter pairs, since each accessor only returns or assigns its field
 * with no checks or conversion. Nothing here computes or validates values: weights, prices and
 * tolerances are stored exactly as received. The class implements Serializable and every field is
 * a primitive or a String, so the whole record can also go through Java serialization.
 */
package com.belvaro.common.entity.waybill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets only the keys
 * present, so a key missing from the JSON leaves its field at the Java default: 0 for numeric
 * fields and null for strings.
 */
public class WaybillPayment implements Serializable {

    /**
     * Each annotation string matches its field name, so a Java field can be renamed without
     * changing the JSON key as long as the annotation string is kept; editing the string changes
     * the wire format.
     */
    @SerializedName("id")
    public long id;                    // 运单支付流程主键

    /**
     * Keys to related records are plain long values rather than object references, so a value of 0
     * cannot be told apart from a key that was absent from the JSON.
     */
    @SerializedName("waybillId")
    public long waybillId;            //  运单主键

    @SerializedName("departureCity")
    public String departureCity;    //    发货城市

    @SerializedName("arrivalCity")
    public String arrivalCity;        //    	收货城市

    @SerializedName("waybillCarId")
    public long waybillCarId;        //     运单车辆主键

    @SerializedName("driverId")
    public long driverId;            //        司机主键

    @SerializedName("driverMobileNo")
    public String driverMobileNo;    //    司机电话

    @SerializedName("driverName")
    public String driverName;        //        司机名称

    @SerializedName("licensePlateNo")
    public String licensePlateNo;    //     车牌号

    @SerializedName("freightDeptId")
    public long freightDeptId;    //     托运人主键

    @SerializedName("freightDeptMobileNo")
    public String freightDeptMobileNo;    //    托运人电话

    @SerializedName("freightDeptName")
    public String freightDeptName;    //    	托运人名称

    /**
     * Gross, tare and net weights for the send and receive sides are stored independently; no code
     * here derives a net weight from gross and tare or compares send values with receive values,
     * so callers must keep them consistent.
     */
    @SerializedName("sendGrossWeight")
    public double sendGrossWeight;    //     发货毛重

    @SerializedName("receiveGrossWeight")
    public double receiveGrossWeight;//       收货毛重

    @SerializedName("sendTareWeight")
    public double sendTareWeight;    //     发货皮重

    @SerializedName("receiveTareWeight")
    public double receiveTareWeight;    //    收货皮重

    @SerializedName("sendNetWeight")
    public double sendNetWeight;    //     发货净重

    @SerializedName("receiveNetWeight")
    public double receiveNetWeight;    //     收货净重

    /**
     * Both tolerance fields are int while the weights are double, and this class never applies
     * either tolerance to the weights.
     */
    @SerializedName("allowDifference")
    public int allowDifference;    //    允许误差率

    @SerializedName("allowDifferenceVal")
    public int allowDifferenceVal;    //     允许误差值

    /**
     * Prices are double values, and totalPrice is held as supplied rather than recomputed from
     * unitPrice, the weights or valuePrice.
     */
    @SerializedName("unitPrice")
    public double unitPrice;    //        单价

    @SerializedName("valuePrice")
    public double valuePrice;    //     货值

    @SerializedName("totalPrice")
    public double totalPrice;    //     运费合计

    @SerializedName("invoice1")
    public String invoice1;        //    发票1

    @SerializedName("invoice2")
    public String invoice2;        //  发票2

    /**
     * Timestamps are raw long values; this class does no unit or time zone handling on them.
     */
    @SerializedName("createTime")
    public long createTime;        //    创建时间

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;        //    最后更新时间

    /**
     * status and createType are bare int codes with no constants defined here, so any int is
     * accepted.
     */
    @SerializedName("status")
    public int status;            //     状态

    @SerializedName("createType")
    public int createType;        //    创建类型

    /**
     * Each getter returns the current field value with no copying or defaulting, so a string field
     * that was never set comes back as null.
     */
    public int getAllowDifference() {
        return allowDifference;
    }

    public int getAllowDifferenceVal() {
        return allowDifferenceVal;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateType() {
        return createType;
    }

    public String getDepartureCity() {
        return departureCity;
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

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public String getFreightDeptMobileNo() {
        return freightDeptMobileNo;
    }

    public String getFreightDeptName() {
        return freightDeptName;
    }

    public long getId() {
        return id;
    }

    public String getInvoice1() {
        return invoice1;
    }

    public String getInvoice2() {
        return invoice2;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public double getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public double getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public double getSendGrossWeight() {
        return sendGrossWeight;
    }

    public double getSendNetWeight() {
        return sendNetWeight;
    }

    public double getSendTareWeight() {
        return sendTareWeight;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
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

    /**
     * Setters assign without range or null checks, so a negative tolerance, a negative weight or a
     * null string is accepted unchanged.
     */
    public void setAllowDifference(int allowDifference) {
        this.allowDifference = allowDifference;
    }

    public void setAllowDifferenceVal(int allowDifferenceVal) {
        this.allowDifferenceVal = allowDifferenceVal;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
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

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public void setFreightDeptMobileNo(String freightDeptMobileNo) {
        this.freightDeptMobileNo = freightDeptMobileNo;
    }

    public void setFreightDeptName(String freightDeptName) {
        this.freightDeptName = freightDeptName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoice1(String invoice1) {
        this.invoice1 = invoice1;
    }

    public void setInvoice2(String invoice2) {
        this.invoice2 = invoice2;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    /**
     * Changing a gross or tare weight through these setters leaves the matching net weight
     * untouched; set it explicitly if it must stay in step.
     */
    public void setReceiveGrossWeight(double receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveNetWeight(double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(double receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setSendGrossWeight(double sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public void setSendNetWeight(double sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public void setSendTareWeight(double sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Setting totalPrice does not touch unitPrice or valuePrice, and setting either of those does
     * not update totalPrice.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setValuePrice(double valuePrice) {
        this.valuePrice = valuePrice;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    /**
     * waybillId is set independently of id; nothing here requires either to be nonzero or unique.
     */
    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }
}
