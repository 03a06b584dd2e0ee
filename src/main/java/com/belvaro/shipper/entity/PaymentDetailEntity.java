/*
 * Bundles the payment detail of waybills: the transport waybill list, header info, payment
 * history, prepaid count and canUsePayType, all filled by Gson. isSpecialTSFWaybill derives its
 * answer from the first element of waybillTmsList only.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.resp.OrsPhhistory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentDetailEntity implements Serializable {
	@SerializedName("waybillTmsList")
    public List<TmsWaybillPay> waybillTmsList;                  //运输单列表
    @SerializedName("headInfo")
    public HeadInfo headInfo;                  //头部信息
    @SerializedName("payHis")
    public List<OrsPhhistory> payHis;                     //支付列表
    @SerializedName("prepayCount")
    public int prepayCount; //预付运单数量
    /**
     * An int flag from the JSON that this class only stores and returns.
     */
    @SerializedName("canUsePayType")
    public int canUsePayType;

	public int getCanUsePayType() {
		return canUsePayType;
	}

	public HeadInfo getHeadInfo() {
		return headInfo;
	}

	public List<OrsPhhistory> getPayHis() {
		return payHis;
	}

	public int getPrepayCount() {
		return prepayCount;
	}

	public List<TmsWaybillPay> getWaybillTmsList() {
		return waybillTmsList;
	}

	/**
	 * Looks at element 0 only when CollectionUtil.isNotEmpty accepts the list, and otherwise
	 * returns false. With several waybills, only the first one's earthworkPayId decides the
	 * result.
	 */
	public boolean isSpecialTSFWaybill(){
		if (CollectionUtil.isNotEmpty(waybillTmsList)) {
			return NumberUtils.isNotZero(waybillTmsList.get(0).getEarthworkPayId());
		}
		return false;
	}

	public void setCanUsePayType(int canUsePayType) {
		this.canUsePayType = canUsePayType;
	}

	public void setHeadInfo(HeadInfo headInfo) {
		this.headInfo = headInfo;
	}

	public void setPayHis(List<OrsPhhistory> payHis) {
		this.payHis = payHis;
	}

	public void setPrepayCount(int prepayCount) {
		this.prepayCount = prepayCount;
	}

	public void setWaybillTmsList(List<TmsWaybillPay> waybillTmsList) {
		this.waybillTmsList = waybillTmsList;
	}
}
