// Stands in for the AMap search library's GeocodeResult (see GeocodeSearch). The app only reads it in its listener;
// it asks for no geocode of a name, so the stand-in makes none.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses = new ArrayList<>();

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
