/*
 * Carries the free-form detail of a push message as a string-keyed map and exposes its entries as
 * typed fields. Because the class is itself a HashMap, Gson fills it as a map of JSON keys and
 * values, leaving the typed fields at their defaults. convert() then copies each entry into its
 * field, turning the two money entries into doubles. The getters and setters touch only the
 * fields, so the map and the fields can differ until convert() runs again.
 */
package com.belvaro.message.domain;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Until convert() is called, every String field is null and both double fields are 0.0, even when
 * the map holds the matching entries.
 */
public class JsonContent extends HashMap<String, Object> implements Serializable {
    @SerializedName("applyUserName")
    public String applyUserName;//申请者姓名
    @SerializedName("arrivalAddress")
    public String arrivalAddress;//卸货位置
    @SerializedName("arrivalCity")
    public String arrivalCity;//卸货城市
    @SerializedName("cargoNum")
    public String cargoNum;//货单号
    @SerializedName("cargoType")
    public String cargoType;//名称
    @SerializedName("consigneeCompanyName")
    public String consigneeCompanyName;//收货企业信息
    @SerializedName("departureCity")
    public String departureCity;//装货城市
    @SerializedName("grossWeight")
    public String grossWeight;//毛重
    @SerializedName("sendCompanyName")
    public String sendCompanyName;//发货企业信息
    @SerializedName("loadAddress")
    public String loadAddress;//装货位置
    @SerializedName("mobileNo")
    public String mobileNo;//他的电话
    @SerializedName("modelType")
    public String modelType;//型号
    @SerializedName("netWeight")
    public String netWeight;//净重
    @SerializedName("packagedForm")
    public String packagedForm;//板卷包装信息
    @SerializedName("plantNo")
    public String plantNo;//原合厂号
    @SerializedName("pound")
    public String pound;//磅差
    @SerializedName("programNo")
    public String programNo;//质检方案号
    @SerializedName("tareWeight")
    public String tareWeight;//皮重
    @SerializedName("totalPrice")
    public String totalPrice;//总价
    @SerializedName("transportCompanyName")
    public String transportCompanyName;//承运企业信息
    @SerializedName("unitPrice")
    public String unitPrice;//货单单价
    @SerializedName("valuePrice")
    public String valuePrice;//中准价
    @SerializedName("driverName")
    public String driverName;//货单司机
    /**
     * One of the two double fields; convert() fills it by parsing a string entry with
     * NumberUtils.getDoubleValue, not by a direct cast.
     */
    @SerializedName("shipperBillMoney")
    public double shipperBillMoney;//货主账单
    @SerializedName("receiveCompanyName")
    public String receiveCompanyName;//收货企业信息
    @SerializedName("handlerName")
    public String handlerName;//签收人
    /**
     * The other double field, filled the same way as shipperBillMoney.
     */
    @SerializedName("invoiceMoney")
    public double invoiceMoney;//实开金额
    @SerializedName("summary")
    public String summary;//申请类型
    @SerializedName("amount")
    public String amount;//提现/充值金额
    @SerializedName("reviewUserName")
    public String reviewUserName;//审核人
    @SerializedName("reviewReason")
    public String reviewReason;//拒绝原因

