/*
 * Listener that drops null results: the final onResult forwards only non-null MapLatLng values to
 * onConvertLatLng, which subclasses override.
 */
package com.belvaro.common.adapter;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;

public class IResultListenerAdapter implements IResultListener<MapLatLng> {

	@Override
	public final void onResult(MapLatLng result) {
		if(result != null){
			onConvertLatLng(result);
		}
	}
	
	public void onConvertLatLng(MapLatLng result)
	{}

}
