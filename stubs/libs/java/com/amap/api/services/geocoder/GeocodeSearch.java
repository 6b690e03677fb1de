// Stands in for the AMap search library's GeocodeSearch (com.amap.api:search, served, but it asks AMap's online
// service, which can't be reached here: every lookup failed with 1804). A reverse geocode answers with the place of
// the table (Places) nearest to the point, asynchronously on the main Looper, as the library calls back.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.Collections;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String[] place = Collections.min(Places.all(), Places.byDistanceFrom(query.getPoint()));
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(place));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
