/*
 * Lets a user confirm and pay a fixed amount from an account balance, creating a payment record on
 * the server. The amount arrives as a preformatted string in the intent. Depending on user type,
 * the screen loads either a personal balance with two selectable accounts or a single project
 * balance, and confirm is enabled only once that load succeeds. Confirming runs a local balance
 * check, a pay-password check and a minimum-amount check, then opens a password dialog. The
 * entered password is verified and, on success, chained into creating the payment from
 * createWait4PayEntity. The outcome reaches payResultObserver, which returns RESULT_OK and
 * finishes, or shows a dialog or result screen on failure.
 */
package com.belvaro.shipper.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.tools.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Fields are public and set in onCreate or in response callbacks; mProjectData and
 * mGetUserBalanceResp stay null until their balance request succeeds, and checkProjectData refuses
 * to continue while the relevant one is null.
 */
public class PayWaybillPreActivity extends CommonAbstractBaseActivity implements View.OnClickListener {
    public TextView payActionRemain;
    public EditText tvMoney;
    /**
     * Payment request handed in by the caller and changed in place: the account rows write its
     * account system and the password callback fills user, project and password before sending it.
     * When it is null the password dialog still opens but no request is made.
     */
    public CreateWait4PayEntity createWait4PayEntity;
    public View tv_without_card_notify;
    /**
     * Only drives the visibility of tv_without_card_notify, applied once in onCreate.
     */
    public boolean shouldDisplayNotify;

    public View function_user_banlance;
    public View function_user_guang_da_banlance;
    public TextView tv_user_guang_da_banlance;
    public ImageView checkbox_1, checkbox_2;

    public View btn_confirm;

    public ProjectData mProjectData;

    public GetUserBalanceResp mGetUserBalanceResp;

    /**
     * Starts this screen for a result with prePayCount as the request code, so the caller's result
     * handler sees RESULT_OK after a successful payment. totalAmount is turned into a string with
     * DF_31_22 here and shown as-is in tvMoney.
     */
    public static void startPrivate(Activity who, int prePayCount, CreateWait4PayEntity createWait4PayEntity, double totalAmount, boolean shouldDisplayNotify) {
        who.startActivityForResult(new Intent(who, PayWaybillPreActivity.class)
                .putExtra("totalAmount", DataFormatUtil.DF_31_22.format(totalAmount))
                .putExtra("createWait4PayEntity", createWait4PayEntity)
                .putExtra("shouldDisplayNotify",shouldDisplayNotify), prePayCount);
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // Reads back the extras put by startPrivate; the entity is null and the flag false when
        // those extras are absent.
        createWait4PayEntity = (CreateWait4PayEntity) intent.getSerializableExtra("createWait4PayEntity");
        shouldDisplayNotify = intent.getBooleanExtra("shouldDisplayNotify",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_paywaybill_pre);
        tvMoney = (EditText) findViewById(R.id.tvMoney);
        changeMoney = (TextView) findViewById(R.id.changeMoney);
        function_user_banlance = findViewById(R.id.function_user_banlance);
        payActionRemain = (TextView) findViewById(R.id.payActionRemain);
        checkbox_1 = (ImageView) findViewById(R.id.checkbox_1);
        function_user_guang_da_banlance = findViewById(R.id.function_user_guang_da_banlance);
        tv_user_guang_da_banlance = (TextView) findViewById(R.id.tv_user_guang_da_banlance);
        checkbox_2 = (ImageView) findViewById(R.id.checkbox_2);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btn_confirm = findViewById(R.id.btn_confirm);
        tv_without_card_notify = findViewById(R.id.tv_without_card_notify);
        btn_confirm.setOnClickListener(this);
        changeMoney.setOnClickListener(this);
        // This text is what checkProjectData and the confirm handler later parse back into a
        // number.
        ViewUtil.setText(tvMoney, getIntent().getStringExtra("totalAmount"));
        // Either way the amount field starts non-clickable and the edit toggle hidden, so the
        // amount from the intent is what gets checked and paid.
        if (createWait4PayEntity != null) {
            ViewUtil.setViewClickable(tvMoney, false);
            ViewUtil.setVisibility(changeMoney, View.GONE);
        } else {
            ViewUtil.setViewClickable(tvMoney, false);
            ViewUtil.setVisibility(changeMoney, View.GONE);
        }
        ViewUtil.setVisibility(tv_without_card_notify,shouldDisplayNotify);
        // user type 7 pays from the personal balance, others from the project balance
        if (app.getUserType() == 7) {
            getPersonBalance();
        } else {
            prepareData();
        }
    }

