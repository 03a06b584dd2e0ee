package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for changing a vehicle's bank info. bankId is a boxed Long, so it can be null. The three
 * string fields are sent as given, with no checks here.
 */
public class UpdateVehicleBankInfoReq {
    @SerializedName("bankId")
    public Long bankId;

    @SerializedName("idNoPassStr")
    public String idNoPassStr;

    @SerializedName("idPassStr")
    public String idPassStr;

    @SerializedName("smsCode")
    public String smsCode;

    public Long getBankId() {
        return bankId;
    }

    public String getIdNoPassStr() {
        return idNoPassStr;
    }

    public String getIdPassStr() {
        return idPassStr;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setBankId(Long l) {
        bankId = l;
    }

    public void setIdNoPassStr(String str) {
        idNoPassStr = str;
    }

    public void setIdPassStr(String str) {
        idPassStr = str;
    }

    public void setSmsCode(String str) {
        smsCode = str;
    }
}
