/*
 * Carries one vehicle record as public fields that Gson fills by key, with a plain getter and
 * setter per field and no other logic. Nothing here validates, converts or links fields: every
 * setter stores its argument as given, and every getter returns the stored value, object
 * references included. Times arrive in three forms: primitive long, boxed Long and java.util.Date.
 * Sizes, weights and counts such as axleNum are text. Primitive fields fall back to 0 when a key
 * is missing, while boxed and object fields fall back to null, so only the latter can signal
 * absence.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type here (primitives, String, Long, Integer and Date) is serializable, so default
 * Java serialization covers the whole object without custom code.
 */
public class CarInfo implements Serializable{


	/**
	 * A double, so adding prices can leave binary rounding residue; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Round before display or comparison.
	 */
	@SerializedName("price")
	public double price;//价格
	/**
	 * Primitive, so a reply without this key reads as 0 images rather than unknown.
	 */
	@SerializedName("imageCount")
	public int imageCount;
	@SerializedName("ownerId")
	public long ownerId;//车老板持有人ID
	@SerializedName("vehicleIdentityCode")
	public String vehicleIdentityCode;
	/**
	 * Longitude and latitude are primitive doubles that default to 0.0 when missing, so a point at
	 * 0,0 cannot be told apart from no position at all.
	 */
	@SerializedName("longitude")
	public double longitude;
	@SerializedName("latitude")
	public double latitude;
	/**
	 * Primitive long with no unit fixed in this class; it stays 0 when the key is absent.
	 */
	@SerializedName("positioningTime")
	public long positioningTime;
	/**
	 * Unlike isFree, which is an int, this flag is text, so it must be compared as a string, for
	 * example with equals, not with ==.
	 */
	@SerializedName("isNewEnergy")
	public String isNewEnergy;//是否为新能源
	@SerializedName("isFree")
	public int isFree;//是否空车
	@SerializedName("obdNo")
	public String obdNo;
	@SerializedName("obdSimNo")
	public String obdSimNo;
	/**
	 * accountStatus, authentication and ownerAudit are bare ints with no allowed range defined
	 * here; any value the server sends is kept.
	 */
	@SerializedName("accountStatus")
	public int accountStatus;//账号状态
	@SerializedName("authentication")
	public int authentication;
	@SerializedName("ownerAudit")
	public int ownerAudit;
	/**
	 * Another flag stored as text rather than as a number or boolean.
	 */
	@SerializedName("vehicleIsExist")
	public String vehicleIsExist;//车头是否存在
	@SerializedName("vehicleHeadPicture")
	public String vehicleHeadPicture;//车辆头像
	/**
	 * Boxed Long, so this and the other Long dates stay null when absent; assigning one to a
	 * primitive long then throws NullPointerException.
	 */
	@SerializedName("licenseFirstGetDate")
	public Long licenseFirstGetDate;//初次领取驾驶证日期
	@SerializedName("checkValidityDate")
	public Long checkValidityDate;
	@SerializedName("userDMId")
	public String userDMId;
	/**
	 * page, lastUpdateStart and lastUpdateEnd are plain text; nothing here parses them into
	 * numbers or dates.
	 */
	@SerializedName("page")
	public String page;
	@SerializedName("lastUpdateStart")
	public String lastUpdateStart;
	@SerializedName("lastUpdateEnd")
	public String lastUpdateEnd;
	@SerializedName("allDriverInfoPicture")
	public String allDriverInfoPicture;
	@SerializedName("originalOwnerCertificate")
	public String originalOwnerCertificate;//原车合格证
	@SerializedName("thirdType")
	public int thirdType;
	@SerializedName("holderName")
	public String holderName;
	/**
	 * id and userId are boxed and may be null, while ownerId above is a primitive long that reads
	 * 0 when missing.
	 */
	@SerializedName("id")
	public Long id;
	/**
	 * The three head dimensions are text, so numeric comparison or arithmetic needs parsing first,
	 * and parsing throws on non-numeric input.
	 */
	@SerializedName("vehicleLength")
	public String vehicleLength;//车头长
	@SerializedName("userId")
	public Long userId;
	@SerializedName("vehicleWidth")
	public String vehicleWidth;//车头宽
	@SerializedName("userName")
	public String userName;
	@SerializedName("vehicleHeight")
	public String vehicleHeight;//车头高
	@SerializedName("userMobileNo")
	public String userMobileNo;//手机号码
	@SerializedName("roadTransportCertificateNo")
	public String roadTransportCertificateNo;//道路运输证号
	@SerializedName("licensePlateNo")
	public String licensePlateNo;//车牌号
	@SerializedName("dataStatus")
	public int dataStatus;
	@SerializedName("vehicleLicenseNo")
	public String vehicleLicenseNo;//车辆行驶证
	/**
	 * Primitive int; a missing bank id reads as 0.
	 */
	@SerializedName("bankId")
	public int bankId;//银行ID
	@SerializedName("vehicleLicensePicture")
	public String vehicleLicensePicture;//车辆行驶证影印件
	@SerializedName("bankCardInfo")
	public String bankCardInfo;//银行卡号
	@SerializedName("vehicleOperatingNo")
	public String vehicleOperatingNo;//车辆营运证
	@SerializedName("fuelType")
	public int fuelType;//燃料类型
	@SerializedName("vehicleOperatingPicture")
	public String vehicleOperatingPicture;//车辆营运证影印件
	@SerializedName("cmirrorDeviceNo")
	public String cmirrorDeviceNo;
	@SerializedName("carBrand")
	public String carBrand;//品牌
	/**
	 * Boxed Integer that is null when absent, so compare with equals or check for null before
	 * unboxing.
	 */
	@SerializedName("plateColor")
	public Integer plateColor;//车牌颜色
	@SerializedName("engine")
	public String engine;//发动机型号
	@SerializedName("rejectInfo")
	public String rejectInfo;//车头审核信息
	@SerializedName("horsepower")
	public String horsepower;//功率
	@SerializedName("operatEstablishmentName")
	public String operatEstablishmentName;//经营单位名称
	/**
	 * Nothing in this class relates carType to vehicleTypeDesc or carBrand to brand; each field is
	 * set and read on its own.
	 */
	@SerializedName("carType")
	public String carType;
	@SerializedName("vehicleTypeDesc")
	public String vehicleTypeDesc;//车辆类型
	/**
	 * Axle count is kept as text, like carLength, cargoTonnage, totalQuality and mileage below.
	 */
	@SerializedName("axleNum")
	public String axleNum;//轴数
	@SerializedName("usingNature")
	public String usingNature;//使用性质
	@SerializedName("carLength")
	public String carLength;
	@SerializedName("licenceRegistrationDate")
	public Long licenceRegistrationDate;
	@SerializedName("cargoTonnage")
	public String cargoTonnage;
	@SerializedName("licenceIssuingAuthority")
	public String licenceIssuingAuthority;//发证机关
	/**
	 * Unlike the Long time fields, this and the other Date fields go through Gson's Date handling,
	 * so the JSON value must match the date format that Gson instance accepts, or parsing fails.
	 */
	@SerializedName("carRegTime")
	public Date carRegTime;//当前车头登记时间
	@SerializedName("vehicleBusinessPermitNo")
	public String vehicleBusinessPermitNo;//车辆营运证
	@SerializedName("buyCarTime")
	public Date buyCarTime;//车老板买车时间
	@SerializedName("totalQuality")
	public String totalQuality;
	@SerializedName("mileage")
	public String mileage;
	@SerializedName("vehicleLicensePictureBack")
	public String vehicleLicensePictureBack;
	/**
	 * isActivity and vehicleOperatingType are boxed Integers and may be null.
	 */
	@SerializedName("isActivity")
	public Integer isActivity;
	@SerializedName("vehicleEnvironmentalChecklist")
	public String vehicleEnvironmentalChecklist;
	@SerializedName("createTime")
	public Date createTime;//车辆创建时间
	@SerializedName("vehicleOperatingType")
	public Integer vehicleOperatingType;//营运类型
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;//最后更新时间
	/**
	 * Boxed Long like the other date fields, so it is null when absent.
	 */
	@SerializedName("operatingExpireTime")
	public Long operatingExpireTime;
	@SerializedName("engineNumber")
	public String engineNumber;//发动机号
	@SerializedName("carFrameNum")
	public String carFrameNum;//车架号
	@SerializedName("color")
	public String color;//车辆颜色
	@SerializedName("brand")
	public String brand;//车辆品牌

