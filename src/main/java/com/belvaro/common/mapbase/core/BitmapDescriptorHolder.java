/*
 * Mutable box around one bitmap descriptor of the generic type, so a shared reference can have its
 * descriptor swapped in place.
 */
package com.belvaro.common.mapbase.core;

public class BitmapDescriptorHolder<BitmapDescriptor> {
    public BitmapDescriptor bitmapDescriptor;

    public BitmapDescriptorHolder(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }
}
