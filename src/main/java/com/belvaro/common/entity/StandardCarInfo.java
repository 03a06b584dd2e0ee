/*
 * Holds one vehicle record as decoded by Gson from a server response, with owner, driver, device,
 * location and account fields on the same object. Every field is public and also has plain getters
 * and setters that copy values with no checks, so the two access paths are interchangeable. A
 * handful of methods turn numeric codes into display labels, and getStrPrice prefers a locally set
 * price string but falls back to formatting salePrice. Four fields accept an alternate JSON key as
 * well as their main one.
 */
package com.belvaro.common.entity;

import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adds these fields to whatever BaseResp declares; primitive fields whose key is missing from the
 * JSON keep Java defaults (0, 0.0, false), so a missing value cannot be told apart from a real
 * zero.
 */
public class StandardCarInfo extends BaseResp implements Serializable {
    /**
     * Kept separate from ownerAudit and accountStatus; none of these status codes is derived from
     * another inside this class.
     */
    @SerializedName("auditType")
    public int auditType;

    @SerializedName("axleNum")
    public String axleNum;

    @SerializedName("registerDesc")
    public String registerDesc;

    @SerializedName("passwd")
    public String passwd;

    /**
     * An int code independent of fuelType; getFuelTypeString looks only at fuelType, so the two
     * can disagree.
     */
    @SerializedName("isNewEnergy")
    public int isNewEnergy;

    /**
     * Gson fills this from either "vehicleIdentityCode" or "carFrameNum" when reading and writes
     * only "vehicleIdentityCode" when serializing; if a payload carries both keys, the one read
     * last wins. Its accessors are getVehicleIdentityCode and setVehicleIdentityCode, not a
     * carFrameNum pair.
     */
    @SerializedName(alternate = "carFrameNum", value = "vehicleIdentityCode")
    public String carFrameNum;

    /**
     * Same alternate-key rule: reads "carColor" or "color" and writes "carColor".
     */
    @SerializedName(alternate = "color", value = "carColor")
    public String carColor;

    @SerializedName("bankId")
    public int bankId;

    @SerializedName("holderName")
    public String holderName;

    @SerializedName("driverCarDate")
    public long driverCarDate;

    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    /**
     * Int flags such as this one, isFree and vehicleIsExist hold whatever code the server sends;
     * the class never interprets them.
     */
    @SerializedName("canUpdateBind")
    public int canUpdateBind;

    /**
     * Times such as this one, createTime, buyCarTime and positioningTime are raw longs with no
     * unit conversion in this class; 0 means the key was missing or the server sent 0.
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime;

    /**
     * One of several phone fields, next to userMobileNo, sijiMobileNo and contactNumber; each maps
     * to its own key and the class never falls back from one to another.
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("horsepower")
    public String horsepower;

    @SerializedName("buyCarTime")
    public long buyCarTime;

    @SerializedName("registerId")
    public long registerId;

    @SerializedName("typeDesc")
    public String typeDesc;

    @SerializedName("carRegTime")
    public long carRegTime;

    @SerializedName("userId")
    public long userId;

    @SerializedName("engine")
    public String engine;

    /**
     * A boxed Integer, so unlike the int flags it stays null when the key is missing; callers that
     * compare it as an int need a null check first.
     */
    @SerializedName("isActivity")
    public Integer isActivity;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("carType")
    public String carType;

    @SerializedName("mileage")
    public String mileage;

    @SerializedName("contactAddress")
    public String contactAddress;

    @SerializedName("id")
    public long id;

    @SerializedName("userType")
    public int userType;

    /**
     * The JSON key is "specialCar" while the field is isSpecialCar; isSpecialCar() and
     * setSpecialCar read and write it, and a missing key leaves it false.
     */
    @SerializedName("specialCar")
    public boolean isSpecialCar;

    /**
     * The JSON key is "hasSiji" while the field is isHasSiji; isHasSiji() and setHasSiji are its
     * accessors.
     */
    @SerializedName("hasSiji")
    public boolean isHasSiji;

    /**
     * Size and load values such as this one, vehicleWidth, vehicleHeight, carLength, cargoTonnage,
     * mileage, horsepower and axleNum are Strings, so they arrive unparsed and any numeric use
     * needs parsing by the caller.
     */
    @SerializedName("vehicleLength")
    public String vehicleLength;

    @SerializedName("userMobileNo")
    public String userMobileNo;

    @SerializedName("credit")
    public float credit;

    @SerializedName("plateNo")
    public String plateNo;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("alarmCount")
    public int alarmCount;

    @SerializedName("ownerId")
    public long ownerId;

    @SerializedName("sijiId")
    public long sijiId;

