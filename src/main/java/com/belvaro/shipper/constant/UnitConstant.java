/*
 * Central lookup for measurement units: integer codes 1 to 11 map to unit names, to count labels
 * and to number formatting. Tonnes, square and stere (codes 1, 3, 11) are the decimal units,
 * formatted with 3 as the digit argument; every other code, including unknown ones, goes through
 * the integer formatters. Most code-based methods fall back to UNIT_COUNT for unknown codes.
 * hasDecimal and getNumBer key off unit names rather than codes, and getUnitType lets callers
 * replace an unsupported code with their own default.
 */
package com.belvaro.shipper.constant;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.ui.certificates.documents.Utils;

/**
 * 单位相关常量
 */

public class UnitConstant {

    // 单位Type
    public static final int UNIT_DUN_CODE = 1;
    /**
     * Codes run contiguously from 1 to 11; a new code needs a case in getUnitType and in each
     * switch below, or it silently takes the default branch.
     */
    public static final int UNIT_COUNT_CODE = 2;
    public static final int UNIT_COUNT_SQUARE = 3;
    public static final int UNIT_COUNT_TRUCK = 4;
    public static final int UNIT_COUNT_CAR = 5;
    public static final int UNIT_COUNT_GE = 6;
    public static final int UNIT_COUNT_TOWER = 7;
    public static final int UNIT_COUNT_BOX = 8;
    public static final int UNIT_COUNT_CHE_CI = 9;
    public static final int UNIT_COUNT_TANG = 10;
    public static final int UNIT_COUNT_STERE = 11;

    // 单位名称
    public static final String UNIT_DUN = "吨";
    public static final String UNIT_COUNT = "件";
    public static final String UNIT_SQUARE = "方";
    public static final String UNIT_TRUCK = "辆";
    public static final String UNIT_CAR = "车";
    public static final String UNIT_GE = "个";
    public static final String UNIT_TOWER = "台";
    public static final String UNIT_BOX = "箱";
    public static final String UNIT_CHE_CI = "车次";
    public static final String UNIT_TANG = "趟";
    /**
     * These literals are matched with equals in hasDecimal and getNumBer, so changing one changes
     * those checks too.
     */
    public static final String UNIT_STERE = "立方米";

    /**
     * 通过unitType return unitName
     */
    public static String getUnitString(int unitType) {
        // Delegates with UNIT_COUNT as the fallback, so an unknown code such as 0 or 12 yields 件.
        return getUnitString(unitType, UNIT_COUNT);
    }


    /**
     * unitDefault is returned exactly as given for unknown codes, including null.
     */
    public static String getUnitString(int unitType, String unitDefault) {
        switch (unitType) {
            case UNIT_DUN_CODE:
                return UNIT_DUN;

            case UNIT_COUNT_CODE:
                return UNIT_COUNT;

            case UNIT_COUNT_SQUARE:
                return UNIT_SQUARE;

            case UNIT_COUNT_TRUCK:
                return UNIT_TRUCK;

            case UNIT_COUNT_CAR:
                return UNIT_CAR;

            case UNIT_COUNT_GE:
                return UNIT_GE;

            case UNIT_COUNT_TOWER:
                return UNIT_TOWER;

            case UNIT_COUNT_BOX:
                return UNIT_BOX;

            case UNIT_COUNT_CHE_CI:
                return UNIT_CHE_CI;

            case UNIT_COUNT_TANG:
                return UNIT_TANG;

            case UNIT_COUNT_STERE:
                return UNIT_STERE;

            default:
                return unitDefault;
        }
    }

    /**
     * 通过unitType return unitNumberName
     */
    public static String getUnitStringWithSuffix(int unitType) {
        // Unknown codes yield 件数, because the default branch appends 数 to UNIT_COUNT.
        return getUnitStringWithSuffix(unitType, UNIT_COUNT);
    }

    public static String getUnitStringWithSuffix(int unitType, String unitDefault) {
        switch (unitType) {
            case UNIT_DUN_CODE:
                return "吨数";

            case UNIT_COUNT_CODE:
                return "件数";

            case UNIT_COUNT_SQUARE:
                return "方量";

            case UNIT_COUNT_TRUCK:
                return "辆数";

            case UNIT_COUNT_CAR:
                return "车数";

            case UNIT_COUNT_GE:
                return "个数";

            case UNIT_COUNT_TOWER:
                return "台数";

            case UNIT_COUNT_BOX:
                return "箱数";

            case UNIT_COUNT_CHE_CI:
                return "车次数";

            case UNIT_COUNT_TANG:
                return "趟数";

            // Unlike the other cases, this returns only 数, with no unit name before it.
            case UNIT_COUNT_STERE:
                return "数";

            default:
                // String concatenation turns a null unitDefault into "null数".
                return unitDefault + "数";
        }
    }

