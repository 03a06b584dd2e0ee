/*
 * A plain serializable pair of bank name and card number strings. With no SerializedName
 * annotations, Gson would use the field names themselves as JSON keys.
 */
package com.belvaro.common.entity;

import java.io.Serializable;

public class OcrBlankCarInfo implements Serializable{

    public String bankName;
    public String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