	/**
	 * 获取 价格<br>
	 */
	public double getPrice(){
	 
	  // Returns the raw double with no rounding or currency formatting.
	  return this.price;
	}
	
	public int getImageCount(){
	 
	  return this.imageCount;
	}
	
	/**
	 * 获取 车老板持有人ID<br>
	 */
	public long getOwnerId(){
	 
	  // Returns 0 rather than null when the owner id was missing from the reply.
	  return this.ownerId;
	}
	
	public String getVehicleIdentityCode(){
	 
	  return this.vehicleIdentityCode;
	}
	
	public double getLongitude(){
	 
	  return this.longitude;
	}
	
	public double getLatitude(){
	 
	  return this.latitude;
	}
	
	/**
	 * Reads 0 when no position time was sent, never null.
	 */
	public long getPositioningTime(){
	 
	  return this.positioningTime;
	}
	
	/**
	 * 获取 是否为新能源<br>
	 */
	public String getIsNewEnergy(){
	 
	  return this.isNewEnergy;
	}
	
	/**
	 * 获取 是否空车<br>
	 */
	public int getIsFree(){
	 
	  // Returns the int flag as received; this class defines no meaning for its values.
	  return this.isFree;
	}
	
	public String getObdNo(){
	 
	  return this.obdNo;
	}
	
