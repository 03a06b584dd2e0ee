/*
 * Fleet version of the private payment list, in which each bill needs a receiving bank card.
 * initViews reads the company, channel and company name from the intent and shows a balance panel.
 * The panel is refreshed from getProjectBalance on every resume. Each bill's account row opens a
 * bank picker built from the bill's own card JSON. payCheck blocks payment until every wrapped
 * bill has payType 2, the value this screen treats as a chosen card. toPay then opens
 * FleetPayWaybillPreActivity with the same company and channel, so the preview checks against the
 * same balance.
 */
package com.belvaro.shipper.ui.fleet.pay;

import android.view.View;
import android.widget.TextView;

import com.obnotia.engine.utils.util.StringUtils;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.ui.finance.wait4pay.ChoiceBlankActivity;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillPrivatePluginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class FleetPayWaybillPrivatePluginActivity extends PayWaybillPrivatePluginActivity {

    /**
     * Boxed Long; the -1 default from getLongExtra is autoboxed here and unboxed again for the
     * check in initViews.
     */
    public Long companyId;
    public String paymentChannelName;
    public String paymentChannelDesc;
    public String companyName;
    public TextView channelPartText;
    public View balanceLayout;
    public TextView balanceText;


    @Override
    public void initViews() {
        // Called first so the base views exist before the balance views are looked up.
        super.initViews();
        balanceLayout = findViewById(R.id.channel_part_balanceLay);
        balanceLayout.setVisibility(View.VISIBLE);
        balanceText =  (TextView) findViewById(R.id.tv_balance);
        channelPartText = (TextView) findViewById(R.id.tv_channel_part);
        companyId = getIntent().getLongExtra("companyId", -1);
        paymentChannelName = getIntent().getStringExtra("paymentChannelName");
        paymentChannelDesc = getIntent().getStringExtra("paymentChannelDesc");
        companyName = getIntent().getStringExtra("companyName");
        // finish() does not return from this method, so the channel check below still runs, and
        // both messages can appear.
        if(companyId == -1){
            ToastUtil.showMessage("主体不存在");
            finish();
        }
        if(StringUtils.isEmpty(paymentChannelName)){
            ToastUtil.showMessage("支付渠道不存在");
            finish();
        }
    }

    @Override
    public void renderRecvUser(ViewHolder holder,Bill bill) {
        super.renderRecvUser(holder, bill);
        // After the base rendering, the value is replaced with the bill's fleet payee info.
        KeyValueView v = (KeyValueView) holder.getView(R.id.kv_recv_user);
        v.setValue(bill.getFleetComposePayeeInfo());
    }

    @Override
    public void onRenderRecvAccount(ViewHolder holder, Bill item) {
        KeyValueView v = (KeyValueView) holder.getView(R.id.kv_recv_account);

        // Both branches attach the same picker listener for this row's position. Only the
        // displayed text differs: the chosen account, or a red prompt to choose a card.
        if (billWrapperManager.get(item).payType == 2) {
            v.setRightImageVisibility(View.VISIBLE);
            showReviceAccountView(v, item, true);
            SelectBankClickListnerSub l = new SelectBankClickListnerSub(holder.getPosition(), item);
            v.setLayValueClickListener(l);
            v.setOnClickListener(l);
        } else {
            v.setValueTextColor(getResources().getColor(R.color.red));
            v.setValue("请选择银行卡");
            v.setRightImageVisibility(View.VISIBLE);
            SelectBankClickListnerSub l = new SelectBankClickListnerSub(holder.getPosition(), item);
            v.setLayValueClickListener(l);
            v.setOnClickListener(l);
        }
    }

    public void getBalance() {
        showLoadingDialog();
        PublicModel.getProjectBalance(app.getUserId_2(), companyId, paymentChannelName, new ICallBack<EntityResp<ProjectData>>() {

            @Override
            public void onSuccess(EntityResp<ProjectData> resp) {
                // The label reads "<channel description>-<company name>".
                channelPartText.setText(String.format("%s-%s", paymentChannelDesc, companyName));
                balanceText.setText(NumberUtils.getMoneyString(resp.getData().getFkhUserBalance()) + "元");
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String strErrMessage) {
                ToastUtil.showMessage(strErrMessage);
                finish();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the balance after returning from the card picker or
        // the preview screen.
        getBalance();
    }

    @Override
    public boolean payCheck() {
        // Bills without a wrapper are skipped. The first wrapped bill whose payType is not 2 stops
        // the payment with a prompt to choose a card. Only if all pass does the base check run.
        for (Bill data : mDatas) {
            PayWaybillPrivatePluginActivity.BillWrapper billWrapper = billWrapperManager.get(data);
            if(billWrapper == null) continue;
            if(billWrapper.payType != 2) {
                DialogUtils.alert(getActivity(), "请选择银行卡");
                return false;
            }
        }
        return super.payCheck();
    }

    @Override
    public void selectBankCard(int position, Bill item) {
        // The preselected card is built from the bill's stored bank id, with 0L as the fallback
        // value passed to the parser, and from its bank type.
        BankInfo defaultBank = new BankInfo();
        defaultBank.setBankId(DigitUtil.orgParseLong(item.getBankId(), 0L));
        defaultBank.setBankType(item.getBankType());
        String bankCardInfoStr = item.getBankCardInfo();
        ArrayList<BankInfo> bankCardInfoList = new ArrayList<BankInfo>();
        if(StringUtils.isNotEmpty(bankCardInfoStr)) {
            Gson gson = new Gson();
            // The bill's card info is a JSON array of BankInfo. Entries are dropped if they are
            // null, have bank id -2, or have the account name "未绑卡". Empty or missing JSON gives
            // the picker an empty list.
            ArrayList<BankInfo> orgBankCardInfoList = gson.fromJson(bankCardInfoStr, new TypeToken<ArrayList<BankInfo>>(){}.getType());
            if(!CollectionUtil.isEmpty(orgBankCardInfoList)) {
                for(BankInfo bank : orgBankCardInfoList) {
                    if(bank != null && bank.getBankId() != -2
                            && !"未绑卡".equals(bank.getBankAccountName())) {
                        bankCardInfoList.add(bank);
                    }
                }
            }
        }
        EntityListResp<BankInfo> chooseBankEntityListResp = new EntityListResp<>();
        chooseBankEntityListResp.setData(bankCardInfoList);
        // Request code 11 identifies the picker result. The waybill id and list position let the
        // chosen card be matched back to this bill.
        ChoiceBlankActivity.start(mThisActivity, 11, chooseBankEntityListResp,
                defaultBank, item.getWaybillId(), position, false);
    }

    @Override
    public void toPay(CreateWait4PayEntity createWait4PayEntity, double payAmount, boolean isNotice) {
        // Request code 12 identifies the result from the preview screen. The company and channel
        // are forwarded so it queries the same balance.
        FleetPayWaybillPreActivity.startPrivate(this, 12, createWait4PayEntity, payAmount, isNotice, companyId, paymentChannelName);
    }
}
