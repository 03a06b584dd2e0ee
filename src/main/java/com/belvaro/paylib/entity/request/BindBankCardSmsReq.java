/*
 * Holds the card and identity data sent to ask for an SMS code before a bank card is bound. It has
 * no methods, so callers set the public fields directly.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Description:  绑定银行之前发送短信
 */
public class BindBankCardSmsReq {

    @SerializedName("mobilePhone")
    public String mobilePhone;
    @SerializedName("bankCard")
    public String bankCard;
    @SerializedName("bankCodeId")
    public long bankCodeId;
    @SerializedName("bankCardType")
    public int bankCardType;
    @SerializedName("bankAccountName")
    public String bankAccountName;
    /**
     * idType and subBankCodeId are boxed, so they may stay null and then, with Gson's defaults,
     * are left out. bankCodeId and bankCardType are primitives and are always written, as 0 if
     * unset.
     */
    @SerializedName("idType")
    public Integer idType;
    @SerializedName("idCode")
    public String idCode;
    @SerializedName("pw")
    public String pw;
    @SerializedName("subBankCodeId")
    public Long subBankCodeId;
}
