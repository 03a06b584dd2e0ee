/*
 * Response extending BaseResp that reads SendCarHistoryBean entries from the JSON key "history"
 * into datas, null when the key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendCarData extends BaseResp {
    @SerializedName("history")
    public List<SendCarHistoryBean> datas;

    public List<SendCarHistoryBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SendCarHistoryBean> datas) {
        this.datas = datas;
    }
}
