/*
 * Extends the base response with the list of balance log entries that Gson builds from the
 * userBalanceLogs key.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 钱包记录
 */
public class GetUserBalanceHistoryResp extends BaseResp {


    @SerializedName("userBalanceLogs")
    public List<UserBalanceHistory> userBalanceLogs;

    /**
     * Returns null, not an empty list, when the reply lacks the key.
     */
    public List<UserBalanceHistory> getUserBalanceLogs() {
        return userBalanceLogs;
    }

    public void setUserBalanceLogs(List<UserBalanceHistory> userBalanceLogs) {
        this.userBalanceLogs = userBalanceLogs;
    }
}
