/*
 * Static helpers that add named values to a JSON request in two ways. addParameter appends a
 * "name":value, fragment to a StringBuilder, and addToJSONObject puts the value into a JSONObject.
 * Every overload skips a null value, so the key is left out entirely instead of being written as
 * null. Each addParameter call ends with a comma, so the text built up is not valid JSON until the
 * last comma is removed and braces are added around it.
 */
package com.belvaro.common.builder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的构建JSON参数的方法
 */
public class BaseJsonBuilder
{

    /**
     * A value that starts with { and ends with } is written as raw JSON. Any other text, including
     * one starting with [, is written as an escaped string.
     */
    public static void addParameter(StringBuilder jsonBuilder, String parameter, String value)
    {
        if (value == null)
        {
            return;
        }

        boolean isJsonValue = false;
        if (value.startsWith("{") && value.endsWith("}"))
        {
            isJsonValue = true;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        if (!isJsonValue)
        {
            jsonBuilder.append("\"");
        }

        // quote() returns the value escaped and wrapped in quotes; the quotes are stripped because
        // the code above and below writes its own. For example, a"b becomes "a\"b" and is then
        // written as a\"b.
        String quoted = JSONObject.quote(value);
        jsonBuilder.append(isJsonValue ? value : quoted.substring(1, quoted.length() - 1));
        if (!isJsonValue)
        {
            jsonBuilder.append("\"");
        }

        jsonBuilder.append(",");
    }

    /**
     * Does nothing when either the object or the value is null; otherwise put replaces any
     * existing value under pName. A JSONException is logged and swallowed.
     */
    public static void addToJSONObject(JSONObject pJsonObject, String pName, String pValue)
    {
        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void addToJSONObject(JSONObject pJsonObject, String pName, Integer pValue)
    {

        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void addToJSONObject(JSONObject pJsonObject, String pName, Float pValue)
    {

        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Numbers are appended with Java's own toString, unquoted; for example the value 5 gives
     * "count":5, when parameter is count.
     */
    public static void addParameter(StringBuilder jsonBuilder, String parameter, Integer value)
    {

        if (value == null)
        {
            return;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        jsonBuilder.append(value);
        jsonBuilder.append(",");
    }

    public static void addToJSONObject(JSONObject pJsonObject, String pName, Double pValue)
    {

        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void addParameter(StringBuilder jsonBuilder, String parameter, Float value)
    {

        if (value == null)
        {
            return;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        jsonBuilder.append(value);
        jsonBuilder.append(",");
    }

    public static void addParameter(StringBuilder jsonBuilder, String parameter, Double value)
    {

        if (value == null)
        {
            return;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        jsonBuilder.append(value);
        jsonBuilder.append(",");
    }

    public static void addToJSONObject(JSONObject pJsonObject, String pName, Long pValue)
    {

        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void addParameter(StringBuilder jsonBuilder, String parameter, Long value)
    {

        if (value == null)
        {
            return;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        jsonBuilder.append(value);
        jsonBuilder.append(",");
    }

    /**
     * Dates are sent as milliseconds since the epoch, matching how getDateFromJsonObject reads
     * them back.
     */
    public static void addParameter(StringBuilder jsonBuilder, String parameter, Date value)
    {

        if (value == null)
        {
            return;
        }

        jsonBuilder.append("\"");
        jsonBuilder.append(parameter);
        jsonBuilder.append("\"");
        jsonBuilder.append(":");
        jsonBuilder.append(value.getTime());
        jsonBuilder.append(",");
    }

    /**
     * With a String, Integer, Float, Double or Long argument the more specific overloads are
     * chosen; this one takes any other type, such as a nested JSONObject or JSONArray.
     */
    public static void addToJSONObject(JSONObject pJsonObject, String pName, Object pValue)
    {
        if (pJsonObject == null || pValue == null)
        {
            return;
        }

        try
        {
            pJsonObject.put(pName, pValue);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
