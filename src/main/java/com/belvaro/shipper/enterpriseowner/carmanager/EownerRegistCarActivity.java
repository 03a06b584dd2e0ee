/*
 * Registers a vehicle under the current user through the shared car registration form, with cached
 * form data turned off. On confirm it copies the form's AuthOwnerReq into an EownerVehicle, posts
 * it with the user id, and on success returns RESULT_OK and closes.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belvaro.authenticator.domain.AuthOwnerReq;
import com.belvaro.authenticator.ui.BaseRegisterCarActivity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.shipper.enterpriseowner.entity.EownerVehicle;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.utils.BeanUtils;

public class EownerRegistCarActivity extends BaseRegisterCarActivity {

    public IGetVehiclesService vehiclesService = HttpClient.createService(IGetVehiclesService.class);

    @Override
    public boolean isGetCacheData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and confirm-button text are passed only after the base onCreate has run.
        initView("认领车辆","提交审核");
    }

    /**
     * Last form input read by btn_confirm; overwritten on every confirm.
     */
    public AuthOwnerReq inputData;

    @Override
    public void btn_confirm(View view) {
        inputData = getInputData();
        EownerVehicle vehicle = convertToVehicle(inputData);
        // No failure callback is overridden, so errors fall to BaseHttpObserver's own handling and
        // the screen stays open.
        HttpClient.sendRequest(this, vehiclesService.independentRegister(app.getUserId_2(),vehicle), new BaseHttpObserver<BaseResp>(){
            @Override
            public void handleResultOkResp(BaseResp okResp) {
                super.handleResultOkResp(okResp);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private EownerVehicle convertToVehicle(AuthOwnerReq inputData){
        // Field copying is left to BeanUtils.copy with EownerVehicle as the target class.
        return  BeanUtils.copy(inputData,EownerVehicle.class);
    }



}
