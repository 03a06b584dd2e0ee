/*
 * Builds a static map image URL for one point, exposed through ARouter at
 * "/lbs/map/static/provider". Width, height and zoom fall back to 800, 300 and 10 when absent. The
 * key is read from the application manifest's "MAP_WEB_API_KEY" meta-data entry, and the result
 * map holds only "url".
 */
package com.belvaro.common.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.interfaces.IDataConvert;
import com.belvaro.common.utils.ManifestUtil;
import com.belvaro.runtime.context.ContextEngine;
import com.belvaro.runtime.logger.LogEngine;

import java.util.HashMap;
import java.util.Map;

@Route(path="/lbs/map/static/provider")
public class StaticMapProvider implements IProvider, IDataConvert {
    @Override
    public void init(Context context) {}

    @Override
    public @NonNull
    Map<String, Object> convert(Map<String, Object> data) {
        // lat and lng are required Doubles. Unboxing a missing value throws NullPointerException.
        double lat = (Double)data.get(NameSpace.lat);
        double lng = (Double)data.get(NameSpace.lng);
        Integer widthTmp = (Integer)data.get(NameSpace.width);
        Integer heightTmp = (Integer)data.get(NameSpace.height);
        Integer width = widthTmp != null ? widthTmp : 800;
        Integer height = heightTmp != null ? heightTmp : 300;
        // zoom must be a Float. intValue truncates it, so 12.7 becomes 12.
        Float zoomLevelTmp = (Float) data.get(NameSpace.zoom);
        Float zoomLevel = zoomLevelTmp != null ? zoomLevelTmp : 10.0F;
        Map<String, Object> result = new HashMap<>();
        // The builder takes longitude before latitude, then the zoom level, the width, the height
        // and the key.
        String url = AMapGeocodeApi.StaticMapBuilder.buildUrl(lng, lat, zoomLevel.intValue(), width, height,
                ManifestUtil.getStringMeta(ContextEngine.mApplication, "MAP_WEB_API_KEY"));
        LogEngine.idt("生成的静态地图URL=" + url);
        result.put("url",url);
        return result;
    }
}
