/*
 * Reacts to Boolean values by showing or hiding parts of the tracking map fragment's view binding,
 * using the fragment and mode fixed at construction. Mode 0 drives the find-participants button.
 * Any other mode drives the participant pager container. On the map, it passes in a new
 * TrackingMapListener while tracking is true and null once tracking turns false, so the listener
 * is only set while tracking is on.
 */
package tracking;

import android.view.View;

import androidx.lifecycle.g0_2;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class ButtonVisibilityObserver implements g0_2 {
    public final int mode;
    public final TrackingMapFragment fragment;

    public ButtonVisibilityObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        int mode = this.mode;
        TrackingMapFragment trackingMapFragment = this.fragment;
        // Only 0 is a distinct case; every other mode value falls to default.
        switch (mode) {
            case 0: {
                Boolean visible = (Boolean) obj;
                qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
                ka.i_2.e(trackingMapFragment, "this$0");
                View view = trackingMapFragment.getBinding().findParticipantsButton;
                ka.i_2.d(view, "binding.findParticipantsButton");
                ka.i_2.d(visible, "it");
                // 8 is View.GONE and 0 is View.VISIBLE, so false removes the button from the
                // layout rather than leaving an empty gap.
                view.setVisibility(!visible.booleanValue() ? 8 : 0);

                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
                ka.i_2.e(trackingMapFragment, "this$0");
                View view = trackingMapFragment.getBinding().participantPagerContainer;
                ka.i_2.d(view, "binding.participantPagerContainer");
                ka.i_2.d(bool, "isTracking");
                view.setVisibility(!bool.booleanValue() ? 8 : 0);
                if (ka.i_2.a(bool, Boolean.TRUE)) {
                    l4.a_2 map = trackingMapFragment.googleMap;
                    // When the map is not ready the listener change is skipped, and this observer
                    // does not retry it later.
                    if (map != null) {
                        map.i(new TrackingMapListener(trackingMapFragment));
                    }

                } else if (ka.i_2.a(bool, Boolean.FALSE)) {
                    l4.a_2 map = trackingMapFragment.googleMap;
                    if (map != null) {
                        map.i(null);
                    }

                }
                return;
            }
        }
    }

}
