/*
 * Withdrawal screen for fleet users that adds a company and a payment channel to the base
 * withdrawal flow. onCreate takes the project from the "data" extra and needs a project channel to
 * continue. A company balance comes back from the picker under request code 2000, and a bank card
 * under 110. Changing the channel clears the company, card and amount, since balances are per
 * channel. getUserBalance feeds the chosen company's balance into the balance text. submitCheck
 * requires company, channel and card before the base checks run.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.UserType;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.paylib.entity.ApplyDoWithDrawRequ;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.ui.withdraw.DoWithDrawActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.ui.fleet.entity.FleetCompanyAmountEntity;

import java.util.List;

public class FleetDoWithDrawActivity extends DoWithDrawActivity {
    public ProjectData projectData;
    public PaymentChannel paymentChannel;
    public List<PaymentChannel> paymentChannels;
    public FleetCompanyAmountEntity companyAmount;
    public TextView paymentChannelView;

    @Override
    public void appendApplyDoWithdrawParams(ApplyDoWithDrawRequ applyDoWithDrawRequest) {
        applyDoWithDrawRequest.setPaymentChannel(paymentChannel.getName());
        applyDoWithDrawRequest.setCompanyId(companyAmount.getCompanyId());
        super.appendApplyDoWithdrawParams(applyDoWithDrawRequest);
    }

    public void onCompanyAmountChanged() {
        FleetCompanyAmountEntity companyAmount = this.companyAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        projectData = (ProjectData) getIntent().getSerializableExtra("data");
        paymentChannel = projectData.getPaymentChannel();
        // Without a project channel the screen closes right after the base setup runs.
        if (paymentChannel == null) {
            // super.onCreate still runs on this path, because Android requires an Activity's
            // onCreate to call through to super before it finishes.
            super.onCreate(savedInstanceState);
            ToastUtil.showMessage("支付渠道不存在");
            finish();
            return;
        }
        // makeNoneNull gives a list even when the project has no channels, so index lookups below
        // have a list to work on.
        paymentChannels = CollectionUtil.makeNoneNull(projectData.getAllPaymentChannel());
        super.onCreate(savedInstanceState);
        main_body_kv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanySelect();
            }
        });

        selectBaCardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPersonCard(bankEntity);
            }
        });

        ll_card_bank.setVisibility(View.GONE);

        main_body_lay.setVisibility(View.VISIBLE);
        selectBaCardLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        super.initViews();
        cicb_withdraw_main_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanySelect();
            }
        });
    }

    @Override
    public void loadWithdrawChannel(GetUserBalanceResp paymentConfig) {
        // Builds one choice per channel in the same order as paymentChannels. selectCurrentChannel
        // and onChannelChanged depend on index i meaning the same channel in both lists. A null
        // config leaves the choices empty.
        customItemList.clear();
        if (paymentConfig != null) {
            if (!CollectionUtil.isEmpty(paymentChannels)) {
                for (PaymentChannel paymentChannel : paymentChannels) {
                    customItemList.add(new CustomItemChoosenEntityImpl(paymentChannel.getDesc()).putInfo("code", paymentChannel.getCode()));
                }
            }
        }
        cicb_withdraw_channel.setCustomItemList(customItemList);
        selectCurrentChannel();
        ll_channel_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // Result 110 comes from the card screen opened by goPersonCard, which returns
                    // the channel it used.
                    paymentChannel = (PaymentChannel) IntentUtil.getSerializable(data, "paymentChannel");
                    selectCurrentChannel();
                    // bankEntity is read after super.onActivityResult has run; when it is set, the
                    // card row replaces the select-card prompt.
                    if (bankEntity != null) {
                        selectBaCardLay.setVisibility(View.GONE);
                        ll_card_bank.setVisibility(View.VISIBLE);
                    }
                    break;
                // Result 2000 comes from the company picker opened by openCompanySelect.
                case 2000:
                    companyAmount= (FleetCompanyAmountEntity) data.getSerializableExtra("fleetCompanyAmount");
                    if (companyAmount!=null) {
                        cicb_withdraw_main_body.setText(companyAmount.getCompanyName());
                    }
                    onCompanyAmountChanged();
                    // Re-runs channel selection so the balance text picks up the new company's
                    // balance.
                    selectCurrentChannel();
                    break;
            }
        }
    }

    /**
     * Matches the current channel by name, then clicks the choice at the same index. For example,
     * with channels [A, B] and B current, choice 1 is selected. With no match, or no choices,
     * nothing is clicked.
     */
    public void selectCurrentChannel() {
        if (paymentChannel != null) {
            paymentChannelView = (TextView) findViewById(R.id.paymentChannelTv);
            paymentChannelView.setVisibility(paymentChannel != null ? View.VISIBLE : View.GONE);
            paymentChannelView.setText(paymentChannel.getDesc());
        }
        if (!CollectionUtil.isEmpty(paymentChannels) && !CollectionUtil.isEmpty(customItemList)) {
            for (int i = 0; i < paymentChannels.size(); i++) {
                PaymentChannel paymentChannel = paymentChannels.get(i);
                if (this.paymentChannel != null && paymentChannel.getName().equals(this.paymentChannel.getName())) {
                    mCustomItemChoosenEntityImpl = customItemList.get(i);
                    performChannelClicked();
                    break;
                }
            }
        }
    }

    @Override
    public double getUserBalance() {
        // With no company chosen the balance counts as 0; performChannelClicked shows this value
        // in the balance text.
        if (companyAmount != null) {
            return companyAmount.getTotalBalance();
        }
        return 0d;
    }

    @Override
    public void onChannelChanged(CustomItemChoosenEntityImpl customItemChoosenEntityImpl) {
        super.onChannelChanged(customItemChoosenEntityImpl);
        // The chosen position indexes paymentChannels directly, which needs the one-to-one order
        // built in loadWithdrawChannel.
        paymentChannel = paymentChannels.get(cicb_withdraw_channel.getChoosenPosition());
        // The company, card and amount were chosen under the old channel, so they are cleared.
        reset();
    }

    @Override
    public void performChannelClicked() {
        tv_sum_desc.setTextColor(getResources().getColor(R.color.color_666666_black));
        tv_sum_desc.setText(getResources().getString(R.string.withdraw_desc_1, NumberUtils.getMoneyString(getUserBalance())));
        // Re-runs the amount check against the possibly new balance.
        handleTextChanged(et_withdraw_balance.getText().toString());
    }

    /**
     * Clears every choice that depends on the channel, then refreshes the balance text, which
     * drops to 0 with no company.
     */
    public void reset() {
        this.companyAmount=null;
        bankEntity = null;
        ll_card_bank.setVisibility(View.GONE);
        selectBaCardLay.setVisibility(View.VISIBLE);
        cicb_withdraw_main_body.setText("");
        et_withdraw_balance.setText("");
        performChannelClicked();
    }

    @Override
    public boolean submitCheck() {
        // Checked in this order: company, then channel, then card; the first one missing shows its
        // message and stops the submit.
        if (companyAmount == null) {
            ToastUtil.showMessage("请选择支付主体");
            return false;
        }
        if (paymentChannel==null) {
            ToastUtil.showMessage("请选择支付渠道");
            return false;
        }
        if (bankEntity==null) {
            ToastUtil.showMessage("请选择银行卡");
            return false;
        }
        return super.submitCheck();
    }

    @Override
    public void goPersonCard(PayBankListEntity bankEntity) {
        Bundle bundle = new Bundle();
        if (bankEntity != null) {
            bundle.putSerializable("KV_1", bankEntity);
        }
        // publicType is 1 for shipper users, 2 for fleet users and 0 for any other user type.
        if (UserType.isShipper(app.getUserType())) {
            bundle.putInt("publicType", 1);
        } else if (UserType.isFleet(app.getUserType())) {
            bundle.putInt("publicType", 2);
        } else {
            bundle.putInt("publicType", 0);
        }
        bundle.putSerializable("projectData", projectData);
        bundle.putSerializable("paymentChannel", paymentChannel);
        bundle.putSerializable("fleetCompanyAmount", companyAmount);
        bundle.putBoolean("SameNameFlag",needSameNameCredit());
        bundle.putBoolean("isAddBlank",false);
        // Request code 110 matches the card branch in onActivityResult.
        UIHelper.startActivityForResult(getActivity(), 110, FleetPersonCreditCardActivity.class, bundle);
    }

    public void openCompanySelect(){
        // A channel is needed first, because the picker lists balances only for the channel it is
        // given.
        if (paymentChannel==null) {
            alertMessage("请选择支付渠道");
            return;
        }
        Intent intent=new Intent(getActivity(),AccountBalanceSelectActivity.class);
        intent.putExtra("projectData", projectData);
        intent.putExtra("paymentChannel", paymentChannel);
        startActivityForResult(intent, 2000);
    }
}
