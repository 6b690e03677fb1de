// Stands in for AMap 3D map's model.BitmapDescriptorFactory (not served here, see MapView).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
