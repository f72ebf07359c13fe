/*
 * Converts between degrees and normalized Web Mercator coordinates, where x and y run from 0 to 1.
 * lat/y and lng/x are inverse pairs of static helpers.
 */
package com.dranevia.social.ui.u3social.map;

public final class Mercator {
    public static final int $stable = 0;
    public static final Mercator INSTANCE = new Mercator();

    private Mercator() {
    }

    // Latitude in degrees from a normalized Web Mercator y (0..1).
    public static double lat(double y) {
        // Worked: y = 0.5 gives (1 - 1)·π = 0, and sinh 0 = 0, atan 0 = 0, so y 0.5 is the
        // equator.
        return Math.toDegrees(Math.atan(Math.sinh((1 - (2 * y)) * Math.PI)));
    }

    // Longitude in degrees from a normalized x (0..1).
    public static double lng(double x) {
        // Worked: 0 gives -180, 0.5 gives 0 and 1 gives 180.
        return (x * 360.0d) - 180.0d;
    }

    // Normalized x (0..1) from a longitude in degrees.
    public static double x(double lng) {
        return (lng + 180.0d) / 360.0d;
    }

    // Normalized y (0..1) from a latitude in degrees, clamped to the Mercator range.
    public static double y(double lat) {
        // Near 90 degrees, 1/cos grows without bound, so the latitude is passed with bounds ±85.05
        // (coerced) before conversion.
        double toRadians = Math.toRadians(Math.max(-85.05d, Math.min(85.05d, lat)));
        double tan = Math.tan(toRadians);
        // Worked: latitude 0 gives tan 0 = 0 and 1/cos 0 = 1, and log 1 = 0, so y = (1 - 0)/2 =
        // 0.5, matching lat(0.5).
        return (1 - (Math.log((1 / Math.cos(toRadians)) + tan) / Math.PI)) / 2;
    }
}
