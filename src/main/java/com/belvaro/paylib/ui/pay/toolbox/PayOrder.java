/*
 * Mutable carrier for the order data a payment flow needs, built either through the public
 * constructor or the Builder. Flow-specific extras travel in data and obj, which neither
 * construction path fills.
 */
package com.belvaro.paylib.ui.pay.toolbox;

import android.os.Bundle;

import com.belvaro.paylib.constant.OrderType;

/**
 * 包装支付所需的订单信息
 */
public class PayOrder {

    public String orderId; // 业务id
    public String orderNo; // 运单号
    public String to;  // 收款方
    /**
     * Formatted to two decimals with NumberUtils.getTwoBitString wherever it is shown in the
     * password dialog or sent in a trade request.
     */
    public double amount; // 支付金额
    public OrderType orderType; // 支付类型
    /**
     * Starts as an empty Bundle; freight payments read the "cargoId" key from it.
     */
    public Bundle data = new Bundle(); // 根据支付类型可能需要的附件,
    /**
     * Freight payments cast this to PayFreightEntity.
     */
    public Object obj;  // 附带的对象数据

    public PayOrder(String orderId, String orderNo, String to, double amount, OrderType orderType) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.to = to;
        this.amount = amount;
        this.orderType = orderType;
    }

    /**
     * Only the five basic fields are copied; data stays a new empty Bundle and obj stays null, so
     * extras must be set on the built order.
     */
    private PayOrder(Builder builder) {
        orderId = builder.orderId;
        orderNo = builder.orderNo;
        to = builder.to;
        amount = builder.amount;
        orderType = builder.orderType;
    }

    public static Builder newOrderBean() {
        return new Builder();
    }

    public static final class Builder {
        public String orderId;
        public String orderNo;
        public String to;
        public double amount;
        public OrderType orderType;

        private Builder() {
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder amount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder orderType(OrderType orderType) {
            this.orderType = orderType;
            return this;
        }

        public PayOrder build() {
            return new PayOrder(this);
        }
    }
}
