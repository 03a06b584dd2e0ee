/*
 * Gson model of a pound bill (a weighbridge slip): ids for the bill, project and program, a
 * third-party number, an invoice, the weighing time, gross, tare and net weights, the material and
 * the plate number. Gson fills and writes the public fields under their annotated keys, and
 * callers can use those fields or the matching accessors. PoundBillDetailEntity extends it with
 * detail fields.
 */
package com.belvaro.shipper.bangfang.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so this class and subclasses such as PoundBillDetailEntity can go
 * through Java serialization as one object.
 */
public class PoundBillEntity implements Serializable {

    /**
     * The ids are boxed Longs, so a key missing from the JSON leaves them null rather than 0;
     * check for null before unboxing.
     */
    @SerializedName("id")
    public Long id;


    @SerializedName("projectId")
    public Long projectId;


    @SerializedName("programId")
    public Long programId;


    @SerializedName("programName")
    public String programName;


    /**
     * Third-party bill number; the upload request entities send a value under this same "thirdNo"
     * key.
     */
    @SerializedName("thirdNo")
    public String thirdNo;



    @SerializedName("invoice")
    public String invoice;


    /**
     * Gson fills this from either "weighingTime" or "grossWeightTime", so the time of the gross
     * weighing also lands here; serialization writes "weighingTime".
     */
    @SerializedName(alternate = "grossWeightTime", value = "weighingTime")
    public String weighingTime;


    /**
     * The weights are kept as strings, exactly as the server sends them, so they must be parsed
     * before any arithmetic and may hold text that is not a number.
     */
    @SerializedName("grossWeight")
    public String grossWeight;


    @SerializedName("tareWeight")
    public String tareWeight;


    @SerializedName("netWeight")
    public String netWeight;


    @SerializedName("materialName")
    public String materialName;


    @SerializedName("plateNo")
    public String plateNo;

    public String getGrossWeight() {
        return grossWeight;
    }

    public Long getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public Long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    public String getWeighingTime() {
        return weighingTime;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }

    public void setWeighingTime(String weighingTime) {
        this.weighingTime = weighingTime;
    }
}
