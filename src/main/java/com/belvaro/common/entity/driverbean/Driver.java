/*
 * Holds one driver's profile as a plain data object. Gson maps it to and from JSON using the key
 * in each @SerializedName, and it reads and writes the public fields directly rather than going
 * through the getters and setters. The accessors serve other Java code, and the class is also
 * Serializable for Java object streams. No method depends on another or on call order. A field
 * whose key is absent is null, or 0 for the primitive long and float fields.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 *  司机信息
 * 
 *
 */
public class Driver implements Serializable {

	/**
	 * userId is a boxed Long, so it stays null when the key is missing. defaultCarId below is a
	 * primitive long and falls to 0 instead, so the two absent cases look different to callers.
	 */
	@SerializedName("userId")
    public Long userId;
	
    /**
     * A null here means the key was absent or null in the JSON, not the id 0.
     */
    @SerializedName("carInfoId")
    public Long carInfoId;
    
    /**
     * 姓名
     */
    @SerializedName("driverName")
    public String driverName;
    /**
     * 手机号
     */
    @SerializedName("mobileNo")
    public String mobileNo;
    /**
     * 身份证
     */
    @SerializedName("idCardNo")
    public String idCardNo;
    
    /**
     * Kept apart from defaultCarPlateNo; nothing in the class copies a value between the two.
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;


    /**
     *  默认车ID
     */
    @SerializedName("defaultCarId")
    public long defaultCarId;
    /**
     * 默认车牌号
     */
    @SerializedName("defaultCarPlateNo")
    public String defaultCarPlateNo;
    /**
     * 驾驶员证号
     */
    @SerializedName("driverCarNo")
    public String driverCarNo;
    /**
     * 行驶证日期
     */
    @SerializedName("driverCarDate")
    public Date driverCarDate;
    
    /**
     * 司机头像
     */
    @SerializedName("driverIcon")
    public String driverIcon;
    /**
     * 身份证照片
     */
    @SerializedName("idCardPicture")
    public String idCardPicture;
    /**
     * 身份证照片（反面）
     */
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;
    /**
     * Separate from driverIcon; neither is filled from the other.
     */
    @SerializedName("driverPhoto")
    public String driverPhoto;
    /**
     * 执照照片
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;
    /**
     * 可用信用
     */
    @SerializedName("credit")
    public String credit;
    /**
     * Boxed, so a missing status reads as null rather than 0, and unboxing it to int without a
     * null check throws NullPointerException.
     */
    @SerializedName("accountStatus")
    public Integer accountStatus;
    /**
     * Every Date field is parsed and printed with the date format of the Gson instance in use, so
     * a date string in another format fails to parse.
     */
    @SerializedName("createTime")
    public Date createTime;
    @SerializedName("lastUpdateTime")
    public Date lastUpdateTime;
    
    /**
     * Both password fields are ordinary public fields, so Gson writes them whenever they are
     * non-null. Under Gson's default settings null fields are left out of the output.
     */
    @SerializedName("passwd")
    public String passwd;
    
    @SerializedName("oldPasswd")
    public String oldPasswd;
    
    /**最后一次登陆时间  */
    @SerializedName("lastLoginStart")
    public Date lastLoginStart;
    
    /**最后一次登出时间  */
    @SerializedName("lastLoginEnd")
    public Date lastLoginEnd;
    
    /**有效期结束日期状态  */
    @SerializedName("effectiveEndDateStatus")
    public Integer effectiveEndDateStatus;
    /**执照有效期结束日期状态  */
    @SerializedName("endTimeStatus")
    public Integer endTimeStatus;
    /**身份证有效期结束日期状态  */
    @SerializedName("idCardEndDateStatus")
    public Integer idCardEndDateStatus;
    
