// Stands in for the AMap search library's RegeocodeAddress (see GeocodeSearch): the parts of a place of the table
// (Places); the building is the place's name.
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {
    private final String[] place;

    RegeocodeAddress(String[] place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place[1] + place[2] + place[3] + place[4] + place[5] + place[6] + place[0];
    }

    public String getProvince() {
        return place[1];
    }

    public String getCity() {
        return place[2];
    }

    public String getDistrict() {
        return place[3];
    }

    public String getTownship() {
        return place[4];
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place[6]);
    }

    public String getBuilding() {
        return place[0];
    }
}
