/*
 * Holds one driver's entry form: name, mobile, license number, issue date and expiration date,
 * inflated into a vertical LinearLayout with its fields bound by ViewInjector. The date fields
 * open a yyyy-MM-dd picker and write the chosen date back as text. The getters read straight from
 * the views, except getLicenseNumber, which can return the unmasked number kept by setDriverCarNo.
 * saveInstance and restoreInstance copy the field texts to and from a Bundle under keys that start
 * with prefix, so several instances can share one Bundle only if setPrefix gives each a different
 * prefix.
 */
package com.belvaro.shipper.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.utils.SpecialCarUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.Date;

public class SpecialCarDriverItemView extends LinearLayout {
    @ViewResource("tv_title")
    public TextView tv_title;
    @ViewResource("et_user_name")
    public EditText et_user_name;
    @ViewResource("et_driver_mobile")
    public EditText et_driver_mobile;
    @ViewResource("et_license_number")
    public EditText et_license_number;

    @ViewResource("time_IssueDate") public TextView time_IssueDate;
    @ViewResource("time_ExpirationDate") public TextView time_ExpirationDate;
    /**
     * Epoch milliseconds of the date the issue-date picker was last opened with.
     */
    public long mCarApproveDate;
    /**
     * Epoch milliseconds of the date the expiration-date picker was last opened with.
     */
    public long mCarDate;
    /**
     * Unmasked license number from setDriverCarNo; getLicenseNumber falls back to it when the
     * shown text holds asterisks.
     */
    public String mLicenseNumber;
    /**
     * Start of every Bundle key, so the name field is saved under Special_user_name by default.
     */
    public String prefix = "Special_";
    public SpecialCarDriverItemView(Context context) {
        super(context);
        init(context,null,0,0);
    }

