/*
 * Wraps the InvoicePrintItem list that Gson reads from the details key, inside a BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceDetailResp extends BaseResp {
    @SerializedName("details")
    public List<InvoicePrintItem> details;

    /**
     * Returns null when the key is absent.
     */
    public List<InvoicePrintItem> getDetails() {
        return details;
    }

    public void setDetails(List<InvoicePrintItem> details) {
        this.details = details;
    }
}
