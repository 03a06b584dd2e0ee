/*
 * Per-holder flags read by OverlayAdapter. cached marks membership in an adapter list, dropFlag
 * requests removal of the overlay, and dirty or redrawFlag trigger a redraw of an already drawn
 * overlay. dirty starts true and markClean clears it after a redraw, while redrawFlag stays set
 * until it is updated.
 */
package com.belvaro.common.mapbase.core;

public class OverlayOptionsStatus {
    public boolean cached=false;
    public boolean redrawFlag =false;
    public boolean dropFlag=false;
    //标记是否需要重新绘制
    public boolean dirty = true;

    public boolean isDropped() {
        return dropFlag;
    }

    public boolean isDirty(){
        return dirty;
    }
    public void markClean(){
        dirty=false;
    }
    public boolean needsRedraw() {
        return redrawFlag;
    }
    public void invalidate() {
        dirty = true;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void updateDropFlag(boolean dropFlag) {
        this.dropFlag = dropFlag;
    }

    public void updateRedrawFlag(boolean redraw) {
        this.redrawFlag=redraw;
    }
}
