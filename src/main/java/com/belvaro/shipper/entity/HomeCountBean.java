/*
 * Holds home-page counters returned with a BaseResp: waybill and task counts, the shipped,
 * received and total transport figures, and the income and payment totals. Gson maps each one from
 * its @SerializedName key. All fields are primitives, so a missing key reads as 0. The accessors
 * only copy values, and nothing here derives one figure from another.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 *  首页实体统计
 *
 */
public class HomeCountBean extends BaseResp {

	/**
	 * 进行中运单数
	 */
	@SerializedName("bWaybillGoingCount")
	public long bWaybillGoingCount;

	/**
	 * 出货重量
	 */
	@SerializedName("bSendWeight")
	public double bSendWeight;
	/**
	 * The Times fields sit next to their weight fields but are separate values; nothing in this
	 * class computes one from the other.
	 */
	@SerializedName("bSendWeightTimes")
	public float bSendWeightTimes;

	/**
	 * 收货量
	 */
	@SerializedName("bRecevieWeight")
	public double bRecevieWeight;
	/**
	 * The JSON key is spelled bRecevieWeightTimes, as is the field. The key must match the
	 * incoming JSON exactly or the field stays 0, while the Java name can change freely.
	 */
	@SerializedName("bRecevieWeightTimes")
	public float bRecevieWeightTimes;
	/**
	 * 总运量
	 */
	@SerializedName("bTotalTransportation")
	public float bTotalTransportation;

	/**
	 * 未读任务数
	 */
	@SerializedName("noReadTask")
	public int noReadTask;

	/**
	 * 完成任务数
	 */
	@SerializedName("finishedTaskCount")
	public int finishedTaskCount;

	/**
	 * 总收入
	 */
	@SerializedName("totalIncome")
	public float totalIncome;

	/**
	 * 总支出
	 */
	@SerializedName("totalPayment")
	public float totalPayment;

	/**
	 * Unlike the float totals, this is a long, so Gson throws on a JSON value with a non-zero
	 * fraction, such as 2.5, instead of rounding it.
	 */
	@SerializedName("bTotalTransportationTimes")
	public long bTotalTransportationTimes;


	public int getFinishedTaskCount() {
		return finishedTaskCount;
	}

	public int getNoReadTask() {
		return noReadTask;
	}

	public float getTotalIncome() {
		return totalIncome;
	}

	public float getTotalPayment() {
		return totalPayment;
	}

	public double getbRecevieWeight() {
		return bRecevieWeight;
	}

	public float getbRecevieWeightTimes() {
		return bRecevieWeightTimes;
	}

	public double getbSendWeight() {
		return bSendWeight;
	}

	public float getbSendWeightTimes() {
		return bSendWeightTimes;
	}

	public float getbTotalTransportation() {
		return bTotalTransportation;
	}

	public long getbTotalTransportationTimes() {
		return bTotalTransportationTimes;
	}

	public long getbWaybillGoingCount() {
		return bWaybillGoingCount;
	}

	public void setFinishedTaskCount(int finishedTaskCount) {
		this.finishedTaskCount = finishedTaskCount;
	}

	public void setNoReadTask(int noReadTask) {
		this.noReadTask = noReadTask;
	}

	public void setTotalIncome(float totalIncome) {
		this.totalIncome = totalIncome;
	}

	public void setTotalPayment(float totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setbRecevieWeight(double bRecevieWeight) {
		this.bRecevieWeight = bRecevieWeight;
	}

	public void setbRecevieWeightTimes(float bRecevieWeightTimes) {
		this.bRecevieWeightTimes = bRecevieWeightTimes;
	}

	public void setbSendWeight(double bSendWeight) {
		this.bSendWeight = bSendWeight;
	}

	public void setbSendWeightTimes(float bSendWeightTimes) {
		this.bSendWeightTimes = bSendWeightTimes;
	}

	public void setbTotalTransportation(float bTotalTransportation) {
		this.bTotalTransportation = bTotalTransportation;
	}

	public void setbTotalTransportationTimes(long bTotalTransportationTimes) {
		this.bTotalTransportationTimes = bTotalTransportationTimes;
	}

	public void setbWaybillGoingCount(long bWaybillGoingCount) {
		this.bWaybillGoingCount = bWaybillGoingCount;
	}
}
