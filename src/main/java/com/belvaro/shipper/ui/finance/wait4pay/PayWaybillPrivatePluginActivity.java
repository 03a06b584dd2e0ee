/*
 * Adds per-bill receiving-account handling and freight modification to a waybill payment detail
 * screen. On each render, every bill in mPrivatePayDetaileInfo gets a BillWrapper keyed by its id.
 * The wrapper's payType comes from the bill's vehicleBankId and bank fields, and the account row
 * renderer, the bank-card picker, payCheck and onCreateWait4PayEntity all read it. Freight changes
 * start ModifyTransFreeActivity for a result using a plan request that is fetched once and then
 * cached. handleResult merges the returned compute results into mDatas by bill id and re-renders.
 * The returned plan request is copied onto the payment entity when from is "fleetWaybill".
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obnotia.network.numberformat.OriginalDouble;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.ComputeResult;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.entity.plan.DefaultBankCardBean;
import com.belvaro.shipper.resp.PrivatePayDetaileInfo;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.fleet.bills.ModifyTransFreeActivity;
import com.belvaro.shipper.ui.fleet.plan.PoundData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayWaybillPrivatePluginActivity extends PayWaybillDetailOneActivity
{
    /**
     * Request code for ModifyTransFreeActivity, matched in onActivityResult; 0x6f equals 111.
     */
    public static final int MODIFY_FREE_REQUEST_CODE = 0x6f;
    /**
     * Shown in red on the account row, and as the alert text in payCheck, when a bill's wrapper is
     * DriverBalance.
     */
    public static final String DRIVER_BLANCE = "\u9a7e\u9a76\u5458\u4f59\u989d\u6536\u6b3e\u4e0d\u652f\u6301\uff0c\u8bf7\u9009\u62e9\u94f6\u884c\u5361";
    /**
     * Same use as DRIVER_BLANCE, for wrappers of type CarHolderBalance.
     */
    public static final String CAR_HOLDER_BLANCE = "\u8f66\u4e3b\u4f59\u989d\u6536\u6b3e\u4e0d\u652f\u6301\uff0c\u8bf7\u9009\u62e9\u94f6\u884c\u5361";
    /**
     * Filled from the pound info on the first modify-freight click; once set, later clicks open
     * the screen without a network request.
     */
    public CreatePlanRequ cachedPlanRequ;
    /**
     * Null until ModifyTransFreeActivity returns RESULT_OK; while null, handleResult changes
     * nothing.
     */
    public EntityListResp<ComputeResult> computeResultResp;
    /**
     * Arrives together with computeResultResp; once set and from is fleetWaybill, its pound, level
     * and freight fields go into the payment entity.
     */
    public CreatePlanRequ modifiedPlanRequ;

    @Override
    public boolean isShowDeleteBtn() {
        // Deleting is offered only while more than one bill remains, so the last bill cannot be
        // removed; a null bills list also gives false.
        if (mPrivatePayDetaileInfo.getBills() != null && mPrivatePayDetaileInfo.getBills().size() > 1) {
            return true;
        }
        return false;
    }

    @Override
    public void btn_modify_free(View view) {
        // The first click loads pound info from the server; later clicks reuse the cached request.
        if (cachedPlanRequ == null) {
            HttpClient.sendRequest(null, new HttpServicesHolder<IPlanService, PoundData>() {
                @Override
                public Observable<PoundData> getHttpObservable(IPlanService iPlanService) {
                    return iPlanService.getFleetPoundInfo(app.getUserId_2(), programId);
                }
            }, new BaseHttpObserver<PoundData>() {
                @Override
                public void onCompleted() {
                    // Hides the loading dialog once the request completes.
                    PayWaybillPrivatePluginActivity.this.dismissLoadingDialog();
                }

                @Override
                public void handleResultNoDataResp(PoundData dataResult) {
                    ToastUtil.showMessage(dataResult.getMessage());
                }

                @Override
                public void handleResultOkResp(PoundData dataResult) {
                    // With no pound info, nothing is cached and no screen opens, so the next click
                    // requests again.
                    if (dataResult.getPoundInfo() != null) {
                        PayWaybillPrivatePluginActivity.this.cachedPlanRequ = dataResult.getPoundInfo().getCreatePlanRequ();
                        PayWaybillPrivatePluginActivity.launchModifyTransFree(PayWaybillPrivatePluginActivity.this, PayWaybillPrivatePluginActivity.this.cachedPlanRequ);
                    }
                }
            });
        } else {
            // The cache is never replaced by the edited request, which is kept separately in
            // modifiedPlanRequ.
            startModifyTransFree(this.cachedPlanRequ);
        }
    }

    @Override
    public void handleResult() {
        // Results are indexed by id so each bill finds its own without scanning the list. With
        // results for ids 7 and 9 and bills 7, 8 and 9, only bills 7 and 9 get new prices. For a
        // duplicated id, the later result wins.
        if (computeResultResp != null && computeResultResp.getData() != null) {
            HashMap<Long, ComputeResult> map = new HashMap<>();
            List<ComputeResult> data = computeResultResp.getData();
            for (ComputeResult computeResult : data) {
                map.put(computeResult.getId(), computeResult);
            }
            for (Bill bill : mDatas) {
                ComputeResult computeResult = map.get(bill.getId());
                if (computeResult != null) {
                    bill.setNeedPay(computeResult.getNeedPay());
                    bill.setTotalPrice(computeResult.getTotalPrice());
                    bill.setUnitPrice(computeResult.getUnitPrice());
                    // The motorcade total mirrors the new total price, and the separately computed
                    // total is cleared.
                    bill.setMotorcadeTotalPrice(new OriginalDouble(computeResult.getTotalPrice()));
                    bill.setComputeTotalPrice(null);
                }
            }
            // Re-rendering also wraps any bill that has no wrapper yet, before rows are drawn.
            renderUi(mPrivatePayDetaileInfo);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fleet users never see the finish button on this screen.
        if (UserType.isFleet(app.getUserType())) {
            btnFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNeedNt() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODIFY_FREE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Both extras are read under the keys the modify screen returns and are cast
            // unchecked.
            computeResultResp = (EntityListResp<ComputeResult>) IntentUtil.getSerializable(data, "computeResult");
            modifiedPlanRequ = (CreatePlanRequ) IntentUtil.getSerializable(data, "data");
            handler.sendEmptyMessage(3);
        }

    }

    @Override
    public boolean onCreateWait4PayEntity(List<Bill> waybillList, CreateWait4PayEntity entity) {
        super.onCreateWait4PayEntity(waybillList, entity);
        // The base class fills the entity first; this then overwrites the accept account type with
        // 2.
        entity.setAcceptAccountType(2);
        ArrayList<String> bankCardIds = new ArrayList<>();
        for (Bill bill : waybillList) {
            // Bills with no wrapper are skipped and add nothing to bankCardIds.
            BillWrapper billWrapper = billWrapperManager.get(bill);
            if (billWrapper != null) {
                if (bill == null) {
                    throw new RuntimeException("数据异常");
                }
                // Every wrapped bill except CarHolderBalance must have both a bank id and an
                // account number, or a RuntimeException reaches the caller.
                boolean isNeedCheck = TextUtils.isEmpty(bill.getBankId()) || TextUtils.isEmpty(bill.getBankAccountNo());

                if (billWrapper.payType != BillWrapperPayType.CarHolderBalance) {
                    if (isNeedCheck) {
                        throw new RuntimeException("请选择收款账户");
                    }
                }
                // Uses the wrapper's bank id, which can differ from the bill's own after a card is
                // picked. With waybill W1 and bank 42, the entry is "W1_42", and StringHelper.join
                // combines entries with commas. A null bank id appears as the text "null".
                bankCardIds.add(bill.getWaybillId() + "_" + billWrapper.getBankId());
            }
        }
        entity.setBankCardIds(StringHelper.join(",", bankCardIds));
        // Putting the constant first keeps a null from from throwing.
        if ("fleetWaybill".equals(from) && null != modifiedPlanRequ) {
            entity.setPoundKey(modifiedPlanRequ.getPoundKey());
            entity.setPoundValue(modifiedPlanRequ.getPoundValue());
            entity.setDownLevel(modifiedPlanRequ.getDownLevel());
            entity.setUpLevel(modifiedPlanRequ.getUpLevel());
            entity.setProgramId(programId);
            entity.setUnitPrice(modifiedPlanRequ.getFreightCost());
        }
        // Always returns true; validation failures surface as the exceptions thrown above.
        return true;
    }

    /**
     * Keys wrappers by String.valueOf of the bill id, so two Bill objects with the same id share
     * one wrapper.
     */
    public class BillWrapperManager {
        public HashMap<String, BillWrapper> wrappers = new HashMap<>();

        /**
         * Returns null for a bill that was never wrapped.
         */
        public BillWrapper get(Bill key) {
            return wrappers.get(String.valueOf(key.getId()));
        }

        public boolean isWrapperred(Bill key) {
            return wrappers.containsKey(String.valueOf(key.getId()));
        }

        /**
         * An existing wrapper is kept, so a payType or bankId chosen by the user survives
         * re-rendering.
         */
        public void wrapper(Bill key) {
            if (!isWrapperred(key)) {
                wrappers.put(String.valueOf(key.getId()), new BillWrapper(key));
            }
        }

        /**
         * A null list is ignored.
         */
        public void wrapperAll(List<Bill> bills) {
            if (bills != null) {
                for (Bill bill : bills) {
                    wrapper(bill);
                }
            }
        }

        public void clear() {
            wrappers.clear();
        }
    }

    /**
     * Holds the pay type and bank id in effect for one bill on this screen, separate from the
     * Bill's own fields.
     */
    public class BillWrapper {
        public Bill waybill;
        public int payType;
        public Long bankId;

        public BillWrapper(Bill waybill) {
            this.waybill = waybill;
            // The initial pay type is derived from the bill; onSelectReciveInfo may change it
            // later.
            this.payType = BillWrapperPayType.waybillType2BillWrapperPayType(waybill);
            this.bankId = DigitUtil.orgParseLong(waybill.getBankId());

        }

        public Bill getWaybill() {
            return waybill;
        }

        public void setWaybill(Bill waybill) {
            this.waybill = waybill;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public Long getBankId() {
            return bankId;
        }

        public void setBankId(Long bankId) {
            this.bankId = bankId;
        }
    }

    /**
     * 收款账户类型 0：司机现收;1:司机余额;2:司机银行卡;3:车主余额;4:车主银行卡
     */
    public static class BillWrapperPayType {
        public static final int DriverRecive = 0;
        public static final int DriverBalance = 1;
        public static final int DriverBankCard = 2;
        public static final int CarHolderBalance = 3;
        public static final int CarHolderBankCard = 4;
        public static final int unKnow = 5;
        public static final int JinYePushBank = 6;

        /**
         * vehicleBankId	车主收款卡 -1:司机账号 0:车主余额 大于0:车主银行卡
         */
        public static int waybillType2BillWrapperPayType(Bill bill) {
            // vId stays 0 when vehicleBankId is empty, so such bills count as CarHolderBalance.
            // Traces: "-1" with bank id and account number gives DriverBankCard, "-1" missing
            // either gives DriverBalance, "-3" gives JinYePushBank, "15" gives CarHolderBankCard,
            // and "-2" gives unKnow.
            long vId = 0;
            if (!TextUtils.isEmpty(bill.getVehicleBankId())) {
                vId = DigitUtil.orgParseLong(bill.getVehicleBankId());
            }
            if (-1 == vId) {// 司机收款
                if (TextUtils.isEmpty(bill.getBankId()) || TextUtils.isEmpty(bill.getBankAccountNo())) {
                    return BillWrapperPayType.DriverBalance;
                } else {
                    return BillWrapperPayType.DriverBankCard;
                }
            } else if (0 == vId) {// 车主,且有车主可以配置，默认为车主余额
                return BillWrapperPayType.CarHolderBalance;
            }
            if (-3 == vId) {
                return BillWrapperPayType.JinYePushBank;
            } else if (vId > 0) {
                return BillWrapperPayType.CarHolderBankCard;
            }
            return unKnow;
        }
    }

    public BillWrapperManager billWrapperManager = new BillWrapperManager();

    @Override
    public void renderUi(PrivatePayDetaileInfo privatePayDetaileInfo) {
        // Reads the bills from the mPrivatePayDetaileInfo field, not the argument, and wraps them
        // before super.renderUi draws rows, so onRenderRecvAccount finds a wrapper.
        for (Bill bill : mPrivatePayDetaileInfo.getBills()) {
            if (!billWrapperManager.isWrapperred(bill)) {// 包装新增
                billWrapperManager.wrapper(bill);
            }
        }
        super.renderUi(privatePayDetaileInfo);
    }

    @Override
    public void onRenderRecvAccount(ViewHolder hv, Bill bill) {
        // The base method draws the row first; each branch below then overrides the value and
        // click behaviour.
        super.onRenderRecvAccount(hv, bill);
        try {
            // A missing wrapper makes the payType access throw; the catch then leaves the row as
            // the base method drew it.
            BillWrapper billWrapper = billWrapperManager.get(bill);
            KeyValueView key1 = ((KeyValueView) hv.getView(R.id.kv_recv_account));
            // Shows composed account info. Every recognised type gets a picker listener on both
            // the value area and the whole view, so the account can be changed.
            if (billWrapper.payType == BillWrapperPayType.unKnow) {// 收款信息获取失败
                key1.setValue(bill.getComposeAccountInfo(getActivity(), key1, true));
                key1.setRightImageVisibility(View.VISIBLE);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);

            } else if (billWrapper.payType == BillWrapperPayType.DriverBalance) {// 司机余额
                // Balance types show the fixed red message instead of account details.
                key1.setValueTextColor(getResources().getColor(R.color.red));
                key1.setValue(DRIVER_BLANCE);
                key1.setRightImageVisibility(View.VISIBLE);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);
            } else if (billWrapper.payType == BillWrapperPayType.DriverBankCard) {
                key1.setRightImageVisibility(View.VISIBLE);
                // Driver cards are shown with verification on, unlike the car-holder and -3 types
                // below.
                showReviceAccountView(key1, bill, true);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);
            } else if (billWrapper.payType == BillWrapperPayType.CarHolderBalance) {
                key1.setValueTextColor(getResources().getColor(R.color.red));
                key1.setValue(CAR_HOLDER_BLANCE);
                key1.setRightImageVisibility(View.VISIBLE);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);
            } else if (billWrapper.payType == BillWrapperPayType.CarHolderBankCard) {
                showReviceAccountView(key1, bill, false);
                key1.setRightImageVisibility(View.VISIBLE);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);
            } else if (billWrapper.payType == BillWrapperPayType.JinYePushBank) {
                showReviceAccountView(key1, bill, false);
                key1.setRightImageVisibility(View.VISIBLE);
                SelectBankClickListnerSub listnerSub = new SelectBankClickListnerSub(hv.getPosition(), bill);
                key1.setLayValueClickListener(listnerSub);
                key1.setOnClickListener(listnerSub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Captures the row position and bill at bind time and passes them to selectBankCard.
     */
    public class SelectBankClickListnerSub implements View.OnClickListener {
        public int position;
        public Bill bill;

        public SelectBankClickListnerSub(int position, Bill bill) {
            this.position = position;
            this.bill = bill;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when the bill or the detail info is null.
            if (bill != null && mPrivatePayDetaileInfo != null) {
                selectBankCard(position, bill);
            }
        }
    }

    @Override
    public void onSelectReciveInfo(BankInfo bankInfo, Bill bill) {
        super.onSelectReciveInfo(bankInfo, bill);
        if (bankInfo != null && bill != null) {
            BillWrapper billWrapper = billWrapperManager.get(bill);
            // A BankInfo with that bank name and bank id 0 counts as driver balance. Any other
            // choice becomes DriverBankCard, even for a wrapper that was a car-holder type. For
            // example, picking card 42 sets DriverBankCard with bankId 42.
            if ("余额".equals(bankInfo.getBankName()) && bankInfo.getBankId() == 0) {//司机余额
                billWrapper.setPayType(BillWrapperPayType.DriverBalance);
                billWrapper.setBankId(bankInfo.getBankId());
            } else {
                billWrapper.setPayType(BillWrapperPayType.DriverBankCard);
                billWrapper.setBankId(bankInfo.getBankId());
            }
        }

    }

    @Override
    public boolean payCheck() {
        // Only shippers are checked. The first bill on a balance type shows its alert and blocks
        // payment, and the base check runs only when no such bill exists.
        if (UserType.isShipper(app.getUserType())) {
            for (Bill bill : mDatas) {
                BillWrapper billWrapper = billWrapperManager.get(bill);
                if (billWrapper != null) {
                    if (billWrapper.payType == BillWrapperPayType.DriverBalance) {
                        DialogUtils.alert(getActivity(), DRIVER_BLANCE);
                        return false;
                    } else if (billWrapper.payType == BillWrapperPayType.CarHolderBalance) {
                        DialogUtils.alert(getActivity(), CAR_HOLDER_BLANCE);
                        return false;
                    }
                }
            }
        }
        return super.payCheck();
    }

    public void selectBankCard(int position, Bill bill) {
        BankInfo bankInfo = new BankInfo();
        // Preselects the bill's current bank id, or 0 when it cannot be parsed, and passes the row
        // position along with request code 11.
        bankInfo.setBankId(DigitUtil.orgParseLong(bill.getBankId(), 0l));
        bankInfo.setBankType(bill.getBankType());
        ChoiceBlankActivity.start(mThisActivity, 11, bill.getDriverId(), bankInfo, bill.getWaybillId(), position, false);
    }

    /**
     * Sets the account text and the bill's needNt flag. An unsupported pay channel is checked
     * before a mismatch with the default card, and only one of the two notes is shown. A
     * non-numeric bank id makes Long.parseLong throw, which onRenderRecvAccount catches.
     */
    public void showReviceAccountView(KeyValueView key1, Bill bill, boolean isRunVerify) {
        if (bill == null) {
            return;
        }
        // Resets the colour because the balance branches set red on this same view.
        key1.setValueTextColor(getResources().getColor(R.color.black));
        DefaultBankCardBean defaultBankCardBean = bill.getDefaultBankCard();
        if (defaultBankCardBean != null) {
            String checkBankId = bill.getBankId();
            if (!TextUtils.isEmpty(checkBankId)) {
                key1.setSingleLine(false);
                if (bill.getIsPayChannel() != 1) {
                    String valueStr = bill.getComposeAccountInfo(getActivity(), key1, isRunVerify);
                    String value = valueStr + "\n" + bill.getPaymentChannel() + "-不支持使用该银行卡结算支付";
                    // The red span begins where the composed text ends, so it covers the line
                    // break and the appended note. With 20 composed characters, red runs from
                    // index 20 to the end.
                    int start = valueStr.length();
                    int end = value.length();

                    SpannableStringBuilder sb = new SpannableStringBuilder(value);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                    sb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    key1.setValue(sb);
                    bill.setNeedNt(true);//不支持银行卡结算
                } else if (Long.parseLong(checkBankId) != defaultBankCardBean.getBankId()) {
                    String value = bill.getComposeAccountInfo(getActivity(), key1, isRunVerify) + "\n收款账户与派单时收款账户\n[" + defaultBankCardBean.getBankAccountName() + " " + defaultBankCardBean.getBankName() + " " + defaultBankCardBean.getBankAccountNo() + "]不一致";
                    // Red starts at the first occurrence of the appended note's opening text and
                    // runs to the end.
                    int start = value.indexOf("收款账户");
                    int end = value.length();

                    SpannableStringBuilder sb = new SpannableStringBuilder(value);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                    sb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    key1.setValue(sb);
                    bill.setNeedNt(true);//收款账户与派单时收款账户不一致
                } else {
                    key1.setValue(bill.getComposeAccountInfo(getActivity(), key1, isRunVerify));
                    // needNt is cleared whenever the account is supported and matches, so an
                    // earlier true does not linger.
                    bill.setNeedNt(false);
                }
            } else {
                key1.setValue(bill.getComposeAccountInfo(getActivity(), key1, isRunVerify));
                bill.setNeedNt(false);
            }
        } else {
            key1.setValue(bill.getComposeAccountInfo(getActivity(), key1, isRunVerify));
            bill.setNeedNt(false);
        }
    }

    /**
     * Static helper called from the anonymous observer; it only forwards to startModifyTransFree.
     */
    private static void launchModifyTransFree(PayWaybillPrivatePluginActivity activity, CreatePlanRequ createPlanRequ) {
        activity.startModifyTransFree(createPlanRequ);
    }

    private void startModifyTransFree(CreatePlanRequ createPlanRequ) {
        Intent intent = new Intent();
        intent.putExtra("data", createPlanRequ);
        intent.putExtra("id", programId);
        intent.putExtra("billIds", billIds);
        intent.setClass(this, ModifyTransFreeActivity.class);
        // The result returns to onActivityResult under MODIFY_FREE_REQUEST_CODE, carrying the
        // compute results and the edited plan request.
        startActivityForResult(intent, MODIFY_FREE_REQUEST_CODE);
    }
}