    /** 执照信息 */
    @SerializedName("licenceo")
    public String licenceo;
    /**
     * Linked to licenceo only by name; the class keeps no tie between the two values.
     */
    @SerializedName("licenceoPicture")
    public String licenceoPicture;
    /**
     * 个人车主认证时候的 等级
     */
    @SerializedName("grade")
    public float grade;

    /**电子客户卡二维码扫码登陆标记  */
    @SerializedName("scanLoginMarker")
    public String scanLoginMarker;
    
    /**驾驶证背面显示的字母 */
    @SerializedName("licenseType")
    public String licenseType;




	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public Integer getAccountStatus() {
        return accountStatus;
    }

    public Long getCarInfoId() {
        return carInfoId;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this driver's createTime too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getCredit() {
        return credit;
    }

    /**
     * A JSON null for this key also leaves 0, because Gson skips null values for primitive fields.
     */
    public long getDefaultCarId() {
        return defaultCarId;
    }

    public String getDefaultCarPlateNo() {
        return defaultCarPlateNo;
    }

    public Date getDriverCarDate() {
        return driverCarDate;
    }

    public String getDriverCarNo() {
        return driverCarNo;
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

    public String getDriverPhoto() {
        return driverPhoto;
    }
    public Integer getEffectiveEndDateStatus() {
		return effectiveEndDateStatus;
	}

	public Integer getEndTimeStatus() {
		return endTimeStatus;
	}

	/**
	 * Returns 0.0f when the grade key was absent, since a primitive float cannot hold null.
	 */
	public float getGrade() {
        return grade;
    }

    /**
     * The getter and setter for idCardPicture are named getIdCarPicture and setIdCarPicture.
     * Bean-style tools therefore see a property called idCarPicture, while Gson uses the key
     * idCardPicture.
     */
    public String getIdCarPicture() {
        return idCardPicture;
    }

    public Integer getIdCardEndDateStatus() {
		return idCardEndDateStatus;
	}

	public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }
    

    public Date getLastLoginEnd() {
		return lastLoginEnd;
	}

	public Date getLastLoginStart() {
		return lastLoginStart;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getLicenceo() {
        return licenceo;
    }

    public String getLicenceoPicture() {
        return licenceoPicture;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOldPasswd() {
        return oldPasswd;
    }

    public String getPasswd() {
        return passwd;
    }
    
    public String getScanLoginMarker() {
		return scanLoginMarker;
	}

	public Long getUserId() {
        return userId;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDefaultCarPlateNo(String defaultCarPlateNo) {
        this.defaultCarPlateNo = defaultCarPlateNo;
    }

    public void setDriverCarDate(Date driverCarDate) {
        this.driverCarDate = driverCarDate;
    }


    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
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

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public void setEffectiveEndDateStatus(Integer effectiveEndDateStatus) {
		this.effectiveEndDateStatus = effectiveEndDateStatus;
	}

	public void setEndTimeStatus(Integer endTimeStatus) {
		this.endTimeStatus = endTimeStatus;
	}

	public void setGrade(float grade) {
        this.grade = grade;
    }

    /**
     * Writes the idCardPicture field despite the shorter method name.
     */
    public void setIdCarPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardEndDateStatus(Integer idCardEndDateStatus) {
		this.idCardEndDateStatus = idCardEndDateStatus;
	}

	public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }
    public void setLastLoginEnd(Date lastLoginEnd) {
		this.lastLoginEnd = lastLoginEnd;
	}

	public void setLastLoginStart(Date lastLoginStart) {
		this.lastLoginStart = lastLoginStart;
	}

    /**
     * Stores the given reference, so later changes to that Date object show through this field.
     */
    public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    public void setLicenceoPicture(String licenceoPicture) {
        this.licenceoPicture = licenceoPicture;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setScanLoginMarker(String scanLoginMarker) {
		this.scanLoginMarker = scanLoginMarker;
	}

	/**
	 * Accepts null; a null userId is then omitted from Gson output under default settings.
	 */
	public void setUserId(Long userId) {
        this.userId = userId;
    }
}
