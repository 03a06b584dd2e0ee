/*
 * Request body for the driver authentication calls in IAuthenticationService, driverAuth and
 * driverAuthV2. It adds identity-card, contact and account fields to the fields inherited from
 * RegisterDriverBaseEntity. Gson writes each field under its @SerializedName key; boxed fields
 * left null are dropped from the JSON by default, while the primitive channelType is always
 * written. fixTime extends the parent's cleanup so that zero ID-card dates become null and drop
 * out of the body, so call it after filling the fields and before sending.
 */
package com.belvaro.authenticator.domain;

import com.belvaro.authenticator.entity.license.RegisterDriverBaseEntity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole request be passed through Java serialization. If
 * RegisterDriverBaseEntity is not itself Serializable, its fields are not carried, and it needs an
 * accessible no-argument constructor.
 */
public class AuthDriverReq extends RegisterDriverBaseEntity implements Serializable {
    @SerializedName("userId")
    public Long userId//                     注册用户ID
            ;
    /**
     * As a primitive int it defaults to 0 when never set and is always written to the JSON, unlike
     * the boxed fields, so set it explicitly before sending.
     */
    @SerializedName("channelType")
    public int channelType//                 注册来源
            ;
    /**
     * Kept as text, so leading zeros and any letters in the number survive.
     */
    @SerializedName("idCardNo")
    public String idCardNo//                 身份证号码
            ;
    @SerializedName("sex")
    public Integer sex//                     性别
            ;
    @SerializedName("nation")
    public String nation//                   民族
            ;
    @SerializedName("address")
    public String address//                 住址
            ;
    /**
     * birthday is not cleared by fixTime, so a 0 here is sent as 0.
     */
    @SerializedName("birthday")
    public Long birthday//                  生日
            ;
    @SerializedName("idCardBeginDate")
    public Long idCardBeginDate//            身份证开始有效日期
            ;
    @SerializedName("idCardEndDate")
    public Long idCardEndDate//              身份证经营有效日期
            ;
    /**
     * A Long here, while AuthCacheInfo holds the same key as text, so copying from the cache needs
     * a conversion.
     */
    @SerializedName("sijiId")
    public Long sijiId//                     司机ID
            ;
    @SerializedName("idCardPicture")
    public String idCardPicture//            身份证照片
            ;
    /**
     * Front and back pictures are separate fields; each must be set on its own.
     */
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack//        身份证背面照
            ;
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization//   发证机关
            ;
    @SerializedName("mobileNo")
    public String mobileNo//                 手机号
            ;

    /**
     * Integer, so an unset value is null and is left out of the JSON rather than sent as 0.
     */
    @SerializedName("isOwner")
    public Integer isOwner//                 0是车主,1不是车主
            ;
    @SerializedName("userPassword")
    public String userPassword//              md5加密密码
            ;

    /**
     * Runs the parent's cleanup first, then applies the same zero-to-null rule to the two ID-card
     * dates only. For example, idCardBeginDate 0L becomes null and its key drops out of the JSON,
     * while idCardEndDate 1700L is sent unchanged and a birthday of 0 stays 0.
     */
    @Override
    public void fixTime() {
        super.fixTime();
        if (NumberUtils.isZero(this.idCardBeginDate)) {
            this.idCardBeginDate = null;
        }
        if (NumberUtils.isZero(this.idCardEndDate)) {
            this.idCardEndDate = null;
        }
    }

    public String getAddress() {
        return address;
    }

    public Long getBirthday() {
        return birthday;
    }

    public int getChannelType() {
        return channelType;
    }

    public Long getIdCardBeginDate() {
        return idCardBeginDate;
    }

    public Long getIdCardEndDate() {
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

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNation() {
        return nation;
    }

    public Integer getSex() {
        return sex;
    }

    public Long getSijiId() {
        return sijiId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setIdCardBeginDate(Long idCardBeginDate) {
        this.idCardBeginDate = idCardBeginDate;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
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

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSijiId(Long sijiId) {
        this.sijiId = sijiId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
