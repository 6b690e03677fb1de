// Stands in for AMap 3D map's model.MarkerOptions (not served here, see MapView): keeps what a
// marker is made with.
package com.amap.api.maps.model;

public class MarkerOptions {
    float anchorU;
    float anchorV;
    BitmapDescriptor icon;
    String snippet;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