    public SpecialCarDriverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpecialCarDriverItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialCarDriverItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets vertical orientation so the inflated children stack, and injects with this view as the
     * root of the lookup.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.widget_special_car_driver_item, this);
        ViewInjector.inject(this, this);

        SpecialCarUtils.setDriverNameFilters(et_user_name);//限制汉字长度

    }
    private void setExpirationDate(String text){
        ViewUtil.setText(time_ExpirationDate,text);
    }
    private void setIssueDate(String text){
        ViewUtil.setText(time_IssueDate,text);
    }
    private void setLicenseNumber(String text){
        ViewUtil.setText(et_license_number,text);
    }

    /**
     * Returns the issue-date text; getDriverCarDate likewise returns the expiration-date text.
     */
    public String getDriverCarApproveDate() {
        return getIssueDate();
    }

    public String getDriverCarDate() {
        return getExpirationDate();
    }

    public String getExpirationDate(){
        return ViewUtil.getText(time_ExpirationDate);
    }

    public String getIssueDate(){
        return ViewUtil.getText(time_IssueDate);
    }

    /**
     * An enabled field returns what is typed. A disabled field whose text contains '*' returns
     * mLicenseNumber, or an empty string when none was set, and any other disabled text is
     * returned as shown. For example, after setDriverCarNo with masked true and then
     * setFieldEnable(false), the stored raw number comes back.
     */
    public String getLicenseNumber(){
        String value = "";
        if(ViewUtil.isViewEnabled(et_license_number)){
            value = ViewUtil.getText(et_license_number);
        }else{
            value = ViewUtil.getText(et_license_number);
            if(value.contains("*")){
                value = mLicenseNumber;
                if(value == null){
                    value = "";
                }
            }
        }
        return value;
    }
    public String getPrefix() {
        return prefix;
    }
    public String getUserMobile(){
        return ViewUtil.getText(et_driver_mobile);
    }
    public String getUserName(){
        return ViewUtil.getText(et_user_name);
    }

    /**
     * Parses the current text as yyyy-MM-dd to seed the picker, or uses the current time when the
     * text is empty, then clears the field. The field is refilled only in OnDateTimeSet, so it
     * stays blank unless a date is set. The text is expected to be in that format, since the
     * parsed result is used directly.
     */
    @OnClickEvent("time_ExpirationDate")
    public void onExpirationDateClicked(View v){
        if (RepeatClickUtils.check()) {
            return;
        }

        Date dateTime ;
        String txt = time_ExpirationDate.getText().toString();
        if(StringUtils.isNotEmpty(txt)){
            dateTime = DateTimeUtils.formatDateTime(txt, "yyyy-MM-dd");
            mCarDate = dateTime.getTime();
        }else{
            dateTime = new Date();
            mCarDate = dateTime.getTime();
        }
        time_ExpirationDate.setText("");
        DateYyyyMmDdPickerDialog datePickerDialog = new DateYyyyMmDdPickerDialog(getContext(),dateTime);

        datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String dateTxt = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
                time_ExpirationDate.setText(dateTxt);
            }
        });
        datePickerDialog.show();
    }
    /**
     * Follows the same flow as onExpirationDateClicked, recording the seed date in mCarApproveDate
     * and writing the chosen date to time_IssueDate.
     */
    @OnClickEvent("time_IssueDate")
    public void onIssueDateDateClicked(View v){
        if (RepeatClickUtils.check()) {
            return;
        }
        Date dateTime;
        String txt = time_IssueDate.getText().toString();
        if(StringUtils.isNotEmpty(txt)){
            dateTime = DateTimeUtils.formatDateTime(txt, "yyyy-MM-dd");
        }else{
            dateTime = new Date();
        }
        mCarApproveDate = dateTime.getTime();
       time_IssueDate.setText("");
       DateYyyyMmDdPickerDialog datePickerDialog = new DateYyyyMmDdPickerDialog(getContext(),dateTime);

       datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
           @Override
           public void OnDateTimeSet(AlertDialog dialog, long date) {
               String dateTxt = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
               time_IssueDate.setText(dateTxt);
           }
       });
        datePickerDialog.show();
    }

    /**
     * Does nothing for a null Bundle. The license value is written straight into the field, so it
     * is shown exactly as saved, and mLicenseNumber is not restored.
     */
    public void restoreInstance(Bundle savedInstanceState ){
        if(savedInstanceState != null) {
            setTitle(savedInstanceState.getString(this.prefix + "title"));
            setUserName(savedInstanceState.getString(this.prefix + "user_name"));
            setUserMobile(savedInstanceState.getString(this.prefix + "driver_mobile"));
            setLicenseNumber(savedInstanceState.getString(this.prefix + "license_number"));
            setIssueDate(savedInstanceState.getString(this.prefix + "IssueDate"));
            setExpirationDate(savedInstanceState.getString(this.prefix + "ExpirationDate"));

        }
    }
    /**
     * Uses the same keys as restoreInstance. The license entry comes from getLicenseNumber, so a
     * masked, disabled field saves the stored raw number.
     */
    public void saveInstance(Bundle savedInstanceState ){
        if(savedInstanceState != null) {
            savedInstanceState.putString(this.prefix + "title", ViewUtil.getText(tv_title));
            savedInstanceState.putString(this.prefix + "user_name", getUserName());
            savedInstanceState.putString(this.prefix + "driver_mobile", getUserMobile());
            savedInstanceState.putString(this.prefix + "license_number", getLicenseNumber());
            savedInstanceState.putString(this.prefix + "IssueDate", getIssueDate());
            savedInstanceState.putString(this.prefix + "ExpirationDate", getExpirationDate());
        }
    }



    public void setDriverCarApproveDate(Date CarApproveDate) {
        String dateTxt = DateTimeUtils.formatDateTime(CarApproveDate, "yyyy-MM-dd");
        setIssueDate(dateTxt);
    }

    public void setDriverCarDate(Date CarDate) {
        String dateTxt = DateTimeUtils.formatDateTime(CarDate, "yyyy-MM-dd");
        setExpirationDate(dateTxt);
    }

    /**
     * Stores the raw number first. When masked is true, it shows the number passed through
     * StringHelper.buildWithMask with the given pattern and '*'; otherwise it shows the number as
     * given.
     */
    public void setDriverCarNo(String carNo,boolean masked) {
        mLicenseNumber = carNo;
        if(masked) {
            carNo = StringHelper.buildWithMask(carNo, "000000********0000", '*');
        }
        setLicenseNumber(carNo);

    }

    /**
     * Enables or disables all five inputs together. It shows R.drawable.search_icon_more on the
     * two date fields only when they are enabled, passing position 4 to
     * ViewUtil.setCompoundDrawables.
     */
    public void setFieldEnable(boolean enable){
        ViewUtil.enableView(et_user_name,enable);
        ViewUtil.enableView(et_driver_mobile,enable);
        ViewUtil.enableView( et_license_number,enable);
        ViewUtil.enableView( time_IssueDate,enable);
        ViewUtil.enableView( time_ExpirationDate,enable);
        if(enable){
            ViewUtil.setCompoundDrawables(getContext(),time_IssueDate, 4,R.drawable.search_icon_more);
            ViewUtil.setCompoundDrawables(getContext(),time_ExpirationDate, 4,R.drawable.search_icon_more);
        }else{
            ViewUtil.setCompoundDrawables(getContext(),time_IssueDate, 4,null);
            ViewUtil.setCompoundDrawables(getContext(),time_ExpirationDate, 4,null);
        }
    }
    /**
     * Looks the id up within this view's own tree, so it only reaches children of this item.
     */
    public void setFieldEnable(int viewResId,boolean enable){
        View view = findViewById(viewResId);
        ViewUtil.enableView( view,enable);
    }
    /**
     * Takes effect on keys only for saveInstance and restoreInstance calls made after it.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTitle(String title){
        ViewUtil.setText(tv_title,title);
    }
    public void setUserMobile(String text){
        ViewUtil.setText(et_driver_mobile,text);
    }
    public void setUserName(String text){
        ViewUtil.setText(et_user_name,text);
    }
}