	public String getObdSimNo(){
	 
	  return this.obdSimNo;
	}
	
	/**
	 * 获取 账号状态<br>
	 */
	public int getAccountStatus(){
	 
	  return this.accountStatus;
	}
	
	public int getAuthentication(){
	 
	  return this.authentication;
	}
	
	public int getOwnerAudit(){
	 
	  return this.ownerAudit;
	}
	
	/**
	 * 获取 车头是否存在<br>
	 */
	public String getVehicleIsExist(){
	 
	  return this.vehicleIsExist;
	}
	
	/**
	 * 获取 车辆头像<br>
	 */
	public String getVehicleHeadPicture(){
	 
	  return this.vehicleHeadPicture;
	}
	
	/**
	 * 获取 初次领取驾驶证日期<br>
	 */
	public Long getLicenseFirstGetDate(){
	 
	  // Can return null; check the result before unboxing it into a long.
	  return this.licenseFirstGetDate;
	}
	
	public Long getCheckValidityDate(){
	 
	  return this.checkValidityDate;
	}
	
	public String getUserDMId(){
	 
	  return this.userDMId;
	}
	
	public String getPage(){
	 
	  return this.page;
	}
	
	public String getLastUpdateStart(){
	 
	  return this.lastUpdateStart;
	}
	
	public String getLastUpdateEnd(){
	 
	  return this.lastUpdateEnd;
	}
	
	public String getAllDriverInfoPicture(){
	 
	  return this.allDriverInfoPicture;
	}
	
	/**
	 * 获取 原车合格证<br>
	 */
	public String getOriginalOwnerCertificate(){
	 
	  return this.originalOwnerCertificate;
	}
	
	public int getThirdType(){
	 
	  return this.thirdType;
	}
	
	public String getHolderName(){
	 
	  return this.holderName;
	}
	
	/**
	 * May return null, unlike getOwnerId, which is primitive.
	 */
	public Long getId(){
	 
	  return this.id;
	}
	
	/**
	 * 获取 车头长<br>
	 */
	public String getVehicleLength(){
	 
	  return this.vehicleLength;
	}
	
	public Long getUserId(){
	 
	  return this.userId;
	}
	
	/**
	 * 获取 车头宽<br>
	 */
	public String getVehicleWidth(){
	 
	  return this.vehicleWidth;
	}
	
	public String getUserName(){
	 
	  return this.userName;
	}
	
	/**
	 * 获取 车头高<br>
	 */
	public String getVehicleHeight(){
	 
	  return this.vehicleHeight;
	}
	
