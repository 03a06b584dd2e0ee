/*
 * Collects the points of a route search: a start address, an end address, and any number of pass
 * addresses kept in the order they are added.
 */
package com.belvaro.common.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchEntity {
    public AddressEntity startAddress;
    public AddressEntity endAddress;
    /**
     * Starts empty, so it is never null unless reassigned; getPassAddress returns this same list
     * rather than a copy.
     */
    public List<AddressEntity> passAddress=new ArrayList<>();

    public AddressEntity getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(AddressEntity startAddress) {
        this.startAddress = startAddress;
    }

    public AddressEntity getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(AddressEntity endAddress) {
        this.endAddress = endAddress;
    }

    public void addPassAddress(AddressEntity address){
        passAddress.add(address);
    }
    public List<AddressEntity> getPassAddress() {
        return passAddress;
    }
}
