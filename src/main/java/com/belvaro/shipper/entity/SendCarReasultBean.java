/*
 * Response extending BaseResp that reports, as separate lists, which driver names, company names
 * and plate numbers succeeded or failed, plus a list of error messages. Gson fills each list from
 * its matching JSON key and leaves it null when the key is absent, so callers should check for
 * null before iterating. Getters return the stored list itself, so changes a caller makes show up
 * in this object.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendCarReasultBean extends BaseResp {

    /**
     * Nothing in this class ties a success list to an error list or lines up entries by index;
     * each list is read on its own.
     */
    @SerializedName("successDriverNames")
    public List<String> successDriverNames;

    @SerializedName("errorDriverNames")
    public List<String> errorDriverNames;

    @SerializedName("successCompanyNames")
    public List<String> successCompanyNames;

    @SerializedName("errorCompanyNames")
    public List<String> errorCompanyNames;

    @SerializedName("successPlateNos")
    public List<String> successPlateNos;

    @SerializedName("errorPlateNos")
    public List<String> errorPlateNos;


    /**
     * errorMsg is a list of strings, not one message.
     */
    @SerializedName("errorMsg")
    public List<String> errorMsg;

    public List<String> getErrorCompanyNames() {
        return errorCompanyNames;
    }

    public List<String> getErrorDriverNames() {
        return errorDriverNames;
    }

    public List<String> getErrorMsg() {
        return errorMsg;
    }

    public List<String> getErrorPlateNos() {
        return errorPlateNos;
    }

    public List<String> getSuccessCompanyNames() {
        return successCompanyNames;
    }

    public List<String> getSuccessDriverNames() {
        return successDriverNames;
    }

    public List<String> getSuccessPlateNos() {
        return successPlateNos;
    }

    public void setErrorCompanyNames(List<String> errorCompanyNames) {
        this.errorCompanyNames = errorCompanyNames;
    }

    public void setErrorDriverNames(List<String> errorDriverNames) {
        this.errorDriverNames = errorDriverNames;
    }

    public void setErrorMsg(List<String> errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorPlateNos(List<String> errorPlateNos) {
        this.errorPlateNos = errorPlateNos;
    }

    public void setSuccessCompanyNames(List<String> successCompanyNames) {
        this.successCompanyNames = successCompanyNames;
    }

    public void setSuccessDriverNames(List<String> successDriverNames) {
        this.successDriverNames = successDriverNames;
    }

    public void setSuccessPlateNos(List<String> successPlateNos) {
        this.successPlateNos = successPlateNos;
    }
}
