/*
 * Shows the amount, status, creation time and progress log of one recharge order. onCreate reads a
 * long order id from KEY_ORDER_ID, injects the annotated views by resource name and then requests
 * the order detail from the recharge service. On response code 1200, it fills the amount, status
 * and date views and appends one inflated text row per log entry into contentLayout. A null
 * response, any other code or a request error opens a dialog that either reruns the whole load or
 * closes the screen.
 */
package com.belvaro.paylib.ui.recharge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.RechargeStatus;
import com.belvaro.paylib.entity.RechargeHistoryDetailResp;
import com.belvaro.paylib.entity.RechargeHistoryEntity;
import com.belvaro.paylib.entity.RechargeHistoryLog;
import com.belvaro.paylib.service.api.IRechargeService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class RechargeProgressActivity extends CommonAbstractBaseActivity {

    /**
     * The value must be put as a long. When it is missing, orderId stays 0 and the request is sent
     * for "0".
     */
    public static final String KEY_ORDER_ID = "key_order_id";

    @ViewResource("tv_recharge_amount")
    public TextView amountView;

    @ViewResource("tv_recharge_status")
    public TextView statusView;

    @ViewResource("tv_recharge_date")
    public TextView dateView;

    @ViewResource("tv_recharge_log")
    public TextView logView;

    @ViewResource("contentLay")
    public LinearLayout contentLayout;

    public long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_progress);
        onInit();
        // Injection must follow setContentView, because fields are looked up in the inflated
        // layout by resource name. It also has to run before loadDetail writes to those views.
        ViewInjector.inject(this);
        initExtras();
        initViews();
        loadDetail();
    }

    private void initExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        // getLong returns 0 when the key is absent.
        orderId = getIntent().getExtras().getLong(KEY_ORDER_ID);
    }

    @Override
    public void onUpdateUI(Object data, boolean status) {

    }

    @Override
    public void initViews() {

    }

    @OnClickEvent({"btn_back"})
    public void btnBackOnClickListener(View v) {
        // A click that RepeatClickUtils.check() flags as a repeat is ignored.
        if (RepeatClickUtils.check()) {
            return;
        }

        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    /**
     * A null date leaves the view's current text unchanged.
     */
    private void setDateText(TextView tv, Date date) {
        if (date != null)
            tv.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Each non-null entry becomes one row: the remark, a line break, then the entry time when
     * present. Rows are appended after any existing children.
     */
    private void showLogs(List<RechargeHistoryLog> logEntities) {
        if (logEntities == null)
            return;
        for (RechargeHistoryLog logEntity : logEntities) {
            if (logEntity == null)
                continue;
            StringBuilder sb = new StringBuilder();
            sb.append(logEntity.getRemark()).append("\n");

            Date date = logEntity.getCreateTime();
            if (date != null) {
                sb.append(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss"));
            }

            // A fresh layout per entry lets every row reuse the same view id without clashing.
            View layout = LayoutInflater.from(this).inflate(R.layout.one_textview, null);
            TextView logResView = (TextView) layout.findViewById(R.id.tv_recharge_log);
            logResView.setText(sb.toString());
            contentLayout.addView(layout);
        }
    }

    private void loadDetail() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IRechargeService, RechargeHistoryDetailResp>() {
                                   @Override
                                   public Observable<RechargeHistoryDetailResp> getHttpObservable(IRechargeService iRechargeService) {
                                       // The order id is sent as a string, and the second argument
                                       // is passed as null.
                                       return iRechargeService.getRechargeHistoryDetail(String.valueOf(orderId), null);
                                   }
                               },
                               new BaseHttpObserver<RechargeHistoryDetailResp>() {
                                   @Override
                                   public void onNext(RechargeHistoryDetailResp entity) {
                                       if (entity == null) {
                                           // A null body is routed to the same retry dialog as a
                                           // failed request.
                                           onError("");
                                           return;
                                       }

                                       // Only code 1200 fills the screen; every other code goes to
                                       // the retry dialog.
                                       if (entity.getRescode() == 1200) {
                                           RechargeHistoryEntity orderEntity = entity.getPlatpayorder();
                                           if (orderEntity != null) {
                                               // The amount is formatted by NumberUtils and then
                                               // given the yuan suffix.
                                               setText(amountView, NumberUtils.formatFloatString(String.valueOf(orderEntity.getAmount())) + "元");
                                               setText(statusView, RechargeStatus.getStatusName(orderEntity.getStatus()));
                                               if (orderEntity.getCreateTime() != null)
                                                   setText(dateView, DateTimeUtils.formatDateTime(orderEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

                                           }

                                           // Logs are shown even when the order part of the
                                           // response is null.
                                           showLogs(entity.getLogs());
                                       } else {
                                           onError("");
                                       }
                                   }

                                   @Override
                                   public void onError(String errMsg) {
                                       // The first listener reruns loadDetail and the second
                                       // closes the screen, so the user stays in the dialog loop
                                       // until a load succeeds or they leave.
                                       DialogUtils.alert(getActivity(), true, "提示", "获取充值明细失败，是否重试？",
                                                         new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 loadDetail();
                                                             }
                                                         },
                                                         new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 finish();
                                                             }
                                                         });
                                   }
                               });
    }

}
