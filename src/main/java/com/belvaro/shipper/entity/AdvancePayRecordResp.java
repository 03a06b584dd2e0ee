/*
 * List response of payment record rows that inherits its list handling from EntityListResp and
 * adds three amount figures read from the same JSON.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.google.gson.annotations.SerializedName;

public class AdvancePayRecordResp extends EntityListResp<AdvancePayRecordEntity> {

    /**
     * Each amount is stored as sent and reads 0 when its key is missing; this class computes none
     * of them from the rows.
     */
    @SerializedName("applyAmount")
    public double applyAmount;
    @SerializedName("payFailAmount")
    public double payFailAmount;
    @SerializedName("paySuccessAmount")
    public double paySuccessAmount;

    public double getApplyAmount() {
        return applyAmount;
    }

    public double getPayFailAmount() {
        return payFailAmount;
    }

    public double getPaySuccessAmount() {
        return paySuccessAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setPayFailAmount(double payFailAmount) {
        this.payFailAmount = payFailAmount;
    }

    public void setPaySuccessAmount(double paySuccessAmount) {
        this.paySuccessAmount = paySuccessAmount;
    }
}
