/*
 * Choice entry holding its display text plus a string-keyed map of extra values, filled by
 * putInfo, which returns the entry so calls chain, and read by getInfo.
 */
package com.belvaro.common.views.choiceview;

import java.util.HashMap;

public class CustomItemChoosenEntityImpl implements CustomItemChoosenEntity {
    public String text;
    public final HashMap<String, Object> infoMap = new HashMap<>();
    public CustomItemChoosenEntityImpl(String text){
        this.text = text;
    }

    public Object getInfo(String key){
        return getInfo(key, null);
    }

    /**
     * A key stored with a null value reads the same as a missing key: both yield defaultObj.
     */
    public Object getInfo(String key, Object defaultObj){
        Object result = infoMap.get(key);
        return result == null ? defaultObj : result;
    }

    @Override
    public String getText() {
        return this.text;
    }

    public CustomItemChoosenEntityImpl putInfo(String key, Object info){
        infoMap.put(key, info);
        return this;
    }
}
