/*
 * Carries a bank id, the strings idNoPassStr and idPassStr, and an SMS code, which Gson sends
 * under the same key names. bankId is boxed, so it can be null and is then left out of the JSON
 * with Gson's defaults.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class UpdateVehicleBankInfoReq {
    @SerializedName("bankId")
    public Long bankId;

    @SerializedName("idNoPassStr")
    public String idNoPassStr;

    @SerializedName("idPassStr")
    public String idPassStr;

    /**
     * The SMS code is kept as text, so any leading zeros stay intact.
     */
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

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public void setIdNoPassStr(String idNoPassStr) {
        this.idNoPassStr = idNoPassStr;
    }

    public void setIdPassStr(String idPassStr) {
        this.idPassStr = idPassStr;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
