/*
 * Fixed catalog of value-added service entries for the wallet's second grid, each pairing a
 * numeric id, a display title, a drawable icon and an optional page class. MyWalletManger picks
 * subsets of these entries and copies only id, title and icon into MyWalletItemBean objects.
 */
package com.belvaro.paylib.ui.mywallet;

import com.belvaro.paylib.R;
import com.belvaro.paylib.ui.authentication.AuthenticationActivity;

//增值服务列表
public enum IncServiceContent {
    /**
     * Ids 100, 104 and 106 overlap neither PayMangerContent's ids nor
     * MyWalletMainActivity.CODE_YJF, so a bean's id maps back to one entry. Two of the three
     * entries here carry no page class.
     */
    CARGO_INSURANCE(100,"货运险",R.drawable.baoxian1,null),
    PING_AN_AUTO_INSURANCE(104,"平安车险",R.drawable.baoxian5,null),
    AUTHENTICATION(106,"身份认证",R.drawable.anth,AuthenticationActivity.class);
    public int id;
    public String title;
    /**
     * The constructor does not set this, so it stays null until setDescrib runs.
     */
    public String describ;//描述
    public int icon;//服务图标
    public Class activity;//激活的页面

    IncServiceContent(int id, String title, int icon, Class activity) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.activity = activity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescrib() {
        return describ;
    }

    public void setDescrib(String describ) {
        this.describ = describ;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class getActivity() {
        return activity;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }
}