    public TextView changeMoney;
    public TextView tvTitle;
    /**
     * Wires the two account rows as a radio pair and fetches the personal balances. Each tap swaps
     * the two checkbox images and writes the matching account system into createWait4PayEntity,
     * which checkProjectData reads to choose which balance to compare. Until a row is tapped the
     * entity keeps whatever account system the caller set, and anything other than CEB_BANK is
     * checked against the normal balance.
     */
    public void getPersonBalance() {
        function_user_banlance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_1.setImageResource(R.drawable.send_car_checked);
                checkbox_2.setImageResource(R.drawable.send_car_norm);
                if(createWait4PayEntity!=null){
                    createWait4PayEntity.setAccountSystem("MYBANK");
                }
            }
        });
        function_user_guang_da_banlance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_1.setImageResource(R.drawable.send_car_norm);
                checkbox_2.setImageResource(R.drawable.send_car_checked);
                if(createWait4PayEntity!=null){
                    createWait4PayEntity.setAccountSystem("CEB_BANK");
                }
            }
        });
        function_user_guang_da_banlance.setVisibility(View.VISIBLE);
        HttpClient.sendRequest(this, new HttpServicesHolder<IBalanceService, GetUserBalanceResp>() {

            @Override
            public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService iBalanceService) {
                // The current time in millis is sent alongside the user id with each balance
                // request.
                return iBalanceService.getUserBlance(app.getUserId_2(), DateTimeUtils.getCurrentTimeMillis());
            }
        }, new BaseHttpObserver<GetUserBalanceResp>() {

            @Override
            public void handleResultOkResp(GetUserBalanceResp respItem) {
                // Stored before the null check, so a null response leaves mGetUserBalanceResp null
                // and checkProjectData then blocks every confirm.
                mGetUserBalanceResp = respItem;
                if (respItem != null) {
                    if (app != null) {
                        // Records on the app object whether a pay password exists, before confirm
                        // can be pressed.
                        app.setHasBalancePwd(respItem.isHasBalancePwd());
                    }
                    ViewUtil.setText(payActionRemain, "(" + DataFormatUtil.RMB_Simple.format(respItem.getNormalBalance()) + ")");
                    ViewUtil.setText(tv_user_guang_da_banlance, "(" + DataFormatUtil.RMB_Simple.format(respItem.getEVERCNBJHZ1_AvaliableBalance()) + ")");
                    // Confirm is enabled only after a non-null balance response; the same happens
                    // in prepareData for the project path.
                    ViewUtil.enableView(btn_confirm, true);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the confirm and edit-toggle clicks are handled here; every other view goes to the
        // base class handler and returns.
        if (v.getId() == R.id.btn_confirm || v.getId() == R.id.changeMoney) {

        } else {
            super.onClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.changeMoney:
                // The toggle's own label holds the mode: while it shows the edit text, a tap
                // unlocks the amount, moves the cursor to its end, opens the keyboard and relabels
                // to the save text; otherwise it locks the field, hides the keyboard and relabels
                // back.
                if ("修改".equals(changeMoney.getText().toString())) {
                    ViewUtil.setViewClickable(tvMoney, true);
                    tvMoney.setCursorVisible(true);
                    if(!TextUtils.isEmpty(tvMoney.getText())){
                        tvMoney.setSelection(tvMoney.getText().length());
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(tvMoney, 0);
                    changeMoney.setText("保存");
                } else {
                    ViewUtil.setViewClickable(tvMoney, false);
                    tvMoney.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tvMoney.getWindowToken(), 0);
                    changeMoney.setText("修改");
                }
                break;
            case R.id.btn_confirm:
                // The balance check runs first, so an insufficient balance is reported before any
                // password step; a true result from jumpToSettingPassword also stops confirm here.
                if (!checkProjectData()) {
                    return;
                }
                if (PayUtils.jumpToSettingPassword(this)) {
                    return;
                }
                String text = ViewUtil.getText(tvMoney);
                if (TextUtils.isEmpty(text)) {
                    DialogUtils.alert(this, "提示", "请输入支付金额");
                    return;
                }
                double money = DigitUtil.parseDouble(text);
                int prePayCount = getIntent().getIntExtra("prePayCount", 0);

                // With prePayCount at 0 or below, any amount under 1 is refused, including 0; with
                // a positive prePayCount only amounts strictly between 0 and 1 are refused, so 0
                // passes. For example 0.5 is refused in both cases, while 0 is refused only when
                // prePayCount is 0 or less.
                if (prePayCount <= 0) {
                    if (money < 1) {
                        DialogUtils.alert(this, "提示", "最少支付一元钱");
                        return;
                    }
                } else {
                    if (money > 0 && money < 1) {
                        DialogUtils.alert(this, "提示", "最少支付一元钱");
                        return;
                    }
                }
                if (!onPayStartCheck(money)) {
                    return;
                }
                // The password dialog is the last gate: nothing is sent until onInputDone, and
                // cancelling sends nothing.
                PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(this)
                        .setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
                            @Override
                            public void onCancel(PayPassDialog dialog) {
                            }

                            @Override
                            public void onInputDone(PayPassDialog dialog, String password) {
                                dialog.dismiss();
                                if (createWait4PayEntity != null) {
                                    // verify the pay password first, then create the payment
                                    HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPaymentPublic, BaseResp>() {
                                        @Override
                                        public Observable<BaseResp> getHttpObservable(IPaymentPublic walletService) {
                                            // Password verification goes through ISecurityService;
                                            // the injected IPaymentPublic is used only for the
                                            // second call. The flatMap creates the payment only
                                            // when verification reports success, and otherwise
                                            // re-emits the verification response, so
                                            // payResultObserver receives that response instead of
                                            // a payment response.
                                            return HttpClient.createService(ISecurityService.class).verifyPassword(app.getUserId_2(), password)
                                                    .flatMap(new Function<BaseResp, Observable<BaseResp>>() {
                                                        @Override
                                                        public Observable<BaseResp> apply(BaseResp baseResp) throws Exception {
                                                            if (baseResp != null && baseResp.isSuccess()) {
                                                                // User, project and password are filled in only
                                                                // after verification succeeds, right before the
                                                                // entity is sent.
                                                                createWait4PayEntity.setUserId(app.getUserId_2());
                                                                createWait4PayEntity.setProjectId(ProjectStore.getProjectId(context));
                                                                createWait4PayEntity.setBalancePwd(password);
                                                                return walletService.createCheckFromWait4Private(createWait4PayEntity);
                                                            }
                                                            return Observable.just(baseResp);
                                                        }
                                                    });
                                        }
                                    }, payResultObserver);
                                }

                            }
                        }));
                break;
        }
    }


    /**
     * Extension point run after the balance and minimum checks; this version always allows the
     * payment.
     */
    public boolean onPayStartCheck(double money) {
        return true;
    }

    /**
     * Shared by the payment request in onClick and receives either the payment response or a
     * rejected verification response.
     */
    public BaseHttpObserver<BaseResp> payResultObserver = new BaseHttpObserver<BaseResp>() {
        @Override
        public void handleResultOkResp(BaseResp respItem) {
            Logger.postLog("common", "（对私）支付成功，通知页面刷新");
            // The result is set before finish so the caller receives RESULT_OK; onPaySuc then
            // opens the success screen.
            setResult(Activity.RESULT_OK);
            finish();
            onPaySuc();
        }

        @Override
        public void handleResultOtherResp(BaseResp baseResp) {
            Logger.postLog("common", "（对私）支付失败，通知页面刷新");
            // Code 20010 shows the server message in a hint dialog. Any other failure is first
            // offered to handleForgetPayPassword, and only when that returns false is a failure
            // result screen opened with the server message.
            if (baseResp.getRescode() == 20010) {
                DialogUtils.showDefaultHintCustomDialog(PayWaybillPreActivity.this.getActivity(),baseResp.getMessage());
            } else {
                if (!CommonUtils.handleForgetPayPassword(PayWaybillPreActivity.this.context, baseResp)) {
                    KeyValuePayResultActivity.startAsResultAndReturn(PayWaybillPreActivity.this.context,"支付结果", false, "支付失败", baseResp.getMessage());
                }
            }
        }
    };


    public void onPaySuc() {
        KeyValuePayResultActivity.startAsResultAndReturn(context, "支付结果", true, "支付申请已成功提交");
    }



    /**
     * Project path: fetches the project balance for the current user and project. On success it
     * stores the data, records the pay-password flag, shows the balance and enables confirm. The
     * account rows are not wired on this path, so the account system stays as the caller set it.
     */
    public void prepareData() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPayInfoService, EntityResp<ProjectBalanceEntity>>() {
            @Override
            public Observable<EntityResp<ProjectBalanceEntity>> getHttpObservable(IPayInfoService walletService) {
                return walletService.getProjectBalanceWithChannel(app.getUserId_2(), ProjectStore.getProjectId(context));
            }
        }, new BaseHttpObserver<EntityResp<ProjectBalanceEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<ProjectBalanceEntity> respItem) {
                // A null data payload leaves confirm disabled and makes checkProjectData return
                // false.
                mProjectData = respItem.getData();

                if (mProjectData != null) {
                    if (app != null) {
                        app.setHasBalancePwd(mProjectData.isHasBalancePwd());
                    }
                    ViewUtil.setText(payActionRemain, "(" + DataFormatUtil.RMB_Simple.format(mProjectData.getProjectBalance()) + ")");

                    ViewUtil.enableView(btn_confirm, true);
                }
            }
        });
    }

    /**
     * Compares the amount parsed from tvMoney with whichever balance was loaded for this user
     * type, returning false without a message if that balance has not arrived. Example: for user
     * type 7 with account system CEB_BANK, an available balance of 50 and an amount of 80, the
     * alert is shown and false returned; with any other account system the normal balance is
     * compared instead.
     */
    public boolean checkProjectData() {
        double money = DigitUtil.parseDouble(ViewUtil.getText(tvMoney));
        if (app.getUserType() == 7) {

            if (mGetUserBalanceResp == null) {
                return false;
            }

            if(createWait4PayEntity!=null&&TextUtils.equals(createWait4PayEntity.getAccountSystem(),"CEB_BANK")){
                if (mGetUserBalanceResp.getEVERCNBJHZ1_AvaliableBalance() < money) {
                    DialogUtils.alert(PayWaybillPreActivity.this, "提示", "余额不足，请先充值!");
                    return false;
                }
            }else {
                if (mGetUserBalanceResp.getNormalBalance() < money) {
                    DialogUtils.alert(PayWaybillPreActivity.this, "提示", "余额不足，请先充值!");
                    return false;
                }
            }

        } else {
            if (mProjectData == null) {
                return false;
            }

            // Equal amounts pass, since only a balance strictly below the amount is refused.
            if (mProjectData.getProjectBalance() < money) {
                DialogUtils.alert(PayWaybillPreActivity.this, "提示", "余额不足，请先充值!");
                return false;
            }
        }

        return true;
    }
}
