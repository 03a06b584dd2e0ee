/*
 * Payment row for one waybill as read by Gson, holding amounts, weights, driver and route text,
 * plus some client-side fields without annotations. Display helpers build a shipped/received
 * quantity line and a combined driver line. Start and end cities are derived lazily: getStartCity
 * and getEndCity split departureCity or arrivalCity at '#' and store both parts. Until the
 * matching city getter has run, the point getters return null. getUserInputAmount likewise copies
 * needPay into itself on first read and keeps that value afterwards.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.constant.UnitConstant;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TmsWaybillPay implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("waybillNo")
    public String waybillNo;

    @SerializedName("projectName")
    public String projectName;

    @SerializedName("programName")
    public String programName;

    @SerializedName("arrivalCity")
    public String arrivalCity;

    @SerializedName("departureCity")
    public String departureCity;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    @SerializedName("driverMobileNo")
    public String driverMobileNo;

    /**
     * Amounts are primitive doubles, so a missing key reads as 0.0 rather than null.
     */
    @SerializedName("prePayAmount")
    public double prePayAmount;

    @SerializedName("cashPayAmount")
    public double cashPayAmount;

    @SerializedName("unitPrice")
    public double unitPrice;

    @SerializedName("totalPrice")
    public double totalPrice;

    @SerializedName("receipt")
    public String receipt;

    @SerializedName("otherPay")
    public String otherPay;

    @SerializedName("payToLogisticsAmount")
    public double payToLogisticsAmount;

    /**
     * 需要支付的金额
     */
    @SerializedName("needPay")
    public double needPay;

    @SerializedName("receiveTime")
    public String receiveTime;
    /**
     * 订单打款计划id
     */
    @SerializedName("earthworkPayId")
    public Long earthworkPayId;

    @SerializedName("firstPay")
    public boolean firstPay;

    @SerializedName("cargoNum")
    public String cargoNum;

    /**
     * 回单押金
     */
    @SerializedName("receiptDepositAmount")
    public double receiptDepositAmount;

    @SerializedName("send")
    public String send;

    @SerializedName("receiveNetWeight")
    public double receiveNetWeight;

    @SerializedName("netWeightBySend")
    public double netWeightBySend;

    /**
     * This unit code is passed, together with each weight, to
     * UnitConstant.parseUnitValueWithSuffix in getCargoCountDesc, so both weights share it.
     */
    @SerializedName("unit")
    public int unit;
    /**
     * 用户输入的需要打款的金额
     */
    public Double userInputAmount;

    /**
     * 从城市字段中拆分出的地点
     */
    public String arrivalPoint;
    /**
     * Set only by getStartCity, from the part after '#' in departureCity; not annotated, so Gson
     * maps it by its field name.
     */
    public String departurePoint;
    /**
     * 从城市字段中拆分出的城市
     */
    public String endCity;
    /**
     * Cache for getStartCity; once it is non-null, a later departureCity is not split again.
     */
    public String startCity;

    public String getArrivalCity() {
        return arrivalCity;
    }

    /**
     * Returns null until getEndCity has split arrivalCity.
     */
    public String getArrivalPoint() {
        return arrivalPoint;
    }

    /**
     * 发货 收货 数量
     */
    public String getCargoCountDesc() {
        // Produces 发货X，收货Y (shipped X, received Y), with netWeightBySend first and
        // receiveNetWeight second, each formatted with the same unit code.
        return String.format("发货%s，收货%s", UnitConstant.parseUnitValueWithSuffix(unit, netWeightBySend),
                UnitConstant.parseUnitValueWithSuffix(unit, receiveNetWeight));
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public double getCashPayAmount() {
        return cashPayAmount;
    }

    /*司机名、车牌、司机手机 需要合并*/
    public CharSequence getComposeUserInfo() {
        // Joins the driver name, the plate and the mobile number, as returned by
        // StringUtils.mastMobile, into name（plate/mobile） with full-width brackets. Plain
        // concatenation prints a null name or plate as the text null.
        return driverName + "（"
                + licensePlateNo + "/"
                + StringUtils.mastMobile(driverMobileNo) + "）";
    }

    public String getDepartureCity() {
        return departureCity;
    }

    /**
     * Returns null until getStartCity has split departureCity.
     */
    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * A boxed Long, so a row without a payment-plan id gives null rather than 0.
     */
    public Long getEarthworkPayId() {
        return earthworkPayId;
    }

    /**
     * Splits arrivalCity once at '#' and caches the two parts in endCity and arrivalPoint.
     * Examples: "CityA#Dock" gives CityA and Dock, and "A#B#C" keeps A and B and drops C. A lone
     * "#" splits to no elements, so endCity stays null. Without any '#', nothing is stored and
     * every call returns null. arrivalCity must be non-null while endCity is null, or contains
     * throws.
     */
    public String getEndCity() {
        if (endCity == null && arrivalCity.contains("#")) {
            String[] termini = arrivalCity.split("#");
            // split drops trailing empty strings, so "CityA#" yields one element and takes the
            // branch that sets arrivalPoint to empty.
            if (termini.length > 1) {
                endCity = termini[0];
                arrivalPoint = termini[1];
            } else if (termini.length > 0) {
                endCity = termini[0];
                arrivalPoint = "";
            }
        }
        return endCity;
    }

    public long getId() {
        return id;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public double getNeedPay() {
        return needPay;
    }

    public double getNetWeightBySend() {
        return netWeightBySend;
    }

    public String getOtherPay() {
        return otherPay;
    }

    public double getPayToLogisticsAmount() {
        return payToLogisticsAmount;
    }

    public double getPrePayAmount() {
        return prePayAmount;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * 回单
     */
    public String getReceipt() {
        return receipt;
    }

    public double getReceiptDepositAmount() {
        return receiptDepositAmount;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSend() {
        return send;
    }

    /**
     * Same split as getEndCity, applied to departureCity and writing startCity and departurePoint;
     * call it before reading getDeparturePoint.
     */
    public String getStartCity() {
        if (startCity == null && departureCity.contains("#")) {
            String[] termini = departureCity.split("#");
            if (termini.length > 1) {
                startCity = termini[0];
                departurePoint = termini[1];
            } else if (termini.length > 0) {
                startCity = termini[0];
                departurePoint = "";
            }
        }
        return startCity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * The first read copies needPay into userInputAmount, and later reads return that stored
     * value. Example: with needPay 150.0, read this once, then call setNeedPay(200.0); this still
     * returns 150.0.
     */
    public Double getUserInputAmount() {
        if (userInputAmount == null) {
            userInputAmount = getNeedPay();
        }
        return userInputAmount;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }


    public boolean isFirstPay() {
        return firstPay;
    }

    /**
     * Does not clear endCity or arrivalPoint, so the new value is split only if getEndCity has not
     * already cached a city.
     */
    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCashPayAmount(double cashPayAmount) {
        this.cashPayAmount = cashPayAmount;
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

    public void setEarthworkPayId(Long earthworkPayId) {
        this.earthworkPayId = earthworkPayId;
    }

    public void setFirstPay(boolean firstPay) {
        this.firstPay = firstPay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public void setOtherPay(String otherPay) {
        this.otherPay = otherPay;
    }

    public void setPayToLogisticsAmount(double payToLogisticsAmount) {
        this.payToLogisticsAmount = payToLogisticsAmount;
    }

    public void setPrePayAmount(double prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setReceiptDepositAmount(double receiptDepositAmount) {
        this.receiptDepositAmount = receiptDepositAmount;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Takes a primitive double, so this setter cannot reset the field to null; once it is set, the
     * needPay default in getUserInputAmount no longer applies.
     */
    public void setUserInputAmount(double userInputAmount) {
        this.userInputAmount = userInputAmount;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
