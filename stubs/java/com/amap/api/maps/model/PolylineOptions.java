// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): how a line is drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub Polyline copies only the points, so width, colours, textures, dotting and z-order are
 * kept but never drawn, unlike AMap, which renders them.
 */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    final List<Integer> colorValues = new ArrayList<>();
    List<BitmapDescriptor> customTextureList;
    List<Integer> customTextureIndex;
    BitmapDescriptor customTexture;
    float width = 10, zIndex;
    int color = 0xff000000;
    boolean dottedLine;

    public PolylineOptions setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues.clear();
        colorValues.addAll(colors);
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        dottedLine = dotted;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        customTextureList = textures;
        return this;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> indexes) {
        customTextureIndex = indexes;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
