/*
 * Holds one key/value dictionary entry read from JSON, plus a center latitude, longitude, address
 * and radius and two warning flags. The two static helpers describe the nine configuration keys:
 * getConfigKeyList gives their fixed order and getMapValue maps each key to its Chinese display
 * label, so callers iterate the list and look labels up in the map. Equality and hashing use only
 * paramKey and paramValue, so entries with different ids or coordinates still compare equal when
 * key and value match.
 */
package com.belvaro.shipper.request;

import com.obnotia.network.gson.Ignore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable, so every non-transient field, including the coordinates and warning flags, travels
 * with the object.
 */
public class UserDictionarie implements Serializable{
	public static final String CONFIG_FACTORY_NAME = "factoryName";
	public static final String CONFIG_TRANSPORT_STYLE = "transportStyle";
	public static final String CONFIG_KINDOF_NAME = "kindOfName";
	public static final String CONFIG_PACKAGE_STYLE = "packageStyle";
	public static final String CONFIG_GRADE_NO = "gradeNo";
	public static final String CONFIG_TITLE_NAME = "titleName";
	public static final String CONFIG_TRANSPORT_COMPANY = "transportCompany";
	public static final String CONFIG_EXPENSE_ADDRESS = "expenseAddress";
	public static final String CONFIG_CUSTOMER_NAME = "customerName";
	
	

	/**
	 * Builds a new list on each call, so a caller may change it freely. The order is fixed,
	 * factoryName first and customerName last, nine entries in all.
	 */
	public static List<String> getConfigKeyList() {
		List<String> configKeyList = new ArrayList<String>();
		configKeyList.add(CONFIG_FACTORY_NAME);
		configKeyList.add(CONFIG_TRANSPORT_STYLE);
		configKeyList.add(CONFIG_KINDOF_NAME);
		configKeyList.add(CONFIG_PACKAGE_STYLE);
		configKeyList.add(CONFIG_GRADE_NO);
		configKeyList.add(CONFIG_TITLE_NAME);
		configKeyList.add(CONFIG_TRANSPORT_COMPANY);
		configKeyList.add(CONFIG_EXPENSE_ADDRESS);
		configKeyList.add(CONFIG_CUSTOMER_NAME);
		return configKeyList;
	}

	/**
	 * Returns a new HashMap each call with the same nine keys as getConfigKeyList. A HashMap gives
	 * no iteration order, so use the list for ordering and this map only to find a key's label.
	 */
	public static HashMap<String ,String> getMapValue() {
		HashMap<String ,String > hashMap = new HashMap<String ,String>();
		hashMap.put(CONFIG_FACTORY_NAME, "工地名称");
		hashMap.put(CONFIG_TRANSPORT_STYLE, "承运形式");
		hashMap.put(CONFIG_KINDOF_NAME, "品种");
		hashMap.put(CONFIG_PACKAGE_STYLE, "包装形式");
		hashMap.put(CONFIG_GRADE_NO, "标号");
		hashMap.put(CONFIG_TITLE_NAME, "抬头");
		hashMap.put(CONFIG_TRANSPORT_COMPANY, "承运单位");
		hashMap.put(CONFIG_EXPENSE_ADDRESS, "报消处");
		hashMap.put(CONFIG_CUSTOMER_NAME, "客户名称");
		return hashMap;
	}

	/**
	 * Mapped from the JSON "id" key; getId and setId read and write this field.
	 */
	@SerializedName("id")
	public long dictionaryId;
	@SerializedName("paramKey")
	public String paramKey;
	@SerializedName("paramValue")
	public String paramValue;
	@SerializedName("createTime")
	public long createTime;

	@SerializedName("centerLat")
	public double centerLat;
	@SerializedName("centerLng")
	public double centerLng;
	
	@Ignore
	public int arrivalAddressWarn;  //送货点围栏报警
	@Ignore
	public int loadAddressWarn; // 提货点围栏报警
	@SerializedName("centerAddress")
	public String centerAddress;
	@SerializedName("radius")
	public long radius;

	public UserDictionarie() {
		super();
	}

	/**
	 * Sets only key and value through the setters; every other field keeps its default of 0, 0.0
	 * or null.
	 */
	public UserDictionarie(String paramKey, String paramValue) {
		setParamKey(paramKey);
		setParamValue(paramValue);
	}

	/**
	 * getClass is compared rather than instanceof, so an instance of a subclass never equals a
	 * plain UserDictionarie. If this object's paramKey or paramValue is null the call throws
	 * NullPointerException. A null field on the other object just gives false, because
	 * String.equals(null) is false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || UserDictionarie.class != o.getClass())
			return false;
		UserDictionarie that = (UserDictionarie) o;
		if (!paramKey.equals(that.paramKey))
			return false;
		return paramValue.equals(that.paramValue);

	}

	public int getArrivalAddressWarn() {
		return arrivalAddressWarn;
	}

	public String getCenterAddress() {
		return centerAddress;
	}

	public double getCenterLat() {
		return centerLat;
	}

	public double getCenterLng() {
		return centerLng;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getId() {
		return dictionaryId;
	}

	public int getLoadAddressWarn() {
		return loadAddressWarn;
	}

	public String getParamKey() {
		return paramKey;
	}

	public String getParamValue() {
		return paramValue;
	}

	/**
	 * Reads the same paramValue field as getParamValue, so both spellings always return the same
	 * value.
	 */
	public String getParamVlue() {
		return paramValue;
	}

	public long getRadius() {
		return radius;
	}

	/**
	 * Agrees with equals because it hashes the same two fields. For key "a" (hash 97) and value
	 * "b" (hash 98) the result is 31 * 97 + 98 = 3105. A null key or value throws
	 * NullPointerException here too, so fill both before putting entries in a HashSet or HashMap.
	 */
	@Override
	public int hashCode() {

		int result = paramKey.hashCode();
		result = 31 * result + paramValue.hashCode();
		return result;
	}

	public void setArrivalAddressWarn(int arrivalAddressWarn) {
		this.arrivalAddressWarn = arrivalAddressWarn;
	}

	public void setCenterAddress(String centerAddress) {
		this.centerAddress = centerAddress;
	}

	public void setCenterLat(double centerLat) {
		this.centerLat = centerLat;
	}

	public void setCenterLng(double centerLng) {
		this.centerLng = centerLng;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long dictionaryId) {
		this.dictionaryId = dictionaryId;
	}

	public void setLoadAddressWarn(int loadAddressWarn) {
		this.loadAddressWarn = loadAddressWarn;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	/**
	 * Writes the same field as setParamValue; whichever setter runs last wins.
	 */
	public void setParamVlue(String paramValue) {
		this.paramValue = paramValue;
	}

	public void setRadius(long radius) {
		this.radius = radius;
	}

	/**
	 * Prints dictionaryId under the label "id", matching its JSON name.
	 */
	@Override
	public String toString() {
		return "UserDictionarie{" +
				"id=" + dictionaryId +
				", paramKey='" + paramKey + '\'' +
				", paramValue='" + paramValue + '\'' +
				", createTime=" + createTime +
				", centerLat=" + centerLat +
				", centerLng=" + centerLng +
				", arrivalAddressWarn=" + arrivalAddressWarn +
				", loadAddressWarn=" + loadAddressWarn +
				", centerAddress='" + centerAddress + '\'' +
				", radius=" + radius +
				'}';
	}
}
