/*
 * Base activity for car-editing forms: each bind method stores a view in a field and attaches a
 * list picker, date picker or input filter to it. The setters, getters and submitCheck read those
 * same fields, so a field's bind method must run before its setter or getter, or the field is
 * still null. Picking a plate color and calling setPlateColor both apply the same show/hide rule
 * to the optional detail views.
 */
package com.belvaro.authenticator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;

import java.util.Date;

/**
 * 车辆编辑
 */
public class CarEditSupportBaseTitleActivity extends BaseTitleActivity{

    /**
     * Set by bindSelectPlateColor; the second detail view stays null when the two-argument
     * overload is used, and every use checks for null.
     */
    public TextView plateColorView;
    public View plateDetailViewFirst;
    public View plateDetailViewSecond;

    public TextView carTypeView;

    public TextView useForView;

    public EditText driverLicenseSendInput;

    public TextView drivingLicenseRegisterDateView;

    public TextView drivingLicenseFirstGetDateView;

    public EditText totalQualityInput;

    public TextView roadTransportLicenseTypeView;

    public TextView roadTransportCheckValidDateView;

    public TextView drivingLicenseCheckValidDateView;

    public EditText creditCodeInput;

    /**
     * prepareData runs once, at bind time, before any click builds the dialog from getCarTypeList.
     */
    public void bindSelectCarType(final TextView carTypeText){
        CarUtils.prepareData(this);
        this.carTypeView = carTypeText;
        carTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items here are plain strings, so the chosen string is shown as is; the use-for
                // and transport-type pickers instead show the key of an EnumEntity.
                new ItemSelectDialog<>(getActivity(), CarUtils.getCarTypeList(),false, new ItemSelectDialog.OnItemSelectListener<String>() {
                    @Override
                    public void onSelect(String selectedValue) {
                        carTypeText.setText(selectedValue);
                    }
                }).show();
            }
        });
    }

    /**
     * Needs bindSelectPlateColor, bindSelectUseFor and bindSelectCarType to have run first, since
     * each setter writes into the view its bind method stored.
     */
    public void setCombineData(int plateColor,String useFor,String carType)
    {
        setPlateColor(plateColor);
        setUserFor(useFor);
        setCarType(carType);
    }

    public void setCarType(String carType) {
        ViewUtil.setText(carTypeView,carType);
    }

    public void bindSelectPlateColor(final TextView plateColorText, final View firstDetailView){
        bindSelectPlateColor(plateColorText, firstDetailView,null);
    }
    /**
     * Stores the views before registering the callback, so setPlateColor and getPlateColorInt can
     * reach them later.
     */
    public void bindSelectPlateColor(final TextView plateColorText, final View firstDetailView, final View secondDetailView){

        this.plateColorView = plateColorText;
        this.plateDetailViewFirst = firstDetailView;
        this.plateDetailViewSecond = secondDetailView;
        CarUtils.supportSelectPlateColor(this, plateColorText, new ResponseOkListener<EnumEntity>() {
            @Override
            public void onResponse(EnumEntity response) {

                // Both detail views follow the same rule: hidden for a blue plate and shown for
                // any other color.
                if (firstDetailView != null) {
                    firstDetailView.setVisibility(CarUtils.isBluePlateCar(response.getValue()) ? View.GONE : View.VISIBLE);
                }
                if (secondDetailView !=null){
                    secondDetailView.setVisibility(!CarUtils.isBluePlateCar(response.getValue()) ? View.VISIBLE :View.GONE);
                }
            }
        });
    }


    public void bindSelectUseFor(final TextView useForText){
        useForView = useForText;
        useForView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ItemSelectDialog<>(getActivity(), CarUtils.getUserForList(),true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
                    @Override
                    public void onSelect(EnumEntity selectedValue) {
                        // Shows the entry's key; the value is not stored.
                        useForText.setText(selectedValue.getKey());
                    }
                }).show();
            }
        });
    }

    /**
     * 绑定驾驶证签发机关
     * @param licenseSendInput
     */
    public void bindDrivingLicenseSend(EditText licenseSendInput){

        // Only keeps the reference, with no listener or filter, so the subclass reads the text
        // directly.
        this.driverLicenseSendInput = licenseSendInput;

    }

    /**
     * 绑定行驶证注册日期
     * @param dateView
     */
    public void bindDrivingLicenseRegisterDate(TextView dateView){

        this.drivingLicenseRegisterDateView = dateView;
        drivingLicenseRegisterDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed in as the picker's starting value, and the chosen
                // date is written back as an eight-digit year-month-day string with no separators.
                TimePickUtils.pickTimeYMDID(CarEditSupportBaseTitleActivity.this, drivingLicenseRegisterDateView.getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        drivingLicenseRegisterDateView.setText(TimeUtils.date2String(date,TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });

    }


    /**
     * 绑定初次领证日期
     * @param dateView
     */
    public void bindDrivingLicenseFirstGetDate(TextView dateView){

        this.drivingLicenseFirstGetDateView = dateView;
        drivingLicenseFirstGetDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportBaseTitleActivity.this, drivingLicenseFirstGetDateView.getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        drivingLicenseFirstGetDateView.setText(TimeUtils.date2String(date,TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });

    }


    /**
     * 绑定总质量
     * @param totalQualityView
     */
    public void bindTotalQuality(EditText totalQualityView){

        this.totalQualityInput = totalQualityView;
        // TonnageInputFilter limits what can be typed into the total-quality field.
        this.totalQualityInput.setFilters(RegexFilters.TonnageInputFilter);


    }


    public void bindRoadTransportLicenseType(TextView roadTransportLicenseType){
        this.roadTransportLicenseTypeView = roadTransportLicenseType;
        this.roadTransportLicenseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ItemSelectDialog<>(CarEditSupportBaseTitleActivity.this, CarUtils.getOperatingTypeList(), true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
                    @Override
                    public void onSelect(EnumEntity selectedValue) {
                        roadTransportLicenseTypeView.setText(selectedValue.getKey());
                    }
                }).show();
            }
        });
    }

    public void bindRoadTransportCheckValidDate(TextView roadTransportCheckValidDateView){

        // The parameter has the same name as the field, so the field is qualified with this here
        // and with the outer class inside the listener.
        this.roadTransportCheckValidDateView =roadTransportCheckValidDateView;
        this.roadTransportCheckValidDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportBaseTitleActivity.this, CarEditSupportBaseTitleActivity.this.roadTransportCheckValidDateView.getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        CarEditSupportBaseTitleActivity.this.roadTransportCheckValidDateView.setText(TimeUtils.date2String(date,TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }


    public void bindDrivingLicenseCheckValidDate(TextView drivingLicenseCheckValidDateView){
        this.drivingLicenseCheckValidDateView = drivingLicenseCheckValidDateView;
        this.drivingLicenseCheckValidDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportBaseTitleActivity.this, CarEditSupportBaseTitleActivity.this.drivingLicenseCheckValidDateView.getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        CarEditSupportBaseTitleActivity.this.drivingLicenseCheckValidDateView.setText(TimeUtils.date2String(date,TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }

    public void bindCreditCode(EditText creditCodeView){
        this.creditCodeInput = creditCodeView;

        // Input is capped at 50 characters.
        this.creditCodeInput.setFilters(RegexFilters.getLengthFilter(50));
    }


    /**
     * Converts the stored integer to its display string and applies the same visibility rule as
     * the plate-color selection callback, so loaded data and a manual pick give the same layout.
     */
    public void setPlateColor(int plateColor) {
        ViewUtil.setText(plateColorView, CarUtils.getPlateColorString(plateColor));

        if (plateDetailViewFirst != null) {
            plateDetailViewFirst.setVisibility(CarUtils.isBluePlateCar(plateColor) ?  View.GONE : View.VISIBLE);
        }

        if (plateDetailViewSecond !=null){
            plateDetailViewSecond.setVisibility(!CarUtils.isBluePlateCar(plateColor) ? View.VISIBLE : View.GONE);
        }
    }

    public void setUserFor(String userFor) {
        ViewUtil.setText(useForView, userFor);
    }

    /**
     * Reverses setPlateColor by mapping the displayed text back to its integer through CarUtils.
     */
    public int getPlateColorInt() {
        return CarUtils.getPlateColorInt(ViewUtil.getText(plateColorView));
    }

    /**
     * Looks up the key for the numeric value in the operating-type list;
     * getRoadTransportLicenseTypeInt does the reverse lookup against the same list.
     */
    public void setRoadTransportLicenseType(int value) {
        ViewUtil.setText(roadTransportLicenseTypeView, EnumUtils.findKey(value, CarUtils.getOperatingTypeList()));
    }

    public Integer getRoadTransportLicenseTypeInt(){
        return EnumUtils.findValue(ViewUtil.getText(roadTransportLicenseTypeView), null, CarUtils.getOperatingTypeList());
    }

    /**
     * Checks the plate color only, and only when its view has been bound; an empty value shows an
     * alert and returns false.
     */
    public boolean submitCheck() {
        if (plateColorView !=null && StringUtils.isEmpty(ViewUtil.getText(plateColorView))){
            DialogUtils.alert(this,"请选择车牌颜色");
            return false;
        }
        return true;
    }
}
