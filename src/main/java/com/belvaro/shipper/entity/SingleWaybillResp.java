/*
 * Gson response body for one waybill, adding to BaseResp the waybill itself plus its car,
 * extension and freight department records, each read from the JSON key of the same name and
 * exposed through plain getters and setters.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.entity.waybill.WaybillExtend;
import com.google.gson.annotations.SerializedName;

public class SingleWaybillResp extends BaseResp {
    @SerializedName("waybill")
    public Waybill waybill;
    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds (a map,
     * list, string, number or boolean), and callers must convert it themselves.
     */
    @SerializedName("waybillFreightDept")
    public Object waybillFreightDept;
    @SerializedName("waybillCar")
    public WaybillCar waybillCar;
    @SerializedName("waybillExtend")
    public WaybillExtend waybillExtend;

    public Waybill getWaybill() {
        return waybill;
    }

    public WaybillCar getWaybillCar() {
        return waybillCar;
    }

    public WaybillExtend getWaybillExtend() {
        return waybillExtend;
    }

    public Object getWaybillFreightDept() {
        return waybillFreightDept;
    }

    public void setWaybill(Waybill waybill) {
        this.waybill = waybill;
    }

    public void setWaybillCar(WaybillCar waybillCar) {
        this.waybillCar = waybillCar;
    }

    public void setWaybillExtend(WaybillExtend waybillExtend) {
        this.waybillExtend = waybillExtend;
    }

    public void setWaybillFreightDept(Object waybillFreightDept) {
        this.waybillFreightDept = waybillFreightDept;
    }
}
