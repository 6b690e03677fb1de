// Stands in for the AMap search library's GeocodeAddress (see GeocodeResult).
package com.amap.api.services.geocoder;

public final class GeocodeAddress {
    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }
}
