/*
 * Holds one waybill route as Gson reads it from a BaseResp-based reply. It carries the load and
 * arrival points both as text and as LoadUserDictionary objects, the vehicle's current GPS fix and
 * its list of track points, and driver and vehicle details. Most members pass values straight
 * through. The two MapLatLng helpers turn a dictionary's center latitude and longitude into a map
 * point and return null when that dictionary is absent, so callers must check before using the
 * result.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteResp extends BaseResp {
    /**
     * gps 当前的实时定位
     */
    @SerializedName("gpsInfo")
    public GpsInfo gpsInfo;
    /**
     * 起始城市
     */
    @SerializedName("departureCity")
    public String departureCity;
    /**
     * 装货地址
     */
    @SerializedName("loadAddress")
    public String loadAddress;
    /**
     * 终点城市
     */
    @SerializedName("arrivalCity")
    public String arrivalCity;

    /**
     * 终点详细地址
     */
    @SerializedName("arrivalAddress")
    public String arrivalAddress;
    /**
     * 运单来源
     */
    @SerializedName("waybillFrom")
    public int waybillFrom;
    /**
     * 运单车辆状态
     */
    @SerializedName("waybillCarStatus")
    public int waybillCarStatus;

    /**
     * 司机手机号
     */
    @SerializedName("driverMobileNo")
    public String driverMobileNo;

    /**
     * 车牌号
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    /**
     * 司机Id
     */
    @SerializedName("driverId")
    public long driverId;

    /**
     * 车辆Id
     */
    @SerializedName("carInfoId")
    public long carInfoId;

    /**
     * 经度
     */
    @SerializedName("longitude")
    public double longitude;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    public double latitude;
    /**
     * 主车的手机号码
     */
    @SerializedName("masterMobileNo")
    public String masterMobileNo;
    /**
     * 主车的Id
     */
    @SerializedName("masterId")
    public long masterId;

    /**
     * 装货地信息
     */
    @SerializedName("loadUserDictionary")
    public LoadUserDictionary loadUserDictionary;

    /**
     * 开始时间
     */
    @SerializedName("gpsStartTime")
    public long gpsStartTime;

    /**
     * 结束时间
     */
    @SerializedName("gpsEndTime")
    public long gpsEndTime;


    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public void setGpsInfo(GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    /**
     * loadAddress and arrivalAddress here are text, unlike the Long codes of the same names in
     * Projectline, so values can't move between the two without conversion.
     */
    public String getLoadAddress() {
        return loadAddress;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalAddress() {
        return arrivalAddress;
    }

    public void setArrivalAddress(String arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    public int getWaybillFrom() {
        return waybillFrom;
    }

    public void setWaybillFrom(int waybillFrom) {
        this.waybillFrom = waybillFrom;
    }

    public int getWaybillCarStatus() {
        return waybillCarStatus;
    }

    public void setWaybillCarStatus(int waybillCarStatus) {
        this.waybillCarStatus = waybillCarStatus;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    /**
     * Longitude and latitude are primitives, so a reply without them leaves 0.0, 0.0, which can't
     * be told apart from a real position at that point.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getMasterMobileNo() {
        return masterMobileNo;
    }

    public void setMasterMobileNo(String masterMobileNo) {
        this.masterMobileNo = masterMobileNo;
    }

    /**
     * masterId and masterMobileNo are a separate pair from driverId and driverMobileNo; nothing
     * here relates the two.
     */
    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public LoadUserDictionary getLoadUserDictionary() {
        return loadUserDictionary;
    }

    public void setLoadUserDictionary(LoadUserDictionary loadUserDictionary) {
        this.loadUserDictionary = loadUserDictionary;
    }

    /**
     * Builds a new MapLatLng on each call, passing the center latitude first and the longitude
     * second; swapping them would place the point wrongly. Returns null whenever
     * loadUserDictionary is null.
     */
    public MapLatLng getLoadUserDictionaryMapLatLng() {
        if (this.loadUserDictionary != null){
            return new MapLatLng(this.loadUserDictionary.getCenterLat(), this.loadUserDictionary.getCenterLng());
        }
        return null;
    }

    /**
     * The start and end times are plain longs that default to 0 when absent, and nothing checks
     * that the end follows the start.
     */
    public long getGpsStartTime() {
        return gpsStartTime;
    }

    public void setGpsStartTime(long gpsStartTime) {
        this.gpsStartTime = gpsStartTime;
    }

    public long getGpsEndTime() {
        return gpsEndTime;
    }

    public void setGpsEndTime(long gpsEndTime) {
        this.gpsEndTime = gpsEndTime;
    }

    /**
     * The arrival point uses the same LoadUserDictionary type as the load point, so both ends are
     * read the same way.
     */
    @SerializedName("arrivalUserDictionary")
    public LoadUserDictionary arrivalUserDictionary;

    public LoadUserDictionary getArrivalUserDictionary() {
        return arrivalUserDictionary;
    }

    public void setArrivalUserDictionary(LoadUserDictionary arrivalUserDictionary) {
        this.arrivalUserDictionary = arrivalUserDictionary;
    }

    /**
     * Mirror of getLoadUserDictionaryMapLatLng for the arrival end, with the same null result when
     * the dictionary is missing.
     */
    public MapLatLng getArrivalUserDictionaryMapLatLng() {
        if (this.arrivalUserDictionary != null){
            return new MapLatLng(this.arrivalUserDictionary.getCenterLat(), this.arrivalUserDictionary.getCenterLng());
        }
        return null;
    }

    /**
     * 运单的轨迹点
     */
    @SerializedName("gpsInfoList")
    public List<GpsInfo> gpsInfos;

    /**
     * The track list, read from gpsInfoList, is separate from the single current fix in gpsInfo;
     * it is null, not an empty list, when the key is absent.
     */
    public List<GpsInfo> getGpsInfos() {
        return gpsInfos;
    }

    public void setGpsInfos(List<GpsInfo> gpsInfos) {
        this.gpsInfos = gpsInfos;
    }

    @SerializedName("waybillDetail")
    public WaybillDetail waybillDetail;
    /**
     * Kept as a nested object; nothing here copies its values into the flat fields above.
     */
    public WaybillDetail getWaybillDetail() {
        return waybillDetail;
    }

    public void setWaybillDetail(WaybillDetail waybillDetail) {
        this.waybillDetail = waybillDetail;
    }

    @SerializedName("routeType")
    public String routeType;
    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    @SerializedName("runningStatus")
    public int runningStatus;

    @SerializedName("gpsTypes")
    public List<GPSType> gpsTypes;

    /**
     * Like gpsInfos, this is null rather than empty when the key is missing.
     */
    public List<GPSType> getGpsTypes() {
        return gpsTypes;
    }

    public void setGpsTypes(List<GPSType> gpsTypes) {
        this.gpsTypes = gpsTypes;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    /**
     * 材料类型
     */
    @SerializedName("materialType")
    public int materialType;
    /**
     * The field and the getter share the name isTemperatureSystem, which Java allows because
     * fields and methods are looked up separately; the setter drops the is prefix, and the JSON
     * key keeps it.
     */
    @SerializedName("isTemperatureSystem")
    public boolean isTemperatureSystem;

    public boolean isTemperatureSystem() {
        return isTemperatureSystem;
    }

    public void setTemperatureSystem(boolean temperatureSystem) {
        isTemperatureSystem = temperatureSystem;
    }

    /**
     * materialType has only this getter, so after parsing it can be changed only through the
     * public field.
     */
    public int getMaterialType() {
        return materialType;
    }
}
