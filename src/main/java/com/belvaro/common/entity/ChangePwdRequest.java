/*
 * Request body for a password change. It carries the old password, the new one and a validation
 * code as plain strings that Gson writes under the annotated keys; the setters store values
 * without any checks.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class ChangePwdRequest {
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
