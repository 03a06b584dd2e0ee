/*
 * Shows a scanned waybill and lets the shipper submit one weighing or count reading for it.
 * onCreate injects the views, reads the QR text from the OLD_QR_RESULT extra and asks
 * ShowScanReasultPresenter for the waybill. updateView stores the waybill, fills the detail views
 * and hands it to applyProgramUnit, which picks the tonnage or count layout from the program unit
 * and the running status. Each setup path records in mCurrentType which input is editable, and
 * submit reads only that input and passes the parsed value to the presenter. onSuccess, onError
 * and changeStateError are the outcome handlers.
 */
package com.belvaro.shipper.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.BillBean;
import com.belvaro.shipper.entity.ScanWaybillReasultBean;
import com.belvaro.shipper.presenter.ShowScanReasultPresenter;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class ShowScanReasultActivity extends CommonAbstractBaseActivity {
    /**
     * Intent extra key for the scanned QR text that init reads; an empty or missing value stops
     * setup before the presenter is created.
     */
    public static final String OLD_QR_RESULT = "OLD_QR_RESULT";
    public static final String QR_RESULT = "QR_RESULT";
    @ViewResource("scanReasultTime")
    public TextView scanTimeView;
    @ViewResource("scanReasultNum")
    public TextView scanNumView;
    @ViewResource("scanReasultCarNum")
    public TextView carNumView;
    @ViewResource("scanReasultDriverName")
    public TextView driverNameView;
    @ViewResource("scanReasultReUser")
    public TextView companyNameView;
    @ViewResource("scanReasultEndWay")
    public TextView endAddressView;
    @ViewResource("scanReasultType")
    public TextView modelTypeView;
    /**
     * Scanned QR text from the OLD_QR_RESULT extra; it is trimmed before being sent to the
     * presenter with the user id.
     */
    public String oldQrResult;
    public ShowScanReasultPresenter presenter;
    /**
     * 吨的过磅重输入框
     */
    @ViewResource("loadTare")
    public EditText tareInput;
    @ViewResource("loadRoughWeight")
    public EditText roughWeightInput;
    /**
     * 过磅净重
     */
    @ViewResource("loadSuttle")
    public TextView netWeightView;
    /**
     * 卸货时毛重输入框
     */
    @ViewResource("uNLoadRoughWeight")
    public EditText unloadGrossInput;
    /**
     * Selects the input submit reads: 1 loading tare, 2 loading gross, 3 unloading gross, 4
     * unloading tare, 5 loading count, 6 unloading count. It stays 0 until a setup path sets it,
     * and the text watchers act only for 2 and 4.
     */
    public int mCurrentType;
    @ViewResource("unLoadRoughWeight")
    public EditText unloadRoughInput;
    @ViewResource("unLoadWeight")
    public TextView unloadWeightView;
    /**
     * Set by updateView; the text watchers and submit read its bill and waybill id.
     */
    public ScanWaybillReasultBean waybill;
    @ViewResource("titleName")
    public TextView titleView;
    /**
     * 非吨位单位（按数量计量）的布局
     */
    @ViewResource("linLitter")
    public LinearLayout litterLayout;
    @ViewResource("linTon")
    public LinearLayout tonLayout;
    /**
     * 货物描述
     */
    @ViewResource("goodDescribe")
    public TextView goodDescribeView;
    @ViewResource("tv_lable_1")
    public TextView loadCountLabel;
    @ViewResource("letterSendNum")
    public EditText letterSendInput;
    @ViewResource("tv_lable_2")
    public TextView unloadCountLabel;
    @ViewResource("letterReviceNum")
    public EditText letterReceiveInput;
    @ViewResource("goodDescribeLay")
    public LinearLayout goodDescribeLayout;

    /**
     * Maps empty text and the literal text "null" to an empty string. Callers build text with "" +
     * value, so a null Double becomes "null" and ends up shown as an empty field.
     */
    private String emptyIfNull(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value) ? value : "";
    }

    private void showZeroError() {
        ToastUtil.showMessage("填写数据不能为0");

    }

    /**
     * Static accessors used by the anonymous text watchers in setListener to reach the waybill and
     * the result views.
     */
    public static ScanWaybillReasultBean getWaybill(ShowScanReasultActivity activity) {
        return activity.waybill;
    }

    public static TextView getNetWeightView(ShowScanReasultActivity activity) {
        return activity.netWeightView;
    }

    public static TextView getUnloadWeightView(ShowScanReasultActivity activity) {
        return activity.unloadWeightView;
    }

    /**
     * Configures the tonnage inputs from the running status. Status 1 asks for the loading tare,
     * or, once a positive tare is stored, shows it read-only and asks for the loading gross.
     * Status 2 shows the loading figures read-only and asks for the unloading gross, or, once that
     * is stored, for the unloading tare. Any other status opens a dialog that closes the screen.
     */
    private void fillWeightInputs(ScanWaybillReasultBean scanResult) {
        BillBean bill = scanResult.getBill();
        // A missing bill is replaced by an empty BillBean so that the getters below can still be
        // called on it.
        if(bill == null)
            bill = new BillBean();
        // The weight layout is shown before the status check, so it is visible even when the
        // status leads to the closing dialog.
        tonLayout.setVisibility(View.VISIBLE);
        litterLayout.setVisibility(View.GONE);
        switch (scanResult.getRunningStatus()) {
            default:
                showReturnDialog("运单已经完成，不能修改");
                break;
            case 1:
                Double tareWeight;
                // A null or non-positive stored tare counts as not yet weighed; a stored 0.0, for
                // example, keeps the tare step open.
                if ((bill.getTareWeightBySend() == null) || (bill.getTareWeightBySend() <= 0D)) {
                    tareInput.setEnabled(true);
                    tareInput.setHint("请输入实际过磅吨数");
                    tareInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                    mCurrentType = 1;
                } else {
                    tareWeight = bill.getTareWeightBySend();
                    tareInput.setText(emptyIfNull("" + tareWeight));
                    tareInput.setEnabled(false);
                    roughWeightInput.setHint("请输入实际过磅吨数");
                    roughWeightInput.setEnabled(true);
                    roughWeightInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                    mCurrentType = 2;
                }
                break;
            case 2:
                Double sentWeight;
                Double tareWeight1 = bill.getTareWeightBySend();
                tareInput.setText(emptyIfNull("" + tareWeight1));
                tareInput.setEnabled(false);

                sentWeight = bill.getGrossWeightBySend();
                roughWeightInput.setText(emptyIfNull("" + sentWeight));
                roughWeightInput.setEnabled(false);

                netWeightView.setText(emptyIfNull("" + bill.getNetWeightBySend()));
                Double unLoadGrossWeight = bill.getReceiveGrossWeight();
                // The same rule applies to the unloading gross: null or not above zero means that
                // step is still open.
                if ((unLoadGrossWeight == null) || (unLoadGrossWeight <= 0D)) {
                    unloadGrossInput.setHint("请输入实际过磅吨数");
                    unloadGrossInput.setEnabled(true);
                    unloadGrossInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                    mCurrentType = 3;
                } else {
                    unloadGrossInput.setText(emptyIfNull("" + bill.getReceiveGrossWeight()));
                    unloadGrossInput.setEnabled(false);
                    unloadRoughInput.setEnabled(true);
                    unloadRoughInput.setHint("请输入实际过磅吨数");
                    unloadRoughInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                    mCurrentType = 4;
                }
                break;
            case 3:
                showReturnDialog("运单已经完成，不能修改");
                break;
        }
    }

    /**
     * Without QR text it only shows a toast and returns, leaving presenter null and the detail
     * views unfilled.
     */
    private void init() {
        oldQrResult = getIntent().getStringExtra(OLD_QR_RESULT);
        if (TextUtils.isEmpty(oldQrResult)) {
            ToastUtil.showMessage("二维码信息错误");
            return;
        }else {
            presenter = new ShowScanReasultPresenter(this);
            initTitle();
            // getWaybillData receives the trimmed QR text and the user id from app.getUserId_2().
            presenter.getWaybillData(oldQrResult.trim(), app.getUserId_2());
        }

    }

    private void initTitle() {
        TemplateTitleUtil.setTitle(this, "扫码过磅");
        TemplateTitleUtil.registerBackEnvent(this);
    }

    /**
     * Registers live result calculations. Each watcher works only in its matching state, so typing
     * in an input that is not the current one changes nothing.
     */
    private void setListener() {
        roughWeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Double tareWeight;
                if (mCurrentType == 2) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        Double sentWeight = DigitUtil.orgParseDouble(editable.toString());
                        tareWeight = getWaybill(ShowScanReasultActivity.this).getBill().getTareWeightBySend();
                        if (tareWeight != null) {
                            // Net is typed gross minus stored tare, clamped at 0: gross 30.5 with
                            // tare 12.5 shows 18.0, while gross 10 with tare 12.5 shows 0.0.
                            Double netWeight = sentWeight - tareWeight;
                            if (netWeight <= 0D)
                                netWeight = 0D;
                            getNetWeightView(ShowScanReasultActivity.this).setText("" + netWeight);
                        }
                    }else{
                        // Clearing the field puts the prompt text back instead of a number.
                        getNetWeightView(ShowScanReasultActivity.this).setText("填写装车毛重自动计算");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        unloadRoughInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (mCurrentType == 4) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        Double unloadGross = DigitUtil.orgParseDouble(editable.toString());
                        Double receiveGross = getWaybill(ShowScanReasultActivity.this).getBill().getReceiveGrossWeight();
                        if (receiveGross != null) {
                            // Unloaded weight is the stored unloading gross minus the typed tare,
                            // clamped at 0: 40.0 minus 15.0 shows 25.0.
                            Double unloadWeight = receiveGross - unloadGross;
                            if (unloadWeight <= 0D)
                                unloadWeight = 0D;
                            getUnloadWeightView(ShowScanReasultActivity.this).setText("" + unloadWeight);
                        }
                    }else{
                        getUnloadWeightView(ShowScanReasultActivity.this).setText("填写卸货皮重自动计算");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });
    }

    /**
     * Shows the message and closes the screen at once, unlike onError, which waits for the dialog
     * button.
     */
    public void changeStateError(String msg) {
        ToastUtil.showMessage(msg);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View injection must follow setContentView and come before init and setListener, which
        // use the injected fields.
        setContentView(R.layout.activity_show_scan_reasult);
        ViewInjector.inject(this);
        init();
        setListener();
    }

    public void onError(String errorMsg) {
        showReturnDialog(errorMsg);
    }

    /**
     * Opens the success screen and finishes this one, so going back does not return to the
     * submitted form.
     */
    public void onSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, WeighedSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClickEvent("submit")
    public void submit(View v) {
        String value=null;
        switch (mCurrentType){
            /**
             * 装车过磅皮重
             */
            case 1:
                value = tareInput.getText().toString();
                break;
            case 2:
            /**
             * 发货过磅毛重
             */
                value= roughWeightInput.getText().toString();
                break;
            case 3:
            /**
             * 卸货过磅毛重
             */
                value= unloadGrossInput.getText().toString();
                break;
            case 4:
            /**
             * 卸货过磅皮重
             */
                value= unloadRoughInput.getText().toString();
                break;
            case 5:
            /**
             * 装车过磅数
             */
                value= letterSendInput.getText().toString();
                break;
            case 6:
            /**
             * 卸货过磅数
             */
                value= letterReceiveInput.getText().toString();
                break;
        }
        if (waybill != null)
            waybill.getBill();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showMessage("请输入数据");
            return;
        }
        try{
            Double sentWeight=0D;
            sentWeight = Double.valueOf(sentWeight);
            // Types 1 to 4 are weights: the text is parsed as a double and passed through
            // ValueHelper.convertDouble with 3 before the zero check. Types 5 and 6 are counts
            // parsed with Long.parseLong, so input such as "2.5" fails there and lands in the
            // catch.
            if(mCurrentType <=4){
                sentWeight = DigitUtil.orgParseDouble(value);
                sentWeight = ValueHelper.convertDouble(sentWeight, 3);
                if (sentWeight==0D) {
                    showZeroError();
                    return;
                }
                presenter.changeShipperBillData(app.getUserId_2(),waybill.getWaybillId(),sentWeight);
            }else {
                long count = Long.parseLong(value);
                // A zero count is refused with the same message as a zero weight.
                if (count == 0L) {
                    showZeroError();
                    return ;
                }
                presenter.changeShipperBillData(app.getUserId_2(),waybill.getWaybillId(),count);
            }
        } catch(Exception ex){
            // Any parse failure, or any exception raised while calling the presenter, ends here
            // with a format message.
            ToastUtil.showMessage("填入的数据格式不对");
        }
    }

    /**
     * Stores the waybill even when it is null. A null waybill shows a failure toast and closes the
     * screen; otherwise the detail views are filled and the unit-specific inputs are set up.
     */
    public void updateView(ScanWaybillReasultBean waybill) {
        this.waybill = waybill;
        if (waybill != null) {
            scanTimeView.setText(waybill.getWaybillCarDate());
            scanNumView.setText("" + waybill.getWaybillNo());
            carNumView.setText(waybill.getLicensePlateNo());
            driverNameView.setText(waybill.getDriverName());
            modelTypeView.setText(waybill.getModelType());
            companyNameView.setText(waybill.getCompanyName());
            endAddressView.setText(waybill.getShowAddress());
            // An empty cargo description is replaced by a placeholder text.
            if (TextUtils.isEmpty(waybill.getCargoDesc())) {
                goodDescribeView.setText("暂无描述信息");
            } else {
                goodDescribeView.setText(waybill.getCargoDesc());
            }
            applyProgramUnit(waybill);
        } else {
            ToastUtil.showMessage("获取数据失败");
            finish();
        }
    }

    /**
     * The dialog's button finishes the activity, so callers use it to end the screen after the
     * user confirms.
     */
    private void showReturnDialog(String message) {
        DialogUtils.showShipperCustomDialog(this, "返回", message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * The title shows the unit name. Unit 1 is tonnage and uses the weight layout with its input
     * filter; every other unit switches to the count layout, sets labels and filters per unit and
     * chooses a count setup. Units not listed keep the count layout but set up no input, so
     * mCurrentType is left unchanged.
     */
    private void applyProgramUnit(ScanWaybillReasultBean scanResult) {
        int programUnit = scanResult.getProgramUnit();
        titleView.setText("装车过磅(" + UnitConstant.getUnitString(programUnit) + ")");

        if (programUnit == 1) {
            tareInput.setFilters(RegexFilters.SInputFilter_number_value_1);
            roughWeightInput.setFilters(RegexFilters.SInputFilter_number_value_1);
            unloadGrossInput.setFilters(RegexFilters.SInputFilter_number_value_1);
            unloadRoughInput.setFilters(RegexFilters.SInputFilter_number_value_1);
            fillWeightInputs(scanResult);
            return;
        }
        tonLayout.setVisibility(View.GONE);
        litterLayout.setVisibility(View.VISIBLE);
        switch (programUnit) {
            default:
                break;
            case 2:
                ViewUtil.setText(loadCountLabel, "装车件数");
                ViewUtil.setText(unloadCountLabel, "卸货件数");
                letterSendInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                letterReceiveInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                setupUnitCountInputs(scanResult);
                break;
            case 3:
            // Units 3 and 11 build their labels from the unit name and use a different input
            // filter from the other count units.
            case 11:
                ViewUtil.setText(loadCountLabel, String.format("装车%s数",
                        UnitConstant.getUnitString(programUnit)));
                ViewUtil.setText(unloadCountLabel, String.format("卸货%s数",
                        UnitConstant.getUnitString(programUnit)));
                letterSendInput.setFilters(RegexFilters.SInputFilter_number_value_12);
                letterReceiveInput.setFilters(RegexFilters.SInputFilter_number_value_12);
                setupUnitCountInputs(scanResult);
                break;
            case 5:
                ViewUtil.setText(loadCountLabel, "装车车数");
                ViewUtil.setText(unloadCountLabel, "卸货车数");
                // Unit 5 uses the fixed-count setup, and no input filter is set here.
                setupCountInputs(scanResult);
                break;
            case 7:
                ViewUtil.setText(loadCountLabel, "装车台数");
                ViewUtil.setText(unloadCountLabel, "卸货台数");
                letterSendInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                letterReceiveInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                setupUnitCountInputs(scanResult);
                break;
            case 8:
                ViewUtil.setText(loadCountLabel, "装车箱数");
                ViewUtil.setText(unloadCountLabel, "卸货箱数");
                letterSendInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                letterReceiveInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                setupUnitCountInputs(scanResult);
                break;
            case 10:
                ViewUtil.setText(loadCountLabel, "装车趟数");
                ViewUtil.setText(unloadCountLabel, "卸货趟数");
                letterSendInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                letterReceiveInput.setFilters(RegexFilters.SInputFilter_number_value_11);
                setupUnitCountInputs(scanResult);
                break;
        }
    }

    /**
     * Both count inputs are disabled and prefilled with 1, so submit sends a count of 1. Status 1
     * fills the loading count and sets type 5; status 2 fills both and sets type 6. Other statuses
     * leave mCurrentType unchanged.
     */
    private void setupCountInputs(ScanWaybillReasultBean scanResult) {
        ViewUtil.enableView(letterSendInput, false);
        ViewUtil.enableView(letterReceiveInput, false);

        switch (scanResult.getRunningStatus()) {
            default:
                break;
            case 1:
                letterSendInput.setHint("请输入实际过磅"
                        + UnitConstant.getUnitString(scanResult.getProgramUnit()) + "数");
                letterSendInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                letterSendInput.setText("1");
                mCurrentType = 5;
                break;
            case 2:
                letterSendInput.setText("1");
                letterReceiveInput.setHint("请输入实际过磅"
                        + UnitConstant.getUnitString(scanResult.getProgramUnit()) + "数");
                letterReceiveInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                letterReceiveInput.setText("1");
                mCurrentType = 6;
                break;
        }
    }

    /**
     * Status 1 enables the loading count input (type 5). Status 2 shows the stored loading value
     * read-only and enables the unloading input (type 6). Other statuses change nothing, so
     * mCurrentType keeps its earlier value.
     */
    private void setupUnitCountInputs(ScanWaybillReasultBean scanResult) {
        BillBean billBean = scanResult.getBill();
        if(billBean == null)
            billBean = new BillBean();
        switch (scanResult.getRunningStatus()) {
            case 1:
                letterSendInput.setEnabled(true);
                letterSendInput.setHint("请输入实际过磅"
                        + UnitConstant.getUnitString(scanResult.getProgramUnit()) + "数");
                letterSendInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                mCurrentType = 5;
                break;
            case 2:
                Double netWeight = billBean.getNetWeightBySend();
                // The loading count is taken from the bill's send net weight field and shown
                // through emptyIfNull, so a null value leaves the field empty.
                letterSendInput.setText(emptyIfNull("" + netWeight));
                letterSendInput.setEnabled(false);
                letterReceiveInput.setEnabled(true);
                letterReceiveInput.setHint("请输入实际过磅"
                        + UnitConstant.getUnitString(scanResult.getProgramUnit()) + "数");
                letterReceiveInput.setHintTextColor(getActivity().getResources().getColor(R.color.color_2996f2));
                mCurrentType = 6;
                break;
        }

    }

}
