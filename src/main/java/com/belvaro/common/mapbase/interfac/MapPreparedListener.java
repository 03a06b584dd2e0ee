/*
 * Callback with no arguments, invoked to signal that the map is prepared.
 */
package com.belvaro.common.mapbase.interfac;

public interface MapPreparedListener {
    void onMapPrepared();
}
