/*
 * Edits a program's delivery configuration: a name, an automatic-delivery switch, the title view's
 * settings and a list of chosen vehicles with their drivers and payees. onCreate wires the
 * injected views, creates the presenter and asks it for the stored configuration.
 * updateView(PlanConfigBean) and showConfigName take that data and fill the screen. Vehicle,
 * driver and payee changes run in other activities, and their results come back through
 * onActivityResult into choiceVehicles and addCarView. savePlanConfig gathers everything into
 * planConfigReq, validates it through the presenter and passes it on for saving, and both back
 * paths go through a confirm-exit dialog.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.presenter.SendGoodConfigPresenter;
import com.belvaro.shipper.request.PlanConfigReq;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.car.AddCarToSendActivity;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.ui.project.plan.view.CarItemView;
import com.belvaro.shipper.ui.project.plan.view.PlanConfigTitleView;
import com.belvaro.shipper.utils.InputFilterEmoji;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendGoodConfigActivity extends BaseTitleActivity {
    @ViewInject(R.id.toggle_auto_send)
    public ToggleButton autoSendToggle;

    @ViewInject(R.id.planConfigTitleView)
    public PlanConfigTitleView planConfigTitleView;

    @ViewInject(R.id.addCarView)
    public CarItemView addCarView;

    @ViewInject(R.id.scrollView)
    public ScrollView scrollView;
    @ViewInject(R.id.contentLinView)
    public LinearLayout contentLinearLayout;
    @ViewInject(R.id.configName)
    public EditTextItemView configNameView;
    @ViewInject(R.id.planNameTv)
    public TextView planNameTextView;

    /**
     * Written by the toggle listener, PLAN_AUTOMATIC (1) when on and 0 when off, and copied into
     * the save request, where it picks which presenter check runs.
     */
    public int deliveryStatus;
    public ProgramListBean programInfo;
    public long transportUserId;
    public PlanConfigReq planConfigReq;
    public SendGoodConfigPresenter presenter;

    public boolean isSignAuth;
    public PlanConfigBean planConfigBean;

    /**
     * The current vehicle selection, shared with addCarView. Picker results or loaded config
     * replace it whole, and its size drives the vehicle limit and the last-row scroll check.
     */
    public List<VehicleBean> choiceVehicles = new ArrayList<>();
    public static final int PLAN_AUTOMATIC = 1;
    /**
     * Stays true until showConfigName runs. While it is true, toggle changes show no hint dialog,
     * including the programmatic setChecked in updateView(PlanConfigBean); if showConfigName runs
     * first, that setChecked can pop the hint.
     */
    public boolean autoNameEnabled = true;
    public static final int MAX_CHOICE_CAR_SIZE = 50;
    public static final String TRANSPORT_USER_ID = "transportUserId";

    private void getData() {
        presenter.getPlanConfigData(programInfo.getId(), app.getMainAccountId());
    }

    private void initView() {
        showNormTitleBar("发货配置");
        configNameView.setFilters(new InputFilter[]{new InputFilterEmoji()});
        planNameTextView.setText(programInfo.getProgramName());
        setListener();
        addCarView.setOnItemClickListener(new CarItemView.OnItemClickListener() {

            @Override
            public void onItemClick(ExpandListItemView.ItemView childView, VehicleBean bean, int position) {
                int size = choiceVehicles.size();
                // Only a tap on the last row scrolls. Posting to the handler defers fullScroll
                // until after the current layout pass, so the scroll reaches the real bottom.
                if (position == size - 1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }

            }

            @Override
            public void onChoiceDeleteCarClick(int position) {
            }

            @Override
            public void onUpdateCarUserClick(VehicleBean bean, int position) {
                startUpdateCarUserActivity(bean, position);
            }

            @Override
            public void onUpdateReviceUserMoney(final VehicleBean vehicle, final int position) {
                SendCarUtil.onUpdateReviceUser(getActivity(), vehicle, position, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Flips the row's vehicle type between 1 and 2. For example, type 1
                        // becomes 2 and takes the fleet logistic id, while type 2 becomes 1 and
                        // has its logistic id cleared to 0. The list is then redrawn.
                        VehicleBean bean = choiceVehicles.get(position);
                        bean.setVehicleType(vehicle.getVehicleType() == 1 ? 2 : 1);
                        if (bean.getVehicleType() == 2) {
                            bean.setLogisticId(bean.getFleetLogisticId());
                        } else {
                            bean.setLogisticId(0L);
                        }
                        addCarView.updateView(choiceVehicles);
                    }
                });
            }

        });
    }

    private void setListener() {

        autoSendToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deliveryStatus = isChecked ? PLAN_AUTOMATIC : 0;
                // Hints are shown only after the name has been filled in; see autoNameEnabled.
                if (!autoNameEnabled) {
                    showAutoConfigHint(isChecked);
                }
            }
        });
        mTitleBar.setBackImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        planConfigTitleView.setOnChoicePlanListener(new PlanConfigTitleView.OnChoicePlanListener() {
            @Override
            public void toChoicePlan() {
                openRelatedPlan();
            }
        });
    }


    @Override
    public void getIntentParamter(Intent intent) {
        // programInfo is dereferenced without a null check in onCreate, initView and the save
        // path, so this extra has to be present.
        programInfo = (ProgramListBean) intent.getSerializableExtra("KV_1");
        transportUserId = getIntent().getLongExtra(TRANSPORT_USER_ID, 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 109 carries a whole new vehicle list from the car picker, which replaces
        // choiceVehicles.
        if (resultCode == 109) {
            choiceVehicles = (List<VehicleBean>) data.getSerializableExtra("choice_car");
            updateView();
        } else if (resultCode == 201) {
            // Result code 201 carries a new driver for the row at "pos", returned from
            // UpdateCarUserActivity.
            CarDriver driver = (CarDriver) data.getSerializableExtra("ChoiceDriver");
            int pos = data.getIntExtra("pos", 0);
            updateView(pos, driver);
        } else if(requestCode == 109 && resultCode == RESULT_OK){
            // A payee change for the row at "pos", accepted only for request code 109 with
            // RESULT_OK.
            ReviceMoneyUserBean bean = (ReviceMoneyUserBean)data.getSerializableExtra("data");
            int position = data.getIntExtra("pos", 0);
            updateView(position,bean);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_good_config);
        FunnyView.inject(this);
        // The title view and addCarView must be initialised after injection and before initView
        // and getData use them.
        planConfigTitleView.init(programInfo);
        presenter = new SendGoodConfigPresenter(this);
        isSignAuth = getIntent().getBooleanExtra("isSignAuth", false);
        addCarView.init((FkhApplication) app, 2, isSignAuth);
        initView();
        addDragButton();
        // Runs last, so the views and presenter that show the loaded configuration already exist.
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so the default back handling is skipped and the activity
        // closes only through the exit dialog's confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //保存计划配置
    @OnClick(R.id.okBtn)
    public void savePlanConfig(View view) {
        // The button is disabled while the request is built and validated, so repeat taps can't
        // start a second save. It is re-enabled here only when validation fails.
        view.setEnabled(false);
        planConfigReq = planConfigTitleView.getPlanConfigReq();
        planConfigReq.setGroupName(configNameView.getText());
        planConfigReq.setDeliveryStatus(deliveryStatus);
        planConfigReq.setProjectId(programInfo.getProjectId());
        planConfigReq.setVehicleIds(addCarView.getVehicleIds());
        planConfigReq.setSijiIds(addCarView.getSiJiIds());
        planConfigReq.setLogisticIds(addCarView.getLogisticIdStr());
        planConfigReq.setProgramId(programInfo.getId());
        planConfigReq.setFenceTypes(addCarView.getFenceTypes());
        // A group id is set only when a stored configuration with a positive id was loaded.
        // Otherwise the request goes out without one.
        if (planConfigBean != null && planConfigBean.getGroupId() > 0) {
            planConfigReq.setGroupId(planConfigBean.getGroupId());
        }
        String tip = "";
        // Automatic and manual delivery are validated by different presenter checks. Each returns
        // a message, and an empty message means the input passed.
        if (planConfigReq.getDeliveryStatus() == PLAN_AUTOMATIC) {
            tip = presenter.checkOpenInputData(planConfigReq, programInfo.getUnits(), addCarView.getChoiceVehicleBeens());
        } else {
            tip = presenter.checkCloseInputData(planConfigReq, programInfo.getUnits(), addCarView.getChoiceVehicleBeens());
        }
        if (TextUtils.isEmpty(tip)) {
            presenter.savePlanConfig(app.getUserId_2(), planConfigReq, view);
        }else {
            DialogUtils.showDefaultHintCustomDialog(this, tip);
            view.setEnabled(true);
        }
    }

    public void showConfigName(){
        // Uses the stored group name when it has one. Otherwise, or when nothing was loaded, it
        // builds a default from a fixed prefix plus the program name.
        if(planConfigBean != null){
            String planName = planConfigBean.getGroupName();
            if(TextUtils.isEmpty(planName)){
                configNameView.setText("配置-"+programInfo.getProgramName());
            }else{
                configNameView.setText(planName);
            }
        }else{
            configNameView.setText("配置-"+programInfo.getProgramName());
        }
        autoNameEnabled = false;
    }

    public void startAddCar(View view) {
        // Ignores rapid repeat taps, then stops at the vehicle limit before opening
        // AddCarToSendActivity. The transport user id, the limit, the program and the current
        // selection are passed along, and the result returns as code 109.
        if (RepeatClickUtils.check()) return;
        String tip = checkCarLimit();
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.showMessage(tip);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, AddCarToSendActivity.class);
        intent.putExtra(TRANSPORT_USER_ID, transportUserId);
        intent.putExtra("car_size", MAX_CHOICE_CAR_SIZE);
        intent.putExtra("is_send_car", false);
        intent.putExtra("plan_data", programInfo);
        planConfigReq = planConfigTitleView.getPlanConfigReq();
        intent.putExtra("choiceData", (Serializable) choiceVehicles);
        startActivityForResult(intent, 0);
    }


    private String checkCarLimit() {
        String tip = null;
        int currentSize = choiceVehicles.size();
        // Returns null below the limit. For example, with 50 vehicles already chosen, 50 >= 50
        // yields the limit message and the picker is not opened.
        if (currentSize >= MAX_CHOICE_CAR_SIZE) {
            tip = "最多选择" + MAX_CHOICE_CAR_SIZE + "辆车";
        }
        return tip;
    }

    private void openRelatedPlan() {
        // A missing configuration or a group id of 0 or less means nothing is linked, so a toast
        // is shown instead of opening ShowAlreadRelationPlanActivity.
        if (planConfigBean == null || planConfigBean.getGroupId() <= 0) {
            ToastUtil.showMessage("暂无关联计划");
            return;
        }
        if (planConfigBean != null && programInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("projectId", programInfo.getProjectId());
            intent.putExtra("groupId", planConfigBean.getGroupId());
            intent.putExtra("config_name", planConfigBean.getGroupName());
            intent.setClass(this, ShowAlreadRelationPlanActivity.class);
            startActivity(intent);
        }
    }

    public void startUpdateCarUserActivity(VehicleBean bean, int position) {
        if (RepeatClickUtils.check()) return;
        planConfigReq = planConfigTitleView.getPlanConfigReq();
        // Marks the vehicle for auto-assign before it is passed as "data" to
        // UpdateCarUserActivity, whose driver result comes back as code 201.
        bean.setAutoAssign(1);
        Intent intent = new Intent();
        intent.putExtra("plan_id", programInfo.getId());
        intent.putExtra("data", bean);
        intent.putExtra(TRANSPORT_USER_ID, transportUserId);
        intent.putExtra("IsSendCar", false);
        intent.putExtra("pos", position);
        // Sends the driver list that Utils.getCheckDrivers derives from every chosen vehicle, not
        // only this one.
        intent.putStringArrayListExtra("check_driver", Utils.getCheckDrivers(choiceVehicles));
        intent.setClass(SendGoodConfigActivity.this, UpdateCarUserActivity.class);
        startActivityForResult(intent, 0);
    }

    public void updateView(PlanConfigBean planConfigBean) {
        this.planConfigBean = planConfigBean;
        // A null configuration is stored and the method stops, so the toggle, the title view and
        // the vehicles keep their current state.
        if (this.planConfigBean == null) return;
        boolean isPlan = this.planConfigBean.getDeliveryStatus() == PLAN_AUTOMATIC;
        autoSendToggle.setChecked(isPlan);
        planConfigTitleView.showView(this.planConfigBean);
        // When the stored configuration has no car entries, choiceVehicles keeps whatever it
        // already holds.
        if (this.planConfigBean.getPlanConfigCarInfos() == null || this.planConfigBean.getPlanConfigCarInfos().isEmpty()) {
            return;
        }
        choiceVehicles = presenter.getVehicleBeens(this.planConfigBean.getPlanConfigCarInfos());
        addCarView.updateView(choiceVehicles);
    }

    /**
     * 显示悬浮button
     */
    private void addDragButton() {
        // Creates the floating add-car button; its click goes through the same repeat-tap and
        // limit checks as startAddCar.
        new DragView(getActivity(), R.drawable.add_car_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAddCar(view);
            }
        });
    }

    private void showAutoConfigHint(boolean isChecked) {
        if (isChecked) {
            DialogUtils.showDefaultHintCustomDialog(this, "当前计划已开启自动配置。");
        } else {
            DialogUtils.showDefaultHintCustomDialog(this, "当前计划已关闭自动配置。");
        }
    }

    private void showExitDialog() {
        // finish runs only from the dialog's confirm button. Dismissing the dialog keeps the
        // screen and its selections.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        DialogUtils.showShipperCustomDialog(this,
                "直接退出后，已选信息将会清空！\n是否退出？", listener);

    }

    /**
     * Each form redraws addCarView from choiceVehicles. The two-argument forms also pass the row
     * position and the new driver or payee for that row.
     */
    public void updateView(){
        addCarView.updateView(choiceVehicles);
    }

    public void updateView(int pos, CarDriver driver){
        addCarView.updateView(pos, driver, choiceVehicles);
    }

    public void updateView(int position, ReviceMoneyUserBean bean){
        addCarView.updateView(position, bean, choiceVehicles);
    }

}
