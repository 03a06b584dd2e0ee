/*
 * Holds the reply to a login: a token, key strings, user identity and profile fields, company
 * details, counters, several Date values and a few flags. Apart from getGrade, which turns a
 * missing grade into 0, every method reads or writes one field unchanged. Most values use boxed
 * types and stay null when the reply omits them. hasModifyPrice and needChangePwd are primitive
 * ints and read 0 instead.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LoginResp extends BaseResp {
    @SerializedName("token")
    public String token;
    /**
     * Boxed Long, so getUserId() may return null. Unboxing it into a long without a check throws
     * NullPointerException.
     */
    @SerializedName("userId")
    public Long userId;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("apiKey")
    public String apiKey ;
    @SerializedName("loginAccount")
    public String loginAccount;
    @SerializedName("userType")
    public Integer userType;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userAvatar")
    public String userAvatar;
    @SerializedName("userMobileNo")
    public String userMobileNo ;
    @SerializedName("userCredit")
    public String userCredit ;
    /**
     * accountStatus is a boxed Integer. Comparing getAccountStatus() with an int literal unboxes
     * it and throws when the reply left the key out.
     */
    @SerializedName("accountStatus")
    public Integer accountStatus;
    @SerializedName("secretKey")
    public String secretKey ;
    @SerializedName("companyAddr")
    public String companyAddr;
    @SerializedName("companyTel")
    public String companyTel;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("isReceive")
    public String isReceive;
    /**
     * createTime, lastLoginTime and lastAttendanceTime are Date objects, so Gson must parse them
     * with the date settings of the Gson instance in use. A value in another format makes parsing
     * fail.
     */
    @SerializedName("createTime")
    public Date createTime;
    @SerializedName("lastLoginTime")
    public Date lastLoginTime;
    @SerializedName("locality")
    public String locality;
    @SerializedName("marketPointId")
    public Long marketPointId;

    /**
     * getGrade converts this Float to a primitive, but setGrade still takes a Float, so null can
     * be stored and later read as 0.
     */
    @SerializedName("grade")
    public Float grade;
    @SerializedName("lbsTimes")
    public Integer lbsTimes;
    @SerializedName("attendanceTimes")
    public Integer attendanceTimes;

    @SerializedName("lastAttendanceTime")
    public Date lastAttendanceTime;

    /**
     * Boolean with three states: true, false, or null when absent. Unboxing getHasBalancePwd()
     * directly throws in the null case.
     */
    @SerializedName("hasBalancePwd")
    public Boolean hasBalancePwd;

    /**
     * hasModifyPrice and needChangePwd are ints, not booleans. Callers compare them against
     * numbers, and a missing key reads 0.
     */
    @SerializedName("hasModifyPrice")
    public int hasModifyPrice;

    @SerializedName("needChangePwd")
    public int needChangePwd;

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Integer getAttendanceTimes() {
        return attendanceTimes;
    }

    public String getCompanyAddr() {
        return companyAddr;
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

    public float getGrade() {
        // The null check avoids unboxing a missing grade. Example: a reply without grade gives
        // 0.0f, and a reply with 4.5 gives 4.5f.
        return grade == null ? 0f : grade;
    }

    public Boolean getHasBalancePwd() {
        return hasBalancePwd;
    }

    public int getHasModifyPrice() {
        return hasModifyPrice;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public Date getLastAttendanceTime() {
        return lastAttendanceTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public Integer getLbsTimes() {
        return lbsTimes;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getLocality() {
        return locality;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public Long getMarketPointId() {
        return marketPointId;
    }

    public int getNeedChangePwd() {
        return needChangePwd;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserCredit() {
        return userCredit;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }


    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAttendanceTimes(Integer attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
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

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setHasBalancePwd(Boolean hasBalancePwd) {
        this.hasBalancePwd = hasBalancePwd;
    }

    public void setHasModifyPrice(int hasModifyPrice) {
        this.hasModifyPrice = hasModifyPrice;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public void setLastAttendanceTime(Date lastAttendanceTime) {
        this.lastAttendanceTime = lastAttendanceTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLbsTimes(Integer lbsTimes) {
        this.lbsTimes = lbsTimes;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setMarketPointId(Long marketPointId) {
        this.marketPointId = marketPointId;
    }


    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
