/*
 * Holds the server's reply to a transfer-fee submission: on top of what BaseResp carries, it
 * exposes the payee's account name, the payee's card number and the transfer-fee order number,
 * each mapped from the JSON key of the same name and read or replaced through plain accessors.
 */
package com.belvaro.shipper.transportpay.bean;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 添加转运费结果
 */
public class AddPayInfoResult extends BaseResp {

    @SerializedName("payeeCardName")
    public String payeeCardName; //收款人户名
    @SerializedName("payeeCardNo")
    public String payeeCardNo; //收款人卡号
    @SerializedName("paymentOrderNumber")
    public String paymentOrderNumber; //转运费单号


    public String getPayeeCardName() {
        return payeeCardName;
    }

    public String getPayeeCardNo() {
        return payeeCardNo;
    }

    public String getPaymentOrderNumber() {
        return paymentOrderNumber;
    }

    public void setPayeeCardName(String payeeCardName) {
        this.payeeCardName = payeeCardName;
    }

    public void setPayeeCardNo(String payeeCardNo) {
        this.payeeCardNo = payeeCardNo;
    }

    public void setPaymentOrderNumber(String paymentOrderNumber) {
        this.paymentOrderNumber = paymentOrderNumber;
    }
}
