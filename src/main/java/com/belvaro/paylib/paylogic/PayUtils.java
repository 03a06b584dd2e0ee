/*
 * Drives the Alipay and YJF payment paths. pay asks the server to sign an order for the current
 * user, then hands the signed order string to an AlipaySignTask thread, which runs the Alipay SDK
 * and posts the result map back through the caller's Handler. verifyPayResult rebuilds a sorted
 * parameter string from an Alipay result string and checks its signature with SignUtils.doCheck
 * against ALI_PAY_KEY. operatorYJFAccountWithCheck makes sure the user has a YJF account, opening
 * one only after a confirmation dialog. jumpYJFWallet and createPayWithCheck build on that check
 * to open the wallet web page or to gate a payment method.
 */
package com.belvaro.paylib.paylogic;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.AlipaySignRequ;
import com.belvaro.paylib.entity.AlipaySignResp;
import com.belvaro.paylib.serverApi.IWithdrawService;
import com.belvaro.paylib.service.api.IPayService;

import io.reactivex.Observable;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 放一些支付的通用工具方法
 */
public class PayUtils {

    /**
     * Message.what value on the message AlipaySignTask posts, so the receiving Handler can tell a
     * payment result apart from its other messages.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    //支付宝的key
    public static final String ALI_PAY_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    public static final String PARTNER_KEY = "wgVIs9pi/TxD2/6A/b7GcqZM29vSLIEC";
    public static final String SELLER_KEY = "ry/ySC6N8IYv4Ur2xxlESA==";

    public static final String ALI_NOTIFY_URL_KEY = "FAPPCACHE3";

    /**
     * Does nothing when activity or handler is null, so the caller then gets no message at all.
     * Otherwise it sends the order number, amount and subject, with the current user's id and
     * type, to the alipaySign endpoint. Only an OK response starts AlipaySignTask, so a failed
     * sign request never reaches the Alipay SDK.
     */
    public static void pay(final Activity activity, final String outTradeNo, final String totalAmount, final String subject, final Handler handler) {
        if (activity != null && handler != null) {
            HttpClient.sendRequest(null, new HttpServicesHolder<IWithdrawService, AlipaySignResp>() {
                @Override
                public Observable<AlipaySignResp> getHttpObservable(IWithdrawService iWithdrawService) {
                    AlipaySignRequ alipaySignRequ = new AlipaySignRequ();
                    alipaySignRequ.setOut_trade_no(outTradeNo);
                    alipaySignRequ.setSubject(subject);
                    alipaySignRequ.setTotal_amount(totalAmount);
                    return iWithdrawService.alipaySign
                            (FkhApplicationHolder.getFkhApplication().getUserId_2(),
                                    FkhApplicationHolder.getFkhApplication().getUserType(), alipaySignRequ);
                }
            }, new BaseHttpObserver<AlipaySignResp>() {
                @Override
                public void handleResultOkResp(AlipaySignResp response) {
                    // The SDK runs on a new thread for each payment, and its outcome returns only
                    // through handler.
                    new AlipaySignTask(activity,response,handler).start();
                }
            });
        }
    }

    /**
     * One-shot worker thread that holds the activity, the server's signed response and the handler
     * it reports to. Start a new one for each payment.
     */
    static class AlipaySignTask extends Thread {

        public Activity activity;
        public AlipaySignResp signResp;
        public Handler handler;

        public AlipaySignTask(Activity activity, AlipaySignResp response, Handler handler) {
            this.activity = activity;
            this.signResp = response;
            this.handler = handler;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(signResp.getOrderString(), true);
            LogUtil.i("msp", result.toString());
            // Adds the server's transaction id to the SDK result map so the handler can match the
            // outcome to the server-side order. Receivers must read it under the key
            // transactionId.
            result.put("transactionId", String.valueOf(signResp.getTransactionId()));
            // Posting through handler lets the result be handled on the handler's thread rather
            // than on this worker thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        }

    }

    /**
     * 验证支付宝支付结果
     */
    public static boolean verifyPayResult(String result) {
        // Splits result on '&' into key=value pairs and drops any part with no '=' or with '=' as
        // its first character. Splitting at the first '=' keeps later '=' signs inside the value,
        // so sign="ab==" gives key sign and value "ab==" with the quotes.
        String[] resultStrs = result.split("&");
        // TreeMap keeps the keys sorted, so the rebuilt string lists parameters in key order
        // whatever order they arrived in.
        Map<String, String> resultParams = new TreeMap<String, String>();
        for (String resultStr : resultStrs) {
            if (resultStr == null) continue;
            int splitIndex = resultStr.indexOf("=");
            if (splitIndex > 0 && splitIndex < resultStr.length()) {
                //结果集里的=是第一个
                String key = resultStr.substring(0, splitIndex);
                String value = resultStr.substring(splitIndex + 1, resultStr.length());
                resultParams.put(key, value);
            }
        }
        String success = resultParams.get("success");
        if (success == null) return false;
        // Quotes are stripped only for this test, and the original quoted success value is
        // appended back at the end.
        if (!"true".equals(success.replace("\"", ""))) return false;
        String sign = resultParams.get("sign");
        if (sign == null) return false;
        sign = sign.replace("\"", "");

        // sign, sign_type and success are taken out of the sorted part, and success is appended
        // last. For example, b="2"&a="1"&success="true"&sign="X" is checked as
        // a="1"&b="2"&success="true" against signature X.
        resultParams.remove("sign");
        resultParams.remove("sign_type");
        resultParams.remove("success");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : resultParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        sb.append("success").append("=").append(success);
        // Also returns false when key or signature decoding fails, because doCheck catches every
        // exception.
        return SignUtils.doCheck(sb.toString(), sign, ALI_PAY_KEY);
    }

