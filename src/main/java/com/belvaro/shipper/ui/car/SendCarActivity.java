/*
 * Lets a shipper pick up to 50 vehicles for one plan, enter the goods amount per trip and dispatch
 * them together. The plan arrives in the intent, and its unit and material type decide the input
 * filter, the default amount and whether the amount row is shown at all. The selected vehicle list
 * is owned here and pushed into the CarItemView after each change, while rows are added or edited
 * on other screens whose results come back through onActivityResult. Sending runs through several
 * guards in turn before the presenter builds the parameters and submits them, and a success dialog
 * either leaves for the progress screen or resets the form.
 */
package com.belvaro.shipper.ui.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.RemindDialogView;
import com.belvaro.common.views.drgeview.MyDragView;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.SendCarParameter;
import com.belvaro.shipper.entity.SendCarReasultBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.presenter.SendCarPresenter;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.ui.project.plan.UpdateCarUserActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.ui.project.plan.view.CarItemView;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendCarActivity extends BaseTitleActivity {
    /**
     * Cap on selected vehicles, checked only when the drag button is tapped, before the add-car
     * screen opens.
     */
    public static final int MAX_CHOICE_CAR_SIZE = 50;
    /**
     * Result codes that clear the selection and refill the amount field.
     */
    public static final int CLOSE = 1;
    public static final int CLEARN_DATA = 2;
    public static final String TRANSPORT_USER_ID = "transportUserId";
    @ViewResource("rl_send_count")
    public View sendCountLayout;

    /**
     * Row order here is the row order in carItemView, so the pos values from its callbacks and
     * from results index this list directly.
     */
    public List<VehicleBean> mChoiceVehicleBeens = new ArrayList<>();

    @ViewResource("sendGoodSize")
    public EditText goodSizeEdit;
    @ViewResource("sendCar")
    public Button sendCarButton;
    @ViewResource("unit")
    public TextView unitText;
    @ViewResource("autoUnLoadGood")
    public CheckBox unloadCheckBox;
    @ViewResource("autoLoadGood")
    public CheckBox loadCheckBox;
    @ViewResource("scrollView")
    public ScrollView scrollView;
    @ViewResource("autoLoadRe")
    public View autoLoadLayout;
    @ViewResource("autoArrivedRe")
    public View autoArriveLayout;
    @ViewResource("linView")
    public View lineView;
    @ViewResource("choiceCarView")
    public LinearLayout choiceCarLayout;

    public SendCarPresenter presenter;
    public ProgramListBean mPlan;
    public CarItemView carItemView;

    /**
     * Set to 1 when the matching checkbox is checked and 0 when unchecked, then copied into the
     * send parameter.
     */
    public int autoLoadFlag;      // 是否自动装货
    public int autoArriveFlag;    // 是否自动卸货
    public boolean isSignAuth;

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOICE_CAR_OK returns the full selection from the add-car screen and replaces the
        // list, so cars removed there disappear here too.
        if(resultCode == AddCarToSendActivity.CHOICE_CAR_OK) {
            mChoiceVehicleBeens.clear();
            // Result code 201 carries a chosen driver and the index of the row it belongs to.
            mChoiceVehicleBeens = (List<VehicleBean>) data.getSerializableExtra("choice_car");
            carItemView.updateView(mChoiceVehicleBeens);
        } else if (resultCode == 201) {
            CarDriver driver = (CarDriver) data.getSerializableExtra("ChoiceDriver");
            int pos = data.getIntExtra("pos", 0);
            carItemView.updateView(pos, driver, mChoiceVehicleBeens);
        } else if (resultCode == CLOSE || resultCode == CLEARN_DATA) {
            mChoiceVehicleBeens.clear();
            // Material type 2 has no goods amount, but the send button needs non-empty text, so
            // "0" is kept to let it be enabled again. A plan counted in vehicles keeps its locked
            // "1", which the user cannot type again.
            if(mPlan.getMaterialType() == 2){
                goodSizeEdit.setText("0");
            } else {
                goodSizeEdit.setText(UnitConstant.UNIT_CAR.equals(mPlan.getUnits()) ? "1" : "");
            }
            fillDefaultVolume();
            carItemView.updateView(mChoiceVehicleBeens);
        } else if (requestCode == SendCarUtil.UPEATE_REVICE_MONEY_USER && resultCode == RESULT_OK) {
            ReviceMoneyUserBean moneyUserBean = (ReviceMoneyUserBean) data.getSerializableExtra("data");
            int pos = data.getIntExtra("pos", 0);
            carItemView.updateView(pos, moneyUserBean, mChoiceVehicleBeens);
        }
        // Runs after every result, including unmatched ones, so the button's enabled state and
        // count always follow the list.
        updateSendCarBtnState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_cars);
        // Injection has to come first because every @ViewResource field is still null until this
        // call. The init calls below depend on order: carItemView must exist before initData calls
        // its init, and mPlan is read from the intent in initData before initView uses it.
        ViewInjector.inject(this);
        presenter = new SendCarPresenter(this);
        isSignAuth = getIntent().getBooleanExtra("isSignAuth", false);
        initCarItemView();
        initData();
        initView();
        initDragView();
    }

    @OnClickEvent("sendCar")
    public void sendCar(View view) {
        // A repeated tap within the guard's window is dropped, so a double tap cannot send twice.
        if(RepeatClickUtils.check()){
            return;
        }
        if (CollectionUtil.isNotEmpty(mChoiceVehicleBeens)) {
            for (int i = 0; i < mChoiceVehicleBeens.size(); i++) {
                VehicleBean vehicleBean = mChoiceVehicleBeens.get(i);
                // A vehicle with autoDelivering 30 stops the send before anything else and opens
                // the finish dialog for the first such row only. With three cars where index 1 has
                // 30, only index 1 is asked about, and the user taps send again once it is
                // cleared.
                if (vehicleBean.getAutoDelivering() == 30) {
                    confirmFinishRunningWaybill(i, vehicleBean);
                    return;
                }
            }
        }

        // The button stays disabled while the request is running. Every early return below enables
        // it again and dismisses the loading dialog.
        view.setEnabled(false);
        showLoadingDialog();
        if(mPlan.getMaterialType() != 2){ // 类型2没有货量
            try{
                validateGoodSize(); // 校验货量
            }catch (Exception e){
                dismissLoadingDialog();
                // Validation failures come back as exceptions, and the exception message is the
                // toast text.
                ToastUtil.showMessage(e.getMessage());
                view.setEnabled(true);
                return;
            }
        }

        // A non-empty string means a row's driver data failed PlanUtil's check. It is shown to the
        // user as the reason.
        String pl = PlanUtil.isChoiceCarDriverOk(mChoiceVehicleBeens);
        if(!TextUtils.isEmpty(pl)){
            DialogUtils.showDefaultHintCustomDialog(this, pl);
            dismissLoadingDialog();
            view.setEnabled(true);
            return;
        }
        SendCarParameter parameter = new SendCarParameter();
        parameter.setPlanId(mPlan.getId());
        parameter.setAutoLoad(autoLoadFlag);
        parameter.setAutoArrive(autoArriveFlag);
        // For material type 2 the field holds "0", so the amount given to the presenter is 0.
        double goodSize = ValueHelper.convertDouble(ViewUtil.getText(goodSizeEdit), 3);
        presenter.buildSendCarParameter(parameter,goodSize,mPlan.getUnits(),mChoiceVehicleBeens);
        presenter.senCar(app.getUserId_2(),parameter,view);
    }

    @OnClickEvent({"autoLoadHelpImage", "autoUnLoadHelpImage"})
    public void showHelp(View view) {
        if(RepeatClickUtils.check()){
            return;
        }

        RemindDialogView remindDialogView = new RemindDialogView(SendCarActivity.this);
        remindDialogView.showView("什么是自动装卸货配置?","作用：通过计划设置的装卸货地作为电子围栏，使用中交兴路车辆定位实现自动装卸货。\n\n" +
                "勾选自动装货后，车辆驶出装货地时，会自动变为运输中;\n"+
                "勾选自动卸货后，车辆驶出卸货地时，会自动变为运输完成");
    }

    private void initCarItemView(){
        carItemView = getCarItemView();
        choiceCarLayout.addView(carItemView);
    }

    private void initData() {
        mPlan = (ProgramListBean) getIntent().getSerializableExtra("project");
        presenter.addInputListener(goodSizeEdit);
        // Needs the injected views and the presenter, so it must run after both are set in
        // onCreate.
        carItemView.init((FkhApplication) app, 1,isSignAuth);
    }

    private void initView() {
        showNormTitleBar("派车");
        String unit = mPlan.getUnits();
        unitText.setText(UnitConstant.getUnitString(unit));
        applyUnitInputFilter(unit);
        carItemView.hidenShowChoiceSizeView();
        if(mPlan.getMaterialType() != 2){ // 类型2没有货量
            ViewUtil.setViewVisibility(sendCountLayout,View.VISIBLE);
        }else{
            ViewUtil.setViewVisibility(sendCountLayout,View.GONE);
            // Type 2 hides the amount row but still writes "0", because updateSendCarBtnState only
            // enables sending when the text is non-empty.
            ViewUtil.setText(goodSizeEdit,"0");
        }
        fillDefaultVolume();
        updateSendButtonText();
        unloadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoArriveFlag = b ? 1 : 0;
            }
        });

        loadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoLoadFlag = b ? 1 : 0;
            }
        });
        carItemView.setOnItemClickListener(new CarItemView.OnItemClickListener() {
            @Override
            public void onUpdateCarUserClick(VehicleBean vb, int pos) {
                // Vehicles with a nonzero runWaybill cannot have their driver changed, so the tap
                // is ignored.
                if(vb.getRunWaybill()!=0) return;
                vb.setProgramId(mPlan.getId());
                Intent intent = new Intent();
                intent.putExtra("data", vb);
                intent.putExtra("pos", pos);
                intent.putExtra("plan_id", mPlan.getId());
                // Passes the drivers already chosen in the other rows to the edit screen.
                intent.putExtra("check_driver", Utils.getCheckDrivers(mChoiceVehicleBeens));

                intent.setClass(SendCarActivity.this, getUpdateDriverAddClass());
                // The result comes back through onActivityResult as result code 201 with the new
                // driver and pos.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onUpdateReviceUserMoney(VehicleBean vb, int pos) {
               presenter.onUpdateReviceUser(SendCarActivity.this,vb,pos);
            }
            @Override
            public void onItemClick(ExpandListItemView.ItemView itemView, VehicleBean vb, int pos) {
                if(pos == mChoiceVehicleBeens.size() - 1){
                    // Posting delays the scroll until the current click has been handled, instead
                    // of scrolling from inside the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
            @Override
            public void onChoiceDeleteCarClick(int pos) {
                // Deleting a row can take the count to zero, so the button state and the "(n)"
                // label are recomputed.
                updateSendCarBtnState();
            }
        });
    }

    private void startAddCar(View view) {
        if(RepeatClickUtils.check()){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("plan_data", mPlan);
        intent.putExtra("is_send_car", true);
        intent.setClass(this, getAddCarClass());
        // The current selection is sent along so the add-car screen can show it. That screen's
        // CHOICE_CAR_OK result then replaces the whole list.
        intent.putExtra("choiceData", (Serializable) mChoiceVehicleBeens);
        startActivityForResult(intent, 0);
    }

    private void gotoSendCarProgress() {
        Intent intent = new Intent();
        intent.setClass(this, SendCarProgressActivity.class);
        startActivity(intent);
    }

    public void showSendCarSuccess(SendCarReasultBean reasultBean){
        String title = "提示";
        String msg = "所选车辆已成功进入派车队列，\n你可以前往派车进度查看派车结果";
        DialogUtils.showDefaultShipperCustomDialog(SendCarActivity.this, title, "查看派车进度", "继续派车", msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first button opens the progress screen and closes this one. The second keeps
                // this screen and clears it for another dispatch.
                gotoSendCarProgress();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetSendCarForm();
            }
        });
    }

    private void updateSendButtonText(){
        // The label shows the count in brackets, so three cars read "指派(3)" and an empty list
        // reads just "指派".
        if(mChoiceVehicleBeens.size() == 0){
            sendCarButton.setText("指派");
        } else {
            int size = mChoiceVehicleBeens.size();
            sendCarButton.setText("指派" + "(" + size + ")");
        }
    }

    public void updateSendCarBtnState(){
        String goodSize = goodSizeEdit.getText().toString();
        // Sending needs at least one vehicle and some text in the amount field. Whether the amount
        // is valid is checked only in sendCar.
        if(mChoiceVehicleBeens.size() > 0 && !TextUtils.isEmpty(goodSize)){
            sendCarButton.setEnabled(true);
        } else {
            sendCarButton.setEnabled(false);
        }
        updateSendButtonText();
    }

    private void resetSendCarForm() {
        fillDefaultVolume();
        // Unchecking fires the checkbox listeners, which set both auto flags back to 0.
        loadCheckBox.setChecked(false);
        unloadCheckBox.setChecked(false);
        mChoiceVehicleBeens.clear();
        updateSendCarBtnState();
        carItemView.updateView(mChoiceVehicleBeens);
    }

    /**
     * 填充默认的派车货量
     */
    private void fillDefaultVolume(){
        // Only material type 0 gets a default; the other types, and a plan counted in vehicles
        // (its field locked at "1"), leave the field unchanged.
        if(mPlan.getMaterialType() != 0 || UnitConstant.UNIT_CAR.equals(mPlan.getUnits())){
            return;
        }
        if (mPlan.getFreightVolume() > 0) {
            // Formats the plan's volume and strips trailing zeros and the dot, so 12.50 is shown
            // as "12.5" and 30.0 as "30". A volume of zero or less leaves the field unchanged.
            String v = mPlan.getFreightVolume() + "";
            v = NumberUtils.subZeroAndDot(v);
            goodSizeEdit.setText(v);
        }
    }



    /**
     * This method and the two getters below are public hooks that pick the add-car screen, the row
     * view and the driver-edit screen.
     */
    public Class getAddCarClass(){
        return AddCarToSendActivity.class;
    }

    public CarItemView getCarItemView() {
        return new CarItemView(this);
    }

    public Class getUpdateDriverAddClass(){
        return UpdateCarUserActivity.class;
    }

    public void hidenAutoLoadAndArriveView(){
        autoLoadLayout.setVisibility(View.GONE);
        autoArriveLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void initDragView() {
        MyDragView dragView = new MyDragView(getActivity(), com.belvaro.shipper.R.drawable.add_car_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VehicleBean> temList = mChoiceVehicleBeens;
                // At 50 selected vehicles a toast is shown and the add-car screen is not opened.
                if(temList != null && temList.size() >= MAX_CHOICE_CAR_SIZE){
                    ToastUtil.showMessage("最多选择"+MAX_CHOICE_CAR_SIZE+"辆车");
                }else{
                    startAddCar(v);
                }
            }
        });
    }

    private void applyUnitInputFilter(String unit)
    {
        switch (unit) {
            case "吨": // 吨 -> 9999.999
            case "立方米": // 立方米 -> 9999.999
            case "方": { // 最多4位整数，小数为3位
                // The pattern allows one to four integer digits with up to three decimals, so
                // "9999.999" and "12." pass while "10000" and "1.2345" do not.
                goodSizeEdit.setFilters(new InputFilter[]{new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")});
                break;
            }
            case "车": { //车 设置值为1,不可修改
                // "车" locks the amount at 1, and fillDefaultVolume and the reset paths leave it as
                // it is.
                goodSizeEdit.setText("1");
                goodSizeEdit.setEnabled(false);
                break;
            }
            case "台": // 台 -> 99999
            case "箱": // 箱 -> 99999
            case "趟": // 趟 -> 99999
            case "件": { //限制5位 -> 99999
                // Digits only and at most five characters, which caps counted units at 99999.
                // Units not listed in this switch get no filter.
                goodSizeEdit.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            }
        }
    }

    public void confirmFinishRunningWaybill(final int pos, final VehicleBean vehicleBean) {
        DialogUtils.alert(this, true, "提示", "车辆" + vehicleBean.getLicensePlateNo() + "正在运输中，是否需系统自动完结运输中运单！系统自动完结后可正常扫码领单！",
                "确认完结", "取消", (dialog, which) -> {
                    // The row's flag is cleared only in the callback passed to autoFinishWaybill.
                    // Cancelling the dialog leaves the vehicle blocking the send.
                    presenter.autoFinishWaybill(resp -> clearAutoDelivering(pos, vehicleBean));
                }, null);
    }

    public void clearAutoDelivering(int pos, VehicleBean vehicleBean) {
        // Setting the flag to 0 lets the next sendCar pass the autoDelivering check for this row.
        // The row view is then redrawn from the list.
        vehicleBean.setAutoDelivering(0);
        mChoiceVehicleBeens.set(pos, vehicleBean);
        carItemView.updateView(mChoiceVehicleBeens);
    }

    private void validateGoodSize() throws Exception{
        String goodSize = goodSizeEdit.getText().toString();
        String unit = mPlan.getUnits();
        if (TextUtils.isEmpty(goodSize)) {
            throw new Exception("请填写每趟载重数量");
        }
        switch (unit) {
            case "吨": // 吨
            case "立方米": // 立方米
            case "方": { // 方
                double size = ValueHelper.convertDouble(goodSize, 3);
                // Weight and volume units accept values above 0 up to 9999.999, for example 0.001
                // passes and 0 fails.
                if (size <= 0 || size > 9999.999) {
                    throw new Exception(SendCarUtil.getDunGoodSizeErrorMsg());
                }
                break;
            }
            default: {
                // Every other unit is read as a whole number, so "1" for "车" passes and "0" is
                // rejected by the range check below.
                double size = Long.parseLong(goodSize);
                if (size <= 0 || size > 99999) {
                    throw new Exception(SendCarUtil.getCountGoodSizeErrorMsg());
                }
            }
        }
    }
}
