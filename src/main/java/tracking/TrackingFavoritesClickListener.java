/*
 * Turns clicks on the tracking map into navigation, with the behaviour chosen by the mode given at
 * construction. Mode 0 follows the navigation action to the favorites screen, using whatever
 * getPermissionChecker returns as the controller. Any other mode opens the system location source
 * settings. The clicked view is passed along, but neither action reads it.
 */
package tracking;

import android.content.Intent;
import android.view.View;

import app.clicks.NavigationActions;

import events.tracx.rekordlopet.R;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingFavoritesClickListener implements View.OnClickListener {
    public final int mode;
    public final TrackingMapFragment fragment;


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TrackingFavoritesClickListener.openFavorites(this.fragment, v);
                return;
            default:
                TrackingFavoritesClickListener.openLocationSettings(this.fragment, v);
                return;
        }
    }

    public TrackingFavoritesClickListener(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    private static final void openFavorites(TrackingMapFragment trackingMapFragment, View view) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        NavigationActions.navigateTo(R.id.action_tracking_map_to_favoritesFragment, trackingMapFragment.getPermissionChecker());
    }

    private static final void openLocationSettings(TrackingMapFragment trackingMapFragment, View view) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        // This is the standard Android location source settings action; it is started as a
        // separate activity and nothing here waits for a result.
        trackingMapFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
