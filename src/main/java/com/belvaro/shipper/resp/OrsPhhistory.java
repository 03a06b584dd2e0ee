/*
 * Holds one payment-history record that Gson fills from JSON, with each field bound to the key in
 * its SerializedName annotation. Besides the plain accessors, it derives two display values: a
 * receiver text that may carry a masked mobile number, and a label chosen from the numeric
 * acceptAccountType.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class OrsPhhistory {
    /**
     * Gson binds fields directly through these annotations, so renaming a field or its getter
     * leaves the mapping unchanged as long as the annotation stays.
     */
    @SerializedName("accInfo")
    public String accInfo;
    @SerializedName("acceptAccountType")
    public int acceptAccountType;
    @SerializedName("acceptCompanyName")
    public String acceptCompanyName;
    @SerializedName("acceptName")
    public String acceptName;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("mobileNo")
    public String mobileNo;
    /**
     * A missing payAmount key leaves the default 0.0, because Gson does not fail on absent keys.
     */
    @SerializedName("payAmount")
    public double payAmount;
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("paymentChannel")
    public String paymentChannel;
    @SerializedName("paymentChannelDesc")
    public String paymentChannelDesc;
    @SerializedName("remark")
    public String remark;
    /**
     * status and statusInt come from separate keys, and nothing here derives one from the other or
     * from statusColor.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("statusInt")
    public int statusInt;
    @SerializedName("statusColor")
    public String statusColor;

    public String getAccInfo() {
        return accInfo;
    }

    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public String getAcceptCompanyName() {
        return acceptCompanyName;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Builds the receiver text from acceptName, not acceptCompanyName. When StringUtils.isEmpty
     * reports mobileNo empty, only the name is returned. Otherwise the name, a full-width comma
     * and the number as rewritten by StringUtils.mastMobile are joined, so a name A and mobile M
     * give A + "，" + mastMobile(M).
     */
    public String getComposeAcceptCompanyName(){
        if(StringUtils.isEmpty(mobileNo))
            return acceptName;
        return acceptName + "，" + StringUtils.mastMobile(mobileNo);
    }

    /**
     * Unlike the method above, this never appends the mobile number, whatever mobileNo holds.
     */
    public String getComposeAcceptCompanyNameV2(){
        return acceptName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Picks a fixed label by acceptAccountType. A type of 2 falls into case 1's body and returns
     * the same label as 1. A type matching no case, such as 0, 3, 4 or 7, keeps the empty string
     * set first, so the result is never null.
     */
    public String getPayTypeString(){
        String des = "";
        switch (acceptAccountType){
            case 8:
                des = "GLP垫付";
                break;
            case 6:
                des = "抵扣";
                break;
            case 9:
                des = "运费预支付";
                break;
            case 1:
            case 2:
                des = "支付";
                break;
            case 5:
                des = "完结";
                break;
        }
        return des;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentChannelDesc() {
        return paymentChannelDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setAccInfo(String accInfo) {
        this.accInfo = accInfo;
    }

    public void setAcceptAccountType(int acceptAccountType) {
        this.acceptAccountType = acceptAccountType;
    }

    public void setAcceptCompanyName(String acceptCompanyName) {
        this.acceptCompanyName = acceptCompanyName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentChannelDesc(String paymentChannelDesc) {
        this.paymentChannelDesc = paymentChannelDesc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }
}
