/*
 * Holds one vehicle record with its driver, owner group, document, location and account details.
 * Gson fills it from JSON and writes it back through the SerializedName keys, and the app passes
 * it around as a Serializable object. Every field is public and almost every accessor reads or
 * writes one field without checks, so callers may use either form. Only two getters compute
 * anything: getFuelTypeString turns the numeric fuel code into text through FuelTypeConstant, and
 * getStrPrice prefers a caller-supplied price text and otherwise formats salePrice.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.belvaro.common.constant.FuelTypeConstant;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Gson maps JSON keys to fields by the SerializedName values, so renaming a Java field is harmless
 * but changing an annotation value changes the wire key. A key missing from the JSON leaves its
 * field at the Java default (null, 0 or 0.0), so a zero in a primitive field cannot be told apart
 * from an absent key. For carColor, vehicleIdentityCode, carBrand and salePrice, Gson also accepts
 * the alternate names color, carFrameNum, brand and price when reading, but it always writes the
 * primary name.
 */
public class CarInfo implements Serializable{

	////////////// 车 基本信息  //////////////
	// 车牌号 
	@SerializedName("plateNo")
	public String plateNo;
	/**
	 * A separate key from plateNo; neither getter falls back to the other, so a record may carry
	 * one, both or neither.
	 */
	@SerializedName("licensePlateNo")
	public String licensePlateNo;
	// 车主id
	@SerializedName("ownerId")
	public long ownerId;
	// 车颜色
	@SerializedName(value = "carColor", alternate = { "color" })
	public String carColor;
	// 车架号
	@SerializedName(value = "vehicleIdentityCode", alternate = { "carFrameNum" })
	public String vehicleIdentityCode;
	// 车型
	@SerializedName("carType")
	public String carType;
	// 轴载总数
	@SerializedName("axleNum")
	public String axleNum;
	// 车长
	@SerializedName("carLength")
	public String carLength;
	// 载重吨位
	@SerializedName("cargoTonnage")
	public String cargoTonnage;
	// 注册时间
	@SerializedName("carRegTime")
	public Date carRegTime;
	// 购买时间
	@SerializedName("buyCarTime")
	public Date buyCarTime;
	// 行驶里程
	@SerializedName("mileage")
	public String mileage;
	// 品牌
	@SerializedName(value = "carBrand", alternate = { "brand" })
	public String carBrand;
	// OBD编号
	@SerializedName("obdNo")
	public String obdNo;
	// OBDSIM卡号
	@SerializedName("obdSimNo")
	public String obdSimNo;
	// 价格
	@SerializedName(value = "salePrice", alternate = { "price" })
	public double salePrice;
	// 不参与序列化的价格文本，为空时使用 salePrice
	public transient String strPrice;
	// 发动机号
	@SerializedName("engine")
	public String engine;
	// 燃烧类型
	@SerializedName("fuelType")
	public int fuelType;
	// 马力
	@SerializedName("horsepower")
	public String horsepower;
	////////////  司机基本信息
	// 司机id
	@SerializedName("id")
	public Long id;
	/**
	 * Boxed like id, so it stays null rather than 0 when the key is absent, and any caller that
	 * unboxes it needs the key to have been present.
	 */
	@SerializedName("userId")
	public Long userId;
	/**
	 * userName and userMobileNo come from their own keys and are independent of driverName and
	 * mobileNo further down; nothing here copies one pair into the other.
	 */
	@SerializedName("userName")
	public String userName;
	@SerializedName("userMobileNo")
	public String userMobileNo;
	// 车主drivermember(司机)的集团Id
	@SerializedName("userDMId")
	public long userDMId;
	// 车主drivermember的集团
	@SerializedName("userDmName")
	public String userDmName;
	// 车主驾照号
	@SerializedName("driverCarNo")
	public String driverCarNo;
	// 车主驾照期限
	@SerializedName("driverCarDate")
	public long driverCarDate;
	// 司机姓名
	@SerializedName("driverName")
	public String driverName;
	// 司机身份证ID
	@SerializedName("idCardNo")
	public String idCardNo;
	// 司机电话
	@SerializedName("mobileNo")
	public String mobileNo;
	// 车主车照的照片url
	@SerializedName("driverCarPicture")
	public String driverCarPicture;
	// 司机头像
	@SerializedName("driverIcon")
	public String driverIcon;
	// 证件照正面
	@SerializedName("idCardPicture")
	public String idCardPicture;
	// 证件照反面
	@SerializedName("idCardPictureBack")
	public String idCardPictureBack;
	// 车主drivermember(司机)的照片url
	@SerializedName("driverPhoto")
	public String driverPhoto;
	// 车主车照的照片url反面
	@SerializedName("driverCarPictureBack")
	public String driverCarPictureBack;
	// 登录密码
	@SerializedName("passwd")
	public String passwd;
	// 车牌颜色
	@SerializedName("plateColor")
	public int plateColor;
	/**
	 * These five document fields each map one-to-one to a key of the same name, and their
	 * accessors only store and return them.
	 */
	@SerializedName("vehicleLicenseNo")
	public String vehicleLicenseNo;
	@SerializedName("vehicleLicensePicture")
	public String vehicleLicensePicture;
	@SerializedName("vehicleLicensePictureBack")
	public String vehicleLicensePictureBack;
	@SerializedName("vehicleOperatingNo")
	public String vehicleOperatingNo;
	@SerializedName("vehicleOperatingPicture")
	public String vehicleOperatingPicture;
	// 信用额度
	@SerializedName("credit")
	public double credit;
	// 信用积分
	@SerializedName("grade")
	public double grade;
	// 创建时间
	@SerializedName("createTime")
	public Date createTime;
	// 最后修改时间
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;
	// 最后更新时间开始时间
	@SerializedName("lastUpdateStart")
	public long lastUpdateStart;
	// 最后更新时间结束时间
	@SerializedName("lastUpdateEnd")
	public long lastUpdateEnd;

