/*
 * Serializable description of a right-hand navigation button on the web screen, carried in an
 * Intent extra. It holds a label plus either a URL or an Activity class, with optional string
 * params. Constructors leave unused fields null.
 */
package com.obnotia.support.ui.web;

import android.app.Activity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @describe: App web右上角 导航按钮描述信息
 */
public class RightMenu implements Serializable {
    public String name;
    public String url;
    public HashMap<String, String> params;
    public Class<Activity> activityClass;

    public RightMenu(HashMap<String, String> params, Class<Activity> activityClass) {
        this("", params, activityClass);
    }

    public RightMenu(String name, HashMap<String, String> params, Class<Activity> activityClass) {
        this.name = name;
        this.params = params;
        this.activityClass = activityClass;
    }

    public RightMenu(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public RightMenu(String name, String url, HashMap<String, String> params) {
        this.name = name;
        this.url = url;
        this.params = params;
    }
}
