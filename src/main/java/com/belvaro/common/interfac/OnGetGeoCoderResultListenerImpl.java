/*
 * Reverse-geocodes the map center each time a camera move finishes and reports the picked point to
 * an OnMapPointSelectedListener. Each finished move sends the camera target to
 * GeocoderService.degeocode. Its callback builds a SelectPiontEntity that is available, with
 * coordinates and address, only when a non-empty address comes back; otherwise the entity is
 * unavailable with a null position, and a failure toast is shown. onCameraChange is empty, so
 * moves still in progress trigger nothing.
 */
package com.belvaro.common.interfac;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.utils.ToastUtil;

public class OnGetGeoCoderResultListenerImpl implements AMap.OnCameraChangeListener {

    public OnMapPointSelectedListener listener;


    public OnGetGeoCoderResultListenerImpl(OnMapPointSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Final so that the asynchronous geocode callback can read the target coordinates.
        final LatLng latLng = cameraPosition.target;
        GeocoderService.degeocode(latLng.latitude,latLng.longitude,new IResultListener<AddressEntity>() {
            @Override
            public void onResult(AddressEntity res) {


                SelectPiontEntity selectPoint = new SelectPiontEntity();
                if (res == null) {
                    selectPoint.setAvailable(false);
                    selectPoint.setLatLng(null);
                    selectPoint.setAddress("");
                    ToastUtil.showMessage("获取地址失败, 请重新获取");
                } else {
                    String address = res.getAddress();

                    // A null or empty address is treated as a failure, like a null result, but the
                    // empty value is still stored.
                    if (TextUtils.isEmpty(address)) {
                        selectPoint.setAvailable(false);
                        selectPoint.setLatLng(null);
                        selectPoint.setAddress(address);
                        ToastUtil.showMessage("获取地址失败, 请重新获取");
                    } else {
                        selectPoint.setAvailable(true);
                        selectPoint.setLatLng(new MapLatLng(latLng.latitude, latLng.longitude));
                        selectPoint.setAddress(address);
                    }
                }
                // When no listener is set, the built point is dropped.
                if (listener != null) {
                    listener.onMapPointSelected(selectPoint);
                }
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }




}
