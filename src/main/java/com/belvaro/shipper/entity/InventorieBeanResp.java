/*
 * Wraps a list of InventorieBean entries with the waybill, project and program ids, an image URL
 * prefix and an upload count. It extends BaseResp and is filled by Gson.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventorieBeanResp extends BaseResp{

    @SerializedName("inventories")
	public List<InventorieBean> inventories;
    @SerializedName("waybillId")
	public long waybillId;
    @SerializedName("imageUrlPrefix")
	public String imageUrlPrefix;
    @SerializedName("configUploadCount")
	public int configUploadCount;
    /**
     * The ids are primitive longs, so absent keys read as 0.
     */
    @SerializedName("projectId")
	public long projectId;
    @SerializedName("programId")
	public long programId;

	public int getConfigUploadCount() {
		return configUploadCount;
	}
	public String getImageUrlPrefix() {
		return imageUrlPrefix;
	}
	/**
	 * Returns the field as stored, so it is null when the JSON had no inventories key. Unlike the
	 * map getters in InventorieBean, there is no lazy empty default.
	 */
	public List<InventorieBean> getInventories() {
		return inventories;
	}
	public long getProgramId() {
		return programId;
	}
	public long getProjectId() {
		return projectId;
	}
	public long getWaybillId() {
		return waybillId;
	}

	public void setConfigUploadCount(int configUploadCount) {
		this.configUploadCount = configUploadCount;
	}

	public void setImageUrlPrefix(String imageUrlPrefix) {
		this.imageUrlPrefix = imageUrlPrefix;
	}
	public void setInventories(List<InventorieBean> inventories) {
		this.inventories = inventories;
	}
	public void setProgramId(long programId) {
		this.programId = programId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
}
