/*
 * Shows a recharge order's id and amount and lets the user pay it with a bank card. onCreate reads
 * the order id and amount from the intent built by getIntent(Context, String, String). Each
 * onResume reloads the user's cards through the pay service; when the list is not empty, the first
 * card becomes bankCard and is shown in the bank row. The bankCard field is shared by the click
 * handler, the card loader and the row refresh. Submitting needs a card. Tapping the bank row
 * starts card binding when no card is held, or else offers the card list to switch cards. A
 * successful payment finishes the screen with RESULT_OK.
 */
package com.belvaro.paylib.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.service.PingAnPayService;
import com.belvaro.paylib.service.impl.PingAnPayServiceImpl;
import com.belvaro.paylib.ui.pay.toolbox.PayFactory;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.text.DecimalFormat;

public class RechargeOrderActivity extends CommonAbstractBaseActivity {

    public TextView tvOrderId;
    public TextView payMoney;
    public TextView yuan;
    public KeyValueView selectBank;
    public View selectProject;


    public String orderId;
    public String money;

    public PingAnPayService payService = new PingAnPayServiceImpl();
    public QuickPayBankEntity bankCard;
    /**
     * The pattern is applied inside formatAmount on every call, so this instance is only ready for
     * use after that call.
     */
    public DecimalFormat amountFormat = new DecimalFormat();


