// Stands in for AMap 3D map's model.BitmapDescriptor (not served here, see MapView): the resource
// of a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
