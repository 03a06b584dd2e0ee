/*
 * Gson-mapped, Serializable waybill record holding its ids, route cities, mileage, freight,
 * deposit, and creation and update times, followed by five stages: rush, pay, load, handover and
 * arrival. Each stage has a long time, an int flag named has...Point and a Location, all set and
 * read independently; nothing here links a flag to its location or orders the times. Every member
 * after the fields is a plain getter or setter.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.mapentity.Location;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
public class WaybillDetail implements Serializable {

	/**
	 * The numeric ids are long, while the separate id field at the end is a String under the key
	 * "id".
	 */
	@SerializedName("waybillId")
	public long waybillId;
	@SerializedName("waybillCarId")
	public long waybillCarId;
	@SerializedName("departureCity")
	public String departureCity;
	@SerializedName("arrivalCity")
	public String arrivalCity;
	/**
	 * mileage and freight arrive as strings and are kept unparsed, whereas deposit is a double.
	 */
	@SerializedName("mileage")
	public String mileage;
	@SerializedName("takingHour")
	public int takingHour;
	@SerializedName("deposit")
	public double deposit;
	@SerializedName("freight")
	public String freight;
	/**
	 * Times are plain longs with no unit conversion here; an absent key leaves 0, which this class
	 * cannot tell apart from a real zero.
	 */
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("driverId")
	public long driverId;
	@SerializedName("freightId")
	public long freightId;
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	@SerializedName("rushTime")
	public long rushTime;
	/**
	 * Each has...Point flag is an int rather than a boolean and is kept as received; nothing here
	 * checks it against rushLocation.
	 */
	@SerializedName("hasRushPoint")
	public int hasRushPoint;
	/**
	 * An object field, so it is null when the JSON lacks "rushLocation"; the same holds for the
	 * other four Location fields.
	 */
	@SerializedName("rushLocation")
	public Location rushLocation;
	@SerializedName("payTime")
	public long payTime;
	@SerializedName("hasPayPoint")
	public int hasPayPoint;
	@SerializedName("payLocation")
	public Location payLocation;
	@SerializedName("loadTime")
	public long loadTime;
	@SerializedName("hasLoadPoint")
	public int hasLoadPoint;
	@SerializedName("loadLocation")
	public Location loadLocation;
	/**
	 * The key is "handoverTime" with a lower-case o, while the flag and location use
	 * "hasHandOverPoint" and "handOverLocation"; each annotation must match the JSON's exact
	 * spelling.
	 */
	@SerializedName("handoverTime")
	public long handoverTime;
	@SerializedName("hasHandOverPoint")
	public int hasHandOverPoint;
	@SerializedName("handOverLocation")
	public Location handOverLocation;
	@SerializedName("arrivalTime")
	public long arrivalTime;
	@SerializedName("hasArrivalPoint")
	public int hasArrivalPoint;
	@SerializedName("arrivalLocation")
	public Location arrivalLocation;
	/**
	 * Null if the JSON omits "id", since it is an object field.
	 */
	@SerializedName("id")
	public String id;

	public String getArrivalCity() {
		return arrivalCity;
	}

	public Location getArrivalLocation() {
		return arrivalLocation;
	}

	public long getArrivalTime() {
		return arrivalTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	/**
	 * Returns the double as stored; no rounding is applied.
	 */
	public double getDeposit() {
		return deposit;
	}

	public long getDriverId() {
		return driverId;
	}

	public String getFreight() {
		return freight;
	}

	public long getFreightId() {
		return freightId;
	}

	public Location getHandOverLocation() {
		return handOverLocation;
	}

	public long getHandoverTime() {
		return handoverTime;
	}

	/**
	 * Returns the int flag as received, not normalized to 0 or 1.
	 */
	public int getHasArrivalPoint() {
		return hasArrivalPoint;
	}

	public int getHasHandOverPoint() {
		return hasHandOverPoint;
	}

	public int getHasLoadPoint() {
		return hasLoadPoint;
	}

	public int getHasPayPoint() {
		return hasPayPoint;
	}

	public int getHasRushPoint() {
		return hasRushPoint;
	}

	public String getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public Location getLoadLocation() {
		return loadLocation;
	}

	public long getLoadTime() {
		return loadTime;
	}

	/**
	 * Returned as the raw string, so any numeric use needs parsing by the caller.
	 */
	public String getMileage() {
		return mileage;
	}

	public Location getPayLocation() {
		return payLocation;
	}

	public long getPayTime() {
		return payTime;
	}

	public Location getRushLocation() {
		return rushLocation;
	}

	public long getRushTime() {
		return rushTime;
	}

	public int getTakingHour() {
		return takingHour;
	}

	public long getWaybillCarId() {
		return waybillCarId;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setArrivalLocation(Location arrivalLocation) {
		this.arrivalLocation = arrivalLocation;
	}

	public void setArrivalTime(long arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setFreightId(long freightId) {
		this.freightId = freightId;
	}

	public void setHandOverLocation(Location handOverLocation) {
		this.handOverLocation = handOverLocation;
	}

	public void setHandoverTime(long handoverTime) {
		this.handoverTime = handoverTime;
	}

	public void setHasArrivalPoint(int hasArrivalPoint) {
		this.hasArrivalPoint = hasArrivalPoint;
	}

	public void setHasHandOverPoint(int hasHandOverPoint) {
		this.hasHandOverPoint = hasHandOverPoint;
	}

	public void setHasLoadPoint(int hasLoadPoint) {
		this.hasLoadPoint = hasLoadPoint;
	}

	public void setHasPayPoint(int hasPayPoint) {
		this.hasPayPoint = hasPayPoint;
	}

	public void setHasRushPoint(int hasRushPoint) {
		this.hasRushPoint = hasRushPoint;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLoadLocation(Location loadLocation) {
		this.loadLocation = loadLocation;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setPayLocation(Location payLocation) {
		this.payLocation = payLocation;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public void setRushLocation(Location rushLocation) {
		this.rushLocation = rushLocation;
	}

	public void setRushTime(long rushTime) {
		this.rushTime = rushTime;
	}

	public void setTakingHour(int takingHour) {
		this.takingHour = takingHour;
	}

	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}

}
