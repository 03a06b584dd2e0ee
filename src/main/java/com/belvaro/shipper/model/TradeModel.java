/*
 * Static helpers that each wrap one remote call in an HttpServicesHolder, send it through
 * HttpClient.sendRequest and turn the BaseHttpObserver hooks into calls on the caller's ICallBack
 * or ResponseListener. The holder is built fresh for each request, and its getHttpObservable
 * receives the service instance to call, so no state is kept between calls. The helpers differ in
 * how they report a non-OK result. getProjectBalance, getChangeMoneyInfo and getWithdrawInfo pass
 * it to onSuccess, while getRechargeDetai and getPayDetails turn its message into onFail.
 * getPayDetailMultResult skips result parsing and hands the raw body text to its listener.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.paylib.entity.RechargeHistoryDetailResp;
import com.belvaro.paylib.entity.WithDrawHistoryData;
import com.belvaro.paylib.service.api.IRechargeService;
import com.belvaro.shipper.entity.BalanceData;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.service.api.IPayInfoService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class TradeModel {
    public TradeModel() {
    }

    /**
     * Both OK and non-OK results go to onSuccess, so the caller must inspect the BalanceData
     * itself to tell a rejected result from a good one.
     */
    public static void getProjectBalance(final long projectId, final long shipperId, final ICallBack<BalanceData> callBack) {
        HttpServicesHolder<IPayInfoService, BalanceData> h = new HttpServicesHolder<IPayInfoService, BalanceData>() {
            public Observable<BalanceData> getHttpObservable(IPayInfoService iPayInfoService) {
                return iPayInfoService.getUserBalance(projectId, shipperId);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<BalanceData>() {
            public void handleResultOkResp(BalanceData balanceData) {
                super.handleResultOkResp(balanceData);
                callBack.onSuccess(balanceData);
            }

            public void handleResultOtherResp(BalanceData balanceData) {
                callBack.onSuccess(balanceData);
            }

            public void onCompleted() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * A non-OK result is reported through onFail with the server's message, and onCompleted is
     * forwarded after the base observer's own completion handling.
     */
    public static void getRechargeDetai(final String rechargeId, final Integer type, final ICallBack<RechargeHistoryDetailResp> callBack) {
        HttpServicesHolder<IRechargeService, RechargeHistoryDetailResp> h = new HttpServicesHolder<IRechargeService, RechargeHistoryDetailResp>() {
            public Observable<RechargeHistoryDetailResp> getHttpObservable(IRechargeService iPayInfoService) {
                return iPayInfoService.getRechargeHistoryDetail(rechargeId, type);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<RechargeHistoryDetailResp>() {
            public void handleResultOkResp(RechargeHistoryDetailResp rechargeHistoryDetailResp) {
                super.handleResultOkResp(rechargeHistoryDetailResp);
                callBack.onSuccess(rechargeHistoryDetailResp);
            }

            public void handleResultOtherResp(RechargeHistoryDetailResp rechargeHistoryDetailResp) {
                // A null response has no message to read, so a fixed fallback text is reported
                // instead of dereferencing it.
                if (rechargeHistoryDetailResp != null) {
                    callBack.onFail(rechargeHistoryDetailResp.getMessage());
                } else {
                    callBack.onFail("获取数据失败");
                }

            }

            public void onCompleted() {
                super.onCompleted();
                callBack.onCompleted();
            }
        });
    }

    /**
     * Reports results the same way as getRechargeDetai, but on a non-OK result it first runs the
     * base observer's default handling and only then calls onFail.
     */
    public static void getPayDetails(final long billid, final long waybillid, final ICallBack<PayDetailsData> callBack) {
        HttpServicesHolder<IPayInfoService, PayDetailsData> h = new HttpServicesHolder<IPayInfoService, PayDetailsData>() {
            public Observable<PayDetailsData> getHttpObservable(IPayInfoService iPayInfoService) {
                return iPayInfoService.getPayDetails(billid, waybillid);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<PayDetailsData>() {
            public void handleResultOkResp(PayDetailsData payDetailsData) {
                super.handleResultOkResp(payDetailsData);
                callBack.onSuccess(payDetailsData);
            }

            public void handleResultOtherResp(PayDetailsData payDetailsData) {
                super.handleResultOtherResp(payDetailsData);
                if (payDetailsData != null) {
                    callBack.onFail(payDetailsData.getMessage());
                } else {
                    callBack.onFail("获取数据失败");
                }

            }

            public void onCompleted() {
                super.onCompleted();
                callBack.onCompleted();
            }
        });
    }

    /**
     * The callback is a raw ICallBack, and the detail from getRollinDetail goes to onSuccess
     * whether the result is OK or not; the caller must check the RechargeHistoryDetailResp for
     * failure.
     */
    public static void getChangeMoneyInfo(final String rollinId, final ICallBack callBack) {
        HttpServicesHolder<IPayInfoService, RechargeHistoryDetailResp> h = new HttpServicesHolder<IPayInfoService, RechargeHistoryDetailResp>() {
            public Observable<RechargeHistoryDetailResp> getHttpObservable(IPayInfoService iPayInfoService) {
                return iPayInfoService.getRollinDetail(rollinId);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<RechargeHistoryDetailResp>() {
            public void handleResultOkResp(RechargeHistoryDetailResp data) {
                super.handleResultOkResp(data);
                callBack.onSuccess(data);
            }

            public void handleResultOtherResp(RechargeHistoryDetailResp data) {
                callBack.onSuccess(data);
            }

            public void onCompleted() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * Like getChangeMoneyInfo, this delivers both OK and non-OK results to onSuccess, here as a
     * WithDrawHistoryData.
     */
    public static void getWithdrawInfo(final String id, final ICallBack callBack) {
        HttpServicesHolder<IPayInfoService, WithDrawHistoryData> h = new HttpServicesHolder<IPayInfoService, WithDrawHistoryData>() {
            public Observable<WithDrawHistoryData> getHttpObservable(IPayInfoService iPayInfoService) {
                return iPayInfoService.getShipperWithDrawHistory(id);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<WithDrawHistoryData>() {
            public void handleResultOkResp(WithDrawHistoryData withDrawHistoryData) {
                super.handleResultOkResp(withDrawHistoryData);
                callBack.onSuccess(withDrawHistoryData);
            }

            public void handleResultOtherResp(WithDrawHistoryData withDrawHistoryData) {
                callBack.onSuccess(withDrawHistoryData);
            }

            public void onCompleted() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * Overrides handleOriginalResponse instead of the result hooks, so the listener receives the
     * response body as unparsed text.
     */
    public static void getPayDetailMultResult(final long payId, final long shipperId, final ResponseListener<String> listener) {
        HttpServicesHolder<IPayInfoService, ResponseBody> h = new HttpServicesHolder<IPayInfoService, ResponseBody>() {
            public Observable<ResponseBody> getHttpObservable(IPayInfoService iPayInfoService) {
                return iPayInfoService.getPayDetailMultResult(payId, shipperId);
            }
        };
        HttpClient.sendRequest(null, h, new BaseHttpObserver<ResponseBody>() {
            public void handleOriginalResponse(ResponseBody t) {
                // string() reads the whole body and may throw; any exception while reading is
                // reported to onError with code "-1".
                try {
                    listener.onResponse(t.string());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    listener.onError("-1", ex.getMessage());
                }

            }

            // Transport errors also use code "-1", so the listener cannot tell a failed read from
            // a failed request by the code alone.
            public void onError(String msg) {
                super.onError(msg);
                listener.onError("-1", msg);
            }
        });
    }
}
