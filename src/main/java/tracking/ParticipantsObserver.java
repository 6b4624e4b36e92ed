package tracking;

import androidx.lifecycle.g0_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Mode 0 receives the participant list. Any other mode receives the GPS stop button's visibility
 * as a Boolean.
 */
public final class ParticipantsObserver implements g0_2 {
    public final int mode;
    public final TrackingMapFragment fragment;


    public ParticipantsObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        switch (mode) {
            case 0:
                showParticipants(this.fragment, (List) obj);
                return;
            default:
                updateGpsStopButton(this.fragment, (Boolean) obj);
                return;
        }
    }

    private static final void showParticipants(TrackingMapFragment trackingMapFragment, List list) {
        qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
        ka.i_2.e(trackingMapFragment, "this$0");
        androidx.recyclerview.widget.y adapter = trackingMapFragment.participantPagerAdapter;
        // If the adapter has not been set yet, this throws instead of silently dropping the list.
        if (adapter == null) {
            ka.i_2.l("participantPagerAdapter");
            throw null;
        }
        ka.i_2.d(list, "list");
        // The list is ordered with ParticipantOrderComparator before it reaches the adapter.
        adapter.t(kotlin.collections.p.G0(list, new ParticipantOrderComparator<>()));

    }

    private static final void updateGpsStopButton(TrackingMapFragment trackingMapFragment, Boolean visibility) {
        qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
        ka.i_2.e(trackingMapFragment, "this$0");
        FloatingActionButton floatingActionButton = trackingMapFragment.getBinding48().gpsStopButton;
        ka.i_2.d(floatingActionButton, "binding.gpsStopButton");
        ka.i_2.d(visibility, "it");
        // 0 is VISIBLE and 8 is GONE, so false also frees the button's space. A null Boolean
        // throws when unboxed.
        floatingActionButton.setVisibility(visibility ? 0 : 8);

    }
}
