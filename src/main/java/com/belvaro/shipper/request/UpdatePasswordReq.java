/*
 * Holds the old password, the new one and a validation code as plain Strings, which Gson sends
 * under "oldPasswd", "passwd" and "validateCode". Nothing here hashes, compares or checks them,
 * and a null field is omitted under Gson's default settings.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordReq {
    @SerializedName("oldPasswd")
    public String oldPasswd;
    @SerializedName("passwd")
    public String passwd;
    @SerializedName("validateCode")
    public String validateCode;

    public String getOldPasswd() {
        return oldPasswd;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
