/*
 * Observes tracking state for the map fragment, with the mode fixed at construction. Mode 0 takes
 * the race list and saves which race should count as last viewed. Any other mode takes
 * GpsStartButtonData and drives location updates, the start-zone snackbar and the GPS start
 * button. The button is shown when shouldShow is set and enabled only once the countdown has run
 * out; until then its label is the remaining time.
 */
package tracking;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.prefs.AppPreferences;

import events.tracx.rekordlopet.R;

import formatting.DateTimeFormatter;

import java.time.Duration;

import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

import theme.AppTheme;

public final class TrackingStateObserver implements Observer<Object> {
    public final int mode;
    public final TrackingMapFragment fragment;


    public TrackingStateObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        TrackingMapFragment trackingMapFragment = this.fragment;
        switch (mode) {
            case 0:
                selectRace(trackingMapFragment, (List) obj);
                return;
            default:
                GpsStartButtonData gpsStartButtonData = (GpsStartButtonData) obj;
                kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
                // Location updates follow shouldShow: they are on while the button is to be shown
                // and off otherwise.
                if (gpsStartButtonData.shouldShow) {
                    trackingMapFragment.startLocationUpdates();
                } else {
                    trackingMapFragment.stopLocationUpdates();
                }
                Double distance = gpsStartButtonData.distanceFromStart;
                // An unknown distance counts as infinitely far, so it never passes the range test
                // against 100.
                double doubleValue = distance != null ? distance.doubleValue() : Double.MAX_VALUE;
                Duration duration = gpsStartButtonData.countdownDuration;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duration, "<this>");
                boolean countdownOver = duration.isZero();
                // A zero or a negative remaining duration both mean the countdown is over; e.g.
                // PT-5S gives true.
                if (countdownOver || duration.isNegative()) {
                    countdownOver = true;
                }
                boolean inRange = doubleValue <= 100.0d;
                // The snackbar is shown only when the countdown is over and the distance is known
                // and above 100. For example, 250 shows it, while 80, an unknown distance or any
                // time before the countdown ends hides it.
                if (!countdownOver || gpsStartButtonData.distanceFromStart == null || inRange) {
                    trackingMapFragment.startZoneSnackbar.getValue().hide();
                } else {
                    trackingMapFragment.startZoneSnackbar.getValue().show();
                }
                Button button = trackingMapFragment.getBinding().gpsStartButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "");
                button.setVisibility(gpsStartButtonData.shouldShow ? View.VISIBLE : View.GONE);
                // The enabled state set here is read back by the three lines below, so it must be
                // set before them.
                button.setEnabled(countdownOver);
                // An enabled button uses the theme colour; a disabled one uses the
                // color_on_background_60 resource.
                button.setBackgroundTintList(button.isEnabled() ? AppTheme.INSTANCE.color() : androidx.core.content.ContextCompat.getColorStateList(trackingMapFragment.requireContext(), R.color.color_on_background_60));
                // While disabled, the label is the countdown formatted as four two-digit fields
                // joined by colons; when enabled it shows the start string.
                button.setText(button.isEnabled() ? trackingMapFragment.getString(R.string.gps_tracking_start_button) : DateTimeFormatter.INSTANCE.format(gpsStartButtonData.countdownDuration, false, "%02d:%02d:%02d:%02d"));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning
                // pixels.
                button.setTextSize(0, button.isEnabled() ? button.getResources().getDimension(R.dimen.text) : button.getResources().getDimension(R.dimen.text_label));
                return;
        }
    }

    // Picks the last viewed race if it is still listed, else the current race, else the first one.
    private static final void selectRace(TrackingMapFragment trackingMapFragment, List races) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
        if (sharedPreferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
            throw null;
        }
        // -1 marks that no race id has been stored; it becomes null, so no race id is ever
        // compared against it.
        long storedRaceId = sharedPreferences.getLong("last_viewed_race", -1L);
        Long lastViewedRaceId = storedRaceId == -1L ? null : Long.valueOf(storedRaceId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(races, "races");
        boolean listed = false;
        // The stored id counts only if some race in the list has exactly that id; an empty list or
        // an unlisted id clears it.
        if (!races.isEmpty()) {
            Iterator it = races.iterator();
            while (it.hasNext()) {
                long raceId = ((Race) it.next()).id;
                if (lastViewedRaceId != null && raceId == lastViewedRaceId.longValue()) {
                    listed = true;
                    break;
                }
            }
        }
        if (!listed) {
            lastViewedRaceId = null;
        }
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        // Stays -1 when nothing matches and both fallbacks are absent, e.g. an empty list with no
        // race details loaded, in which case -1 is saved.
        long selectedRaceId = -1L;
        if (lastViewedRaceId != null) {
            selectedRaceId = lastViewedRaceId;
        } else {
            Race currentRace = (Race) trackingMapFragment.getViewModel().getRaceDetails().getValue();
            Long currentRaceId = currentRace != null ? Long.valueOf(currentRace.id) : null;
            if (currentRaceId != null) {
                selectedRaceId = currentRaceId;
            } else {
                Race firstRace = (Race) kotlin.collections.CollectionsKt.firstOrNull(races);
                Long firstRaceId = firstRace != null ? Long.valueOf(firstRace.id) : null;
                if (firstRaceId != null) {
                    selectedRaceId = firstRaceId;
                }
            }
        }
        // The chosen id is always saved, even when it equals the one already stored.
        viewModel.saveLastViewedRace(selectedRaceId);
    }

 
}
