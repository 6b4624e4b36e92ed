/*
 * Routes a dialog button press to one of five fragment actions, chosen by the integer kind given
 * at construction, so one listener class serves several dialogs. Each branch casts the stored
 * fragment to the type its kind expects, so pairing a kind with the wrong fragment fails with
 * ClassCastException at click time. Neither the dialog nor the pressed button index is read; only
 * kind decides what happens.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import filterlist.FilterAdapter;
import model.EventFilter;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    /**
     * Selects the branch: 0 resets the event filter, 1 opens the camera, 2 removes a selfie, 3
     * saves the start number, and every other value stops GPS tracking.
     */
    public final int kind;

    /**
     * Must be an instance of the fragment type that kind's branch casts to.
     */
    public final Fragment fragment;

    public DialogClickDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.fragment;
                Intrinsics.checkNotNullParameter(eventFilterBottomSheetFragment, "this$0");
                FilterAdapter filterOptionsAdapter = eventFilterBottomSheetFragment.adapter;
                // A null adapter means it was never assigned; the call throws
                // UninitializedPropertyAccessException, so the throw null below it is never
                // reached.
                if (filterOptionsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Adapter and view model each get their own fresh EventFilter, so both the shown
                // options and the stored filter state return to defaults.
                filterOptionsAdapter.submitFilter(new EventFilter());
                eventFilterBottomSheetFragment.getViewModel().getFilterState2().setValue(new EventFilter());
                return;
            case 1:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.fragment;
                Intrinsics.checkNotNullParameter(profileSetupImageFragment, "this$0");
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                profileSetupImageFragment.launchCamera();
                return;
            case 2:
                SelfieActionBottomSheetFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.fragment;
                Intrinsics.checkNotNullParameter(selfieActionBottomSheetFragment, "this$0");
                Pair[] pairs = new Pair[1];
                Long selfieId = selfieActionBottomSheetFragment.getArgs().getSelfieId();
                // The fragment result carries the id before deletion starts, so listeners on
                // selfie_removed hear of the removal without waiting for the view model.
                pairs[0] = new Pair<>("extra_selfie_id", selfieId);
                FragmentKt.setFragmentResult(selfieActionBottomSheetFragment, "selfie_removed", BundleKt.bundleOf(pairs));
                SelfieActionViewModel viewModel = selfieActionBottomSheetFragment.getViewModel();
                // The id is read from the args a second time, as a primitive long, for the remove
                // call.
                long removedSelfieId = selfieActionBottomSheetFragment.getArgs().getSelfieId();
                // Deletion runs in the view model's scope, given the same selfie id.
                viewModel.remove(removedSelfieId);
                return;
            case 3:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.fragment;
                Intrinsics.checkNotNullParameter(settingsEditProfileStartNumberFragment, "this$0");
                ProfileStartNumberViewModel viewModel2 = settingsEditProfileStartNumberFragment.getViewModel();
                viewModel2.updateStartNumber();
                return;
            default:
                TrackingMapFragment trackingMapFragment = (TrackingMapFragment) this.fragment;
                Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
                GpsTrackingService.Companion gpsCompanion = GpsTrackingService.Companion;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the button is pressed.
                Context context = trackingMapFragment.requireContext();
                Intent intent = new Intent(context, GpsTrackingService.class);
                intent.setAction("action_stop_service");
                // The stop request goes through startService with the action_stop_service action
                // instead of stopService, so GpsTrackingService handles it through its own intent
                // handling.
                context.startService(intent);
                return;
        }
    }
}
