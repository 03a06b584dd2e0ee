/*
 * Builds the JSON body of a withdrawal application, which Gson writes from the annotated fields.
 * Callers use either the full constructor, which fills the user, amount, card, password and delay,
 * or the empty one followed by setters. projectId, companyId, accountSystem, paymentChannel and
 * smsCode are set only through setters.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class ApplyDoWithDrawRequ {

    @SerializedName("smsCode")
    public String smsCode;

    /**
     * Boxed Long, so an unset project stays null rather than 0, unlike the primitive userId.
     */
    @SerializedName("projectId")
    public Long projectId;

    @SerializedName("companyId")
    public Long companyId;

    @SerializedName("accountSystem")
    public String accountSystem;

    /**
     * The full constructor derives this from realTime; the empty constructor leaves it at 0.
     */
    @SerializedName("delayHours")
    public int delayHours;

    @SerializedName("paymentChannel")
    public String paymentChannel;




    public String getSmsCode() {
        return smsCode;
    }

    public Long getProjectId() {
        return projectId;
    }

    public int getDelayHours() {
        return delayHours;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setDelayHours(int delayHours) {
        this.delayHours = delayHours;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    /**
     * accountSystem has a setter but no getter; Gson still writes the field directly.
     */
    public void setAccountSystem(String accountSystem) {
        this.accountSystem = accountSystem;
    }

    public ApplyDoWithDrawRequ() {
    }

    @SerializedName("userId")
    public long userId;
    @SerializedName("userType")
    public int userType;
    @SerializedName("amount")
    public String amount;
    @SerializedName("bankCardId")
    public Long bankCardId;
    @SerializedName("balancePwd")
    public String balancePwd;

    /**
     * Leaves companyId, projectId, accountSystem, paymentChannel and smsCode unset, so they stay
     * null until their setters run.
     */
    public ApplyDoWithDrawRequ(long userId, int userType, String amount, Long bankCardId, String balancePwd, boolean realTime) {
        this.userId = userId;
        this.userType = userType;
        this.amount = amount;
        this.bankCardId = bankCardId;
        this.balancePwd = balancePwd;
        // Passing false as realTime yields delayHours 24; passing true yields 0.
        this.delayHours = realTime?0:24;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getAmount() {
        return amount;
    }

    public Long getBankCardId() {
        return bankCardId;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCardId(Long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
