/*
 * Bill-review screen that reuses WaybillHomeActivity's layout and bill list. It switches
 * billUnitFragment to multi-selection, sets the review title and hides the project switcher and
 * the two function buttons. When projectline's material type is 2, the list shows all bills and
 * the pass button opens batch processing. Otherwise the list shows only bills waiting for review
 * and the pass button reviews directly.
 */
package com.belvaro.shipper.ui.bill;

import android.view.View;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.multichoice.decorate.SelectMode;

public class WaybillBillCheckActivity extends WaybillHomeActivity {

    //materialType为2时进入批量处理界面，否则直接复核
    public void showNotPassDialog(View view) {
        if(projectline != null && projectline.getMaterialType() == 2){
            billUnitFragment.gotoPatchProcUI(getActivity(),10);
        }else{
            billUnitFragment.toChecking();
        }
    }

    @Override
    public void initViews() {
        // The parent's setup runs first; the review settings below are applied after it.
        super.initViews();
        billUnitFragment.setMultiMode(SelectMode.Multi);
        toolBar.setTitle("单据复核");
        functionCheckBillBtn.setVisibility(View.GONE);
        functionCheckTrackBtn.setVisibility(View.GONE);
        projectSwitcher.setVisibility(View.GONE);
        showFooterView(View.VISIBLE);
        toolBar.setToolBarMode(0, 1, 0);
        billUnitFragment.setTrackEvaluateStatus(1);

        if(projectline != null && projectline.getMaterialType() == 2){
            billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_ALL);
            billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_ALL);
        }else{
            billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_WAIT_CHECK);
            billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_WAIT_CHECK);
        }
        billUnitFragment.setBillPage(3);

        // The pass text button uses the same material-type branch as the list filter.
        checkPassTv.setOnClickListener(view -> showNotPassDialog(view));
    }

    @Override
    public void setTrackFab(boolean show) {
        // Ignores `show`; the track button stays hidden in review.
        ViewUtil.setVisibility(functionCheckTrackBtn, View.GONE);
    }

    @Override
    public void resetSearchCondition() {
        // The filter is reapplied after the parent's reset, so these values are the ones left in
        // effect.
        super.resetSearchCondition();
        if(projectline != null && projectline.getMaterialType() == 2){
            billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_ALL);
            billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_ALL);
        }else{
            billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_WAIT_CHECK);
            billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_WAIT_CHECK);
        }
    }

}
