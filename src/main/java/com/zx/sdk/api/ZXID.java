/*
 * Holds an identifier value with its expiry time in epoch seconds, an openid, tags, a version and
 * a JSON text of aids. getAids turns that text into a JSONObject anew on each call, isExpired
 * checks the expiry against the clock, and toString gives the value alone.
 */
package com.zx.sdk.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zx.internal.core.ExceptionLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class ZXID implements Serializable {

    public String aids;
    /**
     * Epoch seconds, not milliseconds, since isExpired divides the clock by 1000; the default 0
     * makes a fresh instance count as expired.
     */
    public long expiredTime;
    public String openid = "";

    public String tags;
    public String value;
    public String version;

    /**
     * Returns an empty JSONObject when aids is null, empty or not valid JSON; a parse error is
     * passed to ExceptionLogger rather than thrown.
     */
    public JSONObject getAids() {
        JSONObject aidsObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(aids)) {
                aidsObj = new JSONObject(aids);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return aidsObj;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * 得到标签
     * @return 标签
     */
    public String getTags() {
        return tags;
    }

    public String getValue() {
        return value;
    }

    public String getVersion() {
        return version;
    }

    public boolean isExpired() {
        // For example, 1700000000500 ms becomes 1700000000 s, and an expiredTime of 1700000000
        // already counts as expired because equality is included.
        return (System.currentTimeMillis() / 1000) >= expiredTime;
    }

    public void setAids(String aids) {
        this.aids = aids;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * 设置标签
     * @param tags 标签
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    @NonNull
    public String toString() {
        return getValue();
    }
}
