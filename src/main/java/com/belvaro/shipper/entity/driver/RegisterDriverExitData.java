/*
 * Groups the vehicle, owner and driver records that Gson parses from the keys carInfo, owner and
 * driver, on top of the inherited BaseResp type. Each one is null when its key is missing or null.
 */
package com.belvaro.shipper.entity.driver;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class RegisterDriverExitData  extends BaseResp {
    @SerializedName("carInfo")
    public RegisterCarInfo        carInfo ;

    @SerializedName("owner")
    public CarOwner               owner ;

    @SerializedName("driver")
    public RegisterDriver         driver ;

    public RegisterCarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Named for CarOwner, but backed by the field bound to the JSON key owner.
     */
    public CarOwner getCarOwner() {
        return owner;
    }

    public RegisterDriver getDriver() {
        return driver;
    }

    public void setCarInfo(RegisterCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setCarOwner(CarOwner owner) {
        this.owner = owner;
    }

    public void setDriver(RegisterDriver driver) {
        this.driver = driver;
    }
}