    /**
     * The extra keys "orderId" and "money" must match the keys that onCreate reads back.
     */
    public static Intent getIntent(Context context, String orderId, String money) {
        Intent intent = new Intent(context, RechargeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", money);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_back == v.getId()) {
            finish();
        } else if (R.id.btn_submit == v.getId()) {//提交支付前的判断
            // 判断是否设置支付密码
            if (!PayUtils.checkSetPayPassword(this)) {
                return;
            }

            // bankCard is set only by the card loader in row mode or by the card picker, so it
            // stays null until a load or pick succeeds.
            if (bankCard == null) {
                ToastUtil.showMessage("未绑定银行卡");
                return;
            }

            // The payer label joins user name and mobile with a dash. The money string from the
            // intent is parsed to a double here, and the order is typed as an account recharge.
            PayOrder payOrder = new PayOrder("",
                                             orderId,
                                             app.getUserName() + "-" + app.getUserMobile(),
                                             DigitUtil.orgParseDouble(money),
                                             OrderType.RECHARGE_ACCOUNT);

            // Only the success callback is handled; it returns RESULT_OK to the caller and closes
            // the screen.
            PayFactory.pay(RechargeOrderActivity.this, payOrder, bankCard, new IResultListener<Object>() {
                @Override
                public void onResult(Object entity) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            });
        } else if (R.id.selectBank == v.getId()) {//选择银行卡
            // 判断是否设置支付密码
            if (!PayUtils.checkSetPayPassword(this)) return;


            // While the row spinner from the onResume load is showing, the card list is not ready,
            // so the tap is refused.
            if (selectBank.isLoadingShow()) {
                ToastUtil.showMessage("正在加载银行卡信息，请稍后...");
                return;
            }

            // With no card held, the user goes straight to binding. Otherwise the list is fetched
            // again so the picker shows current cards.
            if (bankCard == null) {
                PayUtils.reqBindBankCard(RechargeOrderActivity.this, app.getUserId_2());
            } else {
                // Passing false shows a dialog instead of the row spinner, and the loader leaves
                // bankCard alone; only onBankCard changes the selection.
                loadBankCards(false, new ResponseListener<EntityListResp<QuickPayBankEntity>>() {
                    @Override
                    public void onResponse(final EntityListResp<QuickPayBankEntity> response) {
                        PayUtils.reqPayActionListWithNew(context, response.getData(), new PayUtils.SelectPayActionWithNewListener<QuickPayBankEntity>() {
                            @Override
                            public void onBankCard(QuickPayBankEntity entity) {
                                bankCard = entity;
                                refreshBankView(bankCard);
                            }

                            @Override
                            public void onNewCard() {
                                PayUtils.reqBindBankCard(RechargeOrderActivity.this, app.getUserId_2());
                            }
                        });
                    }


                    // Errors in this mode are already toasted inside loadBankCards.
                    @Override
                    public void onError(String code, String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinganpay_comfirm);


        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");

        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        payMoney = (TextView) findViewById(R.id.payMoney);
        yuan = (TextView) findViewById(R.id.yuan);
        selectBank = (KeyValueView) findViewById(R.id.selectBank);
        selectProject = findViewById(R.id.selectProject);


        findViewById(R.id.btn_submit).setOnClickListener(this);
        selectBank.setOnClickListener(this);

        // Empty extras leave the layout's default text in place.
        if (!TextUtils.isEmpty(orderId)) {
            tvOrderId.setText(orderId);
        }

        if (!TextUtils.isEmpty(money)) {
            payMoney.setText(formatAmount(money));
        }


        selectProject.setVisibility(View.GONE);
        // bankCard is still null here, so the row shows the new-card text until the onResume load
        // finishes.
        refreshBankView(bankCard);
    }

    /**
     * Formats to two decimals, for example "12.5" gives "12.50" and "3" gives "3.00". A null or
     * empty amount gives "0.00", and a parse failure returns the input unchanged.
     */
    private String formatAmount(String amount) {
        double tmp = 0;
        amountFormat.applyPattern("##0.00");
        if (!TextUtils.isEmpty(amount)) {
            try {
                tmp = DigitUtil.orgParseDouble(amount);
            } catch (Exception e) {
                e.printStackTrace();
                return amount;
            }
        }

        return amountFormat.format(tmp);
    }

    /**
     * The "no content" message is how the server reports an empty card list, so it is not shown as
     * an error.
     */
    public boolean isEmptyContent(String requestResultText) {
        return "暂无内容".equals(requestResultText);
    }

    /**
     * isSelectBank picks the mode. True shows the row spinner, auto-selects the first card and
     * refreshes the row. False shows a dialog and only passes the response on. The caller's
     * listener receives responses only, never errors.
     */
    private void loadBankCards(final boolean isSelectBank, final ResponseListener<EntityListResp<QuickPayBankEntity>> responseListener) {
        if (isSelectBank)
            selectBank.showLoading();
        else
            showLoadingDialog();

        payService.getPaymentBankCards(String.valueOf(app.getUserId_2()), new ResponseListener<EntityListResp<QuickPayBankEntity>>() {
            @Override
            public void onResponse(final EntityListResp<QuickPayBankEntity> response) {
                // The dialog is dismissed in both modes, even when only the row spinner was shown.
                dismissLoadingDialog();
                if (isSelectBank) {
                    selectBank.hideLoading();
                    if (response.getData() == null || response.getData().isEmpty()) {
                        selectBank.setValue("使用新卡充值");
                    } else {
                        bankCard = (QuickPayBankEntity) response.getData().get(0);
                    }

                    refreshBankView(bankCard);
                }

                if (responseListener != null)
                    responseListener.onResponse(response);
            }

            @Override
            public void onError(String code, String msg) {
                dismissLoadingDialog();
                if (isSelectBank) {
                    selectBank.hideLoading();
                    // In row mode, an empty-list reply clears the card so the row offers a new
                    // card; any other message is toasted.
                    if (isEmptyContent(msg)) {
                        bankCard = null;
                        refreshBankView(bankCard);
                    } else {
                        ToastUtil.showMessage(msg);
                    }
                } else {
                    ToastUtil.showMessage(msg);
                }
            }
        });
    }

    /**
     * A null card shows the new-card text with icon 0; otherwise the formatted bank name and
     * account, with the bank's icon.
     */
    public void refreshBankView(QuickPayBankEntity bankEntity) {

        if (bankEntity != null) {
            selectBank.setValue(PayUtils.formatBank1(bankEntity.getPlantBankName(), bankEntity.getAccNo()))
                      .setPreIcon(PayUtils.getBankIconByCode(bankEntity.getBankCode()));
        } else {
            selectBank.setValue("使用新卡充值").setPreIcon(0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up a card bound in the binding flow once the user
        // returns.
        loadBankCards(true, null);
    }
}
