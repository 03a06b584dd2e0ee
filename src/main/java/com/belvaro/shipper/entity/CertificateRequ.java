/*
 * Builds the request body for submitting a business certificate: weights, allowed difference,
 * prices, invoice and related numbers, held as text. buildFrom reads a BusinessCertificate and
 * turns each numeric value into a string. It normalizes the weights through NumberUtils and the
 * prices through DigitUtil. It fills either the sender-weight triple or the by-send triple,
 * depending on the pound flag. The getters and setters store and return fields without checks, and
 * Gson writes them out under their SerializedName keys.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Every field except unit is a String, so values reach the JSON as already-formatted text rather
 * than as numbers.
 */
public class CertificateRequ {

	/**
	 * The three send* fields and the three *BySend fields are alternatives: buildFrom fills
	 * exactly one triple and leaves the other null.
	 */
	@SerializedName("sendGrossWeight")
	public String sendGrossWeight;
	@SerializedName("sendTareWeight")
	public String sendTareWeight;
	@SerializedName("sendNetWeight")
	public String sendNetWeight;
	@SerializedName("grossWeightBySend")
	public String grossWeightBySend;
	@SerializedName("tareWeightBySend")
	public String tareWeightBySend;
	@SerializedName("netWeightBySend")
	public String netWeightBySend;
	@SerializedName("receiveGrossWeight")
	public String receiveGrossWeight;
	@SerializedName("receiveTareWeight")
	public String receiveTareWeight;
	@SerializedName("receiveNetWeight")
	public String receiveNetWeight;
	@SerializedName("allowDifference")
	public String allowDifference;
	@SerializedName("allowDifferenceVal")
	public String allowDifferenceVal;
	@SerializedName("allowDifferenceAmount")
	public String allowDifferenceAmount;
	@SerializedName("totalPrice")
	public String totalPrice;
	@SerializedName("unitPrice")
	public String unitPrice;
	@SerializedName("valuePrice")
	public String valuePrice;
	@SerializedName("costPrice")
	public String costPrice;
	@SerializedName("invoice")
	public String invoice;
	/**
	 * The only non-String field; buildFrom copies it unchanged from the certificate.
	 */
	@SerializedName("unit")
	public int unit;
	@SerializedName("thirdNo")
	public String thirdNo;
	/**
	 * 定金金额
	 */
	@SerializedName("receiptDepositAmount")
	public String receiptDepositAmount;

	public String getSendGrossWeight() {
		return sendGrossWeight;
	}

	public void setSendGrossWeight(String sendGrossWeight) {
		this.sendGrossWeight = sendGrossWeight;
	}

	public String getSendTareWeight() {
		return sendTareWeight;
	}

	public void setSendTareWeight(String sendTareWeight) {
		this.sendTareWeight = sendTareWeight;
	}

	public String getSendNetWeight() {
		return sendNetWeight;
	}

	public void setSendNetWeight(String sendNetWeight) {
		this.sendNetWeight = sendNetWeight;
	}

	public String getGrossWeightBySend() {
		return grossWeightBySend;
	}

	public void setGrossWeightBySend(String grossWeightBySend) {
		this.grossWeightBySend = grossWeightBySend;
	}

	public String getTareWeightBySend() {
		return tareWeightBySend;
	}

	public void setTareWeightBySend(String tareWeightBySend) {
		this.tareWeightBySend = tareWeightBySend;
	}

	public String getNetWeightBySend() {
		return netWeightBySend;
	}

	public void setNetWeightBySend(String netWeightBySend) {
		this.netWeightBySend = netWeightBySend;
	}

	public String getReceiveGrossWeight() {
		return receiveGrossWeight;
	}

	public void setReceiveGrossWeight(String receiveGrossWeight) {
		this.receiveGrossWeight = receiveGrossWeight;
	}

	public String getReceiveTareWeight() {
		return receiveTareWeight;
	}

	public void setReceiveTareWeight(String receiveTareWeight) {
		this.receiveTareWeight = receiveTareWeight;
	}

	public String getReceiveNetWeight() {
		return receiveNetWeight;
	}

	public void setReceiveNetWeight(String receiveNetWeight) {
		this.receiveNetWeight = receiveNetWeight;
	}

	public String getAllowDifference() {
		return allowDifference;
	}

	public void setAllowDifference(String allowDifference) {
		this.allowDifference = allowDifference;
	}

	public String getAllowDifferenceVal() {
		return allowDifferenceVal;
	}

