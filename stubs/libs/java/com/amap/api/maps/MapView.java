// Stands in for AMap 3D map's MapView (com.amap.api.maps). The registry serves the 3dmap jar, but
// its map engine is Android native libraries that can't run on this JVM, and it is not on the class
// path; so this is a plain FrameLayout that draws no map. It holds the AMap and passes its
// lifecycle on (pause stops the location source, resume starts it again).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.setLocationActive(true);
    }

    public void onPause() {
        map.setLocationActive(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setLocationActive(false);
    }
}
