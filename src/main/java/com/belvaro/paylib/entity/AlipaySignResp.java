/*
 * Extends the shared base response with the order string produced for Alipay and the transaction
 * number that Gson reads from the reply.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class AlipaySignResp extends BaseResp {
    //orderString支付宝所需参数
    @SerializedName("orderString")
    public String orderString;
    //transactionId商品流水号
    @SerializedName("transactionId")
    public long transactionId;



    public String getOrderString() {
        return orderString;
    }

    /**
     * Returns 0 when the reply had no transactionId key, since the field is a primitive long.
     */
    public long getTransactionId() {
        return transactionId;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
