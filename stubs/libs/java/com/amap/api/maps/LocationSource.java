// Stands in for AMap 3D map's LocationSource (not served here, see MapView): what the map's
// location layer gets locations from.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
