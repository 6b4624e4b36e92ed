/*
 * Dispatches clicks for nine actions picked by caseIndex. They are a dialog's positive button, a
 * list-item callback that skips -1, opening a featured article in-app, opening a contact social
 * link, and starting participation in an event. The rest are expanding a sport filter section,
 * sharing a participant result, entering a settings pin digit, and a dialog's second button. In
 * the article branch the roles are swapped, so owner holds the Article and payload the fragment.
 * The participate and share branches track an analytics event before navigating, and indices
 * outside 0 to 7 reach the second-button dialog branch.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsParams;
import analytics.AnalyticsEvent;

import articledirections.ArticleDirections;

import core.CoreModule;

import eventdirections.ParticipateDirections;

import events.tracx.rekordlopet.R;

import ext.ExtensionsKt;

import f.m_2;

import filtermodel.FilterSection;

import filtersections.SportSectionViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import navigation.NavControllerExtensionsKt;

import navutils.NavigationUtils;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;

import app.ui.widgets.AlertDialogView;

/**
 * Shared click listener for several screens; caseIndex selects which click is handled.
 */
public final class ParticipantActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; the default branch expects an AlertDialogView owner and a
     * dialog payload.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    public ParticipantActionClickListener(Object owner, Object payload, int caseIndex) {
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
                Intrinsics.checkNotNullParameter(safeDialogClickListener, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // The optional positive callback receives BUTTON_POSITIVE (-1); the dialog is
                // dismissed afterwards whether or not it was set.
                DialogInterface.OnClickListener onClickListener = safeDialogClickListener.positiveListener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
                alertDialog.dismiss();
            }
            case 1 -> {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) owner;
                Function1 onClick = (Function1) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "$this_safeOnClickListener");
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                // -1 is filtered out; every other value is boxed and passed to the stored
                // callback.
                int position = viewHolder.i();
                if (position != -1) {
                    onClick.invoke(position);
                }
            }
            case 2 -> {
                // owner and payload are reversed here compared with every other branch, so the
                // constructor must receive the Article first and the fragment second.
                Article article = (Article) owner;
                Fragment fragment = (FeaturedArticleFragment) payload;
                KProperty<Object>[] delegatedProperties = FeaturedArticleFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(article, "$article");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the article inside the app by its id instead of opening its url, unlike
                // case 2 of FilterAndDialogClickListener.
                ArticleDirections.OpenArticle navDirections = new ArticleDirections.OpenArticle(article.id);
                NavigationUtils.navigate(fragment.j0(), navDirections);
            }
            case 3 -> {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) owner;
                SocialLink link = (SocialLink) payload;
                KProperty<Object>[] bindingProperties = ContactBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(link, "$link");
                ExtensionsKt.openUrl(fragment, link.url);
            }
            case 4 -> {
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) owner;
                Event event = (Event) payload;
                KProperty<Object>[] delegatedProperties = EventDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventDetailBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");

                EventDetailViewModel viewModel = eventDetailBottomSheetFragment.getViewModel();
                // Track
                viewModel.settingsStore.sender.track(new AnalyticsEvent("event_detail_click_participate", new AnalyticsParams.EventData(event.id, event.name)));

                // The lazily held NavController is resolved on click; ParticipateDirections
                // carries only the event id.
                NavControllerExtensionsKt.navigate((NavController) eventDetailBottomSheetFragment.navControllerLazy.getValue(),
                        new ParticipateDirections(event.id));
            }
            case 5 -> {
                SportSectionViewHolder holder = (SportSectionViewHolder) owner;
                FilterSection value = (FilterSection) payload;
                SportSectionViewHolder.Companion companion = SportSectionViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(value, "$value");
                RecyclerView recyclerView = (RecyclerView) holder.binding.sportRecycler;
                RecyclerView recyclerView2 = (RecyclerView) holder.binding.sportRecycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.sportRecycler");
                // Flips sportRecycler between VISIBLE (0) and GONE (8). A visible list (0) makes
                // the condition false and becomes 8, and any non-zero visibility becomes 0.
                recyclerView.setVisibility(!(recyclerView2.getVisibility() == 0) ? 0 : 8);
                ImageView imageView = holder.binding.expandIcon;
                RecyclerView recyclerView3 = (RecyclerView) holder.binding.sportRecycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.sportRecycler");
                // The icon is chosen from the visibility after the flip: a shown list gets
                // ic_minus_small and a hidden one gets ic_plus_small.
                imageView.setImageResource((recyclerView3.getVisibility() != 0 ? 0 : 1) != 0 ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);
                // The toggle callback gets the section id once the view state has changed.
                holder.onToggle.invoke(value.id);
            }
            case 6 -> {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) owner;
                Participant participant = (Participant) payload;
                ParticipantDetailAfterFragment.Companion companion = ParticipantDetailAfterFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(participant, "$participant");

                // Track
                ParticipantDetailViewModel viewModel = fragment.getViewModel();
                // The share tap is tracked by participant id before navigating.
                viewModel.analytics.tracker.track(new AnalyticsEvent("participant_detail_click_share_result", new AnalyticsParams.ParticipantId(participant.id)));

                NavController navController = (NavController) fragment.arguments.getValue();
                // The directions come from CoreModule's result-sharing component, which is built
                // from the whole participant rather than only its id.
                NavControllerExtensionsKt.navigate(navController, CoreModule.INSTANCE.getResultSharing().getNavDirections(participant));
            }
            case 7 -> {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) owner;
                TextView pinCode = (TextView) payload;
                KProperty<Object>[] delegatedProperties = SettingsPinCodeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Parses the tapped button's text as the digit, so "4" gives 4; text that is not
                // an integer makes parseInt throw NumberFormatException.
                fragment.getViewModel().onDigitEntered(Integer.parseInt(pinCode.getText().toString()));
            }
            default -> {
                AlertDialogView safeDialogClickListener2 = (AlertDialogView) owner;
                Dialog dialog = (AlertDialog) payload;
                Intrinsics.checkNotNullParameter(safeDialogClickListener2, "this$0");
                DialogInterface.OnClickListener onClickListener2 = safeDialogClickListener2.secondButtonListener;
                if (onClickListener2 != null) {
                    // The callback receives the owner's valueTwo as its which argument, and the
                    // dialog is dismissed whether or not a callback exists.
                    onClickListener2.onClick(dialog, safeDialogClickListener2.valueTwo);
                }
                dialog.dismiss();
            }
        }
    }
}