	/**
	 * 获取 手机号码<br>
	 */
	public String getUserMobileNo(){
	 
	  return this.userMobileNo;
	}
	
	/**
	 * 获取 道路运输证号<br>
	 */
	public String getRoadTransportCertificateNo(){
	 
	  return this.roadTransportCertificateNo;
	}
	
	/**
	 * 获取 车牌号<br>
	 */
	public String getLicensePlateNo(){
	 
	  return this.licensePlateNo;
	}
	
	public int getDataStatus(){
	 
	  return this.dataStatus;
	}
	
	/**
	 * 获取 车辆行驶证<br>
	 */
	public String getVehicleLicenseNo(){
	 
	  return this.vehicleLicenseNo;
	}
	
	/**
	 * 获取 银行ID<br>
	 */
	public int getBankId(){
	 
	  // Returns 0 when the key was missing.
	  return this.bankId;
	}
	
	/**
	 * 获取 车辆行驶证影印件<br>
	 */
	public String getVehicleLicensePicture(){
	 
	  return this.vehicleLicensePicture;
	}
	
	/**
	 * 获取 银行卡号<br>
	 */
	public String getBankCardInfo(){
	 
	  return this.bankCardInfo;
	}
	
	/**
	 * 获取 车辆营运证<br>
	 */
	public String getVehicleOperatingNo(){
	 
	  return this.vehicleOperatingNo;
	}
	
	/**
	 * 获取 燃料类型<br>
	 */
	public int getFuelType(){
	 
	  // Primitive int that reads 0 when absent; this class has no mapping from it to a fuel name.
	  return this.fuelType;
	}
	
	/**
	 * 获取 车辆营运证影印件<br>
	 */
	public String getVehicleOperatingPicture(){
	 
	  return this.vehicleOperatingPicture;
	}
	
	public String getCmirrorDeviceNo(){
	 
	  return this.cmirrorDeviceNo;
	}
	
	/**
	 * 获取 品牌<br>
	 */
	public String getCarBrand(){
	 
	  return this.carBrand;
	}
	
	/**
	 * 获取 车牌颜色<br>
	 */
	public Integer getPlateColor(){
	 
	  // Can return null, so a switch on the result, or a == comparison with an int, throws
	  // NullPointerException when the colour was absent.
	  return this.plateColor;
	}
	
	/**
	 * 获取 发动机型号<br>
	 */
	public String getEngine(){
	 
	  return this.engine;
	}
	
	/**
	 * 获取 车头审核信息<br>
	 */
	public String getRejectInfo(){
	 
	  return this.rejectInfo;
	}
	
	/**
	 * 获取 功率<br>
	 */
	public String getHorsepower(){
	 
	  return this.horsepower;
	}
	
	/**
	 * 获取 经营单位名称<br>
	 */
	public String getOperatEstablishmentName(){
	 
	  return this.operatEstablishmentName;
	}
	
	public String getCarType(){
	 
	  return this.carType;
	}
	
	/**
	 * 获取 车辆类型<br>
	 */
	public String getVehicleTypeDesc(){
	 
	  return this.vehicleTypeDesc;
	}
	
	/**
	 * 获取 轴数<br>
	 */
	public String getAxleNum(){
	 
	  return this.axleNum;
	}
	
	/**
	 * 获取 使用性质<br>
	 */
	public String getUsingNature(){
	 
	  return this.usingNature;
	}
	
	public String getCarLength(){
	 
	  return this.carLength;
	}
	
	/**
	 * May return null, as the other Long dates can.
	 */
	public Long getLicenceRegistrationDate(){
	 
	  return this.licenceRegistrationDate;
	}
	
	public String getCargoTonnage(){
	 
	  return this.cargoTonnage;
	}
	
	/**
	 * 获取 发证机关<br>
	 */
	public String getLicenceIssuingAuthority(){
	 
	  return this.licenceIssuingAuthority;
	}
	
	/**
	 * 获取 当前车头登记时间<br>
	 */
	public Date getCarRegTime(){
	 
	  // Returns the stored Date itself, not a copy, so calling setTime on the result also changes
	  // this object.
	  return this.carRegTime;
	}
	
