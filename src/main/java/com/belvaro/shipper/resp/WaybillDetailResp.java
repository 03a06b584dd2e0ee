/*
 * Gson response for one waybill's detail view. It bundles the waybill with its car, payment and
 * TMS records, the sender, transporter and consignee, the dispatcher's name and mobile number, two
 * invoice strings, a remark and a QR code string. Most fields stay null or zero when the JSON
 * leaves them out; canUploadReceiveInvoice is the exception and stays true.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.entity.waybill.WaybillPayment;
import com.belvaro.shipper.entity.WaybillActor;
import com.belvaro.shipper.entity.WaybillTms;
import com.google.gson.annotations.SerializedName;

public class WaybillDetailResp extends BaseResp {
    /**
     * Held as a plain string; nothing in this class reads or changes it.
     */
    @SerializedName("qrcode")
    public String qrcode;
    @SerializedName("waybill")
    public Waybill waybill;
    @SerializedName("waybillCar")
    public WaybillCar waybillCar;
    @SerializedName("waybillPayment")
    public WaybillPayment waybillPayment;
    @SerializedName("waybillTms")
    public WaybillTms waybillTms;
    @SerializedName("acceptOwner")
    public String acceptOwner;

    @SerializedName("sender")
    public WaybillActor sender;//货主
    @SerializedName("transporter")
    public WaybillActor transporter;//承运人
    @SerializedName("consignee")
    public WaybillActor consignee;//收货

    /**
     * Two separate invoice slots, each a single string rather than a list.
     */
    @SerializedName("invoice1")
    public String invoice1;
    @SerializedName("invoice2")
    public String invoice2;
    @SerializedName("remark")
    public String remark;
    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from a real count of
     * zero.
     */
    @SerializedName("waitingCount")
    public int waitingCount;
    @SerializedName("dispatcherName")
    public String dispatcherName;
    @SerializedName("dispatcherMobileNo")
    public String dispatcherMobileNo;

    /**
     * Boxed Integer, so unlike waitingCount a missing value stays null and callers must check
     * before unboxing.
     */
    @SerializedName("materialType")
    public Integer materialType;

    /**
     * Initialized to true. The class has only its implicit no-argument constructor, so Gson runs
     * this initializer, and the field keeps true when the response omits the key. Only an explicit
     * false in the JSON turns uploads off.
     */
    @SerializedName("canUploadReceiveInvoice")
    public boolean canUploadReceiveInvoice = true;

    /**
     * Each getter and setter below reads or writes the public field of the same name with no
     * checks, so code using the fields directly and code using the accessors see the same state.
     */
    public String getAcceptOwner() {
        return acceptOwner;
    }

    public WaybillActor getConsignee() {
        return consignee;
    }

    public String getDispatcherMobileNo() {
        return dispatcherMobileNo;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public String getInvoice1() {
        return invoice1;
    }

    public String getInvoice2() {
        return invoice2;
    }

    /**
     * May return null; unboxing the result into an int throws NullPointerException.
     */
    public Integer getMaterialType() {
        return materialType;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRemark() {
        return remark;
    }

    public WaybillActor getSender() {
        return sender;
    }

    public WaybillActor getTransporter() {
        return transporter;
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public Waybill getWaybill() {
        return waybill;
    }

    public WaybillCar getWaybillCar() {
        return waybillCar;
    }

    public WaybillPayment getWaybillPayment() {
        return waybillPayment;
    }

    public WaybillTms getWaybillTms() {
        return waybillTms;
    }

    public boolean isCanUploadReceiveInvoice() {
        return canUploadReceiveInvoice;
    }

    public void setAcceptOwner(String acceptOwner) {
        this.acceptOwner = acceptOwner;
    }

    public void setCanUploadReceiveInvoice(boolean canUploadReceiveInvoice) {
        this.canUploadReceiveInvoice = canUploadReceiveInvoice;
    }

    public void setConsignee(WaybillActor consignee) {
        this.consignee = consignee;
    }

    public void setDispatcherMobileNo(String dispatcherMobileNo) {
        this.dispatcherMobileNo = dispatcherMobileNo;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public void setInvoice1(String invoice1) {
        this.invoice1 = invoice1;
    }

    public void setInvoice2(String invoice2) {
        this.invoice2 = invoice2;
    }

    public void setMaterialType(Integer materialType) {
        this.materialType = materialType;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSender(WaybillActor sender) {
        this.sender = sender;
    }

    public void setTransporter(WaybillActor transporter) {
        this.transporter = transporter;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public void setWaybill(Waybill waybill) {
        this.waybill = waybill;
    }

    public void setWaybillCar(WaybillCar waybillCar) {
        this.waybillCar = waybillCar;
    }

    public void setWaybillPayment(WaybillPayment waybillPayment) {
        this.waybillPayment = waybillPayment;
    }

    public void setWaybillTms(WaybillTms waybillTms) {
        this.waybillTms = waybillTms;
    }
}
