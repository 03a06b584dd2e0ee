/*
 * Order statuses pairing a numeric code with display text. Codes skip 5 to 9, so those codes have
 * no constant.
 */
package com.belvaro.shipper.constant;

public enum OrderStatus {
    CANCEL(-1,"取消"),INIT(1,"初始化"),//1: 初始化
     PAY_PROCESSING(2,"支付处理中"),
     PAY_SUCCESS(3,"支付成功"),
     PAY_FAILED(4,"支付失败"),
     FINISH(10,"结束"),
     DELETE(11,"已作废"),
     REVIEW_NO_PASS(12,"复核不通过");


    OrderStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }
    public int status;
    public String desc;

    /**
     * Returns the first match by code; for example, 3 gives "支付成功", and an unmatched code such as
     * 7 falls back to "未知".
     */
    public static String getNamebyStatusCode(int statusCode){
        OrderStatus[] orderStatusArr = values();
        for(OrderStatus status :orderStatusArr){
            if(status.status == statusCode){
                return status.desc;
            }
        }
        return "未知";
    }

}
