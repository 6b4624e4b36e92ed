package tracking;

import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import androidx.lifecycle.g0_2;

import com.google.android.gms.maps.model.LatLng;

import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Sets the POI sheet subtitle to the distance from each new location to the given POI.
 */
public final class PoiLocationObserver implements g0_2 {
    public final TrackingMapFragment fragment;
    public final Poi poi;
    public final Context context;

    public PoiLocationObserver(TrackingMapFragment trackingMapFragment, Poi poi, Context context) {
        this.fragment = trackingMapFragment;
        this.poi = poi;
        this.context = context;
    }


    @Override
    public final void a(Object obj) {
        TrackingMapFragment trackingMapFragment = this.fragment;
        Poi poi = this.poi;
        Context context = this.context;
        Location location = (Location) obj;
        qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
        ka.i_2.e(trackingMapFragment, "this$0");
        ka.i_2.e(poi, "$poi");
        ka.i_2.e(context, "$it");
        TextView distanceView = (TextView) trackingMapFragment.getBinding48().poiSheet.subtitle;
        ka.i_2.d(location, "location");
        String distanceText = Poi.getDistanceText(poi, context, new LatLng(location.getLatitude(), location.getLongitude()));
        // An empty description shows the distance alone. Otherwise the description follows after a
        // comma, for example "<distance>, Water station".
        distanceView.setText(poi.description.length() == 0 ? distanceText : c0.g_2.b(distanceText, ", ", poi.description));
    }
}
