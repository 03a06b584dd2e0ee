/*
 * Gson-mapped body for a user-to-user transfer: paying and receiving side each carry an id, mobile
 * number, type and username, plus a string amount, a balance password and a remark. Ids and types
 * are boxed, so an unset field stays null. The accept-side getters return primitives and the
 * accept-side setters take primitives, while the pay-side ones keep the boxed types, so the two
 * sides behave differently when a value is missing.
 */
package com.belvaro.paylib.payentity;

import com.google.gson.annotations.SerializedName;

public class TransferToUserRequ {
    @SerializedName("acceptUserId")
    public Long acceptUserId;
    @SerializedName("acceptUserMobileNo")
    public String acceptUserMobileNo;
    @SerializedName("acceptUserType")
    public Integer acceptUserType;
    @SerializedName("acceptUsername")
    public String acceptUsername;
    @SerializedName("amount")
    public String amount;
    @SerializedName("balancePwd")
    public String balancePwd;
    @SerializedName("payUserId")
    public Long payUserId;
    @SerializedName("payUserMobileNo")
    public String payUserMobileNo;
    @SerializedName("payUserType")
    public Integer payUserType;
    @SerializedName("payUsername")
    public String payUsername;
    @SerializedName("remark")
    public String remark;

    /**
     * Unboxing happens here, so this throws NullPointerException while acceptUserId is unset; the
     * same holds for getAcceptUserType below.
     */
    public long getAcceptUserId() {
        return acceptUserId;
    }

    public String getAcceptUserMobileNo() {
        return acceptUserMobileNo;
    }

    public int getAcceptUserType() {
        return acceptUserType;
    }

    public String getAcceptUsername() {
        return acceptUsername;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    /**
     * Returns the boxed value, so an unset payer id comes back as null without an exception.
     */
    public Long getPayUserId() {
        return payUserId;
    }

    public String getPayUserMobileNo() {
        return payUserMobileNo;
    }

    public Integer getPayUserType() {
        return payUserType;
    }

    public String getPayUsername() {
        return payUsername;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The long is autoboxed into the Long field, so this setter can't clear it back to null.
     */
    public void setAcceptUserId(long neededUpdatePara) {
        this.acceptUserId = neededUpdatePara;
    }

    public void setAcceptUserMobileNo(String neededUpdatePara) {
        this.acceptUserMobileNo = neededUpdatePara;
    }

    public void setAcceptUserType(int neededUpdatePara) {
        this.acceptUserType = neededUpdatePara;
    }

    public void setAcceptUsername(String neededUpdatePara) {
        this.acceptUsername = neededUpdatePara;
    }

    public void setAmount(String neededUpdatePara) {
        this.amount = neededUpdatePara;
    }

    public void setBalancePwd(String neededUpdatePara) {
        this.balancePwd = neededUpdatePara;
    }

    public void setPayUserId(Long neededUpdatePara) {
        this.payUserId = neededUpdatePara;
    }

    public void setPayUserMobileNo(String neededUpdatePara) {
        this.payUserMobileNo = neededUpdatePara;
    }

    public void setPayUserType(Integer neededUpdatePara) {
        this.payUserType = neededUpdatePara;
    }

    public void setPayUsername(String neededUpdatePara) {
        this.payUsername = neededUpdatePara;
    }

    public void setRemark(String neededUpdatePara) {
        this.remark = neededUpdatePara;
    }
}
