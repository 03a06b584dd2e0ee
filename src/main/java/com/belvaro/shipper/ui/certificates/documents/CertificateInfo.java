/*
 * Bundles a shipper waybill with three integer codes for bill type, entry source and agree type.
 * The three codes are final and fixed at construction, and only the waybill reference can be
 * replaced through its setter.
 */
package com.belvaro.shipper.ui.certificates.documents;

import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.shipper.entity.WaybillTms;

public class CertificateInfo
{

    public final int billType;

    public final int entryFrom;

    public final int agreeType;

    public WaybillTms waybillCar;

    /**
     * Stores the references as given, and nothing here checks the waybill for null.
     */
    public CertificateInfo(WaybillTms waybillCar, int billType, int entryFrom, int agreeType)
    {
        this.billType = billType;
        this.entryFrom = entryFrom;
        this.agreeType = agreeType;
        this.waybillCar =  waybillCar;
    }



    public void from(WaybillCar waybillCar){
    }
    public int getAgreeType()
    {
        return agreeType;
    }

    public int getBillType()
    {
        return billType;
    }

    public int getEntryFrom()
    {
        return entryFrom;
    }


    public WaybillTms getWaybillCar()
    {
        return waybillCar;
    }

    public void setWaybillCar(WaybillTms waybillCar)
    {
        this.waybillCar = waybillCar;
    }
}
