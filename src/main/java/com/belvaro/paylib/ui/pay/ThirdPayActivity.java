/*
 * Drives a payment through one of five channels on behalf of a host activity and turns each
 * channel's outcome into a single integer code handed to HandlePayResult. startPay launches the
 * channel: Alipay and WeChat go through their SDK helpers, while the YJF, TFB and YL channels open
 * screens whose results come back through onActivityResult. Outcomes arrive three ways: the WeChat
 * broadcast receiver registered in the constructor, the Alipay handler, and onActivityResult,
 * which the host must forward. Every outcome ends in deliverResult, and the host must call
 * onDestroy to unregister the receiver.
 */
package com.belvaro.paylib.ui.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.paylogic.AlipayResultHandler;
import com.belvaro.paylib.paylogic.PayResult;
import com.belvaro.paylib.paylogic.PayUtils;
import com.belvaro.paylib.paylogic.WxPayUtils;
import com.belvaro.paylib.ui.yinlian.YinlianWebActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Not an Android Activity itself; it holds the host activity and uses it for dialogs, SDK calls
 * and launching payment screens.
 */
public class ThirdPayActivity {

    public static final String ACTION_PAY = "ACTION_PAY";

    /**
     * Delivered by startPay when payType matches none of the PAY_TYPE constants.
     */
    public static final int PAY_METHOD_UNKNOWN = 15;

    public static final int PAY_TYPE_WX = 1; //微信
    public static final int PAY_TYPE_ZFB = 2; //支付宝
    public static final int PAY_TYPE_YJF = 3;
    public static final int PAY_TYPE_TFB = 4;
    public static final int PAY_TYPE_YL = 5;

    /**
     * Codes passed to HandlePayResult; PAY_RESULT_WAIT is also delivered when the outcome is
     * unclear or only confirmed by the user, so the host should treat it as pending.
     */
    public static final int PAY_SING_ERROR = 10;
    public static final int PAY_RESULT_SUCCESS = 11;
    public static final int PAY_RESULT_WAIT = 12;
    public static final int PAY_RESULT_FAILURE = 13;
    public static final int PAY_RESULT_CANCEL = 14;
    /**
     * Only affects showToast, which the WeChat outcomes use; messages through showToastMessage and
     * handleMessage appear regardless of this flag.
     */
    public boolean showToastEnabled = true; // 默认要显示提示

    public CommonAbstractBaseActivity activity;
    public CommonBaseApplication application;
    public HandlePayResult resultHandler;
    /**
     * Registered against the host activity in the constructor and unregistered in onDestroy.
     */
    public WxPayUtils.WXBroadcastReceiver wxReceiver = new WxPayUtils.WXBroadcastReceiver() {
        @Override
        public void handleSingeResult(int failtype, String errorMessage, Bundle bundle) {
            // Any code other than ResultCode.PASS_OK shows the message and ends the flow with
            // PAY_SING_ERROR; a pass delivers nothing here.
            if(failtype != ResultCode.PASS_OK.getId()){
                handleMessage(StringUtils.makeNotNullString(errorMessage));
                handleSignError();
            }
        }

        @Override
        public void handleWXPayResult(int errorCode, String method) {
            // Codes follow the WeChat SDK response: 0 is success and -2 is user cancel; any other
            // value, e.g. -1, becomes PAY_RESULT_FAILURE through handlePayResult(false).
            if (errorCode == 0) {
                showToast("支付成功！");
                handlePaySuccess();
            } else if (errorCode == -2) {
                showToast("支付取消！");
                handlePayCancel();
            } else {
                showToast("支付失败！" + StringUtils.makeNotNullString(method));
                handlePayResult(false);
            }
        }
    };
    /**
     * Passed to PayUtils.pay in startPay; its callbacks map Alipay outcomes onto result codes.
     */
    public Handler alipayHandler = new AlipayResultHandler() {
        @Override
        public void onPaySuccess(){
            handlePaySuccess();
        }

        @Override
        public void onPayCanceled() {
            handlePayCancel();
        }

        @Override
        public void onPayResult(PayResult payResult) {
            // Raw results are logged only when GlobalConstant.isTestUrl is true; this callback
            // delivers no result code.
            if (GlobalConstant.isTestUrl(getActivity())) {
                if (null != payResult) {
                    Logger.postLog("pay", payResult.toString());
                }
            }
        }

        @Override
        public void showMessage(String msg) {
            ThirdPayActivity.this.handleMessage(msg);
        }

        @Override
        public void onUpdatePayResult(boolean paySuccess) {
            // True does not report success directly: it shows the confirmation dialog, which
            // delivers PAY_RESULT_WAIT once its button is tapped; false delivers
            // PAY_RESULT_FAILURE.
            if (paySuccess) {
                handleUpdatePayResult();
            } else {
                handlePayResult(paySuccess);
            }
        }
    };

