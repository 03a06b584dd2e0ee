/*
 * Runs the project-balance withdraw screen on top of the shared withdraw activity. It reads a
 * ProjectBalanceEntity from the "data" extra and builds the withdraw channel choices from that
 * project's payment channels. It then preselects the choice that matches the current channel and
 * reports that channel's transferable amount as the balance. The channel name is written into
 * every withdraw request. Picking a card opens ShipperPersonCreditCardActivity with request code
 * 110, and a result from it replaces the current channel and runs the selection again.
 */
package com.belvaro.shipper.ui.mywallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.UserType;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.paylib.entity.ApplyDoWithDrawRequ;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.ui.withdraw.DoWithDrawActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;

import java.util.List;

public class ShipperDoWithDrawActivity extends DoWithDrawActivity {

    /**
     * Current channel, first taken from the project balance and then replaced by a successful
     * result from the card screen; its name goes into the withdraw request.
     */
    public PaymentChannel paymentChannel;
    /**
     * Positions here line up with customItemList because loadWithdrawChannel adds one item per
     * channel in this same order, and selectChannel relies on that index match.
     */
    public List<PaymentChannel> allPaymentChannels;
    public ProjectBalanceEntity projectBalance;
    public TextView paymentChannelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three fields are set before super.onCreate so they are ready before the base
        // activity's setup runs.
        projectBalance = (ProjectBalanceEntity) getIntent().getSerializableExtra("data");
        paymentChannel = projectBalance.getPaymentChannel();
        allPaymentChannels = CollectionUtil.makeNoneNull(projectBalance.getAllPaymentChannel());
        super.onCreate(savedInstanceState);
    }

    // Shows the current payment channel and selects the matching withdraw channel item
    public void selectChannel() {
        if (paymentChannel != null) {
            paymentChannelView = (TextView) findViewById(R.id.paymentChannelTv);
            paymentChannelView.setVisibility(paymentChannel != null ? View.VISIBLE : View.GONE);
            paymentChannelView.setText(paymentChannel.getDesc());
        }
        // Nothing can be selected without a current channel, without project channels, or before
        // loadWithdrawChannel has filled the choice list.
        if (paymentChannel == null || CollectionUtil.isEmpty(allPaymentChannels) || CollectionUtil.isEmpty(customItemList)) {
            return;
        }
        // Matches by channel name and takes the item at the same index, so a match at index 2
        // picks the third choice; the first match wins and is passed to performChannelClicked.
        for (int i = 0; i < allPaymentChannels.size(); i++) {
            if (allPaymentChannels.get(i).getName().equals(paymentChannel.getName())) {
                mCustomItemChoosenEntityImpl = customItemList.get(i);
                performChannelClicked();
                return;
            }
        }
    }

    @Override
    public void appendApplyDoWithdrawParams(ApplyDoWithDrawRequ doWithDrawRequ) {
        // The channel name is set before the base class appends its own request parameters.
        doWithDrawRequ.setPaymentChannel(paymentChannel.getName());
        super.appendApplyDoWithdrawParams(doWithDrawRequ);
    }

    @Override
    public double getUserBalance() {
        // When a choice is selected, returns canTransfer of the channel whose code equals the
        // item's "code" info, which loadWithdrawChannel stored; with no selection, no channels or
        // no match, it falls back to the base balance.
        if (mCustomItemChoosenEntityImpl != null && !CollectionUtil.isEmpty(allPaymentChannels)) {
            for (PaymentChannel channel : allPaymentChannels) {
                if (channel.getCode().equals(mCustomItemChoosenEntityImpl.getInfo("code"))) {
                    return channel.getCanTransfer();
                }
            }
        }
        return super.getUserBalance();
    }

    @Override
    public void goPersonCard(PayBankListEntity payBankListEntity) {
        // publicType is 1 for a shipper, 2 for a fleet user and 0 for anyone else.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KV_1", payBankListEntity);
        if (UserType.isShipper(app.getUserType())) {
            bundle.putInt("publicType", 1);
        } else if (UserType.isFleet(app.getUserType())) {
            bundle.putInt("publicType", 2);
        } else {
            bundle.putInt("publicType", 0);
        }
        // Copies the current channel into projectBalance; no "paymentChannel" extra is sent, so
        // the card screen falls back to the projectData channel and starts on this one.
        projectBalance.setPaymentChannel(paymentChannel);
        bundle.putSerializable("projectData", projectBalance);
        bundle.putBoolean("SameNameFlag", needSameNameCredit());
        bundle.putBoolean("isAddBlank", false);
        // Request code 110 is the one onActivityResult checks before it takes back a chosen
        // channel.
        UIHelper.startActivityForResult(getActivity(), 110, ShipperPersonCreditCardActivity.class, bundle);
    }

    @Override
    public void loadWithdrawChannel(GetUserBalanceResp balanceResp) {
        // Choices are rebuilt from the project's channels, not from balanceResp, which only
        // decides whether any are added; a null response leaves the list empty.
        customItemList.clear();
        if (balanceResp != null && !CollectionUtil.isEmpty(allPaymentChannels)) {
            for (PaymentChannel channel : allPaymentChannels) {
                customItemList.add(new CustomItemChoosenEntityImpl(channel.getDesc()).putInfo("code", channel.getCode()));
            }
        }
        // selectChannel runs after the list is handed to the view so the index match has items to
        // find; the base channel container is then hidden.
        cicb_withdraw_channel.setCustomItemList(customItemList);
        selectChannel();
        ll_channel_container.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 110 changes the channel; the base class still receives
        // every result afterwards.
        if (resultCode == RESULT_OK && requestCode == 110) {
            paymentChannel = (PaymentChannel) IntentUtil.getSerializable(data, "paymentChannel");
            selectChannel();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
