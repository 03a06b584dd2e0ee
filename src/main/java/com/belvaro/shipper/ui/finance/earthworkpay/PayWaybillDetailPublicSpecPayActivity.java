/*
 * Variant of the public-account waybill payment screen in which the user must pick a fleet
 * receiver and that receiver's bank account before paying. It hides the parent's fixed payee row
 * and finish button and shows the receiver selection row. selectPayTo opens
 * SelectFleetPayReceiverActivity and selectPayToAccount opens AccountSelectActivity, and both
 * results come back through onActivityResult. applyPay requires both choices, builds the payment
 * request, asks for the balance password and sends the request. payObserver then closes the screen
 * or shows a hint, depending on the response.
 */
package com.belvaro.shipper.ui.finance.earthworkpay;

import android.content.Intent;
import android.view.View;

import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.ComposeStringBuilder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.HeadInfo;
import com.belvaro.shipper.entity.PaymentDetailEntity;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.TmsWaybillPay;
import com.belvaro.shipper.request.OrsCreatrv;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillDetailPublicActivity;
import com.tools.logger.Logger;

import io.reactivex.Observable;

public class PayWaybillDetailPublicSpecPayActivity extends PayWaybillDetailPublicActivity{

    @ViewInject(R.id.selectPayToLay)
    public View selectPayToLay;
    @ViewInject(R.id.selectPayTo)
    public KeyValueView payToView;
    @ViewInject(R.id.payToAccount)
    public KeyValueView payToAccountView;

    /**
     * Account picked for the current receiver; it is cleared whenever a receiver with a different
     * logistic id is chosen.
     */
    public BankInfo bankInfo;
    /**
     * Receiver picked on the selection screen; applyPay and the account picker both need it to be
     * set.
     */
    public ReviceMoneyUserBean receiverUser;

    /**
     * Request code matched in onActivityResult to the receiver selection screen.
     */
    public final int receiverRequestCode = 2000;
    /**
     * Request code matched in onActivityResult to the account selection screen.
     */
    public final int accountRequestCode = 2001;

    @Override
    public void onWaybillPayDataSet(ViewHolder viewHolder, TmsWaybillPay tmsWaybillPay) {
        super.onWaybillPayDataSet(viewHolder,tmsWaybillPay);
    }

