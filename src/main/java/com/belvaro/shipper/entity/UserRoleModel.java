/*
 * Describes one permission entry with its id, parent id, name, link, icon, function type and
 * status. Equality and hashing depend only on the id pair, so entries match in sets and lists
 * whatever their other fields hold. The class also holds string constants such as PROJECT_MGMT and
 * ROLE_MGMT.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRoleModel implements Serializable {

	@SerializedName("id")
	public long id;	
	@SerializedName("parentId")
	public long parentId;
	@SerializedName("modelName")
	public String modelName;
	@SerializedName("modelDesc")
	public String modelDesc;
	// 点击权限条目需要打开的H5链接
	@SerializedName("url")
	public String url;
	// 条目对应的图片
	@SerializedName("icon")
	public String icon;

	@SerializedName("funcType")
	public int funcType;
	/**
	 * The JSON key is the single letter c. getC and setC read and write it through the field named
	 * code.
	 */
	@SerializedName("c")
	public int code;
	@SerializedName("status")
	public int status;
	@SerializedName("createTime")
	public long createTime;

	public static final String PROJECT_MGMT = "PROJECT_MGMT";

	public static final String ROLE_MGMT = "ROLE_MGMT";
	public static final String DEPT_MGMT = "DEPT_MGMT";

	public static final String CAR_MONITOR = "CAR_MONITOR";

	public static final String VEHICLE_MGMT = "VEHICLE_MGMT";
	public static final String FINANCIAL_MGMT = "FINANCIAL_MGMT";
	public static final String STATISTIC_MGMT = "STATISTIC_MGMT";
	public static final String ALARM_MGMT = "ALARM_MGMT";

	@Override
	public boolean equals(Object object) {
		// Two models are equal when both id and parentId match; every other field is ignored. The
		// classes are compared exactly, so an instance of a subclass never equals a plain
		// UserRoleModel.
		if (this == object) {
			return true;
		} else if (object != null && UserRoleModel.class == object.getClass()) {
			UserRoleModel that = (UserRoleModel) object;
			if (this.id != that.id) {
				return false;
			} else {
				return this.parentId == that.parentId;
			}
		} else {
			return false;
		}
	}

	public int getC() {
		return code;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getFuncType() {
		return funcType;
	}

	public String getIcon() {
		return icon;
	}

	public long getId() {
		return id;
	}

	public String getModelDesc() {
		return modelDesc;
	}

	public String getModelName() {
		return modelName;
	}

	public long getParentId() {
		return parentId;
	}

	public int getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// Folds each long into an int as value ^ (value >>> 32), since the shift binds tighter
		// than the xor, then combines the two with 31. Example: id 5 and parentId 0 give 5, then
		// 31 * 5 + 0 = 155. It uses the same two fields as equals, which keeps the two methods
		// consistent.
		int result = (int) (this.id ^ this.id >>> 32);
		result = 31 * result + (int) (this.parentId ^ this.parentId >>> 32);
		return result;
	}

	public void setC(int code) {
		this.code = code;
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

	public void setId(long id) {
		this.id = id;
	}

	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
