/*
 * Lets a user spend account balance on identity-verification credits. onCreate injects views,
 * builds a grid of fixed exchange options and then fetches the balance asynchronously; until the
 * balance arrives every option is disabled. Tapping an option stores it and redraws the grid. The
 * confirm button checks the selection and the pay-password setup, asks for the password and sends
 * the exchange request. A successful response updates the cached balance, opens the payment result
 * screen with an order summary and finishes this activity.
 */
package com.belvaro.paylib.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.ExchangeBalanceResp;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AuthenticationActivity extends CommonAbstractBaseActivity {

    /**
     * A grid option pairing a display label with a whole amount. getText returns the label for the
     * choice-view interface, and value is the amount charged and sent in the exchange request.
     */
    public static class ExchangeItem implements CustomItemChoosenEntity {
        private String name;
        private int value;

        public ExchangeItem(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getText() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    @ViewResource("titleBar")
    ToolBar titleBar;
    @ViewResource("gridView")
    GridView gridView;
    @ViewResource("btn_confirm")
    Button confirmButton;

    private CommonAdapter adapter;
    /**
     * Stays null until syncBlance answers. hasEnoughBalance treats null as not enough, so no
     * option is enabled before then.
     */
    private GetUserBalanceResp userBalance;
    private List<ExchangeItem> exchangeItems;
    /**
     * Compared by reference with grid items, which works because every item comes from the single
     * exchangeItems list; null means nothing is chosen.
     */
    private ExchangeItem selectedItem;

    private void init() {
        titleBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuthenticationActivity.this, AuthenticationHistoryActivity.class));
            }
        });

        // This must run before the adapter is built, because the adapter is given this list
        // directly.
        initExchangeItems();
        adapter = new CommonAdapter<ExchangeItem>(this, exchangeItems, R.layout.view_authentication_item) {
            @Override
            public void convert(ViewHolder vh, final ExchangeItem item) {
                TextView v = (TextView) vh.getView(R.id.anthSize);
                vh.setText(R.id.anthSize, item.getName());
                // Only the selected item is drawn as selected, and every item is unselected when
                // nothing is chosen.
                if (selectedItem != null) {
                    v.setSelected(selectedItem == item);
                } else {
                    v.setSelected(false);
                }

                // Items costing more than the current balance are disabled
                ViewUtil.enableView(v, hasEnoughBalance(item.getValue()));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redrawing the whole grid moves the highlight from the previously
                        // selected item to this one.
                        selectedItem = item;
                        notifyDataSetChanged();
                    }
                });
            }
        };

        gridView.setAdapter(adapter);
    }

    @OnClickEvent(value = {"btn_confirm"})
    public void btn_confirm(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        if (selectedItem == null) {
            DialogUtils.showDefaultHintCustomDialog(this, "请先选择兑换内容");
            return;
        }

        // The password dialog is reached only when ifPasswordAlreadySet reports that a password
        // exists; otherwise the method just returns.
        if (!CommonUtils.ifPasswordAlreadySet(app)) {
            return;
        }

        // The integer value becomes the amount string shown in the password dialog, and the same
        // string is reused when building the result summary.
        final String amount = DigitUtil.parseDoubleString(selectedItem.getValue());
        PayUtils.displayInputPasswordDialog(PayUtils.createAuthenticationBuilder(this, amount)
                .setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
            @Override
            public void onInputDone(PayPassDialog dialog, final String password) {
                // The dialog closes before the request starts. The entered password is sent along
                // with the user id, the user type and the chosen value.
                dialog.dismiss();

                HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IBalanceService, ExchangeBalanceResp>() {
                    @Override
                    public Observable<ExchangeBalanceResp> getHttpObservable(IBalanceService iBalanceService) {
                        return iBalanceService.getBalanceVerifyCount(AuthenticationActivity.this.app.getUserId_2(), AuthenticationActivity.this.app.getUserType(), selectedItem.getValue(), password);
                    }
                }, new BaseHttpObserver<ExchangeBalanceResp>() {
                    @Override
                    public void handleResultOkResp(ExchangeBalanceResp entityResponse) {
                        // Clearing the selection and redrawing the grid checks each option again
                        // against the updated balance object.
                        selectedItem = null;
                        userBalance.setUserBalance(entityResponse.getBalance());
                        adapter.notifyDataSetChanged();

                        KeyValuePayResultActivity.Builder payResultBuilder = new KeyValuePayResultActivity.Builder();
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                        map.put("订单编号", entityResponse.getOrderNo());
                        map.put("收款对象", "示例收款方");
                        map.put("支付类型", "购买身份认证");
                        // The amount string is parsed back to a double for money formatting, then
                        // the yuan sign is appended.
                        map.put("支付金额", NumberUtils.getMoneyString(Double.parseDouble(amount)) + "元");
                        payResultBuilder.
                                isSucess(entityResponse.isSuccess()).
                                payResultMsg(entityResponse.isSuccess() ? "支付成功" : "支付失败").
                                params(map);
                        // A failed exchange adds the server message below the result. Only a
                        // success sets RESULT_OK, so a waiting caller sees success only in that
                        // case. The result screen opens and this activity finishes in both cases.
                        if (entityResponse.isSuccess() == false) {
                            payResultBuilder.payResultSubMsg(entityResponse.getMessage());
                        } else {
                            setResult(RESULT_OK);
                        }

                        PayUtils.jumpToPayResultActivity(AuthenticationActivity.this.mThisActivity, OrderType.IDENTITY_AUTHENTICATION_CONVERSION,
                                entityResponse.getTransactionId(), payResultBuilder);
                        finish();
                    }

                    @Override
                    public void handleResultOtherResp(ExchangeBalanceResp result) {
                        // The forgot-password helper handles a non-OK response first, and the
                        // default error handling runs only when the helper returns false.
                        if (CommonUtils.handleForgetPayPassword(AuthenticationActivity.this.context, result) == false) {
                            super.handleResultOtherResp(result);
                        }
                    }
                });
            }

            @Override
            public void onCancel(PayPassDialog dialog) {

            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);
        // Injection must come before init, because init uses titleBar and gridView.
        ViewInjector.inject(this);

        init();

        // The balance arrives after the grid is shown, so the adapter is notified to check again
        // which options are affordable.
        PayUtils.syncBlance(this, new BaseHttpObserver<GetUserBalanceResp>() {
            @Override
            public void handleResultOkResp(GetUserBalanceResp resp) {
                userBalance = resp;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initExchangeItems() {
        exchangeItems = new ArrayList<>();
        exchangeItems.add(new ExchangeItem("1元换1次", 1));
        exchangeItems.add(new ExchangeItem("2元换2次", 2));
        exchangeItems.add(new ExchangeItem("3元换3次", 3));
        exchangeItems.add(new ExchangeItem("5元换5次", 5));
        exchangeItems.add(new ExchangeItem("10元换10次", 10));
    }

    /**
     * Compares the normal balance with the price. For example, a normal balance of 4 enables the
     * 1, 2 and 3 options and disables 5 and 10.
     */
    private boolean hasEnoughBalance(double amount) {
        return userBalance == null ? false : userBalance.getNormalBalance() >= amount;
    }

}
