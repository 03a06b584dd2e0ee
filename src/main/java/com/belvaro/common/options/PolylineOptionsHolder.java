/*
 * Collects polyline points and per-point colors, optionally with start and end marker holders, and
 * turns them into an AMap polyline when drawTo runs. The builder-style setters write straight into
 * the wrapped PolylineOptions. Points and colors build up in the public lists and are copied into
 * the options only at draw time. Fewer than two points draws nothing and removes any line drawn
 * earlier. buildZoomParam feeds the same points and the marker positions into a LatLngBounds
 * builder, and the markers are drawn and removed together with the line.
 */
package com.belvaro.common.options;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngUtil;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsHolder extends AbsOverlayOptionsHolder<AMap, PolylineOptions,Polyline> {

	/**
	 * Per-vertex colors, passed to colorValues at draw time only when the list is non-empty; they
	 * build up across addOrgColors calls until clean() runs.
	 */
	public final List<Integer> orgColors = new ArrayList<Integer>();
	 /**
	  * Points build up across points() and addOrgPoints() calls and only clean() empties them, so
	  * a repeated call appends to the line rather than replacing it.
	  */
	 public final List<LatLng> orgPoints = new ArrayList<LatLng>();
	 
	 /**
	  * Drawn before the line and removed with it, but only MarkerOptionsHolder instances add their
	  * positions in buildZoomParam.
	  */
	 public AbsOverlayOptionsHolder startMarker,endMarker;
	 
	 
	 public AbsOverlayOptionsHolder getEndMarker() {
		return endMarker;
	}
	public AbsOverlayOptionsHolder getStartMarker() {
		return startMarker;
	}
	public void setEndMarker(AbsOverlayOptionsHolder endMarker) {
		this.endMarker = endMarker;
	}
	public void setStartMarker(AbsOverlayOptionsHolder startMarker) {
		this.startMarker = startMarker;
	}
	
	/**
	 * Every setter checks mOverlayOptions for null, so it does nothing when this holder has no
	 * options object.
	 */
	public PolylineOptionsHolder() {
		super();
		mOverlayOptions = new PolylineOptions();
	}
	
	public PolylineOptionsHolder(PolylineOptions options) {
		super(options);
	}
	
	/**
	 * Has the same effect as width(int); both write the width straight into the options.
	 */
	public PolylineOptionsHolder setWidth(int width) {
		if (mOverlayOptions != null) {
			mOverlayOptions.width(width);
		}
		return this;
	}
	
	public PolylineOptionsHolder width(int width) {
		if (mOverlayOptions != null) {
			mOverlayOptions.width(width);
		}
		return this;
	}
	
	
	public PolylineOptionsHolder dottedLine(boolean dotted){
		if(mOverlayOptions != null){
			mOverlayOptions.setDottedLine(dotted);
		}
		return this;
	}
	
	public PolylineOptionsHolder color(int color){
		if(mOverlayOptions != null){
			mOverlayOptions.color(color);
		}
		return this;
	}
	
	
	/**
	 * texture must be non-null; its descriptor is cast to the AMap BitmapDescriptor type.
	 */
	public PolylineOptionsHolder customTexture(BitmapDescriptorHolder texture){
		if(mOverlayOptions != null){
			mOverlayOptions.setCustomTexture((BitmapDescriptor)texture.getBitmapDescriptor());
		}
		return this;
	}
	
	/**
	 * A null or empty list is ignored, which leaves any texture list set earlier in place.
	 */
	public PolylineOptionsHolder customTextureList(List<BitmapDescriptor> textures){
		if(mOverlayOptions != null && textures != null && !textures.isEmpty()){
			mOverlayOptions.setCustomTextureList(textures);
		}
		return this;
	}
	
	public PolylineOptionsHolder textureIndex(ArrayList<Integer> textureIndex){
		if(mOverlayOptions != null){
			mOverlayOptions.setCustomTextureIndex(textureIndex);
		}
		return this;
	}
	
	public PolylineOptionsHolder focus(boolean enable){
		return this;
	}
	
	/**
	 * Converts each point through LatLngUtil and appends it, then invalidates the holder's status;
	 * a null list throws when iterated.
	 */
	public PolylineOptionsHolder points(List<MapLatLng> points){
		if(mOverlayOptions != null){
			for (MapLatLng mapLatLng : points) {
				orgPoints.add(LatLngUtil.convert(mapLatLng));
			}
			getStatus().invalidate();
		}
		return this;
	}
	
	@Override
	public PolylineOptionsHolder zIndex(int zIndex) {
		super.setZIndex(zIndex);
		return this;
	}
	
	/**
	 * Appends the points as given and, unlike points(), does not call invalidate on the status.
	 */
	public PolylineOptionsHolder addOrgPoints(List<LatLng> orgPoints){
		if(mOverlayOptions != null){
			this.orgPoints.addAll(orgPoints);
		}
		return this;
	}
	
	public PolylineOptionsHolder addOrgColors(List<Integer> orgColors){
		if(mOverlayOptions != null){
			this.orgColors.addAll(orgColors);
		}
		return this;
	}

	/**
	 * Returns the number of positions added: the counts the markers' own buildZoomParam calls
	 * return, plus one per line point. For example, with no markers and three points the result is
	 * 3. Points are only included when builder is non-null, and the loop runs over a copy of the
	 * list.
	 */
	public int buildZoomParam(LatLngBounds.Builder builder) {
		int markercount = 0;
		if (startMarker instanceof MarkerOptionsHolder) {
			markercount += ((MarkerOptionsHolder) startMarker).buildZoomParam(builder);
		}
		if (endMarker instanceof MarkerOptionsHolder) {
			markercount += ((MarkerOptionsHolder) endMarker).buildZoomParam(builder);
		}
		if (builder != null) {
			ArrayList<LatLng> allPoints = new ArrayList<LatLng>(orgPoints);
			for (LatLng latLng : allPoints) {
				builder.include(latLng);
				markercount ++;
			}
		}
		return markercount ;
	}

	/**
	 * Empties only the point and color lists; the options object and any overlay already on the
	 * map stay as they are.
	 */
	public void clean() {
		orgColors.clear();
		orgPoints.clear();
		
	}
	@Override
	public void drawTo(AMap map) {
		if (null != startMarker) {
			startMarker.drawTo(map);
		}
		if (null != endMarker) {
			endMarker.drawTo(map);
		}
		// The zIndex is copied into the options at draw time, so a change made through zIndex()
		// takes effect on the next drawTo.
		if (mOverlayOptions != null) {
			if (orgPoints.size() >= 2) {
				mOverlayOptions.zIndex(zIndex);
				mOverlayOptions.setPoints(orgPoints);
				if (!orgColors.isEmpty()) {
					mOverlayOptions.colorValues(orgColors);
				}
				setOverlay(map.addPolyline(mOverlayOptions));
			}else {
				// With zero or one point no line can be built, so a line left from an earlier draw
				// is removed instead of staying stale on the map.
				if (this.isAlreadyDrawed()) {
					//说明有了历史的覆盖物
					mOverlay.remove();
				}
			}
		}
	}
	
	@Override
	public void doRemoveOverlay() {
		if (mOverlay != null) {
			mOverlay.remove();
		}
	}
	
	/**
	 * Removes the marker overlays first, then lets the superclass remove the line.
	 */
	@Override
	public void removeOverlay() {
		if (startMarker != null) {
			startMarker.removeOverlay();
		}
		if (endMarker != null) {
			endMarker.removeOverlay();
		}
		super.removeOverlay();
	}
}
