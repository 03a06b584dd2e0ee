/*
 * Response wrapper that reads the JSON key infos into a list of ContractSummaryPDF entries; the
 * list is null when the key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractSummaryPDFData  extends BaseResp {
    @SerializedName("infos")
    public List<ContractSummaryPDF> pdfs;

    public List<ContractSummaryPDF> getPdfs() {
        return pdfs;
    }

    public void setPdfs(List<ContractSummaryPDF> pdfs) {
        this.pdfs = pdfs;
    }
}
