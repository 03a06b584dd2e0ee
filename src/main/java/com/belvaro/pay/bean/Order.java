/*
 * Gson-mapped order record: each public field is filled from the JSON key named in its
 * @SerializedName, and a key missing from the response leaves the Java default, which is 0 for
 * numbers and null for strings. Because it is Serializable, an instance can travel inside
 * PayInfoBean and be read from GetPayOrderResp.orders.
 */
package com.belvaro.pay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单 Bean
 *
 */
public class Order implements Serializable {
    //id
    @SerializedName("id")
    public int id;
    //订单号
    @SerializedName("orderNo")
    public String orderNo;
    //订单类型
    @SerializedName("orderType")
    public int orderType;
    /**
     * The paired acceptMethodDesc below is a separate string, and nothing in this class keeps the
     * two consistent.
     */
    @SerializedName("acceptMethod")
    public int acceptMethod;
    @SerializedName("acceptMethodDesc")
    public String acceptMethodDesc;
    //支付金额
    @SerializedName("orderAmount")
    public double orderAmount;
    //创建时间
    @SerializedName("createTime")
    public long createTime;
    //处理时间
    @SerializedName("dealTime")
    public long dealTime;
    //发单方ID
    @SerializedName("ownerId")
    public int ownerId;
    //付款方用户ID
    @SerializedName("payUserId")
    public int payUserId;
    //业务ID
    @SerializedName("businessId")
    public int businessId;
    //处理方ID
    @SerializedName("acceptUserId")
    public int acceptUserId;
    //操作方用户ID
    @SerializedName("operateUserId")
    public int operateUserId;
    //订单状态
    @SerializedName("orderStatus")
    public int orderStatus;
    //退单状态
    @SerializedName("refundStatus")
    public int refundStatus;
    //是否关闭
    @SerializedName("isClosed")
    public int isClosed;
    //支付方式
    @SerializedName("paymentMethod")
    public int paymentMethod;
    //支付时间
    @SerializedName("paymentTime")
    public long paymentTime;
    //退款时间
    @SerializedName("refundTime")
    public long refundTime;
    //订单最新更新时间
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    //备注
    @SerializedName("remark")
    public String remark;
}
