// Stands in for the AMap search library's Tip (see Inputtips): a place of the table, its district
// (province, city, district) and its address (street and number).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class Tip {
    private final String[] place;

    Tip(String[] place) {
        this.place = place;
    }

    public LatLonPoint getPoint() {
        return Places.point(place);
    }

    public String getName() {
        return place[0];
    }

    public String getDistrict() {
        return place[1] + place[2] + place[3];
    }

    public String getAddress() {
        return place[5] + place[6];
    }
}