	/**
	 * 获取 车辆营运证<br>
	 */
	public String getVehicleBusinessPermitNo(){
	 
	  return this.vehicleBusinessPermitNo;
	}
	
	/**
	 * 获取 车老板买车时间<br>
	 */
	public Date getBuyCarTime(){
	 
	  // Returns the same shared Date reference as getCarRegTime does; copy it before changing it.
	  return this.buyCarTime;
	}
	
	public String getTotalQuality(){
	 
	  return this.totalQuality;
	}
	
	public String getMileage(){
	 
	  return this.mileage;
	}
	
	public String getVehicleLicensePictureBack(){
	 
	  return this.vehicleLicensePictureBack;
	}
	
	/**
	 * May return null; unboxing to int needs a null check first.
	 */
	public Integer getIsActivity(){
	 
	  return this.isActivity;
	}
	
	public String getVehicleEnvironmentalChecklist(){
	 
	  return this.vehicleEnvironmentalChecklist;
	}
	
	/**
	 * 获取 车辆创建时间<br>
	 */
	public Date getCreateTime(){
	 
	  // Returns a shared, mutable Date, as the other Date getters do.
	  return this.createTime;
	}
	
	/**
	 * 获取 营运类型<br>
	 */
	public Integer getVehicleOperatingType(){
	 
	  return this.vehicleOperatingType;
	}
	
	/**
	 * 获取 最后更新时间<br>
	 */
	public Date getLastUpdateTime(){
	 
	  return this.lastUpdateTime;
	}
	
	public Long getOperatingExpireTime(){
	 
	  // Can return null when the expiry was absent from the reply.
	  return this.operatingExpireTime;
	}
	
	/**
	 * 获取 发动机号<br>
	 */
	public String getEngineNumber(){
	 
	  return this.engineNumber;
	}
	
	/**
	 * 获取 车架号<br>
	 */
	public String getCarFrameNum(){
	 
	  return this.carFrameNum;
	}
	
	/**
	 * 获取 车辆颜色<br>
	 */
	public String getColor(){
	 
	  return this.color;
	}
	
	/**
	 * 获取 车辆品牌<br>
	 */
	public String getBrand(){
	 
	  // Returns brand, which is held separately from carBrand and not kept in step with it.
	  return this.brand;
	}
	
	/**
	 * Stores any double, including negatives or NaN; no range check is made here.
	 */
	public void setPrice(double price){
	 
	  this.price = price;
	}
	
	public void setImageCount(int imageCount){
	 
	  this.imageCount = imageCount;
	}
	
	public void setOwnerId(long ownerId){
	 
	  this.ownerId = ownerId;
	}
	
	public void setVehicleIdentityCode(String vehicleIdentityCode){
	 
	  this.vehicleIdentityCode = vehicleIdentityCode;
	}
	
	/**
	 * No range check, so values beyond the usual plus or minus 180 degrees are stored as given.
	 */
	public void setLongitude(double longitude){
	 
	  this.longitude = longitude;
	}
	
	public void setLatitude(double latitude){
	 
	  this.latitude = latitude;
	}
	
	/**
	 * Stores the raw long without unit conversion.
	 */
	public void setPositioningTime(long positioningTime){
	 
	  this.positioningTime = positioningTime;
	}
	
	public void setIsNewEnergy(String isNewEnergy){
	 
	  this.isNewEnergy = isNewEnergy;
	}
	
	public void setIsFree(int isFree){
	 
	  this.isFree = isFree;
	}
	
	public void setObdNo(String obdNo){
	 
	  this.obdNo = obdNo;
	}
	
	public void setObdSimNo(String obdSimNo){
	 
	  this.obdSimNo = obdSimNo;
	}
	
	public void setAccountStatus(int accountStatus){
	 
	  this.accountStatus = accountStatus;
	}
	
	public void setAuthentication(int authentication){
	 
	  this.authentication = authentication;
	}
	
	public void setOwnerAudit(int ownerAudit){
	 
	  this.ownerAudit = ownerAudit;
	}
	
