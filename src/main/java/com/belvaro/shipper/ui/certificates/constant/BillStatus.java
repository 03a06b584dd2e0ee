/*
 * Defines integer codes for keep-bit counts and pound-difference modes, plus two static choice
 * lists of BandChooseEntity that are built once when the class loads. The dun list offers three
 * pound options and the count list offers two. Both getters hand back the same shared, mutable
 * list instances, so a change made by one caller is seen by every other caller.
 */
package com.belvaro.shipper.ui.certificates.constant;

import com.belvaro.shipper.ui.certificates.BandChooseEntity;

import java.util.ArrayList;
import java.util.List;

public class BillStatus
{

    public static final int KEEP_BIT_2 = 2;

    public static final int KEEP_BIT_3 = 3;

    public static final int KEEP_BIT_4 = 4;

    public static final int KEEP_BIT_5 = 5;

    /**
     * Pound-type codes run from 1 to 5, but only PRESENT, NOTHING and VALUE appear in the lists
     * below.
     */
    public static final int POUND_TYPE_PRESENT = 1;


    public static final int POUND_TYPE_NOTHING = 2;

    public static final int POUND_TYPE_VALUE = 3;

    public static final int POUND_TYPE_ADDER_VALUE = 4;

    public static final int POUND_TYPE_ADDER_PRESENT = 5;

    public static List<BandChooseEntity> dunOldFillBillList = new ArrayList<>();

    public static List<BandChooseEntity> countOldFillBillList = new ArrayList<>();

    /**
     * Runs once at class load, and the order of the add calls is the order in which the options
     * are listed.
     */
    static
    {
        dunOldFillBillList.add(new BandChooseEntity(POUND_TYPE_PRESENT, "扣磅差比"));
        dunOldFillBillList.add(new BandChooseEntity(POUND_TYPE_VALUE, "扣磅差值"));
        dunOldFillBillList.add(new BandChooseEntity(POUND_TYPE_NOTHING, "不扣磅差"));
        // The count list leaves out the PRESENT option that the dun list offers first.
        countOldFillBillList.add(new BandChooseEntity(POUND_TYPE_VALUE, "扣磅差值"));
        countOldFillBillList.add(new BandChooseEntity(POUND_TYPE_NOTHING, "不扣磅差"));
    }

    /**
     * Returns the shared static list itself rather than a copy.
     */
    public static List<BandChooseEntity> getCountOldFillBillList()
    {
        return countOldFillBillList;
    }

    public static List<BandChooseEntity> getDunOldFillBillList()
    {
        return dunOldFillBillList;
    }
}