    /**
     * activity is used by check and startPay without a null check, so it must be non-null.
     */
    public ThirdPayActivity(CommonAbstractBaseActivity activity, CommonBaseApplication application, HandlePayResult resultHandler) {
        this.activity = activity;
        this.application = application;
        this.resultHandler = resultHandler;
        wxReceiver.register(activity);
    }

    private void handleUpdatePayResult() {
        showPayConfirmDialog();
    }

    private CommonAbstractBaseActivity getActivity() {
        return activity;
    }

    private void finishPayFlow() {

    }

    /**
     * The single button reports PAY_RESULT_WAIT; nothing is delivered until the user taps it.
     */
    private void showPayConfirmDialog() {
        DialogUtils.alert(activity, "支付确认中", "请勿进行重复支付，并等待支付结果", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliverResult(PAY_RESULT_WAIT,createResultIntent());
                finishPayFlow();
            }
        });
    }

    private Intent createResultIntent() {
        return new Intent();
    }

    /**
     * Either answer ends in PAY_RESULT_WAIT; the success answer first passes through the
     * confirmation dialog.
     */
    private void showUnfinishedPayDialog() {
        DialogUtils.showDialog(activity, "支付未完成", "系统检测到您的支付未完成\n您是否已经实际支付成功？", "成功", "失败",
                new DialogInterface.OnClickListener() { // 成功
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleUpdatePayResult();
                    }
                }, new DialogInterface.OnClickListener() { // 失败
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliverResult(PAY_RESULT_WAIT,createResultIntent());
                        finishPayFlow();
                    }
                });
    }

    // 支付前检查所选支付方式是否可用
    public void check(int payType, IResultListener<Boolean> callBack) {
        // Only WX and YJF are checked; for any other payType callBack is never invoked, so callers
        // must not wait on it for those.
        switch (payType) {
            case PAY_TYPE_WX:
                // The install check runs first, so the version message only appears when WeChat is
                // present.
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showMessage("没有检测到微信，请先安装微信");
                    callBack.onResult(false);
                    return;
                } else if (!api.isWXAppSupportAPI()) {
                    ToastUtil.showMessage("您的微信版本不支持支付功能，请先升级微信");
                    callBack.onResult(false);
                    return;
                }
                callBack.onResult(true);
                break;
            case PAY_TYPE_YJF:
                // If PayUtils throws, only a toast with the exception message is shown and
                // callBack is not invoked.
                try {
                    PayUtils.operatorYJFAccountWithCheck(activity, callBack);
                } catch (Exception e) {
                    ToastUtil.showMessage(e.getMessage());
                }
                break;
        }
    }

    /**
     * Returns true when requestCode belongs to one of the three web payment screens, so the host
     * can skip its own handling; any other code returns false with no effect.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 5 matches the YinlianWebActivity launch in startPay: RESULT_OK is
            // success, anything else, including RESULT_CANCELED, asks the user via the
            // unfinished-payment dialog.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    reportPaySuccess();
                } else {
                    showUnfinishedPayDialog();
                }
                return true;
            // Matches the 3 passed to PayUtils.gotoYJFH5WebPage: 1101 is success, 1102 failure,
            // and any other code, such as RESULT_CANCELED (0), is reported as pending.
            case 3:
                if (1101 == resultCode) {
                    reportPaySuccess();
                } else if (1102 == resultCode) {
                    reportPayFailure();
                } else {
                    deliverResult(PAY_RESULT_WAIT,createResultIntent());
                    finishPayFlow();
                }
                return true;
            // Request code 4 matches the ARouter navigation for TFB: RESULT_OK (-1) is success, 1
            // is failure, 1001 is pending without asking, and the rest go to the
            // unfinished-payment dialog.
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    reportPaySuccess();
                } else if (resultCode == 1) {
                    showToastMessage("支付失败");
                    reportPayResult(false);
                } else if (resultCode == 1001) {
                    deliverResult(PAY_RESULT_WAIT,createResultIntent());
                    finishPayFlow();
                } else {
                    showUnfinishedPayDialog();
                }
                return true;
        }
        return false;
    }

    /**
     * True maps to PAY_RESULT_WAIT, not PAY_RESULT_SUCCESS; false maps to PAY_RESULT_FAILURE.
     */
    private void reportPayResult(boolean paySuccess) {
        deliverResult(paySuccess ? PAY_RESULT_WAIT : PAY_RESULT_FAILURE,createResultIntent());
        finishPayFlow();
    }

    private void reportPayFailure() {
        deliverResult(PAY_RESULT_FAILURE,createResultIntent());
        finishPayFlow();
    }

    /**
     * Must be called from the host's onDestroy to undo the registration made in the constructor.
     */
    public void onDestroy() {
        if (wxReceiver != null && activity != null) {
            wxReceiver.unRegister(activity);
        }
    }

    public void setIsShowToast(boolean isShowToast) {
        this.showToastEnabled = isShowToast;
    }

    /**
     * Skipped when toasts are disabled or message is null or empty.
     */
    public void showToast(String message) {
        if (showToastEnabled && !TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(message);
        }
    }

    /**
     * name prefixes the tracking label, e.g. "Order" with WeChat gives "Order(+微信)". YJF, TFB and
     * YL results return through onActivityResult, WeChat through wxReceiver and Alipay through
     * alipayHandler.
     */
    public void startPay(int payType, String activityNo,
                         double netReceipts, String factoryName, String name) {
        switch (payType) {
            case PAY_TYPE_ZFB:
                //支付宝支付(跳转到支付宝中支付)
                trackEvent(activity, name + "(+支付宝)");
                // Alipay gets the amount formatted by DataFormatUtil.DF_31_22, while WeChat below
                // gets an integer cent string.
                PayUtils.pay(activity, activityNo, DataFormatUtil.DF_31_22.format(netReceipts), factoryName, alipayHandler);
                break;
            case PAY_TYPE_WX:
                trackEvent(activity, name + "(+微信)");
                // The amount is sent in cents, and the decimal value is truncated, so any fraction of a
                // cent is dropped. For example, 12.5 becomes "1250".
                WxPayUtils.sendPayReq(activity, activityNo, String.valueOf(new BigDecimal(String.valueOf(netReceipts)).movePointRight(2).intValue()), factoryName);
                break;
            case PAY_TYPE_YJF:
                trackEvent(activity, name + "(+易极付)");
                Bundle urlParam = new Bundle();
                urlParam.putString("KV_2", "YJF_PAY_TRADE_URL");
                Map<String, String> parameter = new HashMap<String, String>();
                // Token and factory name are URL-encoded with the platform default charset, while
                // txid and amount go in unchanged; the map reaches the web page through the Bundle
                // under key_param.
                parameter.put("token", URLEncoder.encode(application.getToken()));
                parameter.put("txid", activityNo);
                parameter.put("amount", DataFormatUtil.DF_31_22.format(netReceipts));
                parameter.put("tradeName", URLEncoder.encode(factoryName));
                parameter.put("goodsName", URLEncoder.encode(factoryName));
                urlParam.putSerializable("key_param", (Serializable) parameter);
                PayUtils.gotoYJFH5WebPage(activity, 3, urlParam, false);
                break;
            case PAY_TYPE_TFB:
                trackEvent(activity, name + "(+天付宝)");
                Map<String, String> urlParamMap = new HashMap<String, String>();
                // Unlike the YJF path, the token comes from FkhApplicationHolder rather than the
                // application field and is not URL-encoded; it goes under KV_1 while txid goes
                // under key_param.
                urlParamMap.put("token", FkhApplicationHolder.getFkhApplication().getToken());
                Map<String, String> requestParamMap = new HashMap<String, String>();
                requestParamMap.put("txid", activityNo);
                Bundle extData = new Bundle();
                extData.putString("key_title", "天付宝");
                extData.putSerializable("KV_1", (Serializable) urlParamMap);
                extData.putString("KV_2", "TFB_AUTO_AUTH_PAY_URL");
                extData.putSerializable("key_param", (Serializable) requestParamMap);
                extData.putBoolean("KV_3", false);
                // Navigating with request code 4 opens the route for a result, which comes back to
                // onActivityResult case 4.
                ARouter.getInstance().build("/public/web/dynamic/display").with(extData).navigation(activity, 4);
                break;
            case PAY_TYPE_YL:
                trackEvent(activity, name + "(+银联)");
                Intent intent = new Intent(activity, YinlianWebActivity.class);
                intent.putExtra("key_txid", activityNo);
                // The result lands in onActivityResult case 5, so the host must forward that
                // callback.
                activity.startActivityForResult(intent, 5);
                break;
            default:
                // Shown even when toasts are disabled, since showToastMessage ignores
                // showToastEnabled.
                showToastMessage("未知的支付方式");
                deliverResult(PAY_METHOD_UNKNOWN,createResultIntent());
                finishPayFlow();
                break;
        }
    }

    private void handleMessage(String title) {
        showToastMessage(title);
    }

    private void showToastMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    private void handleSignError() {
        reportSignError();
    }

    private void handlePayCancel() {
        reportPayCancel();
    }

    private void reportPayCancel() {
        deliverResult(PAY_RESULT_CANCEL,createResultIntent());
        finishPayFlow();
    }

    private void reportSignError() {
        deliverResult(PAY_SING_ERROR,createResultIntent());
        finishPayFlow();
    }

    private void handlePayResult(boolean resultSuccess) {
        reportPayResult(resultSuccess);
    }

    private void handlePaySuccess() {
        reportPaySuccess();
    }

    private void reportPaySuccess() {
        deliverResult(PAY_RESULT_SUCCESS,createResultIntent());
        finishPayFlow();
    }
    /**
     * Every outcome passes through here with a new empty Intent from createResultIntent; with a
     * null resultHandler the result is dropped.
     */
    private void deliverResult(int resultCode, Intent data){
        notifyHandler(resultCode,data);
    }
    private void notifyHandler(int resultCode, Intent data){
        if(resultHandler != null){
            resultHandler.setHandleResult(resultCode,data);
        }
    }

    /**
     * Skipped when application is null; the label is what startPay builds from name.
     */
    private void trackEvent(Activity activity, String name) {

        if (application != null) {
            application.handleTCEvent(activity, name);
        }
    }

    /**
     * Implemented by the host to receive one of the PAY_ codes or PAY_METHOD_UNKNOWN; data carries
     * no extras as built here.
     */
    public interface HandlePayResult{
        void setHandleResult(int resultCode, Intent data);
    }
}
