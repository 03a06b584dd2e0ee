/*
 * Wraps the single project line returned under the JSON key projectline, beside the common
 * BaseResp fields; the accessors only read or write it.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ProjectPlanDetailResp extends BaseResp
{
	@SerializedName("projectline")
	public Projectline projectline ;

	public Projectline getProjectline() {
		return projectline;
	}

	public void setProjectline(Projectline projectline) {
		this.projectline = projectline;
	}

}
