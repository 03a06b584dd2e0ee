package com.belvaro.shipper.ui.bill;

import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.service.api.ICertificatesService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * This is the second step of the bill list request. It stores the resolved project config on the
 * fragment, notifies the fragment, then builds the query.
 */
public class BillUnitFragment$1$1 implements Function<ProjectConfig, Observable<BillResp>> {
    public final BillUnitFragment.BillType val$billType;
    public final ICertificatesService val$service;
    public final BillUnitFragment.BillType val$vt;

    public final BillUnitFragment$1 this$1;

    public BillUnitFragment$1$1(BillUnitFragment$1 this$1, ICertificatesService iCertificatesService, BillUnitFragment.BillType billType, BillUnitFragment.BillType billType2) {
        this.this$1 = this$1;
        this.val$service = iCertificatesService;
        this.val$billType = billType;
        this.val$vt = billType2;
    }

    @Override
    public Observable<BillResp> apply(ProjectConfig projectConfig) {
        // The config is stored before onProjectConfigPrepare, so the callback and the cache check
        // in $1$2 both see it.
        BillUnitFragment.setProjectConfig(this.this$1.this$0, projectConfig);
        this.this$1.this$0.onProjectConfigPrepare(BillUnitFragment.getProjectConfig(this.this$1.this$0));
        long userId = BillUnitFragment.getUserInfo(this.this$1.this$0).getUserId_2();
        long selContractType = BillUnitFragment.getSelContractType(this.this$1.this$0);
        Integer isViewMode = BillUnitFragment.isViewMode(this.this$1.this$0) ? Integer.valueOf(1) : Integer.valueOf(0);
        Integer billTypeCode = this.val$billType.getCode();
        // In view mode the receiver code is always 1, whatever the receiver type's own code is.
        Integer receiverTypeCode = BillUnitFragment.isViewMode(this.this$1.this$0) ? Integer.valueOf(1) : this.val$vt.getCode();
        BillUnitFragment billUnitFragment = this.this$1.this$0;
        long listType = this.this$1.listType;
        // Filter fields are read when apply runs. A payFromType of 3 selects ADVANCE_PAY and any
        // other value selects NORMAL.
        return this.val$service.getBillListRespV2(userId, selContractType, isViewMode, billTypeCode, receiverTypeCode, billUnitFragment.mKeyWord, billUnitFragment.mPlanName, billUnitFragment.searchTimeType, billUnitFragment.startTime, billUnitFragment.endTime, listType, billUnitFragment.trackEvaluateType, billUnitFragment.trackEvaluateStatus, billUnitFragment.weightStatus, billUnitFragment.prepayStatus, BillUnitFragment.getPayFromType(billUnitFragment) == 3 ? PayFromType.ADVANCE_PAY : PayFromType.NORMAL);
    }
}
