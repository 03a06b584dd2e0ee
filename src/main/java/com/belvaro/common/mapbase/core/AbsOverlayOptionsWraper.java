/*
 * Wraps one holder so it can be swapped. Setting a new holder first removes the previous holder's
 * overlay from the map. The flag methods forward to the current status and do nothing while no
 * holder is set.
 */
package com.belvaro.common.mapbase.core;

public class AbsOverlayOptionsWraper
{
	public AbsOverlayOptionsHolder absOverlayOptionsHolder;

	public AbsOverlayOptionsHolder getAbsOverlayOptionsHolder() {
		return absOverlayOptionsHolder;
	}

	public void setAbsOverlayOptionsHolder(AbsOverlayOptionsHolder absOverlayOptionsHolder) {
		if(this.absOverlayOptionsHolder!=null){
			this.absOverlayOptionsHolder.removeOverlay();
		}
		this.absOverlayOptionsHolder = absOverlayOptionsHolder;
	}

	public void invalidate(){
		if(this.absOverlayOptionsHolder!=null){
			this.absOverlayOptionsHolder.getStatus().invalidate();
		}
	}
	public void updateRedrawFlag(boolean redraw){
		if(this.absOverlayOptionsHolder!=null){
			this.absOverlayOptionsHolder.getStatus().updateRedrawFlag(redraw);
		}
	}
}
