/*
 * Wraps one CarrierCompany so it can be serialized and compared by value, with equals and hashCode
 * both delegating to the wrapped company.
 */
package com.belvaro.shipper.ui.project.holder;

import com.belvaro.shipper.entity.CarrierCompany;

import java.io.Serializable;

public class CarrierCompanyWrapper implements Serializable {

    public CarrierCompany carrierCompany = null;

    public CarrierCompany getShipperInfoEntity() {
        return carrierCompany;
    }

    public void setShipperInfoEntity(CarrierCompany carrierCompany) {
        this.carrierCompany = carrierCompany;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CarrierCompanyWrapper.class != o.getClass()) return false;

        CarrierCompanyWrapper entityWrapper = (CarrierCompanyWrapper) o;

        // Equal when both wrappers hold null, or when this company's equals accepts the other's;
        // hashCode returns 0 for null so equal wrappers hash alike.
        return !(carrierCompany != null ? !carrierCompany.equals(entityWrapper.carrierCompany) : entityWrapper.carrierCompany != null);

    }

    @Override
    public int hashCode() {
        return carrierCompany != null ? carrierCompany.hashCode() : 0;
    }
}
