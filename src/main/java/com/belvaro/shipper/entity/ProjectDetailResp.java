/*
 * Carries the same project line and sender, transporter and consignee parties as
 * ProjectDetailData, on top of BaseResp, but without the summary flag and contract count. Nothing
 * here sets defaults, so each party is null when its key is missing from the JSON.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ProjectDetailResp extends BaseResp
{

	@SerializedName("sender")
	public ProjectRelationShip sender ;

	@SerializedName("transporter")
	public ProjectRelationShip transporter ;

	@SerializedName("consignee")
	public ProjectRelationShip consignee ;

	@SerializedName("project")
	public Projectline project ;

	public ProjectRelationShip getConsignee() {
		return consignee;
	}

	public void setConsignee(ProjectRelationShip consignee) {
		this.consignee = consignee;
	}

	public Projectline getProject() {
		return project;
	}

	public void setProject(Projectline project) {
		this.project = project;
	}

	public ProjectRelationShip getSender() {
		return sender;
	}

	public void setSender(ProjectRelationShip sender) {
		this.sender = sender;
	}

	public ProjectRelationShip getTransporter() {
		return transporter;
	}

	public void setTransporter(ProjectRelationShip transporter) {
		this.transporter = transporter;
	}
}
