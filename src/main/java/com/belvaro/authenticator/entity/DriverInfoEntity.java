/*
 * Flat Gson-mapped record of one driver registration: vehicle details, the registrant's identity
 * card, driver's licence and qualification certificate, plus review data such as start and end
 * times and a rejection message. Each @SerializedName key equals its field name, so renaming a
 * field alone leaves the JSON key unchanged, while editing the annotation changes it. The public
 * fields and the accessors reach the same storage, and no accessor validates, converts or copies
 * anything. A missing key leaves a reference field null and a primitive field at zero.
 */
package com.belvaro.authenticator.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DriverInfoEntity{

    /** ========================注册登记英文名称接口===================================*/

    /**
     * 车牌号
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * 车辆所有人类型
     */
    @SerializedName("holderName")
    public String holderName;

    /**
     * 所有人
     */
    @SerializedName("ownerName")
    public String ownerName;

    /**
     * 品牌型号
     */
    @SerializedName("licenceo")
    public String licenceo;

    /**
     * 车辆识别代号
     */
    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode;

    /**
     * 发动机号
     */
    @SerializedName("engineNumber")
    public String engineNumber;

    /**
     * 车辆载重吨位
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    /**
     * 车辆类型
     */
    @SerializedName("carType")
    public String carType;

    /**
     * 车辆长度
     */
    @SerializedName("carLength")
    public String carLength;

    /**
     * 车辆轴数
     */
    @SerializedName("axleNum")
    public String axleNum;

    /**
     * 燃油类型
     */
    @SerializedName("fuelType")
    public int fuelType;

    /**
     * 首次入驻时间
     */
    @SerializedName("firstFetch")
    public Long firstFetch;

    /**
     * 发证时间
     */
    @SerializedName("issueDartp")
    public String issueDartp;

    /**
     * 原车主证明材料
     */
    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate;

    /**
     * 行驶证照片
     */
    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;

    /**
     * 是否有道路运输证
     */
    @SerializedName("hasRegist")
    public int hasRegist;

    /**
     * 车辆营运证图片
     */
    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;

    /**
     * 车辆营运证号码
     */
    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    /**
     * 道路运输证号码
     */
    @SerializedName("roadTransportCertificateNo")
    public String roadTransportCertificateNo;

    /**
     * 所属运输企业
     */
    @SerializedName("operatEstablishmentName")
    public String operatEstablishmentName;

    /**
     * 运输车辆牌号
     */
    @SerializedName("operatVehiclePlatNo")
    public String operatVehiclePlatNo;

    /**
     * 注册手机号码
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    /**
     * 注册时间
     */
    @SerializedName("startTime")
    public Long startTime;

    /**
     * 审核完成时间
     */
    @SerializedName("endTime")
    public Long endTime;

    /**
     * 审核失败信息
     */
    @SerializedName("rejectInfo")
    public String rejectInfo;

    /**
     * 司机的ID
     */
    @SerializedName("sijiId")
    public long sijiId;

    /**
     * 注册人真实姓名
     */
    @SerializedName("idCardName")
    public String idCardName;

    /**
     * 注册人 身份证号
     */
    @SerializedName("idCardNo")
    public String idCardNo;

    /**
     * 注册人 身份证正面照片
     */
    @SerializedName("idCardPicture")
    public String idCardPicture;

    /**
     * 注册人 身份证反面照片
     */
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    /**
     * 注册人 生日
     */
    @SerializedName("birthday")
    public Long birthday;

    /**
     * 注册人 性别
     */
    @SerializedName("sex")
    public int sex;

    /**
     * 注册人 民族
     */
    @SerializedName("nation")
    public String nation;

    /**
     * 注册人 住址
     */
    @SerializedName("address")
    public String address;

    /**
     * 注册人 身份证签发机关
     */
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;

    /**
     * 注册人 身份证有效期始
     */
    @SerializedName("idCardBeginDate")
    public Long idCardBeginDate;

    /**
     * 注册人 身份证有效期至
     */
    @SerializedName("idCardEndDate")
    public Long idCardEndDate;

    /**
     * 注册人 驾驶证姓名
     */
    @SerializedName("driverName")
    public String driverName;

    /**
     * 注册人 驾驶证号
     */
    @SerializedName("driverCarNo")
    public String driverCarNo;

    /**
     * 注册人 驾驶证正面照片
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;

    /**
     * 注册人 驾驶证反面照片
     */
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;

    /**
     * 注册人 国籍
     */
    @SerializedName("nationality")
    public String nationality;

    /**
     * 注册人 驾驶证类型
     */
    @SerializedName("licenseType")
    public String licenseType;

    /**
     * 注册人 驾驶证初次领证日期
     */
    @SerializedName("licenseFirstGetDate")
    public Long licenseFirstGetDate;

    /**
     * 注册人 驾驶证有效期始
     */
    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate;

    /**
     * 注册人 驾驶证有效期至
     */
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate;

    /**
     * 注册人 驾驶证签发机关
     */
    @SerializedName("driverSignOrganization")
    public String driverSignOrganization;

    /**
     * 注册人 从业资格证书姓名
     */
    @SerializedName("qualificationName")
    public String qualificationName;

    /**
     * 注册人 从业资格证书 从业资格证号
     */
    @SerializedName("qualificationNO")
    public String qualificationNO;

    /**
     * 注册人 从业资格证书 身份证号
     */
    @SerializedName("qualificationIdCardNo")
    public String qualificationIdCardNo;

    /**
     * 注册人 从业资格证正面照片
     */
    @SerializedName("qualificationPicture")
    public String qualificationPicture;

    /**
     * Returns the address exactly as deserialized. It is null when the key was absent or
     * explicitly null.
     */
    public String getAddress() {
        return address;
    }

    public String getAxleNum() {
        return axleNum;
    }

    /**
     * This is a boxed Long, so the result is null when birthday was missing. Code that unboxes it,
     * for example long b = getBirthday(), then throws NullPointerException. The same holds for
     * every other Long getter in this class.
     */
    public Long getBirthday() {
        return birthday;
    }

    /**
     * Length is kept as text, not a number. Comparing two values as strings puts "12" before "9"
     * because '1' sorts before '9', so parse them before sorting or doing arithmetic.
     */
    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    /**
     * Tonnage, like car length and axle count, arrives and stays a String. No unit or format is
     * checked here.
     */
    public String getCargoTonnage() {
        return cargoTonnage;
    }

    /**
     * This is the driver's licence number, held apart from licensePlateNo. Both are plain strings
     * with no format check.
     */
    public String getDriverCarNo() {
        return driverCarNo;
    }

    /**
     * The front and back images sit in separate fields, driverCarPicture and driverCarPictureBack.
     * Each holds whatever string the JSON carried for that side.
     */
    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public String getDriverCarPictureBack() {
        return driverCarPictureBack;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverSignOrganization() {
        return driverSignOrganization;
    }

    /**
     * End of licence validity, paired with getEffectiveStartDate. Nothing here relates the two, so
     * callers comparing them must handle null and out-of-order values themselves.
     */
    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    /**
     * Review completion time as a nullable Long. It is null until a payload carrying endTime has
     * been read or setEndTime has been called.
     */
    public Long getEndTime() {
        return endTime;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public Long getFirstFetch() {
        return firstFetch;
    }

    /**
     * Primitive int, so a payload without fuelType yields 0, which cannot be told apart from an
     * explicit 0. The same applies to hasRegist and sex.
     */
    public int getFuelType() {
        return fuelType;
    }

    /**
     * Whether a road transport certificate exists is held as an int code rather than a boolean.
     * The value is passed through unchanged.
     */
    public int getHasRegist() {
        return hasRegist;
    }

    public String getHolderName() {
        return holderName;
    }

    public Long getIdCardBeginDate() {
        return idCardBeginDate;
    }

    /**
     * End of ID card validity. Like idCardBeginDate, it is a nullable Long rather than a Date, and
     * no unit or time zone is applied here.
     */
    public Long getIdCardEndDate() {
        return idCardEndDate;
    }

    public String getIdCardName() {
        return idCardName;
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

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    /**
     * Unlike the Long time fields, this one is a String and is returned as unparsed text.
     * Comparing it with the timestamps needs an explicit conversion by the caller.
     */
    public String getIssueDartp() {
        return issueDartp;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public Long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    /**
     * The plate number has its own key. operatVehiclePlatNo is a separate field, and nothing here
     * keeps the two in step.
     */
    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNation() {
        return nation;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOperatEstablishmentName() {
        return operatEstablishmentName;
    }

    public String getOperatVehiclePlatNo() {
        return operatVehiclePlatNo;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * The qualification certificate carries its own ID number field. Nothing ties it to idCardNo,
     * so both are returned as received.
     */
    public String getQualificationIdCardNo() {
        return qualificationIdCardNo;
    }

    public String getQualificationNO() {
        return qualificationNO;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public String getQualificationPicture() {
        return qualificationPicture;
    }

    /**
     * Returns the rejection text as received, or null if the key was absent.
     */
    public String getRejectInfo() {
        return rejectInfo;
    }

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    /**
     * Sex is an int code. It reads as 0 when absent, like fuelType.
     */
    public int getSex() {
        return sex;
    }

    /**
     * Primitive long, so an absent sijiId reads as 0 rather than null. OwnerInfoEntity exposes the
     * same key through a boxed Long getter.
     */
    public long getSijiId() {
        return sijiId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    /**
     * Setters assign without validation, and the reference-typed ones accept null. A null stored
     * here is left out of Gson output unless Gson is configured to serialize nulls.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    /**
     * Stores the Long as given; passing null clears the birthday.
     */
    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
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

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverSignOrganization(String driverSignOrganization) {
        this.driverSignOrganization = driverSignOrganization;
    }

    /**
     * Stores the end of validity independently of setEffectiveStartDate. Setting one never updates
     * the other.
     */
    public void setEffectiveEndDate(Long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(Long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    /**
     * Sets the review finish time. The order relative to setStartTime does not matter because both
     * only assign.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFirstFetch(Long firstFetch) {
        this.firstFetch = firstFetch;
    }

    /**
     * The int parameter means no null can be stored. Clearing the fuel code therefore means
     * writing 0, which looks the same as a missing key.
     */
    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    /**
     * Same as setFuelType: any int is accepted, with no range check, and 0 doubles as the unset
     * value.
     */
    public void setHasRegist(int hasRegist) {
        this.hasRegist = hasRegist;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIdCardBeginDate(Long idCardBeginDate) {
        this.idCardBeginDate = idCardBeginDate;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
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

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    public void setIssueDartp(String issueDartp) {
        this.issueDartp = issueDartp;
    }

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    public void setLicenseFirstGetDate(Long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOperatEstablishmentName(String operatEstablishmentName) {
        this.operatEstablishmentName = operatEstablishmentName;
    }

    public void setOperatVehiclePlatNo(String operatVehiclePlatNo) {
        this.operatVehiclePlatNo = operatVehiclePlatNo;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setQualificationIdCardNo(String qualificationIdCardNo) {
        this.qualificationIdCardNo = qualificationIdCardNo;
    }

    public void setQualificationNO(String qualificationNO) {
        this.qualificationNO = qualificationNO;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public void setQualificationPicture(String qualificationPicture) {
        this.qualificationPicture = qualificationPicture;
    }

    /**
     * Replaces the rejection text. Passing null removes it, so default Gson output omits the
     * rejectInfo key.
     */
    public void setRejectInfo(String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }

    public void setRoadTransportCertificateNo(String roadTransportCertificateNo) {
        this.roadTransportCertificateNo = roadTransportCertificateNo;
    }

    /**
     * Assigns the sex code with no range check; any int is stored.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Takes only a primitive long, so there is no null path, unlike OwnerInfoEntity, which also
     * offers a Long overload.
     */
    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    /**
     * Replaces the licence image string. The class never reads or transforms image data itself.
     */
    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }
}
