/*
 * Lets the user pay an amount to a receiver either from a chosen bank account or by deducting from
 * one or more available prepayments. A caller opens it through start, which passes the receiver
 * name, the amount, the previous pay way and a serializable request. onCreate builds the screen
 * from that previous pay way and loads the prepayments from the server. Checking prepayments posts
 * a delayed message to handler, which enables confirm only when the checked balances cover realPay
 * to the cent. Confirm validates the choice, fills payRequest, asks for the pay password and
 * submits it; payResultObserver then finishes and opens a result screen.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.divider.DividerDecoration;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AvailablePre;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.request.OrsCreatrv;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceHelper;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;
import com.tools.logger.Logger;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 付款-选择支付方式
 */

public class SelectPrepayWayActivity extends CommonAbstractBaseActivity {

    /**
     * These values match the oldPayWay extra read in getIntentParamter; onCreate also accepts the
     * value 3, which shows the account option alone and hides the prepayment option.
     */
    public static final int BALANCE_WAY = 1;
    public static final int PREPAY_WAY = 2;

    @ViewResource("tv_company_name")
    public TextView companyNameView;
    @ViewResource("tv_real_pay")
    public TextView realPayView;

    @ViewResource("ll_balance_way")
    public View balanceWayLayout;
    @ViewResource("check_balance")
    public CheckBox balanceCheckBox;
    @ViewResource("ll_prepay_way")
    public View prepayWayLayout;
    @ViewResource("check_prepay")
    public CheckBox prepayCheckBox;
    @ViewResource("tv_select_way")
    public TextView selectWayView;

    @ViewResource("v_selectAccount")
    public KeyValueView selectAccountView;
    @ViewResource("recyclerView")
    public RecyclerView recyclerView;
    @ViewResource("tv_no_record")
    public View noRecordView;
    @ViewResource("btn_confirm")
    public View confirmButton;

    /**
     * Set only from the AccountSelectActivity result (request code 10); while it is null, confirm
     * in account mode shows an alert instead of paying.
     */
    public BankInfo selectedBank;
    public String receiverName;
    /**
     * Amount the chosen prepayments must cover; it is 0.0 when the extra is missing.
     */
    public double realPay = 0.0;
    /**
     * Picks the initial layout in onCreate; it defaults to BALANCE_WAY when the extra is missing.
     */
    public int oldPayWay;
    /**
     * Read from the intent and changed in place by btn_confirm and by the request builder; its
     * acceptUserId drives both the account picker and the prepayment query.
     */
    public OrsCreatrv payRequest;
    /**
     * Backs PrePayAdapter; loadAvailablePrepays fills this same list object, so the adapter never
     * needs a new reference.
     */
    public List<AvailablePre> availablePrepays = new ArrayList<>();
    /**
     * Holds the set of checked prepayments, which the adapter, handler and btn_confirm all read.
     */
    public MultiChoiceHelper<AvailablePre> multiChoiceHelper;

    /**
     * Chooses which validation branch btn_confirm runs.
     */
    public int payWayType = BALANCE_WAY;//默认是账号支付1，预付款选择是2

    /**
     * The extra keys written here must match those read in getIntentParamter; the caller learns
     * the outcome through requestCode.
     */
    public static void start(Activity cxt, int requestCode, String receiverName, double realPay
            , OrsCreatrv payRequest, int oldPayPlayType) {
        cxt.startActivityForResult(new Intent(cxt, SelectPrepayWayActivity.class)
                        .putExtra("receiverName", receiverName)
                        .putExtra("realPay", realPay)
                        .putExtra("oldPayWay", oldPayPlayType)
                        .putExtra("OrsCreatrv", payRequest)
                , requestCode);
    }

