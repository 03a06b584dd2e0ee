/*
 * Empty callbacks for POI search results that subclasses override as needed; only
 * onSearchInOtherCity does something by default, showing its message as a toast.
 */
package com.belvaro.common.adapter;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.map.impl.bean.POIEntity;

import java.util.List;

public class IPOISearchResultAdapter {

	public void onSearchFinished(){}
	public void onSearchFinished(List<POIEntity> resultList){}
	public void onNoMoreFound(){}
	public void onSearchInOtherCity(String message){
		ToastUtil.showMessage(message);
	}
	public void onGetPoiDetailResult(String title,String desc,String tel){}

}
