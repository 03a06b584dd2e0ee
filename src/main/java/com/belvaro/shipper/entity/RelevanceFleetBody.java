/*
 * Pairs one programId with a motorcadeIdsArr value for Gson; both are public fields with plain
 * accessors.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelevanceFleetBody implements Serializable {
    @SerializedName("programId")
    public long programId;

    /**
     * Despite the Arr suffix this is a single String, so a caller must join several ids into one
     * string before setting it.
     */
    @SerializedName("motorcadeIdsArr")
    public String motorcadeIdsArr;

    public String getMotorcadeIdsArr() {
        return motorcadeIdsArr;
    }

    public long getProgramId() {
        return programId;
    }

    public void setMotorcadeIdsArr(String motorcadeIdsArr) {
        this.motorcadeIdsArr = motorcadeIdsArr;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }
}
