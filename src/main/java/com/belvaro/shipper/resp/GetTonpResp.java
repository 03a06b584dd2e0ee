/*
 * Holds a reply with a list of bank entries, a list of receiver entries, one receiver's id, name,
 * company and phone as flat top-level fields, a payment channel description and a project balance.
 * build() packs those four flat receiver fields into a RecverInfo, so a caller can handle them
 * like the entries of logisticList. It returns null when none of the four carries a value. The
 * other methods only read or write single fields.
 */
package com.belvaro.shipper.resp;

import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.RecverInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTonpResp extends BaseResp {
    @SerializedName("bankInfoList")
    public List<BankInfo> bankInfoList;
    @SerializedName("acceptUserId")
    public long acceptUserId;
    @SerializedName("acceptUserName")
    public String acceptUserName;
    @SerializedName("logisticList")
    public List<RecverInfo> logisticList;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("paymentChannelDesc")
    public String paymentChannelDesc;
    /**
     * Primitive double, so a missing key reads 0.0 rather than null.
     */
    @SerializedName("projectBalance")
    public double projectBalance;

    /**
     * Any one of the four values is enough to create the object. TextUtils.isEmpty counts both
     * null and "" as empty, and the id counts only when it is non-zero. Example: id 0, name null,
     * company "" and mobile "1" yield a RecverInfo with those values copied in. Id 0 with all
     * three strings empty yields null, so callers must null-check the result. Each call builds a
     * new instance.
     */
    public RecverInfo build(){
        if(acceptUserId != 0 || !TextUtils.isEmpty(acceptUserName) || !TextUtils.isEmpty(companyName) || !TextUtils.isEmpty(mobileNo)){
            RecverInfo recverInfo = new RecverInfo();
            recverInfo.setAcceptUserId(acceptUserId);
            recverInfo.setAcceptUserName(acceptUserName);
            recverInfo.setCompanyName(companyName);
            recverInfo.setMobileNo(mobileNo);
            return recverInfo;
        }
        return null;
    }


    public long getAcceptUserId() {
        return acceptUserId;
    }

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPaymentChannelDesc() {
        return paymentChannelDesc;
    }

    public double getProjectBalance() {
        return projectBalance;
    }

    public List<RecverInfo> getLogisticList() {
        return logisticList;
    }

    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public void setBankInfoList(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPaymentChannelDesc(String paymentChannelDesc) {
        this.paymentChannelDesc = paymentChannelDesc;
    }

    public void setProjectBalance(double projectBalance) {
        this.projectBalance = projectBalance;
    }

    public void setLogisticList(List<RecverInfo> logisticList) {
        this.logisticList = logisticList;
    }
}
