/*
 * Reads and writes two boolean flags in the "shipper_file_is_agree" preference file, and turns an
 * integer heading into a Chinese direction label.
 */
package com.belvaro.shipper.utils;

import android.content.Context;

import com.belvaro.common.utils.PrefsUtils.PrefUtils;

public class ShipperUtils {


    public static boolean getIsAplayLocationPer(Context context){
        // Reads false until saveIsAplayLocationPer stores true; no method here sets it back.
        return PrefUtils.getBooleanPreferences(context, "shipper_file_is_agree", "shipper_is_aplay_location", false);
    }

    public static void saveIsAplayLocationPer(Context context){
        PrefUtils.setBooleanPreferences(context, "shipper_file_is_agree", "shipper_is_aplay_location", true);
    }

    public static boolean isAgree(Context context){
        // This key is only read here and defaults to false.
        return PrefUtils.getBooleanPreferences(context, "shipper_file_is_agree", "shipper_is_agree", false);
    }

    /**
     * Exact headings 0, 45, 90 … 315 get a named direction. Other headings below 360 give
     * degrees off the east or west axis, e.g. 30 → "东偏北60度", 120 → "东偏南30度", 300 → "西偏北30度".
     * 360 and above return "".
     */
    public static String getDirectionDescr(int lastHeading) {

        // Starting from "" makes headings of 360 and above return an empty string.
        String dir = "";

        if (lastHeading == 0) {
            dir = "正北";
        } else if (lastHeading == 90) {
            dir = "正东";
        } else if (lastHeading == 180) {
            dir = "正南";
        } else if (lastHeading == 270) {
            dir = "正西";
        } else if (lastHeading == 45) {
            dir = "东北";
        } else if (lastHeading == 135) {
            dir = "东南";
        } else if (lastHeading == 225) {
            dir = "西南";
        } else if (lastHeading == 315) {
            dir = "西北";
        } else if (lastHeading < 90) {
            // Negative headings also land here, e.g. -10 gives "东偏北100度".
            dir = "东偏北" + (90 - lastHeading) + "度";
        } else if (lastHeading > 90 && lastHeading < 180) {
            dir = "东偏南" + (lastHeading - 90) + "度";
        } else if (lastHeading > 180 && lastHeading < 270) {
            // For example, 200 gives 270 - 200 = 70, i.e. "西偏南70度".
            dir = "西偏南" + (270 - lastHeading) + "度";
        } else if (lastHeading > 270 && lastHeading < 360) {
            dir = "西偏北" + (lastHeading - 270) + "度";
        }
        return dir;
    }

}
