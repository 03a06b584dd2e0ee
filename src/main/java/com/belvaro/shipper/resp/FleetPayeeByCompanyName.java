/*
 * Holds one company-and-user record that Gson builds from JSON, with company registration,
 * identity, location, account and role fields. Each @SerializedName key matches one public field,
 * so Gson writes the fields directly, and the getters and setters only return or replace them with
 * no checks or conversion. Most fields are typed Object, so their runtime type follows whatever
 * JSON value arrives. isSelf, isVirtualAccount and userId are primitives that read as 0 when their
 * key is missing or null. Nothing here ties one field to another or needs calls in a particular
 * order.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with field types String, int, long and Object. Whether a whole record
 * serializes depends on what the Object fields hold, which Gson's default parsing fills with
 * String, Double, Boolean, maps or lists.
 */
public class FleetPayeeByCompanyName implements Serializable
{
    /**
     * Typed Object, so under Gson's default settings a JSON string arrives as String, a number as
     * Double, true or false as Boolean, an object as a Map and an array as a List. A status sent
     * as 1 therefore reads back as Double 1.0, and casting it to Integer throws
     * ClassCastException.
     */
    @SerializedName("accountStatus")
    public Object accountStatus;
    /**
     * 营业执照号
     */
    @SerializedName("businessLicenseNo")
    public Object businessLicenseNo;
    /**
     * 营业执照照片
     */
    @SerializedName("businessLicensePicture")
    public Object businessLicensePicture;
    /**
     * 经营范围
     */
    @SerializedName("businessScope")
    public Object businessScope;
    /**
     * 所在地
     */
    @SerializedName("companyAddr")
    public String companyAddr;
    /**
     * 所在城市
     */
    @SerializedName("companyCity")
    public String companyCity;
    /**
     * 公司名称
     */
    @SerializedName("companyName")
    public String companyName;
    /**
     * 联系电话
     */
    @SerializedName("companyTel")
    public Object companyTel;

    /**
     * Object rather than long, so a numeric value sent here arrives as Double and a quoted value
     * as String. Callers have to handle both forms before treating it as a time.
     */
    @SerializedName("createTime")
    public Object createTime;
    /**
     * A missing key and an explicit JSON null both leave this null, so null alone does not show
     * which one the response had.
     */
    @SerializedName("credit")
    public Object credit;
    /**
     * 成立时间
     */
    @SerializedName("establishingTime")
    public Object establishingTime;
    /**
     * Stored as received. No method in this class reads grade, credit or accountStatus, so their
     * meaning rests entirely on the caller.
     */
    @SerializedName("grade")
    public Object grade;
    /**
     * 身份证
     */
    @SerializedName("idCardNo")
    public Object idCardNo;
    /**
     * 身份证正面照
     */
    @SerializedName("idCardPicture")
    public Object idCardPicture;
    /**
     * 身份证反面照
     */
    @SerializedName("idCardPictureBack")
    public Object idCardPictureBack;
    /**
     * 是否自己
     */
    @SerializedName("isSelf")
    public int isSelf;
    /**
     * 是否虚拟用户
     */
    @SerializedName("isVirtualAccount")
    public int isVirtualAccount;
    /**
     * 最后一次登录时间
     */
    @SerializedName("lastLoginTime")
    public Object lastLoginTime;
    /**
     * 最后更新时间
     */
    @SerializedName("lastUpdateTime")
    public Object lastUpdateTime;
    /**
     * Latitude and longitude are Object, so 30.5 sent as a number reads as Double 30.5, while
     * "30.5" sent quoted reads as String. Numeric code must accept both.
     */
    @SerializedName("latitude")
    public Object latitude;
    @SerializedName("lbsTimes")
    public Object lbsTimes;
    @SerializedName("legalPerson")
    public Object legalPerson;
    @SerializedName("locality")
    public Object locality;
    /**
     * Paired with latitude above; the class does not check that both are present together.
     */
    @SerializedName("longitude")
    public Object longitude;
    /**
     * 地图中心坐标纬度
     */
    @SerializedName("mapCenterLat")
    public Object mapCenterLat;
    /**
     * 地图中心坐标经度
     */
    @SerializedName("mapCenterLng")
    public Object mapCenterLng;
    /**
     * Object like mapCenterLat and mapCenterLng; nothing here converts it to a number or checks
     * its range.
     */
    @SerializedName("mapLevel")
    public Object mapLevel;
    /**
     * 手机号
     */
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("nickName")
    public Object nickName;
    /**
     * Kept separately from companyName. Setting one never changes the other, and Gson fills each
     * from its own key.
     */
    @SerializedName("oldCompanyName")
    public Object oldCompanyName;
    /**
     * 经营期限
     */
    @SerializedName("operationPeriod")
    public Object operationPeriod;
    /**
     * Object, unlike the primitive long userId: an id sent as 123 reads here as Double 123.0 but
     * as 123L in userId. A double holds whole numbers exactly only up to 2^53, so larger ids read
     * into this field lose their low digits.
     */
    @SerializedName("ownerId")
    public Object ownerId;
    /**
     * 上级id
     */
    @SerializedName("parentId")
    public Object parentId;
    /**
     * 登录密码
     */
    @SerializedName("passwd")
    public Object passwd;
    /**
     * 拼音
     */
    @SerializedName("pinYin")
    public Object pinYin;
    /**
     * 注册编码
     */
    @SerializedName("registerNo")
    public Object registerNo;
    /**
     * 注册类型
     */
    @SerializedName("registerType")
    public Object registerType;
    /**
     * 注册资本
     */
    @SerializedName("registeredCapital")
    public Object registeredCapital;
    /**
     * 头像路径
     */
    @SerializedName("shipperIcon")
    public Object shipperIcon;
    /**
     * 货主名称
     */
    @SerializedName("shipperName")
    public String shipperName;
    /**
     * 货主照片
     */
    @SerializedName("shipperPhoto")
    public Object shipperPhoto;
    /**
     * 用户类型
     */
    @SerializedName("shipperType")
    public Object shipperType;
    /**
     * userDMId and userDMName are independent Object fields; nothing here keeps the pair
     * consistent.
     */
    @SerializedName("userDMId")
    public Object userDMId;

