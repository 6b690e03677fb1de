// Stands in for AMap 3D map's model.MyLocationStyle (not served here, see MapView): keeps the
// location circle's colours.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
