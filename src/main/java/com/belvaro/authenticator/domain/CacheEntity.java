/*
 * Holds the data of a driver and vehicle registration record as one Gson-mapped object. This
 * covers driver, vehicle and ID-card pictures, ID-card and licence details, qualification and
 * transport-permit data, OBD fields, owner and account flags, and the identifiers that tie the
 * record to a user, shipper, project, market point and car. It extends RegisterCarBaseEntity, so
 * its JSON form also includes whatever fields that class declares. Each field is public with a
 * getter and setter and a fixed JSON key, and the class converts nothing.
 */
package com.belvaro.authenticator.domain;

import com.belvaro.authenticator.entity.license.RegisterCarBaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * description: 缓存实体
 */

public class CacheEntity extends RegisterCarBaseEntity {

    @SerializedName("sijiId")
    public long sijiId;

    /**
     * The picture fields hold strings exactly as received, and their format is not checked here. A
     * null picture is dropped from Gson output by default, so the key is absent rather than null.
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;
    @SerializedName("registerRoleType")
    public String registerRoleType;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * smsCode and userPassword are plain serialized fields like the rest. Any JSON produced from
     * this object includes them whenever they are non-null.
     */
    @SerializedName("smsCode")
    public String smsCode;

    public long getShipperId() {
        return shipperId;
    }

    public void setShipperId(long shipperId) {
        this.shipperId = shipperId;
    }

    /**
     * shipperId, sijiId, userId, projectId, marketPointId, ownerId and carInfoId are primitive
     * longs. An absent key reads as 0, so a test for "not set" has to compare against 0 rather
     * than null.
     */
    @SerializedName("shipperId")
    public long shipperId;





    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @SerializedName("userPassword")
    public String userPassword;

    public String getRegisterUserMobileNo() {
        return registerUserMobileNo;
    }

