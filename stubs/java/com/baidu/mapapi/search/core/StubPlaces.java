// Part of the Baidu SDK stand-ins (no such class in the SDK): the small fixed list of places that
// the location, geo-coding and POI search stand-ins answer from (in 北京市 and in 香河县 of 廊坊市,
// the area the seed serves). Coordinates are bd09ll.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public final class StubPlaces {
    // The default test place when no "location_stub" preference is set.
    public static final double DEFAULT_LAT = 39.915119;
    public static final double DEFAULT_LNG = 116.403963;

    public static final List<PoiInfo> PLACES = Arrays.asList(
            place("天安门广场", "北京市东城区东长安街", 39.915119, 116.403963, PoiInfo.POITYPE.POINT, "北京市"),
            place("故宫博物院", "北京市东城区景山前街4号", 39.924091, 116.403414, PoiInfo.POITYPE.POINT, "北京市"),
            place("王府井", "北京市东城区王府井大街", 39.914563, 116.417701, PoiInfo.POITYPE.POINT, "北京市"),
            place("王府井公交站", "1路;52路;120路", 39.913987, 116.418562, PoiInfo.POITYPE.BUS_STATION, "北京市"),
            place("东单公园", "北京市东城区东单北大街", 39.910518, 116.422155, PoiInfo.POITYPE.POINT, "北京市"),
            place("北京站", "北京市东城区毛家湾胡同甲13号", 39.909395, 116.433569, PoiInfo.POITYPE.POINT, "北京市"),
            place("前门大街", "北京市东城区前门大街", 39.901736, 116.404547, PoiInfo.POITYPE.POINT, "北京市"),
            place("香河县人民政府", "河北省廊坊市香河县淑阳镇新华大街", 39.7705, 117.0185, PoiInfo.POITYPE.POINT, "廊坊市"),
            place("新华大街秀水街口", "河北省廊坊市香河县淑阳镇秀水街", 39.7745, 117.0235, PoiInfo.POITYPE.POINT, "廊坊市"),
            place("香河县汽车站", "河北省廊坊市香河县淑阳镇新开街", 39.7640, 117.0125, PoiInfo.POITYPE.POINT, "廊坊市"),
            place("蒋辛屯镇政府", "河北省廊坊市香河县蒋辛屯镇", 39.7073, 117.1125, PoiInfo.POITYPE.POINT, "廊坊市"));

    private StubPlaces() {
    }

    private static PoiInfo place(String name, String address, double lat, double lng, PoiInfo.POITYPE type,
                                 String city) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = address;
        info.city = city;
        info.location = new LatLng(lat, lng);
        info.type = type;
        return info;
    }

    /** The city code of a listed city, as the app's own default for its area (319) and Beijing's 131. */
    public static String cityCode(String city) {
        return "北京市".equals(city) ? "131" : "319";
    }

    /** The street address near the point: the nearest place's (a bus station's name is its address). */
    public static String addressNear(double lat, double lng) {
        PoiInfo p = nearest(lat, lng);
        return p.type == PoiInfo.POITYPE.BUS_STATION ? p.name : p.address;
    }

    /** The listed place nearest to the point (plain degree distance, fine at city scale). */
    public static PoiInfo nearest(double lat, double lng) {
        PoiInfo best = null;
        double bestDist = Double.MAX_VALUE;
        for (PoiInfo p : PLACES) {
            double dLat = p.location.latitude - lat;
            double dLng = (p.location.longitude - lng) * Math.cos(Math.toRadians(lat));
            double dist = dLat * dLat + dLng * dLng;
            if (dist < bestDist) {
                bestDist = dist;
                best = p;
            }
        }
        return best;
    }
}
