/*
 * Holds one plate number's result: a success flag plus an error message.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCarReasultData implements Serializable{
    @SerializedName("plateNo")
    public String plateNo;
    /**
     * The JSON key "isSendOk" feeds this flag, read through isSendOk().
     */
    @SerializedName("isSendOk")
    public boolean isSendOk;
    public String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public boolean isSendOk() {
        return isSendOk;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setSendOk(boolean sendOk) {
        isSendOk = sendOk;
    }
}
