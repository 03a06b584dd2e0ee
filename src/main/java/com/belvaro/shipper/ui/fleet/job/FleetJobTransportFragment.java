/*
 * Customises the shared job-transport list for fleet use. Details open in
 * FleetWaybillDetailActivity, and the comment and upload menu buttons are enabled per bill.
 */
package com.belvaro.shipper.ui.fleet.job;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.ui.fleet.waybills.FleetWaybillDetailActivity;
import com.belvaro.shipper.ui.job.JobTransportFragment;

public class FleetJobTransportFragment extends JobTransportFragment {
    @Override
    public Class getWaybillDetailActivityClass() {
        return FleetWaybillDetailActivity.class;
    }

    @Override
    public void handleMarkBtnEnable(ExpandListItemView.FunctionView functionView, Bill data) {
        // The comment button stays enabled only while the bill has a blank remark. A non-blank
        // remark disables it.
        if(StringUtils.isBlank(data.getRemark())) {
            functionView.setFunctionViewEnable(R.id.gl_transport_comment, true);
        }else {
            functionView.setFunctionViewEnable(R.id.gl_transport_comment, false);
        }
    }

    @Override
    public void handleUploadBtnEnable(ExpandListItemView.FunctionView functionView, Bill data) {
        // The upload button is enabled for every bill, whatever its content.
        functionView.setFunctionViewEnable(R.id.gl_transport_bill, true);
    }
}
