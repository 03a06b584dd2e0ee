/*
 * Response wrapper that binds the JSON key data to a list of ConfigUser entries.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigUserData extends BaseResp{
    /**
     * The key differs from the field name, so this annotation alone links them. The list is null
     * when the key is missing.
     */
    @SerializedName("data")
    public List<ConfigUser> configUsers;

    public List<ConfigUser> getConfigUsers() {
        return configUsers;
    }

    public void setConfigUsers(List<ConfigUser> configUsers) {
        this.configUsers = configUsers;
    }
}
