/*
 * Carries a project-detail response on top of the common BaseResp fields. It holds the project
 * line, the sender, transporter and consignee parties (each a ProjectRelationShip), a summary flag
 * and a contract count, all filled by Gson. The accessors only read or write the public fields.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ProjectDetailData extends BaseResp
{

	@SerializedName("sender")
	public ProjectRelationShip sender ;

	@SerializedName("transporter")
	public ProjectRelationShip transporter ;

	@SerializedName("consignee")
	public ProjectRelationShip consignee ;

	@SerializedName("project")
	public Projectline project ;

	/**
	 * The JSON key is isHadSummary while the field is hadSummary. Renaming the field keeps the
	 * mapping, but changing the annotation breaks it.
	 */
	@SerializedName("isHadSummary")
	public boolean hadSummary ;//是否已经有汇总单

	@SerializedName("contractCount")
	public int contractCount ;//有合同的线路数量

	public boolean isHadSummary() {
		return hadSummary;
	}

	public void setHadSummary(boolean hadSummary) {
		this.hadSummary = hadSummary;
	}

	public int getContractCount() {
		return contractCount;
	}

	public void setContractCount(int contractCount) {
		this.contractCount = contractCount;
	}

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
