/*
 * Carries one user's cached authentication data as a flat Gson object: identity card, driving
 * licence, qualification and vehicle details. ICacheService.catchDriverInfo and catchOwnerInfo
 * send it as their body. Each field is public and also reachable through a plain getter and
 * setter, and both forms read and write the same value with no checks. The @SerializedName strings
 * fix the JSON keys, so a Java field can be renamed safely, but changing an annotation changes the
 * wire format. Boxed Integer and Long fields stay null when a key is absent, and Gson by default
 * leaves null fields out when writing. Apart from the setters, only fixPlateNo changes data.
 */
package com.belvaro.authenticator.domain;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 缓存司机认证信息 - 司机认证信息缓存
 */

public class AuthCacheInfo{
    /**
     * This key is kept separate from vehicleOperatingNo and vehicleBusinessPermitNo. Each of the
     * three maps to its own JSON key and is filled on its own.
     */
    @SerializedName("licenceo")
    public String licenceo//  车辆营运证
            ;
    /**
     * Holds a string, not image bytes; nothing in this class loads or checks what it refers to.
     */
    @SerializedName("idCardPicture")
    public String idCardPicture//                 身份证照片
            ;
    @SerializedName("driverName")
    public String driverName//                   司机姓名
            ;
    /**
     * Text here, while AuthDriverReq and AuthOwnerReq hold the same key as a Long, so copying
     * between them needs a conversion.
     */
    @SerializedName("sijiId")
    public String sijiId//                       司机ID
            ;
    @SerializedName("operatEstablishmentName")
    public String operatEstablishmentName//      运输经营者
            ;
    /**
     * Stored and sent exactly as set; no format check is made on certificate numbers in this
     * class.
     */
    @SerializedName("roadTransportCertificateNo")
    public String roadTransportCertificateNo//  道路运输证
            ;
    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode//         车辆identity
            ;
    /**
     * Kept apart from idCardNo; nothing here keeps the two numbers equal.
     */
    @SerializedName("qualificationIdCardNo")
    public String qualificationIdCardNo//        从业身份证号
            ;
    /**
     * Integer code. A missing key leaves it null, so unboxing it to int without a null check
     * throws a NullPointerException.
     */
    @SerializedName("fuelType")
    public Integer fuelType//                   燃料类型
            ;
    /**
     * Measures such as axle count, car length, total mass and tonnage are kept as text, so this
     * class does no parsing and no unit handling.
     */
    @SerializedName("axleNum")
    public String axleNum//                      轴数
            ;
    /**
     * Free text, kept apart from carType; each has its own key.
     */
    @SerializedName("vehicleTypeDesc")
    public String vehicleTypeDesc;
    @SerializedName("carLength")
    public String carLength;
    /**
     * Numeric colour code, null when the server omits it. This class does not map it to any enum.
     */
    @SerializedName("plateColor")
    public Integer plateColor;
    /**
     * Numeric code, null when absent; compare it with equals or after a null check, not with ==.
     */
    @SerializedName("vehicleOperatingType")
    public Integer vehicleOperatingType;
    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo//          营运证号
            ;
    /**
     * driverName, idCardName, holderName and qualificationName are four separate name fields. Each
     * is read and written on its own, and nothing here keeps them equal.
     */
    @SerializedName("qualificationName")
    public String qualificationName;
    /**
     * Note the capitalised key: the JSON must use exactly qualificationNO.
     */
    @SerializedName("qualificationNO")
    public String qualificationNO;
    /**
     * Picture fields such as this one hold strings passed through unchanged.
     */
    @SerializedName("qualificationPicture")
    public String qualificationPicture;
    @SerializedName("carType")
    public String carType;
    /**
     * Date fields in this class are Long values passed through as received. No unit or time zone
     * is applied here, and unlike AuthDriverReq.fixTime nothing turns a zero into null.
     */
    @SerializedName("licenceRegistrationDate")
    public Long licenceRegistrationDate;
    @SerializedName("holderName")
    public String holderName;
    /**
     * Stored as text, not as a code, so any licence class string the server sends is kept as is.
     */
    @SerializedName("licenseType")
    public String licenseType//                  准驾车型
            ;
    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;
    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;
    /**
     * Kept as text, so leading characters and formatting survive; nothing validates the number
     * here.
     */
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("driverSignOrganization")
    public String driverSignOrganization//        司机签发机关
            ;
    /**
     * Integer code, null when the key is absent; check for null before unboxing.
     */
    @SerializedName("sex")
    public Integer sex//                         性别
            ;
    /**
     * nation and nationality are separate keys and are filled independently.
     */
    @SerializedName("nation")
    public String nation//                       民族
            ;
    @SerializedName("address")
    public String address//                     住址
            ;
    @SerializedName("birthday")
    public Long birthday//                      生日
            ;
    /**
     * Together with idCardEndDate this gives the card's validity range. No check here ensures the
     * start comes before the end.
     */
    @SerializedName("idCardBeginDate")
    public Long idCardBeginDate//                身份证开始生效时间
            ;
    @SerializedName("idCardEndDate")
    public Long idCardEndDate//                  身份证失效时间
            ;
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization//       发证机关
            ;
    /**
     * Kept apart from idCardNo, even though the two may hold the same number; each has its own
     * key.
     */
    @SerializedName("driverCarNo")
    public String driverCarNo//                  驾驶证证件号
            ;
    /**
     * Front and back licence pictures are two separate strings; setting one leaves the other
     * unchanged.
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture//             驾驶证主页
            ;
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack//         驾驶证副页
            ;
    @SerializedName("nationality")
    public String nationality//                  国籍
            ;
    @SerializedName("licenseFirstGetDate")
    public Long licenseFirstGetDate//            初次领证日期
            ;
    /**
     * Like the other date pairs, start and end are stored independently and never compared.
     */
    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate//             证件有效期开始
            ;
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate//               证件有效期结束
            ;
    @SerializedName("checkValidityDate")
    public Long checkValidityDate//              有效期审验日期
            ;
    /**
     * Pairs with vehicleLicensePicture; each picture has its own key.
     */
    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack//   行驶证副本
            ;
    /**
     * Second plate field; fixPlateNo rewrites it together with licensePlateNo, so both end up in
     * the same form.
     */
    @SerializedName("operatVehiclePlatNo")
    public String operatVehiclePlatNo//          营运证上车牌号码
            ;
    /**
     * Separate from driverName; both can be present with different values.
     */
    @SerializedName("idCardName")
    public String idCardName;
    @SerializedName("idCardNo")
    public String idCardNo//                     身份证号
            ;
    /**
     * A Long, so a missing value reads as null rather than 0.
     */
    @SerializedName("firstRegisterUserId")
    public Long firstRegisterUserId//           第一次注册的ID
            ;
    /**
     * Boxed Long, so a record that was never fetched carries null rather than 0.
     */
    @SerializedName("firstFetch")
    public Long firstFetch//                     第一次缓存的时间
            ;
    /**
     * Only codes 1 and 2 are described; any other number, or null, passes through unchanged, so
     * readers should handle it.
     */
    @SerializedName("fromTable")
    public Integer fromTable//                   1代表车表 2代表车主表
            ;
    /**
     * Integer flag, null when absent; compare it with equals rather than ==, since it is boxed.
     */
    @SerializedName("authentication")
    public Integer authentication//             为1代表表示三个认证之一
            ;
    /**
     * Call fixPlateNo after setting this, so it goes through the same helper as
     * operatVehiclePlatNo.
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo//               车牌号
            ;
    /**
     * null is distinct from 0 here. A missing key is neither of the two described codes, so check
     * for null before comparing.
     */
    @SerializedName("hasRegist")
    public Integer hasRegist//                   1代表是注册过的（返回的数据认证成功的） 0代表是未注册过的（未认证或者失败）
            ;
    /**
     * startTime and endTime are stored as given; nothing here checks that the start comes before
     * the end.
     */
    @SerializedName("startTime")
    public Long startTime//                       用车起始时间
            ;
    @SerializedName("endTime")
    public Long endTime//                         用车结束时间
            ;
    /**
     * Kept as text, like cargoTonnage, so a decimal or unit suffix survives unchanged.
     */
    @SerializedName("totalQuality")
    public String totalQuality//                  总质量
            ;
    @SerializedName("cargoTonnage")
    public String cargoTonnage//                  载重吨位
            ;
    /**
     * Holds a string reference to the checklist and passes it through unchanged.
     */
    @SerializedName("vehicleEnvironmentalChecklist")
    public String vehicleEnvironmentalChecklist// 环保检查表
            ;
    /**
     * Separate from vehicleOperatingNo and licenceo, though all describe the operating permit;
     * each maps to its own key.
     */
    @SerializedName("vehicleBusinessPermitNo")
    public String vehicleBusinessPermitNo//      车辆营运证号
            ;
    /**
     * Separate from idCardSignOrganization and licenceIssuingAuthority; each issuing body has its
     * own key and is filled on its own.
     */
    @SerializedName("issueDartp")
    public String issueDartp//                   发证机关
            ;
    @SerializedName("licenceIssuingAuthority")
    public String licenceIssuingAuthority//     车辆营运证签发机构
            ;
    @SerializedName("engineNumber")
    public String engineNumber//                 发动机号码
            ;
    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate//     车辆所有人证
            ;
    /**
     * A Long, passed through as received like the other dates.
     */
    @SerializedName("operatingExpireTime")
    public Long operatingExpireTime//            运营到期时间
            ;
    @SerializedName("usingNature")
    public String usingNature//                  使用性质
            ;

