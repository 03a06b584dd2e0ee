/*
 * Settings: _Debug enables missing-view logs, and MODEL_NAME is their log tag.
 */
package com.elmeno;

public class Constant {
    public static boolean _Debug = false;
    public static String MODEL_NAME = "ViewInjector";
}