    /**
     * Reports through listener whether the user has, or now gets, a YJF account. It throws only
     * when listener is null, and a null activity reports false. If the application already records
     * an account, it reports true at once and closes the loading dialog. Otherwise it submits
     * activationYJFAccount through ApiTaskSubmitter, gated by a confirm dialog.
     */
    public static void operatorYJFAccountWithCheck(CommonAbstractBaseActivity activity, IResultListener<Boolean> listener) throws Exception {
        if (listener == null) {
            throw new Exception("checkResult is null");
        } else if (activity == null) {
            listener.onResult(false);
            LogUtil.e("activity is null");
            return;
        }
        CommonBaseApplication application = activity.getAttachedApp();
        if (application.isHasYJFAccount()) {
            listener.onResult(true);
            activity.dismissLoadingDialog();
            return;
        }
        ApiTaskSubmitter.submitRequest(activity, null,
                new TaskSubmitter<IPayService, Void, BaseResp>() {
                    @Override
                    public HttpServicesHolder<IPayService, BaseResp> createApiExecutor(Void aVoid) {
                        return new HttpServicesHolder<IPayService, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IPayService iPayService) {
                                return iPayService.activationYJFAccount(application.getUserId_2(), application.getUserType());
                            }
                        };
                    }

                    @Override
                    public BaseHttpObserver<BaseResp> createResultHander() {
                        return new BaseHttpObserver<BaseResp>() {
                            @Override
                            public void onNext(BaseResp resp) {
                                // On PASS_OK it shows a toast, reports true and records the
                                // account on the application, so later calls skip the request. Any
                                // other code reports false and leaves the rest to the base
                                // observer.
                                if (resp.getRescode() == ResultCode.PASS_OK.getId()) {
                                    ToastUtil.showMessage("易极付开通成功");
                                    listener.onResult(true);
                                    application.setHasYJFAccount(true);
                                } else {
                                    listener.onResult(false);
                                    super.onNext(resp);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Network errors also report false after the base observer has
                                // handled them.
                                super.onError(throwable);
                                listener.onResult(false);
                            }
                        };
                    }

                    // Changes how the task runs: the request is sent only when the user taps the
                    // confirm button. Cancel only closes the loading dialog and never calls the
                    // listener, so callers get no result in that case.
                    @Override
                    public void apiTaskExecuteProxy(final INetObserver task, final Void aVoid) {
                        DialogUtils.showDialog(activity, "提示", "是否开通易极付?", "开通", "取消", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doExecuteApiTask(task, aVoid);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.dismissLoadingDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Writes fixed display flags and a default title into the caller's arguments, which must not
     * be null and are changed in place. It then opens the dynamic web page route through ARouter,
     * and the page's result comes back to activity under requestCode.
     */
    public static void gotoYJFH5WebPage(Activity activity, int requestCode, Bundle arguments, boolean loadFromCache) {
        arguments.putBoolean("KV_3", false);
        arguments.putBoolean("is_show_dialog", true);
        arguments.putBoolean("close_button_mask", true);
        arguments.putBoolean("is_show_title", true);
        arguments.putSerializable("key_default_title", "易极付管理");

        // 这里跳到加载动态web网页
        ARouter.getInstance().build("/public/web/dynamic/display").with(arguments).navigation(activity, requestCode);
    }

    /**
     * Opens the YJF wallet page only after the account check reports true; false or null does
     * nothing. The token is URL-encoded and passed in a map under key_param, while KV_2 names the
     * wallet URL entry.
     */
    public static void jumpYJFWallet(final CommonAbstractBaseActivity activity, final int requestCode, final String token) {
        try {
            operatorYJFAccountWithCheck(activity, new IResultListener<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        Bundle arguments = new Bundle();
                        arguments.putString("KV_2", "YJF_WALLET_URL");
                        Map<String, String> map = new HashMap();
                        map.put("token", URLEncoder.encode(token));
                        arguments.putSerializable("key_param", (Serializable) map);
                        gotoYJFH5WebPage(activity, requestCode, arguments, true);
                    }
                }
            });
        } catch (Exception ex) {
            // The checked exception comes only from a null listener, which this call never passes.
            ex.printStackTrace();
        }
    }

    /**
     * For YJF, the answer waits on the account check and never arrives if the user cancels the
     * dialog. Every other non-null method passes at once, and a null method fails.
     */
    public static void createPayWithCheck(CommonAbstractBaseActivity activity, PaymentMethod payMethod, IResultListener<Boolean> listener) {
        if (payMethod == PaymentMethod.YJF) {
            try {
                operatorYJFAccountWithCheck(activity, listener);
            } catch (Exception ex) {
                // Even when the check throws, the listener still gets false.
                ex.printStackTrace();
                listener.onResult(false);
            }
        } else {
            listener.onResult(payMethod != null ? true : false);
        }
    }
}
