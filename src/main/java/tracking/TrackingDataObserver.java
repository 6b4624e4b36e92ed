/*
 * Observes data for the tracking map fragment, with the mode fixed at construction. Mode 0 takes
 * GpsTrackingData and decides how GPS tracking starts. It re-asks for location permission when
 * that is missing and asking is allowed, then prompts to enable GPS. Only with permission and GPS
 * on does it act on the race's passing trigger type. Any other mode takes PoiData, redraws the POI
 * markers and updates the POI bottom sheet. That path keeps one piece of state here: the location
 * observer for the current active POI.
 */
package tracking;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.clicks.ParticipantClaimDialogBuilder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.maps.android.ui.IconGenerator;

import databinding.ItemMultisportStatsBinding;

import events.tracx.rekordlopet.R;

import gps.GpsStatusChecker;


import java.util.ArrayList;
import java.util.Iterator;

import location.LocationHelper;

import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.TimingLoop;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

import participant.detail.ParticipantDetailClickListener;

import theme.AppTheme;

public final class TrackingDataObserver implements Observer<Object> {
    /**
     * Held so the next active POI can detach the previous observer from
     * LocationHelper.lastLocation; null until the first active POI arrives.
     */
    private PoiLocationObserver poiLocationObserver;
    public final int mode;
    public final TrackingMapFragment fragment;

