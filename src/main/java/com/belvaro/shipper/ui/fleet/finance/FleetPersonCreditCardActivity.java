/*
 * Extends ShipperPersonCreditCardActivity to add a company picker to the card screen.
 * companyAmount is read from the intent before the base setup runs. The activity then hides the
 * pay-channel selector and the main-part row and wires the picker to AccountBalanceSelectActivity
 * under request code 2000. It also hooks the card fragment so the intent it sends carries
 * paymentChannel and companyAmount, and it blocks that step while paymentChannel is null.
 * onActivityResult replaces companyAmount with the picked entry and shows its name.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.ui.withdraw.CreditCardSelectFragment;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.fleet.entity.FleetCompanyAmountEntity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperPersonCreditCardActivity;

public class FleetPersonCreditCardActivity extends ShipperPersonCreditCardActivity {
    public KeyValueView companySelectView;
    public View selectMainPartLayout;
    public FleetCompanyAmountEntity companyAmount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles its own request codes first; cancelled or failed results then end
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 2000:
                companyAmount = (FleetCompanyAmountEntity) data.getSerializableExtra("fleetCompanyAmount");
                if (companyAmount != null) companySelectView.setValue(companyAmount.getCompanyName());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading this before super.onCreate means the field is already set while the base setup
        // runs.
        companyAmount = (FleetCompanyAmountEntity) getIntent().getSerializableExtra("fleetCompanyAmount");
        super.onCreate(savedInstanceState);

        selectPayChannel.setVisibility(View.GONE);

        selectMainPartLayout = (View) findViewById(R.id.selectMainPartLay);
        companySelectView = (KeyValueView) findViewById(R.id.selectMainPart);

        // Only the row is hidden; companySelectView still gets its listener and initial value
        // below.
        selectMainPartLayout.setVisibility(View.GONE);
        companySelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FleetPersonCreditCardActivity.this.getActivity(), AccountBalanceSelectActivity.class);
                // Passes the inherited projectData and paymentChannel as they are at the moment of
                // the tap.
                intent.putExtra("projectData", FleetPersonCreditCardActivity.this.projectData);
                intent.putExtra("paymentChannel", FleetPersonCreditCardActivity.this.paymentChannel);
                startActivityForResult(intent, 2000);
            }
        });

        mCreditCardFragment.setCardSelectListener(new CreditCardSelectFragment.CardSelectListener() {
            @Override
            public void attachParam(Intent intent) {
                intent.putExtra("paymentChannel", paymentChannel);
                intent.putExtra("fleetCompanyAmount", companyAmount);
            }

            @Override
            public String errorCheck() {
                if (paymentChannel == null) {
                    return "请选择支付渠道";
                }
                return null;
            }
        });
        if (companyAmount != null) companySelectView.setValue(companyAmount.getCompanyName());
    }

}
