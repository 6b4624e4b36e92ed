/*
 * Dispatches view clicks for dialogs, article links, date pickers, participant details, the GPS
 * setup step and filter options through one View.OnClickListener, with kind choosing the branch.
 * first and second hold the two objects each branch needs, usually an owner plus a dialog, model
 * or picker. Each branch casts them to its expected types, so a mismatched pair fails with
 * ClassCastException when clicked. The clicked view itself is never read.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.navigation.NavController;

import com.google.android.material.datepicker.MaterialDatePicker;

import dialogs.AlertDialogHost;
import dialogs.DialogCancelListener;

import events.tracx.rekordlopet.R;

import filteroptions.CheckFilterHolder;
import filteroptions.DateFilterHolder;
import filteroptions.DateSetListener;

import java.util.Calendar;
import java.util.Date;

import links.DestinationRouter;
import models.Destination;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import pickers.DatePickerHolder;
import reflection.PropertyRef;
import runtime.Checks;
import strings.StringMatching;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * 0 alert button, 1 article, 2 date picker, 3 and 4 participant, 5 GPS step, 6 date filter, 7
     * check filter; any other value dismisses a platform AlertDialog.
     */
    public final int kind;

    /**
     * Usually the owning fragment, holder or listener set; in case 1 it is the Article, and in
     * case 5 it is the GpsState, the only value here that is not null-checked.
     */
    public final Object first;

    /**
     * The object the click acts on, such as the dialog to dismiss, the picker to show or the
     * chosen FilterOption.
     */
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AlertDialogListeners listeners = (AlertDialogListeners) this.first;
                Dialog alertDialog = (androidx.appcompat.app.AlertDialog) this.second;
                Checks.checkNotNullParameter(listeners, "this$0");
                Checks.checkNotNullParameter(alertDialog, "$alertDialog");
                DialogInterface.OnClickListener clickListener = listeners.clickListener;
                // A button without a listener still closes the dialog, because dismiss runs after
                // the optional listener call either way.
                if (clickListener != null) {
                    // The listener gets the dialog and the stored button index, the same arguments
                    // a standard dialog button press would supply.
                    clickListener.onClick(alertDialog, listeners.buttonIndex);
                }
                alertDialog.dismiss();
                return;
            }
            case 1: {
                Article article = (Article) this.first;
                GeneralArticleFragment generalArticleFragment = (GeneralArticleFragment) this.second;
                PropertyRef<Object>[] properties = GeneralArticleFragment.PROPERTIES;
                Checks.checkNotNullParameter(article, "$article");
                Checks.checkNotNullParameter(generalArticleFragment, "this$0");
                // The destination carries only the article id; it is passed to
                // DestinationRouter.open together with the fragment's j0() result.
                Destination.ArticleDetail destination = new Destination.ArticleDetail(article.id);
                DestinationRouter.open(generalArticleFragment.j0(), destination);
                return;
            }
            case 2: {
                DatePickerHolder datePickerHolder = (DatePickerHolder) this.first;
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.second;
                DatePickerHolder.Companion companion = DatePickerHolder.Companion;
                Checks.checkNotNullParameter(datePickerHolder, "this$0");
                Checks.checkNotNullParameter(materialDatePicker, "$datePicker");
                // Showing is left to the holder's showPicker function, which receives this picker
                // instance.
                datePickerHolder.showPicker.invoke(materialDatePicker);
                return;
            }
            case 3: {
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.first;
                Participant participant = (Participant) this.second;
                Checks.checkNotNullParameter(participantDetailBottomSheetFragment, "this$0");
                Checks.checkNotNullParameter(participant, "$participant");
                // Handling is delegated to the fragment's static onParticipantClicked with this
                // participant.
                ParticipantDetailBottomSheetFragment.onParticipantClicked(participantDetailBottomSheetFragment, participant);
                return;
            }
            case 4: {
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) this.first;
                Participant participant2 = (Participant) this.second;
                Checks.checkNotNullParameter(participantDetailDuringFragment, "this$0");
                Checks.checkNotNullParameter(participant2, "$participant");
                long participantId = participant2.id;
                ParticipantDetailDuringFragment.Companion companion = ParticipantDetailDuringFragment.Companion;
                // The participant is selected before navigating, so the selection is already
                // recorded when the ranking list action runs.
                participantDetailDuringFragment.getViewModel().selectParticipant(participantId);
                // navController's value is cast to NavController and handed, with the ranking list
                // action id, to NavigationActions.
                NavigationActions.navigateTo(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, (NavController) participantDetailDuringFragment.navController.getValue());
                return;
            }
            case 5: {
                ProfileSetupGpsViewModel.GpsState gpsState = (ProfileSetupGpsViewModel.GpsState) this.first;
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.second;
                ProfileSetupGpsFragment.Companion companion = ProfileSetupGpsFragment.Companion;
                Checks.checkNotNullParameter(profileSetupGpsFragment, "this$0");
                // States are checked in order: Disabled passes a location-settings intent to t0,
                // PermissionNeeded asks for location permission, and Ready completes the step. A
                // null or any other state does nothing, since areEqual and instanceof both reject
                // it.
                if (Checks.areEqual(gpsState, ProfileSetupGpsViewModel.GpsState.Disabled.INSTANCE)) {
                    profileSetupGpsFragment.t0(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                }
                if (Checks.areEqual(gpsState, ProfileSetupGpsViewModel.GpsState.PermissionNeeded.INSTANCE)) {
                    // Fine and coarse location are requested together in one launch.
                    profileSetupGpsFragment.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                    return;
                }
                // Ready is matched with instanceof because it is a class with instances, unlike
                // the two singleton states compared by equality.
                if (gpsState instanceof ProfileSetupGpsViewModel.GpsState.Ready) {
                    ((ProfileSetupViewModel) profileSetupGpsFragment.setupViewModel.getValue()).completeGpsStep((Boolean) profileSetupGpsFragment.isLastPage.getValue());
                    return;
                }
                return;
            }
            case 6: {
                DateFilterHolder dateFilterHolder = (DateFilterHolder) this.first;
                FilterOption filterOption = (FilterOption) this.second;
                DateFilterHolder.Companion companion = DateFilterHolder.Companion;
                Checks.checkNotNullParameter(dateFilterHolder, "this$0");
                Checks.checkNotNullParameter(filterOption, "$filterOption");
                // The dialog is built from the context of the holder's binding root and is themed
                // further below.
                Context baseContext = dateFilterHolder.binding.getRoot().getContext();
                // DateSetListener keeps both the holder and the option, so the picked date is tied
                // back to this filter option.
                DateSetListener dateSetListener = new DateSetListener(dateFilterHolder, filterOption);
                Date date = new Date();
                Date date2 = new Date();
                Date date3 = new Date();
                // Every Date here is the current time, so after both setTime calls the calendar
                // holds today and the dialog opens on today's date.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.setTime(date);
                // The result is not used: the themed dialog is shown on every device.
                StringMatching.matches(Build.MANUFACTURER, "samsung");
                ContextThemeWrapper wrapper = new ContextThemeWrapper(baseContext, R.style.Veldezo_DatePicker);
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, as DatePickerDialog expects, so March is passed as 2.
                Dialog datePickerDialog = new DatePickerDialog(wrapper, dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5));
                // Cancelling goes to a DialogCancelListener created with null rather than to
                // dateSetListener.
                datePickerDialog.setOnCancelListener(new DialogCancelListener(null));
                datePickerDialog.show();
                return;
            }
            case 7: {
                CheckFilterHolder checkFilterHolder = (CheckFilterHolder) this.first;
                FilterOption filterOption2 = (FilterOption) this.second;
                CheckFilterHolder.Companion companion = CheckFilterHolder.Companion;
                Checks.checkNotNullParameter(checkFilterHolder, "this$0");
                Checks.checkNotNullParameter(filterOption2, "$filterOption");
                // Only the option's value is passed on; the second argument is always null from
                // this click.
                checkFilterHolder.onOptionClick.invoke(filterOption2.value, null);
                return;
            }
            default: {
                AlertDialogHost alertDialogHost = (AlertDialogHost) this.first;
                // Unlike case 0, no button listener runs here: the click only closes the platform
                // AlertDialog held in second, and the host is just null-checked.
                Dialog dialog = (AlertDialog) this.second;
                Checks.checkNotNullParameter(alertDialogHost, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }

    public ViewClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
