/*
 * Holds a shipper account's profile, company registration, location and department data as public
 * fields, each bound to a JSON key by Gson's @SerializedName, with plain accessors around them. It
 * plugs into DepartmentMember by overriding getId, getName, getParentId, getLevel and getPosition.
 * Through these overrides the user id, the shipper name and the owning department id act as the
 * member's identity, label and parent. Equality and hashing depend on userId alone, so two
 * instances with the same userId match in hash-based collections whatever their other fields hold.
 * A few getters derive their result instead of returning the field: getUserDMName substitutes a
 * fixed label for an empty department name, and getUserType maps shipperType to another code.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 货主实体类
 *
 */
public class ShipperInfoEntity extends DepartmentMember implements Serializable {

    /**
     * A public no-argument constructor lets reflection-based deserializers create an empty
     * instance before filling the public fields.
     */
    public ShipperInfoEntity() {

    }

	/**
	 * Returns true for the same reference, or when obj is exactly this class and both userIds are
	 * non-null and equal. Two distinct instances whose userIds are both null are never equal,
	 * although hashCode gives each of them 0, which the equals/hashCode contract permits.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null != obj) {
			Class<?> objClass = obj.getClass();
			// The class is compared with == rather than instanceof, so an instance of any subclass
			// never equals a ShipperInfoEntity, even when it has the same userId.
			if (ShipperInfoEntity.class == objClass) {
                ShipperInfoEntity rObj = (ShipperInfoEntity) obj;
				// A null userId on either side falls through to the final false. For example,
				// userIds 10 and 10 return true, while 10 and null return false.
				if (null != userId && null != rObj.getUserId() && rObj.getUserId().equals(userId)) {
					return true;
				}
			}
		}

		return false;
	}

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getBusinessLicensePicture() {
        return businessLicensePicture;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Float getCredit() {
        return credit;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Date getEstablishingTime() {
        return establishingTime;
    }

    public Float getGrade() {
        return grade;
    }

    /**
     * Reports userId as the member id. The JSON "id" value is stored in recordId, which only setId
     * writes, so a value passed to setId is not what this getter returns.
     */
    @Override
    public Long getId() {
        return getUserId();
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

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public String getLastUpdateStart() {
        return lastUpdateStart;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getLbsTimes() {
        return lbsTimes;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    /**
     * Returns the primitive level field, which stays 0 when the JSON has no "level" key.
     */
    @Override
    public int getLevel() {
        return level;
    }

    public String getLocality() {
        return locality;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getMapCenterLat() {
        return mapCenterLat;
    }

    public Double getMapCenterLng() {
        return mapCenterLng;
    }

    public Integer getMapLevel() {
        return mapLevel;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Delegates to getShipperName, so any DepartmentMember code that shows names shows the shipper
     * name.
     */
    @Override
    public String getName() {
        return getShipperName();
    }

    public String getOperationPeriod() {
        return operationPeriod;
    }

    /**
     * Returns userDMId, making the owning department the parent of this member. A null department
     * id is passed through unchanged.
     */
    @Override
    public Long getParentId() {
        return getUserDMId();
    }

    public String getPasswd() {
        return passwd;
    }

    /**
     * Returns the primitive position field, which is 0 when the JSON omits it.
     */
    @Override
    public int getPosition() {
        return position;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getShipperIcon() {
        return shipperIcon;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public Integer getShipperType() {
        return shipperType;
    }

    /**
     * 所属部门id
     */
    public Long getUserDMId() {
        return userDMId;
    }

    /**
     * 所属部门名称
     */
    public String getUserDMName() {
        // When StringUtils.isEmpty reports the stored name empty, the fixed label 公司直属 is returned
        // instead, so callers always get something to display. Reading the public userDMName field
        // directly bypasses this fallback.
        if (StringUtils.isEmpty(userDMName)) {
            return "公司直属";
        }
        return userDMName;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    /**
     * Computes the result from shipperType and never reads the userType field. Traced cases: a
     * null shipperType gives 0, 1 gives 3, 2 gives 7, and any other value is returned as is, so 5
     * gives 5.
     */
    public int getUserType() {
        // This guard has to come first, because the switch unboxes the Integer and unboxing null
        // throws NullPointerException.
        if (shipperType == null) {
            return 0;
        }
        switch (shipperType) {
            case 1:
                return 3;
            case 2:
                return 7;
            default:
                return shipperType;
        }
    }

    public String getYjfUserId() {
        return yjfUserId;
    }

    /**
     * Hashes only userId, with null mapped to 0. This stays consistent with equals, because
     * objects that compare equal share a userId.
     */
    @Override
    public int hashCode() {
        int result = userId == null ? 0 : userId.hashCode();
        return result;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setBusinessLicensePicture(String businessLicensePicture) {
        this.businessLicensePicture = businessLicensePicture;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCredit(Float credit) {
        this.credit = credit;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEstablishingTime(Date establishingTime) {
        this.establishingTime = establishingTime;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    /**
     * Writes recordId, which is serialized under the key "id". It does not change userId, which
     * getId reads.
     */
    public void setId(Long id) {
        this.recordId = id;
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

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateEnd(String lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public void setLastUpdateStart(String lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLbsTimes(Integer lbsTimes) {
        this.lbsTimes = lbsTimes;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMapCenterLat(Double mapCenterLat) {
        this.mapCenterLat = mapCenterLat;
    }

    public void setMapCenterLng(Double mapCenterLng) {
        this.mapCenterLng = mapCenterLng;
    }

    public void setMapLevel(Integer mapLevel) {
        this.mapLevel = mapLevel;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOperationPeriod(String operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setShipperIcon(String shipperIcon) {
        this.shipperIcon = shipperIcon;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperPhoto(String shipperPhoto) {
        this.shipperPhoto = shipperPhoto;
    }

    public void setShipperType(Integer shipperType) {
        this.shipperType = shipperType;
    }

    /**
     * Changes the value that getParentId reports.
     */
    public void setUserDMId(Long userDMId) {
        this.userDMId = userDMId;
    }

    /**
     * Stores the raw name. The fallback label is applied only when it is read through
     * getUserDMName.
     */
    public void setUserDMName(String userDMName) {
        this.userDMName = userDMName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    /**
     * Writes the field that is serialized as "userType". getUserType does not read it, so the two
     * values can differ.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setYjfUserId(String yjfUserId) {
        this.yjfUserId = yjfUserId;
    }

    /**
     * 账号状态
     */
    @SerializedName("accountStatus")
    public Integer accountStatus;

    /**
     * 营业执照编号
     */
    @SerializedName("businessLicenseNo")
    public String businessLicenseNo;

    /**
     * 营业执照
     */
    @SerializedName("businessLicensePicture")
    public String businessLicensePicture;

    /**
     * 经营范围
     */
    @SerializedName("businessScope")
    public String businessScope;

    /**
     * 公司地址
     */
    @SerializedName("companyAddr")
    public String companyAddr;

    /**
     * 公司常驻城市
     */
    @SerializedName("companyCity")
    public String companyCity;

    /**
     * 公司名称
     */
    @SerializedName("companyName")
    public String companyName;

    /**
     * 公司联系方式
     */
    @SerializedName("companyTel")
    public String companyTel;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public Date createTime;

    /**
     * 信用积分
     */
    @SerializedName("credit")
    public Float credit;

    /**
     * Separate from userDMName. getUserDMName does not read this field.
     */
    @SerializedName("departmentName")
    public String departmentName;

    /**
     * 成立时间
     */
    @SerializedName("establishingTime")
    public Date establishingTime;

    /**
     * 评分
     */
    @SerializedName("grade")
    public Float grade;

    /**
     * The JSON key "id" maps here rather than to userId. No getter in this class returns this
     * field.
     */
    @SerializedName("id")
    public Long recordId;

    /**
     * 身份证号码
     */
    @SerializedName("idCardNo")
    public String idCardNo;

    /**
     * 身份证正面
     */
    @SerializedName("idCardPicture")
    public String idCardPicture;

    /**
     * 身份证反面
     */
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    /**
     * 上次登录时间
     */
    @SerializedName("lastLoginTime")
    public Date lastLoginTime;

    /**
     * Kept as a plain String, unlike the Date-typed lastUpdateTime.
     */
    @SerializedName("lastUpdateEnd")
    public String lastUpdateEnd;

    @SerializedName("lastUpdateStart")
    public String lastUpdateStart;

    /**
     * 最后修改时间
     */
    @SerializedName("lastUpdateTime")
    public Date lastUpdateTime;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    public Double latitude;

    /**
     * lbs定位次数
     */
    @SerializedName("lbsTimes")
    public Integer lbsTimes;

    /**
     * 公司法人
     */
    @SerializedName("legalPerson")
    public String legalPerson;

    /**
     * A primitive int, so a missing key leaves it at 0 rather than null. The same applies to
     * position and userType.
     */
    @SerializedName("level")
    public int level;

    /**
     * 公司所属省份
     */
    @SerializedName("locality")
    public String locality;

    @SerializedName("loginAccount")
    public String loginAccount;

    /**
     * 经度
     */
    @SerializedName("longitude")
    public Double longitude;

    /**
     * 地图中心纬度
     */
    @SerializedName("mapCenterLat")
    public Double mapCenterLat;

    /**
     * 地图中心经度
     */
    @SerializedName("mapCenterLng")
    public Double mapCenterLng;

    /**
     * 地图层级
     */
    @SerializedName("mapLevel")
    public Integer mapLevel;

    /**
     * 手机号码
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    /**
     * 经营期限
     */
    @SerializedName("operationPeriod")
    public String operationPeriod;

    @SerializedName("passwd")
    public String passwd;

    @SerializedName("position")
    public int position;

    /**
     * 注册号
     */
    @SerializedName("registerNo")
    public String registerNo;

    /**
     * 注册类型
     */
    @SerializedName("registerType")
    public String registerType;

    /**
     * 注册资本
     */
    @SerializedName("registeredCapital")
    public String registeredCapital;

    /**
     * Icon
     */
    @SerializedName("shipperIcon")
    public String shipperIcon;

    /**
     * 货主姓名
     */
    @SerializedName("shipperName")
    public String shipperName;

    /**
     * 照片
     */
    @SerializedName("shipperPhoto")
    public String shipperPhoto;

    /**
     * 货主类型
     */
    @SerializedName("shipperType")
    public Integer shipperType;

    /**
     * 用户所属部门
     */
    @SerializedName("userDMId")
    public Long userDMId;

    /**
     * May hold null or an empty value. Callers that want the display fallback should use
     * getUserDMName.
     */
    @SerializedName("userDMName")
    public String userDMName;

    /**
     * 所属角色
     */
    @SerializedName("userRoleId")
    public Long userRoleId;

    /**
     * 角色名称
     */
    @SerializedName("userRoleName")
    public String userRoleName;

    /**
     * 用户id
     */
    @SerializedName("userId")
    public Long userId;

    /**
     * Serialized as it stands. This is independent of the value that getUserType derives from
     * shipperType.
     */
    @SerializedName("userType")
    public int userType;

    @SerializedName("yjfUserId")
    public String yjfUserId;
}