    @OnClickEvent("btn_confirm")
    public void btn_confirm(View cxt) {
        // When RepeatClickUtils.check returns true, the tap is dropped before any validation or
        // dialog.
        if (RepeatClickUtils.check()) {
            return;
        }

        if (payWayType == PREPAY_WAY) {
            if (multiChoiceHelper.getCheckedItemCount() <= 0) {
                DialogUtils.alert(this, "提示", "请选择可抵扣预付款");
                return;
            } else {
                // Balances are summed through BigDecimal.valueOf and ids joined with commas, e.g.
                // checked ids 5 and 9 with balances 60.00 and 40.00 give 100.00 and "5,9"; the id
                // order follows HashSet iteration.
                HashSet<AvailablePre> checked = multiChoiceHelper.getSelectedKey();
                BigDecimal selectedSum = BigDecimal.ZERO;
                StringUtils.StringArrayBuilder ids = StringUtils.getStringArrayBuilder();
                for (AvailablePre availablePre : checked) {
                    selectedSum = selectedSum.add(BigDecimal.valueOf(availablePre.getAvailable()));
                    ids.addString(String.valueOf(availablePre.getId()));
                }

                // The sum is checked again here, since the button state from handler is only
                // refreshed 50 ms after a check change.
                if (!coversRealPay(selectedSum)) {
                    DialogUtils.alert(this, "提示", "选择的预付款不足本次支付");
                    return;
                }
                // Bank card 0 plus prepayment ids marks a prepayment payment; the account branch
                // clears the ids, so only one source is sent.
                payRequest.setBankCardId(0L);
                payRequest.setPrepayIds(ids.build(","));
            }
        } else {
            if (selectedBank == null) {
                DialogUtils.alert(this, "提示", "请选择收款账户");
                return;
            } else {
                payRequest.setBankCardId(selectedBank.getBankId());
                payRequest.setPrepayIds(null);
            }
        }

        // The request is only sent from onInputDone; cancelling leaves payRequest holding the bank
        // or prepayment fields already set above.
        PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(this)
                .setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
                    @Override
                    public void onCancel(PayPassDialog payPassDialog) {
                    }

                    @Override
                    public void onInputDone(PayPassDialog payPassDialog, final String password) {
                        payPassDialog.dismiss();
                        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPaymentPublic, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IPaymentPublic iPaymentPublic) {
                                // User, project and password are written into the shared
                                // payRequest when the observable is built, right before creatrv is
                                // called.
                                payRequest.setUserId(app.getUserId_2());
                                payRequest.setProjectId(ProjectStore.getProjectId(context));
                                payRequest.setBalancePwd(password);
                                return iPaymentPublic.creatrv(payRequest);
                            }
                        }, payResultObserver);
                    }
                })
        );
    }

    @Override
    public void getIntentParamter(Intent intent) {
        receiverName = intent.getStringExtra("receiverName");
        realPay = intent.getDoubleExtra("realPay", 0.0);
        oldPayWay = intent.getIntExtra("oldPayWay", BALANCE_WAY);
        payRequest = (OrsCreatrv) intent.getSerializableExtra("OrsCreatrv");
    }

    @OnClickEvent("ll_balance_way")
    public void ll_balance_way(View cxt) {
        // Removing a pending 111 keeps a late recompute from disabling confirm after leaving
        // prepayment mode; account mode checks its input at tap time, so the button is enabled.
        switchPayWay(BALANCE_WAY);
        handler.removeMessages(111);
        ViewUtil.enableView(confirmButton, true);
    }

    @OnClickEvent("ll_prepay_way")
    public void ll_prepay_way(View cxt) {
        switchPayWay(PREPAY_WAY);
        // Confirm stays disabled until handler finds that the checked prepayments cover realPay;
        // the selection was cleared when account mode was chosen.
        ViewUtil.enableView(confirmButton, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the AccountSelectActivity.start call in onCreate; any other
        // result code leaves the previous selectedBank.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                selectedBank = (BankInfo) IntentUtil.getSerializable(data, "SerialData");
                if (null != selectedBank) {
                    selectAccountView.setKey(selectedBank.getComposeNameV2());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pre_pay_way);
        ViewInjector.inject(this);

        multiChoiceHelper = new MultiChoiceHelper<>();
        multiChoiceHelper.setMultiMode(SelectMode.Multi);
        // Each check change cancels any pending 111 message and posts a new one 50 ms later, so
        // several quick toggles lead to one recompute in handler.
        multiChoiceHelper.setOnCheckInterceptor(new OnKeyCheckInterceptor<AvailablePre>() {
            @Override
            public boolean interceptCheckChange(AvailablePre key, boolean check) {
                return false;
            }

            @Override
            public void onCheckChanged(AvailablePre key, boolean check) {
                handler.removeMessages(111);
                handler.sendEmptyMessageDelayed(111, 50);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PrePayAdapter());
        recyclerView.addItemDecoration(new DividerDecoration(1, ResourceUtil.getColor(this, R.color.line_color)));

        selectAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the account picker with the current selection; the chosen BankInfo comes
                // back in onActivityResult under key "SerialData".
                AccountSelectActivity.start(mThisActivity, 10, payRequest.getAcceptUserId(), selectedBank, null, null, true);
            }
        });
        ViewUtil.setText(companyNameView, receiverName);
        ViewUtil.setText(realPayView, DataFormatUtil.DF_41_22.format(realPay));

        switch (oldPayWay) {
            // Both options are offered; the prepayment row is shown only once the server returns
            // at least one prepayment.
            case BALANCE_WAY:
                payWayType = BALANCE_WAY;
                balanceCheckBox.setChecked(true);
                prepayCheckBox.setChecked(false);
                ViewUtil.setVisibility(selectAccountView, View.VISIBLE);

                ViewUtil.setText(selectWayView, "账号信息");
                ViewUtil.setVisibility(selectWayView, true);
                ViewUtil.setVisibility(recyclerView, View.GONE);

                multiChoiceHelper.clean();
                recyclerView.getAdapter().notifyDataSetChanged();
                loadAvailablePrepays(new IResultListener<Object>() {
                    @Override
                    public void onResult(Object result) {
                        ViewUtil.setVisibility(prepayWayLayout, availablePrepays.size() > 0);
                    }
                });
                break;
            // The account row is hidden and the prepayment row is shown but disabled, so the mode
            // cannot be changed; the list or the no-record view appears only after loading.
            case PREPAY_WAY:
                payWayType = PREPAY_WAY;
                ViewUtil.setVisibility(balanceWayLayout, false);
                balanceCheckBox.setChecked(false);
                ViewUtil.setVisibility(selectAccountView, View.GONE);

                ViewUtil.setVisibility(prepayWayLayout, true);
                prepayCheckBox.setChecked(true);
                ViewUtil.setVisibility(recyclerView, View.GONE);
                //加载预付款列表
                ViewUtil.setText(selectWayView, "预付款详情");
                ViewUtil.setVisibility(selectWayView, true);
                ViewUtil.enableView(confirmButton, false);
                ViewUtil.enableView(prepayWayLayout, false);
                loadAvailablePrepays(new IResultListener<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (availablePrepays.size() <= 0) {
                            ViewUtil.setVisibility(recyclerView, View.GONE);
                            ViewUtil.setVisibility(noRecordView, View.VISIBLE);
                        } else {
                            ViewUtil.setVisibility(recyclerView, View.VISIBLE);
                            ViewUtil.setVisibility(noRecordView, View.GONE);
                        }
                    }
                });
                break;
            // The prepayment row is hidden and no prepayments are loaded, so only account payment
            // is possible. Any other value matches no case and leaves payWayType at BALANCE_WAY.
            case 3:
                payWayType = BALANCE_WAY;
                ViewUtil.setVisibility(balanceWayLayout, true);
                balanceCheckBox.setChecked(true);
                ViewUtil.setText(selectWayView, "账号信息");
                ViewUtil.setVisibility(selectWayView, true);
                ViewUtil.setVisibility(selectAccountView, View.VISIBLE);

                ViewUtil.setVisibility(prepayWayLayout, false);
                prepayCheckBox.setChecked(false);
                multiChoiceHelper.clean();
                ViewUtil.setVisibility(recyclerView, View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
        }

    }

    private void switchPayWay(int wayType) {
        if (wayType == BALANCE_WAY) {
            payWayType = BALANCE_WAY;
            balanceCheckBox.setChecked(true);
            prepayCheckBox.setChecked(false);
            ViewUtil.setText(selectWayView, "账号信息");
            ViewUtil.setVisibility(selectWayView, true);
            ViewUtil.setVisibility(selectAccountView, View.VISIBLE);
            ViewUtil.setVisibility(recyclerView, View.GONE);

            // Leaving prepayment mode drops every checked item, so coming back starts with an
            // empty selection and a disabled confirm.
            multiChoiceHelper.clean();
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            payWayType = PREPAY_WAY;
            balanceCheckBox.setChecked(false);
            prepayCheckBox.setChecked(true);
            // The heading is shown only when prepayments exist, while the list is made visible
            // either way and is simply empty when none were loaded.
            if (availablePrepays.size() > 0) {
                ViewUtil.setText(selectWayView, "预付款详情");
                ViewUtil.setVisibility(selectWayView, true);
            } else {
                ViewUtil.setVisibility(selectWayView, false);
            }
            ViewUtil.setVisibility(selectAccountView, View.GONE);
            ViewUtil.setVisibility(recyclerView, View.VISIBLE);
        }
    }


    /**
     * Queries prepayments for the current user, project and payRequest's acceptUserId, copies the
     * response into availablePrepays and refreshes the list; listener runs only on an OK response.
     */
    private void loadAvailablePrepays(final IResultListener<Object> listener) {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentAdvance, EntityListResp<AvailablePre>>() {
            @Override
            public Observable<EntityListResp<AvailablePre>> getHttpObservable(IPaymentAdvance iPaymentAdvance) {
                return iPaymentAdvance.getAvailablePre(
                        app.getUserId_2()
                        , ProjectStore.getProjectId(context)
                        , payRequest.getAcceptUserId()
                );
            }
        }, new BaseHttpObserver<EntityListResp<AvailablePre>>() {
            @Override
            public void handleResultOkResp(EntityListResp<AvailablePre> resp) {
                CollectionUtil.copyAll(availablePrepays, resp.getData());
                recyclerView.getAdapter().notifyDataSetChanged();
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }

    //支付结果（对公/对私）
    public BaseHttpObserver<BaseResp> payResultObserver = new BaseHttpObserver<BaseResp>() {
        @Override
        public void handleResultOkResp(BaseResp resp) {
            // Success sets RESULT_OK and finishes before opening the success page, so the caller
            // can refresh.
            Logger.postLog("common","（对公）支付成功，通知页面刷新");
            setResult(RESULT_OK);
            finish();
            KeyValuePayResultActivity.startAsResultAndReturn(context, "支付结果", true, "支付申请已成功提交");
        }

        @Override
        public void handleResultOtherResp(BaseResp resp) {
            Logger.postLog("common","（对公）支付失败，通知页面刷新");
            // Code 20010 keeps this screen open and shows the server message, so the user can try
            // again; other failures also finish with RESULT_OK and show the failure page unless
            // CommonUtils.handleForgetPayPassword returns true.
            if (resp.getRescode() == 20010) {
                DialogUtils.showDefaultHintCustomDialog(getActivity(), resp.getMessage());
            } else {
                setResult(RESULT_OK);
                finish();
                if (!CommonUtils.handleForgetPayPassword(context, resp)) {
                    KeyValuePayResultActivity.startAsResultAndReturn(context, "支付结果", false, "支付失败", resp.getMessage());
                }
            }
        }
    };


    /**
     * Draws availablePrepays, with each row's check state read from multiChoiceHelper.
     */
    class PrePayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return availablePrepays.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((PrePayHolder) viewHolder).bind(availablePrepays.get(i));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PrePayHolder(ViewUtil.inflate(context, R.layout.list_item_pre_pay_useable, viewGroup, false));
        }

        class PrePayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public CheckBox checkBox;
            public TextView moneyInfoView;
            public TextView timeView;
            public AvailablePre payItem;

            public PrePayHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                checkBox = itemView.findViewById(R.id.checkbox);
                moneyInfoView = itemView.findViewById(R.id.tv_money_info);
                timeView = itemView.findViewById(R.id.tv_time);
            }

            public void bind(AvailablePre payItem) {
                this.payItem = payItem;
                // The checkbox is taken from the helper each time, so a recycled row shows its new
                // item's state and not the old one.
                checkBox.setChecked(multiChoiceHelper.isChecked(payItem));
                // Shows the original pay amount followed by the remaining balance in brackets;
                // only the balance counts toward the payment.
                ViewUtil.setText(moneyInfoView, DataFormatUtil.RMB_Flex.format(payItem.getPayAmount()) + "(余额" + DataFormatUtil.RMB_Flex.format(payItem.getAvailable()) + ")");
                ViewUtil.setText(timeView, DateTimeUtils.formatDateTime(payItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            @Override
            public void onClick(View v) {
                // Toggling through the helper fires onCheckChanged and the delayed recompute; the
                // checkbox is set directly because no adapter refresh follows.
                boolean newState = !multiChoiceHelper.isChecked(payItem);
                multiChoiceHelper.setItemChecked(payItem, newState);
                checkBox.setChecked(newState);
            }
        }
    }

    /**
     * Money is compared to the cent: realPay may be a sum of doubles, e.g. 0.1 + 0.2.
     */
    private boolean coversRealPay(BigDecimal sum) {
        // Both sides are rounded half up to two places before comparing, e.g. realPay 0.1 + 0.2
        // gives 0.30000000000000004, which rounds to 0.30, so a selected sum of 0.30 counts as
        // covering it, while 99.99 against 100.00 does not.
        return sum.setScale(2, RoundingMode.HALF_UP).compareTo(BigDecimal.valueOf(realPay).setScale(2, RoundingMode.HALF_UP)) >= 0;
    }

    /**
     * Message 111 recomputes the sum of checked balances and enables confirm only if it covers
     * realPay, e.g. 60.00 + 40.00 against 100.00 enables it and 60.00 alone disables it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                BigDecimal amount = BigDecimal.ZERO;
                for (AvailablePre key : multiChoiceHelper.getSelectedKey()) {
                    amount = amount.add(BigDecimal.valueOf(key.getAvailable()));
                }
                ViewUtil.enableView(confirmButton, coversRealPay(amount));
            }
        }
    };

}
