/*
 * Extends the base response with a global project type and one Projectline.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class UserGloableProjectCfgResp extends BaseResp {

	/**
	 * The JSON key newGlobalProjectType fills globalProjectType. The field project is reached
	 * through getProjectline and setProjectline, so the accessor names differ from both the keys
	 * and the field name.
	 */
	@SerializedName("newGlobalProjectType")
    public int           globalProjectType;

	@SerializedName("project")
    public Projectline project;

	public int getGlobalProjectType() {
		return globalProjectType;
	}

	public Projectline getProjectline() {
		return project;
	}

	public void setGlobalProjectType(int globalProjectType) {
		this.globalProjectType = globalProjectType;
	}

	public void setProjectline(Projectline projectline) {
		this.project = projectline;
	}

}
