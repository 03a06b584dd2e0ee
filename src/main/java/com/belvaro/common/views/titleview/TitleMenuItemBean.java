/*
 * A title menu entry with an id, a display name, an available flag that decides whether TitleBar
 * lists it, and a checked flag that marks the current pick. It is Serializable, and there are id
 * constants plus two helpers that test a menu id against them.
 */
package com.belvaro.common.views.titleview;

import java.io.Serializable;

public class TitleMenuItemBean implements Serializable {
  
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int id;
    public String name;
    /**
     * Defaults to true, so new items are listed unless turned off.
     */
    public boolean available = true;
    public boolean checked;

    public static final int ID_EMPTY = 0;
    public static final int ID_PROJECT_MGR = 1;
    public static final int ID_CARGO_MGR = 2;
    public static final int ID_TRANSPORT_JOB_MGR = 3;
    public static final int ID_BILL_PRO_MGR = 4;
    public static final int ID_SEND_CAR = 5;
    public static final int ID_ROW_NUMBER = 6;

    /**
     * Only an id equal to ID_CARGO_MGR returns true.
     */
    public static boolean isViewCarGoods(int menuId){
        return menuId == ID_CARGO_MGR;
    }

    public static boolean isViewSendCar(int menuId){
        return  menuId == ID_SEND_CAR;
    }
}