    @Override
    public void render(PaymentDetailEntity entity){
        super.render(entity);
        // Hides the parent's payee row again after each render, as initViews also does, so only
        // the selection row is shown.
        payTo.setVisibility(View.GONE);
    }
    @Override
    public void initViews() {
        super.initViews();

        payTo.setVisibility(View.GONE);
        selectPayToLay.setVisibility(View.VISIBLE);
        // With the finish button hidden, payment goes only through applyPay.
        btnFinish.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK) {
            if (receiverRequestCode == requestCode) {
                // Reads the "receiverUser" extra that SelectFleetPayReceiverActivity puts on its
                // result.
                ReviceMoneyUserBean picked = (ReviceMoneyUserBean) intent.getSerializableExtra("receiverUser");
                // The account belongs to the previous receiver, so it must be chosen again for another one.
                if (receiverUser == null || receiverUser.getLogisticId() != picked.getLogisticId()) {
                    bankInfo = null;
                    payToAccountView.setValue("");
                }
                receiverUser = picked;
                // Shown as the shipper name (with null made safe) followed by the mobile number in
                // parentheses.
                payToView.setValue(StringUtils.makeNotNullString(receiverUser.getShipperName())+"("+receiverUser.getMobileNo()+")");
            } else if (accountRequestCode == requestCode) {
                bankInfo = (BankInfo) intent.getSerializableExtra("SerialData");
                // A null result leaves the displayed account unchanged.
                if(bankInfo!=null)
                payToAccountView.setValue(bankInfo.getComposeName());
            }
        }

    }


    @OnClick(R.id.selectPayTo)
    public void selectPayTo(View view){
        Intent intent = new Intent(this, SelectFleetPayReceiverActivity.class);
        if(receiverUser!=null){
            // Passes the current receiver's id so the list can check that entry.
            intent.putExtra("selectId", receiverUser.getId());
        }
        ActivityUtils.startActivityForResult(this,receiverRequestCode,intent);
    }

    @OnClick(R.id.payToAccount)
    public void selectPayToAccount(View view ){
        // The account list is looked up by the receiver's logistic id, so a receiver must be
        // chosen first.
        if(receiverUser==null){
            DialogUtils.alert(PayWaybillDetailPublicSpecPayActivity.this,"提示","请选择收款方");
            return;
        }
        AccountSelectActivity.start(mThisActivity,accountRequestCode,receiverUser.getLogisticId(),bankInfo, null, null, true);
    }


    @Override
    public void applyPay(double payMoney, final HeadInfo headInfo) {
        // The receiver is checked first, then the account; the first missing choice shows an alert
        // and stops.
        if(receiverUser==null){
            DialogUtils.alert(PayWaybillDetailPublicSpecPayActivity.this,"提示","请选择收款方");
            return;
        }else if(bankInfo==null){
            DialogUtils.alert(PayWaybillDetailPublicSpecPayActivity.this,"提示","请选择收款账户");
            return;
        }
        final OrsCreatrv creatrv = new OrsCreatrv();

        creatrv.setBillPaymentId(headInfo.getPaymentId());
        // The receiver's logistic id is used both as the accepting user and as the logistic id.
        creatrv.setAcceptUserId(receiverUser.getLogisticId());
        creatrv.setLogisticId(receiverUser.getLogisticId());
        creatrv.setBillIds(billIds);

        // Joins one "waybillId_amount" entry per listed waybill, for example waybill 12 with 300.5
        // entered gives "12_300.5".
        creatrv.setAmounts(StringUtils.buildStringFromCollection(mDatas, new ComposeStringBuilder<TmsWaybillPay>() {
                @Override
                public String buildItem(TmsWaybillPay entity) {
                    return entity.getWaybillId() + "_" + entity.getUserInputAmount();
                }
            }));
        creatrv.setBankCardId(bankInfo.getBankId());
        creatrv.setPrepayIds(null);

        PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(this).setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
            @Override
            public void onCancel(PayPassDialog dialog) {
                ToastUtil.showMessage("支付取消");
            }

            @Override
            public void onInputDone(PayPassDialog dialog, final String password) {
                dialog.dismiss();
                // Runs only after the password has been entered; cancelling just shows a toast and
                // sends nothing.
                HttpClient.sendRequest(PayWaybillDetailPublicSpecPayActivity.this.mThisActivity,
                        new HttpServicesHolder<IPaymentPublic, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IPaymentPublic service) {
                                // User id, project id and password are filled in when the request
                                // is built, so the password is only stored once entered.
                                creatrv.setUserId(PayWaybillDetailPublicSpecPayActivity.this.app.getUserId_2());
                                creatrv.setProjectId(ProjectStore.getProjectId(PayWaybillDetailPublicSpecPayActivity.this.context));
                                creatrv.setBalancePwd(password);
                                return service.creatrv(creatrv);
                            }
                        },payObserver);
            }
        }));
    }

    /**
     * Handles the payment response: success and most failures end the screen with RESULT_OK so the
     * caller refreshes, then open a result page.
     */
    public BaseHttpObserver<BaseResp> payObserver = new BaseHttpObserver<BaseResp>() {
        @Override
        public void handleResultOkResp(BaseResp resp) {
            Logger.postLog("common", "（对公）支付成功，通知页面刷新");
            // The result is set before finish so that the calling screen receives it.
            setResult(RESULT_OK);
            finish();
            KeyValuePayResultActivity.startAsResultAndReturn(PayWaybillDetailPublicSpecPayActivity.this.context, "支付结果", true, "支付申请已成功提交");
        }

        @Override
        public void handleResultOtherResp(BaseResp resp) {
            Logger.postLog("common", "（对公）支付失败，通知页面刷新");
            // For result code 20010 the server message is shown in a hint dialog and the screen
            // stays open so the user can retry.
            if(resp.getRescode() == 20010){
                DialogUtils.showDefaultHintCustomDialog(PayWaybillDetailPublicSpecPayActivity.this.getActivity(), resp.getMessage());
            }else {
                setResult(RESULT_OK);
                finish();
                // If the forgotten-password handler takes the response, no failure page is opened.
                if (!CommonUtils.handleForgetPayPassword(PayWaybillDetailPublicSpecPayActivity.this.context, resp)) {
                    KeyValuePayResultActivity.startAsResultAndReturn(PayWaybillDetailPublicSpecPayActivity.this.context, "支付结果", false, "支付失败", resp.getMessage());
                }
            }
        }
    };
}
