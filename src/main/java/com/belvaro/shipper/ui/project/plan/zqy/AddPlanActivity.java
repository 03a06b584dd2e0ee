/*
 * Builds the screen for creating a plan under an existing project and submits it to the project
 * service. The materialType extra picks one of two inner renders, and each render inflates its own
 * form, collects picker results and fills the shared CreatePlanRequ field. Confirm disables its
 * button and hands over to the render's executeFirstTask, which copies view state into the
 * request. It then validates the request, works out a mileage string through calculateMileage and
 * posts the plan; the button is enabled again on a failed check or when the call completes. Picker
 * results come back through onActivityResult and are routed to the active render by request code.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.timeUtils.TimeFormat;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.cityview.CityChoosenView;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AddZQYCarInfoRequ;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.request.UserDictionarieResp;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.common.BasicDataRender;
import com.belvaro.shipper.ui.config.AddressConfigActivity;
import com.belvaro.shipper.ui.config.CategoryActivity;
import com.belvaro.shipper.ui.project.plan.ChoicePlanContactActivity;
import com.belvaro.shipper.ui.project.plan.ChoicePlanDriverFullDataActivity;
import com.belvaro.shipper.ui.project.plan.ChoiceWayActivity;
import com.belvaro.shipper.ui.project.plan.PlanHolder;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新建项目的计划
 */
public class AddPlanActivity extends RegularSectionActivity
{
    /**
     * Intent extra key under which getIntentParamter reads the serialized Projectline; the TSF
     * render reads that project's contract bean for price rules and the tax rate.
     */
    public static final String PROJECT = "project";
    /**
     * Request code for the plan contact picker; the TSF render only accepts its result together
     * with RESULT_OK and then stores the contact id on the request.
     */
    public static final int CHOICE_CONTACT = 200;
    /**
     * Request code for the driver fill-type picker; the returned int becomes driverFillType and
     * the request's driver-fill-data flag.
     */
    public static final int CHOICE_FULL_DATA_TYPE = 300;

    /**
     * Read from the "KV_1" extra with a default of 0; both renders copy it into the request as the
     * project id, and the TSF render also passes it to the line and contact pickers.
     */
    public long                            projectId;
    /**
     * Read with getIntExtra and widened to long; 1 builds the ZQY render, 2 the TSF render, and
     * any other value leaves render null, so the body, the picker results and the submit step are
     * all skipped.
     */
    public long                            materialType;
    public BasicDataRender<CreatePlanRequ> render;
    /**
     * Shared by both renders and by the city chooser listeners; created in onViewInstanceBegin and
     * filled step by step from picker results and from executeFirstTask before it is submitted.
     */
    public CreatePlanRequ                  request;
    /**
     * Its id becomes the request's packaged form at submit; it starts with a fixed id and only
     * changes if the server lookup in onCreateContentTitle finds a matching entry.
     */
    public UserDictionarie packageStyleDict;
    public Projectline project;

    @Override
    public boolean checkExtraData()
    {
        // Returns true without asking the superclass whenever no project id was passed (projectId
        // is 0); otherwise the superclass decides.
        return projectId == 0 || super.checkExtraData();
    }

