// Stands in for AMap 3D map's model.animation.TranslateAnimation (not served here, see MapView):
// a marker move towards target.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