    public void setRegisterUserMobileNo(String registerUserMobileNo) {
        this.registerUserMobileNo = registerUserMobileNo;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    /**
     * thirdType, hasRegist, accountStatus, obdType, ownerType, ownerAudit and sex are ints with no
     * named constants here. An absent key gives 0, exactly as an explicit 0 would.
     */
    @SerializedName("thirdType")
    public int thirdType;

    @SerializedName("faceImg")
    public String faceImg;
    /**
     * idCardName is a separate key from driverName. Setting one leaves the other unchanged, so the
     * two must be filled on their own.
     */
    @SerializedName("idCardName")
    public String idCardName;

    public String getRegisterRoleType() {
        return registerRoleType;
    }

    public void setRegisterRoleType(String registerRoleType) {
        this.registerRoleType = registerRoleType;
    }

    public String getQualificationNO() {
        return qualificationNO;
    }

    public void setQualificationNO(String qualificationNO) {
        this.qualificationNO = qualificationNO;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    @SerializedName("qualificationNO")
    public String qualificationNO;//从业资格证号
    @SerializedName("qualificationName")
    public String qualificationName;
    @SerializedName("qualificationPicture")
    public String qualificationPicture;//从业资格证图片
    /**
     * isNewEnergy and isOwner are Strings rather than booleans, so their values are compared as
     * text with equals. A missing key leaves them null, which differs from any value that was
     * sent.
     */
    @SerializedName("isNewEnergy")
    public String isNewEnergy;//是否新能源

    @SerializedName("hasRegist")
    public int hasRegist;

    @SerializedName("accountStatus")
    public int accountStatus;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @SerializedName("projectId")
    public long projectId;



    public String getQualificationIdCardNo() {
        return qualificationIdCardNo;
    }

    public void setQualificationIdCardNo(String qualificationIdCardNo) {
        this.qualificationIdCardNo = qualificationIdCardNo;
    }

    @SerializedName("qualificationIdCardNo")
    public String qualificationIdCardNo;

    public Long getFirstFetch() {
        return firstFetch;
    }

    public void setFirstFetch(Long firstFetch) {
        this.firstFetch = firstFetch;
    }

    /**
     * firstFetch is a nullable Long, so an unset value reads as null. This differs from the long
     * identifiers, which read as 0 when unset.
     */
    @SerializedName("firstFetch")
    public Long firstFetch;


    @SerializedName("transportPermissionNo")//道路运输证
    public String transportPermissionNo;

    @SerializedName("transportPermissionPicture")//道路运输证主业链接
    public String transportPermissionPicture;
    @SerializedName("registerUserMobileNo")
    public String registerUserMobileNo;


    @SerializedName("marketPointId")
    public long marketPointId;

    /**
     * The three OBD fields are independent of each other. For example, obdNo and obdSimNo may both
     * be null while obdType still reads 0.
     */
    @SerializedName("obdNo")
    public String obdNo;
    @SerializedName("obdType")
    public int obdType;
    @SerializedName("obdSimNo")
    public String obdSimNo;

    public String getObdSimNo() {
        return obdSimNo;
    }

    public void setObdSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public int getObdType() {
        return obdType;
    }

    public void setObdType(int obdType) {
        this.obdType = obdType;
    }

    public String getObdNo() {
        return obdNo;
    }

    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    @SerializedName("ownerId")
    public long ownerId;//货主id

    @SerializedName("ownerType")
    public int ownerType;//货主类型
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * mobileNo and registerUserMobileNo are separate keys, and neither is copied into the other.
     * Each must be set on its own.
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    @SerializedName("licenseType")
    public String licenseType;



    @SerializedName("idCardNo")
    public String idCardNo;

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    /**
     * issueDartp is kept as a String, while effectiveStartDate and effectiveEndDate are Long.
     * Comparing the two kinds of date needs a conversion first.
     */
    @SerializedName("issueDartp")
    public String issueDartp;//发证日期
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate;//有效期限(结束日期)

    public Long getIdCardBeginDate() {
        return idCardBeginDate;
    }

    public void setIdCardBeginDate(Long idCardBeginDate) {
        this.idCardBeginDate = idCardBeginDate;
    }

    public Long getIdCardEndDate() {
        return idCardEndDate;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    /**
     * idCardSignOrganization, idCardBeginDate and idCardEndDate have the same JSON keys and types
     * as in AuthRealNameReq. They can therefore be copied across directly, null included.
     */
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;//签发机关
    @SerializedName("idCardBeginDate")
    public Long idCardBeginDate;//身份证开始时间
    @SerializedName("idCardEndDate")
    public Long idCardEndDate;//身份证结束时间

    @SerializedName("nationality")
    public String nationality;
    @SerializedName("driverSignOrganization")
    public String driverSignOrganization;

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(Long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate;//有效期

    public int getHasRegist() {
        return hasRegist;
    }

    public void setHasRegist(int hasRegist) {
        this.hasRegist = hasRegist;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDriverSignOrganization() {
        return driverSignOrganization;
    }

    public void setDriverSignOrganization(String driverSignOrganization) {
        this.driverSignOrganization = driverSignOrganization;
    }

    public String getIssueDartp() {
        return issueDartp;
    }

    public void setIssueDartp(String issueDartp) {
        this.issueDartp = issueDartp;
    }

    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(Long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    @SerializedName("licenceo")
    public String licenceo;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * sex is a primitive int here but a nullable Integer in AuthRealNameReq. Passing a null
     * Integer from there to setSex unboxes it and throws NullPointerException.
     */
    @SerializedName("sex")
    public int sex;

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    /**
     * birthday is a nullable Long and matches the birthday type in AuthRealNameReq.
     */
    @SerializedName("birthday")
    public Long birthday;

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getDriverCarPictureBack() {
        return driverCarPictureBack;
    }

    public void setDriverCarPictureBack(String driverCarPictureBack) {
        this.driverCarPictureBack = driverCarPictureBack;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("nation")
    public String nation;
    @SerializedName("address")
    public String address;

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    public String getQualificationPicture() {
        return qualificationPicture;
    }

    public void setQualificationPicture(String qualificationPicture) {
        this.qualificationPicture = qualificationPicture;
    }

    public long getMarketPointId() {
        return marketPointId;
    }

    public void setMarketPointId(long marketPointId) {
        this.marketPointId = marketPointId;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    @SerializedName("registerFrom")
    public String registerFrom;

    public String getTransportPermissionPicture() {
        return transportPermissionPicture;
    }

    public void setTransportPermissionPicture(String transportPermissionPicture) {
        this.transportPermissionPicture = transportPermissionPicture;
    }

    public String getTransportPermissionNo() {
        return transportPermissionNo;
    }

    public void setTransportPermissionNo(String transportPermissionNo) {
        this.transportPermissionNo = transportPermissionNo;
    }

    public int getOwnerAudit() {
        return ownerAudit;
    }

    public void setOwnerAudit(int ownerAudit) {
        this.ownerAudit = ownerAudit;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * ownerAudit is an int, so it reads 0 when the key is missing. ownerName is a String and reads
     * null in the same case.
     */
    @SerializedName("ownerAudit")
    public int ownerAudit;//货主审核状态
    @SerializedName("ownerName")
    public String ownerName;//货主名称

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getIsNewEnergy() {
        return isNewEnergy;
    }

    public void setIsNewEnergy(String isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public void setDriverCarPicture(String driverCarPicture) {
        this.driverCarPicture = driverCarPicture;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * startTime and endTime are nullable Longs that are separate from effectiveStartDate,
     * effectiveEndDate and the ID-card dates. Each is stored as given, and no order is kept
     * between a start and its end.
     */
    @SerializedName("startTime")
    public Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @SerializedName("endTime")
    public Long endTime;

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    @SerializedName("idCardPicture")
    public String idCardPicture;//身份证图片

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * driverName and driverCarNo are stored as given; a null value is omitted from Gson output by
     * default.
     */
    @SerializedName("driverName")
    public String driverName;//司机名字


    public String getDriverCarNo() {
        return driverCarNo;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    @SerializedName("driverCarNo")
    public String driverCarNo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @SerializedName("userId")
    public long userId;

    public long getSijiId() {
        return sijiId;
    }

    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    /**
     * isOwner is declared between the carInfoId accessors and its field, but declaration order has
     * no effect on how the getters, setters or Gson bind to it.
     */
    @SerializedName("isOwner")
    public String isOwner;

    public String getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * carInfoId is written to JSON even when it is 0, because a primitive is never omitted the way
     * null fields are.
     */
    @SerializedName("carInfoId")
    public long carInfoId;
}
