/*
 * Forms the body of an order creation request, with two static factories for two kinds of order.
 * Ids and the amount are held as Strings, so each factory turns long user ids into decimal text
 * and passes the amount through as given. Enum codes from OrderType and PaymentMethod become the
 * int fields.
 */
package com.belvaro.paylib.entity.request;

import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.constant.PaymentMethod;
import com.google.gson.annotations.SerializedName;

public class OrderCreateReq {

    @SerializedName("orderType")
    public int orderType;

    @SerializedName("businessId")
    public String businessId;

    /**
     * acceptMethod and paymentMethod are boxed, so a request built without a factory may leave
     * them null. orderType is an int and is always written.
     */
    @SerializedName("acceptMethod")
    public Integer acceptMethod;

    @SerializedName("operateUserId")
    public String operateUserId;

    @SerializedName("payUserId")
    public String payUserId;

    @SerializedName("acceptUserId")
    public String acceptUserId;

    @SerializedName("orderAmount")
    public String orderAmount;

    @SerializedName("paymentMethod")
    public Integer paymentMethod;

    /**
     * Uses payUserId as both payer and operator, sets the accept and payment methods to the
     * BALANCE code, and leaves businessId null. For payer 7 and receiver 9, payUserId,
     * operateUserId and acceptUserId become "7", "7" and "9".
     */
    public static OrderCreateReq createConvert(int orderType, String orderAmount, long payUserId, long acceptUserId) {
        OrderCreateReq req = new OrderCreateReq();
        req.orderType = orderType;
        req.orderAmount = orderAmount;
        req.payUserId = String.valueOf(payUserId);
        req.operateUserId = String.valueOf(payUserId);
        req.acceptUserId = String.valueOf(acceptUserId);
        req.acceptMethod = PaymentMethod.BALANCE.getTypeCode();
        req.paymentMethod = PaymentMethod.BALANCE.getTypeCode();
        return req;
    }


    /**
     * Takes the type and method codes from the enums and uses userId as both payer and operator.
     * It stores orderId as businessId, fixes acceptMethod at 1 and leaves acceptUserId null. A
     * null paymentMethod or payOrderType throws NullPointerException when its code is read.
     */
    public static OrderCreateReq createOrderCreateReq(long userId, String orderId, String orderAmount,
                                                      PaymentMethod paymentMethod, OrderType payOrderType) {
        OrderCreateReq req = new OrderCreateReq();
        req.orderType = payOrderType.getTypeCode();
        req.orderAmount = orderAmount;
        req.payUserId = String.valueOf(userId);
        req.operateUserId = String.valueOf(userId);
        req.businessId = orderId;
        req.acceptMethod = 1;
        req.paymentMethod = paymentMethod.getTypeCode();
        return req;
    }



}