    @SerializedName("sijiMobileNo")
    public String sijiMobileNo;

    /**
     * Stored as int, while id, userId, ownerId and sijiId are long and defaultCarId is a String,
     * so comparing these identifiers needs an explicit conversion.
     */
    @SerializedName("frequentlyUsedVehicleId")
    public int frequentlyUsedVehicleId;

    @SerializedName("idCardNo")
    public String idCardNo;

    @SerializedName("marketPointId")
    public long marketPointId;

    @SerializedName("ownerType")
    public int ownerType;

    @SerializedName("ownerName")
    public String ownerName;

    @SerializedName("isFree")
    public int isFree;

    @SerializedName("vehicleWidth")
    public String vehicleWidth;

    @SerializedName("driverPhoto")
    public String driverPhoto;

    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    @SerializedName("userDMId")
    public long userDMId;

    @SerializedName("grade")
    public float grade;

    /**
     * Unlike lastUpdateTime, which is a long, this and lastUpdateStart are Strings, so they pass
     * through exactly as the server formats them.
     */
    @SerializedName("lastUpdateEnd")
    public String lastUpdateEnd;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    @SerializedName("membership")
    public int membership;

    @SerializedName("specialcarType")
    public int specialcarType;

    /**
     * Distinct from cMirrorDeviceNo: Gson matches keys case-sensitively, so "cmirrorDeviceNo" and
     * "cMirrorDeviceNo" land in separate fields, each with its own getter and setter.
     */
    @SerializedName("cmirrorDeviceNo")
    public String cmirrorDeviceNo;

    @SerializedName("defaultCarPlateNo")
    public String defaultCarPlateNo;

    @SerializedName("driverIcon")
    public String driverIcon;

    @SerializedName("authentication")
    public int authentication;

    @SerializedName("attendanceTimes")
    public int attendanceTimes;

    @SerializedName("simNo")
    public String simNo;

    @SerializedName("thirdType")
    public int thirdType;

    @SerializedName("userName")
    public String userName;

    @SerializedName("remark")
    public String remark;

    @SerializedName("positioningTime")
    public long positioningTime;

    @SerializedName("driverCarNo")
    public String driverCarNo;

    /**
     * Reads "carBrand" or "brand" and writes "carBrand".
     */
    @SerializedName(alternate = "brand", value = "carBrand")
    public String carBrand;

    @SerializedName("engineNumber")
    public String engineNumber;

    @SerializedName("sijiName")
    public String sijiName;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("ownerAudit")
    public int ownerAudit;

    /**
     * Reads "salePrice" or "price" and writes "salePrice"; it backs getSalePrice and the fallback
     * in getStrPrice.
     */
    @SerializedName(alternate = "price", value = "salePrice")
    public double salePrice;

    /**
     * Marked transient, so Gson's default exclusion of transient fields skips it in both
     * directions and Java serialization drops it as well; after either round trip it is null and
     * getStrPrice rebuilds the text from salePrice.
     */
    public transient String strPrice;

    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("vehicleLicenseNo")
    public String vehicleLicenseNo;

    @SerializedName("lastAttendanceTime")
    public long lastAttendanceTime;

    @SerializedName("defaultCarId")
    public String defaultCarId;

    @SerializedName("lastUpdateStart")
    public String lastUpdateStart;

    public String dataType;

    @SerializedName("cMirrorDeviceNo")
    public String cMirrorDeviceNo;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    @SerializedName("vehicleIsExist")
    public int vehicleIsExist;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("accountStatus")
    public int accountStatus;

    /**
     * Nested paging data decoded into PageInfo; it is null when the response has no "page" key.
     */
    @SerializedName("page")
    public PageInfo page;

    @SerializedName("carLength")
    public String carLength;

    /**
     * Device data spans obdNo, obdSimNo and obdType, and simNo is a separate field again; no
     * accessor links them.
     */
    @SerializedName("obdNo")
    public String obdNo;
    @SerializedName("licenseFirstGetDate")
    public long licenseFirstGetDate;
    /**
     * One of three plate-number fields, next to plateNo and defaultCarPlateNo; each maps to its
     * own key and nothing here copies one into another.
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate;
    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;
    @SerializedName("roadTransportCertificateNo")
    public String roadTransportCertificateNo;
    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack;
    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;
    @SerializedName("bankCardInfo")
    public String bankCardInfo;
    /**
     * Text supplied by the server; getFuelTypeString does not read it and builds its own label
     * from the numeric fuelType instead.
     */
    @SerializedName("fuelTypeStr")
    public String fuelTypeStr;
    @SerializedName("checkValidityDate")
    public long checkValidityDate;
    @SerializedName("vehicleHeight")
    public String vehicleHeight;
    @SerializedName("dataStatus")
    public int dataStatus;

