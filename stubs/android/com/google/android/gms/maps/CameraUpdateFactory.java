// Stand-in for play-services-maps' CameraUpdateFactory (the real Maps SDK needs Google Play
// services at run time): camera moves to a point, or to fit bounds, with the zoom worked out on the
// Web Mercator world of 256 px tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        // The real SDK throws IllegalStateException when the map has no size yet; this stub
        // instead clamps the usable width and height to at least 1 pixel and still gives a camera
        // position.
        return new CameraUpdate((current, width, height) -> fit(bounds, width, height, padding));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight) -> fit(bounds, width, height, padding));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (longitudeSpan < 0) {
            longitudeSpan += 360.0;
        }
        double longitudeFraction = longitudeSpan / 360.0;
        double latitudeFraction = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double usableWidth = Math.max(width - 2 * padding, 1);
        double usableHeight = Math.max(height - 2 * padding, 1);
        double zoomForWidth = longitudeFraction == 0 ? MAX_ZOOM : log2(usableWidth / (256.0 * longitudeFraction));
        double zoomForHeight = latitudeFraction == 0 ? MAX_ZOOM : log2(usableHeight / (256.0 * latitudeFraction));
        float zoom = (float) Math.max(0.0, Math.min(MAX_ZOOM, Math.min(zoomForWidth, zoomForHeight)));
        return new CameraPosition(bounds.getCenter(), zoom);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
