/*
 * Toggles a row's selection after gating checks. An unchecked row needs an uploaded picture to be
 * checked; a checked row skips only this test. Every row must also pass the vehicle and driver
 * status test when audit checks are on, and have a non-zero sign status. Any failed check shows a
 * hint and leaves the selection unchanged.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.view.View;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.Payment4Wait;

class WaybillItemClickListener implements View.OnClickListener {
    final PayWaybillAdapter adapter;
    final Payment4Wait wait;

    WaybillItemClickListener(PayWaybillAdapter adapter, Payment4Wait wait) {
        this.adapter = adapter;
        this.wait = wait;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.choiceProxy.isChecked(wait) && !wait.isHasUploadPicture()) {
            DialogUtils.showDefaultHintCustomDialog(adapter.activity.hostActivity(),
                    "运单无发货凭证或收货凭证，\n暂不可发起运费结算。");
            return;
        }
        // Both statuses must be 2. Status 4 on either gets a plain alert; any other failing value
        // offers AuthAlertClickListener to complete the data.
        boolean bIsBillAuthOk = true == adapter.activity.authCheckEnabled ?
                (wait.getVehicleStatus() == 2 && wait.getSijiStatus() == 2) :
                true;

        if (!bIsBillAuthOk) {

            if (wait.getVehicleStatus() == 4 || wait.getSijiStatus() == 4) {
                DialogUtils.alert(adapter.activity.hostActivity(), "车辆或司机资料已补传但未认证通过，无法发起运费支付，请联系司机或客服认证资料");
            } else {
                DialogUtils.alert2(adapter.activity.pageContext(), true,
                        ViewUtil.getPrompt(),
                        "车辆或司机资料未认证通过\n无法发起运费支付\n请联系司机认证资料！\n或马上补传资料",
                        "补全资料", "取消", new AuthAlertClickListener(this), null);
            }
            return;
        }

        if (wait.getSignStatus() == 0) {
            DialogUtils.showDefaultHintCustomDialog(adapter.activity.hostActivity(), "驾驶员未签章，无法发起运费支付！");
            return;
        }

        if (adapter.activity.choiceProxy.isChecked(wait)) {
            adapter.activity.choiceProxy.setItemChecked(wait, false);
        } else {
            adapter.activity.choiceProxy.setItemChecked(wait, true);
        }
    }

}
