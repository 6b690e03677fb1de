// Stands in for AMap 3D map's Projection (not served here, see MapView): screen pixels to and from
// LatLng in Web Mercator, 256 px a tile, with the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, camera.zoom);
        return new Point((int) Math.round((x(latLng.longitude) - x(camera.target.longitude)) * scale + width / 2.0),
                (int) Math.round((y(latLng.latitude) - y(camera.target.latitude)) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
