/*
 * Extends BaseResp with one withdrawal record read from the userwithdraw JSON key. The record type
 * comes from the pay domain package, and the field is null when the key is missing.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.domain.WithDrawHistoryEntity;
import com.google.gson.annotations.SerializedName;

public class WithDrawDtailResp extends BaseResp {

    @SerializedName("userwithdraw")
    public WithDrawHistoryEntity userwithdraw;

    public WithDrawHistoryEntity getUserwithdraw() {
        return userwithdraw;
    }

    public void setUserwithdraw(WithDrawHistoryEntity userwithdraw) {
        this.userwithdraw = userwithdraw;
    }
}
