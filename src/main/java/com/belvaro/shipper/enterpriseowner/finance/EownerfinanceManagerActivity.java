/*
 * Supplies the enterprise-owner version of a finance screen by overriding two hooks of
 * CustomfinanceManagerActivity: getBalance loads the account balance and prepareFinalItems builds
 * the menu entries. getBalance stores the response in balanceInfo, which the withdrawal entry
 * reads later. That entry therefore sends whatever balance arrived last, or null if none has. The
 * withdrawal entry makes its own request for the user's bank cards and opens the withdrawal screen
 * only when that card list is not empty.
 */
package com.belvaro.shipper.enterpriseowner.finance;

import android.content.Intent;
import android.view.View;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.ui.security.PayPwdActivity;
import com.belvaro.paylib.ui.withdraw.DoWithDrawActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.finance.custom.CustomfinanceManagerActivity;
import com.belvaro.shipper.ui.fleet.finance.TradeFlowActivity;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.payment.FinalItem;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import io.reactivex.Observable;

import java.util.List;

public class EownerfinanceManagerActivity extends CustomfinanceManagerActivity {

    /**
     * Holds the last balance payload. It is null until getBalance's response arrives, and is set
     * back to null when a response carries no data.
     */
    public ProjectData balanceInfo;

    @Override
    public void getBalance(boolean isShowDialog) {
        RetrofitHelperUtils.sendRequest(
                isShowDialog,
                this,
                HttpClient.createService(IPayInfoService.class).getBalance(Long.valueOf(app.getUserId_2()), null, null),
                new ResponseListener<EntityResp<ProjectData>>() {
                    @Override
                    public void onResponse(EntityResp<ProjectData> resp) {
                        // Assigned before the null check, so a response without data clears any
                        // earlier balance instead of leaving a stale one for the withdrawal entry.
                        balanceInfo = resp.getData();
                        if (balanceInfo != null) {
                            if (app != null) {
                                app.setHasBalancePwd(balanceInfo.isHasBalancePwd());
                            }
                            setUserBanlance(balanceInfo.getCebAvailable());
                        } else {
                            // With no data, the screen shows a balance of 0 and leaves the app's
                            // balance-password flag at its previous value.
                            setUserBanlance(0);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Any reported failure closes this screen rather than showing it without a
                        // balance.
                        EownerfinanceManagerActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public void prepareFinalItems(List<FinalItem> items) {
        // Five entries are appended in this order to the caller's list. The first two both open
        // TradeFlowActivity and differ only in the int passed to start, 1 or 2.
        items.add(new FinalItem("交易流水", R.drawable.fleet_jiaoyi_liushui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeFlowActivity.start(EownerfinanceManagerActivity.this, 1);
            }
        }));

        items.add(new FinalItem("提现记录", R.drawable.fleet_tixian_jilu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeFlowActivity.start(EownerfinanceManagerActivity.this, 2);
            }
        }));

        items.add(new FinalItem("支付密码", R.drawable.fleet_zhifu_mima, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EownerfinanceManagerActivity.this,
                        PayPwdActivity.class).putExtra("isShipper", true));
            }
        }));

        items.add(new FinalItem("银行卡", R.drawable.fleet_bank_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.gotoModel(EownerfinanceManagerActivity.this, MyCreditCardActivity.class, null);
            }
        }));

        items.add(new FinalItem("提现", R.drawable.fleet_tixian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the card list on every tap, so a card added since the last tap is seen
                // without reopening this screen.
                HttpClient.sendRequest(null,
                        new HttpServicesHolder<ICreditCardService, PayBankListResp>() {
                            @Override
                            public Observable<PayBankListResp> getHttpObservable(ICreditCardService httpServices) {
                                return httpServices.getCreditCardList(app.getUserId_2(), 0);
                            }
                        }, new BaseHttpObserver<PayBankListResp>() {
                            @Override
                            public void handleResultOkResp(PayBankListResp resp) {
                                if (CollectionUtil.isEmpty(resp.getUserbankcards())) {
                                    ToastUtil.showMessage("无提现银行卡，请先添加提现银行卡！");
                                } else {
                                    Intent intent = new Intent(EownerfinanceManagerActivity.this, DoWithDrawActivity.class);
                                    // The whole card response goes into the shared RunTimeCache
                                    // instance under the key PayBankListResp before the activity
                                    // starts. That key string must match the one used to read it
                                    // back.
                                    RunTimeCache.instance.put("PayBankListResp", resp);
                                    // ProjectData must be Serializable or Parcelable for this
                                    // putExtra call to compile. When balanceInfo is still null,
                                    // this extra holds null and withdrawAmount below is left out.
                                    intent.putExtra("data", balanceInfo);
                                    if (balanceInfo != null) {
                                        intent.putExtra("withdrawAmount", balanceInfo.getCebAvailable());
                                    }
                                    startActivity(intent);
                                }
                            }
                        });

            }
        }));

    }

}
