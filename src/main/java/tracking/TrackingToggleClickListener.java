/*
 * Handles two click actions on the tracking map, chosen by the mode fixed at construction. Mode 0
 * flips the view model's trackingEnabled value. Any other mode asks for confirmation before
 * stopping GPS, giving the positive button a DialogClickDispatcher built with the fragment and 4.
 */
package tracking;

import android.view.View;

import app.callbacks.DialogClickDispatcher;
import app.clicks.ParticipantClaimDialogBuilder;

import events.tracx.rekordlopet.R;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

public final class TrackingToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final TrackingMapFragment fragment;


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TrackingToggleClickListener.toggleTracking(this.fragment, v);
                return;
            default:
                TrackingToggleClickListener.confirmStopGps(this.fragment, v);
                return;
        }
    }

    public TrackingToggleClickListener(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    private static final void toggleTracking(TrackingMapFragment trackingMapFragment, View view) {
        Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        Boolean trackingEnabled = viewModel.getTrackingEnabled().getValue();
        // An unset value counts as false, so the first tap sets it to true.
        if (trackingEnabled == null) {
            trackingEnabled = Boolean.FALSE;
        }
        // XOR with true negates the value: false becomes true and true becomes false.
        viewModel.getTrackingEnabled().setValue(Boolean.valueOf(trackingEnabled.booleanValue() ^ true));

    }

    private static final void confirmStopGps(TrackingMapFragment trackingMapFragment, View view) {
        Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        // The dialog appears only when gpsEnabled is exactly TRUE; false or an unset null leaves
        // the click without effect.
        if (Intrinsics.areEqual(trackingMapFragment.getViewModel().gpsEnabled.getValue(), Boolean.TRUE)) {
            ParticipantClaimDialogBuilder participantClaimDialogBuilder = new ParticipantClaimDialogBuilder(trackingMapFragment.requireContext());
            participantClaimDialogBuilder.setTitle(R.string.stop_gps_dialog_title);
            participantClaimDialogBuilder.setMessage(R.string.stop_gps_dialog_message);
            participantClaimDialogBuilder.setCancelButton(R.string.general_cancel);
            // The stop itself is left to the positive button's dispatcher; this method changes no
            // state on its own.
            participantClaimDialogBuilder.setPositiveButton(R.string.general_ok, new DialogClickDispatcher(trackingMapFragment, 4));
            participantClaimDialogBuilder.show();
        }
    }
}
