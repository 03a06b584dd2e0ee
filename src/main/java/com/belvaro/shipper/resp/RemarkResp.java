/*
 * Carries a single remark string on top of the base response fields, null when the remark key is
 * absent.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class RemarkResp extends BaseResp {
    @SerializedName("remark")
    public String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