	// marketPointId
	@SerializedName("marketPointId")
	public long marketPointId;

	//////////////////////////////////////////////////////////

	/**
	 * 是否免费
	 */
	@SerializedName("isFree")
	public int isFree;

	/**
	 * 会员
	 */
	@SerializedName("membership")
	public int membership;
	// 添加签到次数
	@SerializedName("attendanceTimes")
	public long attendanceTimes;
	// 最后一次签到时间
	@SerializedName("lastAttendanceTime")
	public long lastAttendanceTime;
	// 车辆状态
	@SerializedName("accountStatus")
	public int accountStatus;
	/**
	 * Latitude and longitude default to 0.0 when absent, which is also a valid coordinate, so
	 * these fields alone cannot distinguish a missing position from one at 0,0.
	 */
	@SerializedName("latitude")
	public double latitude;

	@SerializedName("longitude")
	public double longitude;
	/**
	 * Held as a raw long rather than a Date, unlike createTime and lastUpdateTime, so Gson reads
	 * it as a plain number with no date parsing.
	 */
	@SerializedName("positioningTime")
	public long positioningTime;// 定位时间

	@SerializedName("simNo")
	public String simNo;
	@SerializedName("lastLoginTime")
	public long lastLoginTime;

	// 分页page
	@SerializedName("page")
	public Object page;

	/**
	 * 是否已经用车
	 */
	@SerializedName("isActivity")
	public Integer isActivity;
	/**
	 * 默认车牌号
	 */
	@SerializedName("defaultCarPlateNo")
	public String defaultCarPlateNo;
	// 备注
	@SerializedName("remark")
	public String remark;

	public String getUserDmName() {
		return userDmName;
	}

	public void setUserDmName(String userDmName) {
		this.userDmName = userDmName;
	}

	public String getDefaultCarPlateNo() {
		return defaultCarPlateNo;
	}