    /**
     * 显示时带单位账单价格
     */
    public static String buildPrice(String unit) {
        // Empty unit gives plain 元; "吨" gives "元/吨".
        return StringUtils.isEmpty(unit) ? "元" : "元/" + unit;
    }

    /**
     * "车" is returned as is; any other value gets "/车" appended, e.g. "吨" becomes "吨/车", and null
     * becomes "null/车" through string concatenation.
     */
    public static String getUnitString(String orderUnitType) {
        return "车".equals(orderUnitType) ? "车" : orderUnitType + "/" + "车";
    }

    /**
     * 将数值转化为String并根据单位进行小数位数处理
     *
     * @param unitType  具体单位Type
     * @param unitValue 数值
     */
    public static String convertUnitValue(int unitType, double unitValue) {
        // Decimal units go to DigitUtil.parseDoubleString with 3; every other code, known or not,
        // goes to DigitUtil.parseIntString.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return DigitUtil.parseDoubleString(unitValue, 3);
            case UnitConstant.UNIT_COUNT_SQUARE:
            case UnitConstant.UNIT_COUNT_STERE:
                return DigitUtil.parseDoubleString(unitValue, 3);
            case UNIT_COUNT_TRUCK:
            case UNIT_COUNT_CAR:
            case UNIT_COUNT_GE:
            case UNIT_COUNT_TOWER:
            case UNIT_COUNT_BOX:
            case UNIT_COUNT_CHE_CI:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_CODE:
            case UnitConstant.UNIT_COUNT_TANG:
                return DigitUtil.parseIntString(unitValue);
            // Unknown codes are treated as whole-number units.
            default:
                return DigitUtil.parseIntString(unitValue);
        }

    }

    /**
     * 将数值转化为String并根据单位进行小数位数处理，去掉末尾的0
     *
     * @param unitType  具体单位Type
     * @param unitValue 数值
     */
    public static String convertUnitNumber(int unitType, double unitValue) {
        // Integer branches match convertUnitValue exactly; only the decimal units differ, going
        // through Utils.getDataRemoveZero with 3 instead of DigitUtil.parseDoubleString.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return Utils.getDataRemoveZero(unitValue, 3);
            case UnitConstant.UNIT_COUNT_SQUARE:
            case UnitConstant.UNIT_COUNT_STERE:
                return Utils.getDataRemoveZero(unitValue, 3);
            case UNIT_COUNT_TRUCK:
            case UNIT_COUNT_CAR:
            case UNIT_COUNT_GE:
            case UNIT_COUNT_TOWER:
            case UNIT_COUNT_BOX:
            case UNIT_COUNT_CHE_CI:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_CODE:
            case UnitConstant.UNIT_COUNT_TANG:
                return DigitUtil.parseIntString(unitValue);
            default:
                return DigitUtil.parseIntString(unitValue);
        }
    }

    /**
     * 将数值转化为String并根据单位进行小数位数处理，不带单位
     *
     * @param unitType  具体单位Type
     * @param unitValue 数值
     */
    public static String parseUnitValueWithoutSuffix(int unitType, double unitValue) {
        // Same branching as convertUnitValue, but decimal units use
        // DigitUtil.parseDoubleStringWithTrunk with 3; the integer branches all call
        // parseIntString.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3);
            case UnitConstant.UNIT_COUNT_SQUARE:
            case UnitConstant.UNIT_COUNT_STERE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3);
            case UnitConstant.UNIT_COUNT_TRUCK:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_CAR:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_GE:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_TOWER:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_BOX:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_CHE_CI:
                return DigitUtil.parseIntString(unitValue);
            case UnitConstant.UNIT_COUNT_TANG:
            case UnitConstant.UNIT_COUNT_CODE:
                return DigitUtil.parseIntString(unitValue);
            default:
                return DigitUtil.parseIntString(unitValue);
        }
    }


    /**
     * 将数值转化为String并根据单位进行小数位数处理，带单位
     *
     * @param unitType  具体单位Type
     * @param unitValue 数值
     */
    public static String parseUnitValueWithSuffix(int unitType, double unitValue) {
        // Each case appends the unit name that getUnitString(int) returns for the same code, e.g.
        // 3 gives the formatted value plus 方. There is no default parameter, so unknown codes
        // always get 件.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_DUN;
            case UnitConstant.UNIT_COUNT_SQUARE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_SQUARE;
            case UnitConstant.UNIT_COUNT_STERE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_STERE;
            case UnitConstant.UNIT_COUNT_TRUCK:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_TRUCK;
            case UnitConstant.UNIT_COUNT_CAR:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_CAR;
            case UnitConstant.UNIT_COUNT_GE:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_GE;
            case UnitConstant.UNIT_COUNT_TOWER:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_TOWER;
            case UnitConstant.UNIT_COUNT_BOX:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_BOX;
            case UnitConstant.UNIT_COUNT_CHE_CI:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_CHE_CI;
            case UnitConstant.UNIT_COUNT_TANG:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_TANG;
            case UnitConstant.UNIT_COUNT_CODE:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_COUNT;
            default:
                return DigitUtil.parseIntString(unitValue) + UnitConstant.UNIT_COUNT;
        }
    }

    /**
     * 将String数据转化为String并根据单位进行小数位数处理，带单位
     *
     * @param unitType  具体单位Type
     * @param unitValue 以 String 传入的数值
     */
    public static String parseUnitValueWithSuffix(int unitType, String unitValue) {
        // String overload of the method above: decimal units pass the text to
        // parseDoubleStringWithTrunk, integer units to DigitUtil.parseInt, and each result is
        // concatenated with the unit name, so how non-numeric text is handled rests on DigitUtil.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_DUN;
            case UnitConstant.UNIT_COUNT_SQUARE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_SQUARE;
            case UnitConstant.UNIT_COUNT_STERE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3) + UnitConstant.UNIT_STERE;
            case UnitConstant.UNIT_COUNT_TRUCK:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_TRUCK;
            case UnitConstant.UNIT_COUNT_CAR:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_CAR;
            case UnitConstant.UNIT_COUNT_GE:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_GE;
            case UnitConstant.UNIT_COUNT_TOWER:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_TOWER;
            case UnitConstant.UNIT_COUNT_BOX:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_BOX;
            case UnitConstant.UNIT_COUNT_CHE_CI:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_CHE_CI;
            case UnitConstant.UNIT_COUNT_TANG:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_TANG;
            case UnitConstant.UNIT_COUNT_CODE:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_COUNT;
            default:
                return DigitUtil.parseInt(unitValue) + UnitConstant.UNIT_COUNT;
        }
    }

    /**
     * 该单位的数量是否带小数
     */
    public static boolean hasDecimal(String unitName) {
        // Same three units as the three-digit branches above, matched by name: "吨" is true, "车" is
        // false, and null is false because equals is called on the constant.
        return UNIT_DUN.equals(unitName) ||
                UNIT_SQUARE.equals(unitName) ||
                UNIT_STERE.equals(unitName);
    }

    /**
     * A switch on a String throws NullPointerException for a null unitName, so callers must pass a
     * non-null name.
     */
    public static String getNumBer(String unitName, double unitValue) {
        switch (unitName) {
            case UNIT_DUN:
            case UNIT_SQUARE:
            case UNIT_STERE:
                // unitValue + "" gives Java's Double.toString form, e.g. "2.5", or "1.0E7" for ten
                // million, which is what subZeroAndDot receives.
                return NumberUtils.subZeroAndDot(unitValue + "");
            default:
                // Math.round rounds half up to a long, so 2.5 gives "3" and -2.5 gives "-2".
                return Math.round(unitValue) + "";
        }
    }

    /**
     * 取正确的 Type 使用，不支持的类型返回 defaultType
     */
    public static int getUnitType(int type, int defaultType) {
        // Only codes 1 to 11 pass through; for example getUnitType(5, 2) returns 5, while
        // getUnitType(0, 2) returns 2.
        switch (type) {
            case UNIT_DUN_CODE:
            case UNIT_COUNT_CODE:
            case UNIT_COUNT_SQUARE:
            case UNIT_COUNT_TRUCK:
            case UNIT_COUNT_CAR:
            case UNIT_COUNT_GE:
            case UNIT_COUNT_TOWER:
            case UNIT_COUNT_BOX:
            case UNIT_COUNT_CHE_CI:
            case UNIT_COUNT_TANG:
            case UNIT_COUNT_STERE:
                return type;
        }
        return defaultType;
    }


    /**
     * 字符串类型转化为String并根据单位进行小数位数处理
     *
     * @param unitType  具体单位Type
     * @param unitValue 以 String 传入的数值
     */
    public static String parseUnitValueNotHasUnit(int unitType, String unitValue) {
        // Same branching as the String parseUnitValueWithSuffix without the unit name; the
        // trailing +"" turns each DigitUtil result into a String.
        switch (unitType) {
            case UnitConstant.UNIT_DUN_CODE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3)+"";
            case UnitConstant.UNIT_COUNT_SQUARE:
            case UnitConstant.UNIT_COUNT_STERE:
                return DigitUtil.parseDoubleStringWithTrunk(unitValue, 3)+"";
            case UnitConstant.UNIT_COUNT_TRUCK:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_CAR:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_GE:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_TOWER:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_BOX:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_CHE_CI:
                return DigitUtil.parseInt(unitValue)+"";
            case UnitConstant.UNIT_COUNT_TANG:
            case UnitConstant.UNIT_COUNT_CODE:
                return DigitUtil.parseInt(unitValue)+"";
            default:
                return DigitUtil.parseInt(unitValue)+"";
        }
    }
}
