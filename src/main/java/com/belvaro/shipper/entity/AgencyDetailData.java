/*
 * Response model, extending BaseResp, that bundles text content, a ProjectTaskEntity, an ExtraMap
 * and two operation strings, each bound to a JSON key by @SerializedName.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class AgencyDetailData extends BaseResp{
    @SerializedName("content")
    public String content;
    @SerializedName("todo")
    public ProjectTaskEntity agencyDetailsBean;
    @SerializedName("extraMap")
    public ExtraMap extraMap;
    /**
     * operate1 and operate2 are two independent strings, with no order or link between them kept
     * here.
     */
    @SerializedName("operate1")
    public String operate1;
    @SerializedName("operate2")
    public String operate2;

    public String getContent() {
        return content;
    }

    public ProjectTaskEntity getAgencyDetailsBean() {
        return agencyDetailsBean;
    }

    public ExtraMap getExtraMap() {
        return extraMap;
    }

    public String getOperate1() {
        return operate1;
    }

    public String getOperate2() {
        return operate2;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAgencyDetailsBean(ProjectTaskEntity agencyDetailsBean) {
        this.agencyDetailsBean = agencyDetailsBean;
    }

    public void setExtraMap(ExtraMap extraMap) {
        this.extraMap = extraMap;
    }

    public void setOperate1(String operate1) {
        this.operate1 = operate1;
    }

    public void setOperate2(String operate2) {
        this.operate2 = operate2;
    }


}
