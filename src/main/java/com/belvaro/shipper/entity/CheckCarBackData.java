/*
 * Holds a vehicle check result as Gson reads it: location, GPS and driver-signature flags, an int
 * auto-delivering status, the vehicle id, a Siji record and a ReviceMoneyUserBean payee record.
 * Its accessors are plain. toVehicleBean moves this data into a caller's VehicleBean, copying from
 * the two nested records only when each is present.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class CheckCarBackData {
    @SerializedName("hasZJLocation")
    public boolean hasZJLocation;
    @SerializedName("isAutoDeliveringOrRun")
    public int isAutoDeliveringOrRun;
    @SerializedName("vehicleId")
    public long vehicleId;
    @SerializedName("hasDriverSign")
    public boolean hasDriverSign;
    @SerializedName("siji")
    public Siji siji;
    @SerializedName("hasGPS")
    public boolean hasGPS;
    @SerializedName("motorcadePayeeInfo")
    public ReviceMoneyUserBean motorcadePayeeInfo;

    public int getIsAutoDeliveringOrRun() {
        return isAutoDeliveringOrRun;
    }

    public ReviceMoneyUserBean getMotorcadePayeeInfo() {
        return motorcadePayeeInfo;
    }

    public Siji getSiji() {
        return siji;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public boolean isHasDriverSign() {
        return hasDriverSign;
    }

    public boolean isHasGPS() {
        return hasGPS;
    }

    public boolean isHasZJLocation() {
        return hasZJLocation;
    }

    public void setHasDriverSign(boolean hasDriverSign) {
        this.hasDriverSign = hasDriverSign;
    }

    public void setHasGPS(boolean hasGPS) {
        this.hasGPS = hasGPS;
    }

    public void setHasZJLocation(boolean hasZJLocation) {
        this.hasZJLocation = hasZJLocation;
    }

    public void setIsAutoDeliveringOrRun(int isAutoDeliveringOrRun) {
        this.isAutoDeliveringOrRun = isAutoDeliveringOrRun;
    }

    public void setMotorcadePayeeInfo(ReviceMoneyUserBean motorcadePayeeInfo) {
        this.motorcadePayeeInfo = motorcadePayeeInfo;
    }

    public void setSiji(Siji siji) {
        this.siji = siji;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
    
    /**
     * Writes into the VehicleBean it is given and returns that same object, not a copy; a null
     * argument returns null. vehicleId and the four flags are always overwritten, even with 0 or
     * false when the JSON lacked them. Payee and driver fields are overwritten only when
     * motorcadePayeeInfo or siji is non-null; otherwise the vehicle keeps the values it already
     * had.
     */
    public VehicleBean toVehicleBean(VehicleBean vehicle){
    	if(vehicle == null){
    		return null;
    	}
    	
    	vehicle.setVehicleId(vehicleId);
    	if(motorcadePayeeInfo != null){
    		vehicle.setLogisticId(motorcadePayeeInfo.getLogisticId());
    		vehicle.setShipperName(motorcadePayeeInfo.getShipperName());
    		vehicle.setBankAccountName(motorcadePayeeInfo.getBankAccountName());
    		vehicle.setBankId(motorcadePayeeInfo.getBankId());
    		vehicle.setBankAccountNo(motorcadePayeeInfo.getBankAccountNo());
    		vehicle.setBankName(motorcadePayeeInfo.getBankName());
    		vehicle.setCompanyName(motorcadePayeeInfo.getCompanyName());
    		vehicle.setShipperUserId(motorcadePayeeInfo.getShipperUserId());
    	}
    	if(siji != null){
    		vehicle.setDriverName(siji.getDriverName());
    		vehicle.setMobileNo(siji.getMobileNo());
    		vehicle.setSijiId(siji.getUserId());
    		// The vehicle's id comes from the Siji record's id, separately from sijiId, which
    		// takes that record's userId.
    		vehicle.setId(siji.getId());
    	}
    	
    	vehicle.setHasZJLocation(hasZJLocation);
    	vehicle.setHasDriverSign(hasDriverSign);
    	// The int status is passed through as it is; its values are not mapped here.
    	vehicle.setAutoDelivering(isAutoDeliveringOrRun);
    	vehicle.setHasGPS(hasGPS);
    	
    	return vehicle;
    }
}
