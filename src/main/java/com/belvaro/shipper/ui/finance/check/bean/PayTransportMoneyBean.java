/*
 * Holds one freight payment order for review, as Gson fills it from JSON through the
 * SerializedName keys on each field. It is Serializable so a whole record can be put into an
 * Intent or Bundle and passed between screens. Apart from plain accessors, the class adds only
 * three things: getPoundNoFix, which gives a display-ready weighbridge number;
 * isSpecialTSFWaybill, which tests earthworkPayId; and a local checked flag for selection. Prices,
 * weights and the separate amounts are stored exactly as received, and nothing here derives one
 * from another.
 */
package com.belvaro.shipper.ui.finance.check.bean;

import android.content.Context;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 审核 - 运费支付单
 */

public class PayTransportMoneyBean implements Serializable {
    /**
     * Comes from the JSON key "id" but is held as recordId, so getId and setId are the accessors
     * that reach it.
     */
    @SerializedName("id")
    public long recordId;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("acceptUserName")
    public String acceptUserName;
    /**
     * Comes from the JSON key "unit"; getUnit and setUnit reach it under that shorter name.
     */
    @SerializedName("unit")
    public String unitName;
    @SerializedName("receiveNetWeight")
    public double receiveNetWeight;
    @SerializedName("unitPrice")
    public double unitPrice;
    /**
     * Stored as sent by the server; nothing here computes it from unitPrice times a net weight.
     */
    @SerializedName("totalPrice")
    public double totalPrice;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("poundNo")
    public String poundNo;
    @SerializedName("paymentChannelDesc")
    public String paymentChannelDesc;
    @SerializedName("status")
    public int status;
    @SerializedName("applyUserName")
    public String applyUserName;
    @SerializedName("type")
    public int type;
    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("createTime")
    public long createTime;
    /**
     * One of several separate amount fields (cash, oil card, gas card, ETC card, deposit, receipt
     * deposit, amount). They are kept apart and never summed in this class.
     */
    @SerializedName("oilCardAmount")
    public double oilCardAmount;
    @SerializedName("acceptBankName")
    public String acceptBankName;
    @SerializedName("acceptBankCard")
    public String acceptBankCard;
    @SerializedName("gasCardAmount")
    public double gasCardAmount;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("cashPayAmount")
    public double cashPayAmount;
    /**
     * Kept beside receiveNetWeight; the class keeps both weights and never compares them.
     */
    @SerializedName("sendNetWeight")
    public double sendNetWeight;
    @SerializedName("etcCardAmount")
    public double etcCardAmount;
    @SerializedName("amount")
    public double amount;
    @SerializedName("depositAmount")
    public double depositAmount;
    @SerializedName("programName")
    public String programName;
    @SerializedName("receiptDepositAmount")
    public double receiptDepositAmount;
    @SerializedName("reviewReason")
    public String reviewReason;
    @SerializedName("reviewReceiveTime")
    public long reviewReceiveTime;
    @SerializedName("fuelType")
    public int fuelType;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("reviewTime")
    public long reviewTime;
    @SerializedName("reviewUserName")
    public String reviewUserName;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    @SerializedName("waybillId")
    public long waybillId;
    /**
     * Boxed Long rather than long, so a record whose JSON has no such key keeps null instead of 0.
     */
    @SerializedName("earthworkPayId")
    public Long earthworkPayId;//非空且非零时为特殊付款

    /**
     * Has no SerializedName, so Gson can only fill it from a key literally named "checked". It
     * serves as selection state through isChecked and setChecked, and it travels with the record
     * when serialized.
     */
    public boolean checked;

    public String getProgramName() {
        return programName;
    }

    public String getPaymentChannelDesc() {
        return paymentChannelDesc;
    }

    public double getReceiptDepositAmount() {
        return receiptDepositAmount;
    }

    public String getUnit() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public String getAcceptBankCard() {
        return acceptBankCard;
    }

    public String getAcceptBankName() {
        return acceptBankName;
    }

    public double getCashPayAmount() {
        return cashPayAmount;
    }

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getEtcCardAmount() {
        return etcCardAmount;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public long getReviewReceiveTime() {
        return reviewReceiveTime;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public double getAmount() {
        return amount;
    }

    public double getGasCardAmount() {
        return gasCardAmount;
    }

    public double getOilCardAmount() {
        return oilCardAmount;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public long getId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public double getSendNetWeight() {
        return sendNetWeight;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getType() {
        return type;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public int getFuelType() {
        return fuelType;
    }

    public String getPoundNo() {
        return poundNo;
    }

    /**
     * Returns "-" whenever StringUtils.isNotEmpty rejects poundNo, so a view always has text to
     * show. For example, an empty poundNo gives "-" and "B123" gives "B123". getPoundNo still
     * returns the raw value.
     */
    public String getPoundNoFix() {
        return StringUtils.isNotEmpty(poundNo) ? poundNo : "-";
    }

    public void setAcceptBankCard(String acceptBankCard) {
        this.acceptBankCard = acceptBankCard;
    }

    public void setAcceptBankName(String acceptBankName) {
        this.acceptBankName = acceptBankName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEtcCardAmount(double etcCardAmount) {
        this.etcCardAmount = etcCardAmount;
    }

    public void setGasCardAmount(double gasCardAmount) {
        this.gasCardAmount = gasCardAmount;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setCashPayAmount(double cashPayAmount) {
        this.cashPayAmount = cashPayAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * The parameter is named orderId, but it writes recordId, the same field that getId returns.
     */
    public void setId(long orderId) {
        this.recordId = orderId;
    }

    public void setOilCardAmount(double oilCardAmount) {
        this.oilCardAmount = oilCardAmount;
    }

    public void setSendNetWeight(double sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setReviewReceiveTime(long reviewReceiveTime) {
        this.reviewReceiveTime = reviewReceiveTime;
    }

    public void setReceiptDepositAmount(double receiptDepositAmount) {
        this.receiptDepositAmount = receiptDepositAmount;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnit(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    public void setPoundNo(String poundNo) {
        this.poundNo = poundNo;
    }

    public void setPaymentChannelDesc(String paymentChannelDesc) {
        this.paymentChannelDesc = paymentChannelDesc;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceiveNetWeight(double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    /**
     * The context argument is never read. The result depends only on earthworkPayId, as judged by
     * NumberUtils.isNotZero.
     */
    public boolean isSpecialTSFWaybill(Context context) {//earthworkPayId 非空且非零时为特殊付款
        return NumberUtils.isNotZero(earthworkPayId);
    }

    public void setEarthworkPayId(Long earthworkPayId) {
        this.earthworkPayId = earthworkPayId;
    }

    public Long getEarthworkPayId() {
        return earthworkPayId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
