/*
 * Keeps one-time guide-screen flags as booleans in a single private SharedPreferences file, which
 * every method opens by the same fixed name. Each flag has a static getter and setter that go
 * straight to the file and default to false. Five of the flags are also mirrored in public static
 * fields: load copies the file into them and save writes all five back, so load must run before
 * save. reset and isStoredProject touch only the file.
 */
package com.belvaro.shipper.constant;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * @Title: ConfigStore.java 
 * @Description: 配置文件引导页参数存储类
*/
public class ConfigStore{

    /** 货运部引导页是否已经展现，项目和车辆界面*/
    public static final String projectGuideKey = "PROJECT_GUIDE";//项目引导页面
    /**
     * Changing any key string orphans flags already saved under the old string.
     */
    public static final String carGuideKey = "CAR_GUIDE";//车辆引导页面
    public static final String cargoGuideKey = "CARGO_GUIDE";//货源引导页
    public static final String planGuideKey = "PLAN_GUIDE";
    public static final String stuffIdKey = "STUFF_ID";
    /**
     * carDriverIdKey and roleGuideKey have a getter and setter but no static field, so load, save
     * and reset never touch them.
     */
    public static final String carDriverIdKey = "car_driver_id";//车辆司机认证引导页
    public static final String roleGuideKey = "ROLE_GUIDE";


    /**
     * These start false and reflect the file only after load. Since they are public and static,
     * any caller can change them, and a change is lost unless save runs.
     */
    public static boolean mProjectGuide = false;
    public static boolean mCarGuide = false;
    public static boolean mCargoGuide = false;
    public static boolean mPlanGuide = false;
    public static boolean mStuffGuide = false;






    public static boolean getProjectGuide(Context context){
        // getSharedPreferences returns the same cached instance for the same name, so repeated
        // lookups share one object.
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        // A key never written reads as false. getBoolean throws ClassCastException if the key
        // holds a non-boolean value, which isStoredProject avoids for this key.
        return sp.getBoolean(projectGuideKey,false);
    }

    public static void setProjectGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // apply updates the in-memory values at once, so a following getter sees b. It writes to
        // disk in the background without reporting failure.
        editor.putBoolean(projectGuideKey,b);
        editor.apply();
    }

    public static boolean getCarGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(carGuideKey,false);
    }

    public static void setCarGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(carGuideKey,b);
        editor.apply();
    }



    public static boolean getCargoGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(cargoGuideKey,false);
    }

    public static void setCargoGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(cargoGuideKey,b);
        editor.apply();
    }

    public static boolean getPlanGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(planGuideKey,false);
    }

    public static void setPlanGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(planGuideKey,b);
        editor.apply();
    }

    public static boolean getCarDriverGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(carDriverIdKey,false);
    }

    public static void setCarDriverGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(carDriverIdKey,b);
        editor.apply();
    }

    /**
     * This reads the project key whatever its stored type. A non-zero stored long or a stored
     * true counts as stored.
     */
    public static boolean isStoredProject(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        // getAll returns the raw stored object, so no typed getter can throw on a Long. A missing
        // key gives null.
        Object b = sp.getAll().get(projectGuideKey);
        // Worked cases: stored long 5 gives true, long 0 gives false, and boolean false gives
        // false. An absent key gives false because instanceof fails on null, and a String also
        // gives false.
        return b instanceof Long ? (Long) b != 0 : b instanceof Boolean && (Boolean) b;
    }

    public static boolean getStuffGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(stuffIdKey,false);
    }

    public static void setStuffGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(stuffIdKey,b);
        editor.apply();
    }


    public static void load(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        // Keys never written load as false.
        mProjectGuide=sp.getBoolean(projectGuideKey,false);
        mCarGuide=sp.getBoolean(carGuideKey,false);
        mCargoGuide=sp.getBoolean(cargoGuideKey,false);
        mPlanGuide=sp.getBoolean(planGuideKey,false);
        mStuffGuide=sp.getBoolean(stuffIdKey,false);
    }

    public static void save(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Every field is written even if only one changed. For example, calling save while
        // mCarGuide still holds its initial false clears a car flag that setCarGuide stored
        // earlier.
        editor.putBoolean(projectGuideKey,mProjectGuide);
        editor.putBoolean(carGuideKey,mCarGuide);
        editor.putBoolean(cargoGuideKey,mCargoGuide);
        editor.putBoolean(planGuideKey,mPlanGuide);
        editor.putBoolean(stuffIdKey,mStuffGuide);
        editor.apply();
    }

    public static void reset(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only four flags are cleared. stuffIdKey, carDriverIdKey and roleGuideKey keep their
        // stored values, and the static fields keep theirs, so a later save without load writes
        // the old field values back.
        editor.putBoolean(projectGuideKey,false);
        editor.putBoolean(carGuideKey,false);
        editor.putBoolean(cargoGuideKey,false);
        editor.putBoolean(planGuideKey,false);
        editor.apply();
    }

    public static boolean getRoleGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        return sp.getBoolean(roleGuideKey,false);
    }

    public static void setRoleGuide(Context context,boolean b){
        SharedPreferences sp = context.getSharedPreferences("com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The role flag lives only in the file; save and reset never overwrite it.
        editor.putBoolean(roleGuideKey,b);
        editor.apply();
    }

}
