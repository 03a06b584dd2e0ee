/*
 * Holds one vehicle's data as a Serializable record that Gson maps to and from JSON. Every field
 * is public and carries a @SerializedName key, and two of them, licensePlateNo and obdSimNo, also
 * accept a second key when parsed. Most methods are plain getters and setters over those fields,
 * with getPlateNo/setPlateNo and getSimNo/setSimNo as second accessors over licensePlateNo and
 * obdSimNo. The remaining methods derive answers from stored fields: fuel-type text, two text
 * tests on vehicleTypeDesc and licensePlateNo, an ownerId test, and a check of two status codes.
 * State lives only in the instance and no call order is needed; primitive fields read 0 or false
 * when their key is missing from the JSON, while boxed ones stay null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.constant.FuelTypeConstant;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车辆
 *
 */
public class Vehicle implements Serializable{

    /**
     * Primitive long, so JSON without lastLoginTime leaves it 0 rather than null; the same holds
     * for the other long time fields such as createTime, lastUpdateTime, positioningTime,
     * carRegTime, buyCarTime, driverCarDate and lastAttendanceTime.
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime;

    /**
     * Boxed Long, so an absent id stays null; vehicleId below is a separate field with its own
     * key, and nothing in this class ties the two together.
     */
    @SerializedName("id")
    public java.lang.Long id;

    /**
     * isGeneralCar reads this value and treats null and 0 as the same case, so both an absent key
     * and an explicit 0 count there.
     */
    @SerializedName("ownerId")
    public java.lang.Long ownerId;

    @SerializedName("userId")
    public java.lang.Long userId;

    @SerializedName("attendanceTimes")
    public java.lang.Integer attendanceTimes;

    @SerializedName("membership")
    public java.lang.Integer membership;

    @SerializedName("vehicleId")
    public java.lang.Long vehicleId;

    @SerializedName("vehicleTypeDesc")
    public java.lang.String vehicleTypeDesc;

    /**
     * When parsing, Gson fills this field from either licensePlateNo or plateNo, and writes it
     * back only under licensePlateNo; if both keys appear, whichever Gson reads last sets the
     * value. getPlateNo and setPlateNo work on this same field, and isGua tests its last
     * character.
     */
    @SerializedName(value = "licensePlateNo", alternate = "plateNo")
    public java.lang.String licensePlateNo;

    /**
     * Parsed from either obdSimNo or simNo and written under obdSimNo; getSimNo/setSimNo and
     * getObdSimNo/setObdSimNo all reach this one field.
     */
    @SerializedName(value = "obdSimNo", alternate = "simNo")
    public String obdSimNo;

    @SerializedName("obdNo")
    public java.lang.String obdNo;

    /**
     * Boxed Double, so a missing coordinate stays null instead of 0.0; unboxing it into a double
     * without a null check throws NullPointerException, and the same holds for latitude.
     */
    @SerializedName("longitude")
    public java.lang.Double longitude;

    @SerializedName("latitude")
    public java.lang.Double latitude;

    @SerializedName("marketPointId")
    public java.lang.Long marketPointId;

    /**
     * The key is userDMId with a capital DM while the name field uses userDmName; Gson matches
     * keys case-sensitively, so each spelling has to stay as written to keep matching the JSON.
     */
    @SerializedName("userDMId")
    public long userDMId;

    @SerializedName("userDmName")
    public java.lang.String userDmName;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    @SerializedName("remark")
    public java.lang.String remark;

    @SerializedName("positioningTime")
    public long positioningTime;

    /**
     * Gson nests a PageInfo object under the key page together with the vehicle fields; it stays
     * null unless set or present in the JSON.
     */
    @SerializedName("page")
    public PageInfo page;

    /**
     * Held as text, unlike the numeric lastUpdateTime; nothing in this class converts between the
     * two or checks that lastUpdateStart comes before lastUpdateEnd.
     */
    @SerializedName("lastUpdateStart")
    public java.lang.String lastUpdateStart;

    @SerializedName("lastUpdateEnd")
    public java.lang.String lastUpdateEnd;

    /**
     * Serialized under the key passwd like every other field, so it is part of any JSON Gson
     * writes from this object and of Java serialization of it.
     */
    @SerializedName("passwd")
    public java.lang.String passwd;

