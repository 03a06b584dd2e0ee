/*
 * Starts WeChat Pay. Both sendPayReq overloads that take order data ask the wechatSign endpoint
 * for a signed prepay result for the current user. On OK they build a PayReq and send it through
 * the WeChat SDK, then report the outcome as a local WX_PAY_SINGE_RESULT broadcast or as a Handler
 * message. WXBroadcastReceiver listens for that broadcast and for WX_PAY_ACTION and passes their
 * extras to two hooks meant to be overridden. It must be registered before the request is sent in
 * order to see the sign result.
 */
package com.belvaro.paylib.paylogic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.paylib.entity.WechatResult;
import com.belvaro.paylib.entity.WechatSignRequ;
import com.belvaro.paylib.entity.WechatSignResp;
import com.belvaro.paylib.serverApi.IWithdrawService;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

public class WxPayUtils {

    public static final String WX_NOTIFY_URL_KEY = "FAPPCACHE2";
    public static final String TOTAL_FEE = "total_fee";
    public static final String OUT_TRADE_NO = "out_trade_no";
    public static final String BODY = "body";

    public static final String APPID = "appid";
    public static final String MCH_ID = "mch_id";
    public static final String NONCE_STR = "nonce_str";
    public static final String NOTIFY_URL = "notify_url";
    public static final String SIGN = "sign";
    public static final String PREPAY_ID = "prepay_id";
    public static final String TRADE_TYPE = "trade_type";
    public static final String SPBILL_CREATE_IP = "spbill_create_ip";

    /**
     * Action the receiver maps to handleWXPayResult, reading errorCode (default -1) and errorMsg.
     */
    public static final String WX_PAY_ACTION = "pay_succeed_flag";
    /**
     * Handler what values: PAY_SUCCEED is sent once the PayReq has been handed to the WeChat SDK,
     * not once the user has paid.
     */
    public static final int PAY_SUCCEED = 0x00;
    public static final int PAY_CREATE_PREPAYID_FAILURE = 0x01;
    /**
     * Action of the local broadcast that reports the server sign result, received by
     * WXBroadcastReceiver and passed to handleSingeResult.
     */
    public static final String WX_PAY_SINGE_RESULT = "com.belvaro.wx.create.singe";


    /**
     * Copies the server's sign result field by field into a WeChat PayReq, with the timestamp
     * turned into a string.
     */
    public static PayReq toPayReq(WechatResult result) {
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getMchId();
        req.prepayId = result.getPrepayId();
        req.packageValue = result.getPackageStr();
        req.nonceStr = result.getNonceStr();
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.sign = result.getSign();
        return req;
    }

    /**
     * Broadcast variant. On OK it broadcasts resultCode and the WechatResult under signResult,
     * then sends the PayReq, so the broadcast always goes out before the request.
     */
    public static void sendPayReq(Context context, String outTradeNo, String totalFee, String body) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IWithdrawService, WechatSignResp>() {

            @Override
            public Observable<WechatSignResp> getHttpObservable(IWithdrawService iWithdrawService) {
                WechatSignRequ wechatSignRequ = new WechatSignRequ();
                wechatSignRequ.setOutTradeNo(outTradeNo);
                wechatSignRequ.setBody(body);
                wechatSignRequ.setTotalFee(totalFee);
                return iWithdrawService.wechatSign(FkhApplicationHolder.getFkhApplication().getUserId_2(),
                        FkhApplicationHolder.getFkhApplication().getUserType(), wechatSignRequ);
            }
        }, new BaseHttpObserver<WechatSignResp>() {

            @Override
            public void handleResultNoDataResp(WechatSignResp signResp) {
                // A response without data is treated exactly like a failure.
                handleResultOtherResp(signResp);
            }

            @Override
            public void handleResultOkResp(WechatSignResp response) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WX_PAY_SINGE_RESULT)
                        .putExtra("resultCode", response.getRescode()).putExtra("signResult", response
                                .getWechatResult()));
                sendPayReq(context, response.getWechatResult());
            }

            @Override
            public void handleResultOtherResp(WechatSignResp signResp) {
                // The failure broadcast carries resultCode and a fixed errorMsg but no signResult.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WX_PAY_SINGE_RESULT)
                        .putExtra("resultCode", signResp.getRescode()).putExtra("errorMsg", "微信订单创建失败"));
            }
        });
    }

    /**
     * Creates a WeChat API object, registers the result's app id with it and sends the request
     * built by toPayReq. result must not be null.
     */
    public static void sendPayReq(Context context, WechatResult result) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(result.getAppid());
        PayReq req = toPayReq(result);
        wxapi.sendReq(req);
    }

    /**
     * Handler variant; handler must not be null, because both outcomes post to it.
     */
    public static void sendPayReq(final Context context, String outTradeNo, String totalFee, String body,
                                  final Handler handler) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IWithdrawService, WechatSignResp>() {

            @Override
            public Observable<WechatSignResp> getHttpObservable(IWithdrawService iWithdrawService) {
                WechatSignRequ wechatSignRequ = new WechatSignRequ();
                wechatSignRequ.setOutTradeNo(outTradeNo);
                wechatSignRequ.setBody(body);
                wechatSignRequ.setTotalFee(totalFee);
                return iWithdrawService.wechatSign(FkhApplicationHolder.getFkhApplication().getUserId_2(),
                        FkhApplicationHolder.getFkhApplication().getUserType(), wechatSignRequ);
            }
        }, new BaseHttpObserver<WechatSignResp>() {

            @Override
            public void handleResultNoDataResp(WechatSignResp signResp) {
                handleResultOtherResp(signResp);
            }

            @Override
            public void handleResultOkResp(WechatSignResp response) {
                sendPayReq(context, response.getWechatResult());
                // obj carries the whole server response so the handler can read the order data it
                // returned.
                Message msg = handler.obtainMessage();
                msg.what = PAY_SUCCEED;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            public void handleResultOtherResp(WechatSignResp signResp) {
                // The failure message carries no obj, only its what code.
                Message msg = handler.obtainMessage();
                msg.what = PAY_CREATE_PREPAYID_FAILURE;
                handler.sendMessage(msg);
            }
        });
    }

    public static class WXBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (WX_PAY_ACTION.equals(action)) {
                    int errorCode = intent.getIntExtra("errorCode", -1);
                    String msg = intent.getStringExtra("errorMsg");
                    handleWXPayResult(errorCode, msg);
                } else if (WX_PAY_SINGE_RESULT.equals(action)) {
                    int resultCode = intent.getIntExtra("resultCode", -1);
                    // signResult is read from errorMsg, so it is non-null only for a failure
                    // broadcast. On success the WechatResult stays in the bundle under signResult.
                    String signResult = intent.getStringExtra("errorMsg");
                    Bundle bundle = intent.getExtras();
                    // Replaces a missing bundle with an empty one so handleSingeResult never
                    // receives null.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    handleSingeResult(resultCode, signResult, bundle);
                }
            }
        }

        /**
         * Unregistering first keeps a second call to register from adding a duplicate
         * registration.
         */
        public final void register(Context context) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            lbm.unregisterReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WX_PAY_ACTION);
            filter.addAction(WX_PAY_SINGE_RESULT);
            lbm.registerReceiver(this, filter);
        }

        public final void unRegister(Context context) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            lbm.unregisterReceiver(this);
        }

        /**
         * Empty hook, run for WX_PAY_ACTION with errorCode -1 when that extra is missing. It does
         * nothing unless a subclass overrides it.
         */
        public void handleWXPayResult(int errorCode, String msg) {

        }

        public void handleSingeResult(int resultCode, String signResult, Bundle intent) {

        }
    }
}
