/*
 * Holds one waybill record with three fixed int codes for bill type, entry source and agree type.
 * Only the waybill reference can be replaced after construction.
 */
package com.belvaro.shipper.ui.certificates;

import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.shipper.entity.WaybillTms;

public class CertificateInfo {

    /**
     * Not final, unlike the codes, so setWaybillCar can swap it after construction.
     */
    public WaybillTms waybillCar;
    public final int billType;
    public final int entryFrom;
    public final int agreeType;


    public CertificateInfo(WaybillTms waybillCar, int billType, int entryFrom, int agreeType) {
        this.billType = billType;
        this.entryFrom = entryFrom;
        this.agreeType = agreeType;
        this.waybillCar = waybillCar;
    }


    public int getAgreeType() {
        return agreeType;
    }

    public int getBillType() {
        return billType;
    }

    public int getEntryFrom() {
        return entryFrom;
    }


    public WaybillTms getWaybillCar() {
        return waybillCar;
    }

    public void setWaybillCar(WaybillTms waybillCar) {
        this.waybillCar = waybillCar;
    }

    public void from(WaybillCar waybillCar) {
    }
}
