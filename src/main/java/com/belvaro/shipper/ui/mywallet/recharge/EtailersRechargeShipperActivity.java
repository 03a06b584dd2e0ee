/*
 * Lets the user pick a payment channel and then a paying company for a recharge, and shows the
 * bank account that matches both. onCreate reads the project balance, the full account list and a
 * preselected company id from the intent, then wires two pickers. Each pick updates the shared
 * fields paymentChannel and payCompanyId and calls updateAccountVisibility, which finds the
 * matching account, shows or hides the account panel and hands off to refreshAccountInfo. The copy
 * button then either copies the shown account number or, when the number is empty, asks the server
 * to open the account.
 */
package com.belvaro.shipper.ui.mywallet.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.ui.recharge.EtailersRechargeActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EtailersRechargeShipperActivity extends EtailersRechargeActivity {
    /**
     * Channel currently chosen; it starts as the balance's own channel and is replaced by the
     * channel picker.
     */
    public PaymentChannel  paymentChannel;
    /**
     * Account last matched by updateAccountVisibility; it is not cleared when a later lookup finds
     * nothing.
     */
    public ChannelAccountEntity  selectedAccount;
    public ProjectBalanceEntity projectBalance;
    public List<PaymentChannel>        paymentChannels;
    public KeyValueView    payChannelView;
    public KeyValueView    payCompanyView;
    /**
     * Id of the chosen paying company; -1 is both the intent default and the value set when the
     * channel changes.
     */
    public long payCompanyId;
    public View accountInfoLayout;
    /**
     * Every account passed in by the caller, across all channels; both filterAccountsByChannel and
     * updateAccountVisibility scan it.
     */
    public ArrayList<ChannelAccountEntity> channelAccounts;

    @Override
    public void getData() {

    }

    /**
     * Fills the parent's account text views from selectedAccount, and does nothing while no
     * account has been matched.
     */
    public void refreshAccountInfo() {
        if (selectedAccount == null) {
            return;
        }

        tv_bank_owner.setText(selectedAccount.getAccountName());
        tv_bank.setText(selectedAccount.getAccountBank());
        tv_copy.setVisibility(View.VISIBLE);
        // A CEB_BANK account with no number is shown as not opened and the button becomes an
        // open-account action; any other account, including a non-CEB one with an empty number,
        // shows its number under a copy label.
        if (TextUtils.equals("CEB_BANK", selectedAccount.getAccountType())
                && TextUtils.isEmpty(selectedAccount.getAccountNumber())) {
            tv_copy.setText("开户");
            tv_bank_account.setText("未开通");
        } else {
            tv_copy.setText("复制");
            tv_bank_account.setText(selectedAccount.getAccountNumber());
        }
    }

    @Override
    public void onCopyTV() {
        // The branch depends on the account number alone, not the account type, so an empty number
        // always leads to the open-account request.
        if(TextUtils.isEmpty(selectedAccount.getAccountNumber())){
            // When RepeatClickUtils.check reports true for the button, the tap is dropped and no
            // request is sent.
            if(RepeatClickUtils.check(tv_copy)){
                return;
            }
            HttpClient.sendRequest(this, new HttpServicesHolder<IBalanceService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(IBalanceService iBalanceService) {
                    // The request uses the owner and company ids of the account matched at the
                    // time of the tap.
                    return iBalanceService.openAccount(selectedAccount.getOwnerId(),selectedAccount.getCompanyId());
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp resp) {
                    ToastUtil.showMessage(resp.getMessage());
                }
            });
        }else{
            AndroidUtil.clipboardCopy(mClipboardManager, ViewUtil.getText(tv_bank_account));
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // findViewById is called only after super.onCreate, since this class sets no layout of its
        // own.
        payChannelView = findViewById(R.id.selectPayChannel);
        payCompanyView = findViewById(R.id.selectPayCompany);
        accountInfoLayout = findViewById(R.id.accountInfoLay);
        projectBalance = (ProjectBalanceEntity) getIntent().getSerializableExtra("data");
        channelAccounts = (ArrayList<ChannelAccountEntity>) getIntent().getSerializableExtra("channelAccounts");
        // The company preselected by the caller; with no extra it stays -1, so no account matches
        // until a company is picked.
        payCompanyId = getIntent().getLongExtra("payCompany", -1L);
        if (projectBalance != null) {
            paymentChannel = projectBalance.getPaymentChannel();
            // Read only when a balance was passed; without one the channel list stays null and the
            // channel picker shows its no-channel toast.
            paymentChannels = CollectionUtil.makeNoneNull(projectBalance.getAllPaymentChannel());
        }
        if (paymentChannel != null) {
            payChannelView.setValue(paymentChannel.getDesc());
        }
        // Runs once at start so a channel and company supplied by the caller show their account at
        // once.
        updateAccountVisibility();

        payChannelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectBalance == null || CollectionUtil.isEmpty(paymentChannels)) {
                    ToastUtil.showMessage("暂无支付渠道");
                    return;
                }
                new ItemSelectDialog<PaymentChannel>(EtailersRechargeShipperActivity.this, paymentChannels, true,
                        new ItemSelectDialog.OnItemSelectListener<PaymentChannel>() {
                            @Override
                            public void onSelect(PaymentChannel data) {
                                paymentChannel = data;
                                payChannelView.setValue(data.getDesc());
                                // A new channel discards the chosen company, since companies are
                                // listed per channel; clearing the id and label hides the account
                                // panel until a company is picked again.
                                payCompanyId = -1L;
                                payCompanyView.setValue("");
                                updateAccountVisibility();
                            }
                        }) {
                    @Override
                    public void initializeViews(PaymentChannel data, int position,
                            ItemSelectDialog<PaymentChannel>.ItemSelectAdapter.ViewHolder holder) {
                        holder.tvContent.setText(data.getDesc());
                    }
                }.show();
            }
        });
        payCompanyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company list depends on the channel, so a channel must be chosen first.
                if (paymentChannel == null) {
                    DialogUtils.alert(getActivityForChannelAlert(EtailersRechargeShipperActivity.this), "请选择支付主体");
                    return;
                }
                // Only accounts whose type equals the channel name are offered; for example a
                // channel named X offers just the accounts typed X.
                final List<ChannelAccountEntity> channelAccountEntities = filterAccountsByChannel();
                if (CollectionUtil.isEmpty(channelAccountEntities)) {
                    DialogUtils.alert(getActivityForCompanyAlert(EtailersRechargeShipperActivity.this), "该渠道下不存在支付主体");
                    return;
                }
                new ItemSelectDialog<ChannelAccountEntity>(EtailersRechargeShipperActivity.this, channelAccountEntities, true, new ItemSelectDialog.OnItemSelectListener<ChannelAccountEntity>() {
                    @Override
                    public void onSelect(ChannelAccountEntity entity) {
                        // The picked account's company id is stored rather than the account
                        // itself; updateAccountVisibility then finds the account again from that
                        // id.
                        payCompanyId = entity.getCompanyId();
                        payCompanyView.setValue(entity.getAccountName());
                        updateAccountVisibility();
                    }
                }) {
                    @Override
                    public void initializeViews(ChannelAccountEntity data, int position,
                            ItemSelectDialog<ChannelAccountEntity>.ItemSelectAdapter.ViewHolder holder) {
                        holder.tvContent.setText(data.getAccountName());
                    }
                }.show();
            }
        });
    }
    private static CommonAbstractBaseActivity getActivityForChannelAlert(EtailersRechargeShipperActivity activity) {
        return activity.getActivity();
    }

    private static CommonAbstractBaseActivity getActivityForCompanyAlert(EtailersRechargeShipperActivity activity) {
        return activity.getActivity();
    }
    /**
     * Builds a new list of the accounts whose type equals the current channel's name; it reads
     * paymentChannel and channelAccounts without null checks, so the caller checks the channel
     * first.
     */
    public List<ChannelAccountEntity> filterAccountsByChannel() {
        List<ChannelAccountEntity> accounts = new ArrayList<>();
        for (ChannelAccountEntity channelAccount:channelAccounts){
            if (paymentChannel.getName().equals(channelAccount.getAccountType())) {
                accounts.add(channelAccount);
            }
        }
        return accounts;
    }

    /**
     * Selects the first account whose type contains the channel name and whose company id equals
     * payCompanyId, so channel X with company 7 selects the first X account of company 7 and shows
     * the panel; with no channel, no accounts or no match the panel is hidden.
     */
    public void updateAccountVisibility() {
        boolean findSelect = false;
        if (paymentChannel != null && !CollectionUtil.isEmpty(channelAccounts)) {
            for (ChannelAccountEntity channelAccount:channelAccounts) {
                if (channelAccount.getAccountType().contains(paymentChannel.getName()) && payCompanyId == channelAccount.getCompanyId()) {
                    findSelect = true;
                    selectedAccount = channelAccount;
                    accountInfoLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        if (!findSelect) {
            accountInfoLayout.setVisibility(View.GONE);
        }
        // Called on both paths, so after a miss it redraws the previous selectedAccount into the
        // hidden panel.
        refreshAccountInfo();
    }
}
