/*
 * Pairs a driver id and name with a checked flag, all set and read through plain accessors. It
 * carries no Gson annotations, so any JSON mapping would use the field names exactly as written.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class UpdateDriverBean implements Serializable {
    public boolean checked;//是否勾选
    public long  driverId;     //司机ID
    public String driverName;  //司机姓名

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public boolean isChecked() {
        return checked;
    }

    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }
}
