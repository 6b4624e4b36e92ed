/*
 * Produces intermediate LatLng positions along the great circle between two map points for a
 * ValueAnimator; it holds no fields, so the single INSTANCE can be shared.
 */
package app.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public final class GreatCircleEvaluator implements TypeEvaluator {
    public static final GreatCircleEvaluator INSTANCE = new GreatCircleEvaluator();

    // Interpolates along the great circle; nearly identical points fall back to linear interpolation.
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be LatLng, or these casts throw ClassCastException.
        LatLng start = (LatLng) startValue;
        LatLng end = (LatLng) endValue;
        double t = fraction;
        double startLat = Math.toRadians(start.latitude);
        double startLng = Math.toRadians(start.longitude);
        double endLat = Math.toRadians(end.latitude);
        double endLng = Math.toRadians(end.longitude);
        double cosStartLat = Math.cos(startLat);
        double cosEndLat = Math.cos(endLat);
        double angle = SphericalUtil.computeAngleBetween(start, end);
        double sinAngle = Math.sin(angle);
        LatLng result;
        // A sine this small also occurs when the points are nearly antipodal, not only nearly
        // equal; the linear branch then avoids dividing by it.
        if (sinAngle < 1.0E-6d) {
            double lat = (end.latitude - start.latitude) * t + start.latitude;
            double lng = (end.longitude - start.longitude) * t + start.longitude;
            result = new LatLng(lat, lng);
        } else {
            // Spherical weights: with a 90 degree angle and t 0.5 both equal sin 45 degrees, about
            // 0.707; at t 0 they are 1 and 0, which returns the start point.
            double startWeight = Math.sin((1.0 - t) * angle) / sinAngle;
            double endWeight = Math.sin(angle * t) / sinAngle;
            double startFactor = cosStartLat * startWeight;
            double endFactor = cosEndLat * endWeight;
            // Each point becomes a unit vector (cos lat cos lng, cos lat sin lng, sin lat),
            // blended by the weights; atan2 turns the sum back into latitude and longitude.
            double x = Math.cos(endLng) * endFactor + Math.cos(startLng) * startFactor;
            double y = Math.sin(endLng) * endFactor + Math.sin(startLng) * startFactor;
            double z = Math.sin(endLat) * endWeight + Math.sin(startLat) * startWeight;
            double lat = Math.atan2(z, Math.sqrt(y * y + x * x));
            double lng = Math.atan2(y, x);
            result = new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }
        return result;
    }
}
