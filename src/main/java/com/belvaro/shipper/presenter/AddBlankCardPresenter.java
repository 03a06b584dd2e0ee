/*
 * Drives the add-credit-card flow. getSMSCode requests a verification code and, on success, opens
 * a PayPassDialog where the user enters it; the entered code goes to the activity, which builds
 * the request for addCard. The result of addCard either updates the activity and closes the
 * dialog, shows certain result codes as an error inside the still-open dialog, or closes the
 * dialog on a transport error. The dialog field is shared by these steps, and each request shows
 * the activity's loading indicator at its start and hides it in onCompleted.
 */
package com.belvaro.shipper.presenter;

import android.text.TextUtils;

import com.obnotia.engine.utils.util.LogUtils;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.paylib.view.PayPassDialogListener;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.service.api.ICardService;
import com.belvaro.shipper.ui.bankcard.AddBlankReq;
import com.belvaro.shipper.ui.bankcard.AddCreditCardActivity;

import io.reactivex.Observable;

/**
 * 发起添加信用卡请求
 */

public class AddBlankCardPresenter {

    public AddCreditCardActivity activity;
    /**
     * The current verification dialog; it is null before the first code arrives and again after
     * dismissDialog.
     */
    public PayPassDialog dialog;

    public AddBlankCardPresenter(AddCreditCardActivity activity) {
        this.activity = activity;
    }

    public void getSMSCode(long shipmentID, int type, long projectId) {
        activity.showLoadingDialog();
        PublicModel.getsmsCode(shipmentID, type, projectId, new ICallBack<SysSMSCodeResp>() {
            @Override
            public void onSuccess(SysSMSCodeResp rollinCallBackEntitys) {
                // Opens the code-entry dialog for the phone number in the response; if a dialog is
                // already showing, it is kept.
                showDialog(rollinCallBackEntitys.getUserMobileNo());
            }

            @Override
            public void onFail(String error) {
                // A null or empty error falls back to a fixed failure message.
                if (!TextUtils.isEmpty(error))
                    ToastUtil.showMessage(error);
                else
                    ToastUtil.showMessage("获取验证码失败");
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns while a dialog is open, so the open dialog is reused. After any dismissal (including
     * the dialog's own cancel) a call shows a new dialog.
     */
    public void showDialog(String phone) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        String message = "验证码已发送至" + NumberUtils.getHindPhoneNumerString(phone) + "手机号上，请查收";
        dialog = new PayPassDialog(activity);
        dialog.show();
        dialog.hideLoading();
        dialog.showIdentifyDialog("请输入验证码", message);
        dialog.setPayPassDialogListener(new PayPassDialogListener() {
            @Override
            public void onReSendIdentifyCode(PayPassDialog dialog) {
                LogUtils.d("onReSendIdentifyCode: ");
                // Resending is delegated to the activity; if that leads back to showDialog while
                // this dialog is still open, the same dialog stays.
                activity.getCode();
            }

            @Override
            public void onIdentifyCode(PayPassDialog dialog, String code) {
                LogUtils.d("onIdentifyCode: " + code);
                // The dialog stays open after the code is submitted, so addCard's result can
                // either close it or show an error in it.
                activity.toAddCard(code);
            }

            @Override
            public void onCancle(PayPassDialog dialog) {
                LogUtils.d("dialog: ");
            }

            @Override
            public void onPass(PayPassDialog dialog, String pass) {
                LogUtils.d("onPass");
            }
        });
    }

    /**
     * Clearing the field after dismissing it makes the next showDialog build a new dialog and
     * stops later setError calls from reaching a closed one.
     */
    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

    public void addCard(long userId, final AddBlankReq req) {
        activity.showLoadingDialog();
        HttpServicesHolder<ICardService, EntityResp<ReviceMoneyUserBean>> addCardRequest = new HttpServicesHolder<ICardService, EntityResp<ReviceMoneyUserBean>>() {
            @Override
            public Observable<EntityResp<ReviceMoneyUserBean>> getHttpObservable(ICardService cardService) {
                return cardService.addCreditCardRequest(req);
            }
        };
        HttpClient.sendRequest(null, true, addCardRequest, new BaseHttpObserver<EntityResp<ReviceMoneyUserBean>>() {
            @Override
            public void handleResultOkResp(EntityResp<ReviceMoneyUserBean> shipperBankCardEntityResp) {
                // On success, the activity gets the response and the verification dialog is
                // closed.
                activity.updateView(shipperBankCardEntityResp);
                dismissDialog();
            }

            @Override
            public void handleResultOtherResp(EntityResp<ReviceMoneyUserBean> resp) {
                // these codes are shown as an error inside the verification dialog
                if (resp.getRescode() == 2009 ||
                        resp.getRescode() == 2075) {
                    // The dialog may already be null, for example after dismissDialog, and in that
                    // case the error is not shown.
                    if (dialog != null) {
                        dialog.setError(resp.getMessage());
                    }
                } else {
                    // Other non-OK codes get the base observer's default handling, and the dialog
                    // stays open.
                    super.handleResultOtherResp(resp);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // After a transport error the dialog is closed, so the user has to request a new
                // code.
                dismissDialog();
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
