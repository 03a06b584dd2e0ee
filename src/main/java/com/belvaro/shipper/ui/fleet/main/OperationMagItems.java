package com.belvaro.shipper.ui.fleet.main;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.fleet.cheques.ChequesMagtActivity;
import com.belvaro.shipper.ui.fleet.finance.FleetMyWalletActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;

/**
 * Grid entries for the operation section, with ids 102 to 104. Fields and setters are public on
 * enum constants, so any change is shared across the whole process. describ stays null until
 * setDescrib is called.
 */
public enum  OperationMagItems implements IMainMenu {
    GET_MONEY_MAG(102,"收款管理", R.drawable.fleet_rev_money, ChequesMagtActivity.class),
    CAIWU_MAG(103,"财务管理",R.drawable.fleet_caiwu_mag, FleetMyWalletActivity.class),
    PROJECT_MAG(104,"项目管理",R.drawable.fleet_project_mag, ProjectMangerActivity.class);

    public int id;
    public String title;
    public String describ;
    public int icon;
    public Class activity;

    OperationMagItems(int id,String title,int icon,Class activity){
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
