/*
 * Builds a dispatch request for one plan. The plan arrives as the "project" extra, and its car
 * configuration is fetched through DispatchCarPresenter and shown by updateView as numbered
 * CarView rows. The user picks a carrier in ChoiceCarrierActivity and a vehicle in AddCarActivity;
 * onActivityResult stores each choice, and refreshDispatchButton enables dispatching once both are
 * set. dispatch reads program, transport and vehicle together, so both choices must be made first,
 * and disPathCarSuccess returns RESULT_OK to the caller.
 */
package com.belvaro.shipper.ui.car.carproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.DisCarParameter;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.TransportEntity;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.presenter.DispatchCarPresenter;
import com.belvaro.shipper.ui.car.carproject.view.CarView;
import com.belvaro.shipper.ui.project.plan.ChoiceCarrierActivity;

import java.util.List;

public class DispatchCarActivity extends BaseTitleActivity {
    /**
     * Request codes that let onActivityResult tell the carrier result from the car result.
     */
    public static final int CHOICE_CARRIER = 0x1;
    public static final int CHOICE_CAR     = 0x2;

    public ProgramListBean program;
    public VehicleBean     vehicle;
    public TransportEntity transport;

    public DispatchCarPresenter presenter;

    @ViewInject(R.id.choiceCarrierTv)
    public TextView carrierText;
    @ViewInject(R.id.choiceCar)
    public TextView carText;

    @ViewInject(R.id.dispatch)
    public Button dispatchButton;
@ViewInject(R.id.content)
public LinearLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_car);
        init();
    }

    private void init() {
        presenter = new DispatchCarPresenter(this);
        // The "project" extra must be present, because init and all three click handlers
        // dereference program.
        program = (ProgramListBean) getIntent().getSerializableExtra("project");
        showNormTitleBar("派车");
        FunnyView.inject(this);
        // program.getId() is the plan id; choiceCar sends the same value as
        // AddCarActivity.PLAN_ID.
        presenter.getProgramCarcfg(program.getId(),null);
    }

    @OnClick(R.id.choiceCarrierTv)
    public void choiceCarrier(View view) {
        Intent intent = new Intent();
        intent.putExtra("projectId", program.getProjectId());
        intent.setClass(this, ChoiceCarrierActivity.class);
        startActivityForResult(intent, CHOICE_CARRIER);
    }

    @OnClick(R.id.choiceCar)
    public void choiceCar(View view) {
        Intent intent = new Intent();
        // The current vehicle lets AddCarActivity show it checked again when it appears in the
        // results; no "allChoiceData" is sent, so that screen's chosen-vehicle map stays null.
        intent.putExtra("currentChoiceData", vehicle);
        intent.setClass(this, AddCarActivity.class);
        intent.putExtra(AddCarActivity.PROJECT_ID, program.getProjectId());
        intent.putExtra(AddCarActivity.PLAN_ID, program.getId());
        // The project type is fixed at 1 here, and AddCarActivity passes it on to
        // UpdateCarUserActivity.
        intent.putExtra(ProjectStore.KEY_PROJECT_TYPE, 1);
        startActivityForResult(intent, CHOICE_CAR);
    }

    @OnClick(R.id.dispatch)
    public void dispatch(View view) {
        DisCarParameter parameter = new DisCarParameter();
        parameter.setPlanId(program.getId());
        parameter.setLogisticId("" + transport.getUserId());
        // The programme number is turned into a whole count with 台 appended, so 4 becomes "4台".
        String cargoNum = (long) program.getProgramNo() + "台";
        // Only one vehicle and one driver are dispatched, so each id string holds a single id.
        String sijiIds = vehicle.getSijiId() + "";
        String vehicleIds = vehicle.getVehicleId() + "";
        parameter.setSijiIds(sijiIds);
        parameter.setVehicleIds(vehicleIds);
        parameter.setCargoNum(cargoNum);
        presenter.dispatchCar(parameter, app.getUserId_2());
    }

    /**
     * 派车成功
     */
    public void disPathCarSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled car pick keeps the previous vehicle; a RESULT_OK without "data" sets it to
        // null and clears the label.
        if (requestCode == CHOICE_CAR && resultCode == RESULT_OK) {
            vehicle = (VehicleBean) data.getSerializableExtra("data");
            setCarText(vehicle);
        } else if (requestCode == CHOICE_CARRIER && resultCode == 1012) {
            transport = (TransportEntity) data.getSerializableExtra("data");
            setCarrierText(transport);
        }
        refreshDispatchButton();

    }

    private void setCarrierText(TransportEntity transport) {
        if (transport != null) {
            carrierText.setText(transport.getCompanyName());
        }
    }
    private void setCarText(VehicleBean vehicle) {
        if (vehicle != null) {
            carText.setText(vehicle.getLicensePlateNo());
        } else {
            carText.setText("");
        }
    }

    /**
     * 车辆和承运方都已选择时启用派车按钮
     */
    private void refreshDispatchButton() {
        // This only ever enables the button; nothing here disables it again.
        if (vehicle != null && transport != null) {
            dispatchButton.setEnabled(true);
        }
    }


    public void updateView(List<ProgramCarcfgBean> carcfgs) {
        // Rows are numbered from 1 and appended after whatever contentLayout already holds.
        int index=1;
        for (ProgramCarcfgBean carcfg : carcfgs) {
            CarView view=new CarView(this);
            view.showView(carcfg,index++);
            contentLayout.addView(view);
        }
    }
}
