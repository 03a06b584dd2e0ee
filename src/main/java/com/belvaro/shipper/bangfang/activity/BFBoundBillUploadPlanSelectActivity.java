/*
 * Lets a plan be chosen for the upload only when its pound key is 3 and its pound value is "-1" or
 * "-2"; any other plan shows an alert and is rejected.
 */
package com.belvaro.shipper.bangfang.activity;

import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

public class BFBoundBillUploadPlanSelectActivity extends PlanSelectActivity {
    @Override
    public boolean onItemSelectCheck(ProgramListBean mProgramListBean) {
        // Once the key equals 3, the inner key != 3 test is false, so only the two value checks
        // decide.
        if (mProgramListBean.getPoundKey() == 3 &&(mProgramListBean.getPoundKey() != 3 || "-1".equals(mProgramListBean.getPoundValue()) || "-2".equals(mProgramListBean.getPoundValue()))) {
            return super.onItemSelectCheck(mProgramListBean);
        } else {
            DialogUtils.alert(getActivity(), "该类型计划不支持通过磅房端上传磅单");
            return false;
        }
    }
}
