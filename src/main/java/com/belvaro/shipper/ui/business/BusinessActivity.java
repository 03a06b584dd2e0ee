/*
 * Hosts a three-tab business statistics screen. onCreate reads the starting tab from the intent,
 * then initData places a BusinessMainFragment in R.id.content and wires the title bar's right
 * button to a year-month picker. The picked month is stored in selectedTime and shown on that
 * button. The tab fragments read it back through getCurrrentTime, and each pick makes the main
 * fragment's search reload the visible tab. The button is hidden while tab index 2 is selected.
 */
package com.belvaro.shipper.ui.business;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.DateYYMMPickerDialog;
import com.elmeno.ViewInjector;

import java.util.Date;

public class BusinessActivity extends BaseTitleActivity {

    public BusinessMainFragment mainFragment;
    public static final String CURRENT_ITEM = "currentItem";
    public int currentItem = 0;
    private void initData() {
        showNormTitleBar();
        mTitleBar.setCenterContentText("业务量");
        // The label starts at the current month while selectedTime is still 0, so the tabs fall
        // back to their own current-month defaults until a month is picked.
        updateRightBtn("" + DateTimeUtils.getYearAndMouth());
        mainFragment = new BusinessMainFragment();
        // This must run before the transaction so the pager opens on the tab the intent asked for.
        mainFragment.setCurrentItem(currentItem);
        // This matches BusinessMainFragment.setPagerSelected, which repeats the same rule on later
        // tab changes.
        if (currentItem == 2) {
            setRightButton(View.GONE);
        } else {
            setRightButton(View.VISIBLE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, mainFragment);
        ft.commitAllowingStateLoss();

        mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthPicker(BusinessActivity.this);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_count);
        ViewInjector.inject(this);
        // The value stays 0, the left tab, when the extra is absent.
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, currentItem);

        initData();
    }

    public void setRightButton(int visibility) {
        mTitleBar.setRightBtnVisibility(visibility);
    }

    public void updateRightBtn(String info) {
        mTitleBar.setRightBtnText(info);

    }

    public long selectedTime;

    public long getCurrrentTime() {
        return selectedTime;
    }

    private void showMonthPicker() {
        Date date;

        date = new Date();
        // A selectedTime of 0 means nothing has been picked yet, so the dialog opens on today.
        if (selectedTime != 0) {
            date.setTime(selectedTime);
        }
        new DateYYMMPickerDialog(this, date, new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                updateRightBtn(date);
                getMainFragment(BusinessActivity.this).search();
            }
        }).showDialog(selectedTime);
    }

    public void updateRightBtn(long date) {

        // A non-positive time is replaced by now before it is stored, so selectedTime is never
        // left non-positive by this path.
        if (date <= 0) {
            date = System.currentTimeMillis();
        }
        selectedTime = date;
        updateRightBtn(DateTimeUtils.formatDateTime(date, "yyyy-MM"));
    }

    /**
     * Static helpers let the anonymous listeners reach this activity's members.
     */
    public static void openMonthPicker(BusinessActivity activity) {
        activity.showMonthPicker();
    }

    public static BusinessMainFragment getMainFragment(BusinessActivity activity) {
        return activity.mainFragment;
    }

}
