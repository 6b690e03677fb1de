// Stands in for AMap 3D map's model.Marker (not served here, see MapView). A marker pinned to
// screen pixels stays there as the camera moves, so its position is worked out from the map's
// projection when asked. Nothing is drawn or animated.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Point pixel;
    private float zIndex;
    private boolean infoWindowShown;
    private Animation animation;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : null;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
    }

    /** Takes the marker off the map; it is not shown again. */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }
}
