// Stands in for the AMap search library's StreetNumber (see GeocodeSearch): the number on the street, e.g. "1号".
package com.amap.api.services.geocoder;

public final class StreetNumber {
    private final String number;

    StreetNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
