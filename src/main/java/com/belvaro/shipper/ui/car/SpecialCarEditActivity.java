/*
 * Shows a form for adding or editing a special car and submits it to the special-car service.
 * onCreate reads a GeneralCarDetailResp from the intent extra "data" and fills the form from its
 * CarInfo. On confirm, the form values are gathered into a SpecialDriverRequ, checked, and sent. A
 * successful response returns RESULT_OK and closes the screen. Whether carInfo is null decides the
 * mode: when it is present, the request carries its id and the plate field is locked.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.GeneralCarDetailResp;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.ui.car.utils.SpecialCarUtils;
import com.belvaro.shipper.widget.CarLicensePlateNoHelper;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class SpecialCarEditActivity extends CommonAbstractBaseActivity{
    @ViewResource("ll_driver_list")
    public ViewGroup driverListContainer;

    @ViewResource("tv_car_cargo_tonnage")
    public EditText cargoTonnageEdit;

    @ViewResource("tv_unit")
    public TextView unitText;

    @ViewResource("sp_car_axle")
    public CustomItemChosenButton axleNumButton;

    @ViewResource("tv_car_brand")
    public EditText carBrandEdit;

    @ViewResource("tv_comment")
    public EditText commentEdit;

    @ViewResource("sp_car_length")
    public CustomItemChosenButton carLengthButton;

    @ViewResource("sp_cargo_car_type")
    public CustomItemChosenButton carTypeButton;

    /**
     * Both fields are set in onCreate; carInfo stays null when the response has no car, which puts
     * the screen in add mode.
     */
    public GeneralCarDetailResp carDetailResp;
    public CarInfo carInfo;
    /**
     * Created and bound to the plate layout in onCreate, so the confirm handler relies on onCreate
     * having run.
     */
    public CarLicensePlateNoHelper carLicensePlateNoHelper;

    @OnClickEvent("btn_confirm")
    public void onConfigClicked(View view){

        // A repeated click returns early, whether adding or editing.
        if(RepeatClickUtils.check()){
            return;
        }

        final SpecialDriverRequ request = new SpecialDriverRequ();
        try {
            request.setLicensePlateNo(carLicensePlateNoHelper.getLicensePlateNo(true));
            request.setFrom(ISpecialCarService.FROM_TYPE_0);
            request.setAxleNum(ViewUtil.getText(axleNumButton));
            request.setCarBrand(ViewUtil.getText(carBrandEdit));
            // The tonnage text gets a unit suffix, so an entry of "10" is sent as "10吨".
            request.setCargoTonnage(ViewUtil.getText(cargoTonnageEdit) + "吨");
            request.setRemark(ViewUtil.getText(commentEdit));
            request.setCarType(ViewUtil.getText(carTypeButton));
            request.setCarLength(ViewUtil.getText(carLengthButton));
            // A null carInfo sends no id and editCar false; otherwise the existing car's id is
            // sent with editCar true.
            request.setId(carInfo != null ? carInfo.getId() : null);
            request.setEditCar(carInfo != null);
            // Any exception thrown while building or checking the request is caught below, and its
            // message is shown in a dialog; no request is sent.
            SpecialCarUtils.checkRequest(request);
        } catch (Exception e) {
            DialogUtils.showDefaultHintCustomDialog(this, e.getMessage());
            return;
        }
        // The same addSpecialCar call serves both add and edit; only the id and editCar fields of
        // the request tell them apart.
        HttpClient.sendRequest(this, new HttpServicesHolder<ISpecialCarService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ISpecialCarService iSpecialCarService) {
                return iSpecialCarService.addSpecialCar(app.getUserId_2(), request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                ToastUtil.showMessage("保存成功");
                // RESULT_OK lets the calling screen know that a save happened before this one
                // finishes.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_car);
        // Injection runs after setContentView so the annotated view fields can be found in the
        // inflated layout.
        ViewInjector.inject(this);
        carLicensePlateNoHelper = new CarLicensePlateNoHelper();
        carLicensePlateNoHelper.injectView(findViewById(R.id.ll_car_license_plate_root));
        TemplateTitleUtil.setTitle(this, "编辑专车");
        TemplateTitleUtil.registerBackEnvent(this);

        // Without the "data" extra, the screen shows an error toast and closes; the return stops
        // the null response from being used below.
        carDetailResp = (GeneralCarDetailResp)getIntent().getSerializableExtra("data");
        if(carDetailResp == null){
            ToastUtil.showMessage(R.string.local_error_param);
            this.finish();
            return;
        }
        SpecialCarUtils.setCarBrandFilters(carBrandEdit);

        carInfo = carDetailResp.getCarInfo();
        fillCarInfo();
    }

    /**
     * 填充车辆信息
     */
    private void fillCarInfo() {
        // The driver list is cleared here, and nothing in this method adds rows back.
        driverListContainer.removeAllViews();
        if(carInfo != null){

            carLicensePlateNoHelper.setLicensePlateNo(carInfo.getLicensePlateNo());
            // The plate cannot be changed when editing an existing car.
            carLicensePlateNoHelper.setFieldEnable(false);
            ViewUtil.setText(axleNumButton, carInfo.getAxleNum());
            ViewUtil.setText(carTypeButton, carInfo.getCarType());
            ViewUtil.setText(carLengthButton, carInfo.getCarLength());

            // Tonnage goes through SpecialCarUtils rather than a plain setText, and the unit label
            // is shown next to it.
            SpecialCarUtils.setCarTonnage(cargoTonnageEdit, carInfo.getCargoTonnage());
            ViewUtil.setVisibility(unitText, View.VISIBLE);
            ViewUtil.setText(carBrandEdit, carInfo.getCarBrand());
            ViewUtil.setText(commentEdit, carInfo.getRemark());
        }
    }
}