    @Override
    public void getIntentParamter(Intent intent)
    {
        // The "KV_1" value is read as a long but materialType as an int; both default to 0 when
        // the extra is absent.
        projectId = getIntent().getLongExtra("KV_1", 0l);
        materialType = getIntent().getIntExtra("materialType", 0);
        this.project= (Projectline) getIntent().getSerializableExtra(PROJECT); // 项目
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass sees the result first, then it is forwarded so the active render can
        // match its own request codes; nothing is forwarded when render is null.
        super.onActivityResult(requestCode, resultCode, data);

        if(render != null)
        {
            render.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @ViewResource("btn_confirm")
    public Button confirmButton;

    @OnClickEvent("btn_confirm")
    public void onConfirmClicked(View v)
    {
        // Returns early when RepeatClickUtils.check() reports true, so the button is not disabled
        // and nothing is submitted for that tap.
        if(RepeatClickUtils.check())
        {
            return;
        }

        // Stays disabled until a result listener or an onCompleted callback in the render enables
        // it again, so no second submit can start while one is in progress.
        confirmButton.setEnabled(false);

        if(render != null)
        {
            // executeFirstTask copies the form into request, validates it and submits; each render
            // implements it differently.
            render.executeFirstTask();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup container)
    {
        if(render != null)
        {
            // renderData writes into the form's views, so it must follow loadView; the ZQY render
            // sets its default times here, while the TSF render takes its defaults from its
            // constructor.
            render.loadView(this, container);
            render.renderData(this, request);
        }
    }

    @Override
    public void onCreateContentFooter(ViewGroup container)
    {
        // The footer is inflated into the container and the activity itself is injected, which
        // binds confirmButton and the onConfirmClicked handler to the footer button.
        final View view = View.inflate(this, R.layout.frame_standard_blue_button, container);
        ViewInjector.inject(this, view);

    }

    @Override
    public void onCreateContentTitle(ViewGroup container)
    {
        View titleView = ViewUtil.inflate(this, R.layout.frame_title_with_white_width_wrap_button, container);
        TemplateTitleUtil.setTitle(titleView, "创建计划");
        // The back button in the title bar goes through onBackEvent, the same path as other back
        // navigation in the template.
        TemplateTitleUtil.registerBackEnvent(titleView, new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                AddPlanActivity.this.onBackEvent();
            }
        });
        // A local default entry, so that packagedForm has an id even if the lookup below fails or
        // has not returned yet when the user submits.
        packageStyleDict = new UserDictionarie();
        packageStyleDict.setId(641l);
        packageStyleDict.setParamKey("packageStyle");
        packageStyleDict.setParamVlue("散装");

        // 获取计划包装形式:散装
        HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, UserDictionarieResp>()
        {

            @Override
            public Observable<UserDictionarieResp> getHttpObservable(IConfigService iConfigService)
            {
                // Asks the config service for the current user's "packageStyle" entries that match
                // the value "散装".
                return iConfigService.getUserParamConfig(AddPlanActivity.this.app.getUserId_2(), "packageStyle", "散装", 1l);
            }

        }, new BaseHttpObserver<UserDictionarieResp>()
        {

            @Override
            public void handleResultOkResp(UserDictionarieResp resp)
            {
                // Takes the id of the first entry whose value equals "散装" and stops; if none
                // match, the default id set above stays. The response is asynchronous, so a submit
                // made before it arrives uses the default id.
                for(UserDictionarie dictionarie : resp.getUserDictionaries())
                {
                    if(dictionarie.getParamValue().equals("散装"))
                    {
                        packageStyleDict.setId(dictionarie.getId());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onViewInstanceBegin()
    {
        // The request must exist before either render is built, because the TSF constructor writes
        // its default values straight into this field.
        request = new CreatePlanRequ();

        long material_type = materialType;
        if(material_type == 1L)
        {
            render = new ZQYBasicDataRender();
        }
        else if(material_type == 2L)
        {
            render = new TSFBasicDataRender();
        }
    }



    /**
     * Form for plans that carry a list of vehicles: it holds the pickers for load and unload
     * addresses, the time pickers and a cargo list edited in a separate screen, and it always
     * submits the unit "台" and a fixed product code.
     */
    class ZQYBasicDataRender extends BasicDataRender<CreatePlanRequ>
    {

        @ViewResource("et_planName")
        public EditText             planNameEdit;

        @ViewResource("findcar_choosen_city_start_button")
        public CityChoosenButton    startCityButton;

        @ViewResource("et_city_start_point")
        public TextView             startPointView;

        /**
         * Set from the address picker result with request code 2; its id and warn flag reach the
         * request only at submit, and while it is null the load address stays 0 and fails
         * validation.
         */
        public UserDictionarie      startAddress;

        @ViewResource("findcar_choosen_city_end_button")
        public CityChoosenButton    endCityButton;

        @ViewResource("et_city_end_point")
        public TextView             endPointView;

        public UserDictionarie      endAddress;

        @ViewResource("et_plan_label")
        public TextView             planLabelView;

        /**
         * Filled with fixed values in the constructor and never replaced in this render; its code
         * becomes the request's model type.
         */
        public ProductCode          productCode = new ProductCode();

        @ViewResource("et_plan_count")
        public EditText             planCountEdit;

        @ViewResource("et_plan_startTime")
        public TextView             startTimeView;

        @ViewResource("et_plan_endTime")
        public TextView             endTimeView;

        @ViewResource("ll_cargo_details")
        public RecyclerView         cargoList;

        /**
         * The same list instance is given to the adapter in initView, so picker results replace
         * its contents in place rather than assigning a new list, and the adapter keeps seeing the
         * data.
         */
        public ArrayList<CarInfo> cargoItems = new ArrayList<CarInfo>();

        /**
         * Fixes the product code sent for every plan made through this form; planLabelView is not
         * involved.
         */
        public ZQYBasicDataRender()
        {
            productCode.setId(6704l);
            productCode.setCode("918");
            productCode.setContent("汽车");
        }
        /**
         * Seeds the request and both time views with default start and end times; at submit the
         * times are parsed back from the views, so whatever text they hold then wins.
         */
        @Override
        public void renderData(Context context, CreatePlanRequ planRequst)
        {
            // 默认开始时间是当前时间
            planRequst.setProgramStartDate(System.currentTimeMillis());
            if(planRequst.getProgramStartDate() > 0)
            {
                // Uses the same "yyyy-MM-dd HH:mm:ss" pattern that executeFirstTask and the
                // pickers use to parse the text back into a timestamp.
                ViewUtil.setText(startTimeView, DateTimeUtils.formatDateTime(planRequst.getProgramStartDate(), "yyyy-MM-dd HH:mm:ss"));
            }

            // 默认结束时间
            planRequst.setProgramEndDate(DateTimeUtils.getDayLastSecond(1).getTime());
            // The end time defaults to the value DateTimeUtils.getDayLastSecond(1) returns, shown
            // in the same pattern as the start time.
            if(planRequst.getProgramEndDate() > 0)
            {
                ViewUtil.setText(endTimeView, DateTimeUtils.formatDateTime(planRequst.getProgramEndDate(), "yyyy-MM-dd HH:mm:ss"));
            }
        }

        @OnClickEvent("edit_cargo_detail")
        public void edit_cargo_detail(View v)
        {
            // Ignores the tap when RepeatClickUtils.check() reports true, so the cargo editor is
            // not opened twice.
            if(RepeatClickUtils.check())
            {
                return;
            }
            // The current cargo list goes to the editor as the "data" extra; the edited list comes
            // back under request code 4 and replaces cargoItems in handleActivityResult.
            Intent intent = new Intent(AddPlanActivity.this, PlanCargoDetailActivity.class);
            intent.putExtra("data", cargoItems);
            AddPlanActivity.this.startActivityForResult(intent, 4);
        }

        @Override
        public void executeFirstTask()
        {
            // The fixed packaged form is overwritten a few lines below whenever packageStyleDict
            // is set, which is the case once the title has been built.
            request.setPackagedForm(641l);// 包装形式:散装
            request.setProjectId(projectId);
            request.setPoundKey(4);
            request.setPoundValue("-3");
            // The plan name is taken from the edit text at submit, so the default name set in
            // initView is used unless the user changes it.
            request.setPlanName(planNameEdit.getText().toString());

            // 装货地
            if(startAddress != null)
            {
                // Load and unload ids are copied only when an address was picked; otherwise they
                // stay 0 and checkSubmitParameter rejects them.
                request.setLoadAddressWarn(startAddress.getLoadAddressWarn());
                request.setLoadAddress(startAddress.getId());
            }

            if(endAddress != null)
            {
                // 卸货地
                request.setArrivalAddressWarn(endAddress.getArrivalAddressWarn());
                request.setArrivalAddress(endAddress.getId());
            }

            // 货物品类
            if(productCode != null)
            {
                request.setModelType(productCode.getCode());
            }
            if(packageStyleDict !=null){
            	request.setPackagedForm(packageStyleDict.getId());
            }
            // A time that is empty, for example because a picker was opened and closed without
            // choosing, leaves the request's earlier date unchanged instead of clearing it.
            String startString = startTimeView.getText().toString();
            if(StringUtils.isNotEmpty(startString))
            {
                Date date = DateTimeUtils.formatDateTime(startString, "yyyy-MM-dd HH:mm:ss");
                request.setProgramStartDate(date.getTime());
            }

            String endString = endTimeView.getText().toString();
            if(StringUtils.isNotEmpty(endString))
            {
                Date date = DateTimeUtils.formatDateTime(endString, "yyyy-MM-dd HH:mm:ss");
                request.setProgramEndDate(date.getTime());
            }
            // Units are fixed here, so the units check in checkSubmitParameter always passes for
            // this form.
            request.setUnits("台");

            // The request is handed to ApiTaskSubmitter along with callbacks that build the
            // service call, the result observer, the validation and the pre-submit step, plus an
            // error listener.
            ApiTaskSubmitter.submitRequest(AddPlanActivity.this, request, new TaskSubmitter<IProjectService, CreatePlanRequ, BaseResp>()
            {

                @Override
                public HttpServicesHolder<IProjectService, BaseResp> createApiExecutor(final CreatePlanRequ planRequst)
                {
                    return new HttpServicesHolder<IProjectService, BaseResp>()
                    {
                        @Override
                        public Observable<BaseResp> getHttpObservable(IProjectService iProjectService)
                        {
                            // Posts the plan for the current user id; planRequst is the same
                            // request object this render filled.
                            return iProjectService.addProjectPlan(AddPlanActivity.this.app.getUserId_2(),planRequst);
                        }

                    };
                }

                @Override
                public BaseHttpObserver<BaseResp> createResultHander()
                {
                    return new BaseHttpObserver<BaseResp>()
                    {
                        @Override
                        public void handleResultOkResp(BaseResp resp)
                        {
                            // On success a toast is shown and RESULT_OK is returned to the caller
                            // before the screen closes.
                            ToastUtil.showMessage("创建成功!");

                            AddPlanActivity.this.setResult(Activity.RESULT_OK);
                            AddPlanActivity.this.finish();
                        }

                        @Override
                        public void onCompleted()
                        {
                            // Enables the confirm button once the call has finished, whatever its
                            // outcome, so the user can try again.
                            super.onCompleted();
                            confirmButton.setEnabled(true);
                        }
                    };
                }

                // Throws at the first failed rule, so only one problem is reported per attempt;
                // rules run in the same order as the fields on the form.
                @Override
                public void checkSubmitParameter(CreatePlanRequ planRequst) throws Exception
                {
                    // 计划名称检查
                    if(StringUtils.isBlank(request.getPlanName()) || request.getPlanName().length() < 2)
                    {
                        throw new Exception("请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！");
                    }

                    // 出发地不能为空
                    if(StringUtils.isBlank(request.getDepartureCity()))
                    {
                        // In this form the departure city is only recorded by the start city
                        // chooser listener set up in initView.
                        throw new Exception("请选择出发地!");
                    }

                    // 装货地不能为空
                    if(request.getLoadAddress() <= 0)
                    {
                        // The load address id is 0 until an address is picked; a non-positive id
                        // counts as missing.
                        throw new Exception("请选择装货地!");
                    }

                    // 目的地不能为空
                    if(StringUtils.isBlank(request.getArrivalCity()))
                    {
                        // The arrival city is only written by the end city chooser listener in
                        // initView.
                        throw new Exception("请选择目的地!");
                    }

                    // 卸货地不能为空
                    if(request.getArrivalAddress() <= 0)
                    {
                        throw new Exception("请选择卸货地!");
                    }

                    // 货物品类不能为空
                    if(TextUtils.isEmpty(request.getModelType()))
                    {
                        throw new Exception("请选择货物品类!");
                    }

                    // 包装形式不能为空
                    if(request.getPackagedForm() <= 0)
                    {
                        throw new Exception("请选择包装形式!");
                    }

                    // 计划数量检查
                    String countString = planCountEdit.getText().toString();
                    // An empty field is rejected before parsing, so Long.parseLong never sees an
                    // empty string.
                    if(TextUtils.isEmpty(countString))
                    {
                        throw new Exception("请输入1~10的计划数量!");
                    }

                    long count = 0;
                    // The input filters allow at most 5 characters, so parsing stays within long
                    // range; for example "007" parses to 7 and passes, while "12" parses to 12 and
                    // fails the 1 to 10 range.
                    count = Long.parseLong(countString);
                    if(count <= 0 || count > 10)
                    {
                        throw new Exception("请输入1~10的计划数量!");
                    }
                    // 计划条数
                    request.setProgramNo((double) count);

                    // 单位不能为空
                    if(TextUtils.isEmpty(request.getUnits()))
                    {
                        throw new Exception("请选择计量单位");
                    }

                    // 时间检查
                    if(request.getProgramStartDate() > 0 || request.getProgramEndDate() > 0)
                    {
                        String defaultString = DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                        Date defaulDate = DateTimeUtils.formatDateTime(defaultString, "yyyy-MM-dd HH:mm:ss");

                        // Times are only compared when an end time exists; a start equal to the
                        // end is rejected, for example 10:00:00 to 10:00:00.
                        if(request.getProgramEndDate() > 0)
                        {
                            if(request.getProgramStartDate() >= request.getProgramEndDate())
                            {
                                throw new Exception("结束时间不能小于开始时间");
                            }
                        }
                    }
                    // 货物明细不能为空
                    if(CollectionUtil.isEmpty(cargoItems)){
                        // At least one vehicle must be in cargoItems, which is only filled from
                        // the cargo editor's result.
                        throw new Exception("至少添加一个货物明细");
                    }
                    // Each CarInfo is mapped to one AddZQYCarInfoRequ with brand, frame number,
                    // sale price, color and type, so the list sent has the same length and order
                    // as the list shown.
                    List<AddZQYCarInfoRequ> carcfgList = new ArrayList<>();
                    for(CarInfo info:cargoItems){
                        AddZQYCarInfoRequ carInfoRequ = new AddZQYCarInfoRequ();
                        carInfoRequ.setBrand(info.getCarBrand());
                        carInfoRequ.setCarFrameNum(info.getVehicleIdentityCode());

                        carInfoRequ.setPrice(info.getSalePrice());
                        carInfoRequ.setColor(info.getCarColor());
                        carInfoRequ.setCarType(info.getCarType());
                        carcfgList.add(carInfoRequ);
                    }
                    // The vehicle list is written into the request inside the check, so the
                    // request only carries it once all earlier rules have passed.
                    request.setProgramCarcfgList(carcfgList);
                }

                @Override
                public void apiTaskExecuteProxy(final INetObserver iNetObserver, final CreatePlanRequ planRequst)
                {
                    // Mileage is computed first and the plan is submitted from the Handler
                    // callback, so the request carries the distance string when it is sent.
                    calculateMileage(startAddress, endAddress, request.getDepartureCity(),
                            request.getArrivalCity(), new Handler()
                            {
                                @Override
                                public void handleMessage(Message msg)
                                {
                                    // 如果请求距离失败,则距离置为 "0公里"
                                    if(msg != null)
                                    {
                                        // A message without obj leads to the fixed "0公里" value;
                                        // calculateMileage itself always sets obj.
                                        if(msg.obj != null)
                                        {
                                            request.setMileage(msg.obj.toString());
                                        }
                                        else
                                        {
                                            request.setMileage("0公里");
                                        }
                                    }
                                    // Runs on every path through this handler, so submission goes
                                    // ahead even when the distance lookup failed.
                                    doExecuteApiTask(iNetObserver, planRequst);
                                }
                            });
                }

            }, new IResultListener<Exception>()
            {
                @Override
                public void onResult(Exception t)
                {
                    // Enables the button again and, if an exception was reported, shows its
                    // message in an alert, which is how validation messages reach the user.
                    confirmButton.setEnabled(true);

                    if(t != null)
                    {
                        DialogUtils.alert(AddPlanActivity.this.context, "提示", t.getMessage(), "确定", null);
                    }
                }
            });
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data)
        {
            // Only results with RESULT_OK are handled; a cancelled picker leaves earlier
            // selections in place.
            if(resultCode == Activity.RESULT_OK)
            {
                switch(requestCode)
                {
                    case 2:
                    {
                        // PlanUtil.renderUserDictionarie shows the picked address in the view and
                        // returns it, and the returned entry is what reaches the request at
                        // submit.
                        startAddress = PlanUtil.renderUserDictionarie(startPointView, data, true);
                    }
                    break;
                    case 3:
                    {
                        endAddress = PlanUtil.renderUserDictionarie(endPointView, data, true);
                    }
                    break;
                default:
                    // Request code 4 is the cargo editor started from edit_cargo_detail; its
                    // "data" extra carries the full edited list.
                    if(requestCode==4&&data!=null){

                        ArrayList<CarInfo> infoList = (ArrayList<CarInfo>) data.getSerializableExtra ("data");
                        // The list is cleared before the null check, so a result without a list
                        // leaves the cargo list empty.
                        cargoItems.clear();
                        if (infoList != null) {
                            cargoItems.addAll(infoList);
                            // The adapter holds this same list instance, so it is refreshed in
                            // place.
                            cargoList.getAdapter().notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }

        }

        @OnClickEvent("et_plan_startTime")
        public void onPlanBeginClicked(View v)
        {
            // The picker opens on the time currently shown, or on now when the field is empty.
            String defaultString = startTimeView.getText().toString();
            Date defaultDate = StringUtils.isNotEmpty(defaultString)
                    ? DateTimeUtils.formatDateTime(defaultString, "yyyy-MM-dd HH:mm:ss")
                    : new Date();

            // The field is cleared while the picker is open and only refilled when a time is set,
            // so closing the picker without choosing leaves it empty.
            startTimeView.setText("");

            // The chosen time is written back in the pattern executeFirstTask parses.
            DateYyyyMmDdHhMmSsPickerDialog pickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(AddPlanActivity.this, defaultDate);
            pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener()
            {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long timeMillis)
                {
                    String fullString = DateTimeUtils.formatDateTime(timeMillis, "yyyy-MM-dd HH:mm:ss");
                    startTimeView.setText(fullString);
                }
            });
            pickerDialog.show();
        }

        @OnClickEvent("et_plan_endTime")
        public void onPlanEndClicked(View v)
        {
            String defaultString = endTimeView.getText().toString();
            // The end picker behaves like the start picker: it opens on the shown time or on now,
            // clears the field, and refills it only when a time is set.
            Date defaultDate = StringUtils.isNotEmpty(defaultString)
                    ? DateTimeUtils.formatDateTime(defaultString, "yyyy-MM-dd HH:mm:ss")
                    : new Date();

            endTimeView.setText("");

            DateYyyyMmDdHhMmSsPickerDialog pickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(AddPlanActivity.this, defaultDate);
            pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener()
            {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long timeMillis)
                {
                    String fullString = DateTimeUtils.formatDateTime(timeMillis, "yyyy-MM-dd HH:mm:ss");
                    endTimeView.setText(fullString);
                }
            });
            pickerDialog.show();
        }

        @OnClickEvent("et_city_start_point")
        public void onSelectSendAddressClicked(View v)
        {
            if(RepeatClickUtils.check())
            {
                return;
            }
            // The current startAddress is passed as "KV_1" and "type" 1 selects load addresses;
            // the result comes back under request code 2.
            Intent infoToAddress = new Intent(AddPlanActivity.this, AddressConfigActivity.class);
            infoToAddress.putExtra("KV_1", startAddress);
            infoToAddress.putExtra("KEY_TITLE_TEXT", "装货地选择");
            infoToAddress.putExtra("is_show_right_btn", true);
            infoToAddress.putExtra("type", 1);
            infoToAddress.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(AddPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
            infoToAddress.putExtra("KEY_DISPLAY_PARAM", "factoryName");
            AddPlanActivity.this.startActivityForResult(infoToAddress, 2);

        }

        @OnClickEvent("et_city_end_point")
        public void onSelectRecvAddressClicked(View v)
        {
            if(RepeatClickUtils.check())
            {
                return;
            }
            // Mirrors the load address picker with "type" 2 and request code 3, passing the
            // current endAddress as "KV_1".
            Intent infoToAddress = new Intent(AddPlanActivity.this, AddressConfigActivity.class);
            infoToAddress.putExtra("KV_1", endAddress);
            infoToAddress.putExtra("type", 2);
            infoToAddress.putExtra("is_show_right_btn", true);
            infoToAddress.putExtra("KEY_TITLE_TEXT", "卸货地选择");

            infoToAddress.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(AddPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
            infoToAddress.putExtra("KEY_DISPLAY_PARAM", "factoryName");
            AddPlanActivity.this.startActivityForResult(infoToAddress, 3);
        }

        @Override
        public void initView()
        {
            // 计划名称
            ViewUtil.setText(planNameEdit, DateTimeUtils.formatDateTime(System.currentTimeMillis(), TimeFormat.FORMAT_STRING_MM_DD) + "发货计划");

            // Both address fields are forced visible, since the layout is shared with other forms.
            ViewUtil.setViewVisibility(startPointView, View.VISIBLE);
            ViewUtil.setViewVisibility(endPointView, View.VISIBLE);

            // 出发地
            startCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener()
            {
                @Override
                public void OnChosenViewChosenDone(CityChoosenView child)
                {
                    // The departure city is stored on the shared request as soon as a city is
                    // chosen, because executeFirstTask in this form does not read the city
                    // buttons.
                    AddPlanActivity.this.request.setDepartureCity(startCityButton.getText().toString());
                }
            });
            // 目的地
            endCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener()
            {

                @Override
                public void OnChosenViewChosenDone(CityChoosenView child)
                {
                    AddPlanActivity.this.request.setArrivalCity(endCityButton.getText().toString());
                }
            });
            // 计划名称过滤
            planNameEdit.setFilters(RegexFilters.PlanNameFilter);
            // 计划数量过滤
            planCountEdit.setFilters(new InputFilter[] { new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5) });
            // The adapter is bound to the cargoItems instance that handleActivityResult refills in
            // place.
            cargoList.setLayoutManager(new LinearLayoutManager(AddPlanActivity.this.context));
            cargoList.setAdapter(new CarInfoAdapter(AddPlanActivity.this.context,cargoItems));
        }

        @Override
        public View provideView(Context context, ViewGroup container)
        {
            // Inflates the vehicle plan layout; the injected fields above must match its view ids.
            return View.inflate(context, R.layout.activity_add_zqy_plan, container);
        }
    }

    /**
     * Form for plans priced per unit: a plan can be bound to a contract line that pre-fills
     * cities, price and cargo; a contact is needed whenever the unit price is positive; and QR
     * scanning and driver bill settings are only reachable when the unit is "吨".
     */
    class TSFBasicDataRender extends BasicDataRender<CreatePlanRequ>
    {
        /**
         * Request code for the line picker; its result is matched on a result code equal to this
         * same value rather than on RESULT_OK.
         */
        public static final int REQUEST_WAY = 400;

        @ViewResource("et_planName")
        public EditTextItemView     planNameInput;                                                                                             // 计划名称

        @ViewResource("findcar_choosen_city_start_button")
        public CityChoosenButton startCityButton;                                                                                           // 出发地

        @ViewResource("et_city_start_point")
        public ChoiceTextItemView   startPointInput;                                                                                           // 装货地

        /**
         * Set from the picker result with request code 2; it supplies the load address id and warn
         * flag at submit.
         */
        public UserDictionarie  startAddress;

        @ViewResource("findcar_choosen_city_end_button")
        public CityChoosenButton endCityButton;                                                                                             // 目的地

        @ViewResource("et_city_end_point")
        public ChoiceTextItemView   endPointInput;                                                                                             // 卸货地

        public UserDictionarie  endAddress;

        /**
         * Request code for the category picker; a result with RESULT_OK replaces productCode.
         */
        public static final int REQUEST_PRODUCT = 5;

        @ViewResource("et_plan_label")
        public ChoiceTextItemView   planLabelInput;                                                                                            // 货物品类
        /**
         * Null until a category or a line is chosen; while it is null the model type set in the
         * constructor is submitted.
         */
        public ProductCode      productCode;

        @ViewResource("et_unit_price")
        public EditTextItemView     unitPriceInput;                                                                                             // 计划单价

        @ViewResource("sp_cargo_weight_unit")
        public ChoiceCustomItemView weightUnitInput;                                                                                            // 计量单位


        @ViewResource("choiceWayName")
        public ChoiceTextItemView   wayNameInput;
        /**
         * Starts with id -1; checkSubmitParameter rejects any negative line id, so a line has to
         * be picked before submit.
         */
        public ContractWayBean  contractWay;

        @ViewResource("choicePlanContact")
        public ChoiceTextItemView   contactInput;                                                                                              // 联系人
        /**
         * Set from the contact picker result; its user id is copied into the request as the
         * contact id at the same time.
         */
        public PlanContactBean  contact;

        @ViewResource("seniorSettingLin")
        public View             seniorSettingView;                                                                                                // 高级设置

        @ViewResource("scanBtn")
        public ToggleButton     scanToggle;

        @ViewResource("uploadDocument")
        public ToggleButton     uploadToggle;                                                                                                       // 单据上传

        @ViewResource("choiceInputBillType")
        public ChoiceTextItemView   billTypeInput;

        @ViewResource("uploadWayBillView")
        public View             waybillView;

        /**
         * Fill type from the driver fill-type picker: 0 hides the waybill view and shows the
         * no-bill text, 1 and every other value show the waybill view with their own label.
         */
        public int              driverFillType = 0;

        @ViewResource("sp_cargo_weight_unit_lable")
        public TextView         weightUnitLabel;

        /**
         * Writes its defaults straight into the activity's request field, so that field must
         * already exist; onViewInstanceBegin creates it just before building this render.
         */
        public TSFBasicDataRender()
        {
            contractWay = new ContractWayBean();
            contractWay.setId(-1l);//没有线路

            request.setDriverNeedFillBill(0);
            request.setDriverNeedFillData(0);
            request.setScanQR(0);// 不扫一扫
            request.setModelType("156");
            request.setProgramNo(0.0);// 创建计划数量
            request.setProgramStartDate(0l);
            request.setProgramEndDate(0l);
            request.setCargoPrice(0.0);
            request.setCarLength("");
            request.setCarType("");
            request.setCargoDesc("");
            request.setPoundKey(4);
            request.setPoundValue("-3");
        }
        @Override
        public View provideView(Context context, ViewGroup container)
        {
            return View.inflate(context, R.layout.activity_add_tsf_plan, container);
        }


        @OnClickEvent("choiceWayName")
        public void choiceWayName(View v)
        {
            // The project id and the currently chosen line id are sent so the picker can list the
            // project's lines and mark the current one.
            final Intent intent = new Intent();
            intent.putExtra("projectId", projectId);
            if (contractWay != null) {
                intent.putExtra("key_way_id", contractWay.getId());
            }
            intent.setClass(AddPlanActivity.this, ChoiceWayActivity.class);
            AddPlanActivity.this.startActivityForResult(intent,  REQUEST_WAY);
        }

        @Override
        public void executeFirstTask()
        {
            // The plan name and line fields are copied at submit; contractWay is never null here
            // because the constructor creates it.
            request.setPlanName(planNameInput.getText());
            // Stays -1 until a line is picked, which makes the line check in checkSubmitParameter
            // fail.
            request.setLineId(contractWay.getId());
            request.setIncomePrice(contractWay.getIncomePrice());
            request.setFreightDifference(contractWay.getFreightDifference());
            // Cities are read from the buttons rather than only from the chooser listeners, so
            // cities filled in by renderContractWay also reach the request.
            String departureCity = startCityButton.getText().toString();
            String arrivalCity = endCityButton.getText().toString();
            request.setArrivalCity(arrivalCity);
            request.setDepartureCity(departureCity);
            if(packageStyleDict != null)
            {
                request.setPackagedForm(packageStyleDict.getId());
            }
            request.setProjectId(projectId);
            request.setPlanName(planNameInput.getText());
            // 货物品类
            if(productCode != null)
            {
                request.setModelType(productCode.getCode());
            }
            // The price is parsed from the input on every submit; checkSubmitParameter treats a
            // null or non-positive value as missing.
            request.setUnitPrice(Utils.parseDouble(unitPriceInput.getText()));
            // 装货地
            if(startAddress != null)
            {
                request.setLoadAddressWarn(startAddress.getLoadAddressWarn());
                request.setLoadAddress(startAddress.getId());
            }
            // 卸货地
            if(endAddress != null)
            {
                request.setArrivalAddressWarn(endAddress.getArrivalAddressWarn());
                request.setArrivalAddress(endAddress.getId());
            }

            // The request goes to ApiTaskSubmitter with this form's callbacks; here price
            // confirmation and mileage both happen before the service call.
            ApiTaskSubmitter.submitRequest(AddPlanActivity.this, request, new TaskSubmitter<IProjectService, CreatePlanRequ, BaseResp>()
            {
                /**
                 * 计算距离后提交计划
                 */
                private void requestMileageAndSubmit(final INetObserver iNetObserver, final CreatePlanRequ planRequst)
                {
                    // The distance is worked out first and the plan is only submitted from the
                    // Handler, so the request includes the mileage string.
                    calculateMileage(startAddress, endAddress, request.getDepartureCity(),
                            request.getArrivalCity(), new Handler()
                            {
                                @Override
                                public void handleMessage(Message msg)
                                {
                                    // 如果请求距离失败,则距离置为 "0公里"
                                    if(msg != null)
                                    {
                                        if(msg.obj != null)
                                        {
                                            request.setMileage(msg.obj.toString());
                                        }
                                        else
                                        {
                                            request.setMileage("0公里");
                                        }
                                    }
                                    // Submission goes ahead on every path, with "0公里" when no
                                    // distance came back.
                                    doExecuteApiTask(iNetObserver, planRequst);
                                }
                            });
                }

                @Override
                public BaseHttpObserver<BaseResp> createResultHander()
                {
                    return new BaseHttpObserver<BaseResp>()
                    {
                        @Override
                        public void handleResultOkResp(BaseResp resp)
                        {
                            ToastUtil.showMessage("创建成功!");

                            AddPlanActivity.this.setResult(Activity.RESULT_OK);
                            AddPlanActivity.this.finish();
                        }

                        @Override
                        public void handleResultOtherResp(BaseResp resp)
                        {
                            // Unlike the ZQY form, a non-OK response also shows the server's
                            // message as a toast.
                            super.handleResultOtherResp(resp);
                            ToastUtil.showMessage(resp.getMessage());
                        }

                        @Override
                        public void onCompleted()
                        {
                            // On completion the button is enabled again and the loading dialog
                            // opened by the template is dismissed.
                            super.onCompleted();
                            confirmButton.setEnabled(true);
                            AddPlanActivity.this.dismissLoadingDialog();
                        }
                    };
                }

                @Override
                public HttpServicesHolder<IProjectService, BaseResp> createApiExecutor(final CreatePlanRequ planRequst)
                {
                    return new HttpServicesHolder<IProjectService, BaseResp>()
                    {
                        @Override
                        public Observable<BaseResp> getHttpObservable(IProjectService iProjectService)
                        {
                            return iProjectService.addProjectPlan(AddPlanActivity.this.app.getUserId_2(), planRequst);
                        }
                    };
                }

                // Throws at the first failed rule; the price rules at the end decide whether a
                // contact is needed or which price message is shown.
                @Override
                public void checkSubmitParameter(CreatePlanRequ planRequst) throws Exception
                {
                    // 计划名称检查
                    if(StringUtils.isBlank(request.getPlanName()) || request.getPlanName().length() < 2)
                    {
                        throw new Exception("请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！");
                    }

                    // 线路不能为空
                    if(request.getLineId() < 0)
                    {
                        // A line id of -1 means no line has been chosen yet.
                        throw new Exception("请选择关联线路！");
                    }

                    // 出发地不能为空
                    if(StringUtils.isBlank(request.getDepartureCity()))
                    {
                        throw new Exception("请选择出发地!");
                    }

                    // 装货地不能为空
                    if(request.getLoadAddress() <= 0)
                    {
                        throw new Exception("请选择装货地!");
                    }

                    // 目的地不能为空
                    if(StringUtils.isBlank(request.getArrivalCity()))
                    {
                        throw new Exception("请选择目的地!");
                    }

                    // 卸货地不能为空
                    if(request.getArrivalAddress() <= 0)
                    {
                        throw new Exception("请选择卸货地!");
                    }

                    // 规格单位不能为空
                    if(TextUtils.isEmpty(request.getUnits()))
                    {
                        // Units are only set by the weight unit chooser in initView, so a plan
                        // cannot be saved until a unit has been picked.
                        throw new Exception("请选择规格单位");
                    }

                    // For example, a price of 35 with no contact fails with the contact message; a
                    // price of 0 and a contract minimum of 12.5 fails with the min/max message; a
                    // price of 0 with no contract bean fails with the generic price message.
                    Double unitPrice = request.getUnitPrice();
                    ContractBean contractBean = project.getContractBean();
                    // Only a positive price passes; the method returns right after the contact
                    // check, and every other path below throws.
                    if(unitPrice != null && !(unitPrice <= 0.0))
                    {
                        // 联系人不能为空
                        if(request.getContacterId() == null || request.getContacterId() <= 0)
                        {
                            throw new Exception("请选择计划联系人");
                        }
                        return;
                    }
                    // The min/max message is used only when the contract bean exists and its
                    // minimum price is above zero.
                    if(contractBean != null && contractBean.getMinPrice() > 0.0)
                    {
                        throw new Exception(PlanHolder.getOutMaxorMinPriceNt(contractBean.getMinPrice(), contractBean.getMaxPrice()));
                    }
                    throw new Exception(PlanHolder.getErrorTrsportPriceNt());
                }

                // PlanHolder.checkUnitPrice compares the request's price against the project's
                // contract bean before anything is sent.
                @Override
                public void apiTaskExecuteProxy(final INetObserver iNetObserver, CreatePlanRequ planRequst)
                {
                    // 单价校验未通过时不提交
                    if(!PlanHolder.checkUnitPrice(AddPlanActivity.this.getActivity(), request, project.getContractBean(), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // This listener is handed to checkUnitPrice and is the path by which a
                            // stopped submission can still go on to the mileage lookup and the
                            // service call.
                            requestMileageAndSubmit(iNetObserver, request);
                        }
                    }))
                    {
                        // When checkUnitPrice returns false this attempt ends, and the button is
                        // enabled again so the form stays usable.
                        confirmButton.setEnabled(true);
                        return;
                    }
                    requestMileageAndSubmit(iNetObserver, request);
                }

            }, new IResultListener<Exception>()
            {
                @Override
                public void onResult(Exception t)
                {
                    // Enables the button again and shows any reported exception message in an
                    // alert, as in the ZQY form.
                    confirmButton.setEnabled(true);

                    if(t != null)
                    {
                        DialogUtils.alert(AddPlanActivity.this.context, "提示", t.getMessage(), "确定", null);
                    }
                }
            });
        }

        /**
         * Left empty on purpose: this form's defaults are written into the request by the
         * constructor.
         */
        @Override
        public void renderData(Context context, CreatePlanRequ request)
        {

        }

        @Override
        public void initView()
        {

            startCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener()
            {
                @Override
                public void OnChosenViewChosenDone(CityChoosenView child)
                {
                    // The departure and arrival cities are also stored as soon as they are chosen,
                    // while executeFirstTask reads the buttons again at submit.
                    AddPlanActivity.this.request.setDepartureCity(startCityButton.getText().toString());
                }
            });
            endCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener()
            {

                @Override
                public void OnChosenViewChosenDone(CityChoosenView child)
                {
                    AddPlanActivity.this.request.setArrivalCity(endCityButton.getText().toString());
                }
            });

            // 计划名称过滤
            planNameInput.setFilters(RegexFilters.PlanNameFilter);
            // 单价
            unitPriceInput.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_64);

            // 默认显示土石方
            planLabelInput.setText("土石方");
            // Choosing a unit updates the price label, resets the scan and bill settings through
            // applyUnitText, and stores the unit on the request.
            weightUnitInput.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener()
            {

                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity itemChoosenEntity)
                {
                    String unitText = itemChoosenEntity.getText();
                    // For example, picking "吨" makes the label "元/吨".
                    weightUnitLabel.setText("元/" + unitText);

                    // Runs before the unit is stored, and it resets every scan and bill setting
                    // whichever unit was chosen.
                    applyUnitText(unitText);

                    AddPlanActivity.this.request.setUnits(unitText);

                }
            });

            // Opens the contact picker with the currently chosen contact preselected.
            contactInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    chooseContact();
                }
            });
            // 扫一扫开关
            scanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Scanning switched on shows the bill type picker; switched off, it hides it.
                    // The request's scan flag follows the toggle.
                    if(isChecked)
                    {
                        billTypeInput.setVisibility(View.VISIBLE);
                        AddPlanActivity.this.request.setScanQR(1);
                    }
                    else
                    {
                        AddPlanActivity.this.request.setScanQR(0);
                        billTypeInput.setVisibility(View.GONE);

                    }

                    // 同时关闭司机单据填写
                    waybillView.setVisibility(View.GONE);
                    // Whichever way the toggle moves, the waybill view is hidden and the driver
                    // bill settings go back to no bill.
                    resetBillFill();

                }
            });
            // 单据上传开关
            uploadToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Only the request's bill flag changes here; resetBillFill and the fill-type
                    // result both uncheck this toggle, which sets the flag back to 0.
                    if(isChecked)
                    {
                        // 司机需要填写单据
                        AddPlanActivity.this.request.setDriverNeedFillBill(1);
                    }
                    else
                    {
                        // 司机不需要填写单据
                        AddPlanActivity.this.request.setDriverNeedFillBill(0);
                    }
                }
            });
            // The bill type picker shows the current driverFillType as its selection.
            billTypeInput.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    chooseDriverData();
                }
            });

            // The unit chooser is shown without its title, since a separate label shows the price
            // unit.
            weightUnitInput.hiddenTitle();
        }

        /**
         * Puts every driver bill setting back to "no bill": the toggle, the label, both request
         * flags and driverFillType.
         */
        private void resetBillFill()
        {
            // Unchecking the toggle fires its listener if it was checked, which also sets the bill
            // flag to 0.
            uploadToggle.setChecked(false);
            showNoBill();
            AddPlanActivity.this.request.setDriverNeedFillData(0);
            AddPlanActivity.this.request.setDriverNeedFillBill(0);
            driverFillType = 0;
        }

        /**
         * Switches scanning off and clears the bill settings that depend on it.
         */
        private void resetScan()
        {
            // If the toggle was checked, its listener runs and calls resetBillFill too, so bill
            // settings can be reset twice; the outcome is the same.
            scanToggle.setChecked(false);

            AddPlanActivity.this.request.setScanQR(0);
            resetBillFill();
        }

        private void showNoBill()
        {
            billTypeInput.setText("司机不填单");
        }

        /**
         * 选择计划联系人
         */
        private void chooseContact() {
            // A contact user id of 0 means none is chosen yet.
            long contactId = contact != null?contact.getUserId():0;
            ChoicePlanContactActivity.startChoicePlanContact(AddPlanActivity.this.getActivity(), contactId, projectId, CHOICE_CONTACT);
        }


        /**
         * 选择司机填单方式
         */
        private void chooseDriverData()
        {
            // The current fill type is passed as "choice_type" so the picker can show it as
            // selected.
            final Intent intent = new Intent();
            intent.putExtra("choice_type", driverFillType);
            intent.setClass(AddPlanActivity.this.getActivity(), ChoicePlanDriverFullDataActivity.class);
            AddPlanActivity.this.startActivityForResult(intent, CHOICE_FULL_DATA_TYPE);
        }

        /**
         * Every unit change resets scanning first, so settings chosen under "吨" never carry over
         * to another unit.
         */
        private void applyUnitText(String unitText)
        {
            resetScan();
            // The advanced settings, including scanning and bill upload, are only shown for "吨".
            if(unitText.equals("吨"))
            {
                seniorSettingView.setVisibility(View.VISIBLE);
            }
            else
            {
                seniorSettingView.setVisibility(View.GONE);
            }

        }

        /**
         * The waybill upload view is hidden for type 0 and shown for any other value.
         */
        private void toggleWaybill(int driverFillType)
        {
            if(driverFillType == 0)
            {
                waybillView.setVisibility(View.GONE);
            }
            else
            {
                waybillView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * For example, type 0 shows the no-bill text, 1 shows "发货净重", and 2 or any other value
         * shows "收货净重".
         */
        private void renderBillType(int driverFillType)
        {
            if(driverFillType == 0)
            {
                showNoBill();
            }
            else if(driverFillType == 1)
            {
                billTypeInput.setText("发货净重");
            }
            else
            {
                billTypeInput.setText("收货净重");
            }
        }
        /**
         * The line name is always shown. A real line (id above 0) fills the cities, price and
         * cargo and locks those inputs, while id 0 or below unlocks them.
         */
        private void renderContractWay() {

                wayNameInput.setText(contractWay.getLineName());
            if (contractWay.getId() > 0) {
                startCityButton.setText(contractWay.getDeparturePoint());
                endCityButton.setText(contractWay.getArrivalPoint());
                // The price is shown through NumberUtils.subZeroAndDot, so the text field gets the
                // line's price as a string.
                unitPriceInput.setText(NumberUtils.subZeroAndDot("" + contractWay.getUnitPrice()));
                planLabelInput.setText(contractWay.getCargoName());
                // A fresh ProductCode is built from the line's model type and cargo name,
                // replacing any earlier category choice, so submit sends the line's model type.
                this.productCode = new ProductCode();
                productCode.setCode(contractWay.getModelType());
                productCode.setContent(contractWay.getCargoName());
                // Inputs filled from the line are locked so the submitted values match the line.
                setInputsEnabled(false);
                // With a contract tax rate of exactly 0.0 the price editor is unlocked again, so
                // the price can still be edited after a line is picked.
                if(project != null && project.getContractBean() != null
                        && project.getContractBean().getTaxRate()==0.0){
                    unitPriceInput.setEditorEnable(true);
                }
            } else {
                // A line with no positive id leaves every input editable and keeps whatever values
                // were already typed.
                setInputsEnabled(true);
            }

        }


        /**
         * 改变输入框取值时的可输入状态
         *
         * @param enabled
         */
        private void setInputsEnabled(boolean enabled) {
            // Locks or unlocks the four inputs a line fills in; showStart is called on the price
            // input in both cases.
            startCityButton.setEnabled(enabled);
            endCityButton.setEnabled(enabled);
            planLabelInput.setEnabled(enabled);
            unitPriceInput.setEnabled(enabled);
            // Called whether inputs are being locked or unlocked.
            unitPriceInput.showStart();

        }

        @OnClickEvent("et_city_start_point")
        public void onSelectSendAddressClicked(View v)
        {
            if(RepeatClickUtils.check())
            {
                return;
            }
            Intent infoToAddress = new Intent(AddPlanActivity.this, AddressConfigActivity.class);

            // The current startAddress is sent as "KV_1" and "type" 1 selects load addresses; the
            // result comes back under request code 2.
            infoToAddress.putExtra("KV_1", startAddress);
            infoToAddress.putExtra("KEY_TITLE_TEXT", "装货地选择");
            infoToAddress.putExtra("is_show_right_btn", true);

            infoToAddress.putExtra("type", 1);
            infoToAddress.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(AddPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
            infoToAddress.putExtra("KEY_DISPLAY_PARAM", "factoryName");
            AddPlanActivity.this.startActivityForResult(infoToAddress, 2);

        }

        @OnClickEvent("et_city_end_point")
        public void onSelectRecvAddressClicked(View v)
        {
            if(RepeatClickUtils.check())
            {
                return;
            }
            Intent infoToAddress = new Intent(AddPlanActivity.this, AddressConfigActivity.class);
            // Mirrors the load address picker with "type" 2 and request code 3.
            infoToAddress.putExtra("KV_1", endAddress);
            infoToAddress.putExtra("type", 2);
            infoToAddress.putExtra("is_show_right_btn", true);
            infoToAddress.putExtra("KEY_TITLE_TEXT", "卸货地选择");

            infoToAddress.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(AddPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
            infoToAddress.putExtra("KEY_DISPLAY_PARAM", "factoryName");
            AddPlanActivity.this.startActivityForResult(infoToAddress, 3);
        }

        @OnClickEvent("et_plan_label")
        public void onPlanLableClicked(View v)
        {
            if(RepeatClickUtils.check())
            {
                return;
            }
            Intent intent = new Intent(AddPlanActivity.this, CategoryActivity.class);
            // The current productCode, which may be null, is passed so the category picker can
            // preselect it; the result comes back under REQUEST_PRODUCT.
            intent.putExtra("KV_1", productCode);

            AddPlanActivity.this.startActivityForResult(intent, REQUEST_PRODUCT);
        }


        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data)
        {
            // Address results are handled only on RESULT_OK; the chains below check their own
            // request and result codes.
            if(resultCode == Activity.RESULT_OK)
            {
                switch(requestCode)
                {
                    case 2:
                    {
                        // The picked load address is shown in its field and kept for submit.
                        startAddress = PlanUtil.renderUserDictionarie(startPointInput, data, true);
                    }
                        break;
                    case 3:
                    {
                        endAddress = PlanUtil.renderUserDictionarie(endPointInput, data, true);
                    }
                        break;
                    default:
                        break;
                }
            }
            // 选择线路
            if(requestCode == 400 && resultCode == 400) {
                // The line picker answers with result code 400 instead of RESULT_OK; the chosen
                // ContractWayBean comes back in the "data" extra and renderContractWay updates the
                // form from it.
                contractWay = (ContractWayBean) data.getSerializableExtra("data");
                // 设置线路
                renderContractWay();
            }
            else if(requestCode == REQUEST_PRODUCT && resultCode == Activity.RESULT_OK)
            {
                // 货物品类
                productCode = PlanUtil.renderProductCode(planLabelInput, data, true);
            }
            else if(requestCode == CHOICE_CONTACT && resultCode == Activity.RESULT_OK)
            {
                // 联系人
                contact = (PlanContactBean) data.getSerializableExtra("data");
                // A result without a contact leaves the earlier contact and contact id unchanged.
                if(contact != null)
                {
                    // The contact id is written to the request right away, because
                    // executeFirstTask does not copy it and the price check needs it when the
                    // price is positive.
                    AddPlanActivity.this.request.setContacterId(contact.getUserId());
                    PlanUtil.setPlanContact(contactInput, contact);

                }
            }

            // 选择填单的司机取值
            if(requestCode == CHOICE_FULL_DATA_TYPE && resultCode == Activity.RESULT_OK)
            {
                // Defaults to 0 when the extra is missing, which counts as no bill.
                driverFillType = data.getIntExtra("data", 0);
                AddPlanActivity.this.request.setDriverNeedFillData(driverFillType);
                // Bill upload is switched off each time a new fill type is picked, before the
                // label and waybill view are updated.
                uploadToggle.setChecked(false);
                renderBillType(driverFillType);
                toggleWaybill(driverFillType);
            }

        }
    }

    /**
     * Works out a mileage string and always delivers it to handler as a Message whose obj is that
     * string. Coordinates are used when both addresses exist and both centers pass
     * LatLngUtil.isValidMapLatLng; otherwise the city names are used. Errors send the fixed "0公里"
     * value.
     */
    private void calculateMileage(UserDictionarie start, UserDictionarie end, final String departureCity, final String arrivalCity, final Handler handler)
    {
        ResponseListener<String> listener = new ResponseListener<String>()
        {
            @Override
            public void onResponse(String resp)
            {
                Message msgMessage = new Message();
                // StringUtils.makeNotNullString returns "0公里" in place of a null response, so the
                // handler receives that value rather than null.
                msgMessage.obj = StringUtils.makeNotNullString(resp, "0公里");
                handler.sendMessage(msgMessage);
            }

            @Override
            public void onError(String errorCode, String errorMessage)
            {
                // 如果请求距离失败,则距离置为 "0公里"
                Message message = new Message();
                // A failed lookup still sends a message, so the caller's submit step always runs.
                message.obj = "0公里";
                handler.sendMessage(message);

            }
        };

        // 地址计算距离
        if(start != null && end != null
                && LatLngUtil.isValidMapLatLng(Double.valueOf(start.getCenterLat()), Double.valueOf(start.getCenterLng()))
                && LatLngUtil.isValidMapLatLng(Double.valueOf(end.getCenterLat()), Double.valueOf(end.getCenterLng())))
        {
            // The two address centers become the start and end points for the coordinate-based
            // distance lookup.
            MapLatLng origNode = new MapLatLng(start.getCenterLat(), start.getCenterLng());
            MapLatLng destNode = new MapLatLng(end.getCenterLat(), end.getCenterLng());

            // 根据经纬度计算距离
            GeocoderService.getMileageByMapLatLng(origNode, destNode, listener);
        }
        else
        {
            // 城市计算距离
            GeocoderService.getMileageByCity(departureCity, arrivalCity, listener);
        }
    }

}
