/*
 * Gson-mapped record of an insurance entry tied to a waybill, holding party, insured person,
 * cargo, route, packing and premium data, each read from the JSON key in its @SerializedName. Most
 * values, including ids and amounts, arrive as strings. The few codes and rates use boxed Integer
 * and Float, so an absent key stays null instead of becoming 0. Every field type is a JDK
 * serializable type, so the whole object can be written with Java serialization. GetPayOrderResp
 * carries one instance in its insurance field.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CreateInsuranceEntity implements Serializable {
    /**
     * Pinned so that a serialized instance still deserializes after compatible changes such as
     * added fields, instead of failing with an InvalidClassException from a recomputed id.
     */
    public static final long serialVersionUID = 7813292554513880341L;

    /**
     * id is a primitive long, so a missing key yields 0 rather than null, unlike the string ids
     * below.
     */
    @SerializedName("id")
    public long id;
    /**
     * userType, userId and waybillId are strings here although the services take numeric ids. Gson
     * can read a JSON number into a String field, but a caller that compares them must parse them
     * first.
     */
    @SerializedName("userType")
    public String userType;
    @SerializedName("userId")
    public String userId;
    @SerializedName("waybillId")
    public String waybillId;
    @SerializedName("ladingNo")
    public String ladingNo;
    @SerializedName("waybillNo")
    public String waybillNo;
    /**
     * This is the only java.util.Date field; the other dates, such as startTransportDate, are
     * plain strings. Parsing this one depends on the Gson instance's date handling, and with
     * Gson's default Date adapter an unparseable value fails the whole deserialization.
     */
    @SerializedName("createTime")
    public Date createTime;
    @SerializedName("protocolNo")
    public String protocolNo;
    /**
     * insuranceCompany, insuredFlag and rate are boxed, so they are null when the key is absent;
     * unboxing them into an int or float in calling code throws NullPointerException.
     */
    @SerializedName("insuranceCompany")
    public Integer insuranceCompany;
    @SerializedName("insuredFlag")
    public Integer insuredFlag;
    @SerializedName("rate")
    public Float rate;
    @SerializedName("insuredName")
    public String insuredName;
    @SerializedName("identifyNumber")
    public String identifyNumber;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("insuredAddress")
    public String insuredAddress;
    @SerializedName("kindCode")
    public String kindCode;
    @SerializedName("kindName")
    public String kindName;
    /**
     * The amount and premium are strings, kept beside sumAmountRmb and sumPremiumRmb; nothing here
     * converts between them.
     */
    @SerializedName("sumAmount")
    public String sumAmount;
    /**
     * insuredRate is a second boxed Float, separate from rate; either may be null.
     */
    @SerializedName("insuredRate")
    public Float insuredRate;
    @SerializedName("sumPremium")
    public String sumPremium;
    @SerializedName("claimSite")
    public String claimSite;
    @SerializedName("startSite")
    public String startSite;
    @SerializedName("startSiteDetail")
    public String startSiteDetail;
    @SerializedName("endSite")
    public String endSite;
    @SerializedName("endSiteDetail")
    public String endSiteDetail;
    @SerializedName("startTransportDate")
    public String startTransportDate;
    @SerializedName("conveyance")
    public String conveyance;
    @SerializedName("conveyanceName")
    public String conveyanceName;
    @SerializedName("packerCode")
    public String packerCode;
    @SerializedName("packerName")
    public String packerName;
    @SerializedName("packerNum")
    public String packerNum;
    @SerializedName("blName")
    public String blName;
    @SerializedName("detailType")
    public String detailType;
    @SerializedName("detailName")
    public String detailName;
    @SerializedName("detailDescribe")
    public String detailDescribe;
    @SerializedName("bigClass")
    public String bigClass;
    @SerializedName("smallClass")
    public String smallClass;
    /**
     * status is a primitive int, so an absent key reads as 0, exactly like an explicit 0.
     */
    @SerializedName("status")
    public int status;
    //0：不发菲卡，1：发菲卡
    @SerializedName("isNeedSendSms")
    public int isNeedSendSms;
    @SerializedName("sumAmountRmb")
    public String sumAmountRmb;
    @SerializedName("sumPremiumRmb")
    public String sumPremiumRmb;


    /**
     * The accessors below only read or write the matching field; none of them copies, validates or
     * converts a value.
     */
    public String getBigClass() {
        return bigClass;
    }

    public void setBigClass(String bigClass) {
        this.bigClass = bigClass;
    }

    public String getBlName() {
        return blName;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public String getClaimSite() {
        return claimSite;
    }

    public void setClaimSite(String claimSite) {
        this.claimSite = claimSite;
    }

    public String getConveyance() {
        return conveyance;
    }

    public void setConveyance(String conveyance) {
        this.conveyance = conveyance;
    }

    public String getConveyanceName() {
        return conveyanceName;
    }

    public void setConveyanceName(String conveyanceName) {
        this.conveyanceName = conveyanceName;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this entity.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDetailDescribe() {
        return detailDescribe;
    }

    public void setDetailDescribe(String detailDescribe) {
        this.detailDescribe = detailDescribe;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getEndSite() {
        return endSite;
    }

    public void setEndSite(String endSite) {
        this.endSite = endSite;
    }

    public String getEndSiteDetail() {
        return endSiteDetail;
    }

    public void setEndSiteDetail(String endSiteDetail) {
        this.endSiteDetail = endSiteDetail;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    /**
     * Returns null when the JSON had no insuranceCompany key.
     */
    public Integer getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(Integer insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuredAddress() {
        return insuredAddress;
    }

    public void setInsuredAddress(String insuredAddress) {
        this.insuredAddress = insuredAddress;
    }

    /**
     * Returns null when the JSON had no insuredFlag key.
     */
    public Integer getInsuredFlag() {
        return insuredFlag;
    }

    public void setInsuredFlag(Integer insuredFlag) {
        this.insuredFlag = insuredFlag;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    /**
     * Returns null when insuredRate was absent.
     */
    public Float getInsuredRate() {
        return insuredRate;
    }

    public void setInsuredRate(Float insuredRate) {
        this.insuredRate = insuredRate;
    }

    /**
     * Treats any nonzero value as true: 1 gives true, 0 gives false, and an unexpected 2 also
     * gives true.
     */
    public boolean isNeedSendSms() {
        return isNeedSendSms != 0;
    }

    /**
     * Returns the raw int, for callers that need the exact code rather than the boolean view from
     * isNeedSendSms.
     */
    public int getIsNeedSendSms() {
        return isNeedSendSms;
    }

    /**
     * Accepts any int without checking it; only 0 and 1 are described, and isNeedSendSms reads
     * every other value as true.
     */
    public void setIsNeedSendSms(int isNeedSendSms) {
        this.isNeedSendSms = isNeedSendSms;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getLadingNo() {
        return ladingNo;
    }

    public void setLadingNo(String ladingNo) {
        this.ladingNo = ladingNo;
    }

    public String getPackerCode() {
        return packerCode;
    }

    public void setPackerCode(String packerCode) {
        this.packerCode = packerCode;
    }

    public String getPackerName() {
        return packerName;
    }

    public void setPackerName(String packerName) {
        this.packerName = packerName;
    }

    public String getPackerNum() {
        return packerNum;
    }

    public void setPackerNum(String packerNum) {
        this.packerNum = packerNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    /**
     * Returns null when rate was absent.
     */
    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getSmallClass() {
        return smallClass;
    }

    public void setSmallClass(String smallClass) {
        this.smallClass = smallClass;
    }

    public String getStartSite() {
        return startSite;
    }

    public void setStartSite(String startSite) {
        this.startSite = startSite;
    }

    public String getStartSiteDetail() {
        return startSiteDetail;
    }

    public void setStartSiteDetail(String startSiteDetail) {
        this.startSiteDetail = startSiteDetail;
    }

    public String getStartTransportDate() {
        return startTransportDate;
    }

    public void setStartTransportDate(String startTransportDate) {
        this.startTransportDate = startTransportDate;
    }

    /**
     * Cannot tell a missing status apart from a status of 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the text exactly as received; callers must parse it before doing arithmetic.
     */
    public String getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public String getSumAmountRmb() {
        return sumAmountRmb;
    }

    public void setSumAmountRmb(String sumAmountRmb) {
        this.sumAmountRmb = sumAmountRmb;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getSumPremiumRmb() {
        return sumPremiumRmb;
    }

    public void setSumPremiumRmb(String sumPremiumRmb) {
        this.sumPremiumRmb = sumPremiumRmb;
    }

    /**
     * userId is a String, so compare it with equals rather than against a numeric id.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * userType is text here, while the services take an int userType.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * waybillId is held as text; parse it before passing it to a method that takes a long waybill
     * id, such as IRefundService.getRefundDetail.
     */
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;


    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
