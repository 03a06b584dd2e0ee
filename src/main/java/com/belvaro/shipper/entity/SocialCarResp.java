/*
 * Gson response body wrapping a list of SocialCarItem entries under the key items; the list is
 * null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialCarResp extends BaseResp {
    @SerializedName("items")
    public List<SocialCarItem> items;

    public List<SocialCarItem> getItems() {
        return items;
    }

    public void setItems(List<SocialCarItem> items) {
        this.items = items;
    }
}
