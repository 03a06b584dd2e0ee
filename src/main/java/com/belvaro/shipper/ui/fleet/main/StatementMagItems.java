package com.belvaro.shipper.ui.fleet.main;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.fleet.bills.BillAlreadyPayActivity;
import com.belvaro.shipper.ui.fleet.bills.BillWaitForPayActivity;

/**
 * Grid entries for the statement section, with ids 1 and 2. Setters change the single shared enum
 * constant for every user of it. describ is null until setDescrib is called.
 */
public enum  StatementMagItems implements IMainMenu {
    WAIT_TO_PAY(1,"待支付",R.drawable.fleet_wait_pay,BillWaitForPayActivity.class),
    ALREAD_PAY(2,"已支付",R.drawable.fleet_pay,BillAlreadyPayActivity.class);

    public int id;
    public String title;
    public String describ;
    public int icon;
    public Class activity;

    StatementMagItems(int id,String title,int icon,Class activity){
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
