/*
 * Fills the shared waybill detail screen for the freight-department view of one waybill. It
 * fetches the detail through getWaybillTmsDetail with a fixed second argument. It then fills the
 * cargo type and count, the freight department name and manager, and the basic header. In the
 * header, the waybill and car status codes decide which of the send, load and receive time rows
 * appear. Two start helpers launch it with either a waybill id or an already loaded detail.
 */
package com.belvaro.shipper.enterpriseowner.waybillmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.WaybillStatus;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.resp.WaybillDetailResp;

import io.reactivex.Observable;

public class EownerWaybillDetailDeptActivity extends WaybillTmsDetailActivity{

    @Override
    public Observable<WaybillDetailResp> createDetailRequest() {
        return waybillService.getWaybillTmsDetail(waybillId,2);
    }

    @Override
    public void setCargoInfo(WaybillDetailResp data) {
        // Expects data and its waybill to be non-null, since both are dereferenced directly.
        Waybill waybill = data.getWaybill();
        ViewUtil.setText(tvCargoType,waybill.getCargoType());
        String cargoNum  = waybill.getCargoNum();
        // In both branches the text shown is cargoNum itself; a null or empty value is passed to
        // ViewUtil.setText unchanged.
        if (StringUtils.isNotEmpty(cargoNum) && cargoNum.equals("不详"))
            ViewUtil.setText(tvCargoNum,"不详");
        else
            ViewUtil.setText(tvCargoNum,cargoNum);
    }

    @Override
    public void setFreightInfo(WaybillDetailResp waybillDetail) {
        Waybill waybill = waybillDetail.getWaybill();
        ViewUtil.setText(tvFreightdeptName,waybill.getFreightDeptName());
        ViewUtil.setText(tvFreightdeptMgrName,waybill.getFreightDeptManager());
        ViewUtil.setVisibility(iv_freight_info_more,View.GONE);
    }

    /**
     * The extra keys are fixed strings that the receiving side must read under the same names, so
     * rename both sides together.
     */
    public final static void start(Context context ,long waybillId){
        Intent intent = new Intent(context, EownerWaybillDetailDeptActivity.class);
        intent.putExtra("waybillId",waybillId);
        context.startActivity(intent);
    }
    public final static void start(Context context , WaybillDetailResp waybillDetail){
        Intent intent = new Intent(context, EownerWaybillDetailDeptActivity.class);
        intent.putExtra("waybillDetail",waybillDetail);
        context.startActivity(intent);
    }

    @Override
    public void setBasicInfo(WaybillDetailResp data) {
        // Section visibility is set before the null checks, so the layout looks the same even when
        // data is missing.
        ViewUtil.setVisibility(llProjectContainer, View.GONE);
        ViewUtil.setVisibility(llFreightInfo,View.VISIBLE);
        ViewUtil.setVisibility(tvWaybillStatusLay,View.GONE);
        ViewUtil.setVisibility(llPriceContainer,View.GONE);
        ViewUtil.setVisibility(rangNumLay,View.GONE);
        // A null response leaves every field at its layout default and returns quietly, whereas a
        // response without a waybill counts as broken data and closes the screen.
        if (data==null)
            return;
        Waybill waybill=data.getWaybill();
        if (waybill==null)
        {
            ToastUtil.showMessage("运单信息缺失，请联系客服！");
            finish();
            return;
        }
        WaybillCar waybillCar=data.getWaybillCar();
        // Stays 0 when there is no car record; with waybill status 2 that lands in the inner
        // switch's default branch.
        int waybillCarStatus=0;
        if (waybillCar!=null)
        {
            waybillCarStatus=waybillCar.getWaybillCarStatus();
            ViewUtil.setText(tvWaybillStatus,WaybillStatus.getComputeStatus(waybill.getWaybillFrom(),waybillCarStatus,waybillCarStatus));
        }
        boolean sendVis=false,upcarVis=false,reciveVis=false;
        String sendTime,reciveTime,upcarTime;
        // All three times are formatted up front; the switch below only decides which rows show
        // and may replace the receive text.
        sendTime= DateTimeUtils.formatDateTime(waybill.getCreateTime(),"yyyy-MM-dd HH:mm");
        upcarTime= DateTimeUtils.formatDateTime(waybill.getLoadingTime(),"yyyy-MM-dd HH:mm");
        reciveTime=DateTimeUtils.formatDateTime(waybill.getReceiveTime(),"yyyy-MM-dd HH:mm");
        // numeric waybill status and waybill car status codes
        switch (waybill.getWaybillStatus())
        {
            case 1:
                break;
            // Example: car status 1 shows only the send row, 13 shows none, and 4 shows all three
            // with the last update time as the receive time.
            case 2:
                switch (waybillCarStatus)
                {
                    case 1:
                        sendVis=true;
                        break;
                    case 13:
                        break;
                    case 4:
                        sendVis=true;
                        upcarVis=true;
                        reciveVis=true;
                        reciveTime= DateTimeUtils.formatDateTime(waybill.getLastUpdateTime(),"yyyy-MM-dd HH:mm");
                        break;
                    // Any other car status, including 0, shows the span between now and the
                    // loading time instead of a receive time; with no loading time the start is
                    // 0L, so the span is counted from the epoch.
                    default:
                        sendVis=true;
                        upcarVis=true;
                        reciveVis=true;
                        long nowTime=System.currentTimeMillis(),upcarTimeLong=waybill.getLoadingTime()!=null?waybill.getLoadingTime().getTime():0L;
                        reciveTime="已运输  "+ TimeUtils.millis2FitTimeSpanDDHHMM(nowTime,upcarTimeLong);
                        break;
                }
                break;
            // Status 4 or 5 shows all three rows and uses the last update time as the receive
            // time; status 1 and any unlisted status show no time rows.
            case 4:
            case 5:
                sendVis=true;
                upcarVis=true;
                reciveTime= DateTimeUtils.formatDateTime(waybill.getLastUpdateTime(),"yyyy-MM-dd HH:mm");
                reciveVis=true;
                break;
        }
        ViewUtil.setVisibility(llWaybillTimeSend,sendVis);
        ViewUtil.setVisibility(llWaybillTimeUpcar,upcarVis);
        ViewUtil.setVisibility(llWaybillTimeRecive,reciveVis);
        ViewUtil.setText(tvWaybillTime,sendTime);
        ViewUtil.setText(tvWaybillTimeUpcar,upcarTime);
        ViewUtil.setText(tvWaybillTimeRecive, reciveTime);
        ViewUtil.setText(tvWaybillNo,waybill.getWaybillNo());
        ViewUtil.setText(tvStartCity,waybill.getDepartureCity());
        ViewUtil.setVisibility(tvStartAddress,View.GONE);
        ViewUtil.setText(tvEndCity,waybill.getArrivalCity());
        ViewUtil.setVisibility(tvEndAddress,View.GONE);
    }
}
