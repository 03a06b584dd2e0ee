/*
 * Static helpers for the waybill screens. They send an identity-check request for a driver and a
 * vehicle, and run a two-step remote config lookup that decides whether driver and vehicle checks
 * apply to a project. They also map send and receive review codes to colours and labels, and send
 * batch review calls. checkConfig starts the lookup with PROJECT_WHITE_LIST and falls through to
 * CHECK_SIJI_VEHICLE only when the project is not listed. The review calls report back to the
 * BillUnitFragment they were given.
 */
package com.belvaro.shipper.ui.bill;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BatchCheckWayBillResp;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.request.AuthenticateInfoReq;
import com.belvaro.shipper.request.CheckBillRequ;
import com.belvaro.shipper.request.CheckNotPassBillRequ;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import io.reactivex.Observable;

public class BillUtils {

    /**
     * Each id is sent only when its auth type is neither 2 nor 4. For example, driverAuthType 4
     * with vehicleAuthType 1 sends a request carrying just the vehicle id, and with both types
     * excluded the request still goes out with neither id.
     */
    public static void fullData(Activity activity,int driverAuthType,int vehicleAuthType,Long vehicleId, Long driverId, final ResponseOkListener<BaseResp> baseRespResponseOkListener) {
        IGetVehiclesService service = HttpClient.createService(IGetVehiclesService.class);
        AuthenticateInfoReq req = new AuthenticateInfoReq();
        if (driverAuthType != 2 && driverAuthType != 4) {
            req.setDriverId(driverId);
        }
        if (vehicleAuthType != 2 && vehicleAuthType != 4) {
            req.setVehicleId(vehicleId);
        }
        Observable<BaseResp> MyBankCardOb1 = service.authenticateInfo(req);
        // The request goes out through RetrofitHelperUtils with the activity, and its result goes
        // straight to the caller's listener.
        RetrofitHelperUtils.sendRequest(activity,MyBankCardOb1,baseRespResponseOkListener);
    }
    public static void getWhiteListConfig(final IConfigService mIConfigService,final Long pulojectId, final ResponseListener<Boolean> listener) {
        Observable<SingleAppConfigResp> sinlgeConfigObserver = mIConfigService.getAppConfigValue("PROJECT_WHITE_LIST");
        HttpClient.sendRequest(sinlgeConfigObserver, new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp resp) {
                super.handleResultOkResp(resp);
                // Spaces are stripped before the match, so a value of "101, 12" still lists
                // project 12, and an empty value counts as not listed.
                String data = resp.getAppConfig().getConfigValue();
                // The value is read as a comma-separated list and the id must match a whole entry.
                // For example, with id 12 and value "101,12", the answer is false.
                if (!TextUtils.isEmpty(data) && ("," + data.replace(" ", "") + ",").contains("," + pulojectId.longValue() + ",")) {
                    // A listed project answers false without the second lookup.
                    listener.onResponse(false);
                } else {
                    getCheckDriverVehicleConfig(mIConfigService, listener);
                }
            }

            @Override
            public void handleResultNoDataResp(SingleAppConfigResp resp) {
                // With no config stored for the white list, the decision falls to the second key.
                getCheckDriverVehicleConfig(mIConfigService, listener);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Errors from either lookup reach the listener with code "-1" and the observer's
                // message.
                listener.onError("-1", errorMsg);
            }
        });
    }
    public static void getCheckDriverVehicleConfig(final IConfigService mIConfigService, final ResponseListener<Boolean> listener) {
        Observable<SingleAppConfigResp> sinlgeConfigObserver = mIConfigService.getAppConfigValue("CHECK_SIJI_VEHICLE");
        HttpClient.sendRequest(sinlgeConfigObserver, new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp resp) {
                super.handleResultOkResp(resp);
                String data = resp.getAppConfig().getConfigValue();
                // Only the exact string "1" turns the check on; null, "0" or " 1" with a space all
                // answer false.
                if ("1".equals(data)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                listener.onError("-1", errorMsg);
            }
        });
    }


    /**
     * Colours follow the same codes as getWayBillReceiveState: 2 gray, -1 red, 0 blue, and any
     * other value, such as 1, green.
     */
    public static void setWayBillSteteColorRecive(Context ctx, Bill way, TextView tv) {
        if (way.getCheckReceiveBill() == 2) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_gray));
        } else if (way.getCheckReceiveBill() == -1) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_red));
        } else if (way.getCheckReceiveBill() == 0) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_blue));
        } else {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_green));
        }
    }

    /**
     * 2 maps to the not-passed text, -1 to the needs-completion text and 0 to the awaiting-review
     * text; any other code keeps the passed text set first.
     */
    public static String getWayBillReceiveState(int wayState) {
        String receiveStateStr = "通过";
        if (wayState == 2) {
            receiveStateStr = "不通过";
        } else if (wayState == -1) {
            receiveStateStr = "待完善";
        } else if (wayState == 0) {
            receiveStateStr = "待复核";

        }
        return receiveStateStr;
    }

    /**
     * Same colour mapping as the receive version, but read from the send-side check code.
     */
    public static void setWayBillSteteColorSend(Context ctx, Bill way, TextView tv) {
        if (way.getCheckSendBill() == 2) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_gray));
        } else if (way.getCheckSendBill() == -1) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_red));
        } else if (way.getCheckSendBill() == 0) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_blue));
        } else {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_status_green));
        }
    }

    /**
     * Gives the same label for a code as getWayBillReceiveState.
     */
    public static String getWayBillSendState(int wayState) {
        String sendStateStr = "通过";

        if (wayState == 2) {
            sendStateStr = "不通过";
        } else if (wayState == -1) {
            sendStateStr = "待完善";
        } else if (wayState == 0) {
            sendStateStr = "待复核";
        }
        return sendStateStr;
    }

    /**
     * Entry point for the config decision: the listener gets false for a white-listed project,
     * otherwise the CHECK_SIJI_VEHICLE result.
     */
    public static void checkConfig(final IConfigService mIConfigService,final Long pulojectId, final ResponseListener<Boolean> listener) {
        getWhiteListConfig(mIConfigService, pulojectId, listener);
    }

    public static void batchCheckWayBill(final BillUnitFragment fragment, final CheckBillRequ request) {
        // The fragment is handed to HttpClient with the service holder, which builds the
        // batch-check call once an IBillService is supplied.
        HttpClient.sendRequest(fragment, new HttpServicesHolder<IBillService, EntityResp<BatchCheckWayBillResp>>() {
            @Override
            public Observable<EntityResp<BatchCheckWayBillResp>> getHttpObservable(IBillService iBillService) {
                return iBillService.batchCheckWayBill(request);
            }
        }, new BaseHttpObserver<EntityResp<BatchCheckWayBillResp>>() {
            @Override
            public void handleResultOkResp(EntityResp<BatchCheckWayBillResp> resp) {
                // The fragment updates itself first; setting RESULT_OK on the host activity then
                // tells whatever started it that a check went through.
                fragment.batchCheckWayBillSuccess(resp);
                try {
                    // The catch keeps a detached fragment, whose getActivity returns null, from
                    // breaking the success path.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    public static void checkWayBillNotPass(final BillUnitFragment fragment, final CheckNotPassBillRequ request) {
        HttpClient.sendRequest(fragment, new HttpServicesHolder<IBillService, EntityResp<BatchCheckWayBillResp>>() {
            @Override
            public Observable<EntityResp<BatchCheckWayBillResp>> getHttpObservable(IBillService iBillService) {
                return iBillService.batchUnpassBill(request);
            }
        }, new BaseHttpObserver<EntityResp<BatchCheckWayBillResp>>() {
            @Override
            public void handleResultOkResp(EntityResp<BatchCheckWayBillResp> resp) {
                // Shares the success handler with batchCheckWayBill but sets no activity result.
                fragment.batchCheckWayBillSuccess(resp);
            }
        });
    }
}