    @SerializedName("driverName")
    public java.lang.String driverName;

    @SerializedName("plateColor")
    public java.lang.Integer plateColor;

    @SerializedName("carBrand")
    public java.lang.String carBrand;

    @SerializedName("engine")
    public java.lang.String engine;

    /**
     * These size and capacity fields, through totalQuality, are Strings, so Gson copies the JSON
     * text as given and no number format or unit is checked here.
     */
    @SerializedName("horsepower")
    public java.lang.String horsepower;

    @SerializedName("carType")
    public java.lang.String carType;

    @SerializedName("axleNum")
    public java.lang.String axleNum;

    @SerializedName("carLength")
    public java.lang.String carLength;

    @SerializedName("cargoTonnage")
    public java.lang.String cargoTonnage;

    @SerializedName("totalQuality")
    public java.lang.String totalQuality;

    @SerializedName("vehicleLicenseNo")
    public java.lang.String vehicleLicenseNo;

    @SerializedName("carRegTime")
    public long carRegTime;

    @SerializedName("mileage")
    public java.lang.String mileage;

    @SerializedName("buyCarTime")
    public long buyCarTime;

    /**
     * existLicenseExpire compares this and licenceStatus against 3; no other value is interpreted
     * in this class, and a null stays null here.
     */
    @SerializedName("operatingStatus")
    public Integer operatingStatus;

    @SerializedName("licenceStatus")
    public Integer licenceStatus;

    /**
     * Boxed Long, unlike the primitive long date fields, so an absent value reads null rather than
     * 0.
     */
    @SerializedName("licenceRegistrationDate")
    public Long licenceRegistrationDate;

    @SerializedName("alarmCount")
    public int alarmCount;

    @SerializedName("sijiId")
    public Long sijiId;

    @SerializedName("sijiName")
    public String sijiName;

    @SerializedName("sijiMobileNo")
    public String sijiMobileNo;

    /**
     * Stored on its own beside sijiId, sijiName and sijiMobileNo; nothing here keeps hasSiji in
     * step with them, so each has to be set separately.
     */
    @SerializedName("hasSiji")
    public boolean hasSiji;

    /**
     * Integer code that getFuelTypeString turns into text; it is 0 when the key is absent.
     */
    @SerializedName("fuelType")
    public int fuelType;

    @SerializedName("accountStatus")
    public Integer accountStatus;

    @SerializedName("driverPhoto")
    public String driverPhoto;

    @SerializedName("driverIcon")
    public String driverIcon;

    @SerializedName("bankCardInfo")
    public String bankCardInfo;

    @SerializedName("idCardNo")
    public String idCardNo;

    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    @SerializedName("driverCarNo")
    public String driverCarNo;
    @SerializedName("driverCarDate")
    public long driverCarDate;
    @SerializedName("driverCarPicture")
    public String driverCarPicture;
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;

    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;

    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack;

    @SerializedName("usingNature")
    public String usingNature;

    @SerializedName("vehicleBusinessPermitNo")
    public String vehicleBusinessPermitNo;

    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;

    /**
     * Its accessors are getcMirrorDeviceNo and setcMirrorDeviceNo, with a lower-case c after get
     * and set, following this field name exactly.
     */
    @SerializedName("cMirrorDeviceNo")
    public String cMirrorDeviceNo;

    /**
     * Held as a String, unlike the Long ids above, so it is not compared or converted with them
     * here.
     */
    @SerializedName("defaultCarId")
    public String defaultCarId;


    @SerializedName("vehicleOperatingType")
    public Integer vehicleOperatingType;

    /**
     * 专门车辆
     */
    @SerializedName("specialcarType")
    public int specialcarType;

    /**
     * 专门车辆 boolean型
     */
    @SerializedName("specialCar")
    public boolean specialCar;


    /**
     * 车主名字
     */
    @SerializedName("ownerName")
    public String ownerName;
    /**
     * 车主类型
     */
    @SerializedName("ownerType")
    public int ownerType;


    /**
     * 运输许可证发证机关
     *
     * @Fields licenceIssuingAuthority
     */
    @SerializedName("licenceIssuingAuthority")
    public String licenceIssuingAuthority;

