/*
 * Dispatches a view click to one of eleven actions selected by caseIndex. They cover dialog
 * buttons, opening article, contact, store and social links, and expanding a date filter section.
 * They also cover following a participant, showing rankings or the map for a participant, and
 * opening a country picker on a registration screen. owner and payload are stored untyped and cast
 * inside each branch, so callers must pair them with the matching caseIndex; any value outside 0
 * to 9 runs the country-picker branch. Several branches send an analytics event through the
 * owner's view model before they navigate or open a URL, so the event is recorded even if the
 * later step throws.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.navigation.NavController;

import analytics.AnalyticsParams;
import analytics.AnalyticsEvent;

import events.tracx.rekordlopet.R;

import ext.ExtensionsKt;

import f.m_2;

import filtermodel.FilterSection;

import filtersections.DateSectionViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import mapdirections.ShowOnMapDirections;

import navigation.NavControllerExtensionsKt;

import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import app.ui.widgets.AlertDialogView;

/**
 * Shared click listener for several screens; caseIndex selects which click is handled.
 */
public final class ExploreAndRegisterClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the pairing of this index with owner and payload types is
     * fixed by the switch below.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    /**
     * Stores the three values without checking them; wrong types or nulls show up only when a
     * click reaches onClick.
     */
    public ExploreAndRegisterClickListener(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> {
                AlertDialogListeners safeDialogClickListener0 = (AlertDialogListeners) owner;
                m_2 alertDialog0 = (androidx.appcompat.app.AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener0, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog0, "$alertDialog");
                // The neutral callback is optional and is invoked with 0 as its which value; the
                // dialog is dismissed whether or not a callback was set.
                DialogInterface.OnClickListener onClickListener0 = safeDialogClickListener0.neutralListener;
                if (onClickListener0 != null) {
                    onClickListener0.onClick(alertDialog0, 0);
                }
                alertDialog0.dismiss();
            }
            case 1 -> {
                GeneralArticleFragment fragment = (GeneralArticleFragment) owner;
                Article article1 = (Article) payload;
                KProperty<Object>[] delegatedProperties = GeneralArticleFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(article1, "$article");
                // The article's url field goes to openUrl unchanged, as does the contact website
                // in the next branch.
                ExtensionsKt.openUrl(fragment, article1.url);
            }
            case 2 -> {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) owner;
                ContactInfo info = (ContactInfo) payload;
                KProperty<Object>[] bindingProperties2 = ContactBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(info, "$info");
                ExtensionsKt.openUrl(fragment, info.websiteUrl);
            }
            case 3 -> {
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment4 = (EventDetailBottomSheetFragment) owner;
                Event event4 = (Event) payload;
                KProperty<Object>[] delegatedProperties = EventDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventDetailBottomSheetFragment4, "this$0");
                Intrinsics.checkNotNullParameter(event4, "$event");

                // Track
                EventDetailViewModel viewModel = eventDetailBottomSheetFragment4.getViewModel();
                // Tracking comes first, so the store click is recorded with the event id and name
                // before the URL is opened.
                viewModel.settingsStore.sender.track(new AnalyticsEvent("event_detail_click_store", new AnalyticsParams.EventData(event4.id, event4.name)));

                Application application = event4.application;
                // When the event has no application, null is passed to openUrl, so a missing store
                // link is left for that helper to handle.
                ExtensionsKt.openUrl(eventDetailBottomSheetFragment4, application != null ? application.storeUrl : null);
            }
            case 4 -> {
                DateSectionViewHolder holder = (DateSectionViewHolder) owner;
                FilterSection item = (FilterSection) payload;
                DateSectionViewHolder.Companion companion = DateSectionViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                View frameLayout = holder.binding.dateContent;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.dateContent");
                View frameLayout2 = holder.binding.dateContent;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.dateContent");
                // Flips between VISIBLE (0) and GONE (8). If dateContent is currently 0, the
                // condition is false and it becomes 8. Any other value, INVISIBLE (4) included,
                // makes it 0.
                frameLayout.setVisibility(!(frameLayout2.getVisibility() == 0) ? 0 : 8);
                ImageView imageView = holder.binding.expandIcon;
                View frameLayout3 = holder.binding.dateContent;
                Intrinsics.checkNotNullExpressionValue(frameLayout3, "binding.dateContent");
                // Visibility is read again after the flip, so the icon shows the new state:
                // visible content gets ic_minus_small and hidden content gets ic_plus_small.
                imageView.setImageResource((frameLayout3.getVisibility() == 0 ? 1 : 0) != 0 ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);
                // The holder's callback is told the section id only after the view and icon have
                // changed.
                holder.onToggle.invoke(item.id);
            }
            case 5 -> {
                ExploreFragment fragment = (ExploreFragment) owner;
                SocialLink link = (SocialLink) payload;
                KProperty<Object>[] bindingProperties5 = ExploreFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(link, "$link");

                // Track
                ExploreViewModel viewModel = fragment.getViewModel();
                String name = link.name;
                Intrinsics.checkNotNullParameter(name, "name");
                // The social link name is tracked, and was null-checked just above; the link's URL
                // opens after tracking.
                viewModel.settings.sender.track(new AnalyticsEvent("explore_click_social", new AnalyticsParams.SocialData(name)));

                ExtensionsKt.openUrl(fragment, link.url);
            }
            case 6 -> {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) owner;
                Participant participant = (Participant) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(participant, "$participant");
                // Delegates to a static helper on the fragment class, passing the fragment
                // explicitly along with the tapped participant.
                ParticipantDetailBottomSheetFragment.onFollowClicked(fragment, participant);
            }
            case 7 -> {
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) owner;
                Participant participant2 = (Participant) payload;
                Intrinsics.checkNotNullParameter(participantDetailAfterFragment, "this$0");
                Intrinsics.checkNotNullParameter(participant2, "$participant");

                long participantId = participant2.id;

                ParticipantDetailAfterFragment.Companion companion2 = ParticipantDetailAfterFragment.Companion;
                ParticipantDetailViewModel detailViewModel = participantDetailAfterFragment.getViewModel();
                // The rankings view is tracked by participant id before navigating.
                detailViewModel.trackShowRankings(participantId);

                // The fragment's arguments holder is read lazily as a NavController, which then
                // takes the action to the ranking list.
                NavController navController = (NavController) participantDetailAfterFragment.arguments.getValue();
                NavigationActions.navigateTo(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, navController);
            }
            case 8 -> {
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) owner;
                Participant participant3 = (Participant) payload;
                ParticipantDetailDuringFragment.Companion companion3 = ParticipantDetailDuringFragment.Companion;
                Intrinsics.checkNotNullParameter(participantDetailDuringFragment, "this$0");
                Intrinsics.checkNotNullParameter(participant3, "$participant");

                // Track
                ParticipantDetailViewModel viewModel = participantDetailDuringFragment.getViewModel();
                // The map click is recorded with the participant id before navigating.
                viewModel.analytics.tracker.track(new AnalyticsEvent("participant_detail_click_show_on_map", new AnalyticsParams.ParticipantId(participant3.id)));

                // Uses the same map directions, participant id plus event id, as the profile
                // branch of EventProfileClickListener.
                NavControllerExtensionsKt.navigate((NavController) participantDetailDuringFragment.lazyArgs.getValue(),
                        new ShowOnMapDirections(participant3.id, participant3.eventId));

            }
            case 9 -> {
                AlertDialogView safeDialogClickListener9 = (AlertDialogView) owner;
                Dialog dialog9 = (AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener9, "this$0");
                DialogInterface.OnClickListener onClickListener9 = safeDialogClickListener9.thirdButtonListener;
                if (onClickListener9 != null) {
                    // The optional third-button callback gets BUTTON_NEGATIVE (-2) as its which
                    // value; the dialog is dismissed afterwards in every case.
                    onClickListener9.onClick(dialog9, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog9.dismiss();
            }
            default -> {
                VeldezoRegisterFragment fragment = (VeldezoRegisterFragment) owner;
                PopupMenu countryPopup = (PopupMenu) payload;
                VeldezoRegisterFragment.Companion companion = VeldezoRegisterFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(countryPopup, "$countryPopup");
                // view is the clicked view passed by Android; it is checked here because
                // hideKeyboard takes it as an argument.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The keyboard is closed first, so it is already hidden when the country list pops
                // up.
                ExtensionsKt.hideKeyboard(fragment, view);
                countryPopup.show();
            }
        }
    }
}
