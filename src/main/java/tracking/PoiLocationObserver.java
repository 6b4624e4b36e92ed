/*
 * Keeps the POI sheet subtitle current as location values arrive, for one POI and context captured
 * at construction. Each Location becomes a LatLng and is passed to the POI's distanceText. The
 * result is shown alone, or followed by the POI description.
 */
package tracking;

import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class PoiLocationObserver implements Observer<Object> {
    public final TrackingMapFragment fragment;
    public final Poi poi;
    public final Context context;

    public PoiLocationObserver(TrackingMapFragment trackingMapFragment, Poi poi, Context context) {
        this.fragment = trackingMapFragment;
        this.poi = poi;
        this.context = context;
    }


    @Override
    public final void onChanged(Object obj) {
        TrackingMapFragment trackingMapFragment = this.fragment;
        Poi poi = this.poi;
        Context context = this.context;
        // The cast is unchecked, so values must be Location objects; a null value fails the
        // not-null check further down.
        Location location = (Location) obj;
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(poi, "$poi");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$it");
        TextView distanceView = trackingMapFragment.getBinding().poiSheet.subtitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(location, "location");
        String distanceText = poi.distanceText(context, new LatLng(location.getLatitude(), location.getLongitude()));
        // An empty description shows just the distance text; a description such as "Water station"
        // shows the distance text followed by ", Water station".
        distanceView.setText(poi.description.length() == 0 ? distanceText : distanceText + ", " + poi.description);
    }
}
