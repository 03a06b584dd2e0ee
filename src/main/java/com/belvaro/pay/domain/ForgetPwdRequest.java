/*
 * JSON body for ISecurityService.forgetPayPass, pairing the new password with the SMS validation
 * code.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

public class ForgetPwdRequest {
    @SerializedName("passwd")
    public String passwd;
    @SerializedName("validateCode")
    public String validateCode;

    /**
     * Static factory that fills both fields through the setters; either argument may be null, and
     * with Gson's default settings that key is then left out of the body.
     */
    public static ForgetPwdRequest from(String passwd, String validateCode) {
        ForgetPwdRequest request = new ForgetPwdRequest();
        request.setPasswd(passwd);
        request.setValidateCode(validateCode);
        return request;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
