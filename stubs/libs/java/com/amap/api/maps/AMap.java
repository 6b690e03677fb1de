// Stands in for AMap 3D map's AMap (not served here, see MapView): keeps the camera, markers and
// settings the app hands it and draws nothing. moveCamera and the first location a LOCATE-type
// location layer gets move the camera and call the camera-change listener (onCameraChange, then
// onCameraChangeFinish) on the main Looper; the map-loaded listener is called there too, once set.
// The location layer activates the LocationSource when enabled and deactivates it on pause.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn here: markers, the location dot and the location style are only kept, unlike
 * AMap, which renders them on the map.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener onCameraChangeListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private boolean located;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        CameraPosition position = cameraPosition;
        handler.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(position);
                onCameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        // The listener is posted right away, whether or not anything has loaded, while AMap calls
        // it once the map has finished loading.
        handler.post(listener::onMapLoaded);
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        setLocationActive(enabled);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    void setLocationActive(boolean active) {
        if (locationSource == null || active == locationActive || (active && !myLocationEnabled)) return;
        locationActive = active;
        if (active) {
            locationSource.activate(location -> {
                if (myLocationType == LOCATION_TYPE_LOCATE && !located) {
                    located = true;
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom));
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
