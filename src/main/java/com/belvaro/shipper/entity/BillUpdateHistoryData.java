/*
 * Extends BaseResp with history entries read from the "history" key. getDatas and setDatas are its
 * accessors, and the list is null when the key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillUpdateHistoryData extends BaseResp {

    @SerializedName("history")
    public List<BillUpdateHistoryBean> history;

    public List<BillUpdateHistoryBean> getDatas() {
        return history;
    }

    public void setDatas(List<BillUpdateHistoryBean> datas) {
        this.history = datas;
    }
}
