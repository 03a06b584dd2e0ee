/*
 * Extends BaseResp with the response's "data" array, decoded as a list of ProjectBalanBean into
 * datas; the list is null when the key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectBalanData extends BaseResp{

    @SerializedName("data")
    public List<ProjectBalanBean> datas;

    public List<ProjectBalanBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ProjectBalanBean> datas) {
        this.datas = datas;
    }
}
