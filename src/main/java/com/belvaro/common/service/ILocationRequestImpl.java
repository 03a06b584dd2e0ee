/*
 * Starts a location request through BDLocationServiceImpl. When the caller's ILocationResult
 * already implements ILocationResultListener, it is passed straight through. Otherwise it is
 * wrapped in an adapter that forwards each finished LocationHolder.
 */
package com.belvaro.common.service;

import android.content.Context;

import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfaces.locationImp.ILocationRequest;
import com.belvaro.common.interfaces.locationImp.ILocationResult;

public class ILocationRequestImpl implements ILocationRequest {

    @Override
    public void startLocation(Context context, final ILocationResult locationResult) {


        final ILocationResultListener locationResultListener = new ILocationResultListener() {
            @Override
            public void onLocationFinished(LocationHolder holder) {

                // A null result target is allowed; the adapter then drops the holder.
                if (locationResult != null) {
                    locationResult.onLocationFinished(holder);
                }
            }
        };

        if (locationResult instanceof ILocationResultListener) {

            BDLocationServiceImpl.startLocationImpl(context, (ILocationResultListener) locationResult);

        } else {
            BDLocationServiceImpl.startLocationImpl(context, locationResultListener);
        }
    }
}
