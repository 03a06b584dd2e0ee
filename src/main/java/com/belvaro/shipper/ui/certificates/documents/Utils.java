/*
 * Static helpers for the certificate screens. The first group validates pound-slip numbers and
 * looks up whether a waybill has a point through a request that drives the activity's loading
 * dialog. The second group derives the payable amount of an agreed bill, joins photo URLs and
 * formats numbers for display. The point lookup reports through callbacks, and getWayBillHasPoint
 * maps those callbacks onto IGetDataFinish status codes.
 */
package com.belvaro.shipper.ui.certificates.documents;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.IGetDataFinish;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.service.api.IBillService;

import io.reactivex.Observable;

import java.text.DecimalFormat;

public class Utils
{

    /**
     * These status codes are passed as the second argument of IGetDataFinish.onResult.
     */
    public final static int GET_DATA_FINISH = 2;

    public static final int HAS_NUT_POIN    = 0;
    public static final int HAS_POIN        = 1;

    //检查磅单号的个数（最多10个）和每个磅单号的长度（5-20位）
    public static  String checkoutPoundNumBer(String[] list ,boolean hasPoundNumber){
        // A null array yields a prompt message. Every failure returns a message, and a passing
        // check returns "".
        if(list == null){
            return "请输入磅单号";
        }
        // More than 10 entries are rejected before any entry's length is checked.
        if(list.length > 10){
            return "榜单号最多输入"+10+"个";
        }
        // Lengths from 5 to 20 inclusive pass. The first bad entry is reported 1-based, so a
        // four-character third entry produces a message containing 3.
        for (int i=0; i<list.length; i++){
            String string = list[i];
            if(string.length() < 5 || string.length() >20){
                return "第"+(i+1)+"条磅单号错误，请填写5-20位正确的磅单号";
            }
        }


        return  "";
    }



    /**
     * Maps the result onto a status code: success gives HAS_POIN (1) with the response, failure
     * gives HAS_NUT_POIN (0) with the message, and completion gives GET_DATA_FINISH (2) with
     * nulls.
     */
    public static void getWayBillHasPoint(final CommonAbstractBaseActivity activity, long waybillId, final IGetDataFinish<BaseResp> callback) {
        getWaybillPoint(activity, waybillId, new ICallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp res) {
                callback.onResult(res, HAS_POIN, null);
            }

            @Override
            public void onFail(String res) {
                callback.onResult(null, HAS_NUT_POIN , res);

            }

            @Override
            public void onCompleted() {
                callback.onResult(null, GET_DATA_FINISH, null);

            }
        });
    }

    /**
     * Shows the loading dialog before sending the request. The ok, other-response and error paths
     * each dismiss the dialog, and onComplete only forwards completion to the callback.
     */
    public static void getWaybillPoint(final CommonAbstractBaseActivity activity, final long waybillId, final ICallBack<BaseResp> callBack) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IBillService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IBillService iService) {
                return iService.getBillHasPoint(waybillId);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                activity.dismissLoadingDialog();
                callBack.onSuccess(baseResp);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp) {
                // Only response code 20009 reaches the callback's onFail. Any other non-ok
                // response is shown as a toast without notifying the callback.
                if (baseResp.getRescode() == 20009) {
                    callBack.onFail(baseResp.getMessage());
                } else {
                    ToastUtil.showMessage(baseResp.getMessage());
                }
                activity.dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                 callBack.onCompleted();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showMessage(errorMsg);
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Joins the four photo URLs in order with commas, and a null entity gives "".
     */
    public static String getAllImagePath(UploadRefundReasonEntity billInfo)
    {

        if (billInfo == null)
        {
            return "";
        }
        else
        {
            StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
            builder.addString(billInfo.getPhoto1Url());
            builder.addString(billInfo.getPhoto2Url());
            builder.addString(billInfo.getPhoto3Url());
            builder.addString(billInfo.getPhoto4Url());
            return builder.build(",");
        }
    }

    /**
     * Payable amount is the total price plus the deposit, minus the sum of the oil card, gas card,
     * ETC card and oil-used-credit amounts, rounded to 2 decimals. For example, total 1000,
     * deposit 50 and deductions 200, 0, 100 and 30 give 1050 − 330 = 720. A null bill gives 0.
     */
    public static double getPayMoney(AgreeBill dataInfo)
    {
        if (dataInfo != null)
        {
            double oilCardPayMoney = dataInfo.getOilCardAmount();
            double gasCardPayMoney = dataInfo.getGasCardAmount();
            double etcPayMoney = dataInfo.getEtcCardAmount();
            double oilCreadVlue = dataInfo.getOilUsedCredit();
            double depositAmount = dataInfo.getDepositAmount();
            double addBillPayMoney = NumberUtils.addDouble(NumberUtils.addDouble(oilCardPayMoney, gasCardPayMoney), NumberUtils.addDouble(etcPayMoney, oilCreadVlue));
            double minFreight = NumberUtils.subDouble(NumberUtils.addDouble(dataInfo.getTotalPrice(), depositAmount), addBillPayMoney);
            return DigitUtil.parseDouble(minFreight, 2);
        }
        else
        {
            return 0;
        }
    }

    public static boolean isTotalPriceOk(double totalPrice)
    {
        // Zero and negative totals are rejected.
        return totalPrice > 0;
    }

    /**
     * The pattern keeps at least one integer digit and always two decimals, so 5 is formatted as
     * "5.00".
     */
    public static final DecimalFormat DF_31_22 = new DecimalFormat("##0.00");

    public static String getDataRemoveZero(double datInfo, int decimals)
    {
        // Rounds to the requested decimals first, then strips trailing zeros and any dangling dot
        // from the string form.
        final double dadt = DigitUtil.parseDouble(datInfo, decimals);
        // Negative zero also compares equal to 0, so it prints as "0" rather than "-0.0".
        if (dadt == 0)
        {
            return "0";
        }
        else
        {
            return NumberUtils.subZeroAndDot(dadt + "");
        }
    }

    /**
     * Rounds to 2 decimals and then pads to exactly two, so 3.1 becomes "3.10" and zero becomes
     * "0.00".
     */
    public static String getTowFloatAndWithZero(double dataInfo){
        final double dadt = DigitUtil.parseDouble(dataInfo, 2);
        DecimalFormat df = new DecimalFormat("0.00");
        if (dadt == 0)
        {
            return "0.00";
        }
        else
        {
            return  df.format(dadt);
        }
    }

    /**
     * Delegates money formatting to NumberUtils.getMoneyString.
     */
    public static String getMoneyString(double data){
      return NumberUtils.getMoneyString(data);
    }
}
