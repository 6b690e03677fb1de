// Stands in for AMap 3D map's model.animation.Animation (not served here, see MapView): keeps the
// interpolator and duration of a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    private Interpolator interpolator;
    private long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
