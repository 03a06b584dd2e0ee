/*
 * Wraps one ShipperInfoEntity so it can be serialized and compared by value, with equals and
 * hashCode both taken from the wrapped entity.
 */
package com.belvaro.shipper.ui.project.holder;

import com.belvaro.shipper.entity.ShipperInfoEntity;

import java.io.Serializable;

public class ShipperInfoEntityWrapper implements Serializable {

    public ShipperInfoEntity shipperInfoEntity = null;

    public ShipperInfoEntity getShipperInfoEntity() {
        return shipperInfoEntity;
    }

    public void setShipperInfoEntity(ShipperInfoEntity shipperInfoEntity) {
        this.shipperInfoEntity = shipperInfoEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ShipperInfoEntityWrapper.class != o.getClass()) return false;

        ShipperInfoEntityWrapper entityWrapper = (ShipperInfoEntityWrapper) o;

        // Two wrappers are equal when both hold null, or when the held entity's equals accepts the
        // other's. hashCode returns 0 for null so equal wrappers hash alike.
        return !(shipperInfoEntity != null ? !shipperInfoEntity.equals(entityWrapper.shipperInfoEntity) : entityWrapper.shipperInfoEntity != null);

    }

    @Override
    public int hashCode() {
        return shipperInfoEntity != null ? shipperInfoEntity.hashCode() : 0;
    }
}
