/*
 * Static helpers that turn JSON text into Java values. Typed field readers swallow parse errors
 * and return null or a default. Envelope parsers build BaseResp, EntityResp and PageInfo from
 * those readers, so a missing field gives null, zero or an empty string instead of an exception.
 * Each parseJsonArray and parseJsonMap overload delegates to its four-argument form, which
 * converts each entry through a caller-supplied listener and then stores or reports the non-null
 * results. The class holds no state, so calls are independent.
 */
package com.belvaro.common.builder;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的解析JSON对象或JSON数组的方法
 */
public class BaseEntityBuilder
{

    /**
     * Appends each array element read as a string to pData, skipping nulls; pData keeps whatever
     * it held before the call unless parsing fails.
     */
    public static void fentchStringList(String json, List<String> pData)
    {
        if (json == null || pData == null)
        {
            return;
        }

        try
        {
            String tName = "";
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                tName = jsonArray.getString(i);
                if (tName != null)
                {
                    pData.add(tName);
                }
            }
        }
        catch (JSONException e)
        {
            // Any parse failure, including one partway through the array, empties the whole list,
            // so entries that were in pData before the call are lost too.
            pData.clear();
        }
    }

    /**
     * Fills an existing BaseResp in place; fields missing from json get the readers' defaults
     * (empty message, null rescode, zero timestamp).
     */
    public static void fetchBaseResp(JSONObject json, BaseResp pResp)
    {
        if (json == null)
        {
            return;
        }

        try
        {
            String tString = getStringFromJsonObject(json, "message");
            pResp.setMessage(tString);

            pResp.setRescode(getIntegerFromJsonObject(json, "rescode"));

            pResp.setTimestamp(getlongFromJsonObject(json, "timestamp"));

            // A missing pageinfo reads as an empty string, which getPageInfo turns into null. A
            // null pResp throws here or above and is only logged by the catch below.
            String tPageInfoString = getStringFromJsonObject(json, "pageinfo");
            pResp.setPageinfo(getPageInfo(tPageInfoString));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new BaseResp from message, rescode and pageinfo only, leaving the timestamp unset;
     * returns null when json is null or is not a JSON object.
     */
    public static BaseResp getBaseResp(String json)
    {
        if (json == null)
        {
            return null;
        }

        BaseResp tResp = null;
        try
        {
            JSONObject tObj = new JSONObject(json);
            tResp = new BaseResp();

            tResp.setMessage(getStringFromJsonObject(tObj, "message"));
            tResp.setRescode(getIntegerFromJsonObject(tObj, "rescode"));

            String tPageInfoString = getStringFromJsonObject(tObj, "pageinfo");
            tResp.setPageinfo(getPageInfo(tPageInfoString));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }

        return tResp;
    }

    /**
     * Returns null when the key is absent or its value cannot be read as a boolean, so callers
     * must tell "missing" from false themselves; getbooleanFromJsonObject maps null to false.
     */
    public static Boolean getBooleanFromJsonObject(JSONObject pObj, String pName)
    {
        Boolean tBoolean = null;
        try
        {
            tBoolean = pObj.getBoolean(pName);
        }
        catch (JSONException e)
        {
        }

        return tBoolean;
    }

    /**
     * The value is read as milliseconds since the epoch; an absent or non-numeric value gives
     * null.
     */
    public static Date getDateFromJsonObject(JSONObject pObj, String pName)
    {
        Date tDate = null;
        try
        {
            long tLong = pObj.getLong(pName);
            tDate = new Date(tLong);
        }
        catch (JSONException e)
        {
        }

        return tDate;
    }

    public static Double getDoubleFromJsonObject(JSONObject pObj, String pName)
    {
        Double tDouble = null;
        try
        {
            tDouble = pObj.getDouble(pName);
        }
        catch (Exception e)
        {
        }

        return tDouble;
    }

    /**
     * Read as a double and then narrowed, so precision beyond float range is lost; for example 0.1
     * becomes the nearest float, 0.100000001…
     */
    public static Float getFloatFromJsonObject(JSONObject pObj, String pName)
    {
        Float mFloat = null;
        try
        {
            mFloat = (float) pObj.getDouble(pName);
        }
        catch (Exception e)
        {
        }

        return mFloat;
    }

    /**
     * Returns null for null or unparsable input, otherwise one Integer per element in array order.
     */
    public static List<Integer> getIntList(String json)
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            JSONArray jsonArray = new JSONArray(json);

            List<Integer> pList = new ArrayList<Integer>();
            int tNum = 0;
            for (int i = 0; i < jsonArray.length(); i++)
            {
                tNum = 0;
                try
                {
                    // An element that cannot be read as an int keeps the 0 set above, so [1,"x",3]
                    // yields [1, 0, 3] and the list length always matches the array.
                    tNum = jsonArray.getInt(i);
                }
                catch (Exception e)
                {
                }
                pList.add(tNum);
            }

            return pList;
        }
        catch (JSONException e)
        {
        }

        return null;
    }

    public static Integer getIntegerFromJsonObject(JSONObject pObj, String pName)
    {
        Integer mInteger = null;
        try
        {
            mInteger = pObj.getInt(pName);
        }
        catch (JSONException e)
        {
        }

        return mInteger;
    }

    /**
     * Unlike the other boxed readers this starts at 0L, so a missing or unreadable key gives 0,
     * not null.
     */
    public static Long getLongFromJsonObject(JSONObject pObj, String pName)
    {
        Long mLong = 0L;
        try
        {
            mLong = pObj.getLong(pName);
        }
        catch (JSONException e)
        {
        }

        return mLong;
    }

    /**
     * Returns null for empty input, unparsable text, or a value that is not a JSON object;
     * individual missing counters stay null.
     */
    public static PageInfo getPageInfo(String json)
    {
        if (StringUtils.isEmpty(json))
        {
            return null;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            PageInfo pPageInfo = new PageInfo();
            pPageInfo.setCurrentPage(getIntegerFromJsonObject(jsonObject, "currentPage"));
            pPageInfo.setOnePageSize(getIntegerFromJsonObject(jsonObject, "onePageSize"));
            pPageInfo.setTotalPages(getIntegerFromJsonObject(jsonObject, "totalPages"));
            pPageInfo.setTotalResults(getIntegerFromJsonObject(jsonObject, "totalResults"));
            return pPageInfo;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Parses a response whose "result" field holds a single scalar of type pType, along with
     * message, rescode and timestamp.
     */
    public static <T> EntityResp<T> getSingleResultResp(String json, Class<T> pType)
    {
        if (json == null) {
            return null;
        }

        EntityResp<T> pResp = null;

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            pResp = new EntityResp<T>();

            pResp.setMessage(getStringFromJsonObject(jsonObject, "message"));
            pResp.setRescode(getIntegerFromJsonObject(jsonObject, "rescode"));

            pResp.setTimestamp(getlongFromJsonObject(jsonObject, "timestamp"));

            // Only Integer, Long, Float and String are handled; any other pType returns null even
            // if the JSON parsed. A missing result gives null for Integer and Float, 0 for Long
            // and an empty string for String.
            if (pType == Integer.class)
            {
                Integer t = (Integer) (getIntegerFromJsonObject(jsonObject, "result"));
                pResp.setData((T) t);
            } else if (pType == Long.class)
            {
                Long t = getLongFromJsonObject(jsonObject, "result");
                pResp.setData((T) t);
            } else if (pType == Float.class)
            {
                Float t = getFloatFromJsonObject(jsonObject, "result");
                pResp.setData((T) t);
            } else if (pType == String.class)
            {
                String t = getStringFromJsonObject(jsonObject, "result");
                pResp.setData((T) t);
            } else
            {
                // unsupported result type
                return null;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return pResp;
    }

    /**
     * Never returns null: an absent key gives an empty string, and a value whose text is exactly
     * null or NULL is also mapped to an empty string.
     */
    public static String getStringFromJsonObject(JSONObject pObj, String pName)
    {
        String tValue = "";
        try
        {
            tValue = pObj.getString(pName);
        }
        catch (JSONException e)
        {
        }

        if ("null".equals(tValue) || "NULL".equals(tValue))
        {
            tValue = "";
        }

        return tValue;
    }

    /**
     * Same element handling as fentchStringList, but returns a fresh list, or null when json is
     * null or cannot be parsed.
     */
    public static List<String> getStringList(String json)
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            JSONArray jsonArray = new JSONArray(json);

            List<String> pList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String tName = jsonArray.getString(i);
                if (tName != null)
                {
                    pList.add(tName);
                }
            }

            return pList;
        }
        catch (JSONException e)
        {
        }

        return null;
    }

    public static String[] getStrings(String json)
    {
        if (json == null)
        {
            return null;
        }
        // The zero-length array only fixes the element type; toArray allocates a new array of the
        // list's size.
        String[] arr = new String[0];
        List<String> list = getStringList(json);
        return list != null ? (String[]) list.toArray(arr) : null;
    }

    /**
     * Maps the whole text onto pType with the shared Gson instance from RetrofitHelper; any
     * exception, including a type mismatch, yields null.
     */
    public static <T> T getTemplateResult(String json, Class<T> pType)
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            return RetrofitHelper.getGsonInstance().fromJson(json, pType);
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * The lower-case primitive variants wrap the boxed readers and replace null with false or
     * zero, so absence and a real zero look alike.
     */
    public static boolean getbooleanFromJsonObject(JSONObject pObj, String pName)
    {
        Boolean tBoolean = getBooleanFromJsonObject(pObj, pName);
        return tBoolean == null ? false : tBoolean;
    }

    public static double getdoubleFromJsonObject(JSONObject pObj, String pName)
    {
        Double tDouble = getDoubleFromJsonObject(pObj, pName);
        return tDouble == null ? 0.0 : tDouble;
    }

    public static float getfloatFromJsonObject(JSONObject pObj, String pName)
    {
        Float pFloat = getFloatFromJsonObject(pObj, pName);
        return pFloat == null ? (float) 0.0 : pFloat;
    }

    public static int getintFromJsonObject(JSONObject pObj, String pName)
    {
        Integer mInteger = getIntegerFromJsonObject(pObj, pName);
        return mInteger == null ? 0 : mInteger;
    }

    public static long getlongFromJsonObject(JSONObject pObj, String pName)
    {
        Long mLong = getLongFromJsonObject(pObj, pName);
        return mLong == null ? 0L : mLong;
    }

    /**
     * The shorter overloads pass null for the omitted listener or collection; the four-argument
     * form skips each null one.
     */
    public static <T> void parseJsonArray(String json, OnFetchListener<T> pListener)
    {
        parseJsonArray(json, pListener, null, null);
    }

    public static <T> void parseJsonMap(String json, OnFetchMapListener<T> pListener)
    {
        parseJsonMap(json, pListener, null, null);
    }

    /**
     * Copies each top-level key and its raw value into pData, overwriting keys it already holds;
     * nested objects and arrays are stored as parsed JSON objects, not maps.
     */
    public static void parseJsonToMap(String json, HashMap<String, Object> pData)
    {
        if (json == null) {
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            String tKey = "";
            Object pObj = null;

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                tKey = iterator.next();
                pObj = jsonObject.get(tKey);

                // A null pData fails here and lands in the general catch, which only logs; entries
                // copied before any failure stay in pData.
                pData.put(tKey, pObj);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static <T> void parseJsonArray(String json, OnFetchListener<T> pListener, List<T> list)
    {
        parseJsonArray(json, pListener, null, list);
    }

    public static <T> void parseJsonMap(String json, OnFetchMapListener<T> pListener, HashMap<String, T> pData)
    {
        parseJsonMap(json, pListener, null, pData);
    }

    public static <T> void parseJsonArray(String json, OnFetchListener<T> pListener,
                                          OnPrepareListener<T> pListener2)
    {
        parseJsonArray(json, pListener, pListener2, null);
    }

    public static <T> void parseJsonMap(String json, OnFetchMapListener<T> pListener,
                                        OnMapDataPrepareListener<T> pListener2)
    {
        parseJsonMap(json, pListener, pListener2, null);
    }

    /**
     * Elements keep array order in pData. A parse error stops the loop but keeps the results
     * already added and reported.
     */
    public static <T> void parseJsonArray(String json, OnFetchListener<T> pListener,
                                          OnPrepareListener<T> pListener2, List<T> pData)
    {
        if (json == null) {
            return;
        }

        try
        {
            JSONArray jsonArray = new JSONArray(json);
            String tString = null;
            T pT = null;
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Each element is handed to the listener as text, so nested objects must be parsed
                // again inside prepareStringToObject.
                tString = jsonArray.getString(i);
                pT = null;
                if (pListener != null)
                {
                    pT = pListener.prepareStringToObject(tString);
                }

                // A null from the converter, or a missing pListener, drops the element: it is
                // neither stored nor reported to pListener2.
                if (pT != null)
                {
                    if (pData != null)
                    {
                        pData.add(pT);
                    }

                    if (pListener2 != null)
                    {
                        pListener2.onObjectPrepared(pT);
                    }
                }

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Visits keys in the order jsonObject.keys() yields them; pData.put replaces any earlier value
     * under the same key.
     */
    public static <T> void parseJsonMap(String json, OnFetchMapListener<T> pListener,
                                        OnMapDataPrepareListener<T> pListener2, HashMap<String, T> pData)
    {
        if (json == null) {
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            String tKey = "";
            T pT = null;
            Object pObj = null;
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                tKey = iterator.next();
                pT = null;
                // The value is passed as parsed (string, number, object, array). A JSONException
                // thrown by createObjectFromJsonObject stops the remaining keys but keeps the
                // earlier results.
                pObj = jsonObject.get(tKey);
                if (pListener != null)
                {
                    pT = pListener.createObjectFromJsonObject(tKey, pObj);
                }

                if (pT != null)
                {
                    if (pData != null)
                    {
                        pData.put(tKey, pT);
                    }

                    if (pListener2 != null)
                    {
                        pListener2.onObjectPrepared(tKey, pT);
                    }
                }

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Converts one array element's text into an object; returning null skips that element.
     */
    protected interface OnFetchListener<T>
    {
        public abstract T prepareStringToObject(String json);
    }

    /**
     * Builds an object from one map entry; it may throw JSONException, which ends the whole walk.
     */
    protected interface OnFetchMapListener<T>
    {
        public abstract T createObjectFromJsonObject(String pKey, Object pObj) throws JSONException;
    }

    protected interface OnPrepareListener<T>
    {
        public abstract void onObjectPrepared(T pData);
    }

    protected interface OnMapDataPrepareListener<T>
    {
        public abstract void onObjectPrepared(String key, T pData);
    }

}
