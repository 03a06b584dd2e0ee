/*
 * Holds a project's plan settings from Gson: whether a signing company is set, whether signing is
 * authorized, the creating owner and the list of programs.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProjectPlanBean implements Serializable{

	/**
	 * This is a boxed Boolean, so it is null when the key is missing. Check for null before
	 * unboxing the result of getSetSigningCompany.
	 */
	@SerializedName("isSetSigningCompany")
	public Boolean setSigningCompany;
	@SerializedName("createOwnerId")
	public long createOwnerId;
	@SerializedName("isSignAuth")
	public boolean signAuth;
	@SerializedName("programList")
	public List<ProgramListBean> programListBeens ;

	public Boolean getSetSigningCompany() {
		return setSigningCompany;
	}

	public void setSetSigningCompany(Boolean setSigningCompany) {
		this.setSigningCompany = setSigningCompany;
	}

	public long getCreateOwnerId() {
		return createOwnerId;
	}

	public void setCreateOwnerId(long createOwnerId) {
		this.createOwnerId = createOwnerId;
	}

	public boolean isSignAuth() {
		return signAuth;
	}

	public void setSignAuth(boolean signAuth) {
		this.signAuth = signAuth;
	}

	public List<ProgramListBean> getProgramListBeens() {
		return programListBeens;
	}

	public void setProgramListBeens(List<ProgramListBean> programListBeens) {
		this.programListBeens = programListBeens;
	}

}
