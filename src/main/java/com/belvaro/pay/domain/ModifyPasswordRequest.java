/*
 * JSON body for ISecurityService.createOrModifyPassword, holding the new and old passwords, a
 * validation code and an int flag.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 创建新密码或修改密码的Bean
 */
public class ModifyPasswordRequest {
    @SerializedName("passwd")
    public String passwd;
    @SerializedName("oldPasswd")
    public String oldPasswd;
    @SerializedName("validateCode")
    public String validateCode;
    /**
     * This is a primitive int, so it is always serialized, as 0 unless it has been set.
     */
    @SerializedName("validateOldPwd")
    public int validateOldPwd;

    /**
     * Unlike ForgetPwdRequest.from, this is an instance method that fills the receiver and returns
     * nothing; validateCode and validateOldPwd are left as they were.
     */
    public void from(String passwd, String oldPasswd) {
        setPasswd(passwd);
        setOldPasswd(oldPasswd);
    }

    public String getOldPasswd() {
        return oldPasswd;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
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

    public int getValidateOldPwd() {
        return validateOldPwd;
    }

    public void setValidateOldPwd(int validateOldPwd) {
        this.validateOldPwd = validateOldPwd;
    }
}
