/*
 * Map marker overlay for AMap. The fluent setters write directly into the stored MarkerOptions
 * when it exists; the position is kept separately as a MapLatLng. drawTo converts that position
 * again, applies the z-index, adds the marker to the map and attaches the extra-info Bundle to the
 * new marker. buildZoomParam and doRemoveOverlay act only on a marker that has already been drawn.
 */
package com.belvaro.common.options;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngUtil;

public class MarkerOptionsHolder extends AbsOverlayOptionsHolder<AMap,MarkerOptions,Marker> {

    public MapLatLng getPosition() {
        return position;
    }

    public MapLatLng position;

    public MarkerOptionsHolder(MarkerOptions markerOptions) {
        super(markerOptions);
    }

    public MarkerOptionsHolder() {
        mOverlayOptions= new MarkerOptions();
    }

    public MarkerOptionsHolder anchor(float anchorU, float anchorV) {
        if (mOverlayOptions != null)
            mOverlayOptions.anchor(anchorU, anchorV);
        return this;
    }

    /**
     * Returns 1 after including the drawn marker's position, or 0 if the marker has not been added
     * to the map.
     */
    public int buildZoomParam(LatLngBounds.Builder build) {
        int count =0;
        if(mOverlay instanceof Marker){
            build.include(((Marker)mOverlay).getPosition());
            count+=1;
        }
        return count;
    }

    @Override
    public void doRemoveOverlay() {
        if(mOverlay != null){
            mOverlay.remove();
        }
    }

    @Override
    public MarkerOptionsHolder extraInfo(Bundle extraInfo) {
        super.extraInfo(extraInfo);
        return this;
    }

    /**
     * bmd must be non-null. Its descriptor is applied only if it is an AMap BitmapDescriptor;
     * anything else leaves the current icon unchanged.
     */
    public MarkerOptionsHolder icon(BitmapDescriptorHolder bmd) {
        if (mOverlayOptions != null && bmd.getBitmapDescriptor() instanceof BitmapDescriptor) {
            mOverlayOptions.icon((BitmapDescriptor) bmd.getBitmapDescriptor());
        }
        return this;
    }

    /**
     * A null position clears the stored field but keeps the earlier position in the options;
     * invalidate still runs whenever options exist.
     */
    public MarkerOptionsHolder position(MapLatLng pos) {
        this.position = pos;
        if (mOverlayOptions != null) {
            if (this.position != null) {
                mOverlayOptions.position(LatLngUtil.convert(position));
            }
            invalidate();
        }
        return this;
    }

    public MarkerOptionsHolder rotate(float rotate) {
        if (mOverlayOptions != null) {
            mOverlayOptions.rotateAngle(rotate);
        }
        return this;
    }

    public MarkerOptionsHolder title(String title) {
        if (mOverlayOptions != null) {
            mOverlayOptions.title(title);
        }
        return this;
    }

    @Override
    public void drawTo(AMap googleMap) {
        if (mOverlayOptions != null) {
            if (position != null) {
                // The position is converted again at draw time, and if the converted value is null
                // the marker is not added.
                mOverlayOptions.position(LatLngUtil.convert(position));
                if (mOverlayOptions.getPosition() == null) {
                    return;
                }
                mOverlayOptions.zIndex(getZIndex());
                setOverlay(googleMap.addMarker(mOverlayOptions));
                if (mOverlay != null) {
                    // Attaches the holder's extra Bundle to the map marker, so code that receives
                    // the marker can read it back.
                    mOverlay.setObject(mExtraInfo);
                }
            }
        }
    }

    @Override
    public MarkerOptionsHolder zIndex(int zIndex) {
        // Overrides the parent's zIndex only to return this type for chaining; the value takes
        // effect when drawTo applies getZIndex.
        super.setZIndex(zIndex);
        return this;
    }

}