    /**
     * Copies every typed field from the map entry with the same key and returns this. A missing
     * key sets the field to null, and any entry that is not a String, such as a number or nested
     * object parsed from JSON, makes the cast throw ClassCastException, so each entry read here
     * must be a JSON string or absent. Calling it again overwrites values set through the setters.
     */
    public JsonContent convert() {
        // Each line reads one key; the order has no effect because no field depends on another.
        cargoType = (String) get("cargoType");
        driverName = (String) get("driverName");
        mobileNo = (String) get("mobileNo");
        cargoNum = (String) get("cargoNum");
        sendCompanyName = (String) get("sendCompanyName");
        transportCompanyName = (String) get("transportCompanyName");
        consigneeCompanyName = (String) get("consigneeCompanyName");
        loadAddress = (String) get("loadAddress");
        arrivalAddress = (String) get("arrivalAddress");
        modelType = (String) get("modelType");
        programNo = (String) get("programNo");
        plantNo = (String) get("plantNo");
        packagedForm = (String) get("packagedForm");
        departureCity = (String) get("departureCity");
        arrivalCity = (String) get("arrivalCity");
        tareWeight = (String) get("tareWeight");
        grossWeight = (String) get("grossWeight");
        pound = (String) get("pound");
        netWeight = (String) get("netWeight");
        valuePrice = (String) get("valuePrice");
        unitPrice = (String) get("unitPrice");
        totalPrice = (String) get("totalPrice");
        applyUserName = (String) get("applyUserName");
        summary = (String) get("summary");
        amount = (String) get("amount");
        reviewUserName = (String) get("reviewUserName");
        reviewReason = (String) get("reviewReason");
        // The entry is cast to String before parsing, so a money value sent as a JSON number
        // rather than a quoted string fails at the cast; what a null or unparsable string yields
        // is decided inside NumberUtils.
        shipperBillMoney = NumberUtils.getDoubleValue((String) get("shipperBillMoney"));
        receiveCompanyName = (String) get("receiveCompanyName");
        invoiceMoney = NumberUtils.getDoubleValue((String) get("invoiceMoney"));
        handlerName = (String) get("handlerName");
        // Returning the same instance lets a caller write content.convert().getCargoNum().
        return this;
    }

    /**
     * Getters return the typed fields, not map entries, so they reflect the last convert() or
     * setter call.
     */
    public String getAmount() {
        return amount;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getArrivalAddress() {
        return arrivalAddress;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getConsigneeCompanyName() {
        return consigneeCompanyName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public String getHandlerName() {
        return handlerName;
    }

    /**
     * Returns 0.0 before convert(), which a caller cannot tell apart from a real zero amount.
     */
    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getLoadAddress() {
        return loadAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getModelType() {
        return modelType;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getPackagedForm() {
        return packagedForm;
    }

    public String getPlantNo() {
        return plantNo;
    }

    public String getPound() {
        return pound;
    }

    public String getProgramNo() {
        return programNo;
    }

    public String getReceiveCompanyName() {
        return receiveCompanyName;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public String getSendCompanyName() {
        return sendCompanyName;
    }

    /**
     * Same rule as getInvoiceMoney: 0.0 both before convert() and for a parsed zero.
     */
    public double getShipperBillMoney() {
        return shipperBillMoney;
    }

    public String getSummary() {
        return summary;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getValuePrice() {
        return valuePrice;
    }

    /**
     * Setters change only the field; the map entry under the same key keeps its old value, and a
     * later convert() replaces the field with it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setArrivalAddress(String arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setConsigneeCompanyName(String consigneeCompanyName) {
        this.consigneeCompanyName = consigneeCompanyName;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Sets the double directly, bypassing the string parsing that convert() applies to this field.
     */
    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public void setPackagedForm(String packagedForm) {
        this.packagedForm = packagedForm;
    }

    public void setPlantNo(String plantNo) {
        this.plantNo = plantNo;
    }

    public void setPound(String pound) {
        this.pound = pound;
    }

    public void setProgramNo(String programNo) {
        this.programNo = programNo;
    }

    public void setReceiveCompanyName(String receiveCompanyName) {
        this.receiveCompanyName = receiveCompanyName;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public void setSendCompanyName(String sendCompanyName) {
        this.sendCompanyName = sendCompanyName;
    }

    /**
     * Like setInvoiceMoney, the value set here is lost the next time convert() runs.
     */
    public void setShipperBillMoney(double shipperBillMoney) {
        this.shipperBillMoney = shipperBillMoney;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransportCompanyName(String transportCompanyName) {
        this.transportCompanyName = transportCompanyName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setValuePrice(String valuePrice) {
        this.valuePrice = valuePrice;
    }
}