    /**
     * Replaces each plate field in place with StringUtils.getLicensePlateNo of its current value.
     * What that form is, and how the helper treats null or empty input, is decided by the helper.
     * Call this after both plate fields are filled and before the object is sent, so they carry
     * the same form.
     */
    public void fixPlateNo() {
        this.setLicensePlateNo(StringUtils.getLicensePlateNo(this.getLicensePlateNo()));
        this.setOperatVehiclePlatNo(StringUtils.getLicensePlateNo(this.getOperatVehiclePlatNo()));
    }

    /**
     * The getters below return the public fields directly, with no copying or defaults, so a
     * missing key comes back as null for every boxed or String field.
     */
    public String getAddress() {
        return address;
    }

    public Integer getAuthentication() {
        return authentication;
    }

    public String getAxleNum() {
        return axleNum;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public Long getCheckValidityDate() {
        return checkValidityDate;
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

    public String getDriverName() {
        return driverName;
    }

    public String getDriverSignOrganization() {
        return driverSignOrganization;
    }

    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public Long getFirstFetch() {
        return firstFetch;
    }

    public Long getFirstRegisterUserId() {
        return firstRegisterUserId;
    }

    public Integer getFromTable() {
        return fromTable;
    }

    public Integer getFuelType() {
        return fuelType;
    }

    public Integer getHasRegist() {
        return hasRegist;
    }

    public String getHolderName() {
        return holderName;
    }

    public Long getIdCardBeginDate() {
        return idCardBeginDate;
    }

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

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    public String getIssueDartp() {
        return issueDartp;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public Long getLicenceRegistrationDate() {
        return licenceRegistrationDate;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public Long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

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

    public Long getOperatingExpireTime() {
        return operatingExpireTime;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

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

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSijiId() {
        return sijiId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public String getUsingNature() {
        return usingNature;
    }

    public String getVehicleBusinessPermitNo() {
        return vehicleBusinessPermitNo;
    }

    public String getVehicleEnvironmentalChecklist() {
        return vehicleEnvironmentalChecklist;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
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

    public Integer getVehicleOperatingType() {
        return vehicleOperatingType;
    }

    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    /**
     * The setters store the given value as is, including null, which Gson then leaves out of the
     * JSON by default. No setter validates or normalises its input; use fixPlateNo for the plate
     * fields.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthentication(Integer authentication) {
        this.authentication = authentication;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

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

    public void setCheckValidityDate(Long checkValidityDate) {
        this.checkValidityDate = checkValidityDate;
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

    public void setEffectiveEndDate(Long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(Long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFirstFetch(Long firstFetch) {
        this.firstFetch = firstFetch;
    }

    public void setFirstRegisterUserId(Long firstRegisterUserId) {
        this.firstRegisterUserId = firstRegisterUserId;
    }

    public void setFromTable(Integer fromTable) {
        this.fromTable = fromTable;
    }

    public void setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
    }

    public void setHasRegist(Integer hasRegist) {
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

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    public void setIssueDartp(String issueDartp) {
        this.issueDartp = issueDartp;
    }

    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public void setLicenceRegistrationDate(Long licenceRegistrationDate) {
        this.licenceRegistrationDate = licenceRegistrationDate;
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

    public void setOperatingExpireTime(Long operatingExpireTime) {
        this.operatingExpireTime = operatingExpireTime;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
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

    public void setRoadTransportCertificateNo(String roadTransportCertificateNo) {
        this.roadTransportCertificateNo = roadTransportCertificateNo;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSijiId(String sijiId) {
        this.sijiId = sijiId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public void setUsingNature(String usingNature) {
        this.usingNature = usingNature;
    }

    public void setVehicleBusinessPermitNo(String vehicleBusinessPermitNo) {
        this.vehicleBusinessPermitNo = vehicleBusinessPermitNo;
    }

    public void setVehicleEnvironmentalChecklist(String vehicleEnvironmentalChecklist) {
        this.vehicleEnvironmentalChecklist = vehicleEnvironmentalChecklist;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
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

    public void setVehicleOperatingType(Integer vehicleOperatingType) {
        this.vehicleOperatingType = vehicleOperatingType;
    }

    public void setVehicleTypeDesc(String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }
}
