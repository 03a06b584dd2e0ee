/*
 * Request body for binding a bank card: the bound card id, an SMS code, a type code and an
 * optional transfer amount. Each constructor fills a different subset, and any field a constructor
 * skips stays 0 or null.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 绑定银行卡请求
 */
public class BindBankCardReq {

    @SerializedName("bindCardId")
    public int bindCardId;
    @SerializedName("messageCode")
    public String messageCode;
    @SerializedName("type")
    public int type;

    /**
     * A boxed Double, so it can be null; with Gson's defaults a null amount is left out of the
     * JSON, while the int fields are always written.
     */
    @SerializedName("tranAmount")
    public Double tranAmount;

    public BindBankCardReq(int bindCardId, String messageCode, int type) {
        this.bindCardId = bindCardId;
        this.messageCode = messageCode;
        this.type = type;
    }

    public BindBankCardReq(int bindCardId, int type, Double tranAmount) {
        this.bindCardId = bindCardId;
        this.type = type;
        this.tranAmount = tranAmount;
    }

    public BindBankCardReq(int bindCardId, String messageCode, int type, Double tranAmount) {
        this.bindCardId = bindCardId;
        this.messageCode = messageCode;
        this.type = type;
        this.tranAmount = tranAmount;
    }

    /**
     * Leaves every field at its default.
     */
    public BindBankCardReq() {
    }
}
