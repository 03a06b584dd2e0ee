/*
 * Wraps an accept record, a list of refund records and two text fields under BaseResp, as Gson
 * decodes them from the keys bankName, accept, refunds and saleLocation. refunds is null, not
 * empty, when its key is absent, so it must be checked before iterating.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.AcceptRecord;
import com.belvaro.shipper.entity.RefundRecord;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreightAcceptHistoryResp extends BaseResp
{
    /**
     * 银行名称
     */
    @SerializedName("bankName")
    public String bankName;
    /**
     * 受理信息
     */
    @SerializedName("accept")
    public AcceptRecord accept;
    /**
     * 退回记录
     */
    @SerializedName("refunds")
    public List<RefundRecord> refunds;
    /**
     * 售货单位
     */
    @SerializedName("saleLocation")
    public String saleLocation;

    public FreightAcceptHistoryResp()
    {
    }

    public AcceptRecord getAccept()
    {
        return accept;
    }

    /**
     * Returns the list Gson created, not a copy, so changes made through it alter this response.
     */
    public List<RefundRecord> getRefunds()
    {
        return refunds;
    }

    public String getSaleLocation()
    {
        return saleLocation;
    }

    public void setAccept(AcceptRecord accept)
    {
        this.accept = accept;
    }

    public void setRefunds(List<RefundRecord> refunds)
    {
        this.refunds = refunds;
    }

    public void setSaleLocation(String saleLocation)
    {
        this.saleLocation = saleLocation;
    }
}
