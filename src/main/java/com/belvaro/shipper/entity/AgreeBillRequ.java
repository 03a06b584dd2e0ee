/*
 * Builds the request that approves or rejects one voucher of a bill. It names the bill by
 * waybillCarId, gives the decision and voucher type as 0/1 codes, adds a reason, and may carry
 * adjusted payment amounts. The amounts are Strings, while the matching AgreeBill fields are
 * doubles, so callers format numbers before filling them.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 同意单据
 */

public class AgreeBillRequ {

    /**
     * 审核的单据id
     */
    @SerializedName("waybillCarId")
    public long waybillCarId;


    /**
     * 同意与否：0=不同意；1=同意；
     */
    @SerializedName("agree")
    public int agree;

    /**
     * 审核的单据类型；0=发凭证；1=收凭证
     */
    @SerializedName("billType")
    public int billType;
    /**
     * A text field sent with the decision. Nothing here requires it, so it can be null whether
     * agree is 0 or 1.
     */
    @SerializedName("reason")
    public String reason;

    /**
     * Each amount is a String in the request, so Gson writes it as JSON text, or leaves it out
     * when the field is null.
     */
    @SerializedName("etcCardAmount")
    public String etcCardAmount;
    @SerializedName("cashPayAmount")
    public String cashPayAmount;
    @SerializedName("depositAmount")
    public String depositAmount;
    @SerializedName("oilCardAmount")
    public String oilCardAmount;
    @SerializedName("gasCardAmount")
    public String gasCardAmount;
    @SerializedName("receiptDepositAmount")
    public String receiptDepositAmount;

    /**
     * The getter returns the raw code and does not check that it is 0 or 1.
     */
    public int getAgree() {
        return agree;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }


    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    /**
     * Returns the raw voucher type code, 0 or 1 as documented on the field, without checking it.
     */
    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public String getEtcCardAmount() {
        return etcCardAmount;
    }

    public void setEtcCardAmount(String etcCardAmount) {
        this.etcCardAmount = etcCardAmount;
    }

    /**
     * Returns the stored String as it is, including null when no amount was set.
     */
    public String getCashPayAmount() {
        return cashPayAmount;

    }

    public void setCashPayAmount(String cashPayAmount) {
        this.cashPayAmount = cashPayAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getOilCardAmount() {
        return oilCardAmount;
    }

    public void setOilCardAmount(String oilCardAmount) {
        this.oilCardAmount = oilCardAmount;
    }

    public String getGasCardAmount() {
        return gasCardAmount;
    }

    public void setGasCardAmount(String gasCardAmount) {
        this.gasCardAmount = gasCardAmount;
    }

    public String getReceiptDepositAmount() {
        return receiptDepositAmount;
    }

    public void setReceiptDepositAmount(String receiptDepositAmount) {
        this.receiptDepositAmount = receiptDepositAmount;
    }
}
