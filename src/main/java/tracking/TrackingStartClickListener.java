/*
 * Handles two click actions on the tracking map, chosen by the mode set at construction. Mode 0
 * clears the selected participant and asks LocationHelper for a location, passing a
 * LocationUpdateHandler for the result. Any other mode starts GPS tracking in the view model
 * through a coroutine.
 */
package tracking;

import android.view.View;

import location.LocationHelper;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

public final class TrackingStartClickListener implements View.OnClickListener {
    public final int mode;
    public final TrackingMapFragment fragment;


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TrackingStartClickListener.requestLocation(this.fragment, v);
                return;
            default:
                TrackingStartClickListener.startGpsTracking(this.fragment, v);
                return;
        }
    }

    public TrackingStartClickListener(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    private static final void requestLocation(TrackingMapFragment trackingMapFragment, View view) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        // The selection is cleared before the request is made, so it is already null whenever the
        // LocationUpdateHandler runs.
        trackingMapFragment.getViewModel().setSelectedParticipant(null);
        LocationHelper.Companion.requestLocation(trackingMapFragment.requireContext(), new LocationUpdateHandler(trackingMapFragment));
    }

    private static final void startGpsTracking(TrackingMapFragment trackingMapFragment, View view) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        // Only an explicit FALSE launches the coroutine; TRUE and an unset null both do nothing,
        // so taps while GPS is on start nothing new.
        if (kotlin.jvm.internal.Intrinsics.areEqual(trackingMapFragment.getViewModel().gpsEnabled.getValue(), Boolean.FALSE)) {
            TrackingViewModel viewModel = trackingMapFragment.getViewModel();
            // The job runs in the view model's scope, so it is cancelled when the view model is
            // cleared rather than when the fragment's view goes.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartGpsTrackingCoroutine(viewModel, true));
        }

    }
}
