/*
 * Holds one matched location from a geocode reply, with every field a string exactly as the JSON
 * gives it. Gson fills the fields through their @SerializedName keys; the getters and setters only
 * read and write them.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class AMapLocationInfo {

	/**
	 * The JSON key is snake_case; the annotation maps it onto the camelCase field, so renaming the
	 * field does not change the key.
	 */
	@SerializedName("formatted_address")
	public String formattedAddress;

	@SerializedName("country")
	public String country;

	@SerializedName("citycode")
	public String citycode;
	@SerializedName("adcode")
	public String adcode;
	@SerializedName("city")
	public String city;
	@SerializedName("province")
	public String province;
	/**
	 * Kept as the raw string from the reply; nothing here parses it into numbers, so callers must
	 * split and convert it themselves.
	 */
	@SerializedName("location")
	public String location;

	@SerializedName("level")
	public String level;

	public String getAdcode() {
		return adcode;
	}
	public String getCity() {
		return city;
	}
	public String getCitycode() {
		return citycode;
	}
	public String getCountry() {
		return country;
	}
	/**
	 * The accessor names keep the underscore form of the JSON key while the field is camelCase, so
	 * search for both spellings when renaming.
	 */
	public String getFormatted_address() {
		return formattedAddress;
	}
	public String getLevel() {
		return level;
	}
	public String getLocation() {
		return location;
	}
	public String getProvince() {
		return province;
	}
	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setFormatted_address(String formatted_address) {
		this.formattedAddress = formatted_address;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setProvince(String province) {
		this.province = province;
	}

}
