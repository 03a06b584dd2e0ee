/*
 * Holds one driver record bound to JSON by Gson through @SerializedName, with public fields and
 * getter and setter pairs that all act on the same state. Gson writes the fields directly, so no
 * setter runs while a response is parsed and no check is applied to incoming values. The id and
 * userId keys, held as long in CarOwner, and the userDMId key, held as long in RegisterCarInfo,
 * are ints here, as are ownerId and defaultCarId. A JSON number above 2147483647 in any of them
 * therefore makes the whole parse throw. The long fields named as dates or times read back as 0
 * when their key is missing.
 */
package com.belvaro.shipper.entity.driver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterDriver implements Serializable {

    /**
     * An int, where CarOwner and RegisterCarInfo use a long for id. A value that fits in a long
     * but not in an int parses there yet fails here.
     */
    @SerializedName("id")
    public int id ;

    @SerializedName("userId")
    public int userId ;

    @SerializedName("ownerId")
    public int ownerId ;





    @SerializedName("userDMId")
    public int  userDMId ;


    /**
     * Stored as an int flag. Nothing here ties it to ownerId, so the two can disagree, for
     * instance isOwner 0 with a non-zero ownerId.
     */
    @SerializedName("isOwner")
    public int isOwner ;

    /**
     * defaultCarId and defaultCarPlateNo are each set on their own, whether by Gson or by the
     * setters, so nothing keeps the plate in step with the id.
     */
    @SerializedName("defaultCarId")
    public int defaultCarId ;

    @SerializedName("defaultCarPlateNo")
    public String defaultCarPlateNo ;


    /**
     * Another raw int code, which the class stores and returns through getDriverType without
     * mapping.
     */
    @SerializedName("driverType")
    public int driverType ;


    @SerializedName("driverName")
    public String driverName ;

    /**
     * mobileNo : 手机号
     */
    @SerializedName("mobileNo")
    public String mobileNo ;

    /**
     * idCardNo : 身份证号
     */
    @SerializedName("idCardNo")
    public String idCardNo ;


    /**
     * driverCarNo : //驾照号码
     */
    @SerializedName("driverCarNo")
    public String driverCarNo ;

    /**
     * driverCarDate : 驾照有效期
     */
    @SerializedName("driverCarDate")
    public long driverCarDate ;

    /**
     * driverCarApproveDate : 初次领取驾照日期
     */
    @SerializedName("driverCarApproveDate")
    public long driverCarApproveDate ;

    /**
     * Stored exactly as the JSON string, with no format checked; the same holds for the other
     * picture fields below.
     */
    @SerializedName("driverIcon")
    public String driverIcon ;

    @SerializedName("idCardPicture")
    public String idCardPicture ;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack ;

    @SerializedName("driverPhoto")
    public String driverPhoto ;

    @SerializedName("driverCarPicture")
    public String driverCarPicture ;

    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack ;

    /**
     * A double, so a JSON integer such as 95 is kept as 95.0 and a fractional score keeps its
     * fraction. By contrast, grade below is an int, and a fractional value such as 4.5 sent for
     * grade would make Gson throw.
     */
    @SerializedName("credit")
    public double credit ;

    @SerializedName("grade")
    public int grade ;

    @SerializedName("isFree")
    public int isFree ;

    /**
     * Missing coordinates default to 0.0, as in RegisterCarInfo. positioningTime is a separate
     * long and is not updated when the coordinates are set.
     */
    @SerializedName("longitude")
    public double longitude ;


    @SerializedName("latitude")
    public double latitude ;

    @SerializedName("positioningTime")
    public long positioningTime ;


    /**
     * A raw int kept as sent; this class does not interpret its values.
     */
    @SerializedName("status")
    public int status ;

    /**
     * Start and end are stored independently, with no check that the start comes before the end,
     * and both read as 0 when absent.
     */
    @SerializedName("effectiveStartDate")
    public long effectiveStartDate ;

    @SerializedName("effectiveEndDate")
    public long effectiveEndDate ;

    /**
     * An int flag kept beside effectiveEndDate. Nothing here clears or ignores the end date when
     * the flag is set.
     */
    @SerializedName("isForever")
    public int isForever ;

    /**
     * A String, so Gson's string adapter reads a numeric JSON value such as 2 as "2".
     */
    @SerializedName("licenseType")
    public String licenseType ;

    /**
     * Like the effective dates, begin and end are separate fields with no order check.
     */
    @SerializedName("idCardBeginDate")
    public long idCardBeginDate ;

    @SerializedName("idCardEndDate")
    public long idCardEndDate ;

    /**
     * licenseFirstGetDate : //初次领证日期
     */
    @SerializedName("licenseFirstGetDate")
    public long licenseFirstGetDate;

    @SerializedName("createTime")
    public long createTime ;


    @SerializedName("lastUpdateTime")
    public long lastUpdateTime ;

    /**
     * lastLoginTime : //最近一次登录时间戳
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime ;

    /**
     * lastAttendanceTime : //最后一次考勤记录
     */
    @SerializedName("lastAttendanceTime")
    public long lastAttendanceTime ;
    /**
     * An int counter that nothing in this class increments. It changes only through parsing or
     * setAttendanceTimes, and a JSON count beyond the int range makes the parse fail.
     */
    @SerializedName("attendanceTimes")
    public int attendanceTimes ;



    public int getAttendanceTimes() {
        return attendanceTimes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getCredit() {
        return credit;
    }

    public int getDefaultCarId() {
        return defaultCarId;
    }

    public String getDefaultCarPlateNo() {
        return defaultCarPlateNo;
    }

    public long getDriverCarApproveDate() {
        return driverCarApproveDate;
    }

    public long getDriverCarDate() {
        return driverCarDate;
    }

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public String getDriverCarPictureBack() {
        return driverCarPictureBack;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public int getDriverType() {
        return driverType;
    }

    public long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Returns the int id; 0 is what a missing id key leaves behind.
     */
    public int getId() {
        return id;
    }

    public long getIdCardBeginDate() {
        return idCardBeginDate;
    }

    public long getIdCardEndDate() {
        return idCardEndDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public int getIsForever() {
        return isForever;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public long getLastAttendanceTime() {
        return lastAttendanceTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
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

    public String getLicenseType() {
        return licenseType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUserDMId() {
        return userDMId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAttendanceTimes(int attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDefaultCarId(int defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    public void setDefaultCarPlateNo(String defaultCarPlateNo) {
        this.defaultCarPlateNo = defaultCarPlateNo;
    }

    public void setDriverCarApproveDate(long driverCarApproveDate) {
        this.driverCarApproveDate = driverCarApproveDate;
    }

    public void setDriverCarDate(long driverCarDate) {
        this.driverCarDate = driverCarDate;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public void setDriverCarPicture(String driverCarPicture) {
        this.driverCarPicture = driverCarPicture;
    }

    public void setDriverCarPictureBack(String driverCarPictureBack) {
        this.driverCarPictureBack = driverCarPictureBack;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setEffectiveEndDate(long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * Takes an int, so storing a long id from CarOwner or RegisterCarInfo needs an explicit
     * narrowing cast. That cast drops the high bits of any value above the int range.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIdCardBeginDate(long idCardBeginDate) {
        this.idCardBeginDate = idCardBeginDate;
    }

    public void setIdCardEndDate(long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public void setIsForever(int isForever) {
        this.isForever = isForever;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setLastAttendanceTime(long lastAttendanceTime) {
        this.lastAttendanceTime = lastAttendanceTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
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

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }

    /**
     * Assigns without a range check, so any int, negative included, is kept.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserDMId(int userDMId) {
        this.userDMId = userDMId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
