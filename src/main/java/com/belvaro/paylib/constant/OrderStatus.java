/*
 * Order states, each with a numeric code from 1 to 9 and a label. There are no getters here, so
 * callers read the public fields directly.
 */
package com.belvaro.paylib.constant;

public enum  OrderStatus {
    INIT(1,"初始化"),
    PAY_PROCESSING(2,"支付处理中"),
    PAY_SUCCESS(3,"支付成功"),
    PAY_FAILED(4,"支付失败"),
    REFUND_REPLY(5,"退款申请信息部已回复"),
    FREEZE(6,"冻结中"),
    REFUNDING(7,"退款申请中"),
    REFUNDED(8,"已退款"),
    DISAGREE(9,"信息部拒绝"),
    ;

    public int typeCode;
    public String name;
    OrderStatus(int typeCode,String name){
        this.typeCode = typeCode;
        this.name = name;
    }
}
