/*
 * Shows one quick-payment card and unbinds it after the user enters the pay password. The base
 * activity takes the card from the intent in getIntentParamter, checks it in checkExtraData, and
 * then calls doInitSubOnCreate to build the views. Deletion goes from the password dialog to
 * delKHPaymentBankCard, sent with the card's openId and the password, and ends in resultDialog
 * showing success or failure.
 */
package com.belvaro.paylib.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.adapter.BankItemHelper;
import com.belvaro.paylib.entity.DeleteBankCardRequ;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.service.api.IBankService;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.paylib.view.PopupResultDialog;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class QuickPaymentCardDetailActivity extends CommonAbstractBaseActivity {
    @ViewResource(value = "toolBar")
    public ToolBar toolBar;
    @ViewResource(value = "img_bank")
    public ImageView bankImage;
    @ViewResource(value = "tv_bank")
    public TextView bankNameView;
    @ViewResource(value = "tv_card_number")
    public TextView cardNumberView;
    @ViewResource(value = "tv_user_mobile")
    public TextView userMobileView;


    public QuickPayBankEntity bankEntity;
    public PopupResultDialog resultDialog = null;
    @OnClickEvent(value = "btn_delete")
    public void btn_delete(View view){
        // Repeated taps are dropped so only one password dialog opens.
        if(RepeatClickUtils.check()){return;}
        PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(this)

                .setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
                    @Override
                    public void onInputDone(PayPassDialog payPassDialog, final String balancePwd) {
                        // The password dialog closes before the request is sent; a failure is then
                        // shown in resultDialog, not in this dialog.
                        payPassDialog.dismiss();
                        HttpClient.sendRequest(mThisActivity,
                                new HttpServicesHolder<IBankService, BaseResp>(){
                                    @Override
                                    public Observable<BaseResp> getHttpObservable(IBankService iservice) {
                                        // The request is built when the observable is created,
                                        // holding the card's openId and the password entered just
                                        // now.
                                        DeleteBankCardRequ request = new DeleteBankCardRequ();
                                        request.setOpenId(bankEntity.getOpenId());
                                        request.setBalancePwd(balancePwd);
                                        return iservice.delKHPaymentBankCard(QuickPaymentCardDetailActivity.this.app.getUserId_2(),request);
                                    }
                                },
                                new BaseHttpObserver<BaseResp>(){

                                    @Override
                                    public void handleResultOkResp(BaseResp resultData) {
                                        // Success only shows the result dialog; this code does not
                                        // finish the activity or set a result.
                                        resultDialog.putParam("status", true)
                                                .putParam("title", "解绑成功!").show();
                                    }
                                    @Override
                                    public void handleResultOtherResp(BaseResp resp) {
                                        // handleForgetPayPassword gets the response first; when it
                                        // returns true, the failure dialog is skipped. The "reson"
                                        // key is passed as it stands.
                                        if(!CommonUtils.handleForgetPayPassword(QuickPaymentCardDetailActivity.this.context, resp)){
                                            resultDialog.putParam("status", false)
                                                    .putParam("title", "解绑失败!")
                                                    .putParam("reson", resp.getMessage())
                                                    .show();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel(PayPassDialog payPassDialog) {

                    }
                }));
    }
    @Override
    public boolean checkExtraData() {
        // Returns true whenever bankEntity is null, whatever the base check says; otherwise it
        // returns the base class result.
        return bankEntity == null || super.checkExtraData();
    }

    @Override
    public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_quick_payment_card_detail);
        ViewInjector.inject(this);
        // resultDialog is created here, and the delete callbacks rely on it, so it must exist
        // before the delete button can be used.
        resultDialog = new PopupResultDialog(this);
        toolBar.setLeftFunClickListener(this);
        // bankEntity is used here without a null check, so this relies on getIntentParamter having
        // supplied a card.
        BankItemHelper.setBackImage(bankImage, this, bankEntity.getBankCode());
        ViewUtil.setText(bankNameView, bankEntity.getComposePlantBankName());
        ViewUtil.setText(cardNumberView, bankEntity.getBankCardString());
        ViewUtil.setText(userMobileView, bankEntity.getTelephone());
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // The card is read under the key "SerialData", not under the simple class name used for
        // CreditCardDetailActivity, so callers must use this key.
        bankEntity = (QuickPayBankEntity)intent.getSerializableExtra("SerialData");
    }
}
