/*
 * Computes the distance between two points on a sphere of the mean Earth radius. The single static
 * method keeps no state, and callers must pass longitude before latitude.
 */
package com.aldelin.linkage.util;

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle (haversine) distance in metres between two points given in degrees,
     * longitude first.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        // Math.min stops rounding from pushing the root just above 1 for nearly opposite points,
        // which would make asin return NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
