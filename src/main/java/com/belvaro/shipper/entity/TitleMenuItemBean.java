/*
 * Menu entry with a name, an id from the ID_ constants, and available and checked flags; two
 * static helpers each compare an id with a single constant.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class TitleMenuItemBean implements Serializable {
    public String name;
    public int id;
    /**
     * New items start available; checked starts false.
     */
    public boolean available = true;
    public boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ids run from 0 to 6, and ID_EMPTY is 0, the same value an id field holds before it is set.
     */
    public static final int ID_EMPTY = 0;
    public static final int ID_PROJECT_MGR = 1;
    public static final int ID_CARGO_MGR = 2;
    public static final int ID_TRANSPORT_JOB_MGR = 3;
    public static final int ID_BILL_PRO_MGR = 4;
    public static final int ID_SEND_CAR = 5;
    public static final int ID_ROW_NUMBER = 6;


    /**
     * True only for id 2, ID_CARGO_MGR; isViewSendCar likewise tests only for id 5.
     */
    public static boolean isViewCarGoods(int id) {
        return id == ID_CARGO_MGR;
    }

    public static boolean isViewSendCar(int id) {
        return id == ID_SEND_CAR;
    }

}
