/*
 * Builds the fixed PoundItemBean tag lists (label, value, type) that PoundView shows, and maps a
 * stored request back to the item to preselect. In pound-type lists the value is what PoundView
 * stores as the pound key, and the type picks the view branch. In settlement lists a non-zero
 * value is stored as the pound value. getPoundTypeChecked and getComputeTypeChecked reverse those
 * stores so a request loaded for editing shows its earlier choices; each list is a new ArrayList
 * per call.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import android.text.TextUtils;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.entity.CreatePlanRequ;

import java.util.ArrayList;
import java.util.List;

public class PoundViewUtils {
    /**
     * 获取吨的扣磅方式Items
     */
    public static List<PoundItemBean> getDunPoundTypeItems() {
        List<PoundItemBean> poundTypeItems = new ArrayList<>();
        // Types 1 and 2 lead PoundView to the level view, 3 and 4 to settlement lists; the ratio
        // item appears only in this tonne list.
        poundTypeItems.add(getPoundItemBean("扣磅差比", 6, 1));
        poundTypeItems.add(getPoundItemBean("扣磅差值", 5, 2));
        poundTypeItems.add(getPoundItemBean("不扣磅差", 3, 3));
        poundTypeItems.add(getPoundItemBean("不过磅", 4, 4));
        return poundTypeItems;
    }
    /**
     * 获取立方米的扣磅方式Items
     */
    public static List<PoundItemBean> getFangPoundTypeItems() {
        List<PoundItemBean> poundTypeItems = new ArrayList<>();
        poundTypeItems.add(getPoundItemBean("扣磅差值", 5, 2));
        poundTypeItems.add(getPoundItemBean("不扣磅差", 3, 3));
        poundTypeItems.add(getPoundItemBean("不过磅", 4, 4));
        return poundTypeItems;
    }
    /**
     * 获取台和车数的扣磅方式Items
     */
    public static List<PoundItemBean> getTaiAndCountPoundTypeItems() {
        List<PoundItemBean> poundTypeItems = new ArrayList<>();
        // Same labels as the cubic list, but 扣磅差值 carries value 2 instead of 5.
        poundTypeItems.add(getPoundItemBean("扣磅差值", 2, 2));
        poundTypeItems.add(getPoundItemBean("不扣磅差", 3, 3));
        poundTypeItems.add(getPoundItemBean("不过磅", 4, 4));
        return poundTypeItems;
    }

    /**
     * 获取车的扣磅方式Items
     */
    public static List<PoundItemBean> getCarPoundTypeItems() {
        List<PoundItemBean> poundTypeItems = new ArrayList<>();
        poundTypeItems.add(getPoundItemBean("不过磅", 4, 4));
        return poundTypeItems;
    }

    /**
     * 遭付磅差方式(补差、扣差)
     */
    public static List<PoundItemBean> getAdderFineItems() {
        List<PoundItemBean> poundFindItems = new ArrayList<>();
        poundFindItems.add(getPoundItemBean("不罚款",-1,-1));
        poundFindItems.add(getPoundItemBean("罚款",0,0));
        return poundFindItems;
    }

    /**
     * 补差
     */
    public static List<PoundItemBean> getAdderComputeValueItems() {
        List<PoundItemBean> poundFindItems = new ArrayList<>();
        poundFindItems.add(getPoundItemBean("以较小净重结算",3,100));
        poundFindItems.add(getPoundItemBean("以较大净重结算",4,101));
        poundFindItems.add(getPoundItemBean("以收货净重结算",2,102));
        poundFindItems.add(getPoundItemBean("以发货净重结算",1,103));
        return poundFindItems;
    }
    /**
     * 有无扣磅获取扣款方式
     */
    public static List<PoundItemBean> getLosePoundItems(String losePoundValue, String unit) {
        List<PoundItemBean> computeTypeItems = new ArrayList<>();
        // Built with the constructor directly, which matches getPoundItemBean; the third label is
        // the text, then losePoundValue passed through NumberUtils.subZeroAndDot, then unit.
        computeTypeItems.add(new PoundItemBean("不扣磅差",-2,200));
        computeTypeItems.add(new PoundItemBean("扣实际磅差",-1,201));
        computeTypeItems.add(new PoundItemBean("扣减允许磅差"+NumberUtils.subZeroAndDot(losePoundValue)+unit,
                -3,202));
        computeTypeItems.add(new PoundItemBean("扣固定磅差",0,203));
        return computeTypeItems;
    }

    /**
     * 获取按磅差值结算的结算方式
     */
    public static List<PoundItemBean> getComputeByPoundValueItems() {
        List<PoundItemBean> computeTypeItems = new ArrayList<>();
        // The 0 value means PoundView stores no pound value on selection; with pound type 2 this
        // type-100 item shows the typed-difference input instead.
        computeTypeItems.add(getPoundItemBean("以较小净重结算",0,100));
        computeTypeItems.add(getPoundItemBean("以较大净重结算",-4,101));
        return computeTypeItems;
    }

    /**
     * 获取不过磅的结算方式
     */
    public static List<PoundItemBean> getComputeTypeNotWeighItems() {
        List<PoundItemBean> computeTypeItems = new ArrayList<>();
        computeTypeItems.add(getPoundItemBean("以较小净重结算",-3,100));
        return computeTypeItems;
    }

    /**
     * 获取不扣磅差的结算方式
     */
    public static List<PoundItemBean> getComputeByNotTakeOffPoundValueItems() {
        List<PoundItemBean> computeTypeItems = new ArrayList<>();
        computeTypeItems.add(getPoundItemBean("以较小净重结算",-3,100));
        computeTypeItems.add(getPoundItemBean("以较大净重结算",-4,101));
        computeTypeItems.add(getPoundItemBean("以收货净重结算",-2,102));
        computeTypeItems.add(getPoundItemBean("以发货净重结算",-1,103));
        return computeTypeItems;
    }

    public static PoundItemBean getPoundItemBean(String text, int value, int type) {
        return new PoundItemBean(text, value, type);
    }

    /**
     * 根据数据计算出选中的扣磅方式项
     */
    public static int getPoundTypeChecked(CreatePlanRequ requ) {
        // Returns the position of the stored key in the list for the request's unit; a key of 0,
        // an unmatched key or the unit 车 give 0. Example: "吨" with key 3 returns 2, the 不扣磅差 slot
        // in getDunPoundTypeItems.
        int pos = 0;
        int poundKey = requ.getPoundKey();
        if (poundKey == 0) {
            return 0;
        }
        String unit = requ.getUnits();
        // Reached only with a non-zero key, and then getUnits must be non-null, since switching on
        // a null String throws.
        switch (unit) {
            case "吨": {
                if (poundKey == 6) {
                    pos = 0;
                } else if (poundKey == 5) {
                    pos = 1;
                } else if (poundKey == 3) {
                    pos = 2;
                } else if (poundKey == 4) {
                    pos = 3;
                }
                break;
            }
            case "立方米":
            case "方": {
                if (poundKey == 5) {
                    pos = 0;
                } else if (poundKey == 3) {
                    pos = 1;
                } else if (poundKey == 4) {
                    pos = 2;
                }
                break;
            }
            case "箱":
            case "台":
            case "件":
            case "趟": {
                // Key 2, the value of this unit's first item, also yields 0 through the default.
                if (poundKey == 5) {
                    pos = 0;
                } else if (poundKey == 3) {
                    pos = 1;
                } else if (poundKey == 4) {
                    pos = 2;
                }
                break;
            }
            case "车": {
                break;
            }
        }
        return pos;
    }

    /**
     * 根据数据计算出选中的结算方式
     */
    public static int getComputeTypeChecked(CreatePlanRequ requ) {
        // Recovers the settlement-method index from the stored pound value: key 2 maps -3 and -4
        // to 0 and 1, key 3 maps -3, -4, -2, -1 to 0 through 3, and an empty value, another key or
        // another number gives 0. Example: key 3 with "-1" returns 3.
        int pos = 0;
        String value = requ.getPoundValue();
        int poundKey = requ.getPoundKey();
        if (TextUtils.isEmpty(value)) {
            return pos;
        }

        // The pound value is read as an integer; a decimal typed difference or ratio selects the first item.
        int selecttion;
        try {
            selecttion = Integer.parseInt(requ.getPoundValue());
        } catch (NumberFormatException e) {
            return pos;
        }
        switch (poundKey) {
            case 2: {
                if (selecttion == -3) {
                    return 0;
                } else if (selecttion == -4) {
                    return 1;
                } else {
                    return pos;
                }
            }

            // Case 3 has no break, but it is the last case, so an unmatched value falls out to the
            // final return of 0.
            case 3: {
                if (selecttion == -3) {
                    return 0;
                } else if (selecttion == -4) {
                    return 1;
                } else if (selecttion == -2) {
                    return 2;
                } else if (selecttion == -1) {
                    return 3;
                }
            }
        }
        return pos;

    }

}
