/*
 * Lets the user correct a bill's loading and unloading times and submit them for track
 * verification. initBinder finds the views and attaches click listeners, and initView then reads
 * the Bill passed in the intent and fills both time rows. initView needs initBinder to have run
 * first, since it writes into the views that initBinder finds. onClick opens time pickers, checks
 * the chosen values and posts them. On a passing result the screen returns RESULT_OK and closes;
 * otherwise it stays open with an alert.
 */
package com.belvaro.shipper.ui.bill;

import android.view.View;
import android.widget.Button;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.activity.BaseFormActivity;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.HashMap;
import java.util.Map;

public class BillTrackRouteFixActivity extends BaseFormActivity implements View.OnClickListener {

    /**
     * Read from the intent extra "bill" in initView; only its waybill id is sent on submit.
     */
    public Bill bill;

    /**
     * These two rows show the bill's times as loaded, while the two select rows below hold the
     * values that are edited and submitted.
     */
    public KeyValueView loadTimeView;
    public KeyValueView unloadTimeView;
    public KeyValueView selectLoadTimeView;
    public KeyValueView selectUnloadTimeView;

    public Button submitButton;

    public IBillService billService = HttpClient.createService(IBillService.class);

    @Override
    public void initBinder() {
        loadTimeView = findViewById(R.id.loadTime);
        unloadTimeView = findViewById(R.id.unLoadTime);
        selectLoadTimeView = findViewById(R.id.selectLoadTime);
        selectUnloadTimeView = findViewById(R.id.selectUnLoadTime);
        submitButton = findViewById(R.id.submit);


        selectLoadTimeView.setOnClickListener(this);
        selectUnloadTimeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        bill = (Bill) getIntent().getSerializableExtra("bill");
        // Loading time is converted from millis and receive time from a Date, so each goes through
        // a different TimeUtils converter.
        loadTimeView.setValue(TimeUtils.millis2String(bill.getLoadingTime()));
        unloadTimeView.setValue(TimeUtils.date2String(bill.getReceiveTime()));
        // The editable rows start with the current values, so submitting without picking sends the
        // original times.
        selectLoadTimeView.setValue(TimeUtils.millis2String(bill.getLoadingTime()));
        selectUnloadTimeView.setValue(TimeUtils.date2String(bill.getReceiveTime()));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bill_track_route_fix;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectLoadTime:
                TimePickUtils.pickTime(this, selectLoadTimeView.getValueText(),
                        date -> selectLoadTimeView.setValue(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:00")));
                break;
            case R.id.selectUnLoadTime:
                TimePickUtils.pickTime(this, selectUnloadTimeView.getValueText(),
                        date -> selectUnloadTimeView.setValue(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:00")));
                break;
            case R.id.submit:
                String loadTime = selectLoadTimeView.getValueText();
                String unloadTime = selectUnloadTimeView.getValueText();

                if (StringUtils.isEmpty(loadTime)) {
                    ToastUtil.showMessage("请选择装货时间");
                    return;
                }

                if (StringUtils.isEmpty(unloadTime)) {
                    ToastUtil.showMessage("请选择卸货时间");
                    return;
                }
                // Compares the two values as text, which follows time order when both share the
                // picker's layout. For example, an unload of "...07:45:00" against a load of
                // "...08:30:00" on the same day is below zero and rejected; equal times pass.
                if (unloadTime.compareTo(loadTime) < 0) {
                    ToastUtil.showMessage("装货时间不能大于卸货时间");
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                params.put("waybillId", bill.getWaybillId());
                params.put("loadTime", loadTime);
                params.put("unloadTime", unloadTime);


                // The callback runs with the server's evaluation, and its pass flag decides
                // between closing and alerting.
                RetrofitHelperUtils.sendRequest(this, billService.waybillTrackEvaluate(params), resp -> {
                    if (resp.getData().getTrackEvaluatePass()) {
                        ToastUtil.showMessage("轨迹核验通过！");
                        // The 1500 ms delay leaves the toast visible before the screen closes.
                        selectUnloadTimeView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // RESULT_OK tells the caller that verification passed. The failing
                                // branch sets no result, so the user can pick new times and retry.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1500);
                    } else {
                        DialogUtils.alert(BillTrackRouteFixActivity.this, "轨迹核验不通过！");
                    }
                });
                break;

            default:
                break;
        }
    }
}