    @SerializedName("userDMName")
    public Object userDMName;

    /**
     * 用户id
     */
    @SerializedName("userId")
    public long userId;

    /**
     * 角色ID
     */
    @SerializedName("userRoleId")
    public Object userRoleId;

    /**
     * 角色名称
     */
    @SerializedName("userRoleName")
    public Object userRoleName;

    /**
     * Gson creates instances through this no-argument constructor. String and Object fields
     * therefore start null and the three primitives start 0 until the JSON supplies them.
     */
    public FleetPayeeByCompanyName()
    {
    }

    /**
     * Each getter returns the stored reference itself, not a copy. A Map or List that Gson placed
     * in an Object field can be changed through the returned value.
     */
    public Object getAccountStatus()
    {
        return accountStatus;
    }

    public Object getBusinessLicenseNo()
    {
        return businessLicenseNo;
    }

    public Object getBusinessLicensePicture()
    {
        return businessLicensePicture;
    }

    public Object getBusinessScope()
    {
        return businessScope;
    }

    /**
     * companyAddr, companyCity, companyName, mobileNo and shipperName are String, so Gson also
     * accepts a JSON number for them and stores its text; for example, 13 becomes "13".
     */
    public String getCompanyAddr()
    {
        return companyAddr;
    }

    public String getCompanyCity()
    {
        return companyCity;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public Object getCompanyTel()
    {
        return companyTel;
    }

    public Object getCreateTime()
    {
        return createTime;
    }

    public Object getCredit()
    {
        return credit;
    }

    public Object getEstablishingTime()
    {
        return establishingTime;
    }

    public Object getGrade()
    {
        return grade;
    }

    public Object getIdCardNo()
    {
        return idCardNo;
    }

    public Object getIdCardPicture()
    {
        return idCardPicture;
    }

    public Object getIdCardPictureBack()
    {
        return idCardPictureBack;
    }

    /**
     * Returns 0 both when the JSON sent 0 and when isSelf was missing or null. Gson skips
     * assigning null to a primitive field, so the default 0 remains.
     */
    public int getIsSelf()
    {
        return isSelf;
    }

    public int getIsVirtualAccount()
    {
        return isVirtualAccount;
    }

    public Object getLastLoginTime()
    {
        return lastLoginTime;
    }

    public Object getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public Object getLatitude()
    {
        return latitude;
    }

    public Object getLbsTimes()
    {
        return lbsTimes;
    }

    public Object getLegalPerson()
    {
        return legalPerson;
    }

    public Object getLocality()
    {
        return locality;
    }

    public Object getLongitude()
    {
        return longitude;
    }

    public Object getMapCenterLat()
    {
        return mapCenterLat;
    }

    public Object getMapCenterLng()
    {
        return mapCenterLng;
    }

    public Object getMapLevel()
    {
        return mapLevel;
    }

    public String getMobileNo()
    {
        return mobileNo;
    }

    public Object getNickName()
    {
        return nickName;
    }

    public Object getOldCompanyName()
    {
        return oldCompanyName;
    }

    public Object getOperationPeriod()
    {
        return operationPeriod;
    }

    public Object getOwnerId()
    {
        return ownerId;
    }

    public Object getParentId()
    {
        return parentId;
    }

    public Object getPasswd()
    {
        return passwd;
    }

    public Object getPinYin()
    {
        return pinYin;
    }

    public Object getRegisterNo()
    {
        return registerNo;
    }

    public Object getRegisterType()
    {
        return registerType;
    }

    public Object getRegisteredCapital()
    {
        return registeredCapital;
    }

    public Object getShipperIcon()
    {
        return shipperIcon;
    }

    public String getShipperName()
    {
        return shipperName;
    }

    public Object getShipperPhoto()
    {
        return shipperPhoto;
    }

    public Object getShipperType()
    {
        return shipperType;
    }

    public Object getUserDMId()
    {
        return userDMId;
    }

    public Object getUserDMName()
    {
        return userDMName;
    }

    /**
     * Gson parses userId as a long, so 123 and "123" both give 123. A value of 12.5 fails with a
     * JsonSyntaxException instead of being truncated.
     */
    public long getUserId()
    {
        return userId;
    }

    public Object getUserRoleId()
    {
        return userRoleId;
    }

    public Object getUserRoleName()
    {
        return userRoleName;
    }

    /**
     * Setters store the argument as given, null included. Gson does not call them because it
     * writes the public fields directly, so only hand-written code reaches them.
     */
    public void setAccountStatus(Object accountStatus)
    {
        this.accountStatus = accountStatus;
    }

    public void setBusinessLicenseNo(Object businessLicenseNo)
    {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setBusinessLicensePicture(Object businessLicensePicture)
    {
        this.businessLicensePicture = businessLicensePicture;
    }

    public void setBusinessScope(Object businessScope)
    {
        this.businessScope = businessScope;
    }

    public void setCompanyAddr(String companyAddr)
    {
        this.companyAddr = companyAddr;
    }

    public void setCompanyCity(String companyCity)
    {
        this.companyCity = companyCity;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setCompanyTel(Object companyTel)
    {
        this.companyTel = companyTel;
    }

    public void setCreateTime(Object createTime)
    {
        this.createTime = createTime;
    }

    public void setCredit(Object credit)
    {
        this.credit = credit;
    }

    public void setEstablishingTime(Object establishingTime)
    {
        this.establishingTime = establishingTime;
    }

    public void setGrade(Object grade)
    {
        this.grade = grade;
    }

    public void setIdCardNo(Object idCardNo)
    {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPicture(Object idCardPicture)
    {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardPictureBack(Object idCardPictureBack)
    {
        this.idCardPictureBack = idCardPictureBack;
    }

    /**
     * Any int is accepted; nothing here limits isSelf or isVirtualAccount to particular values.
     */
    public void setIsSelf(int isSelf)
    {
        this.isSelf = isSelf;
    }

    public void setIsVirtualAccount(int isVirtualAccount)
    {
        this.isVirtualAccount = isVirtualAccount;
    }

    public void setLastLoginTime(Object lastLoginTime)
    {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateTime(Object lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(Object latitude)
    {
        this.latitude = latitude;
    }

    public void setLbsTimes(Object lbsTimes)
    {
        this.lbsTimes = lbsTimes;
    }

    public void setLegalPerson(Object legalPerson)
    {
        this.legalPerson = legalPerson;
    }

    public void setLocality(Object locality)
    {
        this.locality = locality;
    }

    public void setLongitude(Object longitude)
    {
        this.longitude = longitude;
    }

    public void setMapCenterLat(Object mapCenterLat)
    {
        this.mapCenterLat = mapCenterLat;
    }

    public void setMapCenterLng(Object mapCenterLng)
    {
        this.mapCenterLng = mapCenterLng;
    }

    public void setMapLevel(Object mapLevel)
    {
        this.mapLevel = mapLevel;
    }

    public void setMobileNo(String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    public void setNickName(Object nickName)
    {
        this.nickName = nickName;
    }

    public void setOldCompanyName(Object oldCompanyName)
    {
        this.oldCompanyName = oldCompanyName;
    }

    public void setOperationPeriod(Object operationPeriod)
    {
        this.operationPeriod = operationPeriod;
    }

    public void setOwnerId(Object ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setParentId(Object parentId)
    {
        this.parentId = parentId;
    }

    public void setPasswd(Object passwd)
    {
        this.passwd = passwd;
    }

    public void setPinYin(Object pinYin)
    {
        this.pinYin = pinYin;
    }

    public void setRegisterNo(Object registerNo)
    {
        this.registerNo = registerNo;
    }

    public void setRegisterType(Object registerType)
    {
        this.registerType = registerType;
    }

    public void setRegisteredCapital(Object registeredCapital)
    {
        this.registeredCapital = registeredCapital;
    }

    public void setShipperIcon(Object shipperIcon)
    {
        this.shipperIcon = shipperIcon;
    }

    public void setShipperName(String shipperName)
    {
        this.shipperName = shipperName;
    }

    public void setShipperPhoto(Object shipperPhoto)
    {
        this.shipperPhoto = shipperPhoto;
    }

    public void setShipperType(Object shipperType)
    {
        this.shipperType = shipperType;
    }

    public void setUserDMId(Object userDMId)
    {
        this.userDMId = userDMId;
    }

    public void setUserDMName(Object userDMName)
    {
        this.userDMName = userDMName;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setUserRoleId(Object userRoleId)
    {
        this.userRoleId = userRoleId;
    }

    public void setUserRoleName(Object userRoleName)
    {
        this.userRoleName = userRoleName;
    }
}
