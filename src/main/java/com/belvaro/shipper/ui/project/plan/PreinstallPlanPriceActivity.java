/*
 * Lets the user preset a plan's transport unit price, cargo sale and cost unit prices and an
 * execution time, then submits them through the presenter. The plan arrives as the serialized
 * "data" extra. initView fills the fields and the request's execution time from it. choiceTime
 * keeps executionTimeMillis and priceRequest in step, and submit checks the inputs before calling
 * presenter.updatePrice. On success, presetProgramPriceSuccess shows the response message, sets
 * result code 120 and closes the page.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PresetProgramPriceReq;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.presenter.PreinstallPlanPricePresenter;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.NormEditTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.Date;

/**
 * 预设价格页面
 * */
public class PreinstallPlanPriceActivity extends BaseTitleActivity {
    @ViewInject(R.id.transportPriceView)
    public NormEditTextItemView transportPriceInput;//运输单价
    @ViewInject(R.id.goodPriceRe)
    public RelativeLayout cargoPriceContainer;
    @ViewInject(R.id.goodPriceRe_cost)
    public RelativeLayout costContainer;
    @ViewInject(R.id.goodPriceView)
    public NormEditTextItemView cargoPriceInput;//货物销售单价
    @ViewInject(R.id.goodPriceView_cost)
    public NormEditTextItemView costPriceInput;//货物成本单价
    @ViewInject(R.id.unit)
    public TextView unitText;//单位
    @ViewInject(R.id.choiceTime)
    public ChoiceTextItemView choiceTimeView;//时间
    /**
     * Plan being priced, read from the "data" extra in initView; a material type of 2 makes the
     * cargo sale and cost prices not apply.
     */
    public ProgramListBean programBean;//计划详情数据源传递
    @ViewInject(R.id.planNameView)
    public TextviewItemView planNameView;//计划名称
    /**
     * Epoch milliseconds of the chosen execution time; 0 means none yet, so the picker opens at
     * the current time.
     */
    public long executionTimeMillis;//选择执行时间
    public PreinstallPlanPricePresenter presenter;
    /**
     * One request object filled step by step: initView and the picker set its execution time, and
     * submit adds prices, user and plan ids before sending the same instance.
     */
    public PresetProgramPriceReq priceRequest = new PresetProgramPriceReq();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preinstall_plan_price);
        showNormTitleBar("预设运费");
        presenter = new PreinstallPlanPricePresenter(this);
        // inject fills the @ViewInject fields, so it runs after setContentView and before initView
        // touches any of those views.
        FunnyView.inject(this);
        initView();
    }

    private void initView(){
        programBean = (ProgramListBean) getIntent().getSerializableExtra("data");
        // Only a positive stored time is prefilled; otherwise the request's execution time stays
        // empty and submit asks the user to pick one.
        if(programBean != null && programBean.getExcutionTime() > 0){
            executionTimeMillis = programBean.getExcutionTime();
            String dateTime = DateTimeUtils.formatDateTime(executionTimeMillis, "yyyy-MM-dd HH:mm:ss");
            choiceTimeView.setText(dateTime);
            priceRequest.setExecutionTime(dateTime);
        }
        transportPriceInput.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_64);
        cargoPriceInput.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        costPriceInput.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);

        // The cargo sale and cost rows are made visible only when material type is not 2, the same
        // test submit uses to require and send those prices.
        if(programBean.getMaterialType() != 2) {
            cargoPriceContainer.setVisibility(View.VISIBLE);
            costContainer.setVisibility(View.VISIBLE);
        }
        planNameView.setText(programBean.getProgramName());
        planNameView.setLineMargin(0);
        // A stored price of zero or less counts as unset and leaves the field empty.
        if (programBean.getUnitPrice() > 0){
            transportPriceInput.setText(NumberUtils.subZeroAndDot(programBean.getUnitPrice()+""));//运输单价
        }
        if (programBean.getCargoPrice() > 0){
            cargoPriceInput.setText(NumberUtils .subZeroAndDot(programBean.getCargoPrice()+""));//销售货物单价
        }
        if (programBean.getCostPrice() > 0){
            costPriceInput.setText(NumberUtils .subZeroAndDot(programBean.getCostPrice()+""));// 成本单价
        }
        unitText.setText("元/" + programBean.getUnits());
    }

    @OnClick(R.id.choiceTime)
    public void choiceTime(View view){
        // Start the picker from the stored time if there is one, else from now.
        Date curDate = new Date(System.currentTimeMillis());
        //设置初始值
        if(executionTimeMillis > 0){
            curDate = new Date(executionTimeMillis);
        }
        DateYyyyMmDdHhMmSsPickerDialog dateYyyyMmDdHhMmSsPickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(PreinstallPlanPriceActivity.this,curDate);
        dateYyyyMmDdHhMmSsPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Storing the millis makes a reopened picker start here; the same "yyyy-MM-dd
                // HH:mm:ss" format as initView goes to both the request and the label.
                executionTimeMillis = date;
                String dateTime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                //执行时间请求值
                priceRequest.setExecutionTime(dateTime);
                choiceTimeView.setText(dateTime);
            }
        });
        dateYyyyMmDdHhMmSsPickerDialog.show();
    }

    @OnClick(R.id.confirm_button)
    public void submit(View view){
        String carriPrice = transportPriceInput.getText(); //运输单价
        String cargoPrice = cargoPriceInput.getText(); //货物销售单价
        String costPrice = costPriceInput.getText(); //货物成本单价

        // Empty-field checks come first; cargo sale and cost prices are only required when
        // material type is not 2.
        if (TextUtils.isEmpty(carriPrice)){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请输入0.0001~999999.9999的运输单价！");
            return;
        }
        if (TextUtils.isEmpty(cargoPrice) && programBean.getMaterialType() != 2){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请输入0.0001~9999999.9999的货物销售单价！");
            return;
        }
        if (TextUtils.isEmpty(costPrice) && programBean.getMaterialType() != 2){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请输入0.0001~9999999.9999的货物成本单价！");
            return;
        }

        // Material type 2 always sends a cargo price of 0.0, while cost price is parsed from its
        // field whatever the type.
        if(programBean.getMaterialType() != 2){
            priceRequest.setCargoPrice(DigitUtil.orgParseDouble(cargoPrice));
        }else{
            priceRequest.setCargoPrice(0.0);
        }
        priceRequest.setCostPrice(DigitUtil.orgParseDouble(costPrice));
        priceRequest.setUnitPrice(DigitUtil.orgParseDouble(carriPrice));

        priceRequest.setUserId(app.getUserId_2());
        priceRequest.setPlanId(programBean.getId());

        // Parsed values are checked after the empty checks, so text such as "0" passes the first
        // check but is rejected here.
        if(priceRequest.getUnitPrice() <= 0){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请输入0.0001~999999.9999的运输单价！");
            return;
        }
        // getCargoPrice is a boxed value, hence the null check before comparing it with zero.
        if(programBean.getMaterialType() != 2 && (priceRequest.getCargoPrice() == null || priceRequest.getCargoPrice() <= 0) ){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请输入0.0001~9999999.9999的货物销售单价！");
            return;
        }
        // Execution time comes only from the initView prefill or the picker callback.
        if(TextUtils.isEmpty(priceRequest.getExecutionTime())){
            DialogUtils.SingleButtonStyle.showNegativeButton(context,"请选择执行时间");
            return;
        }
        priceRequest.setPresetType(1);
        presenter.updatePrice(priceRequest);
    }

    public void presetProgramPriceSuccess(BaseResp baseResp){
        ToastUtil.showMessage(baseResp.getMessage());
        // Result code 120 tells the calling screen that the preset was saved.
        setResult(120);
        finish();
    }

    /**
     * Asks whether waybills still being allocated under this plan should take the new price;
     * "confirm" sends presetType 1 and "don't use" sends 2, both through updatePrice.
     */
    private void showUsePresetPriceDialog(final PresetProgramPriceReq priceReq){
        DialogUtils.showDefaultShipperCustomDialog(this,null,"确定使用","不使用","新单价提交后，当前计划下\n配货中的运单是否需要使用该单价？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        priceReq.setPresetType(1);
                        presenter.updatePrice(priceReq);
                    }
                },new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                priceReq.setPresetType(2);
                presenter.updatePrice(priceReq);
            }
        });
    }
}
