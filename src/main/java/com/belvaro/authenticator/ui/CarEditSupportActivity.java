/*
 * Base activity for vehicle-information forms: a subclass hands over its own views through the
 * bind methods, which store each one in a field and, for pickable fields, attach a click listener
 * that opens a date picker or an item-selection dialog and writes the choice back as text. The set
 * methods fill those views from stored values, and the get methods turn the displayed text back
 * into codes, so a view must be bound before its setter or getter is used. Plate-colour selection
 * also toggles one or two hint views depending on whether the plate is blue. submitCheck validates
 * before sending.
 */
package com.belvaro.authenticator.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;

import java.util.Date;

public abstract class CarEditSupportActivity extends CommonAbstractBaseActivity {

    public EditText   drivingLicenseSendInput;

    public TextView   registerDateView;

    /**
     * These static accessors return whatever view the field holds at the moment of the call; the
     * click and picker callbacks below use them instead of capturing the bound argument.
     */
    public static TextView getRegisterDateView(CarEditSupportActivity activity) {
        return activity.registerDateView;
    }

    public static TextView getFirstGetDateView(CarEditSupportActivity activity) {
        return activity.firstGetDateView;
    }

    public TextView   firstGetDateView;

    public EditText   totalQualityInput;

    public EditText   creditCodeInput;

    public TextView   drivingLicenseCheckDateView;

    public static TextView getDrivingLicenseCheckDateView(CarEditSupportActivity activity) {
        return activity.drivingLicenseCheckDateView;
    }

    public TextView   roadTransportCheckDateView;

    public static TextView getRoadTransportCheckDateView(CarEditSupportActivity activity) {
        return activity.roadTransportCheckDateView;
    }

    public TextView   plateColorView;

    public View       plateColorTip;

    public View       plateColorAltTip;

    public TextView   carTypeView;

    public TextView   roadTransportLicenseTypeView;

    public static TextView getRoadTransportLicenseTypeView(CarEditSupportActivity activity) {
        return activity.roadTransportLicenseTypeView;
    }

    public TextView useForView;

    /**
     * Both dialog-activity accessors return the same getActivity() result.
     */
    public static CommonAbstractBaseActivity getCarTypeDialogActivity(CarEditSupportActivity activity){
        return activity.getActivity();
    }

    public static CommonAbstractBaseActivity getUseForDialogActivity(CarEditSupportActivity activity){
        return activity.getActivity();
    }
    /**
     * Plain text input with no listener; its value is read directly from the field.
     */
    public void bindCreditCode(EditText creditCodeInput) {
        this.creditCodeInput = creditCodeInput;
    }

    /**
     * On click the picker opens preset with the view's current text, and the chosen date is
     * written back as yyyyMMdd, that is four year digits, two month digits and two day digits with
     * no separators. The other date bindings below follow the same pattern for their own views.
     */
    public void bindDrivingLicenseCheckValidDate(TextView drivingLicenseCheckDateView) {
        this.drivingLicenseCheckDateView = drivingLicenseCheckDateView;
        this.drivingLicenseCheckDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportActivity.this, getDrivingLicenseCheckDateView(CarEditSupportActivity.this).getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        getDrivingLicenseCheckDateView(CarEditSupportActivity.this).setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }

    /**
     * Same date-picker pattern as the check-valid date, applied to the first-obtained date view.
     */
    public void bindDrivingLicenseFirstGetDate(TextView firstGetDateView) {
        this.firstGetDateView = firstGetDateView;
        this.firstGetDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportActivity.this, getFirstGetDateView(CarEditSupportActivity.this).getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        getFirstGetDateView(CarEditSupportActivity.this).setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }

    /**
     * Same date-picker pattern, applied to the registration date view.
     */
    public void bindDrivingLicenseRegisterDate(TextView registerDateView) {
        this.registerDateView = registerDateView;
        this.registerDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportActivity.this, getRegisterDateView(CarEditSupportActivity.this).getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        getRegisterDateView(CarEditSupportActivity.this).setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }

    /**
     * Stored only; no picker is attached.
     */
    public void bindDrivingLicenseSend(EditText drivingLicenseSendInput) {
        this.drivingLicenseSendInput = drivingLicenseSendInput;
    }

