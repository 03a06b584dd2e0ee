/*
 * Runs nearby keyword POI searches through the AMap search SDK and hands the results to an
 * IPOISearchResultAdapter. Set the adapter through setOnGetPoiSearchResultListener first.
 * searchNearby then starts an asynchronous search with this object as listener. onPoiSearched
 * converts each PoiItem into a POIEntity and reports either the list or that nothing more was
 * found.
 */
package com.belvaro.common.core;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belvaro.common.adapter.IPOISearchResultAdapter;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.map.impl.bean.POIEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * POI动态搜索
 */

public class PoiSearchHolder implements PoiSearch.OnPoiSearchListener {

    public IPOISearchResultAdapter resultAdapter;

    public PoiSearch poiSearch;

    public static PoiSearchHolder newInstance() {
        return new PoiSearchHolder();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Without an adapter the result is dropped, since there is nobody to notify.
        if (resultAdapter == null) {
            return;
        }
        // The no-argument onSearchFinished always runs first, before the list or the empty signal,
        // so the adapter can end its loading state in every outcome.
        resultAdapter.onSearchFinished();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<POIEntity> poiEntities = new ArrayList<>();

            for (PoiItem poiItem : poiResult.getPois()) {
                POIEntity poiEntity = new POIEntity();
                poiEntity.setAddress(poiItem.getSnippet());
                poiEntity.setPhoneNum(poiItem.getTel());
                // The name field is filled from getTitle().
                poiEntity.setPoiName(poiItem.getTitle());
                poiEntity.setLocation(LatLngUtil.convert(poiItem.getLatLonPoint()));
                poiEntities.add(poiEntity);
            }

            // A successful search with zero items is reported as no more results, not as an empty
            // list.
            if (poiEntities.isEmpty()) {
                resultAdapter.onNoMoreFound();
            } else {
                resultAdapter.onSearchFinished(poiEntities);
            }
        } else {
            // Any non-success code shows a toast and is also reported as no more results.
            ToastUtil.showMessage("抱歉，未找到结果!");
            resultAdapter.onNoMoreFound();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 关键字搜索
     *
     * @param latLng        查询中心坐标
     * @param key           查询关键字
     * @param radius        查询区域半径
     * @param pageSize      每页结果数
     * @param currentNumber 当前页数.
     */
    public void searchNearby(MapLatLng latLng, final String key, int radius, int pageSize, int currentNumber) {

        // A fresh PoiSearch is created on each call with an empty type and city, so only the
        // keyword and the circular bound limit the search.
        PoiSearch.Query query = new PoiSearch.Query(key, "", "");

        poiSearch = new PoiSearch(FKHEngine.mContext, query);
        poiSearch.setOnPoiSearchListener(this);

        query.setPageSize(pageSize);
        query.setPageNum(currentNumber);

        // The bound is a circle of the given radius around the converted center point.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(LatLngUtil.convertToLatLonPoint(latLng), radius);
        poiSearch.setQuery(query);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }


    public void destroy() {
    }

    public void setOnGetPoiSearchResultListener(IPOISearchResultAdapter resultAdapter) {
        this.resultAdapter = resultAdapter;
    }
}
