/*
 * Converts between Bitmaps and Base64 strings, with an optional JPEG data-URI prefix. decodeBase64
 * checks and strips the prefix, then hands the payload to decodeNoPrefix; decode failures are
 * logged through LogEngine and rethrown. The encodeBase64 overloads feed a Bitmap (compressed to
 * PNG) or a byte stream into the byte[] version, and they return an empty string rather than
 * throwing on null, empty or failing input.
 */
package com.belvaro.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.belvaro.runtime.logger.LogEngine;

import java.io.ByteArrayOutputStream;

public class Base64ImageUtils {

    public static final String BASE_64_PICTURE_PREFIX="data:image/jpeg;base64,";

    public static Bitmap decodeBase64(String data) throws Exception{
        if (TextUtils.isEmpty(data)) return null;
        try {
             String[]parts =data.split(",");
             // Input with no comma is not a data URI. Only the text between the first and second
             // comma is decoded, so any further parts are ignored.
             if(data.indexOf(",")<0){
                // 输入格式错误的base 64图片
                return null;
             }
             // split 去掉了分隔的逗号, 比较前补回
             if(parts.length<2||!TextUtils.equals( parts[0]+",",BASE_64_PICTURE_PREFIX)||TextUtils.isEmpty(parts[1])){
                 // Reached for a different prefix, such as a PNG data URI, or an empty payload:
                 // "data:image/jpeg;base64," splits into a single part because split drops the
                 // trailing empty string.
                 return null;
             }
            return decodeNoPrefix(parts[1]);
        }catch (Throwable t){
            LogEngine.edt(t);
            // The error is logged and then rethrown, so the caller still sees the failure.
            throw t;
        }
    }

    /**
     * 传过来的data数据不带前缀"data:image/jpeg;base64"
     */
    public static Bitmap decodeNoPrefix(String noPrefix) throws Exception{
        try {
            byte[]bytes= Base64.decode(noPrefix, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, so callers must handle
            // a null result as well as exceptions.
            Bitmap bitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            return bitmap;
        }catch (Throwable t){
            LogEngine.edt(t);
            throw t;
        }
    }

    /**
     * 对于图片, 压缩为PNG后进行编码
     */
    public static String encodeBase64(Bitmap bitmap,boolean prefixed){
        if (bitmap==null|| bitmap.isRecycled())return "";
        try {
           ByteArrayOutputStream bos=new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,bos);
            return encodeBase64(bos.toByteArray(),prefixed);
        }catch (Throwable t){
            LogEngine.edt(t);
            return "";
        }
    }

    public static String encodeBase64(ByteArrayOutputStream bos,boolean prefixed){
        if (bos==null||bos.size()==0)return "";
        try {
            return encodeBase64(bos.toByteArray(),prefixed);
        }catch (Throwable t){
            LogEngine.edt(t);
            return "";
        }
    }

    public static String encodeBase64(byte[]datas,boolean prefixed){
        if (datas==null||datas.length==0)return "";
        try {
            if(prefixed){
                // NO_WRAP keeps the output on one line, so the prefixed form is a single data-URI
                // string.
                return  BASE_64_PICTURE_PREFIX+ Base64.encodeToString(datas,Base64.NO_WRAP);
            }
            return  Base64.encodeToString(datas,Base64.NO_WRAP);
        }catch (Throwable t){
            LogEngine.edt(t);
            return "";
        }
    }

}