    @SerializedName("operatEstablishmentName")
    public String operatEstablishmentName;

    /**
     * An int, not a boolean, so its accessors are getIsFree and setIsFree; this class gives no
     * meaning to its values.
     */
    @SerializedName("isFree")
    public int isFree;
    /**
     * 车辆所属车主车老板电话
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    /**
     * 信用值
     */
    @SerializedName("credit")
    public Float credit;

    /**
     * 当前行驶司机服务评定
     *
     * @Fields grade
     */
    @SerializedName("grade")
    public Float grade;

    /*
     * 车辆状态
     */
    @SerializedName("vehicleIsExist")
    public int vehicleIsExist;

    /**
     * Leaves every field at its Java default; Gson can build instances through this no-argument
     * constructor when reading JSON.
     */
    public Vehicle() {
    }

    public String getVehicleEnvironmentalChecklist() {
        return vehicleEnvironmentalChecklist;
    }

    public void setVehicleEnvironmentalChecklist(String vehicleEnvironmentalChecklist) {
        this.vehicleEnvironmentalChecklist = vehicleEnvironmentalChecklist;
    }

    /**
     * Declared after its own getter and setter, which Java allows because field position does not
     * limit access from methods.
     */
    @SerializedName("vehicleEnvironmentalChecklist")
    public String vehicleEnvironmentalChecklist;


    public Integer getAttendanceTimes() {
        return attendanceTimes;
    }

