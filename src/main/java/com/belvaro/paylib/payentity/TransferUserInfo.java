/*
 * Serializable holder for the person receiving a transfer as Gson reads it from JSON: icon, id,
 * type, username and mobile number, each with a getter and setter. Id and type are primitives, so
 * a reply that leaves them out gives 0 rather than null, unlike the boxed fields of
 * TransferToUserRequ.
 */
package com.belvaro.paylib.payentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferUserInfo implements Serializable{

    @SerializedName("acceptUserIcon")
    public String acceptUserIcon;
    @SerializedName("acceptUserId")
    public long acceptUserId;
    @SerializedName("acceptUserType")
    public int acceptUserType;
    @SerializedName("acceptUsername")
    public String acceptUsername;
    @SerializedName("acceptUserMobileNo")
    public String acceptUserMobileNo;

    public String getAcceptUserMobileNo() {
        return acceptUserMobileNo;
    }

    public void setAcceptUserMobileNo(String acceptUserMobileNo) {
        this.acceptUserMobileNo = acceptUserMobileNo;
    }

    public String getAcceptUserIcon() {
        return acceptUserIcon;
    }

    public void setAcceptUserIcon(String acceptUserIcon) {
        this.acceptUserIcon = acceptUserIcon;
    }

    public long getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(long neededUpdatePara) {
        this.acceptUserId = neededUpdatePara;
    }

    public int getAcceptUserType() {
        return acceptUserType;
    }

    public void setAcceptUserType(int neededUpdatePara) {
        this.acceptUserType = neededUpdatePara;
    }

    public String getAcceptUsername() {
        return acceptUsername;
    }

    public void setAcceptUsername(String neededUpdatePara) {
        this.acceptUsername = neededUpdatePara;
    }
}
