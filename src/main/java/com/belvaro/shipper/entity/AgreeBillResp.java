/*
 * Carries the reply to a bill request. It adds a nested AgreeBill in bill and several top-level
 * flags to whatever BaseResp provides. Some flags, such as isCoalProject, poundLesser and
 * showOilUsedCredit, also exist on AgreeBill, and the two copies are read and set separately.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 签发单据返回的内容
 */
public class AgreeBillResp extends BaseResp {

    /**
     * A top-level copy of a value that AgreeBill also holds; no code here syncs it into bill.
     */
    @SerializedName("showOilUsedCredit")
    public  int showOilUsedCredit;

    /**
     * 是否为煤财项目
     */
    @SerializedName("isCoalProject")
    public boolean   isCoalProject;


    /**
     * 是否完善第三方单号
     */
    @SerializedName("isPerfectThirdNo")
    public boolean isPerfectThirdNo;

    /**
     * 是否完善的接收第三方单号
     */
    @SerializedName("isPerfectReceiveThirdNo")
    public boolean isPerfectReceiveThirdNo;

    /**
     * The reply's own poundLesser. The nested bill has a separate one, and a caller must pick
     * which to read.
     */
    @SerializedName("poundLesser")
    public int poundLesser;

    /**
     * The nested bill is null when the JSON has no bill key, so check it before using getBill.
     */
    @SerializedName("bill")
    public AgreeBill bill;


    public AgreeBill getBill() {
        return bill;
    }

    public void setBill(AgreeBill bill) {
        this.bill = bill;
    }

    /**
     * Sets only this reply's flag, never the flag on the nested bill.
     */
    public void setCoalProject(boolean coalProject) {
        isCoalProject = coalProject;
    }

    public void setPerfectThirdNo(boolean perfectThirdNo) {
        isPerfectThirdNo = perfectThirdNo;
    }

    public void setPerfectReceiveThirdNo(boolean perfectReceiveThirdNo) {
        isPerfectReceiveThirdNo = perfectReceiveThirdNo;
    }

    public boolean isCoalProject() {
        return isCoalProject;
    }

    public boolean isPerfectThirdNo() {
        return isPerfectThirdNo;
    }

    public boolean isPerfectReceiveThirdNo() {
        return isPerfectReceiveThirdNo;
    }

    public int getShowOilUsedCredit() {
        return showOilUsedCredit;
    }

    public void setShowOilUsedCredit(int showOilUsedCredit) {
        this.showOilUsedCredit = showOilUsedCredit;
    }

    public int getPoundLesser() {
        return poundLesser;
    }

    public void setPoundLesser(int poundLesser) {
        this.poundLesser = poundLesser;
    }
}