    @SerializedName("userDmName")
    public String userDmName;

    @SerializedName("obdSimNo")
    public String obdSimNo;
    @SerializedName("obdType")
    public int obdType;

    @SerializedName("plateColor")
    public String plateColor;
    @SerializedName("fuelType")
    public int fuelType;


    /**
     * Picture fields such as this one hold whatever String the server sends under the key; nothing
     * here loads or checks them.
     */
    @SerializedName("allDriverInfoPicture")
    public String allDriverInfoPicture;
    @SerializedName("vehicleHeadPicture")
    public String vehicleHeadPicture;
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;
    @SerializedName("driverCarPicture")
    public String driverCarPicture;

    /**
     * Description: 车辆价格
     */
    public double getSalePrice() {
        return salePrice;
    }

    /**
     * Changing salePrice alters the output of getStrPrice only while strPrice is empty.
     */
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * True only when ownerId is exactly 0, which is also the value left when the "ownerId" key is
     * absent, so a record with no owner data counts here too; ownerId 15 gives false.
     */
    public boolean isGeneralCar() {
        return ownerId == 0;
    }

    /**
     * Description:车辆牌照颜色
     */
    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public int getFuelType() {
        return fuelType;
    }

    /**
     * Maps fuelType 1, 2 and 3 each to its own fixed label; every other value, including the 0 of
     * a missing key, yields an empty string rather than null, so callers can display the result
     * directly. For example, fuelType 2 returns "LNG".
     */
    public String getFuelTypeString() {
        switch (fuelType) {
            case 1:
                return "燃油";

            case 2:
                return "LNG";

            case 3:
                return "新能源";

            default:
                return "";
        }
    }

    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    public String getObdSimNo() {
        return obdSimNo;
    }

    public void setObdSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public int getObdType() {
        return obdType;
    }


    public void setObdType(int OBDType) {
        this.obdType = OBDType;
    }

    /**
     * Description: 账号状态
     */
    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * Reads accountStatus through its getter and maps 0, 1 and 2 to three fixed labels, with a
     * fourth label for any other code. Because a missing key leaves accountStatus at 0, a record
     * without status data shows the label for case 0, not the default one.
     */
    public String getVehicleStatusString() {
        switch (getAccountStatus()) {
            case 0:
                return "认证中";

            case 1:
                return "认证通过";

            case 2:
                return "认证失败";

            default:
                return "未知";
        }
    }

    public String getUserDmName() {
        return this.userDmName;
    }

    public void setUserDmName(String userDmName) {
        this.userDmName = userDmName;
    }