	public void setVehicleIsExist(String vehicleIsExist){
	 
	  this.vehicleIsExist = vehicleIsExist;
	}
	
	public void setVehicleHeadPicture(String vehicleHeadPicture){
	 
	  this.vehicleHeadPicture = vehicleHeadPicture;
	}
	
	/**
	 * Accepts null, which clears the date.
	 */
	public void setLicenseFirstGetDate(Long licenseFirstGetDate){
	 
	  this.licenseFirstGetDate = licenseFirstGetDate;
	}
	
	public void setCheckValidityDate(Long checkValidityDate){
	 
	  this.checkValidityDate = checkValidityDate;
	}
	
	public void setUserDMId(String userDMId){
	 
	  this.userDMId = userDMId;
	}
	
	public void setPage(String page){
	 
	  this.page = page;
	}
	
	public void setLastUpdateStart(String lastUpdateStart){
	 
	  this.lastUpdateStart = lastUpdateStart;
	}
	
	public void setLastUpdateEnd(String lastUpdateEnd){
	 
	  this.lastUpdateEnd = lastUpdateEnd;
	}
	
	public void setAllDriverInfoPicture(String allDriverInfoPicture){
	 
	  this.allDriverInfoPicture = allDriverInfoPicture;
	}
	
	public void setOriginalOwnerCertificate(String originalOwnerCertificate){
	 
	  this.originalOwnerCertificate = originalOwnerCertificate;
	}
	
	public void setThirdType(int thirdType){
	 
	  this.thirdType = thirdType;
	}
	
	public void setHolderName(String holderName){
	 
	  this.holderName = holderName;
	}
	
	/**
	 * Accepts null, while ownerId has no such option since it is primitive.
	 */
	public void setId(Long id){
	 
	  this.id = id;
	}
	
	public void setVehicleLength(String vehicleLength){
	 
	  this.vehicleLength = vehicleLength;
	}
	
	public void setUserId(Long userId){
	 
	  this.userId = userId;
	}
	
	public void setVehicleWidth(String vehicleWidth){
	 
	  this.vehicleWidth = vehicleWidth;
	}
	
	public void setUserName(String userName){
	 
	  this.userName = userName;
	}
	
	public void setVehicleHeight(String vehicleHeight){
	 
	  this.vehicleHeight = vehicleHeight;
	}
	
	public void setUserMobileNo(String userMobileNo){
	 
	  this.userMobileNo = userMobileNo;
	}
	
	public void setRoadTransportCertificateNo(String roadTransportCertificateNo){
	 
	  this.roadTransportCertificateNo = roadTransportCertificateNo;
	}
	
	/**
	 * Stored as given, with no trimming, case change or format check.
	 */
	public void setLicensePlateNo(String licensePlateNo){
	 
	  this.licensePlateNo = licensePlateNo;
	}
	
	/**
	 * Any int is accepted; no allowed set of values is checked here.
	 */
	public void setDataStatus(int dataStatus){
	 
	  this.dataStatus = dataStatus;
	}
	
	public void setVehicleLicenseNo(String vehicleLicenseNo){
	 
	  this.vehicleLicenseNo = vehicleLicenseNo;
	}
	
	public void setBankId(int bankId){
	 
	  this.bankId = bankId;
	}
	
	public void setVehicleLicensePicture(String vehicleLicensePicture){
	 
	  this.vehicleLicensePicture = vehicleLicensePicture;
	}
	
	public void setBankCardInfo(String bankCardInfo){
	 
	  this.bankCardInfo = bankCardInfo;
	}
	
	public void setVehicleOperatingNo(String vehicleOperatingNo){
	 
	  this.vehicleOperatingNo = vehicleOperatingNo;
	}
	
	public void setFuelType(int fuelType){
	 
	  this.fuelType = fuelType;
	}
	
	public void setVehicleOperatingPicture(String vehicleOperatingPicture){
	 
	  this.vehicleOperatingPicture = vehicleOperatingPicture;
	}
	
	public void setCmirrorDeviceNo(String cmirrorDeviceNo){
	 
	  this.cmirrorDeviceNo = cmirrorDeviceNo;
	}
	
