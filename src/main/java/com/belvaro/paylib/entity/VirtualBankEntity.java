/*
 * Holds one virtual bank account record as Gson maps it to and from JSON, one field per key of the
 * same name. Alongside the user and mobile data it keeps the outcome of the account's registration
 * and of its balance query. Every field is public, and each getter or setter only reads or writes
 * its own field with no checks or conversion, so code may use either form. A primitive field whose
 * key is missing from the JSON comes back as 0, which cannot be told apart from a sent 0.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VirtualBankEntity implements Serializable{

    /**
     * Ids are long, so a JSON number above the int range still fits.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("userId")
    public long userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userType")
    public int userType;
    @SerializedName("mobile")
    public String mobile;
    /**
     * The register group has three parts: type, result and status are bare int codes whose
     * meanings are not defined in this class, and the response and failed-reason strings carry the
     * text. Nothing ties these together; a failed reason may be set while status holds any value.
     */
    @SerializedName("registerType")
    public int registerType;
    @SerializedName("registerResult")
    public int registerResult;
    @SerializedName("registerStatus")
    public int registerStatus;
    @SerializedName("registerResponse")
    public String registerResponse;
    /**
     * 登记失败 原因
     */
    @SerializedName("registerFailedReason")
    public String registerFailedReason;
    /**
     * Balance is a double, so a decimal amount such as 0.1 is held as the nearest binary value;
     * sums and equality tests on it may be off in the last digits.
     */
    @SerializedName("balance")
    public double balance;
    /**
     * The balance status, response and failed reason mirror the register group, but for the
     * balance query; they are also unchecked.
     */
    @SerializedName("balanceStatus")
    public int balanceStatus;
    @SerializedName("balanceResponse")
    public String balanceResponse;
    /**
     * 余额查询失败 失败原因
     */
    @SerializedName("balanceFailedReason")
    public String balanceFailedReason;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * Declared as Object, so Gson fills it with the generic shape of the JSON: a map for an
     * object, a list for an array, a Double for a number. Readers must check the type before
     * casting.
     */
    @SerializedName("page")
    public Object page;
    /**
     * Start and end of a last-update-time range, kept as plain longs with no check that start
     * comes before end.
     */
    @SerializedName("lastUpdateTimeStart")
    public long lastUpdateTimeStart;
    @SerializedName("lastUpdateTimeEnd")
    public long lastUpdateTimeEnd;
    @SerializedName("accAccountName")
    public String accAccountName;

    /**
     * The accessors below pair one to one with the fields. Because the fields are public, a write
     * through either path is seen by both.
     */
    public String getAccAccountName() {
        return accAccountName;
    }

    public void setAccAccountName(String accAccountName) {
        this.accAccountName = accAccountName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getBalanceFailedReason() {
        return balanceFailedReason;
    }

    public void setBalanceFailedReason(String balanceFailedReason) {
        this.balanceFailedReason = balanceFailedReason;
    }

    public String getBalanceResponse() {
        return balanceResponse;
    }

    public void setBalanceResponse(String balanceResponse) {
        this.balanceResponse = balanceResponse;
    }

    public int getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(int balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUpdateTimeEnd() {
        return lastUpdateTimeEnd;
    }

    public void setLastUpdateTimeEnd(long lastUpdateTimeEnd) {
        this.lastUpdateTimeEnd = lastUpdateTimeEnd;
    }

    public long getLastUpdateTimeStart() {
        return lastUpdateTimeStart;
    }

    public void setLastUpdateTimeStart(long lastUpdateTimeStart) {
        this.lastUpdateTimeStart = lastUpdateTimeStart;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public String getRegisterFailedReason() {
        return registerFailedReason;
    }

    public void setRegisterFailedReason(String registerFailedReason) {
        this.registerFailedReason = registerFailedReason;
    }

    public String getRegisterResponse() {
        return registerResponse;
    }

    public void setRegisterResponse(String registerResponse) {
        this.registerResponse = registerResponse;
    }

    public int getRegisterResult() {
        return registerResult;
    }

    public void setRegisterResult(int registerResult) {
        this.registerResult = registerResult;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