	public void setAllowDifferenceVal(String allowDifferenceVal) {
		this.allowDifferenceVal = allowDifferenceVal;
	}

	public String getAllowDifferenceAmount() {
		return allowDifferenceAmount;
	}

	public void setAllowDifferenceAmount(String allowDifferenceAmount) {
		this.allowDifferenceAmount = allowDifferenceAmount;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getValuePrice() {
		return valuePrice;
	}

	public void setValuePrice(String valuePrice) {
		this.valuePrice = valuePrice;
	}

	public String getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	// 磅差方为发货方时填发货重量，否则填按发货计算的重量
	public static CertificateRequ buildFrom(BusinessCertificate businessCertificate) {
		// businessCertificate must not be null, since every following step calls a getter on it.
		CertificateRequ certificateRequ = new CertificateRequ();
		certificateRequ.setUnit(businessCertificate.getUnit());
		// Each numeric getter result is turned into text with +"" before subZeroAndDot receives
		// it; if the getter returns a double, 30.0 becomes the text "30.0" at this step.
		certificateRequ.setAllowDifference(NumberUtils.subZeroAndDot(businessCertificate.getAllowDifference()+""));
		// allowDifferenceAmount is copied without normalization, unlike the two neighbouring
		// allowDifference fields.
		certificateRequ.setAllowDifferenceAmount(businessCertificate.getAllowDifferenceAmount());
		certificateRequ.setAllowDifferenceVal(NumberUtils.subZeroAndDot(businessCertificate.getAllowDifferenceVal()+""));
		// Only the value 1 selects the sender-weight fields; any other value, including 0, fills
		// the by-send fields instead.
		if(businessCertificate.getPoundLesser()==1){
			certificateRequ.setSendGrossWeight(NumberUtils.subZeroAndDot(businessCertificate.getSendGrossWeight()+""));
			certificateRequ.setSendTareWeight(NumberUtils.subZeroAndDot(businessCertificate.getSendTareWeight()+""));
			certificateRequ.setSendNetWeight(NumberUtils.subZeroAndDot(businessCertificate.getSendNetWeight()+""));
		}else{
			certificateRequ.setGrossWeightBySend(NumberUtils.subZeroAndDot(businessCertificate.getGrossWeightBySend()+""));
			certificateRequ.setTareWeightBySend(NumberUtils.subZeroAndDot(businessCertificate.getTareWeightBySend()+""));
			certificateRequ.setNetWeightBySend(NumberUtils.subZeroAndDot(businessCertificate.getNetWeightBySend()+""));
		}
		// The receive weights are filled whatever the pound flag is, so they are always present in
		// the request.
		certificateRequ.setReceiveGrossWeight(NumberUtils.subZeroAndDot(businessCertificate.getReceiveGrossWeight()+""));
		certificateRequ.setReceiveNetWeight(NumberUtils.subZeroAndDot(businessCertificate.getReceiveNetWeight()+""));
		certificateRequ.setReceiveTareWeight(NumberUtils.subZeroAndDot(businessCertificate.getReceiveTareWeight()+""));
		// invoice, and thirdNo further down, are copied unchanged.
		certificateRequ.setInvoice(businessCertificate.getInvoice());
		// The value, unit and cost prices call parseDoubleString with 4 as the second argument,
		// while totalPrice uses the one-argument form, so the total may be formatted differently
		// from the other three.
		certificateRequ.setValuePrice(DigitUtil.parseDoubleString(businessCertificate.getValuePrice(),4));
		certificateRequ.setUnitPrice(DigitUtil.parseDoubleString(businessCertificate.getUnitPrice(),4));
		certificateRequ.setCostPrice(DigitUtil.parseDoubleString(businessCertificate.getCostPrice(),4));
		certificateRequ.setTotalPrice(DigitUtil.parseDoubleString(businessCertificate.getTotalPrice()));
		certificateRequ.setThirdNo(businessCertificate.getThirdNo());
		// Turned into text with +"" but not passed through subZeroAndDot or DigitUtil, so it is
		// sent in its plain string form.
		certificateRequ.setReceiptDepositAmount(businessCertificate.getReceiptDepositAmount()+"");
		return certificateRequ;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}


	public String getThirdNo() {
		return thirdNo;
	}


	public void setThirdNo(String thirdNo) {
		this.thirdNo = thirdNo;
	}

	public String getReceiptDepositAmount() {
		return receiptDepositAmount;
	}

	public void setReceiptDepositAmount(String receiptDepositAmount) {
		this.receiptDepositAmount = receiptDepositAmount;
	}
}
