/*
 * Request body for password changes, serialized by Gson under JSON keys identical to the field
 * names; each setter writes the matching public field directly.
 */
package com.belvaro.common.ui.updatepassword;

import com.google.gson.annotations.SerializedName;

/**
 * 修改密码请求
 */
public class UpdatePasswordReq {
  @SerializedName("oldPasswd")
  public String oldPasswd;
  @SerializedName("passwd")
  public String passwd;
  @SerializedName("validateCode")//短信验证码
  public String  validateCode;
  /**
   * type and loginType are boxed Integers with setters only, so they stay null unless set, and
   * Gson leaves null fields out of the JSON by default.
   */
  @SerializedName("type")
  public Integer type;
  @SerializedName("loginType")
  public Integer loginType;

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

  public void setType(Integer type) {
    this.type = type;
  }

  public void setLoginType(Integer loginType) {
    this.loginType = loginType;
  }
}
