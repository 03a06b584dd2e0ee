/*
 * Describes one bank as returned by the server, with two numeric codes, a card type, a display
 * name, a name code and a UnionPay-check flag; being Serializable, the whole object can pass
 * through Java serialization.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankEntity implements Serializable {

    /**
     * code and bankCodeId are both primitive long, so an absent key reads as 0 and cannot be told
     * from a real 0.
     */
    @SerializedName("code")
    public long code; // 银行代号

    @SerializedName("bankCodeId")
    public long bankCodeId; // 银行编号

    @SerializedName("type")
    public int type; // 卡类型

    @SerializedName("bankName")
    public String bankName; // 银行名称

    @SerializedName("nameCode")
    public String nameCode; // 银行拼音

    /**
     * An int rather than a boolean; nothing in this class assigns meaning to its values.
     */
    @SerializedName("canUseUnionPayValidate")
    public int canUseUnionPayValidate; // 是否可使用银联鉴权

    public long getBankCodeId() {
        return bankCodeId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCanUseUnionPayValidate() {
        return canUseUnionPayValidate;
    }

    public long getCode() {
        return code;
    }

    public String getNameCode() {
        return nameCode;
    }

    public int getType() {
        return type;
    }

    public void setBankCodeId(long bankCodeId) {
        this.bankCodeId = bankCodeId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCanUseUnionPayValidate(int canUseUnionPayValidate) {
        this.canUseUnionPayValidate = canUseUnionPayValidate;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public void setType(int type) {
        this.type = type;
    }


}
