/*
 * Holds a reply whose data array maps into SbpOrder records: payment id, waybill and driver
 * details, the accepting company and its manager with a phone number, four amounts and a status.
 * Each record builds two display strings. Both pass the manager's phone through
 * StringUtils.mastMobile and append it to either the manager's name or the company name. SbpOrder
 * is Serializable, so a record can be written out by Java serialization as well as read from JSON.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListsbpResp extends BaseResp {

    @SerializedName("data")
    public List<SbpOrder> data;

    public List<SbpOrder> getData() {
        return data;
    }

    public void setData(List<SbpOrder> data) {
        this.data = data;
    }

    /**
     * Every field is a String, int or double, all of which serialize, so a whole record can be
     * passed on as one Serializable value.
     */
    public static class SbpOrder implements Serializable{

        @SerializedName("paymentId")
        public int paymentId;

        @SerializedName("programName")
        public String programName;

        @SerializedName("waybillNo")
        public String waybillNo;

        @SerializedName("driverName")
        public String driverName;

        @SerializedName("driverMobileNo")
        public String driverMobileNo;
        @SerializedName("acceptCompanyName")
        public String acceptCompanyName;

        @SerializedName("acceptManager")
        public String acceptManager;

        @SerializedName("acceptManagerMobileNo")
        public String acceptManagerMobileNo;

        /**
         * createTime is a string here and is returned exactly as received.
         */
        @SerializedName("createTime")
        public String createTime;

        /**
         * prePayAmount, deduction, realPayAmount and billAmount are kept as separate doubles.
         * Nothing in this class derives one from the others, so each shows exactly what the reply
         * sent.
         */
        @SerializedName("prePayAmount")
        public double prePayAmount;

        @SerializedName("deduction")
        public double deduction;

        @SerializedName("realPayAmount")
        public double realPayAmount;

        @SerializedName("billAmount")
        public double billAmount;

        @SerializedName("licensePlateNo")
        public String licensePlateNo;

        @SerializedName("status")
        public int status;

        public String getAcceptCompanyName() {
            return acceptCompanyName;
        }

        public String getAcceptManager() {
            return acceptManager;
        }

        public String getAcceptManagerMobileNo() {
            return acceptManagerMobileNo;
        }

        public double getBillAmount() {
            return billAmount;
        }

        public String getComposeInfo(){
            // StringUtils.isEmpty decides the branch, so a number it treats as empty returns only
            // the manager's name. Example: manager "M" with a number gives "M-" followed by the
            // mastMobile output, and with a null number gives "M". A null manager is returned as
            // null in the first branch and prints as "null" in the second.
            if(StringUtils.isEmpty(acceptManagerMobileNo)){
                return acceptManager;
            }else{
                return acceptManager + "-" + StringUtils.mastMobile(acceptManagerMobileNo);
            }
        }
        public String getComposeRecvInfo(){
            // Unlike getComposeInfo, this tests only for null. An empty-string number still takes
            // the second branch and is passed to StringUtils.mastMobile, giving the company name,
            // a dash and that method's output.
            if(acceptManagerMobileNo == null){
                return acceptCompanyName;
            }else{
                return acceptCompanyName + "-" + StringUtils.mastMobile(acceptManagerMobileNo);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getDeduction() {
            return deduction;
        }

        public String getDriverMobileNo() {
            return driverMobileNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getLicensePlateNo() {
            return licensePlateNo;
        }

        public int getPaymentId() {
            return paymentId;
        }

        public double getPrePayAmount() {
            return prePayAmount;
        }

        public String getProgramName() {
            return programName;
        }

        public double getRealPayAmount() {
            return realPayAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setAcceptCompanyName(String acceptCompanyName) {
            this.acceptCompanyName = acceptCompanyName;
        }

        public void setAcceptManager(String acceptManager) {
            this.acceptManager = acceptManager;
        }

        public void setAcceptManagerMobileNo(String acceptManagerMobileNo) {
            this.acceptManagerMobileNo = acceptManagerMobileNo;
        }

        public void setBillAmount(double billAmount) {
            this.billAmount = billAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        public void setDriverMobileNo(String driverMobileNo) {
            this.driverMobileNo = driverMobileNo;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setLicensePlateNo(String licensePlateNo) {
            this.licensePlateNo = licensePlateNo;
        }

        public void setPaymentId(int paymentId) {
            this.paymentId = paymentId;
        }

        public void setPrePayAmount(double prePayAmount) {
            this.prePayAmount = prePayAmount;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setRealPayAmount(double realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }

}
