/*
 * Holds the fields of a real-name verification request as a Gson-mapped object: ID-card details,
 * contact data and user flags, each bound to a fixed JSON key by @SerializedName. Every field is
 * public and also has a getter and setter, so callers may fill it either way. Nothing is checked,
 * converted or derived here; each value comes back exactly as it was set or parsed.
 */
package com.belvaro.authenticator.domain;

import com.google.gson.annotations.SerializedName;

public class AuthRealNameReq{
    /**
     * userId and the two int fields below are primitives. They start at 0 in a new object and stay
     * 0 when the JSON lacks their key, so an explicit 0 cannot be told apart from a missing value.
     */
    @SerializedName("userId")
    public long userId;
    @SerializedName("isVechicleOwnerPersonal")
    public int isVechicleOwnerPersonal;
    @SerializedName("registrationChannel")
    public int registrationChannel;
    public long getUserId(){
        return userId;
    }

    public void setUserId(long userId){
        this.userId = userId;
    }

    public int getIsVechicleOwnerPersonal(){
        return isVechicleOwnerPersonal;
    }

    public void setIsVechicleOwnerPersonal(int isVechicleOwnerPersonal){
        this.isVechicleOwnerPersonal = isVechicleOwnerPersonal;
    }

    public int getRegistrationChannel(){
        return registrationChannel;
    }

    public void setRegistrationChannel(int registrationChannel){
        this.registrationChannel = registrationChannel;
    }


    /**
     * From here on the String and boxed fields start as null. With Gson's default settings a null
     * field is left out of the serialized JSON, while the primitive fields above are always
     * written, even as 0.
     */
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("trueName")
    public String trueName ;
    /**
     * birthday and the ID-card dates are Long rather than long, so an unset value stays null
     * instead of 0. A caller that assigns a getter's result to a long throws NullPointerException
     * when the value is null.
     */
    @SerializedName("birthday")
    public Long birthday;
    /**
     * sex is a nullable Integer here, while CacheEntity holds sex as a primitive int. Copying
     * between the two needs a null check in one direction, and in the other an unset 0 arrives as
     * an explicit 0.
     */
    @SerializedName("sex")
    public Integer sex;
    @SerializedName("nation")
    public String nation;
    @SerializedName("address")
    public String address;
    @SerializedName("idCardNo")
    public String idCardNo;//身份证号
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;//签发机关
    @SerializedName("idCardBeginDate")
    public Long idCardBeginDate;//身份证开始时间
    @SerializedName("idCardEndDate")
    public Long idCardEndDate;
    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;


    /** 用户类型，默认为1 */
    @SerializedName("userType") public int userType = 1;



    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getIdCardEndDate() {
        return idCardEndDate;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    public Long getIdCardBeginDate() {
        return idCardBeginDate;
    }

    public void setIdCardBeginDate(Long idCardBeginDate) {
        this.idCardBeginDate = idCardBeginDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

}
