/*
 * Observes LiveData for the tracking map fragment and, by the mode fixed at construction, either
 * refreshes the participant pager or shows the GPS stop button. Mode 0 expects a List and hands a
 * sorted copy to the fragment's participantPagerAdapter. Any other mode expects a Boolean that
 * sets the button's visibility.
 */
package tracking;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class ParticipantsObserver implements Observer<Object> {
    public final int mode;
    public final TrackingMapFragment fragment;


    public ParticipantsObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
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
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        ParticipantAdapter adapter = trackingMapFragment.participantPagerAdapter;
        // The adapter must be assigned on the fragment before the first list arrives; otherwise
        // Kotlin's uninitialized-property exception is thrown.
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("participantPagerAdapter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
        // sortedWith builds a new list in ParticipantOrderComparator order and leaves the observed
        // list untouched.
        adapter.submitList(kotlin.collections.CollectionsKt.sortedWith(list, new ParticipantOrderComparator()));

    }

    private static final void updateGpsStopButton(TrackingMapFragment trackingMapFragment, Boolean visibility) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        FloatingActionButton floatingActionButton = trackingMapFragment.getBinding().gpsStopButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.gpsStopButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visibility, "it");
        // A null value fails the check above before unboxing; true shows the button and false
        // removes it from the layout.
        floatingActionButton.setVisibility(visibility ? View.VISIBLE : View.GONE);

    }
}
