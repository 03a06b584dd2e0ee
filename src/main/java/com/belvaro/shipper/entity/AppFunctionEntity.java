/*
 * Holds one function entry as Gson reads it from JSON: integer id and parentId, a menuSort value,
 * a funcType and status code, an icon, a url, two text fields and a long createTime. The getters
 * and setters only pass values through. Unlike most entities here it does not implement
 * Serializable.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class AppFunctionEntity {

	@SerializedName("createTime")
	public long createTime;
	@SerializedName("funcType")
	public int funcType;
	@SerializedName("icon")
	public String icon;
	/**
	 * The int fields stay 0 when their key is missing from the JSON, so an id, parentId or status
	 * of 0 cannot be told apart from an absent key.
	 */
	@SerializedName("id")
	public int id;
	@SerializedName("menuSort")
	public int menuSort;
	@SerializedName("modelDesc")
	public String modelDesc;
	@SerializedName("modelName")
	public String modelName;
	@SerializedName("parentId")
	public int parentId;
	@SerializedName("status")
	public int status;
	@SerializedName("url")
	public String url;

	public long getCreateTime() {
		return createTime;
	}

	public int getFuncType() {
		return funcType;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public int getMenuSort() {
		return menuSort;
	}

	public String getModelDesc() {
		return modelDesc;
	}

	public String getModelName() {
		return modelName;
	}

	public int getParentId() {
		return parentId;
	}

	public int getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFuncType(int funcType) {
		this.funcType = funcType;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMenuSort(int menuSort) {
		this.menuSort = menuSort;
	}

	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
