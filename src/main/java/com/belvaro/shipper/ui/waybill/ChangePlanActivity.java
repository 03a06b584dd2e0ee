/*
 * Lets a shipper move a waybill to another plan and set new loading and unloading times. It reads
 * the waybill detail from the "data" extra, shows the waybill number, current plan, first car and
 * driver, and pre-fills both times. The plan is picked in PlanSelectActivity and comes back
 * through onActivityResult, and the times are picked in date-time dialogs that write the same
 * format savePlan parses. savePlan checks the inputs, builds the request map and hands it to
 * ChangePlanPresenter, which calls changeSuccess to return RESULT_OK and close the screen.
 */
package com.belvaro.shipper.ui.waybill;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ShipperWaybillDetailResp;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView35;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ChangePlanActivity extends BaseTitleActivity {

    @ViewInject(R.id.numberView)
    public TextviewItemView numberView;
    @ViewInject(R.id.planName)
    public TextviewItemView planNameView;
    @ViewInject(R.id.carInfo)
    public TextviewItemView carInfoView;
    @ViewInject(R.id.driverInfo)
    public TextviewItemView driverInfoView;
    @ViewInject(R.id.choicePlanTv)
    public ChoiceTextItemView choicePlanView;

    @ViewInject(R.id.planInfoView)
    public View planInfoContainer;
    @ViewInject(R.id.planInfo)
    public TextviewItemView35 planInfoView;
    @ViewInject(R.id.sendGoodAddress)
    public TextviewItemView35 sendAddressView;
    @ViewInject(R.id.reviceGoodAddress)
    public TextviewItemView35 receiveAddressView;
    @ViewInject(R.id.goodName)
    public TextviewItemView35 goodNameView;

    @ViewInject(R.id.choiceSendTime)
    public ChoiceTextItemView sendTimeView;
    @ViewInject(R.id.choiceUnLoadTime)
    public ChoiceTextItemView unloadTimeView;

    /**
     * Plan returned by the selector; savePlan refuses to submit while it is null.
     */
    public ProgramListBean selectedProgram;

    /**
     * Waybill detail from the "data" extra; while it is null, the plan picker and submit do
     * nothing.
     */
    public ShipperWaybillDetailResp waybillDetail;
    public ChangePlanPresenter presenter;


    @OnClick(R.id.save)
    public void savePlan(View view){
        if(selectedProgram == null){
            showHint("请选择变更计划！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The plan id is sent as a string, while the times below are sent as epoch milliseconds.
        map.put("programId", "" + selectedProgram.getId());

        String sendTime = sendTimeView.getText();
        String recieveTime = unloadTimeView.getText();
        // Both times must be present; empty text stops submission with a hint dialog.
        if(TextUtils.isEmpty(sendTime)){
            showHint("请选择发货时间！");
            return;
        }
        if(TextUtils.isEmpty(recieveTime)){
            showHint("请选择收货时间！");
            return;
        }
        // Same pattern that the pickers and initView write, so text set by them parses back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sendDate =null;
        Date revDate = null;
        try {
            sendDate = dateFormat.parse(sendTime);
            revDate = dateFormat.parse(recieveTime);
            // Send time must be strictly before receive time, so equal times are rejected too.
            if(sendDate.before(revDate)){}
            else{
               showHint("收货时间必须大于发货时间");
               return;
            }
        } catch (Exception e) {

        }
        if(sendDate != null && revDate != null){
            map.put("sendTime", sendDate.getTime());
            map.put("receiveTime", revDate.getTime());
        }
        submitPlan(map);
    }

    @OnClick(R.id.choicePlanTv)
    public void choicePlanTv(View v){
        if (RepeatClickUtils.check()){
            return;
        }
        // Without waybill data there is no project to pass, so the tap is ignored.
        if (waybillDetail == null) return;
        WaybillTms waybill = waybillDetail.getWaybillTms();
        if (waybill == null) return;
        Intent intent = new Intent();
        // Passes the current project and plan ids, an update flag and a plan status of 2 to the
        // selector.
        intent.putExtra("parentId", waybill.getProjectId());
        intent.putExtra("programId", waybill.getProgramId());
        intent.putExtra("do_update_program", true);
        intent.putExtra("plan_status", 2);
        intent.setClass(this, PlanSelectActivity.class);
        // onActivityResult does not check request code 1; it handles any RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled selector keeps the previous choice. The chosen plan arrives in the
        // serializable "Projectline" extra.
        if(resultCode == RESULT_OK){
            ProgramListBean planInfo = (ProgramListBean) data.getSerializableExtra("Projectline");
            selectedProgram = planInfo;
            // Reveals the plan info block and fills it from the chosen plan.
            showProgramInfo(planInfo);
        }
    };

    @OnClick(R.id.choiceSendTime)
    public void choiceSendTime(View v){
       String sendTimeStr =  sendTimeView.getText();
        Date date = null;
        // The picker opens at the time currently shown, or at the current time when the field is
        // empty.
        if(StringUtils.isNotEmpty(sendTimeStr)){
         date =    DateTimeUtils.formatDateTime(sendTimeStr, "yyyy-MM-dd HH:mm:ss");
        }else{
            date= new Date();
        }
        DateYyyyMmDdHhMmSsPickerDialog yyyyMmDdHhMmSsPickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        yyyyMmDdHhMmSsPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Formats the chosen milliseconds back into the pattern savePlan parses.
                String dateText = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                sendTimeView.setText(dateText);
            }
        });
        yyyyMmDdHhMmSsPickerDialog.show();

    }

    @OnClick(R.id.choiceUnLoadTime)
    public void choiceUnLoadTime(View v){
        // Mirrors choiceSendTime for the unloading-time field.
        String unloadTime = unloadTimeView.getText();
        Date date = null;
        if(StringUtils.isNotEmpty(unloadTime)){
            date =    DateTimeUtils.formatDateTime(unloadTime, "yyyy-MM-dd HH:mm:ss");
        }else{
            date= new Date();
        }

        DateYyyyMmDdHhMmSsPickerDialog yyyyMmDdHhMmSsPickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        yyyyMmDdHhMmSsPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String dateText = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                unloadTimeView.setText(dateText);
            }
        });
        yyyyMmDdHhMmSsPickerDialog.show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_plan);
        // The presenter only keeps a reference to this activity until changePlan is called.
        presenter = new ChangePlanPresenter(this);
        // Views must be injected before initView fills them.
        FunnyView.inject(this);
        initView();

    }

    private void initView(){
        showNormTitleBar("变更计划");
        waybillDetail = (ShipperWaybillDetailResp) getIntent().getSerializableExtra("data");
        WaybillTms waybill = waybillDetail == null ? null : waybillDetail.getWaybillTms();
        if(waybill != null){
            numberView.setText(waybill.getWaybillNo());
        }
        if(waybill != null){
            planNameView.setText(waybill.getProgramName());
        }
        // Without any car the method returns here, so the car, driver and both time fields stay
        // empty.
        if(waybillDetail == null || CollectionUtil.isEmpty(waybillDetail.getCars())) return;
        // Only the first car of the waybill is shown.
        WaybillCar car = waybillDetail.getCars().get(0);
        if(car != null){
            // Joins plate, type, axle count, length and tonnage with Chinese labels into one line.
            String carInfo =  car.getLicensePlateNo() + " 类型"+car.getCarType()
                    +" 车轴" + car.getAxleNum() + " 车长" + car.getCarLength()
                    +" 核载"+ car.getCargoTonnage();
            carInfoView.setText(carInfo);
            String driverInfo = car.getDriverName() +" "+ car.getDriverMobileNo();
            driverInfoView.setText(driverInfo);
        }
        WaybillTms time = waybillDetail.getWaybillTms();
        if(time == null) return;
        // Pre-fills the times from the waybill's loading and receive times, in the format savePlan
        // parses.
        String sendTime = DateTimeUtils.formatDateTime(time.getLoadingTime(), "yyyy-MM-dd HH:mm:ss");
        sendTimeView.setText(sendTime);
        String unloadTime = DateTimeUtils.formatDateTime(time.getReceiveTime(), "yyyy-MM-dd HH:mm:ss");
        unloadTimeView.setText(unloadTime);
    }

    private void showProgramInfo(ProgramListBean planInfo){
        // The plan info block becomes visible only once a plan has been chosen.
        planInfoContainer.setVisibility(View.VISIBLE);
        planInfoView.setText(planInfo.getProgramName());
        sendAddressView.setText(planInfo.getDepartureCity());
        receiveAddressView.setText(planInfo.getArrivalCity());
        goodNameView.setText(planInfo.getModelType());
    }
    private void showHint(String content){
        DialogUtils.showDefaultHintCustomDialog(this, content);
    }
    private void submitPlan(HashMap<String, Object> map ){
        // Skips the request without a message when there is no waybill detail.
        if(waybillDetail == null) return;
        WaybillTms waybill = waybillDetail.getWaybillTms();
        presenter.changePlan(waybill.getWaybillId(), map);
    }

    /**
     * Called by the presenter on success; RESULT_OK tells the caller the plan changed.
     */
    public void changeSuccess(){
        setResult(RESULT_OK);
        finish();
    }
}
