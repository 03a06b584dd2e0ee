/*
 * Shows a payment screen for one or more waybills. On create it loads a cached app config and then
 * requests pay details for the bill ids from the launching intent. renderUi turns the returned
 * bills into rows inside waybillListLayout and fills a payment-history list. Each row's EditText
 * edits that bill's computeTotalPrice, checked against a ceiling of 120% of needPay, and the
 * handler re-sums these amounts into the total label after a short delay. The pay button packs the
 * bills into a CreateWait4PayEntity for the pre-pay screen, and the finish button opens the
 * finish-order screen; both use request code 12, and an OK result for it closes this activity.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.network.numberformat.OriginalDouble;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.divider.DividerDecoration;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.resp.OrsPhhistory;
import com.belvaro.shipper.resp.PrivatePayDetaileInfo;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.FinishOrderActivity;
import com.belvaro.shipper.ui.finance.PayWaybillPreActivity;
import com.belvaro.shipper.ui.finance.adapter.PaymentAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * mDatas is shared by the adapter, the handler's sum and both buttons. Rows come from calling the
 * adapter's getView directly with no view to reuse, so a change to mDatas shows only after
 * renderUi or renderAllListFromAdapter runs.
 */
public class PayWaybillDetailOneActivity extends CommonAbstractBaseActivity {
    public static final String FROM_PUBLIC_WAYBILL = "publicWaybill";
    public static final String FROM_PUBLIC_ORDER = "publicOrder";
    public static final String FROM_FLEET_WAYBILL = "fleetWaybill";
    public static final String FROM_PRIVATE_WAYBILL = "privateWaybill";
    public static final String FROM_PRIVATE_ORDER = "privateOrder";

    /**
     * Intent extra key whose value, one of the FROM_ constants above, picks the price fields and
     * labels in each row and hides the finish button for fleet waybills. It also sets the last
     * argument passed to FinishOrderActivity.startPrivate.
     */
    public static final String FROM_KEY = "from";

    /**
     * Handler message that re-sums computeTotalPrice into tvTotalPrice; it is posted through
     * scheduleTotalRefresh, so a burst of edits collapses into one update.
     */
    public static final int MSG_REFRESH_TOTAL = 1;
    public static final int MSG_FINISH_CHECK = 2;
    @ViewInject(R.id.waybillList)
    public LinearLayout waybillListLayout;
    @ViewInject(R.id.ll_history)
    public View historyLayout;
    @ViewInject(R.id.rc_payment_history)
    public RecyclerView paymentHistoryList;
    @ViewInject(R.id.tv_total_unit)
    public TextView tvTotalPrice;
    @ViewInject(R.id.tv_real_pay)
    public TextView tvRealPay;
    @ViewInject(R.id.btnFinish)
    public Button btnFinish;
    @ViewInject(R.id.ll_finish_or_pay)
    public View finishOrPayLayout;
    @ViewInject(R.id.btnPay)
    public Button btnPay;
    @ViewInject(R.id.btn_modify_free)
    public Button btn_modify_free;

