/*
 * Holds the payee and fleet data that come with a plan QR code, filled by Gson from the annotated
 * keys. getComposeAccountInfo joins payeeAccount and payeeAccountNo into one display string, or
 * returns an empty string unless both are present.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanQrCodeBean implements Serializable {
    @SerializedName("payeeAccount")
    public String           payeeAccount;
    @SerializedName("payeeId")
    public long             payeeId;
    @SerializedName("motorcadeName")
    public String           motorcadeName;
    /**
     * payeeMotorcades and qrContent have getters but no setters, so only Gson or direct field
     * access sets them.
     */
    @SerializedName("payeeMotorcades")
    public List<FleetPayee> payeeMotorcades;
    @SerializedName("payeeAccountNo")
    public String           payeeAccountNo;
    @SerializedName("motorcadeMobileNo")
    public String           motorcadeMobileNo;
    @SerializedName("qrContent")
    public String           qrContent;

    /**
     * TextUtils.isEmpty is true for null or zero length, so both parts must be present or the
     * result is "", never half a string. Example: payeeAccount "ACC" and payeeAccountNo "0001"
     * give "ACC 0001". Whitespace-only text still counts as present.
     */
    public String getComposeAccountInfo() {
        if (TextUtils.isEmpty(payeeAccount) || TextUtils.isEmpty(payeeAccountNo)) {
            return "";
        } else {
            return payeeAccount + " " + payeeAccountNo;
        }
    }

    public String getMotorcadeMobileNo() {
        return motorcadeMobileNo;
    }

    public String getMotorcadeName() {
        return motorcadeName;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public long getPayeeId() {
        return payeeId;
    }

    public List<FleetPayee> getPayeeMotorcades() {
        return payeeMotorcades;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setMotorcadeMobileNo(String motorcadeMobileNo) {
        this.motorcadeMobileNo = motorcadeMobileNo;
    }

    public void setMotorcadeName(String motorcadeName) {
        this.motorcadeName = motorcadeName;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public void setPayeeId(long payeeId) {
        this.payeeId = payeeId;
    }
}
