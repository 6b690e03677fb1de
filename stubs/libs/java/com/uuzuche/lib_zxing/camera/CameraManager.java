// Stands in for zxing-library's camera.CameraManager (com.uuzuche.lib_zxing), which the registry
// does not serve. There is no camera here; only the scan frame's top margin, in px, which the app sets.
package com.uuzuche.lib_zxing.camera;

public class CameraManager {
    public static int FRAME_MARGINTOP = -1;
}
