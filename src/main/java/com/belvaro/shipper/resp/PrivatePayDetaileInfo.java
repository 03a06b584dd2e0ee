/*
 * Gathers what a payment detail view needs in one response: the payment history as OrsPhhistory
 * entries, the project line, and the bills with a single billId and a billIds string. It also
 * carries waybill and receiver ids, several flags, send and receive weights, and material and fuel
 * codes. Fields are bound by Gson through their SerializedName keys and the accessors only pass
 * values through, so any link between billId, billIds, bills and selectMulBill is not enforced
 * here.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.Bill;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivatePayDetaileInfo extends BaseResp{
    /**
     * Each OrsPhhistory entry can supply its own label through getPayTypeString and a masked
     * receiver text; this class builds neither.
     */
    @SerializedName("payHis")
    public List<OrsPhhistory> payHis;
    @SerializedName("project")
    public Projectline project;

    @SerializedName("bills")
    public List<Bill> bills;
    @SerializedName("billId")
    public long billId;
    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("acceptUserId")
    public long acceptUserId;
    /**
     * Boolean fields named with an is prefix get getters named isIsX and setters named setIsX.
     * Gson maps by the annotation key, so renaming these accessors does not affect parsing.
     */
    @SerializedName("isJYBusiness")
    public boolean isJYBusiness;
    @SerializedName("isLogistic")
    public boolean isLogistic;
    /**
     * A String, not a boolean like the flags around it, so callers compare text, and a missing key
     * gives null rather than false.
     */
    @SerializedName("isOpenCredit")
    public String isOpenCredit;
    @SerializedName("isSelf")
    public boolean isSelf;
    @SerializedName("selectMulBill")
    public boolean selectMulBill;

    /**
     * Kept as one raw string that this class neither splits nor checks against bills or billId.
     */
    @SerializedName("billIds")
    public String billIds;

    /**
     * Stored as sent, and nothing here joins it to any path.
     */
    @SerializedName("imageUrlPrefix")
    public String imageUrlPrefix;
    @SerializedName("netWeightBySend")
    public double netWeightBySend;//提货的重量
    @SerializedName("receiveNetWeight")
    public double receiveNetWeight; //收货的重量
    /**
     * A list of codes, while projectMaterialType holds a single code; nothing here checks that the
     * single code appears in the list.
     */
    @SerializedName("materialTypes")
    public List<Integer> materialTypes;
    @SerializedName("projectMaterialType")
    public int projectMaterialType;//材料
    @SerializedName("fuelType")
    public int fuelType; //燃料

    public long getAcceptUserId() {
        return acceptUserId;
    }

    public long getBillId() {
        return billId;
    }

    public String getBillIds() {
        return billIds;
    }

    public List<Bill> getBills() {
        return bills;
    }

    public int getFuelType() {
        return fuelType;
    }

    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }

    public String getIsOpenCredit() {
        return isOpenCredit;
    }

    public List<Integer> getMaterialTypes() {
        return materialTypes;
    }

    public double getNetWeightBySend() {
        return netWeightBySend;
    }

    public List<OrsPhhistory> getPayHis() {
        return payHis;
    }

    public Projectline getProject() {
        return project;
    }

    public int getProjectMaterialType() {
        return projectMaterialType;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public boolean isIsJYBusiness() {
        return isJYBusiness;
    }

    public boolean isIsLogistic() {
        return isLogistic;
    }

    public boolean isIsSelf() {
        return isSelf;
    }

    public boolean isSelectMulBill() {
        return selectMulBill;
    }

    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setBillIds(String billIds) {
        this.billIds = billIds;
    }

    public void setBills(List<Bill> bills) {
        this.bills = bills;
    }

    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    public void setIsJYBusiness(boolean isJYBusiness) {
        this.isJYBusiness = isJYBusiness;
    }

    public void setIsLogistic(boolean isLogistic) {
        this.isLogistic = isLogistic;
    }

    public void setIsOpenCredit(String isOpenCredit) {
        this.isOpenCredit = isOpenCredit;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setMaterialTypes(List<Integer> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public void setPayHis(List<OrsPhhistory> payHis) {
        this.payHis = payHis;
    }

    public void setProject(Projectline project) {
        this.project = project;
    }

    public void setProjectMaterialType(int projectMaterialType) {
        this.projectMaterialType = projectMaterialType;
    }

    public void setSelectMulBill(boolean selectMulBill) {
        this.selectMulBill = selectMulBill;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }
}
