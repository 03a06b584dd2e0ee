/*
 * A plain data holder for one split vehicle, exposed through public fields and getters and
 * setters. CarDismantlingView.getCarDismantLingBean creates a new instance from what the user
 * picked on one row. It fills only the carrier id, product ids, driver fields and cargo count.
 */
package com.belvaro.shipper.ui.job.carjob;

public class CarDismantLingBean {
    public long vehicleId;
    public long sijiId;
    /**
     * Comma-joined product ids in the order they were picked, e.g. products 7 and 9 give "7,9". It
     * stays null when no goods were ever picked for the row.
     */
    public String productId;
    public String driverName;
    public String choiceCar;
    public String transport;
    public String goodDetial;
    /**
     * Holds the chosen carrier's user id, or -1 when no carrier was picked on the row.
     */
    public long transportId;
    /**
     * Set to the number of picked products only when a vehicle is chosen. An empty or missing
     * product list gives 0.
     */
    public int cargoNum;
    public int id;
    public int getCargoNum() {
        return cargoNum;
    }

    public String getChoiceCar() {
        return choiceCar;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getGoodDetial() {
        return goodDetial;
    }

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public long getSijiId() {
        return sijiId;
    }

    public String getTransport() {
        return transport;
    }

    public long getTransportId() {
        return transportId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setCargoNum(int cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setChoiceCar(String choiceCar) {
        this.choiceCar = choiceCar;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setGoodDetial(String goodDetial) {
        this.goodDetial = goodDetial;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setTransportId(long transportId) {
        this.transportId = transportId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }


}