    @ViewInject(R.id.tv_real_payLay)
    public View tvRealPayLay;
    /**
     * Bills currently on screen, in row order; renderUi clears and refills the list, and
     * onActivityResult finds a bill by its row position here.
     */
    public List<Bill> mDatas = new ArrayList<>();
    public CommonAdapter<Bill> waybillAdapter;
    public PaymentAdapter paymentAdapter;
    public long programId = 0;
    public String billIds;
    public AppConfig appConfig;
    @ViewInject(R.id.lable1)
    public TextView lable1;
    /**
     * Last detail response; the remove dialog replaces its bill list and re-renders from it, and
     * rows exist only after it has been set.
     */
    public PrivatePayDetaileInfo mPrivatePayDetaileInfo;
    /**
     * Sum of computeTotalPrice built by btnPay and passed to toPay; the confirm dialog reads it
     * when clicked, not when shown.
     */
    public double payAmount = 0;
    public String from = null;
    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.tag_contains)
    public TextView tagContains;
    /**
     * With one bill the finish screen gets its id both as a long and as text; with several it gets
     * the ids joined by commas, e.g. 17 and 18 give "17,18". The last argument is 1 only for
     * private waybills, and with no bills nothing happens. Request code 12 routes the result to
     * onActivityResult.
     */
    @OnClick(R.id.btnFinish)
    public void btnFinish(View view){
        if (mDatas.size() == 1) {
            Bill bill = mDatas.get(0);
            FinishOrderActivity.startPrivate(this, 12,bill.getWaybillId(), bill.getWaybillId()+"",FROM_PRIVATE_WAYBILL.equals(from)?1:0 );
        } else if (mDatas.size() > 1) {
            StringUtils.StringArrayBuilder waybillIds = StringUtils.getStringArrayBuilder();
            for (Bill bill : mDatas) {
                waybillIds.addString(bill.getWaybillId()+"");
            }
            FinishOrderActivity.startPrivate(this, 12, waybillIds.build(","),FROM_PRIVATE_WAYBILL.equals(from)?1:0 );
        }
    }
    /**
     * Validation failures are thrown as Exceptions and shown by the catch as an alert with their
     * message, so nothing is sent when any bill fails.
     */
    @OnClick(R.id.btnPay)
    public void btnPay(View view){
        if (!payCheck()) {
            return;
        }
        // Reset so the sum covers only this tap; the loop rebuilds it from every bill.
        payAmount = 0;
        try {
            if (mDatas.size() > 0) {
                StringUtils.StringArrayBuilder amounts = StringUtils.getStringArrayBuilder();
                StringUtils.StringArrayBuilder billIds = StringUtils.getStringArrayBuilder();
                StringUtils.StringArrayBuilder keys = StringUtils.getStringArrayBuilder();
                StringUtils.StringArrayBuilder bankIds = StringUtils.getStringArrayBuilder();
                for (Bill bill : mDatas) {
                    // A bill whose card cannot be used stops the whole payment. Amounts already
                    // added to payAmount are left unused because toPay is never reached.
                    if(bill.getIsPayChannel() != 1){
                        String title = String.format("运单号\n[%s]",bill.getWaybillNo());
                        String message = String.format("不支持使用该银行卡结算支付\n请选择可用银行卡或先【移除】该运单。");
                        DialogUtils.alert(mThisActivity , title , message);
                        return;
                    }
                    payAmount+=bill.getComputeTotalPrice();
                    billIds.addString(bill.getWaybillId() + "");
                    // the amount must be positive and at most 120% of the amount due
                    if (bill.getComputeTotalPrice() > 0 && bill.getComputeTotalPrice() <= (bill.getNeedPay() * 1.2)) {
                        // Each pair is id_amount, with the Double printed by string concatenation,
                        // e.g. bill 17 at 800 gives "17_800.0". With needPay 1000 the ceiling is
                        // 1200, so 1150 passes and 1250 throws.
                        amounts.addString(bill.getWaybillId() + "_" + bill.getComputeTotalPrice());
                        keys.addString(bill.getWaybillId() + "_" + bill.getUniquenessKey());
                    } else {
                        throw new Exception(ResourceUtil.getString(context, R.string.finance_mgmt_min_limit ));
                    }
                }
                CreateWait4PayEntity entity = new CreateWait4PayEntity();
                entity.setAmounts(amounts.build(","));
                entity.setBillIds(billIds.build(","));
                entity.setWaybillIdUniquenessKeys(keys.build(","));
                entity.setFrom(getPayFrom());
                // Hook that can add fields or veto the payment; returning false stops without any
                // message, so showing one is up to the override.
                if (!onCreateWait4PayEntity(mDatas, entity)) {
                    return;
                }
                // When the warning text is non-empty, payment waits until the user confirms the
                // dialog; otherwise it proceeds at once.
                final String ntWarning = buildNtWarning();
                if (!TextUtils.isEmpty(ntWarning)) {
                    DialogUtils.showShipperCustomDialog(getActivity(), ntWarning, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toPay(entity, payAmount, false);
                        }
                    });
                    return;
                }
                toPay(entity, payAmount, false);
            } else {
                // Reached only when mDatas is empty; the catch below shows this message in an
                // alert.
                throw new Exception("数据错误，没有订单，不能支付");
            }
        } catch (Exception e) {
            DialogUtils.alert(mThisActivity, "提示", e.getMessage());
            return;
        }
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // billIds is passed unchanged to getPrivatePayInfo in onCreate, and from selects the row
        // layout variant.
        programId = intent.getLongExtra("programId", 0);
        billIds = intent.getStringExtra("billIds");
        from = intent.getStringExtra(FROM_KEY);
    }

    /**
     * Default source type, sent both in the detail request and in the payment entity; an override
     * changes both.
     */
    public Integer getPayFrom(){
        return PayFromType.NORMAL;
    }

    /**
     * Gate checked first in btnPay; returning false aborts before any amount is summed.
     */
    public boolean payCheck(){
        return true;
    }

    /**
     * When this is false, buildNtWarning skips the count and no mismatch dialog appears.
     */
    public boolean isNeedNt() {
        return false;
    }

    @Override
    public void initViews() {
        paymentAdapter = new PaymentAdapter(this);
        paymentHistoryList.setLayoutManager(new LinearLayoutManager(this));
        paymentHistoryList.addItemDecoration(new DividerDecoration(
                ViewUtil.dp2px(context,10),
                ResourceUtil.getColor(context, R.color.color_E4E9EF)));
        paymentHistoryList.setAdapter(paymentAdapter);
        ViewUtil.setNestedScrollingEnabled(paymentHistoryList);
        // Fleet waybills swap the finish button for the modify button.
        if(FROM_FLEET_WAYBILL.equals(from)){
            btnFinish.setVisibility(View.GONE);
            ViewUtil.setVisibility(btn_modify_free, true);
        }
        // The adapter serves only to build row views through getView, and it reads from mDatas.
        waybillAdapter = new CommonAdapter<Bill>(this, mDatas, R.layout.item_finane_waybill_detail) {

            private void showRemoveDialog(final Bill bill) {
                DialogUtils.showShipperCustomDialog(getActivity(), "是否移除运单\n" + bill.getWaybillNo(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing the only remaining bill closes the screen instead of leaving an
                        // empty list.
                        if (mDatas.size() == 1)
                            finish();
                        else {
                            mDatas.remove(bill);
                            // The copy keeps the bills apart from mDatas, which renderUi clears
                            // before it reads resp.getBills(). renderUi also recomputes every
                            // computeTotalPrice from needPay, so amounts edited on the other rows
                            // are reset.
                            List<Bill> newCopyBills = new ArrayList<Bill>();
                            newCopyBills.addAll(mDatas);
                            mPrivatePayDetaileInfo.setBills(newCopyBills);
                            renderUi(mPrivatePayDetaileInfo);
                        }
                    }
                });
            }

            private void renderReceiveAccount(ViewHolder holder, Bill bill) {
                onRenderRecvAccount(holder, bill);
            }

            @Override
            public void convert(final ViewHolder holder, final Bill baseEntity) {
                setKeyValueText(holder,R.id.kv_cargo_num_pai, baseEntity.getCargoNum());
                holder.setText(R.id.tv_waybill_no, baseEntity.getWaybillNo());
                holder.setText(R.id.tv_program_name, baseEntity.getProgramName());
                CargoCityLayout cargoCityLayout = holder.getView(R.id.cargo_city);
                cargoCityLayout.setStartDetailedAddr(baseEntity.getDepartureCity());
                cargoCityLayout.setEndDetailedAddr(baseEntity.getArrivalCity());
                holder.setText(R.id.tv_userInfo, baseEntity.getComposeUserInfo());
                setKeyValueText(holder, R.id.kv_cargo_num,baseEntity.getCargoCountDesc());
                setKeyValueText(holder,R.id.kv_prepay_amout,DataFormatUtil.RMB_Simple.format(baseEntity.getPrePayAmount()));
                KeyValueView kvUnitPrice = (KeyValueView) holder.getView(R.id.kv_unit_price);
                KeyValueView kvTotalPrice = (KeyValueView) holder.getView(R.id.kv_total_price);
                // 区分自运单,车队运单
                if(FROM_PRIVATE_WAYBILL.equals(from)){
                    kvUnitPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getUnitPrice()));
                    kvTotalPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getTotalPrice())+"（已支付"+DataFormatUtil.RMB_Simple.format(baseEntity.getPayToDriverAmount()) + ")");
                }else if(FROM_FLEET_WAYBILL.equals(from)){
                    // Fleet rows prefer the motorcade unit and total prices and fall back to the
                    // bill's own prices when those are null.
                    if(baseEntity.getMotorcadeUnitPrice()!=null){
                        kvUnitPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getMotorcadeUnitPrice().doubleValue()));
                    }else{
                        kvUnitPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getUnitPrice()));
                    }
                    OriginalDouble mCtp = baseEntity.getMotorcadeTotalPrice();
                    double totalPrice = mCtp!=null? mCtp.doubleValue() :baseEntity.getTotalPrice();
                    kvTotalPrice.setValue(DataFormatUtil.RMB_Simple.format(totalPrice)+"（已支付"+DataFormatUtil.RMB_Simple.format(baseEntity.getPayToDriverAmount()) + ")");
                }else{
                    kvUnitPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getUnitPrice()));
                    kvTotalPrice.setValue(DataFormatUtil.RMB_Simple.format(baseEntity.getTotalPrice())+"（已支付"+DataFormatUtil.RMB_Simple.format(baseEntity.getPayToDriverAmount()) + ")");
                }

                TextView tvMoneyTag=(TextView) holder.getView(R.id.moneyTag);
                if(FROM_FLEET_WAYBILL.equals(from)){
                    kvUnitPrice.setKey("运费单价");
                    kvTotalPrice.setKey("运费金额");
                }else{
                    kvUnitPrice.setKey(ResourceUtil.getString(context,R.string.transport_unit_price));
                    kvTotalPrice.setKey(ResourceUtil.getString(context,R.string.transport_total_price));
                }
                tvMoneyTag.setText("本次实付");
                // Puts all the other charges on one line, each formatted with the same DF_31_22
                // pattern.
                setKeyValueText(holder, R.id.kv_other_pay,"含ETC:" + DataFormatUtil.DF_31_22.format(baseEntity.getEtcCardAmount())+",押金:"+ DataFormatUtil.DF_31_22.format(baseEntity.getDepositAmount())+",油卡:"+DataFormatUtil.DF_31_22.format(baseEntity.getOilCardAmount())+",气卡:"+DataFormatUtil.DF_31_22.format(baseEntity.getGasCardAmount())+",已用授信:"+DataFormatUtil.DF_31_22.format(baseEntity.getOilUsedCredit())+",回单押金:"+DataFormatUtil.DF_31_22.format(baseEntity.getReceiptDepositAmount()));  //其他费用
                setKeyValueText(holder, R.id.kv_recv_time, DateTimeUtils.formatDateTime(baseEntity.getReceiveTime(), "yyyy-MM-dd HH:mm:ss"));
                setKeyValueText(holder, R.id.kv_recv_user,baseEntity.getComposePayerInfo());
                // Both hooks are empty here and let an override fill the payee and account parts
                // of the row.
                renderRecvUser(holder,baseEntity);
                renderReceiveAccount(holder, baseEntity);
                final EditText editText = holder.getView(R.id.tv_transeport_price);
                editText.setFilters(RegexFilters.SInputFilter_negative_number_62);

                // Prefills the amount that renderUi set, or 0 when computeTotalPrice is null.
                if (baseEntity.getComputeTotalPrice() != null) {
                    editText.setText(DataFormatUtil.DF_31_22.format(baseEntity.getComputeTotalPrice()));
                } else {
                    editText.setText(DataFormatUtil.DF_31_22.format(0L));
                }
                // Validates each edit before storing it. A non-empty value at or below zero is
                // rejected when needPay is positive, and any value above 120% of needPay is
                // rejected. A rejection raises an alert that restores needPay. With needPay 500
                // the ceiling is 600, so typing 601 is refused and 550 is stored.
                editText.addTextChangedListener(new TextWatcherImpl() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // text set programmatically from the alert is tagged and ignored
                        if (editText.getTag() != null) return;
                        String inputStr = s.toString();
                        if (!TextUtils.isEmpty(inputStr)) {
                            if(DigitUtil.orgParseDouble(inputStr)<=0 && baseEntity.getNeedPay()>0) {
                                showMinLimitAlert();
                                return;
                            }
                        }
                        // This local shadows the payAmount field and only feeds this bill's
                        // computeTotalPrice.
                        double payAmount = DigitUtil.parseDouble(inputStr);
                        if (payAmount > (baseEntity.getNeedPay() * 1.2)) {
                            showMinLimitAlert();
                            return;
                        }
                        baseEntity.setComputeTotalPrice(payAmount);
                        // An accepted value updates the bill at once, but the total label changes
                        // only after the delayed refresh.
                        scheduleTotalRefresh();
                    }

                    // Confirming the alert resets the amount to needPay and shows it with the
                    // cursor at the end.
                    private void showMinLimitAlert() {
                        DialogUtils.alert(context, "提示", ResourceUtil.getString(context, R.string.finance_mgmt_min_limit ), "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    baseEntity.setComputeTotalPrice(baseEntity.getNeedPay());
                                    scheduleTotalRefresh();
                                    // setText calls the watcher synchronously, and the tag makes
                                    // it return early so the restored value is not validated
                                    // again; finally clears the tag even if a step throws.
                                    editText.setTag("skip");
                                    editText.setText(DigitUtil.parseDoubleString(baseEntity.getComputeTotalPrice()));
                                    editText.setSelection(editText.length());
                                } catch (Throwable e) {

                                } finally {
                                    editText.setTag(null);
                                }
                            }
                        });
                    }
                });
                // The delete button keeps its layout default unless isShowDeleteBtn returns true,
                // which the default here does not.
                if (isShowDeleteBtn()) {
                    holder.getView(R.id.deleteBtn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemoveDialog(baseEntity);
                        }
                    });
                }
                // Hook for an override to add more content per bill; empty here.
                initPayWaybillList(holder, baseEntity);
            }

            private void setKeyValueText(ViewHolder holder, int keyValueRes, String content) {
                ((KeyValueView) holder.getView(keyValueRes)).setValue(content);
            }
        };

    }

    public void initPayWaybillList(ViewHolder holder, Bill baseEntity) {

    }

    public boolean onCreateWait4PayEntity(List<Bill> mDatas, CreateWait4PayEntity entity){
        return true;
    }

    public void onRenderRecvAccount(ViewHolder holder,Bill baseEntity){

    }

    public void renderRecvUser(ViewHolder holder,Bill baseEntity){

    }

    /**
     * Called before onActivityResult overwrites the bill's bank fields, so an override still sees
     * the previous card.
     */
    public void onSelectReciveInfo(BankInfo bankInfo, Bill baseEntity){}

    public boolean isShowDeleteBtn(){
        return false;
    }

    /**
     * Request code 11 carries a chosen bank card for one row, identified by both position and
     * waybill id. Code 12 is the finish or pay flow, and its OK result is passed on to the caller
     * before this screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK) {
                    BankInfo data1 = (BankInfo) IntentUtil.getSerializable(data, "SerialData");
                    if (data1 != null) {
                        int position = data.getIntExtra("position", -1);
                        long waybillId = data.getLongExtra("waybillId", -1);
                        // A missing position (-1) or an empty list ignores the result. A position
                        // whose bill has a different id shows a failure toast rather than updating
                        // the wrong bill.
                        if (position > -1 && CollectionUtil.getSize(mDatas) > 0) {
                            Bill bill = CollectionUtil.getCollectionItem(mDatas, position, null);
                            if (bill != null && bill.getWaybillId() == waybillId) {
                                onSelectReciveInfo(data1, bill);
                                bill.setBankId(String.valueOf(data1.getBankId()));
                                bill.setBankName(data1.getBankName());
                                bill.setBankAccountName(data1.getBankAccountName());
                                bill.setBankAccountNo(data1.getBankNo());
                                bill.setBankType(data1.getBankType());
                                bill.setBankStatus(data1.getBankStatus());
                                // isPayChannel is copied as well; btnPay checks it before it
                                // allows payment.
                                bill.setIsPayChannel(data1.getIsPayChannel());
                                // Rebuilds the rows without touching computeTotalPrice, so amounts
                                // typed earlier are kept, unlike after a renderUi call.
                                renderAllListFromAdapter();
                            } else {
                                ToastUtil.showMessage("选卡失败");
                            }
                        }
                    }
                }
                break;
            case 12:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Uses the same row layout as renderUi but keeps the current bills and amounts; every row
     * except the last gets a 10dp bottom margin.
     */
    public void renderAllListFromAdapter(){
        waybillListLayout.removeAllViews();
        int index = 0;
        for (Bill baseEntity : mDatas) {
            final View view = waybillAdapter.getView(index, null, waybillListLayout);
            if (index < mDatas.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, ViewUtil.dp2px(context, 10));
                view.setLayoutParams(params);
            }
            waybillListLayout.addView(view);
            index++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_paywaybill_one_detail);
        // Views must be injected before initViews uses them, and the adapter must exist before the
        // response arrives and renderUi calls getView.
        FunnyView.inject(this);
        initViews();
        HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentPublic, PrivatePayDetaileInfo>() {
            @Override
            public Observable<PrivatePayDetaileInfo> getHttpObservable(final IPaymentPublic service) {
                // The cached config is fetched first and the detail request is issued only after
                // it; appConfig stays null when the config response is null.
                return ConfigModel.getCachedSingleAppConfigResp("JING_YE_FKH_SHIPPER_ID").flatMap(new Function<SingleAppConfigResp, Observable<PrivatePayDetaileInfo>>() {
                    @Override
                    public Observable<PrivatePayDetaileInfo> apply(SingleAppConfigResp appConfigResp) throws Exception {
                        if (appConfigResp != null) {
                            appConfig = appConfigResp.getAppConfig();
                        }
                        return service.getPrivatePayInfo(app.getUserId_2(), ProjectStore.getProjectId(context), billIds,getPayFrom());
                    }

                });
            }
        }, new BaseHttpObserver<PrivatePayDetaileInfo>() {
            @Override
            public void handleResultOkResp(PrivatePayDetaileInfo resp) {
                mPrivatePayDetaileInfo = resp;
                if (mPrivatePayDetaileInfo != null) {
                    renderUi(resp);
                }
            }

            @Override
            public void handleResultOtherResp(PrivatePayDetaileInfo resp) {
                // Response code 1902 shows its message in a dialog that closes the screen on
                // confirm; other codes only show a toast.
                if (resp.getRescode() == 1902) {
                    DialogUtils.showDefaultHintCustomDialog(getActivity(), resp.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A network error closes the screen after the base class has handled it.
                finish();
            }
        });
    }

    public void handleResult(){}

    /**
     * Rebuilds everything from the response. Each bill's computeTotalPrice is set to needPay minus
     * receiptDepositAmount when nothing has been paid to the driver yet, otherwise to needPay.
     * E.g. needPay 1000, receipt deposit 200 and payToDriver 0 give 800. tvTotalPrice then shows
     * the sum of these amounts and tvRealPay the sum of needPay.
     */
    public void renderUi(PrivatePayDetaileInfo resp) {
        mDatas.clear();
        double totalMount = 0;
        double needPay = 0;
        List<Bill> payInfo = resp.getBills();
        waybillListLayout.removeAllViews();
        if (!CollectionUtil.isEmpty(payInfo)) {
            Bill baseEntity;
            int index = 0;
            while (index < payInfo.size()) {
                baseEntity = payInfo.get(index);
                needPay+=baseEntity.getNeedPay();
                if ((baseEntity.getPayToDriverAmount() ) == 0){
                    baseEntity.setComputeTotalPrice(NumberUtils.subDouble(baseEntity.getNeedPay(),baseEntity.getReceiptDepositAmount()));
                }else{
                    baseEntity.setComputeTotalPrice(baseEntity.getNeedPay());
                }
                totalMount += baseEntity.getComputeTotalPrice();
                mDatas.add(baseEntity);
                View view = waybillAdapter.getView(index, null, waybillListLayout);
                if (index < payInfo.size() - 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, ViewUtil.dp2px(context, 10));
                    view.setLayoutParams(params);
                }
                waybillListLayout.addView(view);
                index++;
            }
        }
        // The totals are written directly here, and the delayed refresh at the end re-sums the
        // same computed amounts.
        renderTotals(totalMount, needPay);
        List<OrsPhhistory> entitys = resp.getPayHis();
        if (!CollectionUtil.isEmpty(entitys)) {
            // History rows stay hidden for fleet waybills, but the button check below still runs
            // for them.
            if(!FROM_FLEET_WAYBILL.equals(from)){
                ViewUtil.setVisibility(historyLayout, View.VISIBLE);
                paymentAdapter.setEntityTypeList(entitys);
                paymentAdapter.notifyDataSetChanged();
            }
            // hide the finish/pay buttons once a payment has status 1 or 7
            int finishOrPayVisibility = View.VISIBLE;
            for(OrsPhhistory entity:entitys){
                if(entity.getStatusInt()==1||entity.getStatusInt()==7){
                    finishOrPayVisibility = View.GONE;
                    break;
                }
            }
            ViewUtil.setVisibility(finishOrPayLayout, finishOrPayVisibility);
        }
        scheduleTotalRefresh();
    }

    private void renderTotals(double totalAmount,double needPay) {
        ViewUtil.setText(tvTotalPrice, DataFormatUtil.DF_31_22.format(totalAmount));
        ViewUtil.setText(tvRealPay, DataFormatUtil.RMB_Simple.format(needPay));
    }

    /**
     * btnPay always passes false for debugMode, and realPay is its summed payAmount.
     */
    public void  toPay(CreateWait4PayEntity entity, double realPay,boolean debugMode){
        PayWaybillPreActivity.startPrivate(this, 12, entity,realPay,debugMode);
    }

    /**
     * Each call cancels the pending refresh and posts a new one 888 ms later, so fast typing
     * updates the total once, after the last keystroke.
     */
    private void scheduleTotalRefresh() {
        handler.removeMessages(MSG_REFRESH_TOTAL);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TOTAL, 888);
    }

    /**
     * Returns null unless isNeedNt() is true and at least one bill reports isNeedNt; the warning
     * text includes the count of such bills.
     */
    private String buildNtWarning() {
        if (isNeedNt()) {
            int num = 0;
            for (Bill bill : mDatas) {
                if (bill.isNeedNt()) {
                    num++;
                }
            }
            if (num > 0) {
                return "共计" + num + "笔运单，司机收款账户与派单时收款账户不一致，是否继续支付？";
            }
        }
        return null;
    }



    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * its messages run on the same thread as the row edits that change mDatas.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The sum is computed for every message, including what 3, which then only calls
            // handleResult.
            final double totalAmount = sumPrices();
            switch (msg.what) {
                case MSG_REFRESH_TOTAL:
                    ViewUtil.setText(tvTotalPrice, DataFormatUtil.DF_31_22.format(totalAmount));
                    break;
                case 3:
                    handleResult();
                    break;
            }
        }

        // A null computeTotalPrice counts as zero in the sum.
        private double sumPrices() {
            double totalAmount = 0;
            for (Bill baseEntity : mDatas) {
                Double terms = baseEntity.getComputeTotalPrice();
                if (terms != null) {
                    totalAmount += terms;
                }
            }
            return totalAmount;
        }
    };
    private SpannableStringUtil.PartAppender buildPriceAppender(double value) {
        return SpannableStringUtil.buildPartAppender(context, DataFormatUtil.DF_31_22.format(value), R.color.black);
    }
    @OnClick(R.id.btn_modify_free)
    public void btn_modify_free(View view){
    }
}
