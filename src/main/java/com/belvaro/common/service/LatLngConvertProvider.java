/*
 * Converts a latitude/longitude pair in either direction with LatLngConvert's Bd0911 helpers, and
 * is exposed through ARouter at "/lbs/location/convert". The caller passes a map with "latitude"
 * and "longitude" and gets back a new map with the same two keys.
 */
package com.belvaro.common.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvaro.common.interfaces.IDataConvert;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngConvert;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/lbs/location/convert")
public class LatLngConvertProvider implements IProvider, IDataConvert {
    @Override
    public void init(Context context) {}

    @Override
    public @NonNull
    Map<String, Object> convert(Map<String, Object> data) {
        Map<String, Object> result = new HashMap<String, Object>();
        Object latObj = data.get("latitude");
        Object lngObj = data.get("longitude");
        // Both values must be boxed Double instances. A missing key, or a Float or Integer value,
        // falls through to the else branch, which stores integer zeros.
        if(latObj instanceof Double && lngObj instanceof Double) {
            // Only the presence of "key_type" picks the from-Bd0911 direction; its value, even
            // null, is never read. Without the key, the pair is converted to Bd0911.
            if(data.containsKey("key_type")){    //表示需要百度->系统值转换
                MapLatLng mapLatLng = LatLngConvert.convertFromBd0911(((Double) latObj).doubleValue(), ((Double) lngObj).doubleValue());
                result.put("latitude",mapLatLng.latitude);
                result.put("longitude",mapLatLng.longitude);
            }else {
                MapLatLng bdMapLatLng = LatLngConvert.convertToBd0911((Double) latObj, (Double) lngObj);
                result.put("latitude",bdMapLatLng.latitude);
                result.put("longitude",bdMapLatLng.longitude);
            }
        }else {
            result.put("latitude", 0);
            result.put("longitude", 0);
        }
        return result;
    }

}
