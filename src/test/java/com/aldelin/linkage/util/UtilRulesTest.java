/*
 * Checks plain helpers under Robolectric. ID numbers give an empty string when valid and a
 * non-empty message when a rule is broken. Baidu coordinates convert back to GPS, distances come
 * in metres, and dates format to the minute.
 */
package com.aldelin.linkage.util;

import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.mobilelibrary.util.DateFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void idNumberCheckNamesTheFirstBrokenRule() throws Exception {
        assertEquals("", IdCardUtil.checkIdCard("11010519491231002X"));
        assertEquals("", IdCardUtil.checkIdCard("440301199001011234"));
        // validate reports isUnset for a valid number, here with a lowercase check character, and
        // not for an empty string.
        assertTrue(IdCardValidator.validate("11010519491231002x").isUnset());
        assertTrue(IdCardUtil.checkIdCard("110105194912310021").length() > 0);   // check character
        assertTrue(IdCardUtil.checkIdCard("110105194902300028").length() > 0);   // 30 February
        assertTrue(IdCardUtil.checkIdCard("99010519491231002X").length() > 0);   // no such province
        assertTrue(IdCardUtil.checkIdCard("1101051949").length() > 0);
        assertTrue(!IdCardValidator.validate("").isUnset());
    }

    @Test
    public void baiduPointBecomesGpsPoint() {
        Gps gps = CoordinateConverter.bd09ToWgs84(39.915, 116.404);
        assertEquals(39.9073, gps.getWgLat(), 0.0005);
        assertEquals(116.3914, gps.getWgLon(), 0.0005);
        Gps abroad = CoordinateConverter.bd09ToWgs84(48.8566, 2.3522);
        // Outside China only the longitude is checked, and it must stay within 0.01 degree of the
        // input.
        assertEquals(2.3522, abroad.getWgLon(), 0.01);
    }

    @Test
    public void distanceIsGreatCircleInMetres() {
        // Beijing to Shanghai, each point given as longitude then latitude: about 1068 km, give or
        // take 3 km.
        assertEquals(1068000, DistanceUtil.getDistance(116.4074, 39.9042, 121.4737, 31.2304), 3000);
        assertEquals(0, DistanceUtil.getDistance(116.4, 39.9, 116.4, 39.9), 0.001);
    }

    @Test
    public void datesFormatAsTheListsShowThem() {
        Calendar c = Calendar.getInstance();
        c.set(2016, Calendar.MAY, 4, 9, 30, 15);
        assertEquals("2016-05-04 09:30", DateFormatUtils.format(c.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
        assertEquals("2016-05-04 09:30", DateFormats.formatDateMinute(c.getTimeInMillis()));
        // Zero millis gives an empty string rather than a 1970 date.
        assertEquals("", DateFormats.formatDateMinute(0));
    }
}