	public void setDefaultCarPlateNo(String defaultCarPlateNo) {
		this.defaultCarPlateNo = defaultCarPlateNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDriverIcon() {
		return driverIcon;
	}

	public void setDriverIcon(String driverIcon) {
		this.driverIcon = driverIcon;
	}

	public long getMarketPointId() {
		return marketPointId;
	}

	public void setMarketPointId(long marketPointId) {
		this.marketPointId = marketPointId;
	}

	public long getLastAttendanceTime() {
		return lastAttendanceTime;
	}

	public void setLastAttendanceTime(long lastAttendanceTime) {
		this.lastAttendanceTime = lastAttendanceTime;
	}

	public long getAttendanceTimes() {
		return attendanceTimes;
	}

	public void setAttendanceTimes(long attendanceTimes) {
		this.attendanceTimes = attendanceTimes;
	}

	public int getMembership() {
		return membership;
	}

	public void setMembership(int membership) {
		this.membership = membership;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	/**
	 * Returns the Date object held by the field itself, so a caller that mutates it also changes
	 * this record.
	 */
	public Date getCarRegTime() {
		return carRegTime;
	}

	public void setCarRegTime(Date carRegTime) {
		this.carRegTime = carRegTime;
	}

	public Date getBuyCarTime() {
		return buyCarTime;
	}

	/**
	 * Stores the caller's Date reference as is; later changes to that Date object show up in this
	 * record.
	 */
	public void setBuyCarTime(Date buyCarTime) {
		this.buyCarTime = buyCarTime;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getAxleNum() {
		return axleNum;
	}

	public void setAxleNum(String axleNum) {
		this.axleNum = axleNum;
	}

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	/**
	 * Holds whatever Gson read from either the vehicleIdentityCode key or the carFrameNum key.
	 */
	public String getVehicleIdentityCode() {
		return vehicleIdentityCode;
	}

	public void setVehicleIdentityCode(String vehicleIdentityCode) {
		this.vehicleIdentityCode = vehicleIdentityCode;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	/**
	 * Derives display text from the int fuelType code by delegating to FuelTypeConstant; the class
	 * has no setter for fuelType, so the code arrives only through the public field or through
	 * Gson.
	 */
	public String getFuelTypeString() {
		return FuelTypeConstant.getFuelTypeString(fuelType);
	}

	public String getObdNo() {
		return obdNo;
	}

	public void setObdNo(String obdNo) {
		this.obdNo = obdNo;
	}

	public String getObdSimNo() {
		return obdSimNo;
	}

	public void setObdSimNo(String obdSimNo) {
		this.obdSimNo = obdSimNo;
	}

	public String getDriverCarNo() {
		return driverCarNo;
	}

	public void setDriverCarNo(String driverCarNo) {
		this.driverCarNo = driverCarNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getDriverCarPicture() {
		return driverCarPicture;
	}

	public void setDriverCarPicture(String driverCarPicture) {
		this.driverCarPicture = driverCarPicture;
	}

	public String getDriverPhoto() {
		return driverPhoto;
	}

	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}

	/**
	 * May return null, because id is a boxed Long that Gson leaves unset when the key is missing.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Returns the raw int code; unlike fuelType, no text mapping is offered for it here.
	 */
	public int getPlateColor() {
		return plateColor;
	}

	public void setPlateColor(int plateColor) {
		this.plateColor = plateColor;
	}

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * lastUpdateStart and lastUpdateEnd are independent longs; neither accessor checks that the
	 * start is not after the end.
	 */
	public long getLastUpdateStart() {
		return lastUpdateStart;
	}

	public void setLastUpdateStart(long lastUpdateStart) {
		this.lastUpdateStart = lastUpdateStart;
	}

	public long getLastUpdateEnd() {
		return lastUpdateEnd;
	}

	public void setLastUpdateEnd(long lastUpdateEnd) {
		this.lastUpdateEnd = lastUpdateEnd;
	}

	/**
	 * Returns a raw long, not a Date, exactly as it was read from the JSON.
	 */
	public long getDriverCarDate() {
		return driverCarDate;
	}

	public void setDriverCarDate(long driverCarDate) {
		this.driverCarDate = driverCarDate;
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

	public String getDriverCarPictureBack() {
		return driverCarPictureBack;
	}

	public void setDriverCarPictureBack(String driverCarPictureBack) {
		this.driverCarPictureBack = driverCarPictureBack;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public double getGrade() {
		return grade;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	public int getIsFree() {
		return isFree;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Because the field is typed Object, Gson fills it with its generic JSON representation (maps,
	 * lists, numbers or strings) rather than a dedicated page class, so callers must inspect or
	 * cast the result.
	 */
	public Object getPage() {
		return page;
	}

	public void setPage(Object page) {
		this.page = page;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}
	/**
	 * Holds whatever Gson read from either the carColor key or the color key.
	 */
	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserMobileNo() {
		return userMobileNo;
	}

	public void setUserMobileNo(String userMobileNo) {
		this.userMobileNo = userMobileNo;
	}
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
	public long getPositioningTime() {
		return positioningTime;
	}
	public void setPositioningTime(long positioningTime) {
		this.positioningTime = positioningTime;
	}
	public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	public long getUserDMId() {
		return userDMId;
	}
	public void setUserDMId(long userDMId) {
		this.userDMId = userDMId;
	}
	public String getPlateNo() {
		return plateNo;
	}
	
	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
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
	public void setVehicleLicensePictureBack(
			String vehicleLicensePictureBack) {
		this.vehicleLicensePictureBack = vehicleLicensePictureBack;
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

	public String getVehicleLicenseNo() {
		return vehicleLicenseNo;
	}

	public void setVehicleLicenseNo(String vehicleLicenseNo) {
		this.vehicleLicenseNo = vehicleLicenseNo;
	}

	public String getCargoTonnage() {
		return cargoTonnage;
	}

	public void setCargoTonnage(String cargoTonnage) {
		this.cargoTonnage = cargoTonnage;
	}

	/**
	 * Returns the numeric price; getStrPrice falls back to this value whenever no non-empty price
	 * text has been set.
	 */
	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public String getHorsepower() {
		return horsepower;
	}

	public void setHorsepower(String horsepower) {
		this.horsepower = horsepower;
	}


	/**
	 * Boxed Integer, so null means the key was absent, which is distinct from any numeric value.
	 */
	public Integer getIsActivity() {
		return isActivity;
	}


	public void setIsActivity(Integer isActivity) {
		this.isActivity = isActivity;
	}

	/**
	 * strPrice is transient, so Gson and Java serialization both skip it and it comes back null
	 * after either round trip; the getter then formats salePrice through DigitUtil.
	 * TextUtils.isEmpty treats null and "" alike.
	 */
	public String getStrPrice() {
		if (TextUtils.isEmpty(strPrice)) {
			return DigitUtil.parseDoubleString(salePrice);
		}
		return strPrice;
	}

	/**
	 * Only a non-empty value overrides the formatted salePrice, and the override is lost whenever
	 * the object is serialized, because the field is transient.
	 */
	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}
}
