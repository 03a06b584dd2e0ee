/*
 * Lets the user edit the pound-difference settings of one existing plan and send them to the
 * server. The plan id comes from the "id" intent extra, and the form handling comes from the
 * parent activity. Saving first validates the pound data. If there are no errors, it sends the
 * update while a loading dialog is shown. On success it shows a confirmation dialog, and the
 * screen closes when that dialog is dismissed.
 */
package com.belvaro.shipper.ui.fleet.plan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.ChoicePoundDiffentActivity;
import com.belvaro.shipper.ui.project.plan.PlanHolder;

import io.reactivex.Observable;

/**
 * @description 磅差设置
 *
 */
public class ChoicePoundActivity extends ChoicePoundDiffentActivity {
    /**
     * Id of the plan being edited, sent with the update request.
     */
    public long planId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is passed as the default, so a missing "id" extra leaves it at 0.
        planId = this.getIntent().getLongExtra("id", planId);
        showTitle("磅差设置");
    }

    @Override
    public void save(View v) {
        // The request is taken from the view before validation, so the request builder in
        // updatePoundInfo reads the values the user just entered.
        this.newPlanRequ = poundView.getCreatePlanRequ();
        String err = PlanHolder.checkInputPoundData(this.poundView.getPoundBean());
        // An empty error string means the input passed the check; otherwise only the error dialog
        // appears and no request is sent.
        if (TextUtils.isEmpty(err)) {
            updatePoundInfo();
        } else {
            altErrorDialog(err);
        }
    }

    private void updatePoundInfo(){
        showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService paramT) {
                // The body is built inside getHttpObservable, from whatever newPlanRequ holds when
                // HttpClient asks for the observable.
                PoundInfoReq requ = new PoundInfoReq().toPoundInfoReq(newPlanRequ);
                return paramT.updateFleetPoundInfo(app.getUserId_2(), planId, requ);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultNoDataResp(BaseResp baseResp) {
                ToastUtil.showMessage(baseResp.getMessage());
            }

            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                // The activity is not closed here; finish runs only when the user clicks the
                // dialog.
                DialogUtils.showDefaultHintCustomDialog(ChoicePoundActivity.this.getActivity(), "磅差信息保存成功！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }
}
