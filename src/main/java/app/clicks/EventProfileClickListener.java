/*
 * Routes a view click to one of five actions picked by the caseIndex given at construction:
 * closing a dialog, opening an event's external URL, going from a profile to its participant on
 * the map, reporting a filter option's value, or running a cancel callback and then closing a
 * dialog. Each instance holds an owner, which is the screen, holder or dialog view the action runs
 * against, and a payload, which is the data item or dialog. onClick casts both to the types its
 * branch expects, so the three constructor arguments must be chosen together. Any caseIndex other
 * than 0 to 3 falls to the dialog-cancel branch.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import ext.ExtensionsKt;

import f.m_2;

import filteroptions.FilterOptionRowViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import mapdirections.ShowOnMapDirections;

import navigation.NavControllerExtensionsKt;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;

import app.ui.widgets.AlertDialogView;

/**
 * Shared click listener for several screens; caseIndex selects which click is handled.
 */
public final class EventProfileClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 3 select specific actions, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Untyped on purpose so one class can serve several screens; its runtime type must match the
     * cast in the branch for caseIndex, or onClick throws ClassCastException.
     */
    public final Object owner;
    public final Object payload;

    public EventProfileClickListener(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> {
                AlertDialogListeners safeDialogClickListener = (AlertDialogListeners) owner;
                m_2 alertDialog = (androidx.appcompat.app.AlertDialog) payload;
                // These checks throw if owner or payload is null, so a listener built with a null
                // argument fails only when clicked.
                Intrinsics.checkNotNullParameter(safeDialogClickListener, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // This branch only closes the dialog; no callback from the owner is run.
                alertDialog.dismiss();
            }
            case 1 -> {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) owner;
                Event event = (Event) payload;
                KProperty<Object>[] delegatedProperties = EventDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                ExtensionsKt.openUrl(fragment, event.externalUrl);
            }
            case 2 -> {
                EventProfileFragment fragment = (EventProfileFragment) owner;
                Profile profile = (Profile) payload;
                KProperty<Object>[] delegatedProperties = EventProfileFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");
                Participant participant = profile.participant;
                // The participant id and its event id become the map-screen navigation arguments;
                // profile.participant must be non-null or the field read throws
                // NullPointerException.
                NavControllerExtensionsKt.navigate(fragment.getNavController(), new ShowOnMapDirections(participant.id, participant.eventId));
            }
            case 3 -> {
                FilterOptionRowViewHolder holder = (FilterOptionRowViewHolder) owner;
                FilterOption filterOption = (FilterOption) payload;
                FilterOptionRowViewHolder.Companion companion = FilterOptionRowViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(filterOption, "$filterOption");
                // Hands the option's value to the holder's callback with null as the second
                // argument.
                holder.onOptionClick.invoke(filterOption.value, null);
            }
            default -> {
                AlertDialogView safeDialogClickListener2 = (AlertDialogView) owner;
                Dialog dialog = (AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener2, "this$0");
                // The cancel callback is optional: when it is null the dialog is still dismissed.
                // When present it gets the dialog and 0 as its which argument, and it runs before
                // dismiss().
                DialogInterface.OnClickListener onClickListener = safeDialogClickListener2.cancelListener;
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        }
    }
}
