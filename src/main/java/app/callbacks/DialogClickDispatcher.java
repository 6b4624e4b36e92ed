package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import extensions.KtxHelpers;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2;

import models.EventFilter;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import reflection.PropertyRef;
import results.FragmentResults;
import runtime.Checks;
import selfieaction.DeleteSelfieJob;
import startnumber.StartNumberUpdateJob;
import tuples.KeyValuePair;

/**
 * Dialog button listener shared by several fragments. `kind` selects the branch and the fragment's
 * cast type. Any unlisted kind is treated as the tracking map. The pressed button index is
 * ignored.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;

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
                PropertyRef<Object>[] properties = EventFilterBottomSheetFragment.PROPERTIES;
                Checks.checkNotNullParameter(eventFilterBottomSheetFragment, "this$0");
                FilterOptionsAdapter filterOptionsAdapter = eventFilterBottomSheetFragment.adapter;
                // An adapter that has not been set up is reported as an uninitialized property
                // instead of being cleared silently.
                if (filterOptionsAdapter == null) {
                    Checks.throwUninitializedProperty("adapter");
                    // If throwUninitializedProperty returns, throw null still ends the branch with
                    // a NullPointerException.
                    throw null;
                }
                // The adapter selection and the view model filter are both reset, so the list and
                // the filter agree after clearing.
                filterOptionsAdapter.selectedOptions.clear();
                eventFilterBottomSheetFragment.getViewModel().filter.m(new EventFilter(null, null, null, null, null, null, null, 2047));
                return;
            case 1:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.fragment;
                Checks.checkNotNullParameter(profileSetupImageFragment, "this$0");
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                profileSetupImageFragment.launchCamera();
                return;
            case 2:
                SelfieActionBottomSheetFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.fragment;
                PropertyRef<Object>[] properties2 = SelfieActionBottomSheetFragment.PROPERTIES;
                Checks.checkNotNullParameter(selfieActionBottomSheetFragment, "this$0");
                KeyValuePair[] pairs = new KeyValuePair[1];
                Long selfieId = selfieActionBottomSheetFragment.getArgs().selfieId;
                // The boxed selfie id is stored as the "extra_selfie_id" extra.
                pairs[0] = new KeyValuePair<>("extra_selfie_id", selfieId);
                // The "selfie_removed" result is posted before deletion starts, so listeners learn
                // of it without waiting for the job.
                FragmentResults.setResult(selfieActionBottomSheetFragment, "selfie_removed", KtxHelpers.bundleOf(pairs));
                SelfieActionViewModel viewModel = selfieActionBottomSheetFragment.getViewModel();
                long removedSelfieId = selfieActionBottomSheetFragment.getArgs().selfieId;
                // Deletion runs as a DeleteSelfieJob given the view model and the same selfie id.
                s_2.y(KtxHelpers.viewModelScope(viewModel), null, new DeleteSelfieJob(viewModel, removedSelfieId, null), 3);
                return;
            case 3:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.fragment;
                PropertyRef<Object>[] properties3 = SettingsEditProfileStartNumberFragment.PROPERTIES;
                Checks.checkNotNullParameter(settingsEditProfileStartNumberFragment, "this$0");
                ProfileStartNumberViewModel viewModel2 = settingsEditProfileStartNumberFragment.getViewModel();
                // The update job takes no value from the dialog; it works from the view model's
                // own state.
                s_2.y(KtxHelpers.viewModelScope(viewModel2), null, new StartNumberUpdateJob(viewModel2, null), 3);
                return;
            default:
                TrackingMapFragment trackingMapFragment = (TrackingMapFragment) this.fragment;
                PropertyRef<Object>[] properties4 = TrackingMapFragment.PROPERTIES;
                Checks.checkNotNullParameter(trackingMapFragment, "this$0");
                GpsTrackingService.Companion gpsCompanion = GpsTrackingService.INSTANCE;
                Context context = trackingMapFragment.l0();
                Intent intent = new Intent(context, GpsTrackingService.class);
                // Stopping is requested by sending the service an "action_stop_service" intent
                // through startService.
                intent.setAction("action_stop_service");
                context.startService(intent);
                return;
        }
    }
}
