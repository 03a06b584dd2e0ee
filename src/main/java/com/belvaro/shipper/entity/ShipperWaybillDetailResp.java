/*
 * Carries a shipper's waybill detail response on top of BaseResp, with each field bound to a JSON
 * key by @SerializedName. It holds the bill, the TMS record, sender, consignee and transporter,
 * the loading and unloading receipts, coordinates, cars and a pending-review count. The only
 * method that computes anything is isSpecialTSFWaybill, which combines the bill's material type
 * with earthworkPayId. Coordinates are kept as strings here, not numbers.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：货主运单详情请求的返回参数
 *
 */
public class ShipperWaybillDetailResp extends BaseResp
{
	public AgreeBill getAgreeBill() {
		return agreeBill;
	}
	public void setAgreeBill(AgreeBill agreeBill) {
		this.agreeBill = agreeBill;
	}
	public WaybillTms getWaybillTms() {
		return waybillTms;
	}
	public void setWaybillTms(WaybillTms waybillTms) {
		this.waybillTms = waybillTms;
	}
	/**
	 * sender, consignee and transporter share the WaybillActor type and differ only in their JSON
	 * keys.
	 */
	public WaybillActor getSender() {
		return sender;
	}
	public void setSender(WaybillActor sender) {
		this.sender = sender;
	}
	public WaybillActor getConsignee() {
		return consignee;
	}
	public void setConsignee(WaybillActor consignee) {
		this.consignee = consignee;
	}
	public WaybillActor getTransporter() {
		return transporter;
	}
	public void setTransporter(WaybillActor transporter) {
		this.transporter = transporter;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getInvoice1() {
		return invoice1;
	}
	public void setInvoice1(String invoice1) {
		this.invoice1 = invoice1;
	}
	public String getInvoice2() {
		return invoice2;
	}
	public void setInvoice2(String invoice2) {
		this.invoice2 = invoice2;
	}
	/**
	 * Returns the list itself, so changes a caller makes to it show up in this response.
	 */
	public List<WaybillCar> getCars()
	{
		return cars;
	}
	public void setCars(List<WaybillCar> cars)
	{
		this.cars = cars;
	}
	public String getRemark()
	{
		return remark;
	}
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public int getWaitingCount()
	{
		return waitingCount;
	}
	public void setWaitingCount(int waitingCount)
	{
		this.waitingCount = waitingCount;
	}

    /**
     * 物料类型为2且有土方支付id
     */
    public boolean isSpecialTSFWaybill() {
        // agreeBill is dereferenced unconditionally, so it must be set: a response without
        // "waybillTmsBill" makes this call throw NullPointerException. The result is true only
        // when getMaterialType() returns 2 and NumberUtils.isNotZero accepts earthworkPayId. With
        // material type 1 the && short-circuits, and the pay id is never checked.
        return agreeBill.getMaterialType() == 2 && NumberUtils.isNotZero(earthworkPayId);
    }


	public void setAcceptOwner(String acceptOwner) {
		this.acceptOwner = acceptOwner;
	}

	public String getAcceptOwner() {
		return acceptOwner;
	}


	/**
	 * Reads newGlobalProjectType, which is filled from the JSON key of the same name.
	 */
	public int getGlobalProjectType() {
		return newGlobalProjectType;
	}

	public void setGlobalProjectType(int globalProjectType) {
		this.newGlobalProjectType = globalProjectType;
	}

	/**
	 * A boxed Long that may be null when the key is absent. isSpecialTSFWaybill hands it to
	 * NumberUtils as it stands.
	 */
	public Long getEarthworkPayId() {
		return earthworkPayId;
	}
    public void setEarthworkPayId(Long earthworkPayId) {
        this.earthworkPayId = earthworkPayId;
    }

	/**
	 * Returns the raw int code for net-weight-only. It is 0 when the key is missing.
	 */
	public int getNetWeightOnly() {
		return netWeightOnly;
	}

	public void setNetWeightOnly(int netWeightOnly) {
		this.netWeightOnly = netWeightOnly;
	}

	/**
	 * The bill is read from the JSON key "waybillTmsBill", not "agreeBill".
	 */
	@SerializedName("waybillTmsBill")
	public AgreeBill agreeBill;
	@SerializedName("waybillTms")
	public WaybillTms waybillTms;
	/**
	 * 装货回执
	 */
	@SerializedName("invoice1")
	public String invoice1;
	/**
	 * 卸货回执
	 */
	@SerializedName("invoice2")
	public String invoice2;
	@SerializedName("sender")
	public WaybillActor sender;
	@SerializedName("consignee")
	public WaybillActor consignee;
	@SerializedName("transporter")
	public WaybillActor transporter;
	/**
	 * 纬度
	 */
	@SerializedName("latitude")
	public String latitude;
	/**
	 * 经度
	 */
	@SerializedName("longitude")
	public String longitude;
	/**
	 * Starts as an empty list when the object is built through its constructor. A response without
	 * "cars" therefore leaves an empty list rather than null.
	 */
	@SerializedName("cars")
	public List<WaybillCar> cars = new ArrayList<WaybillCar>();
	@SerializedName("remark")
	public String remark;
	/**
	 * 审核列表的待审核数量
	 */
	@SerializedName("waitingCount")
	public int waitingCount;

    /**
     * Boxed, so that an absent value stays null instead of becoming 0.
     */
    @SerializedName("earthworkPayId")
    public Long earthworkPayId;



	/**
	 * 接单人
	 */
	@SerializedName("acceptOwner")
	public String acceptOwner;

	/**
	 * A primitive int, which is 0 when the key is absent.
	 */
	@SerializedName("newGlobalProjectType")
	public int newGlobalProjectType;
	@SerializedName("netWeightOnly")
	public int netWeightOnly;
}
