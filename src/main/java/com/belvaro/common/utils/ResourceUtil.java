/*
 * Wraps private file storage and resource lookup so that a missing context returns a default value
 * instead of throwing. cacheObject and fetchObject work as a pair: one uses Java serialization to
 * write an object to a private file, and the other reads it back under the same name. deleteFile
 * removes that file. getColor, getDrawable and getString return 0, null or "" when the context or
 * its Resources are missing. parseColor turns "R_G_B" or six-digit hex text into an ARGB int.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资源文件的统一访问接口。<br/>
 * <br/>
 * <p/>
 * 建议所有访问资源文件的地方都使用该类的访问接口。
 */
public class ResourceUtil {
    public static void cacheObject(Context context, String fileName, Object value) {
        // With a null context or an empty name, nothing is written and no error is reported.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return;
        }

        ObjectOutputStream objectOutputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // MODE_PRIVATE overwrites any existing file of that name, so each call replaces the
            // previously cached value. The value must be Serializable, or writeObject throws
            // NotSerializableException, an IOException that the catch prints.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed before the file stream it wraps.
            SystemUtils.close(objectOutputStream);
            SystemUtils.close(fileOutputStream);
        }
    }

    public static Object fetchObject(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        Object object = null;
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(fileName);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Several cases all end in null: a missing file, unreadable data, an unknown class, or
            // a cached null. Callers cannot tell these cases apart.
            object = objectInputStream.readObject();
        } catch (Exception e) {
            // 读取失败时返回 null
        } finally {
            SystemUtils.close(objectInputStream);
            SystemUtils.close(fileInputStream);
        }

        return object;
    }

    public static void deleteFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        context.deleteFile(fileName);
    }

    public static int getColor(Context context, int id) {
        if (context == null) {
            // 0 is also the int for fully transparent black, so a missing context looks like that
            // color to the caller.
            return 0;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }

        return resources.getColor(id);
    }

    public static int getDimensionPixelSize(Context context, int id) {

        return context.getResources().getDimensionPixelSize(id);
    }


    public static Drawable getDrawable(Context context, int id) {
        if (context == null) {
            return null;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }

        return resources.getDrawable(id);
    }


    public static String getString(Context context, int id) {
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return "";
        }
        try {
            // An unknown id throws Resources.NotFoundException, which lands in this catch and
            // returns "", the same result as a missing context.
            return StringUtils.makeNotNullString(resources.getString(id));
        } catch (Exception e) {
            return "";
        }
    }

    public static List<String> getStringArray(Context context, int id) {
        String[] array = context.getResources().getStringArray(id);
        if (array != null && array.length > 0) {
            // Arrays.asList gives a fixed-size list whose add and remove throw
            // UnsupportedOperationException, whereas the empty case returns a growable ArrayList.
            return Arrays.asList(array);
        }

        return new ArrayList<String>();
    }

    /**
     * 将另一种特质颜色向量转为安卓可以解析的颜色值<br/>
     * 如：将 '204_153_153' 转为八位颜色值 " 0xFFCC9999"
     *
     * @param colorVector 颜色向量
     * @return 安卓可以解析的颜色值
     * @throws java.lang.IllegalArgumentException
     */
    public static int parseColor(String colorVector) {
        // Black is returned for null, empty or malformed input. For example, "204_153_153" splits
        // into three parts and gives Color.argb(255, 204, 153, 153) = 0xFFCC9999, and "CC9999"
        // becomes "#CC9999" with the same result.
        int color = Color.BLACK;

        if (colorVector == null || "".equals(colorVector)) {
            return color;
        }

        String rgbStr = colorVector.replaceAll(" ", "");//去掉颜色字符中的空格，如 ‘000 000 000 'to '000000000'
        if (rgbStr.contains("_")) {
            String[] rgbMember = rgbStr.split("_");
            if (rgbMember.length != 3) {
                return color;
            }

            // A non-numeric part such as "a_1_2" makes Integer.parseInt throw
            // NumberFormatException, a subclass of IllegalArgumentException, out of this method.
            color = Color.argb(0xFF, Integer.parseInt(rgbMember[0]),
                    Integer.parseInt(rgbMember[1]), Integer.parseInt(rgbMember[2]));
        } else {

            // Without underscores, only exactly six characters (after removing spaces) are
            // accepted; any other length returns black.
            if (rgbStr.length() != 6) {
                return color;
            }

            if (!rgbStr.startsWith("#")) {
                rgbStr = "#" + rgbStr;
            }

            // Non-hex digits such as "ZZZZZZ" make Color.parseColor throw
            // IllegalArgumentException.
            color = Color.parseColor(rgbStr);
        }

        return color;
    }
}
