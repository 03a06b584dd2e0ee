/*
 * String helpers for server paths: they build upload endpoints, rewrite thumbnail paths into
 * full-size image paths for several image folders, split a URL into its base and query parameters,
 * and URL-encode the tail of a URL. Each method is static and works only on its arguments. The
 * parsing methods report their results by filling the HashMap the caller passes in.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class UrlUtil {

    public static final String WAYBILL_PATH  = "images/waybill/";
    public static final String CHANGEWORD  = "thumbnail/thumbnail_";
    public static String getBillsUploadUrl(int id) {
        return "/file/upload/imgs/" + id;
    }

    public static String getRefundImageOrgPath(String thumbnailImagePath) {
        if (thumbnailImagePath == null)
            return null;
        // Every occurrence is replaced, so "x/thumbnail/thumbnail_a.jpg" becomes
        // "x/images/refund/a.jpg". The pattern has no regex metacharacters, so replaceAll acts
        // literally.
        return thumbnailImagePath.replaceAll("thumbnail/thumbnail_", "images/refund/");
    }

    public static String getDriverImageOrgPath(String thumbnailImagePath) {
        if (thumbnailImagePath == null)
            return null;
        return thumbnailImagePath.replaceAll("thumbnail/thumbnail_", "images/driver/");
    }

    public static String getFeedbackImageOrgPath(String thumbnailImagePath) {
        if (thumbnailImagePath == null)
            return null;
        return thumbnailImagePath.replaceAll("thumbnail/thumbnail_", "images/feedback/");
    }


    public static String getAvatarUploadUtl(long userId, int userType) {
        return "/users/upload/" + userId + "/" + userType;
    }

    public static String decodeApiAndQuery(String url, HashMap<String,Object> params){
        // "api/list?page=2&q" returns "api/list" and puts page="2" and q="" into params.
        // "api/list?" returns "api/list" because split drops the trailing empty piece. A URL with
        // two question marks yields null and leaves params untouched, and a URL without "?" comes
        // back unchanged.
        if(url.contains("?")){
            String[] urlSplit = url.split("\\?");
            int length = urlSplit.length;
            switch (length){
                case 1:
                    url = urlSplit[0];
                    break;
                case 2:
                    url = urlSplit[0];
                    decodeParams(urlSplit[1],params);
                    break;
                default:
                    url = null;
                    break;
            }
        }
        return url;
    }

    public static void decodeParams(String pramsStr, HashMap<String,Object> params){
        // Values are not URL-decoded. A pair with more than one "=", such as "a=b=c", matches no
        // case and is skipped. "k=" splits into one element and stores an empty value. A repeated
        // key keeps its last value.
        String[] paramsStrArray = pramsStr.split("&");
        for (String onePar : paramsStrArray) {
            String[] oneParArr = onePar.split("=");
            switch (oneParArr.length){
                case 1:
                    params.put(oneParArr[0] , "");
                    break;
                case 2:
                    params.put(oneParArr[0] , oneParArr[1]);
                    break;
            }
        }
    }

    public static void decodeJsonParams(String json , HashMap<String,Object> params){
        BaseEntityBuilder.parseJsonToMap(json,params);
    }

    public static String encoderStartWith(String regex, String url){
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // indexOf treats regex as plain text, not as a pattern. The split point is one character
        // past the start of the first match: with "=" and "a?u=x y", the prefix is "a?u=" and the
        // result is "a?u=x+y". If regex is absent, indexOf gives -1, the prefix is empty and the
        // whole URL is encoded.
        int firstEqualsPlace = url.indexOf(regex) + 1 ;
        String newParam =  url.substring(firstEqualsPlace,url.length());
        String prefix = url.substring(0,firstEqualsPlace);
        String newUrl = prefix + URLEncoder.encode(newParam);
        LogUtil.printBigLog("newParam: " + newParam +": newUrl" + prefix +": " + newUrl );
        return newUrl;
    }

    public static String findWayBillBigImageUrl(String wayBillImage){
        if(TextUtils.isEmpty(wayBillImage)){
            return wayBillImage;
        }
        // "a/b.jpg" becomes "a/b_orig.jpg". A non-empty string with no dot gives an index of -1,
        // and insert then throws StringIndexOutOfBoundsException.
        int lastPoint = wayBillImage.lastIndexOf(".");
        StringBuilder stringBuilder = new StringBuilder(wayBillImage);
        return stringBuilder.insert(lastPoint, "_orig").toString();
    }
    public static String findWaybillUrlBy(String thumbnail_urls) {
        if(TextUtils.isEmpty(thumbnail_urls)){
            return thumbnail_urls;
        }
        // Both branches turn "x/thumbnail/thumbnail_a.jpg" and "x/thumbnail/a.jpg" into
        // "x/images/waybill/a.jpg". The second branch also strips any "thumbnail_" left elsewhere
        // in the string.
        if(thumbnail_urls.contains(CHANGEWORD)){
            return thumbnail_urls.replaceAll(CHANGEWORD,WAYBILL_PATH);
        }else{
            return  thumbnail_urls.replaceAll("thumbnail/",WAYBILL_PATH).replace("thumbnail_","");
        }
    }
    public static String findMarketingRegShipperImageUrl(String img_url){
        if(TextUtils.isEmpty(img_url)){
            return img_url;
        }
        return img_url.replace("thumbnail/thumbnail_", "images/car/");
    }

    public static String findMarketingUpdateDriverImageUrl(String img_url) {
        if(TextUtils.isEmpty(img_url)){
            return img_url;
        }
        return img_url.replace("thumbnail/thumbnail_", "images/driver/");
    }

    public static String findMarketingUpdateCarImageUrl(String img_url) {
        if(TextUtils.isEmpty(img_url)){
            return img_url;
        }
        return img_url.replace("thumbnail/thumbnail_", "images/car/");
    }
}
