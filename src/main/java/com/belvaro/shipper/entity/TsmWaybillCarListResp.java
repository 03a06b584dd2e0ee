/*
 * Response wrapper in which Gson reads the JSON key sijiRushInfo into a list of TsmWaybillCar. The
 * list stays null when that key is missing or null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TsmWaybillCarListResp extends BaseResp {
    @SerializedName("sijiRushInfo")
    public List<TsmWaybillCar> tsmwaybillcarList;

    public List<TsmWaybillCar> getTsmwaybillcarList() {
        return tsmwaybillcarList;
    }

    public void setTsmwaybillcarList(List<TsmWaybillCar> tsmwaybillcarList) {
        this.tsmwaybillcarList = tsmwaybillcarList;
    }

}
