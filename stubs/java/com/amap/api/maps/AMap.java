// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): keeps the markers, lines, circles, camera and
// listeners the code sets. Camera moves happen at once and are reported to the camera listener;
// the map reports itself loaded once a loaded-listener is set. The own position is the one set
// for the location stand-in (see AMapLocationClient).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private float minZoom = 3, maxZoom = 20;
    private boolean myLocationEnabled;
    private boolean destroyed;
    private MyLocationStyle myLocationStyle;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.hideInfoWindow();
        }
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    /**
     * Returns all kept markers whatever the camera shows, unlike AMap, which lists only the
     * markers on the current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Called by the overlays' remove(). */
    public void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        circles.remove(overlay);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera);
        camera = new CameraPosition(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Reports the position once, and only to a listener set beforehand; AMap's location layer
     * keeps calling onMyLocationChange as new positions arrive.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        Location location = getMyLocation();
        if (enabled && location != null && myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    /** Null while the location layer is off or no position is set. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        AMapLocation location = AMapLocationClient.readSetting(mapView.getContext());
        return location.getErrorCode() == 0 ? location : null;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onMapLoaded();
                }
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Used by Marker.showInfoWindow: puts the adapter's view for the marker over the map. */
    public View showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mapView.addView(view);
        }
        return view;
    }

    /** Used by Marker.hideInfoWindow. */
    public void hideInfoWindow(View view) {
        mapView.removeView(view);
    }

    /** A tap on the map: a marker's own listener first, else the map click listener. */
    public void performClick(LatLng point, Marker marker) {
        // A false answer or no marker listener ends the tap here, while AMap then centres the map
        // on the marker and shows its info window.
        if (marker != null && markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (marker == null && mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void destroy() {
        destroyed = true;
        clear();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
