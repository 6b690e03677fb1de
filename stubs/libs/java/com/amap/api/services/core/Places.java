// Stands in for AMap's online place data, which the served search library asks AMap's servers for (not
// reachable here): a small table of places that GeocodeSearch and Inputtips answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Places {
    /** name, province, city, district, township, street, number, latitude, longitude */
    private static final String[][] TABLE = {
            {"黄龙体育中心", "浙江省", "杭州市", "西湖区", "西溪街道", "黄龙路", "1号", "30.2685", "120.1360"},
            {"西湖文化广场", "浙江省", "杭州市", "拱墅区", "武林街道", "中山北路", "580号", "30.2775", "120.1660"},
            {"东方明珠", "上海市", "上海市", "浦东新区", "陆家嘴街道", "世纪大道", "1号", "31.2397", "121.4998"},
            {"天安门", "北京市", "北京市", "东城区", "东华门街道", "东长安街", "1号", "39.9087", "116.3975"},
            {"广州塔", "广东省", "广州市", "海珠区", "赤岗街道", "阅江西路", "222号", "23.1066", "113.3245"},
            {"深圳湾公园", "广东省", "深圳市", "南山区", "粤海街道", "滨海大道", "3001号", "22.5057", "113.9460"},
    };

    private Places() {
    }

    public static List<String[]> all() {
        return new ArrayList<>(Arrays.asList(TABLE));
    }

    public static LatLonPoint point(String[] place) {
        return new LatLonPoint(Double.parseDouble(place[7]), Double.parseDouble(place[8]));
    }

    /** Orders places by their distance from the point (on the plane of latitude and longitude). */
    public static Comparator<String[]> byDistanceFrom(LatLonPoint p) {
        return Comparator.comparingDouble(place -> Math.hypot(point(place).getLatitude() - p.getLatitude(),
                (point(place).getLongitude() - p.getLongitude()) * Math.cos(Math.toRadians(p.getLatitude()))));
    }
}
