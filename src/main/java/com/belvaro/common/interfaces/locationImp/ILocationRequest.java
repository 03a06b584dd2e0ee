/*
 * Starts a location lookup in a context and reports the outcome through the given ILocationResult
 * callback.
 */
package com.belvaro.common.interfaces.locationImp;

import android.content.Context;

public interface ILocationRequest {

    void startLocation(Context context, ILocationResult result);

}
