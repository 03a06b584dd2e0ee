/*
 * Models a signed Alipay app-pay result: a sign and its type wrapping a nested response object
 * that Gson fills from the alipay_trade_app_pay_response key. The outer class holds the nested
 * bean by reference, and both classes expose underscore-named getters and setters over camel-case
 * fields, while the JSON keys come only from the annotations. Each toString builds a debug string
 * from field values.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class AlipayPayResultDetail {
    
    @SerializedName("sign")
	public String sign;

    @SerializedName("sign_type")
    public String signType;

    /**
     * Null when the JSON lacks this key, so callers of the getter must check it before reading any
     * field of the response.
     */
    @SerializedName("alipay_trade_app_pay_response")
    public AlipayTradeAppPayResponseBean alipayTradeAppPayResponse;

    /**
     * Gson reads fields rather than accessors, so these underscore names do not affect the JSON
     * keys.
     */
    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return this.alipayTradeAppPayResponse;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSign_type() {
        return this.signType;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipayTradeAppPayResponseBean) {
        this.alipayTradeAppPayResponse = alipayTradeAppPayResponseBean;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setSign_type(String signType) {
        this.signType = signType;
    }

    @Override
    public String toString() {
        // Prints only the nested response; sign and signType are left out, and a null response
        // prints as the word null.
        return "AlipayPayResultDetail{alipay_trade_app_pay_response=" + this.alipayTradeAppPayResponse + '}';
    }

    /**
     * 返回实体
     */
    public static class AlipayTradeAppPayResponseBean {

        /**
         * Kept as a String, so a result code is compared as text rather than as a number.
         */
        @SerializedName("code")
        public String code;

        @SerializedName("msg")
        public String msg;

        @SerializedName("charset")
        public String charset;

        /**
         * Stored as the received text; nothing here parses it into a date.
         */
        @SerializedName("timestamp")
        public String timestamp;

        /**
         * Also a String, so the amount keeps its exact textual form, such as 9.90, with no
         * floating-point rounding.
         */
        @SerializedName("total_amount")
        public String totalAmount;

        @SerializedName("trade_no")
        public String tradeNo;

        @SerializedName("out_trade_no")
        public String outTradeNo;

        @SerializedName("app_id")
        public String appId;

        @SerializedName("seller_id")
        public String sellerId;


        public String getApp_id() {
            return this.appId;
        }

        public String getCharset() {
            return this.charset;
        }

        public String getCode() {
            return this.code;
        }

        public String getMsg() {
            return this.msg;
        }

        public String getOut_trade_no() {
            return this.outTradeNo;
        }

        public String getSeller_id() {
            return this.sellerId;
        }

        public String getTimestamp() {
            return this.timestamp;
        }

        public String getTotal_amount() {
            return this.totalAmount;
        }

        public String getTrade_no() {
            return this.tradeNo;
        }

        public void setApp_id(String appId) {
            this.appId = appId;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOut_trade_no(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setSeller_id(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_amount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTrade_no(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        @Override
        public String toString() {
            // Wraps every string field in quotes, so a null value shows as 'null' and can be told
            // apart from an empty string, which shows as ''.
            return "AlipayTradeAppPayResponseBean{code='" + this.code + '\'' + ", msg='" + this.msg + '\'' + ", charset='" + this.charset + '\'' + ", timestamp='" + this.timestamp + '\'' + ", total_amount='" + this.totalAmount + '\'' + ", trade_no='" + this.tradeNo + '\'' + ", out_trade_no='" + this.outTradeNo + '\'' + ", app_id='" + this.appId + '\'' + ", seller_id='" + this.sellerId + '\'' + '}';
        }
    }
}