    public long getUserDMId() {
        return this.userDMId;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public String getIdCardPicture() {

        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getFuelTypeStr() {
        return fuelTypeStr;
    }

    public void setFuelTypeStr(String fuelTypeStr) {
        this.fuelTypeStr = fuelTypeStr;
    }

    public long getCheckValidityDate() {
        return checkValidityDate;
    }

    public void setCheckValidityDate(long checkValidityDate) {
        this.checkValidityDate = checkValidityDate;
    }

    public String getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public String getCmirrorDeviceNo() {
        return cmirrorDeviceNo;
    }

    public void setCmirrorDeviceNo(String cmirrorDeviceNo) {
        this.cmirrorDeviceNo = cmirrorDeviceNo;
    }

    /**
     * The lowercase c after "get" follows the field name and keeps this pair apart from
     * getCmirrorDeviceNo, which serves the other field.
     */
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

    public String getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public void setLastUpdateEnd(String lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public String getLastUpdateStart() {
        return lastUpdateStart;
    }

    public void setLastUpdateStart(String lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDataType() {

        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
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

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    /**
     * Returns strPrice when it holds text; when it is null or empty, as TextUtils.isEmpty checks,
     * it formats salePrice through DigitUtil.parseDoubleString on every call without storing the
     * result. A string of spaces counts as text and is returned as is, and setting strPrice back
     * to null or "" restores the fallback.
     */
    public String getStrPrice() {
        if (TextUtils.isEmpty(strPrice)) {
            return DigitUtil.parseDoubleString(salePrice);
        }
        return strPrice;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAllDriverInfoPicture() {
        return allDriverInfoPicture;
    }

    public void setAllDriverInfoPicture(String allDriverInfoPicture) {
        this.allDriverInfoPicture = allDriverInfoPicture;
    }

    public int getIsNewEnergy() {
        return isNewEnergy;
    }

    public void setIsNewEnergy(int isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {

        this.contactAddress = contactAddress;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {

        this.contactNumber = contactNumber;
    }

    public String getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(String horsepower) {
        this.horsepower = horsepower;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRegisterDesc() {
        return registerDesc;
    }

    public void setRegisterDesc(String registerDesc) {
        this.registerDesc = registerDesc;
    }

    public long getSijiId() {
        return sijiId;
    }

    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getAxleNum() {
        return axleNum;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public String getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public int getCanUpdateBind() {
        return canUpdateBind;
    }

    public void setCanUpdateBind(int canUpdateBind) {
        this.canUpdateBind = canUpdateBind;
    }

    public int getOwnerAudit() {
        return ownerAudit;
    }

    public void setOwnerAudit(int ownerAudit) {
        this.ownerAudit = ownerAudit;
    }

    public int getSpecialcarType() {
        return specialcarType;
    }

    public void setSpecialcarType(int specialcarType) {
        this.specialcarType = specialcarType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getDefaultCarPlateNo() {
        return defaultCarPlateNo;
    }

    public void setDefaultCarPlateNo(String defaultCarPlateNo) {
        this.defaultCarPlateNo = defaultCarPlateNo;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {

        this.mileage = mileage;
    }

    public long getCarRegTime() {
        return carRegTime;
    }

    public void setCarRegTime(long carRegTime) {
        this.carRegTime = carRegTime;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getMarketPointId() {
        return marketPointId;
    }

    public void setMarketPointId(long marketPointId) {
        this.marketPointId = marketPointId;
    }


    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }


    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }


    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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


    /**
     * Exposes carFrameNum under the name of its main JSON key, vehicleIdentityCode.
     */
    public String getVehicleIdentityCode() {
        return carFrameNum;
    }

    /**
     * Writes carFrameNum, which a later Gson serialization emits under "vehicleIdentityCode".
     */
    public void setVehicleIdentityCode(String carIdentityCode) {
        this.carFrameNum = carIdentityCode;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }


    public String getPasswd() {
        return passwd;
    }


    // 司机照片
    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {

        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }


    public String getVehicleHeadPicture() {
        return vehicleHeadPicture;
    }

    public void setVehicleHeadPicture(String vehicleHeadPicture) {
        this.vehicleHeadPicture = vehicleHeadPicture;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }


    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getObdNo() {
        return obdNo;
    }

    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }

    public int getFrequentlyUsedVehicleId() {
        return frequentlyUsedVehicleId;
    }

    public void setFrequentlyUsedVehicleId(int frequentlyUsedVehicleId) {
        this.frequentlyUsedVehicleId = frequentlyUsedVehicleId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    public void setLicenseFirstGetDate(long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    /**
     * Writes only licensePlateNo and leaves plateNo and defaultCarPlateNo untouched.
     */
    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public String getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(String bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    public void setRoadTransportCertificateNo(String roadTransportCertificateNo) {
        this.roadTransportCertificateNo = roadTransportCertificateNo;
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

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }

    public long getLastAttendanceTime() {
        return lastAttendanceTime;
    }

    public void setLastAttendanceTime(long lastAttendanceTime) {
        this.lastAttendanceTime = lastAttendanceTime;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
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

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    /**
     * Returns one label when ownerType is 1 or 3 and the other label for every other value,
     * including 2 and the 0 of a missing key; ownerType 3 gives the first label and ownerType 2
     * the second.
     */
    public String getCarOwnerTypeString() {
        return (ownerType == 1 || ownerType == 3) ? "个体" : "物流公司";
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Latitude and longitude are plain doubles that default to 0.0 when absent, so a record
     * without position data reads as the point 0,0; positioningTime is stored separately and is
     * not checked against them.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isHasSiji() {
        return isHasSiji;
    }

    public void setHasSiji(boolean hasSiji) {
        isHasSiji = hasSiji;
    }

    public int getMembership() {
        return membership;
    }

    public void setMembership(int membership) {
        this.membership = membership;
    }

    public long getRegisterId() {
        return registerId;
    }

    public void setRegisterId(long registerId) {
        this.registerId = registerId;
    }

    public int getAttendanceTimes() {
        return attendanceTimes;
    }

    public void setAttendanceTimes(int attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public boolean isSpecialCar() {
        return isSpecialCar;
    }

    public void setSpecialCar(boolean specialCar) {
        isSpecialCar = specialCar;
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }

    public long getBuyCarTime() {
        return buyCarTime;
    }

    public void setBuyCarTime(long buyCarTime) {
        this.buyCarTime = buyCarTime;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Returns the raw int, where 0 is both the value for a missing key and a possible server code.
     */
    public int getVehicleIsExist() {
        return vehicleIsExist;
    }

    public void setVehicleIsExist(int vehicleIsExist) {
        this.vehicleIsExist = vehicleIsExist;
    }
}