    /**
     * Same date-picker pattern, applied to the road-transport check date view.
     */
    public void bindRoadTransportCheckValidDate(TextView roadTransportCheckDateView) {
        this.roadTransportCheckDateView = roadTransportCheckDateView;
        this.roadTransportCheckDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickUtils.pickTimeYMDID(CarEditSupportActivity.this, getRoadTransportCheckDateView(CarEditSupportActivity.this).getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        getRoadTransportCheckDateView(CarEditSupportActivity.this).setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
            }
        });
    }

    /**
     * The dialog lists the operating-type entries, and the key of the chosen entry becomes the
     * view's text. setRoadTransportLicenseType and getRoadTransportLicenseTypeInt convert between
     * that key and the entry's numeric value.
     */
    public void bindRoadTransportLicenseType(TextView roadTransportLicenseTypeView) {
        this.roadTransportLicenseTypeView = roadTransportLicenseTypeView;
        this.roadTransportLicenseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ItemSelectDialog<EnumEntity>(CarEditSupportActivity.this, CarUtils.getOperatingTypeList(), true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
                    @Override
                    public void onSelect(EnumEntity enumEntity) {
                        getRoadTransportLicenseTypeView(CarEditSupportActivity.this).setText(enumEntity.getKey());
                    }
                }).show();

            }
        });
    }

    public void bindSelectCarType(final TextView carTypeView) {
        // Called at bind time, before any click, so the car-type list is prepared before the
        // dialog reads it.
        CarUtils.prepareData(this);
        this.carTypeView = carTypeView;
        this.carTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ItemSelectDialog<String>(getCarTypeDialogActivity(CarEditSupportActivity.this), CarUtils.getCarTypeList(), false, new ItemSelectDialog.OnItemSelectListener<String>() {
                    @Override
                    public void onSelect(String o) {
                        carTypeView.setText(o);
                    }
                }).show();

            }
        });
    }

    /**
     * After each selection the tip is hidden for a blue plate and shown for any other colour; a
     * null tip is skipped.
     */
    public void bindSelectPlateColor(TextView plateColorView, final View plateColorTip) {
        this.plateColorView = plateColorView;
        this.plateColorTip = plateColorTip;
        CarUtils.supportSelectPlateColor(this, plateColorView, new ResponseOkListener<EnumEntity>() {
            @Override
            public void onResponse(EnumEntity result) {
                if (plateColorTip != null) {
                    plateColorTip.setVisibility(CarUtils.isBluePlateCar(result.getValue()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
    /**
     * Writes the chosen entry's key into the view, like the road-transport type.
     */
    public void bindSelectUseFor(final TextView useForView) {
        this.useForView = useForView;
        this.useForView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 new ItemSelectDialog<EnumEntity>(getUseForDialogActivity(CarEditSupportActivity.this),CarUtils.getUserForList(), true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
                    @Override
                    public void onSelect(EnumEntity enumEntity) {
                        useForView.setText(enumEntity.getKey());
                    }
                }).show();
            }
        });
    }
    /**
     * Two-tip variant: both tips follow the same blue-plate rule, and either may be null.
     */
    public void bindSelectPlateColor(TextView plateColorView, final View plateColorTip, final View plateColorAltTip) {
        this.plateColorView = plateColorView;
        this.plateColorTip = plateColorTip;
        this.plateColorAltTip = plateColorAltTip;

        CarUtils.supportSelectPlateColor(this,  plateColorView, new ResponseOkListener<EnumEntity>() {

            @Override
            public void onResponse(EnumEntity result) {
                if (plateColorTip != null) {
                    plateColorTip.setVisibility(CarUtils.isBluePlateCar(result.getValue()) ? View.GONE : View.VISIBLE);
                }
                if (plateColorAltTip != null) {
                    plateColorAltTip.setVisibility(CarUtils.isBluePlateCar(result.getValue()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    public void bindTotalQuality(EditText totalQualityInput) {
        this.totalQualityInput = totalQualityInput;
    }


    public void setCarType(String carType) {
        ViewUtil.setText(carTypeView, carType);
    }

    /**
     * Applies plate colour, usage and car type in that order; each one writes to a view that must
     * already be bound.
     */
    public void setCombineData(int plateColor, String plateType, String carType) {
        setPlateColor(plateColor);
        setUserFor(plateType);
        setCarType(carType);
    }

    public void setUserFor(String userFor) {
        ViewUtil.setText(useForView, userFor);
    }

    /**
     * Shows the colour name for the code and applies the same tip rule as a dialog selection, so
     * loaded data and user choices leave the tips in the same state.
     */
    public void setPlateColor(int plateColor) {
        ViewUtil.setText(plateColorView, CarUtils.getPlateColorString(plateColor));
        if (plateColorTip != null) {
            plateColorTip.setVisibility(CarUtils.isBluePlateCar(plateColor) ? View.GONE : View.VISIBLE);
        }
        if (plateColorAltTip != null) {
            plateColorAltTip.setVisibility(CarUtils.isBluePlateCar(plateColor) ? View.GONE : View.VISIBLE);
        }

    }

    public void setRoadTransportLicenseType(int roadTransportLicenseType) {
        // Looks up the key whose value matches the given code and shows that key.
        ViewUtil.setText(roadTransportLicenseTypeView, EnumUtils.findKey(roadTransportLicenseType, CarUtils.getOperatingTypeList()));
    }

    public int getPlateColorInt() {
        // Reverse of setPlateColor: it maps the displayed colour name back to its integer code.
        return CarUtils.getPlateColorInt(ViewUtil.getText(plateColorView));
    }

    public Integer getRoadTransportLicenseTypeInt() {
        // Passes null as the default, so text that matches no key, such as an empty view, yields
        // null rather than a number.
        return EnumUtils.findValue(ViewUtil.getText(roadTransportLicenseTypeView), null, CarUtils.getOperatingTypeList());
    }

    /**
     * Only the plate colour is checked, and only when its view was bound; an empty one shows an
     * alert and returns false, and everything else passes.
     */
    public boolean submitCheck() {
        if (plateColorView != null && StringUtils.isEmpty(ViewUtil.getText(plateColorView))) {
            DialogUtils.alert(this, "请选择车牌颜色");
            return false;
        }
        return true;
    }
}
