/*
 * Validates and submits a new transfer fee for AddPayInfoActivity. isInputDataOk returns the
 * message for the first invalid field or null; addPayInfo posts the request through
 * ITransportPayApi and hands the result to the activity's addSuccess. addPayInfo does not call
 * isInputDataOk itself, so the caller runs validation first.
 */
package com.belvaro.shipper.transportpay.presenter;

import android.text.TextUtils;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.shipper.transportpay.bean.AddPayInfoResult;
import com.belvaro.shipper.transportpay.bean.TransportPayInfoBeanRequest;
import com.belvaro.shipper.transportpay.interfaces.ITransportPayApi;
import com.belvaro.shipper.transportpay.ui.AddPayInfoActivity;

import io.reactivex.Observable;

public class AddPayInfoPresenter {

    public AddPayInfoActivity activity;

    public AddPayInfoPresenter(AddPayInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The holder builds the observable once HttpClient supplies the API instance, and the
     * observer's handleResultOkResp forwards the result to the activity given at construction.
     */
    public void addPayInfo(final long userId, final TransportPayInfoBeanRequest request) {
        HttpClient.sendRequest(activity, new HttpServicesHolder<ITransportPayApi, AddPayInfoResult>() {
            @Override
            public Observable<AddPayInfoResult> getHttpObservable(ITransportPayApi iNet) {
                return iNet.addPayInfo(userId, request);
            }
        }, new BaseHttpObserver<AddPayInfoResult>() {
            @Override
            public void handleResultOkResp(AddPayInfoResult result) {
                activity.addSuccess(result);
            }
        });
    }

    public String isInputDataOk(TransportPayInfoBeanRequest request) {
        // The null check must come first. A non-numeric amount such as "" or "abc" also
        // returns the message. Only values above zero pass here: "0"
        // fails and "0.01" passes.
        if (request.getAmount() == null || isNotPositiveAmount(request.getAmount())) {
            return "请输入0.01~9999999.99的金额!";
        } else if (TextUtils.isEmpty(request.getPayerCardName())) {
            return "请输入1~20位中英文字母的户名!";
        } else if (TextUtils.isEmpty(request.getPayerCardNumber()) || request.getPayerCardNumber().length() < 7) {
            return "请输入7~30位的卡号!";
        } else if (TextUtils.isEmpty(request.getNotifyPhoneNumber()) || !ValidateUtils.validate(request.getNotifyPhoneNumber(), "^(1[3456789][0-9]{9})$")) {
            return "请输入正确的手机号码";
        } else {
            return null;
        }
    }

    /**
     * parseDouble trims surrounding spaces and accepts exponent forms, so " 5 " and "1e2" count as
     * positive amounts.
     */
    private static boolean isNotPositiveAmount(String amount) {
        try {
            return Double.parseDouble(amount) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
