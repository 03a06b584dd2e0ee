/*
 * Request body for submitting a transfer fee: it collects the shipper's user id, the amount, the
 * contact phone, the payer's account name and card number, and the project id and name.
 * AddPayInfoPresenter.isInputDataOk checks it, and ITransportPayApi.addPayInfo sends it, with each
 * field named in JSON by its annotation.
 */
package com.belvaro.shipper.transportpay.bean;

import com.google.gson.annotations.SerializedName;

public class TransportPayInfoBeanRequest {
    /**
     * A primitive long, so it reads 0 until a value is set.
     */
    @SerializedName("acceptUserId")
    public long acceptUserId; //托运人
    /**
     * Held as text; isInputDataOk parses it with Double.parseDouble and rejects null, non-numeric
     * or non-positive values.
     */
    @SerializedName("amount")
    public String amount; //转运金额
    @SerializedName("notifyPhoneNumber")
    public String notifyPhoneNumber; //联系人电话
    @SerializedName("payerCardName")
    public String payerCardName; //付款人户名
    @SerializedName("payerCardNumber")
    public String payerCardNumber; //付款人卡号
    @SerializedName("projectId")
    public long projectId; //工程ID
    @SerializedName("projectName")
    public String projectName; //工程名称

    public long getAcceptUserId() {
        return acceptUserId;
    }

    public String getAmount() {
        return amount;
    }

    public String getNotifyPhoneNumber() {
        return notifyPhoneNumber;
    }

    public String getPayerCardName() {
        return payerCardName;
    }

    public String getPayerCardNumber() {
        return payerCardNumber;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNotifyPhoneNumber(String notifyPhoneNumber) {
        this.notifyPhoneNumber = notifyPhoneNumber;
    }

    public void setPayerCardName(String payerCardName) {
        this.payerCardName = payerCardName;
    }

    public void setPayerCardNumber(String payerCardNumber) {
        this.payerCardNumber = payerCardNumber;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
