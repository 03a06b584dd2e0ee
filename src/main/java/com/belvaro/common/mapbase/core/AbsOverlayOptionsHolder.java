/*
 * Holds one map overlay's options together with the overlay drawn from them, a status object, and
 * the adapter that last drew it. Subclasses create the overlay in drawTo and delete it in
 * doRemoveOverlay. isAlreadyDrawed judges drawn state only by whether mOverlay is non-null.
 * Replacing the options or calling invalidate marks the status dirty. invalidate also asks the
 * attached adapter to redraw at once.
 */
package com.belvaro.common.mapbase.core;

import android.os.Bundle;

public abstract class AbsOverlayOptionsHolder<MapEntity,OverlayOptions,Overlay> {
    public int zIndex;
    public final OverlayOptionsStatus status=new OverlayOptionsStatus();
    public OverlayOptions mOverlayOptions;
    public Overlay mOverlay;
    public Bundle mExtraInfo=null;
    public OverlayAdapter attachAdapter;

    public AbsOverlayOptionsHolder() {
    }

    public AbsOverlayOptionsHolder(OverlayOptions overlayOptions) {
        this.mOverlayOptions=overlayOptions;
    }

    public AbsOverlayOptionsHolder extraInfo(Bundle extraInfo) {
        this.mExtraInfo = extraInfo;
        return this;
    }

    public final OverlayOptionsStatus getStatus() {
        return status;
    }

    public final OverlayOptions getOverlayOptions() {
        return mOverlayOptions;
    }

    public final void setOverlayOptions(OverlayOptions overlayOptions) {
        // This is a reference comparison. Passing the same options object again leaves the dirty
        // flag untouched, while any different object, null included, marks it dirty.
        if(mOverlayOptions!=overlayOptions){
            this.status.invalidate();
        }
        this.mOverlayOptions=overlayOptions;
    }

    public final Overlay getOverlay() {
        return mOverlay;
    }

    public final void setOverlay(Overlay overlay) {
        this.mOverlay = overlay;
    }

    public final int getZIndex() {
        return zIndex;
    }

    public final void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public AbsOverlayOptionsHolder zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public abstract void drawTo(MapEntity mapEntity);
    public abstract void doRemoveOverlay();

    /**
     * 是否已经绘制到地图
     */
    public boolean isAlreadyDrawed() {
        return mOverlay!=null;
    }

    public final void invalidate(){
        getStatus().invalidate();
        // With no attached adapter, only the dirty flag changes, and the redraw waits for the
        // adapter's next draw pass.
        if(attachAdapter!=null){
            this.attachAdapter.reDrawOverlayOptionsHolder(this);
        }
    }

    /**
     * Clears the overlay reference and adapter link after the subclass removal, so isAlreadyDrawed()
     * turns false and the next draw creates a new overlay.
     */
    public void removeOverlay() {
        doRemoveOverlay();
        this.mOverlay=null;
        this.attachAdapter=null;
    }
    public final void attachToAdapter(OverlayAdapter adapter){
        if(this.attachAdapter!=adapter){
            this.attachAdapter=adapter;
        }
    }
}
