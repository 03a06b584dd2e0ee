/*
 * Callback that receives the LocationHolder produced when a location lookup finishes.
 */
package com.belvaro.common.interfaces.locationImp;

import com.belvaro.common.entity.mapentity.LocationHolder;

public interface ILocationResult {

    void onLocationFinished(LocationHolder location);

}
