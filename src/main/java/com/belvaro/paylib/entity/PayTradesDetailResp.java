/*
 * Gathers the parts of one payment-flow detail response: a pay order, a waybill, its vehicle and
 * an insurance entry. Gson parses each part from its own key into a type defined elsewhere.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.pay.domain.CreateInsuranceEntity;
import com.belvaro.pay.domain.PayOrderEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 用于接收支付流水详情的实体
 */
public class PayTradesDetailResp extends BaseResp {
	@SerializedName("payorder")
	public PayOrderEntity payOrder;

	@SerializedName("waybill")
	public Waybill waybill;//运单

	@SerializedName("waybillCar")
	public WaybillCar waybillCar;//车辆信息

	@SerializedName("insurance")
	public CreateInsuranceEntity insurance;//保险

	public CreateInsuranceEntity getInsurance() {
		return insurance;
	}

	/**
	 * The accessors are named getPayorder and setPayorder after the JSON key "payorder", while the
	 * field is payOrder. Any of the four parts stays null when the payload omits its key.
	 */
	public PayOrderEntity getPayorder() {
		return payOrder;
	}

	public Waybill getWaybill() {
		return waybill;
	}

	public WaybillCar getWaybillCar() {
		return waybillCar;
	}

	public void setInsurance(CreateInsuranceEntity insurance) {
		this.insurance = insurance;
	}

	public void setPayorder(PayOrderEntity payorder) {
		this.payOrder = payorder;
	}

	public void setWaybill(Waybill waybill) {
		this.waybill = waybill;
	}

	public void setWaybillCar(WaybillCar waybillCar) {
		this.waybillCar = waybillCar;
	}
}