    public TrackingDataObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                startGpsTracking(this.fragment, (GpsTrackingData) obj);
                return;
            default:
                showPois(this.fragment, (PoiData) obj);
                return;
        }
    }

    private static final void startGpsTracking(final TrackingMapFragment trackingMapFragment, final GpsTrackingData gpsTrackingData) {
        final Race race;
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gpsTrackingData, "data");
        boolean hasPermission = LocationHelper.Companion.hasLocationPermission(trackingMapFragment.requireContext());
        // The value of markerIconGenerator is used as a GpsStatusChecker; the cast fails if it
        // holds anything else.
        boolean gpsEnabled = ((GpsStatusChecker) trackingMapFragment.markerIconGenerator.getValue()).isGpsEnabled(trackingMapFragment.requireContext());
        // Permission is re-requested only when the data asks for it; without that flag, a missing
        // permission falls through to the checks below.
        if (!hasPermission && gpsTrackingData.requestPermission) {
            trackingMapFragment.retryLocationPermission();
        } else if (!gpsEnabled) {
            ParticipantClaimDialogBuilder participantClaimDialogBuilder = new ParticipantClaimDialogBuilder(trackingMapFragment.requireContext());
            participantClaimDialogBuilder.setIcon(R.drawable.ic_signal);
            participantClaimDialogBuilder.setTitle(R.string.profile_setup_gps_enable_gps);
            participantClaimDialogBuilder.setMessage(R.string.profile_setup_gps_description);
            participantClaimDialogBuilder.setPositiveButton(R.string.profile_setup_gps_enable_gps, new ParticipantDetailClickListener(trackingMapFragment, 4));
            participantClaimDialogBuilder.setCancelButton(R.string.general_cancel);
            participantClaimDialogBuilder.show();
        } else if (hasPermission) {
            final TimingLoop timingLoop = gpsTrackingData.startTimeline;
            race = gpsTrackingData.race;

            Double distance = (Double) trackingMapFragment.getViewModel().distanceToStart.getValue();
            // An unknown distance becomes Double.MAX_VALUE, so it fails every range check against
            // 100 below.
            double distanceValue = (distance == null ? Double.valueOf(Double.MAX_VALUE) : distance).doubleValue();

            PassingTriggerType passingTriggerType = race.getPassingTriggerType();
            // The start passing is only sent within 100 m of the start location
            switch (passingTriggerType) {
                case TIMELINE:
                    // Only timelines that require the start location check the range: e.g. 80
                    // sends the passing, while 150 shows a toast with duration 1, which is
                    // Toast.LENGTH_LONG.
                    if (timingLoop.requiresStartLocation) {
                        boolean z = distanceValue <= 100.0d;
                        if (z) {
                            trackingMapFragment.getViewModel().sendStartPassing(gpsTrackingData, new ShowTimelineAction(trackingMapFragment, gpsTrackingData));
                        } else {
                            Toast.makeText(trackingMapFragment.requireContext(), R.string.gps_tracking_not_in_range_of_start_location, 1).show();
                        }
                    } else {
                        // A timeline without that requirement starts the service directly and
                        // sends no start passing.
                        trackingMapFragment.startTrackingService(gpsTrackingData, GpsTrackingService.Type.TIMELINE);
                    }
                    return;
                case DISTANCE:
                    // Distance races start the service at once, whatever the distance to the
                    // start.
                    trackingMapFragment.startTrackingService(gpsTrackingData, GpsTrackingService.Type.DISTANCE);
                    return;
                case MIXED:
                    // Mixed races fall back to distance tracking when out of range instead of
                    // refusing to start.
                    boolean z2 = distanceValue <= 100.0d;
                    if (z2) {
                        trackingMapFragment.getViewModel().sendStartPassing(gpsTrackingData, new ShowTimelineCallback(trackingMapFragment, gpsTrackingData));
                    } else {
                        trackingMapFragment.startTrackingService(gpsTrackingData, GpsTrackingService.Type.DISTANCE);
                    }
                    return;
                // Any other trigger type does nothing.
                default:

                    return;
            }

        }

    }

    /**
     * Unlike startGpsTracking this is not static, because it replaces the poiLocationObserver
     * field.
     */
    private final void showPois(TrackingMapFragment trackingMapFragment, PoiData poiData) {
        kotlin.reflect.KProperty<?>[] properties = TrackingMapFragment.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        ImageView imageView = trackingMapFragment.getBinding().poiVisibilityIcon;
        ColorStateList toggleTint;
        // The toggle icon takes the theme colour while POIs are shown and the colorOnBackground
        // attribute while they are hidden.
        if (poiData.visible) {
            toggleTint = AppTheme.INSTANCE.color();
        } else {
            toggleTint = ColorStateList.valueOf(MaterialColors.getColor(imageView, R.attr.colorOnBackground));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toggleTint, "valueOf(this)");
        }
        imageView.setImageTintList(toggleTint);
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        // Markers from the previous call are removed from the map and the list is emptied before
        // redrawing; otherwise each update would add a full new set on top of the old markers.
        Iterator it = ((ArrayList) viewModel.pendingLoops).iterator();
        while (it.hasNext()) {
            ((Marker) it.next()).remove();
        }
        ((ArrayList) viewModel.pendingLoops).clear();
        for (Poi poi : poiData.pois) {
            // Selection compares positions, so any POI at the active POI's position counts as
            // selected; with no active POI, no POI that has a position is selected.
            boolean selected = kotlin.jvm.internal.Intrinsics.areEqual(poi.getLatLng(), poiData.activePoi != null ? poiData.activePoi.getLatLng() : null);
            GoogleMap map = trackingMapFragment.googleMap;
            // Without a map no markers are drawn, but the old ones are still cleared above and the
            // sheet is still updated below.
            if (map != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(poi.getLatLng());
                Context markerContext = trackingMapFragment.requireContext();
                // Each POI gets its own generator and inflated layout, which is rendered to a
                // bitmap for its marker icon.
                IconGenerator iconGenerator = new IconGenerator(markerContext);
                iconGenerator.setBackground(null);
                ItemMultisportStatsBinding markerBinding = ItemMultisportStatsBinding.inflate(LayoutInflater.from(markerContext));
                ColorStateList inactiveTint = ColorStateList.valueOf(MaterialColors.getColor((FrameLayout) markerBinding.container, R.attr.backgroundColor));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inactiveTint, "valueOf(\n               \u2026  )\n                    )");
                ColorStateList activeTint = AppTheme.INSTANCE.color();
                ((ImageView) markerBinding.background).setImageTintList(selected ? inactiveTint : activeTint);
                Icon icon = poi.icon;
                // POIs without an icon keep the layout's default image, but the icon tint below is
                // still applied.
                if (icon != null) {
                    ((ImageView) markerBinding.icon).setImageResource(icon.getImageRes());
                }
                ImageView iconView = (ImageView) markerBinding.icon;
                if (selected) {
                    inactiveTint = activeTint;
                }
                iconView.setImageTintList(inactiveTint);
                iconGenerator.setContentView((FrameLayout) markerBinding.container);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
                // Anchoring at (0.5, 1.0) puts the bottom centre of the image on the POI position.
                markerOptions.anchor(0.5f, 1.0f);
                // The active POI's marker stays visible even while POIs are toggled off.
                markerOptions.visible(poiData.visible || selected);
                Marker marker = map.addMarker(markerOptions);
                // The tag links the marker back to its Poi; only markers actually returned by
                // addMarker are tracked for removal on the next call.
                if (marker != null) {
                    marker.setTag(poi);
                    trackingMapFragment.getViewModel().pendingLoops.add(marker);
                }

            }
        }
        Poi activePoi = poiData.activePoi;
        // With no active POI, the sheet is hidden. An active POI expands it further down.
        if (activePoi == null) {
            BottomSheetBehavior bottomSheetBehavior = trackingMapFragment.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            Context context = trackingMapFragment.getContext();
            // A fragment without a context leaves the sheet, the location observer and the camera
            // as they were.
            if (context != null) {
                TextView textView = trackingMapFragment.getBinding().poiSheet.title;
                textView.setText(activePoi.name);
                // Updates are started each time an active POI arrives, before the observer that
                // consumes them is attached.
                LocationHelper.Companion.startLocationUpdates(context, 10000L);
                // Each active POI that arrives here replaces the location observer of the previous one.
                if (poiLocationObserver != null) {
                    LocationHelper.lastLocation.removeObserver(poiLocationObserver);
                }
                poiLocationObserver = new PoiLocationObserver(trackingMapFragment, activePoi, context);
                // Bound to the view lifecycle owner, so LiveData also drops this observer when the
                // fragment's view is destroyed.
                LocationHelper.lastLocation.observe(trackingMapFragment.getViewLifecycleOwner(), poiLocationObserver);
                BottomSheetBehavior bottomSheetBehavior2 = trackingMapFragment.bottomSheetBehavior;
                if (bottomSheetBehavior2 != null) {
                    bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Opening a POI clears the selected participant in the view model.
                trackingMapFragment.getViewModel().setSelectedParticipant(null);
                GoogleMap map2 = trackingMapFragment.googleMap;
                if (map2 != null) {
                    // newLatLng moves the camera centre to the POI without changing the zoom
                    // level.
                    map2.animateCamera(CameraUpdateFactory.newLatLng(activePoi.getLatLng()));
                }

            }
        }

    }
}
