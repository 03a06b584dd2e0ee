/*
 * Detailed contract summary response. It has the same id, project and name fields as
 * ContractSummaryData, plus a tax number, address, phone, bank name and account, contract number,
 * and a list of ContractSummaryPDF attachments. All of it is bound by Gson and read or written
 * through plain accessors. The attachment list is exposed under the names getPdfs and setPdfs.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractSummaryDetailBean extends BaseResp {
    @SerializedName("id")
    public long   id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("consignName")
    public String consignName;
    @SerializedName("transportName")
    public String transportName;
    @SerializedName("goodName")
    public String goodName;
    /**
     * The JSON key is contractInfos, but the accessors call this list pdfs. It holds the same
     * ContractSummaryPDF type that ContractSummaryPDFData reads under the key infos. It is null
     * when the key is absent, so callers of getPdfs must handle null.
     */
    @SerializedName("contractInfos")
    public List<ContractSummaryPDF> contractInfos;
    /**
     * The contact and bank fields from here on are Strings passed through as received; no format
     * is checked.
     */
    @SerializedName("taxNumber")
    public String  taxNumber;
    @SerializedName("address")
    public String  address;
    @SerializedName("phoneNumber")
    public String  phoneNumber;
    @SerializedName("bankName")
    public String  bankName;
    @SerializedName("bankAccountNumber")
    public String  bankAccountNumber;
    @SerializedName("contractNumber")
    public String  contractNumber;


    public String getAddress() {
        return address;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getConsignName() {
        return consignName;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getGoodName() {
        return goodName;
    }

    public long getId() {
        return id;
    }

    public List<com.belvaro.shipper.entity.ContractSummaryPDF> getPdfs() {
        return contractInfos;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTransportName() {
        return transportName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setConsignName(String consignName) {
        this.consignName = consignName;
    }

    public  void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public  void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public  void setId(long id) {
        this.id = id;
    }

    public void setPdfs(List<ContractSummaryPDF> pdfs) {
        this.contractInfos = pdfs;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }
}
