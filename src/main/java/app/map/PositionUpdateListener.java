/*
 * Moves a Google map camera to each LatLng a ValueAnimator emits, but only while the owning
 * CameraAnimator's animationId still equals the token this listener was created with.
 */
package app.map;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CameraAnimator owner;
    public final long token;
    
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final CameraAnimator this$0 = owner;
        long elapsed = token;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        LatLng position = animatedValue instanceof LatLng ? (LatLng) animatedValue : null;
        Long animationId = this$0.animationId;
        // Frames are skipped when animationId is null or differs from the token (token 7 with id 8
        // is ignored), when the animated value is not a LatLng, or when owner.map is null.
        if (animationId != null && animationId.longValue() == elapsed && position != null) {
            GoogleMap map = this$0.map;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
            }
        }
    }
    
    public PositionUpdateListener(final CameraAnimator owner, final long token) {
        this.owner = owner;
        this.token = token;
    }
}
