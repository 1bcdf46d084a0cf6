/*
 * Converts a Baidu BD-09 point to WGS-84 in two steps: BD-09 to GCJ-02, then GCJ-02 back to
 * WGS-84. The second step has no closed form, so it inverts the forward WGS-84 to GCJ-02 shift by
 * iteration. Every helper passes points as two-element arrays with latitude first and longitude
 * second. The class keeps no state.
 */
package com.aldelin.linkage.util;

import com.aldelin.linkage.api.entity.Gps;

/**
 * Converts the BD-09 points that the Baidu location and map give (bd09ll) to GPS WGS-84, by way
 * of GCJ-02, with the published transform formulas (Krasovsky 1940 ellipsoid). Points outside
 * China are not shifted by GCJ-02.
 */
public class CoordinateConverter {
    private static final double PI = Math.PI;
    /**
     * Scale factor that the BD-09 step uses inside its sine and cosine corrections.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    /**
     * Semi-major axis in metres and squared eccentricity of the ellipsoid, used by delta to turn
     * shifts into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * Input and output are in degrees. The Gps is built with latitude first, in the same order the
     * arrays use.
     */
    public static Gps bd09ToWgs84(double lat, double lon) {
        double[] gcj = bd09ToGcj02(lat, lon);
        double[] wgs = gcj02ToWgs84(gcj[0], gcj[1]);
        return new Gps(wgs[0], wgs[1]);
    }

    /**
     * Removes the BD-09 offsets from the point, then corrects its radius and angle about the
     * origin. Because theta comes from atan2(y, x) with y as latitude, the sine gives the latitude
     * part and the cosine gives the longitude part.
     */
    static double[] bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * Points outside the rough China bounding box are returned unchanged. Inside it, the point is
     * shifted by delta.
     */
    static double[] wgs84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /**
     * The inverse of wgs84ToGcj02, refined by fixed-point iteration to well under a metre.
     */
    static double[] gcj02ToWgs84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // The first guess is the GCJ point itself. Each round pushes the guess forward through
        // wgs84ToGcj02 and subtracts the error from the target. The loop stops once both errors
        // are below 1e-9 degrees, or after 10 rounds. If a guess steps outside the box, the
        // forward map returns it unchanged, so its error is zero and the loop ends.
        double wgsLat = lat;
        double wgsLon = lon;
        for (int i = 0; i < 10; i++) {
            double[] gcj = wgs84ToGcj02(wgsLat, wgsLon);
            double dLat = gcj[0] - lat;
            double dLon = gcj[1] - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLon) < 1e-9) {
                break;
            }
        }
        return new double[]{wgsLat, wgsLon};
    }

    static boolean outOfChina(double lat, double lon) {
        // A plain latitude and longitude rectangle, not a border test, so some points in
        // neighbouring countries also count as inside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Evaluates the polynomial shifts about the centre (105, 35) and converts them to degrees. The
     * latitude shift is divided by the meridian radius a(1-e²)/(1-e²sin²φ)^1.5. The longitude
     * shift is divided by the parallel radius a·cosφ/√(1-e²sin²φ).
     */
    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
