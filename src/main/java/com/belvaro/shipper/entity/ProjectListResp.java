/*
 * Holds a project-line list response on top of BaseResp. The lines arrive under the JSON key data,
 * alongside an owner id and a page-list value that is kept untyped.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProjectListResp extends BaseResp
{
	/**
	 * Because this is declared as Object, Gson fills it with generic maps, lists and primitives
	 * rather than a typed model, so callers must cast.
	 */
	@SerializedName("projectlinePageList")
	public Object projectlinePageList ;

	@SerializedName("createOwnerId")
	public long createOwnerId ;


	/**
	 * Starts as an empty list, so it is non-null when the data key is absent.
	 */
	@SerializedName("data")
	public List<Projectline> projectlines = new ArrayList<>();

	public long getCreateOwnerId() {
		return createOwnerId;
	}

	public void setCreateOwnerId(long createOwnerId) {
		this.createOwnerId = createOwnerId;
	}

	public Object getProjectlinePageList() {
		return projectlinePageList;
	}

	public void setProjectlinePageList(Object projectlinePageList) {
		this.projectlinePageList = projectlinePageList;
	}

	public List<Projectline> getProjectlines() {
		return projectlines;
	}

	public void setProjectlines(List<Projectline> projectlines) {
		this.projectlines = projectlines;
	}
}
