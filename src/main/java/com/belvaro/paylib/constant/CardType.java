/*
 * Card kinds, each with a numeric code and a display label. PayBankListEntityAdapter picks the
 * label from the string codes "01" and "02", not from typeCode.
 */
package com.belvaro.paylib.constant;

public enum CardType {

    DEBIT_CARD_NAME(1, "借记卡"),CREDIT_CARD_NAME(2, "信用卡")
      ;

    public int typeCode;
    public String name;
    CardType(int typeCode,String name){
        this.typeCode = typeCode;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
