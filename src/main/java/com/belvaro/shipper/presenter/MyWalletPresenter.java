/*
 * Starts a withdrawal with two chained requests. The first loads the user's bank cards. Only if at
 * least one card exists does the second load the project balance, and then the withdrawal screen
 * opens with both results. The context must be a MyWalletActivity, and the loading dialog is shown
 * before the first request.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;

import io.reactivex.Observable;

public class MyWalletPresenter {
    public MyWalletActivity activity;
    public Context context;
    public MyWalletPresenter(Context context) {
        this.context = context;
        this.activity = (MyWalletActivity)context;
    }

    public void doWithdraw(INetObserver iNetObserver ,final long projectId, final long userId){
        activity.showLoadingDialog();
        HttpClient.sendRequest(iNetObserver, new HttpServicesHolder<ICreditCardService, PayBankListResp>() {
            @Override
            public Observable<PayBankListResp> getHttpObservable(ICreditCardService iCreditCardService) {
                return iCreditCardService.getCreditCardList(userId,1);
            }
        }, new BaseHttpObserver<PayBankListResp>() {
            @Override
            public void handleResultOkResp(final PayBankListResp response) {
                // An empty or missing card list stops the chain here with a toast, so the balance
                // is never fetched and no screen opens.
                if (CollectionUtil.isEmpty(response.getUserbankcards())) {
                    ToastUtil.showMessage("无提现银行卡，请先联系货主添加提现银行卡！");
                    return;
                } else {
                    // The balance request uses a prebuilt service observable with 0L as its second
                    // argument and no INetObserver. Its result reaches startDoWithDrawActivity
                    // together with the card list captured from the outer reply.
                    HttpClient.sendRequest(null, HttpClient.createService(IPayInfoService.class).getProjectBalanceWithChannel(projectId, 0L), new BaseHttpObserver<EntityResp<ProjectBalanceEntity>>() {
                        @Override
                        public void handleResultOkResp(EntityResp<ProjectBalanceEntity> balanceResp) {
                            activity.startDoWithDrawActivity(balanceResp.getData(), response);
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
                // Only the outer card request dismisses the dialog, because the nested balance
                // request overrides no onCompleted.
                activity.dismissLoadingDialog();
            }
        });
    }
}
