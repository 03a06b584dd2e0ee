/*
 * Response wrapper that adds the vehicle detail list and a totalNumber count to BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RowNumberDetailData extends BaseResp {
    /**
     * The JSON key is "vehicles" while the field is numberDetailBeens; the field can be renamed,
     * but changing the annotation leaves the list unfilled.
     */
    @SerializedName("vehicles")
    public List<RowNumberDetailBean> numberDetailBeens;

    /**
     * totalNumber is read on its own from the response and is not derived from the list, so it can
     * differ from the list's size.
     */
    @SerializedName("totalNumber")
    public int totalNumber;

    public List<RowNumberDetailBean> getNumberDetailBeens() {
        return numberDetailBeens;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setNumberDetailBeens(List<RowNumberDetailBean> numberDetailBeens) {
        this.numberDetailBeens = numberDetailBeens;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
