/*
 * Reuses the pound-difference settings screen to change the freight of a group of bills. initData
 * changes the save button label, shows the transport-money view and hides the extra info section
 * for TSF-type projects. When the screen finishes, the pound settings, unit price and program id
 * go to motoUpdateTotalPrice with the bill ids from the intent. On success the server's compute
 * result and the updated plan request are returned to the caller through setResult.
 */
package com.belvaro.shipper.ui.fleet.bills;

import android.content.Intent;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.entity.ComputeResult;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.PoundInfo;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.project.plan.ChoicePoundDiffentActivity;
import com.tools.logger.Logger;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyTransFreeActivity extends ChoicePoundDiffentActivity {

    /**
     * 进入页面，填充数据
     */
    @Override
    public void initData() {
        // The save label is set before super.initData runs.
        savePoundType.setText("确认并保存");
        Logger.postLog("initData");
        super.initData();
        showTransportMoneyView();
        // The extra info section is hidden when ProjectStore reports a TSF project type, and shown
        // otherwise.
        ViewUtil.setVisibility(ll_scoll_more_info, !ProjectStore.isTSFProjectType(app));
    }

    @Override
    public void finishActivity(final CreatePlanRequ planRequ) {
        Logger.postLog("finishActivity");
        // The pound info is read once, so the request body and the success handler use the same
        // freight cost.
        final PoundInfo poundInfo = getPoundInfo();
        HttpClient.sendRequest(ModifyTransFreeActivity.this, new HttpServicesHolder<IPaymentPublic, EntityListResp<ComputeResult>>() {
            @Override
            public Observable<EntityListResp<ComputeResult>> getHttpObservable(IPaymentPublic service) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("poundKey", poundInfo.getPoundKey());
                param.put("poundValue", poundInfo.getPoundValue());
                param.put("unitPrice", poundInfo.getFreightCost());
                // Program id comes from the "id" intent extra and is 0 when the extra is missing.
                param.put("programId", getIntent().getLongExtra("id", 0));
                param.put("upLevel", poundInfo.getUpLevel());
                param.put("downLevel", poundInfo.getDownLevel());
                // The user id comes through getCommonApp, and the "billIds" extra is passed on as
                // the same string it arrives in.
                return service.motoUpdateTotalPrice(getCommonApp(ModifyTransFreeActivity.this).getUserId_2(), getIntent().getStringExtra("billIds"), param);
            }
        }, new BaseHttpObserver<EntityListResp<ComputeResult>>() {

            @Override
            public void handleResultOkResp(EntityListResp<ComputeResult> response) {
                // planRequ gets the new freight cost only after the server accepts the change.
                planRequ.setFreightCost(poundInfo.getFreightCost());

                Intent intent = new Intent();
                intent.putExtra("computeResult", response);
                intent.putExtra("data", planRequ);

                // Returns the compute response and the plan request to the calling screen, then
                // closes this one.
                setResult(RESULT_OK, intent);
				finish();


            }
        });

    }

    @Override
    public void showTitle(String title) {
        showNormTitleBar("运费设置");
    }

    /**
     * Returns the given activity's app field; it is called from the anonymous request holder to
     * get the user id.
     */
    public static CommonBaseApplication getCommonApp(ModifyTransFreeActivity thisActivity) {
        return thisActivity.app;
    }


}
