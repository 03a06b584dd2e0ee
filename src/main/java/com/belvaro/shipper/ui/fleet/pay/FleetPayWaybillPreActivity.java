/*
 * Fleet version of the payment preview screen. The base class's balance loading is replaced by a
 * project balance lookup for the company and payment channel passed in the intent. The result is
 * stored in balance, and checkProjectData compares it with the amount shown before allowing
 * payment. startPrivate writes the extras that getPersonBalance reads back, so the two must keep
 * the same keys. The confirm button is enabled only after a balance has loaded, and a failed
 * lookup closes the screen.
 */
package com.belvaro.shipper.ui.fleet.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.ui.finance.PayWaybillPreActivity;

public class FleetPayWaybillPreActivity extends PayWaybillPreActivity {

    /**
     * Stays 0 until the lookup succeeds, so checkProjectData rejects any positive amount before
     * then; the float literal 0F widens to double.
     */
    public double balance = 0F;

    @Override
    public void getPersonBalance() {
        // Choosing this option marks checkbox_1 and sets the account system to "MYBANK"; the null
        // guard covers a screen started without a pay entity.
        function_user_banlance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_1.setImageResource(R.drawable.send_car_checked);
                checkbox_2.setImageResource(R.drawable.send_car_norm);
                if (createWait4PayEntity != null) {
                    createWait4PayEntity.setAccountSystem("MYBANK");
                }
            }
        });

        function_user_guang_da_banlance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_1.setImageResource(R.drawable.send_car_norm);
                checkbox_2.setImageResource(R.drawable.send_car_checked);
                if (createWait4PayEntity != null) {
                    createWait4PayEntity.setAccountSystem("CEB_BANK");
                }
            }
        });
        // The second option is hidden, so the user can only pick the "MYBANK" account system here.
        function_user_guang_da_banlance.setVisibility(View.GONE);
        //加载用户信息
        showLoadingDialog();
        // A missing extra gives -1, which is passed to the lookup unchanged.
        long companyId = getIntent().getLongExtra("companyId", -1);
        String paymentChannelName = getIntent().getStringExtra("paymentChannelName");
        PublicModel.getProjectBalance(app.getUserId_2(), companyId, paymentChannelName, new ICallBack<EntityResp<ProjectData>>() {

            @Override
            public void onSuccess(EntityResp<ProjectData> resp) {
                // If the response or its data is null, balance stays as it was and this callback
                // does not enable the confirm button.
                if (resp != null && resp.getData() != null) {
                    balance = resp.getData().getFkhUserBalance();
                    ViewUtil.setText(payActionRemain, "(" + DataFormatUtil.RMB_Simple.format(balance) + ")");
                    ViewUtil.enableView(btn_confirm, true);
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String strErrMessage) {
                ToastUtil.showMessage(strErrMessage);
                // A failed lookup shows the message and closes the screen, because payment cannot
                // be checked without a balance.
                finish();
            }

        });
    }



    @Override
    public boolean checkProjectData() {
        // Example: a balance of 100.00 with tvMoney showing 120.50 shows the insufficient-balance
        // alert and returns false. Because the check is a strict less-than, an amount equal to the
        // balance passes.
        double money = DigitUtil.parseDouble(ViewUtil.getText(tvMoney));
        if (balance < money) {
            DialogUtils.alert(this, "提示", "余额不足，请先充值!");
            return false;
        }

        return true;
    }

    public static void startPrivate(Activity activity, int requestCode,
                             CreateWait4PayEntity createWait4PayEntity, double totalAmount, boolean isNotify, long companyId, String paymentChannelName) {
        // The amount is passed as a formatted string under "totalAmount", and the other values go
        // in as raw extras.
        String countMoney = DataFormatUtil.DF_31_22.format(totalAmount);
        activity.startActivityForResult(new Intent(activity, FleetPayWaybillPreActivity.class).putExtra("totalAmount", countMoney)
                .putExtra("createWait4PayEntity", createWait4PayEntity).putExtra("companyId", companyId)
                .putExtra("paymentChannelName", paymentChannelName).putExtra("shouldDisplayNotify", isNotify), requestCode);
    }
}
