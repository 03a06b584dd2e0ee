/*
 * A plate-number search screen that takes input from a custom plate-entry view with its own
 * keyboard. It shows matching vehicles, each with a location button and a clickable row. The
 * search click normalises the input into searchCarNo, and getHttpServicesHolder reads that field
 * on each request. The row's location button opens single-vehicle monitoring, and a tap on the row
 * opens the detail screen. Touches that no view consumes hide the plate keyboard.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PagedCarListResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.service.api.ICarService;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;

public class CarSearchActivity extends RegularListRetrofitActivity<ListView, Vehicle,PagedCarListResp> {
    /**
     * Stays null until the first search click sets it.
     */
    public String searchCarNo;
    @ViewResource("btn_search")
    public Button searchButton;
    @ViewResource("inputCarNumberView")
    public InputCarNumberView inputCarNumberView;

    @Override
    public void initViews() {
        setText(titleText,"搜索车辆");
        // The flag is cleared here, after initViews runs, rather than before super.onCreate as in
        // CarMgmtActivity.
        mAutoGetDataFlag = false;
    }

    @Override
    public void onCreateContentHeader(ViewGroup layout) {
        View rootView = View.inflate(this, R.layout.layout_search_keyword_carno_v2, layout);
        ViewInjector.inject(this,rootView);
        inputCarNumberView.init(this);
    }
    @OnClickEvent({"btn_search"})
    public void onSearchClick(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        inputCarNumberView.hideKeyboardView(this);
        String inputCarNo = inputCarNumberView.getText().toString();
        if(ValidateUtils.validate(inputCarNo,"^[\\u4e00-\\u9fa5][A-Za-z0-9]{2,7}+$")) {
            searchCarNo = inputCarNo.substring(0, 2) + "-" + inputCarNo.substring(2);
        }else{
            searchCarNo = inputCarNo;
        }
        requestPageData(1,true);
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(),"搜索车辆");
    }

    @Override
    public void renderListDatas(List<Vehicle> datas, PagedCarListResp resp) {
        addListToRenderList(resp.getVehicles(),datas);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<Vehicle>(context, mDatas,
                R.layout.car_mgmt_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, final Vehicle carVehicle) {
                viewHolder.setText(R.id.tv_car_no, carVehicle.getLicensePlateNo());
                viewHolder.setText(R.id.tv_car_type, CargoInfoFillUtils.convertCarTypeUI(carVehicle.getCarType()));
                viewHolder.setText(R.id.tv_car_axle_num, CargoInfoFillUtils.convertAxleNum(carVehicle.getAxleNum()));
                TextView tvCarLenght = (TextView) viewHolder.getView(R.id.tv_car_lenght);
                tvCarLenght.setVisibility(View.VISIBLE);
                tvCarLenght.setText(CargoInfoFillUtils.convertCarLenUI(carVehicle.getCarLength()));
                viewHolder.setText(R.id.tv_car_tonnage, CargoInfoFillUtils.convertCargoTonnageUI(carVehicle.getCargoTonnage()));
                ViewUtil.setVisibility(viewHolder.getView(R.id.location),View.VISIBLE);
                ViewUtil.setOnClickListener(viewHolder.getView(R.id.location), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepeatClickUtils.check()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("key_vehicle_id", carVehicle.getUserId());
                        bundle.putBoolean("key_vehicle_monitoring_flag", true);
                        ActivityUtils.gotoModel(CarSearchActivity.this.getActivity(), SingleVehicleMonitoringActivity.class, bundle);
                    }
                });        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("key_driver_id", carVehicle.getUserId());
                            bundle.putBoolean("isBuildCar", true);
                            bundle.putBoolean("show_car_location ", true);
                            bundle.putBoolean("KEY_HIDE_PUSH", true);
                            bundle.putBoolean("isShow", true);
                            ActivityUtils.gotoModel(CarSearchActivity.this.context, CarDetailActivity.class, bundle);

                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, PagedCarListResp> getHttpServicesHolder(int page) {
        return new HttpServicesHolder<ICarService, PagedCarListResp>(){
            @Override
            public Observable<PagedCarListResp> getHttpObservable(ICarService service) {
                return service.searchCarBylicensePlateNo(app.getUserId_2(),searchCarNo);
            }
        };
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(inputCarNumberView != null){
            inputCarNumberView.hideKeyboardView(this);
        }
        return super.onTouchEvent(event);
    }
}
