// Stand-in for the AMap location SDK (served jar not used: a fix needs a device and AMap servers): reports the position set in the
// preferences file "app_config_test", key "Location", as JSON:
// {"lat":30.59,"lng":114.30,"province":"..","city":"..","cityCode":"..","district":"..","street":"..","address":".."}
// (lat and lng required). Without a valid setting each report is a failure (error code 13).
// Reports go to the listeners on the main thread, at once on start and then every interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String PREFS = "app_config_test";
    public static final String KEY = "Location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            AMapLocation location = readSetting(context);
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The location set in the preferences, or a failed location when none is set. */
    public static AMapLocation readSetting(Context context) {
        AMapLocation location = new AMapLocation("amap");
        try {
            String text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
            JSONObject json = new JSONObject(text == null ? "" : text);
            location.setLatitude(json.getDouble("lat"));
            location.setLongitude(json.getDouble("lng"));
            location.province = json.optString("province");
            location.city = json.optString("city");
            location.cityCode = json.optString("cityCode");
            location.district = json.optString("district");
            location.street = json.optString("street");
            location.address = json.optString("address");
            location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        } catch (Exception e) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
        }
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }
}