    public void setAttendanceTimes(Integer attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public Integer getMembership() {
        return membership;
    }

    public void setMembership(Integer membership) {
        this.membership = membership;
    }

    public String getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(String bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }


    public String getUsingNature() {
        return usingNature;
    }

    public void setUsingNature(String usingNature) {
        this.usingNature = usingNature;
    }

    public String getVehicleBusinessPermitNo() {
        return vehicleBusinessPermitNo;
    }

    public void setVehicleBusinessPermitNo(String vehicleBusinessPermitNo) {
        this.vehicleBusinessPermitNo = vehicleBusinessPermitNo;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }

    public String getcMirrorDeviceNo() {
        return cMirrorDeviceNo;
    }

    public void setcMirrorDeviceNo(String cMirrorDeviceNo) {
        this.cMirrorDeviceNo = cMirrorDeviceNo;
    }

    public String getDefaultCarId() {
        return defaultCarId;
    }

    public void setDefaultCarId(String defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public String getVehicleLicensePictureBack() {
        return vehicleLicensePictureBack;
    }

    public void setVehicleLicensePictureBack(String vehicleLicensePictureBack) {
        this.vehicleLicensePictureBack = vehicleLicensePictureBack;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public long getDriverCarDate() {
        return driverCarDate;
    }

    public void setDriverCarDate(long driverCarDate) {
        this.driverCarDate = driverCarDate;
    }

    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public void setDriverCarPicture(String driverCarPicture) {
        this.driverCarPicture = driverCarPicture;
    }

    public String getDriverCarPictureBack() {
        return driverCarPictureBack;
    }

    public void setDriverCarPictureBack(String driverCarPictureBack) {
        this.driverCarPictureBack = driverCarPictureBack;
    }

    public boolean isHasSiji() {
        return hasSiji;
    }

    public void setHasSiji(boolean hasSiji) {
        this.hasSiji = hasSiji;
    }

    public String getSijiName() {
        return sijiName;
    }

    public void setSijiName(String sijiName) {
        this.sijiName = sijiName;
    }

    public String getSijiMobileNo() {
        return sijiMobileNo;
    }

    public void setSijiMobileNo(String sijiMobileNo) {
        this.sijiMobileNo = sijiMobileNo;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public Long getSijiId() {
        return sijiId;
    }

    public void setSijiId(Long sijiId) {
        this.sijiId = sijiId;
    }

    public java.lang.Long getMarketPointId() {
        return marketPointId;
    }

    public void setMarketPointId(java.lang.Long marketPointId) {
        this.marketPointId = marketPointId;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public java.lang.String getUserDmName() {
        return userDmName;
    }

    public void setUserDmName(java.lang.String userDmName) {
        this.userDmName = userDmName;
    }

    public long getBuyCarTime() {
        return buyCarTime;
    }

    public void setBuyCarTime(long buyCarTime) {
        this.buyCarTime = buyCarTime;
    }


    public java.lang.Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(java.lang.Long ownerId) {
        this.ownerId = ownerId;
    }

    public java.lang.Long getId() {
        return id;
    }

    public void setId(java.lang.Long id) {
        this.id = id;
    }

    public java.lang.String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    public void setVehicleTypeDesc(java.lang.String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public java.lang.String getDriverName() {
        return driverName;
    }

    public void setDriverName(java.lang.String driverName) {
        this.driverName = driverName;
    }

    public java.lang.String getObdNo() {
        return obdNo;
    }

    public void setObdNo(java.lang.String obdNo) {
        this.obdNo = obdNo;
    }

    /**
     * Second getter over obdSimNo, returning exactly what getObdSimNo returns; its name matches
     * the alternate JSON key simNo.
     */
    public String getSimNo() {
        return obdSimNo;
    }

    /**
     * Writes obdSimNo, so setSimNo then setObdSimNo leaves the value from the later call, and
     * either getter returns it.
     */
    public void setSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public String getObdSimNo() {
        return obdSimNo;
    }

    public void setObdSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public java.lang.String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(java.lang.String carBrand) {
        this.carBrand = carBrand;
    }

    public java.lang.String getEngine() {
        return engine;
    }

    public void setEngine(java.lang.String engine) {
        this.engine = engine;
    }

    public java.lang.String getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(java.lang.String horsepower) {
        this.horsepower = horsepower;
    }

    public java.lang.String getAxleNum() {
        return axleNum;
    }

    public void setAxleNum(java.lang.String axleNum) {
        this.axleNum = axleNum;
    }

    /**
     * May return null when no longitude was parsed or set, since the field is a boxed Double.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public java.lang.Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public java.lang.Integer getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(java.lang.Integer plateColor) {
        this.plateColor = plateColor;
    }

    public java.lang.String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public void setVehicleLicenseNo(java.lang.String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public java.lang.String getMileage() {
        return mileage;
    }

    public void setMileage(java.lang.String mileage) {
        this.mileage = mileage;
    }

    public java.lang.String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(java.lang.String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public long getCarRegTime() {
        return carRegTime;
    }

    public void setCarRegTime(long carRegTime) {
        this.carRegTime = carRegTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public java.lang.String getRemark() {
        return remark;
    }

    public void setRemark(java.lang.String remark) {
        this.remark = remark;
    }

    public Integer getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(Integer operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUpdateStart(java.lang.String lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public java.lang.String getLastUpdateStart() {
        return lastUpdateStart;
    }

    public void setLastUpdateEnd(java.lang.String lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public java.lang.String getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public java.lang.String getCargoTonnage() {
        return cargoTonnage;
    }

    public void setCargoTonnage(java.lang.String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public java.lang.String getCarLength() {
        return carLength;
    }

    public void setCarLength(java.lang.String carLength) {
        this.carLength = carLength;
    }

    public java.lang.String getTotalQuality() {
        return totalQuality;
    }

    public void setTotalQuality(java.lang.String totalQuality) {
        this.totalQuality = totalQuality;
    }

    /**
     * Writes licensePlateNo, the field setLicensePlateNo writes and isGua reads; there is no
     * separate plateNo field, so the last of the two setters called wins.
     */
    public void setPlateNo(java.lang.String plateNo) {
        this.licensePlateNo = plateNo;
    }

    /**
     * Returns licensePlateNo, whether it came in under the key licensePlateNo or plateNo.
     */
    public java.lang.String getPlateNo() {
        return licensePlateNo;
    }

    public java.lang.String getPasswd() {
        return passwd;
    }

    public void setPasswd(java.lang.String passwd) {
        this.passwd = passwd;
    }

    public int getSpecialcarType() {
        return specialcarType;
    }

    public void setSpecialcarType(int specialcarType) {
        this.specialcarType = specialcarType;
    }

    public boolean isSpecialCar() {
        return specialCar;
    }

    public void setSpecialCar(boolean specialCar) {
        this.specialCar = specialCar;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public int getFuelType() {
        return fuelType;
    }

    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    /**
     * Computed on every call from the current fuelType through FuelTypeConstant.getFuelTypeString,
     * so changing fuelType changes the result; the code-to-text mapping lives in FuelTypeConstant,
     * and a missing fuelType key reaches it as 0.
     */
    public String getFuelTypeString() {
        return FuelTypeConstant.getFuelTypeString(fuelType);
    }

    /**
     * Returns true when vehicleTypeDesc contains the text 牵引车 anywhere, as a substring test, so
     * extra words before or after still match. The StringUtils.isNotEmpty check runs before
     * contains, and when it fails the method falls through to false.
     */
    public boolean isQianYin() {
        if (StringUtils.isNotEmpty(vehicleTypeDesc)) {
            if (vehicleTypeDesc.contains("牵引车")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when licensePlateNo ends with the character 挂; the same character
     * elsewhere in the plate, or followed by a trailing space, gives false. The isNotEmpty check
     * runs first, and the plate may have arrived under either the licensePlateNo or plateNo key.
     */
    public boolean isGua() {
        if (StringUtils.isNotEmpty(licensePlateNo)) {
            if (licensePlateNo.endsWith("挂")) {
                return true;
            }
        }
        return false;
    }


    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public java.lang.String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public void setLicenceIssuingAuthority(java.lang.String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public Long getLicenceRegistrationDate() {
        return licenceRegistrationDate;
    }

    public void setLicenceRegistrationDate(Long licenceRegistrationDate) {
        this.licenceRegistrationDate = licenceRegistrationDate;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Integer getVehicleOperatingType() {
        return vehicleOperatingType;
    }

    public void setVehicleOperatingType(Integer vehicleOperatingType) {
        this.vehicleOperatingType = vehicleOperatingType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getOperatEstablishmentName() {
        return operatEstablishmentName;
    }

    public void setOperatEstablishmentName(String operatEstablishmentName) {
        this.operatEstablishmentName = operatEstablishmentName;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Float getCredit() {
        return credit;
    }

    public void setCredit(Float credit) {
        this.credit = credit;
    }

    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    /**
     * Returns true when ownerId is null or equal to 0, false for any other value: null gives true,
     * 0L gives true, 42L gives false.
     */
    public boolean isGeneralCar() {
        // The literal has to be 0L: Long.equals returns false for an Integer argument, so
        // equals(0) would never match.
        if (getOwnerId() == null || (getOwnerId() != null && getOwnerId().equals(0L))) {
            return true;
        }
        return false;
    }

    public int getVehicleIsExist() {
        return vehicleIsExist;
    }

    public void setVehicleIsExist(int vehicleIsExist) {
        this.vehicleIsExist = vehicleIsExist;
    }

    /**
     * 是否存在证件过期(营运证或行驶证)
     */
    public boolean existLicenseExpire() {
        // Each status goes through NumberUtils.null2ZeroOrSelf before the == 3 test, and the two
        // tests are joined with ||, so one status equal to 3 is enough: licenceStatus 3 with
        // operatingStatus 1 gives true, while 2 and 1 give false.
        return NumberUtils.null2ZeroOrSelf(licenceStatus) == 3 || NumberUtils.null2ZeroOrSelf(operatingStatus) == 3;
    }

    public Integer getLicenceStatus() {
        return licenceStatus;
    }

    public void setLicenceStatus(Integer licenceStatus) {
        this.licenceStatus = licenceStatus;
    }

    public String getBindingLicensePlateNo() {
        return bindingLicensePlateNo;
    }

    public void setBindingLicensePlateNo(String bindingLicensePlateNo) {
        this.bindingLicensePlateNo = bindingLicensePlateNo;
    }

    /**
     * A separate field from licensePlateNo with its own key; neither plate setter touches the
     * other field, and isGua looks only at licensePlateNo.
     */
    @SerializedName("bindingLicensePlateNo")
    public String bindingLicensePlateNo;

    /**
     * Primitive long, 0 when absent; kept apart from the Integer attendanceTimes, which has its
     * own key and stays null when absent.
     */
    @SerializedName("lastAttendanceTime")
    public long lastAttendanceTime;

    public long getLastAttendanceTime() {
        return lastAttendanceTime;
    }

    public void setLastAttendanceTime(long lastAttendanceTime) {
        this.lastAttendanceTime = lastAttendanceTime;
    }
}