	public void setCarBrand(String carBrand){
	 
	  this.carBrand = carBrand;
	}
	
	/**
	 * Passing null clears the colour, and getPlateColor then returns null.
	 */
	public void setPlateColor(Integer plateColor){
	 
	  this.plateColor = plateColor;
	}
	
	public void setEngine(String engine){
	 
	  this.engine = engine;
	}
	
	public void setRejectInfo(String rejectInfo){
	 
	  this.rejectInfo = rejectInfo;
	}
	
	public void setHorsepower(String horsepower){
	 
	  this.horsepower = horsepower;
	}
	
	public void setOperatEstablishmentName(String operatEstablishmentName){
	 
	  this.operatEstablishmentName = operatEstablishmentName;
	}
	
	public void setCarType(String carType){
	 
	  this.carType = carType;
	}
	
	public void setVehicleTypeDesc(String vehicleTypeDesc){
	 
	  this.vehicleTypeDesc = vehicleTypeDesc;
	}
	
	public void setAxleNum(String axleNum){
	 
	  this.axleNum = axleNum;
	}
	
	public void setUsingNature(String usingNature){
	 
	  this.usingNature = usingNature;
	}
	
	public void setCarLength(String carLength){
	 
	  this.carLength = carLength;
	}
	
	public void setLicenceRegistrationDate(Long licenceRegistrationDate){
	 
	  this.licenceRegistrationDate = licenceRegistrationDate;
	}
	
	public void setCargoTonnage(String cargoTonnage){
	 
	  this.cargoTonnage = cargoTonnage;
	}
	
	public void setLicenceIssuingAuthority(String licenceIssuingAuthority){
	 
	  this.licenceIssuingAuthority = licenceIssuingAuthority;
	}
	
	/**
	 * Keeps the caller's Date object itself, so later changes the caller makes to it show here
	 * too.
	 */
	public void setCarRegTime(Date carRegTime){
	 
	  this.carRegTime = carRegTime;
	}
	
	public void setVehicleBusinessPermitNo(String vehicleBusinessPermitNo){
	 
	  this.vehicleBusinessPermitNo = vehicleBusinessPermitNo;
	}
	
	/**
	 * Works like setCarRegTime: the Date is stored, not copied.
	 */
	public void setBuyCarTime(Date buyCarTime){
	 
	  this.buyCarTime = buyCarTime;
	}
	
	public void setTotalQuality(String totalQuality){
	 
	  this.totalQuality = totalQuality;
	}
	
	public void setMileage(String mileage){
	 
	  this.mileage = mileage;
	}
	
	public void setVehicleLicensePictureBack(String vehicleLicensePictureBack){
	 
	  this.vehicleLicensePictureBack = vehicleLicensePictureBack;
	}
	
	/**
	 * Null is accepted and leaves the value unknown.
	 */
	public void setIsActivity(Integer isActivity){
	 
	  this.isActivity = isActivity;
	}
	
	public void setVehicleEnvironmentalChecklist(String vehicleEnvironmentalChecklist){
	 
	  this.vehicleEnvironmentalChecklist = vehicleEnvironmentalChecklist;
	}
	
	public void setCreateTime(Date createTime){
	 
	  this.createTime = createTime;
	}
	
	public void setVehicleOperatingType(Integer vehicleOperatingType){
	 
	  this.vehicleOperatingType = vehicleOperatingType;
	}
	
	public void setLastUpdateTime(Date lastUpdateTime){
	 
	  this.lastUpdateTime = lastUpdateTime;
	}
	
	/**
	 * Null clears the expiry value.
	 */
	public void setOperatingExpireTime(Long operatingExpireTime){
	 
	  this.operatingExpireTime = operatingExpireTime;
	}
	
	public void setEngineNumber(String engineNumber){
	 
	  this.engineNumber = engineNumber;
	}
	
	public void setCarFrameNum(String carFrameNum){
	 
	  this.carFrameNum = carFrameNum;
	}
	
	public void setColor(String color){
	 
	  this.color = color;
	}
	
	/**
	 * Sets only brand; carBrand is left unchanged.
	 */
	public void setBrand(String brand){
	 
	  this.brand = brand;
	}
	
}
