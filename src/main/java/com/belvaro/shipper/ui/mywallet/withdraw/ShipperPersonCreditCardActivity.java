/*
 * Runs the card-selection screen for a project withdraw and adds a payment channel picker to it.
 * The project data and an optional channel come from the intent, and the project's channel is used
 * when none is passed. PaymentChannelUtils turns the project's channels into the pickable list.
 * Choosing a channel updates the label and the card fragment. The fragment's card listener
 * attaches the current channel to the intent it is given.
 */
package com.belvaro.shipper.ui.mywallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.ui.withdraw.CreditCardSelectFragment;
import com.belvaro.paylib.ui.withdraw.PersonCreditCardActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.utils.PaymentChannelUtils;

import java.util.List;

public class ShipperPersonCreditCardActivity extends PersonCreditCardActivity {

    public ProjectData projectData;
    /**
     * Starts from the extra or the project, changes when a channel is picked in the dialog, and is
     * attached by attachParam.
     */
    public PaymentChannel paymentChannel;
    public KeyValueView selectPayChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        projectData = (ProjectData) getIntent().getSerializableExtra("projectData");
        paymentChannel = (PaymentChannel) getIntent().getSerializableExtra("paymentChannel");
        // Falls back to the project's channel when the intent carries none.
        if (this.paymentChannel == null) {
            paymentChannel = projectData.getPaymentChannel();
        }
        List<PaymentChannel> paymentChannels = PaymentChannelUtils.initPaymentChannels(this, projectData.getAllPaymentChannel());
        // Set before super.onCreate; true when the list is empty or a channel is already known, so
        // three channels with none chosen gives false.
        autoLoadData = paymentChannels.isEmpty() || paymentChannel != null;
        super.onCreate(savedInstanceState);

        selectPayChannel = (KeyValueView) findViewById(R.id.selectPayChannel);
        // The label shows the chosen channel, and it is hidden when there are no channels to pick
        // from.
        if (paymentChannel != null) {
            selectPayChannel.setValue(paymentChannel.getDesc());
        }
        selectPayChannel.setVisibility(paymentChannels.isEmpty()?View.GONE:View.VISIBLE);
        selectPayChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no channels, a toast is shown instead of an empty dialog.
                if (projectData == null || CollectionUtil.isEmpty(paymentChannels)) {
                    ToastUtil.showMessage("暂无支付渠道");
                    return;
                }
                // Lists the channels by description; a pick updates the field, the label and the
                // fragment's channel name, then calls refreshData on the fragment.
                new ItemSelectDialog<PaymentChannel>(ShipperPersonCreditCardActivity.this, paymentChannels, true, new ItemSelectDialog.OnItemSelectListener<PaymentChannel>() {
                    @Override
                    public void onSelect(PaymentChannel payBank) {
                        paymentChannel = payBank;
                        selectPayChannel.setValue(payBank.getDesc());
                        mCreditCardFragment.setPaymentChannel(payBank.getName());
                        mCreditCardFragment.refreshData();
                    }
                }) {
                    @Override
                    public void initializeViews(PaymentChannel itemObject, int position,
                            ItemSelectDialog<PaymentChannel>.ItemSelectAdapter.ViewHolder holder) {
                        holder.tvContent.setText(itemObject.getDesc());
                    }
                }.show();
            }
        });

        // attachParam puts the current channel on the intent it receives, and errorCheck returns
        // null, so no check is added here.
        mCreditCardFragment.setCardSelectListener(new CreditCardSelectFragment.CardSelectListener() {
            @Override
            public void attachParam(Intent intent) {
                intent.putExtra("paymentChannel", paymentChannel);
            }

            @Override
            public String errorCheck() {
                return null;
            }
        });
    }
}
