/*
 * Validates and submits a plan price change for UpdatePlanPriceActivity. checkInputData returns
 * the first validation message that applies, or an empty string when the request passes. The
 * caller should therefore test for an empty string before calling updatePlanPrice. On success,
 * updatePlanPrice shows the server message, sets result code 120 and finishes the activity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.UpdatePlanPriceRequ;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.UpdatePlanPriceActivity;

import io.reactivex.Observable;

public class UpdatePlanPricePresenter {
    public Context context;
    public UpdatePlanPriceActivity activity;

    public UpdatePlanPricePresenter(Context context){
        this.context = context;
        activity = (UpdatePlanPriceActivity)context;
    }

    /**
     * The checks run in a fixed order: unit price, cargo price (skipped when type is 2), start
     * date, end date, a span of at most 31 days, then start not after end. For example, a 40-day
     * span fails the length check before the order check is reached.
     */
    public String checkInputData(UpdatePlanPriceRequ requ, int type){
        if(requ.getUnitPrice() <= 0){
            return ResourceUtil.getString(context, R.string.transport_unit_price_input_right);
        }

        if(type != 2){
            // The null check must come first, because comparing a null cargo price with <= would
            // unbox it and throw NullPointerException.
            if(requ.getCargoPrice() == null || requ.getCargoPrice() <= 0.00){
                return "请输入正确的货物销售单价";
            }
        }

        String startDate = requ.getExecutionStartTime();
        String endDate = requ.getExecutionEndTime();
        if(TextUtils.isEmpty(startDate)){
            return "请选择执行开始日期";
        }

        if(TextUtils.isEmpty(endDate)){
            return "请选择执行结束日期";
        }
        //天数
        long day = DateTimeUtils.getDistanceDays(startDate, endDate);
        // Because of Math.abs, a reversed range longer than 31 days reports the length message
        // rather than the order message.
        if(Math.abs(day) > 31){
            return "执行周期最长为31天!";
        }

        //开始时间不能大于结束时间
        if(startDate.compareTo(endDate)>0){
            return "执行开始日期不能大于执行结束日期";
        }
        return "";
    }

    public void updatePlanPrice(final UpdatePlanPriceRequ request){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IPlanService,BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService iService) {
                return iService.modifyPrice(request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp t) {
                ToastUtil.showMessage(t.getMessage());
                activity.setResult(120);
                activity.finish();
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
