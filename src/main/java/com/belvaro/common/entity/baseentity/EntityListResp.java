/*
 * Adds a list payload to the shared reply envelope; Gson fills data from the data key or from any
 * of six alternate list keys.
 */
package com.belvaro.common.entity.baseentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityListResp<T> extends BaseResp{

	@SerializedName(value = "data", alternate = {"list", "sqlList", "records", "waybillAccidentResp", "payHis", "vehicles"})
	public List<T> data;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}
}
