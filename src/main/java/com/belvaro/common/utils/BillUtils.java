/*
 * Validates weigh-bill input and converts stored pound-slip numbers into a list. Both
 * checkBillDatas overloads test the fields in a fixed order and return an error Result with the
 * first failing message, or Result.ok() when every check passes. Slip numbers arrive as one
 * newline-separated string. getPoundDifference splits it, and checkoutPoundNumBer returns an empty
 * string when the pieces are valid or an error message otherwise.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

import com.obnotia.network.gson.GsonUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BillUtils {



    public static Result<String> checkBillDatas(String tareWeight, String grossWeight, String netWeight, String poundNumBer, String weighTime) {
        // Weights go through Double.parseDouble, so non-numeric text throws NumberFormatException
        // instead of producing an error Result.
        if (StringUtils.isEmpty(grossWeight) || Double.parseDouble(grossWeight) <= 0.0) {
            return Result.error("请输入毛重重量");
        } else if (StringUtils.isEmpty(tareWeight) || Double.parseDouble(tareWeight) <= 0.0) {
            return Result.error("请输入皮重重量");
        } else if (StringUtils.isEmpty(netWeight) || Double.parseDouble(netWeight) <= 0.0) {
            return Result.error("请输入净重重量");
        } else if (Double.parseDouble(grossWeight) <= Double.parseDouble(tareWeight)) {
            return Result.error("毛重必须大于皮重");
        } else if (StringUtils.isNotEmpty(poundNumBer) && !TextUtils.isEmpty(checkoutPoundNumBer(getPoundDifference(poundNumBer), false))) {
            return Result.error("磅单号输入错误");
        } else if (StringUtils.isEmpty(weighTime)) {
            return Result.error("请选择过磅时间");
        } else {
            return Result.ok();
        }
    }

    public static Result<String> checkBillDatas(String netWeight, String poundNumBer, String weighTime) {
        if (StringUtils.isEmpty(netWeight) || Double
                .parseDouble(netWeight) <= 0.0) {
            return Result.error("请输入净重重量");
        } else if (StringUtils.isNotEmpty(poundNumBer) && !TextUtils.isEmpty(checkoutPoundNumBer(getPoundDifference(poundNumBer), false))) {
            return Result.error("磅单号输入错误");
        } else if (StringUtils.isEmpty(weighTime)) {
            return Result.error("请选择过磅时间");
        } else {
            return Result.ok();
        }
    }


    public static String[] getPoundDifference(String mPoundNumBer) {
        if (mPoundNumBer != null) {
            mPoundNumBer = mPoundNumBer.trim();
        }
        String[] pounds = null;
        if (!TextUtils.isEmpty(mPoundNumBer)) {
            // 使用"\n"分隔
            pounds = mPoundNumBer.split("\n");
        }
        return pounds;
    }

    public static String checkoutPoundNumBer(String[] mPoundNumBer, boolean koutong) {
        if (mPoundNumBer == null) {
            return "请输入磅单号";
        }
        if (mPoundNumBer.length > MAX_COUNT) {
            return "榜单号最多输入" + MAX_COUNT + "个";
        }

        // Each piece is measured as split, without trimming it on its own. For "12345\nabc" the
        // second piece has length 3, below MIN of 5, so the message names entry 2.
        for (int i = 0; i < mPoundNumBer.length; i++) {
            String p = mPoundNumBer[i];
            if (p.length() < MIN || p.length() > MAX) {
                return "第" + (i + 1) + "条磅单号错误，请填写" + MIN + "-" + MAX + "位正确的磅单号";
            }

        }

        return "";
    }

    // 磅单号的最大个数
    private static final int MAX_COUNT = 10;
    // 单个磅单号的长度范围
    private static final int MIN = 5;
    private static final int MAX = 20;


    public static List<String> poundNo2List(String poundNo) {
        if (StringUtils.isEmpty(poundNo)) {
            return new ArrayList<>();
        } else if (poundNo.startsWith("[") && poundNo.endsWith("]")) {
            // A value framed by square brackets is parsed as a JSON string array; any other value
            // is split on commas.
            return GsonUtil.getFormatedGson().fromJson(poundNo, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return StringUtils.string2List(poundNo, ",");
    }
}
