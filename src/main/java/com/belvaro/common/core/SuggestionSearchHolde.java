/*
 * Requests AMap input tips for a keyword within a city and turns the returned tips into
 * SelectPiontEntity items for an OnSearchFinishedListener. search starts the asynchronous request
 * with this object as callback, and onGetInputtips delivers the converted list. The listener must
 * therefore be set before results arrive.
 */
package com.belvaro.common.core;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.interfac.OnSearchFinishedListener;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态搜索建议
 */

public class SuggestionSearchHolde implements Inputtips.InputtipsListener {

    public OnSearchFinishedListener listener = null;

    public static SuggestionSearchHolde newInstance() {
        return new SuggestionSearchHolde();
    }
    /**
     * 动态获取提示
     *
     * @param list      结果
     * @param errorCode 返回码
     */
    @Override
    public void onGetInputtips(List<Tip> list, int errorCode) {

        // On success the listener always gets a list, which is empty when the SDK returns no list.
        // On failure only a toast is shown and the listener is not called.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            List<SelectPiontEntity> results = new ArrayList<>();
            if (list != null) {
                for (Tip item : list) {
                    if (item == null) {
                        continue;
                    }
                    // Each non-null tip becomes an entry marked available, with the tip's point as
                    // its location and its name as its address.
                    SelectPiontEntity entity = new SelectPiontEntity();
                    entity.setAvailable(true);
                    entity.setLatLng(LatLngUtil.convert(item.getPoint()));
                    entity.setAddress(item.getName());
                    results.add(entity);
                }
            }
            listener.onSearchResultFinished(results);
        } else {
            ToastUtil.showMessage("未找到相关结果");
        }
    }

    /**
     * 寻求提示的引脚
     *
     * @param city    当前的城市
     * @param key 寻求的关键字
     */
    public void search(String city, String key) {
        // A blank key sends no request; a blank city is replaced by "北京" before the query is
        // built.
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(city)) {
                city = "北京";
            }
            if (!TextUtils.isEmpty(city)) {
                InputtipsQuery query = new InputtipsQuery(key, city);
                Inputtips inputtips = new Inputtips(FKHEngine.mContext, query);
                inputtips.setInputtipsListener(this);
                inputtips.requestInputtipsAsyn();
            } else {
                ToastUtil.showMessage("没有定位到当前城市，不能使用");
            }
        }

    }


    public void destroy() {

    }

    public void setOnSearchFinishedListener(OnSearchFinishedListener listener) {
        this.listener = listener;
    }

}
