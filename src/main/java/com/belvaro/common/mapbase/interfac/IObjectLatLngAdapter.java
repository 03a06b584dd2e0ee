/*
 * Lets callers walk getCount objects by index and build a coordinate for each one.
 */
package com.belvaro.common.mapbase.interfac;

public interface IObjectLatLngAdapter<T,LatLng> {
    int getCount();
    T getObject(int postion);
    LatLng buildLatLng(int current, int max, T object);
}
