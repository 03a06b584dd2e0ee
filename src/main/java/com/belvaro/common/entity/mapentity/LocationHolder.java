/*
 * Mutable result of one location fix, filled by buildFromLocation from a BDLocation and then read
 * through getters; the success flag is kept separately and set by the caller.
 */
package com.belvaro.common.entity.mapentity;

import com.belvaro.common.interfaces.locationImp.BDLocation;

/**
 * 一次定位的结果: 是否成功、经纬度、精度和地址
 */
public class LocationHolder {
	/**
	 * buildFromLocation never touches this flag, so a caller must set it; it defaults to false.
	 */
	public boolean locationSuccess;
	public double latitude;
	public double longitude;
	public float radius;
	public String address;
	public String currentProvince;
	public String currentCity;
	public String district;
	public String street;

	/**
	 * 复制定位结果的坐标、精度和地址
	 */
	public void buildFromLocation(BDLocation location) {
		// location must be non-null, because it is dereferenced at once.
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// Radius and the province, city, district and street fields are set only here; none of
		// them has a setter.
		radius = location.getRadius();
		address = location.getAddrStr();
		currentProvince = location.getProvince();
		currentCity = location.getCity();
		district = location.getDistrict();
		street = location.getStreet();
	}

	public boolean isLocationSuccess() {
		return locationSuccess;
	}

	public void setLocationSuccess(boolean locationSuccess) {
		this.locationSuccess = locationSuccess;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCurrentProvince() {
		return currentProvince;
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
