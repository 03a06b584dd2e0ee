/*
 * Wraps a list of TradeHistoryBean records together with two account strings, all filled by Gson,
 * while the remaining fields come from BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeHistoryData extends BaseResp {
    @SerializedName("intoAccount")
    public String intoAccount;
    /**
     * The JSON key is list even though the field is named datas. A missing or null key leaves the
     * field null rather than empty, so check it before iterating.
     */
    @SerializedName("list")
    public List<TradeHistoryBean> datas;
    @SerializedName("outAccount")
    public String outAccount;

    public void setIntoAccount(String intoAccount) {
        this.intoAccount = intoAccount;
    }

    public void setDatas(List<TradeHistoryBean> datas) {
        this.datas = datas;
    }

    public void setOutAccount(String outAccount) {
        this.outAccount = outAccount;
    }

    public String getIntoAccount() {
        return intoAccount;
    }

    public List<TradeHistoryBean> getDatas() {
        return datas;
    }

    public String getOutAccount() {
        return outAccount;
    }
}
