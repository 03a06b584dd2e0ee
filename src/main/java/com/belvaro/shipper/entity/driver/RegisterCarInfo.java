/*
 * Holds one vehicle record bound field by field to JSON keys through Gson's @SerializedName, with
 * a getter and setter over each field that read or assign the same public state. Gson fills the
 * fields directly, so the setters play no part in parsing, and a value set through either path is
 * what the other path sees. Most fields have a fixed Java type that Gson converts into. The
 * exceptions are horsepower, mileage, lastUpdateStart and lastUpdateEnd, which are typed Object
 * and keep whatever JSON shape arrives. Missing keys leave ints and longs at 0, doubles at 0.0 and
 * references at null.
 */
package com.belvaro.shipper.entity.driver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterCarInfo  implements Serializable {



    @SerializedName("id")
    public long id ;

    /**
     * Held as a long here, while the field under the same JSON key in RegisterDriver is an int.
     * The same value can therefore parse into this class yet fail there once it exceeds
     * 2147483647.
     */
    @SerializedName("userDMId")
    public long userDMId ;

    /**
     * An int, so a JSON number outside the int range makes Gson's parse of the whole object throw
     * rather than truncate.
     */
    @SerializedName("ownerId")
    public int ownerId ;

    /**
     * Typed Object, so Gson picks the Java type from the JSON token: a number becomes a Double, a
     * string stays a String, an object becomes a map and null stays null. Callers must check the
     * type before casting.
     */
    @SerializedName("lastUpdateStart")
    public Object lastUpdateStart ;

    @SerializedName("lastUpdateEnd")
    public Object lastUpdateEnd ;

    @SerializedName("licensePlateNo")
    public String licensePlateNo ;

    @SerializedName("plateColor")
    public int plateColor ;

    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode ;


    @SerializedName("vehicleLicenseNo")
    public String vehicleLicenseNo ;


    @SerializedName("vehicleLicensePicture")
    public String  vehicleLicensePicture ;

    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo ;


    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture ;

    @SerializedName("carBrand")
    public String  carBrand ;

    @SerializedName("engineNumber")
    public String engineNumber ;

    /**
     * A double with no range check. A missing key gives 0.0, which is also a legal coordinate
     * value, so this field alone cannot show whether a reading was present.
     */
    @SerializedName("longitude")
    public double  longitude       ;

    @SerializedName("latitude")
    public double latitude ;

    @SerializedName("positioningTime")
    public long positioningTime ;

    /**
     * An int like the other flags here, and Gson takes the number as given without limiting it to
     * 0 or 1.
     */
    @SerializedName("vehicleIsExist")
    public int vehicleIsExist ;

    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack ;

    /**
     * CMIRROR设备号
     */
    @SerializedName("cmirrorDeviceNo")
    public String cmirrorDeviceNo ;

    /**
     * Object like lastUpdateStart, so a JSON 350 arrives as the Double 350.0 and a JSON "350" as
     * the String "350". Code reading it through getHorsepower must handle both.
     */
    @SerializedName("horsepower")
    public Object horsepower ;


    /**
     * carType : 货车类型
     */
    @SerializedName("carType")
    public String carType ;

    /**
     * axleNum : 车轴数
     */
    @SerializedName("axleNum")
    public String axleNum ;

    /**
     * carLength : 车长
     */
    @SerializedName("carLength")
    public String carLength ;

    /**
     * cargoTonnage : 吨位
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage ;


    @SerializedName("vehicleHeadPicture")
    public String vehicleHeadPicture ;

    @SerializedName("carRegTime")
    public long carRegTime ;


    @SerializedName("buyCarTime")
    public long buyCarTime ;

    @SerializedName("licenseFirstGetDate")
    public long licenseFirstGetDate ;
    /**
     * Also typed Object, so its Java type depends on the JSON token in the same way as horsepower.
     */
    @SerializedName("mileage")
    public Object mileage ;
    @SerializedName("checkValidityDate")
    public long checkValidityDate ;

    /**
     * An int flag rather than a boolean, so Gson will not map a JSON true or false into it and the
     * parse throws instead. The values it can take are not checked here.
     */
    @SerializedName("isNewEnergy")
    public int isNewEnergy ;
    @SerializedName("isFree")
    public int isFree ;

    @SerializedName("obdNo")
    public String obdNo ;
    @SerializedName("obdSimNo")
    public String obdSimNo ;


    @SerializedName("createTime")
    public long  createTime ;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime ;

    @SerializedName("accountStatus")
    public int accountStatus ;

    /**
     * Bound like the record fields, so it is read from and written to JSON under the key page
     * along with the vehicle data.
     */
    @SerializedName("page")
    public  int page ;

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getAxleNum() {
        return axleNum;
    }

    public long getBuyCarTime() {
        return buyCarTime;
    }

    public String getCarBrand() {
        return carBrand;
    }

    /**
     * Returns the raw string. Gson's string adapter also accepts a JSON number for this field, so
     * a payload value of 4.2 reads back as "4.2", and any arithmetic needs the caller to parse it
     * first.
     */
    public String getCarLength() {
        return carLength;
    }

    public long getCarRegTime() {
        return carRegTime;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public long getCheckValidityDate() {
        return checkValidityDate;
    }

    public String getCmirrorDeviceNo() {
        return cmirrorDeviceNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * Returns the stored Object without conversion. A null means the key was absent or null in the
     * JSON.
     */
    public Object getHorsepower() {
        return horsepower;
    }

    public long getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsNewEnergy() {
        return isNewEnergy;
    }

    /**
     * Returns whatever object Gson built for lastUpdateEnd, with no conversion to a time value.
     */
    public Object getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public Object getLastUpdateStart() {
        return lastUpdateStart;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public Object getMileage() {
        return mileage;
    }

    public String getObdNo() {
        return obdNo;
    }

    public String getObdSimNo() {
        return obdSimNo;
    }

    /**
     * Returns the int as parsed; 0 also stands for an absent key.
     */
    public int getOwnerId() {
        return ownerId;
    }

    public int getPage() {
        return page;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public String getVehicleHeadPicture() {
        return vehicleHeadPicture;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public int getVehicleIsExist() {
        return vehicleIsExist;
    }

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public String getVehicleLicensePictureBack() {
        return vehicleLicensePictureBack;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setBuyCarTime(long buyCarTime) {
        this.buyCarTime = buyCarTime;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarRegTime(long carRegTime) {
        this.carRegTime = carRegTime;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public void setCheckValidityDate(long checkValidityDate) {
        this.checkValidityDate = checkValidityDate;
    }

    public void setCmirrorDeviceNo(String cmirrorDeviceNo) {
        this.cmirrorDeviceNo = cmirrorDeviceNo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * Accepts any object. When the instance is later turned into JSON with Gson, the value is
     * written by its runtime type, so a String gives a JSON string and a Number gives a JSON
     * number.
     */
    public void setHorsepower(Object horsepower) {
        this.horsepower = horsepower;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsNewEnergy(int isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public void setLastUpdateEnd(Object lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public void setLastUpdateStart(Object lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLicenseFirstGetDate(long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(Object mileage) {
        this.mileage = mileage;
    }

    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }

    public void setObdSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public void setVehicleHeadPicture(String vehicleHeadPicture) {
        this.vehicleHeadPicture = vehicleHeadPicture;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    public void setVehicleIsExist(int vehicleIsExist) {
        this.vehicleIsExist = vehicleIsExist;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public void setVehicleLicensePictureBack(String vehicleLicensePictureBack) {
        this.vehicleLicensePictureBack = vehicleLicensePictureBack;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }
}
