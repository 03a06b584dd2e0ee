package com.belvaro.shipper.ui.fleet.main;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.fleet.job.FleetBillHistoryActivity;
import com.belvaro.shipper.ui.fleet.job.FleetBillRunningActivity;
import com.belvaro.shipper.ui.fleet.sendcar.SendCarPlanListActivity;

/**
 * Grid entries for the transport section, with ids 12, 13 and 15. Fields and setters are public on
 * enum constants, so any change is shared across the whole process. describ stays null until
 * setDescrib is called.
 */
public enum TransportWorkItems implements IMainMenu {

    SEND_CAR(12,"车辆召集", R.drawable.icon_fleet_car_call, SendCarPlanListActivity.class),
    JOB_TRANSPORT(13,"跟单作业", R.drawable.icon_fleet_job_histroy, FleetBillRunningActivity.class),
    HISTORY_WAY_BILL(15,"历史运单", R.drawable.icon_fleet_job_trans, FleetBillHistoryActivity.class);

    public int id;
    public String title;
    public String describ;
    public int icon;
    public Class activity;

    TransportWorkItems(int id,String title,int icon,Class activity){
        this.id=id;
        this.title=title;
        this.icon=icon;
        this.activity=activity;
    }

    public void setActivity(Class activity) {
        this.activity=activity;
    }

    public void setDescrib(String describ) {
        this.describ=describ;
    }

    public void setIcon(int iconRes) {
        this.icon=iconRes;
    }

    public void setId(int id) {
        this.id=id;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    @Override
    public Class getActivity() {
        return activity;
    }

    @Override
    public String getDescrib() {
        return describ;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
