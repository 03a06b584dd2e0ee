/*
 * Reuses the balance list as a picker for one fixed channel. The channel row is locked to the
 * channel passed in. Tapping a company row sends that company's balance back to the caller and
 * closes the screen.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.ui.fleet.entity.FleetCompanyAmountEntity;

public class AccountBalanceSelectActivity extends AccountBalanceActivity {

    @Override
    public void initView() {
        super.initView();
        // Disabled so the user cannot switch channels; the caller chose the channel, and the
        // balances must match it.
        selectPayChannel.setEnabled(false);
        selectPayChannel.setValueGravity(KeyValueView.ValueGravity.LEFT);
        selectPayChannel.setRightImageResource(-1);
        if (paymentChannel != null) {
            selectPayChannel.setValue(paymentChannel.getDesc());
        }
        // The click position indexes companyAmounts directly; this holds because the adapter is
        // backed by that same list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectEntity(AccountBalanceSelectActivity.this, companyAmounts.get(position));
            }
        });
    }

    public static void selectEntity(AccountBalanceSelectActivity activity, FleetCompanyAmountEntity item) {
        activity.returnSelectedEntity(item);
    }

    /**
     * The key "fleetCompanyAmount" is the one the withdrawal screen reads when this picker
     * returns.
     */
    private void returnSelectedEntity(FleetCompanyAmountEntity item) {
        Intent intent = new Intent();
        intent.putExtra("fleetCompanyAmount", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
