/*
 * Driver record read from JSON and serializable, holding identity, contact, document and review
 * fields. existLicenseExpire checks three nullable status codes against 3. getSiJi copies a subset
 * of the fields into a new Siji object for code that works with that type.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.entity.Siji;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can be stored or passed whole together with all of its fields.
 */
public class FleetDriver implements Serializable{
	/**
	 * Mapped from JSON "id"; getId and setId use it, and it is separate from userId.
	 */
	@SerializedName("id")
	public int fleetDriverId;               // 司机id
	@SerializedName("driverName")
	public String driverName;          // 司机姓名
	@SerializedName("mobileNo")
	public String mobileNo;
	@SerializedName("driverIcon")
	public String driverIcon;             // 司机头像url
	@SerializedName("isFree")
	public int isFree;                     // 是否空闲
	@SerializedName("userId")
	public long userId;
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("existed")
	public boolean existed;
	/**
	 * Boxed Integer, so a status missing from the JSON stays null rather than becoming 0.
	 * existLicenseExpire passes each of the three statuses through NumberUtils.null2ZeroOrSelf
	 * before comparing.
	 */
	@SerializedName("effectiveEndDateStatus")
	public Integer effectiveEndDateStatus;
	@SerializedName("endTimeStatus")
	public Integer endTimeStatus;
	@SerializedName("idCardEndDateStatus")
	public Integer idCardEndDateStatus;
    /**
     * Plain int, so unlike the three status fields this one and qualificationStatus read 0 when
     * absent.
     */
    @SerializedName("authentication")
    public int authentication;
    @SerializedName("qualificationStatus")
    public int qualificationStatus;
    @SerializedName("sijiRejectInfo")
    public String sijiRejectInfo;
    @SerializedName("idCardNo")
	public String idCardNo;
	@SerializedName("idCardPicture")
	public String idCardPicture;
    @SerializedName("licenseType")
    public String licenseType;
    @SerializedName("driverCarPicture")
    public String driverCarPicture;
    @SerializedName("licenceo")
    public String licenceo;
    @SerializedName("licenceoPicture")
    public String licenceoPicture;
    /**
     * Returns true when any of the three statuses equals 3 after NumberUtils.null2ZeroOrSelf. The
     * || stops at the first match: statuses (1, 3, null) give true, and idCardEndDateStatus is
     * never read.
     */
    public boolean existLicenseExpire(){
		return NumberUtils.null2ZeroOrSelf(effectiveEndDateStatus) == 3 || NumberUtils.null2ZeroOrSelf(endTimeStatus) == 3 ||  NumberUtils.null2ZeroOrSelf(idCardEndDateStatus) == 3  ;
	}

	public int getAuthentication() {
		return authentication;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDriverCarPicture() {
		return driverCarPicture;
	}

	public String getDriverIcon() {
		return driverIcon;
	}

	public String getDriverName() {
		return driverName;
	}

	public Integer getEffectiveEndDateStatus() {
		return effectiveEndDateStatus;
	}

	public Integer getEndTimeStatus() {
		return endTimeStatus;
	}

	public int getId() {
		return fleetDriverId;
	}

	public Integer getIdCardEndDateStatus() {
		return idCardEndDateStatus;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getIdCardPicture() {
		return idCardPicture;
	}

	public int getIsFree() {
		return isFree;
	}

	public String getLicenceo() {
		return licenceo;
	}

	public String getLicenceoPicture() {
		return licenceoPicture;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public int getQualificationStatus() {
		return qualificationStatus;
	}

	/**
	 * Builds a new Siji on every call. It passes identity, licence, contact, review and userId
	 * values, but no id, icon, isFree, createTime, existed or any of the three status fields.
	 */
	public Siji getSiJi() {
        Siji siji = new Siji();
        siji.setIdCardNo(idCardNo);
        siji.setIdCardPicture(idCardPicture);
        siji.setDriverName(driverName);
        siji.setLicenseType(licenseType);
        siji.setDriverCarNo(idCardNo);
        siji.setDriverCarPicture(driverCarPicture);
        siji.setLicenceo(licenceo);
        siji.setLicenceoPicture(licenceoPicture);
        siji.setMobileNo(mobileNo);
        siji.setAuthentication(authentication);
        siji.setQualificationStatus(qualificationStatus);
        siji.setSijiRejectInfo(sijiRejectInfo);
        // userId goes into the Siji's sijiUserId, not fleetDriverId.
        siji.setSijiUserId(userId);
        return siji;
    }

	public String getSijiRejectInfo() {
		return sijiRejectInfo;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isExisted() {
		return existed;
	}

	public void setAuthentication(int authentication) {
		this.authentication = authentication;
	}

	public void setCreateTime(long realStartTime) {
		this.createTime = realStartTime;
	}

	public void setDriverCarPicture(String driverCarPicture) {
		this.driverCarPicture = driverCarPicture;
	}

	public void setDriverIcon(String driverIcon) {
		this.driverIcon = driverIcon;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setEffectiveEndDateStatus(Integer effectiveEndDateStatus) {
		this.effectiveEndDateStatus = effectiveEndDateStatus;
	}

	public void setEndTimeStatus(Integer endTimeStatus) {
		this.endTimeStatus = endTimeStatus;
	}

	public void setExisted(boolean existed) {
		this.existed = existed;
	}

	/**
	 * Writes fleetDriverId, the field behind JSON "id"; it does not touch userId.
	 */
	public void setId(int id) {
		fleetDriverId = id;
	}

	public void setIdCardEndDateStatus(Integer idCardEndDateStatus) {
		this.idCardEndDateStatus = idCardEndDateStatus;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setIdCardPicture(String idCardPicture) {
		this.idCardPicture = idCardPicture;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public void setLicenceo(String licenceo) {
		this.licenceo = licenceo;
	}

	public void setLicenceoPicture(String licenceoPicture) {
		this.licenceoPicture = licenceoPicture;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setQualificationStatus(int qualificationStatus) {
		this.qualificationStatus = qualificationStatus;
	}

	public void setSijiRejectInfo(String sijiRejectInfo) {
		this.sijiRejectInfo = sijiRejectInfo;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
