/*
 * Carries one certificate's send-and-receive figures as a Gson-mapped, Serializable request body:
 * weights, prices, invoice numbers, allowed-difference settings and deposit amounts. Most values
 * are held as Strings. buildFrom is the one place here that fills an instance from a
 * BusinessCertificate, turning each number into text through NumberUtils.subZeroAndDot or
 * DigitUtil.parseDoubleString. The other members are plain accessors with no validation, so
 * whatever is set through them is sent exactly as given.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateSendAndReviceRequ implements Serializable {
    @SerializedName("allowDifference")
    public String allowDifference;
    @SerializedName("allowDifferenceAmount")
    public String allowDifferenceAmount;
    @SerializedName("allowDifferenceVal")
    public String allowDifferenceVal;
    /**
     * buildFrom never sets depositAmount, etcCardAmount or oilCardAmount, so after buildFrom these
     * doubles stay 0.0 until a caller sets them.
     */
    @SerializedName("depositAmount")
    public double depositAmount;
    @SerializedName("etcCardAmount")
    public double etcCardAmount;
    @SerializedName("oilCardAmount")
    public double oilCardAmount;
    @SerializedName("receiveInvoice")
    public String receiveInvoice;       //接货单号
    @SerializedName("sendInvoice")
    public String sendInvoice;        //送货单号
    @SerializedName("thirdNo")
    public String thirdNo;        //第三方单号
    @SerializedName("totalPrice")
    public String totalPrice;        //总运费
    @SerializedName("unit")
    public String unit;        //计量单位
    @SerializedName("unitPrice")
    public String unitPrice;        //单价
    @SerializedName("valuePrice")
    public String valuePrice;        //结算单价
    
    @SerializedName("grossWeightBySend")
    public String grossWeightBySend;      //发货毛重
    @SerializedName("tareWeightBySend")  
    public String tareWeightBySend;      //发货皮重
    @SerializedName("netWeightBySend")  
    public String netWeightBySend;      //发货净重
    
    /**
     * buildFrom fills the three receive weights independently of each other, so the order of those
     * three calls does not matter.
     */
    @SerializedName("receiveGrossWeight")
    public String receiveGrossWeight;
    @SerializedName("receiveTareWeight")
    public String receiveTareWeight;
    @SerializedName("receiveNetWeight")
    public String receiveNetWeight;
    
    /**
     * buildFrom does not fill this trio, so it stays null unless set directly. It uses different
     * JSON keys from the *BySend weights above.
     */
    @SerializedName("sendGrossWeight")
    public String sendGrossWeight;
    @SerializedName("sendTareWeight")
    public String sendTareWeight;
    @SerializedName("sendNetWeight")
    public String sendNetWeight;
    @SerializedName("receiptDepositAmount")
    public String receiptDepositAmount;
    @SerializedName("costPrice")
    public double costPrice;

    /**
     * Creates a new request on every call and shares no state. certificate must be non-null,
     * because the first statement dereferences it and a null throws NullPointerException. Each
     * numeric value is first turned into text by concatenating it with an empty string, then
     * passed to NumberUtils.subZeroAndDot. If a getter returns a null reference, that
     * concatenation produces the text null rather than a null String.
     */
    public static CertificateSendAndReviceRequ buildFrom(BusinessCertificate certificate){
        CertificateSendAndReviceRequ requ = new CertificateSendAndReviceRequ();
        // costPrice is copied as a raw double, with no text conversion.
        requ.setCostPrice(certificate.getCostPrice());
        requ.setUnit(NumberUtils.subZeroAndDot(""+certificate.getUnit()));
        requ.setAllowDifference(NumberUtils.subZeroAndDot(""+certificate.getAllowDifference()));
        // allowDifferenceAmount is copied exactly as returned, with no subZeroAndDot call, unlike
        // the two allowDifference fields around it.
        requ.setAllowDifferenceAmount(certificate.getAllowDifferenceAmount());
        requ.setAllowDifferenceVal(NumberUtils.subZeroAndDot(""+certificate.getAllowDifferenceVal()));
        
        requ.setGrossWeightBySend(NumberUtils.subZeroAndDot(""+certificate.getGrossWeightBySend()));
        requ.setTareWeightBySend(NumberUtils.subZeroAndDot(""+certificate.getTareWeightBySend()));
        requ.setNetWeightBySend(NumberUtils.subZeroAndDot(""+certificate.getNetWeightBySend()));
        
        requ.setReceiveGrossWeight(NumberUtils.subZeroAndDot(""+certificate.getReceiveGrossWeight()));
        requ.setReceiveNetWeight(NumberUtils.subZeroAndDot(""+certificate.getReceiveNetWeight()));
        requ.setReceiveTareWeight(NumberUtils.subZeroAndDot(""+certificate.getReceiveTareWeight()));
        // The invoice numbers and thirdNo are copied unchanged, so a null on the certificate stays
        // null here.
        requ.setReceiveInvoice(certificate.getReceiveInvoice());
        requ.setSendInvoice(certificate.getSendInvoice());
        // Value and unit prices go through DigitUtil.parseDoubleString with 4 as the second
        // argument. totalPrice below uses the one-argument form instead, so the two may come out
        // formatted differently.
        requ.setValuePrice(DigitUtil.parseDoubleString(certificate.getValuePrice(),4));
        requ.setUnitPrice(DigitUtil.parseDoubleString(certificate.getUnitPrice(),4));
        requ.setCostPrice(certificate.getCostPrice());
        requ.setTotalPrice(DigitUtil.parseDoubleString(certificate.getTotalPrice()));
        requ.setThirdNo(certificate.getThirdNo());
        // This is only concatenation, with no subZeroAndDot or parseDoubleString call, so the text
        // is Java's default string form of whatever the getter returns.
        requ.setReceiptDepositAmount(""+certificate.getReceiptDepositAmount());
        return requ;
    }


    /**
     * The accessors from here down read and write the public fields directly; none of them
     * converts or checks a value.
     */
    public String getAllowDifference() {
        return allowDifference;
    }

    public String getAllowDifferenceAmount() {
        return allowDifferenceAmount;
    }

    public String getAllowDifferenceVal() {
        return allowDifferenceVal;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getEtcCardAmount() {
        return etcCardAmount;
    }

    public String getGrossWeightBySend() {
        return grossWeightBySend;
    }

    public String getNetWeightBySend() {
        return netWeightBySend;
    }

    public double getOilCardAmount() {
        return oilCardAmount;
    }

    public String getReceiptDepositAmount() {
        return receiptDepositAmount;
    }

    public String getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public String getReceiveInvoice() {
        return receiveInvoice;
    }

    public String getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public String getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public String getSendGrossWeight() {
        return sendGrossWeight;
    }

    public String getSendInvoice() {
        return sendInvoice;
    }

    public String getSendNetWeight() {
        return sendNetWeight;
    }

    public String getSendTareWeight() {
        return sendTareWeight;
    }

    public String getTareWeightBySend() {
        return tareWeightBySend;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getValuePrice() {
        return valuePrice;
    }

    public void setAllowDifference(String allowDifference) {
        this.allowDifference = allowDifference;
    }

    public void setAllowDifferenceAmount(String allowDifferenceAmount) {
        this.allowDifferenceAmount = allowDifferenceAmount;
    }

    public void setAllowDifferenceVal(String allowDifferenceVal) {
        this.allowDifferenceVal = allowDifferenceVal;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setEtcCardAmount(double etcCardAmount) {
        this.etcCardAmount = etcCardAmount;
    }

    public void setGrossWeightBySend(String grossWeightBySend) {
        this.grossWeightBySend = grossWeightBySend;
    }

    public void setNetWeightBySend(String netWeightBySend) {
        this.netWeightBySend = netWeightBySend;
    }

    public void setOilCardAmount(double oilCardAmount) {
        this.oilCardAmount = oilCardAmount;
    }

    public void setReceiptDepositAmount(String receiptDepositAmount) {
        this.receiptDepositAmount = receiptDepositAmount;
    }

    public void setReceiveGrossWeight(String receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveInvoice(String receiveInvoice) {
        this.receiveInvoice = receiveInvoice;
    }

    public void setReceiveNetWeight(String receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(String receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setSendGrossWeight(String sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public void setSendInvoice(String sendInvoice) {
        this.sendInvoice = sendInvoice;
    }

    public void setSendNetWeight(String sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public void setSendTareWeight(String sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }

    public void setTareWeightBySend(String tareWeightBySend) {
        this.tareWeightBySend = tareWeightBySend;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setValuePrice(String valuePrice) {
        this.valuePrice = valuePrice;
    }
}
