/*
 * Updates one of many fragments when an observed value changes. Each instance pairs a fragment
 * with an integer kind fixed at construction. onChanged switches on that kind, casts both the
 * fragment and the emitted value to the types that branch expects, and then updates the fragment's
 * views, adapters or view model. Kinds 0 to 28 each have their own branch, and every other kind
 * falls to the default branch, which expects a SettingsEditProfileRoleFragment. If the kind, the
 * fragment's class and the value's type do not match, the first cast in the branch throws a
 * ClassCastException. A few locals declared before the switch give shared starting values that
 * several branches rely on.
 */
package app.observers2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.profile.setup.ProfileSetupPagerAdapter;

import countries.Country;

import countrylist.CountryGroup;

import databinding.FragmentImageOverlayBinding;

import eventlist.EventsAdapter;

import events.tracx.rekordlopet.R;

import following.ui.ItemTouchIndexSetter;

import j$.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import messages.Message;
import messages.MessagePayload;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Notification;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationHeader;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import overlay.ImageOverlayArgs;

import p4.y3_2;

import participants.ParticipantsAdapter;

import rankingfilter.FilterItem;

import theme.AppTheme;

import y9.g_2;

import z.w_2;

/**
 * Keeps no mutable state: both fields are final and every working value in onChanged is a local,
 * so one call never affects the next.
 */
public final class FragmentObserver implements Observer {
    /**
     * Picks the branch in onChanged. Values 0 to 28 select their own case; any other value,
     * negative ones included, selects the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the class that the chosen kind casts to, or onChanged throws
     * ClassCastException before touching any view.
     */
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;

        // Never reassigned. The pagination branches therefore pass true as the has-more flag
        // whenever a next link exists, and false otherwise.
        boolean hasNextPage = true;
        // Stays 0, which is View.VISIBLE. Branches use it as the shown value in their visibility
        // ternaries, next to literal 8 (GONE) or 4 (INVISIBLE).
        int visible = 0;
        // Stays null unless a pagination branch finds a next link. Kind 15 also uses it as the
        // null fallback when the pager adapter is absent.
        Object nextLink = null;
        // Null means no icon for the action button in kind 16; it is set only while no image has
        // been chosen.
        Integer iconRes = null;

        switch (kind) {
            case 0:
                ArticleBottomSheetFragment articleBottomSheetFragment = (ArticleBottomSheetFragment) fragment;
                String newArticleText = (String) obj;

                // The article id is read from the fragment's args at the moment of the change. It
                // travels in the same update_view message as the new text, so the view model's
                // receiver gets both together.
                ArticleViewModel viewModel = articleBottomSheetFragment.getViewModel();
                long articleId = ((ArticleBottomSheetArgs) articleBottomSheetFragment.args.getValue()).articleId;
                viewModel.messenger.channel.send(new Message("update_view", new MessagePayload.ArticleViewUpdate(articleId, newArticleText)));
                break;

            case 1:
                DialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) fragment;

                Boolean isRefreshEnabled = (Boolean) obj;
                circuitBreakerDialogFragment.v0(false, false);
                break;

            case 2:
                CountryListFragment countryListFragment = (CountryListFragment) fragment;

                List flatList = (List) obj;
                ListAdapter countryAdapter = countryListFragment.adapter;

                // Each group is followed by its countries when it is expanded
                ArrayList newCountries = new ArrayList();
                // Rebuilds the whole flat list on every emission, so collapsing a group drops its
                // countries from the adapter. Example: group A expanded with countries a1 and a2,
                // then group B collapsed, gives the list A, a1, a2, B.
                for (CountryGroup headerCell : (Iterable<CountryGroup>) flatList) {
                    newCountries.add(headerCell);
                    if (headerCell.expanded) {
                        List countries = headerCell.countries;
                        newCountries.addAll(countries);
                    }
                }
                // ListAdapter.submitList diffs this new list against the one it already shows and
                // animates only the rows that changed.
                countryAdapter.submitList(newCountries);
                break;

            case 3:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) fragment;

                List races = (List) obj;

                // Example: an empty race list hides the header, the list and the divider with GONE
                // (8); a list with one race shows all three.
                boolean hasRaces = !races.isEmpty();

                View raceHeader = eventDetailBottomSheetFragment.getBinding().raceHeader;
                raceHeader.setVisibility(hasRaces ? 0 : 8);
                View raceRecycler = eventDetailBottomSheetFragment.getBinding().raceRecycler;
                raceRecycler.setVisibility(hasRaces ? 0 : 8);
                View raceDivider = eventDetailBottomSheetFragment.getBinding().raceDivider;
                raceDivider.setVisibility(!hasRaces ? 8 : visible);

                ListAdapter raceAdapter = eventDetailBottomSheetFragment.raceAdapter;
                // The list is submitted even when it is empty, so the adapter's old rows are
                // cleared.
                raceAdapter.submitList(races);
                break;
            case 4:
                EventsListFragment eventsListFragment = (EventsListFragment) fragment;

                List events = (List) obj;
                EventsAdapter eventsAdapter = eventsListFragment.eventsAdapter;
                // The next link comes from the view model's pagination at the time the list
                // arrives, not from the emitted list. A null pagination or null links leaves
                // nextLink null.
                Pagination pagination = eventsListFragment.getViewModel().pagination;
                if (pagination != null) {
                    Links links = pagination.links;
                    nextLink = links != null ? links.next : nextLink;
                }
                // The second argument is true only when a next link exists. Example: links.next
                // set gives true; no pagination gives false.
                eventsAdapter.submitEvents(events, nextLink == null ? false : hasNextPage);

                break;
            case 5:
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) fragment;

                Event event = (Event) obj;

                // Any emission, a null Event included, makes the overview view model refresh. The
                // event's own fields are not consulted here.
                eventsOverviewFragment.getViewModel().refresh();
                break;
            case 6:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) fragment;

                Event event2 = (Event) obj;
                SearchEventsViewModel searchViewModel = searchEventsFragment.getViewModel();
                List<Event> currentEvents = searchViewModel.events.d();
                // Works on a mutable copy of the current list, or on a new empty list when none is
                // set. The list posted back is therefore a separate instance from the one being
                // observed.
                List arrayList = currentEvents != null ? CollectionsKt.toMutableList(currentEvents) : new ArrayList();

                // Replace the event that has the same id, if it is listed
                Iterator iter = arrayList.iterator();
                // Linear search by id that ends with the index of the first match, or -1. Example:
                // ids [4, 7, 9] and event id 7 skip id 4, moving indexOf to 1, then stop on the
                // match with indexOf 1.
                int indexOf = 0;
                while (true) {
                    if (!iter.hasNext()) {
                        indexOf = -1;
                    } else if (((Event) iter.next()).id != event2.id) {
                        indexOf++;
                        continue;
                    }
                    break;
                }
                // Only a matching event is replaced in place and posted back through events.m. An
                // event that is not already listed is ignored, so this branch never adds search
                // results.
                if (indexOf != -1) {
                    arrayList.set(indexOf, event2);
                    searchViewModel.events.m(arrayList);
                    break;
                } else {
                    break;
                }
            case 7:
                ExploreFragment exploreFragment = (ExploreFragment) fragment;
                List raceCards = (List) obj;

                ListAdapter exploreRaceAdapter = exploreFragment.raceAdapter;

                // The cards are submitted before visibility is set. An empty list then hides both
                // the race header and the race card with GONE.
                exploreRaceAdapter.submitList(raceCards);

                View raceHeader2 = exploreFragment.getBinding().raceHeader;

                boolean isEmpty2 = raceCards.isEmpty();
                raceHeader2.setVisibility(isEmpty2 ? 8 : 0);
                View raceCard = exploreFragment.getBinding().raceCard;
                raceCard.setVisibility(isEmpty2 ? 8 : visible);
                break;
            case 8:
                FollowingFragment followingFragment = (FollowingFragment) fragment;
                List list = (List) obj;

                ParticipantsAdapter participantsAdapter = followingFragment.participantsAdapter;

                // A new ItemTouchIndexSetter is built around the fragment on each emission. It is
                // handed to the adapter's static submitParticipants together with the list and the
                // fixed arguments false and 2.
                ParticipantsAdapter.submitParticipants(participantsAdapter, list, false, new ItemTouchIndexSetter(followingFragment), 2);
                break;
            case 9:
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) fragment;
                Event event3 = (Event) obj;
                FragmentImageOverlayBinding overlayBinding = imageOverlayFragment.getBinding();
                // The overlay type comes from the fragment's args, so the same Event can be shown
                // as timeline or tracking content. When the event is null, loadImage and the title
                // and subtitle setters all receive null.
                ImageOverlayType type = ((ImageOverlayArgs) imageOverlayFragment.args.getValue()).type;
                switch (type) {
                    // The timeline layout hides the top title with GONE and fills the title and
                    // subtitle from the timeline fields.
                    case TIMELINE:
                        imageOverlayFragment.loadImage(event3 != null ? event3.timelineImage : null);
                        View topTitle = overlayBinding.topTitle;
                        topTitle.setVisibility(8);
                        overlayBinding.title.setText(event3 != null ? event3.timelineTitle : null);
                        overlayBinding.subtitle.setText(event3 != null ? event3.timelineSubtitle : null);
                        break;
                    // The tracking layout sets the live tracking screen title, shows the top title
                    // and uses the tracking fields.
                    case TRACKING:
                        imageOverlayFragment.loadImage(event3 != null ? event3.trackingImage : null);
                        overlayBinding.topTitle.setText(R.string.screen_title_live_tracking);
                        View topTitle2 = overlayBinding.topTitle;
                        topTitle2.setVisibility(visible);
                        overlayBinding.title.setText(event3 != null ? event3.trackingTitle : null);
                        overlayBinding.subtitle.setText(event3 != null ? event3.trackingSubtitle : null);
                        break;
                    // Any other overlay type leaves the overlay views as they are.
                    default:
                        break;
                }
                break;
            case 10:
                BottomSheetDialogFragment newsletterBottomSheetFragment = (NewsletterBottomSheetFragment) fragment;

                Boolean isValid = (Boolean) obj;

                newsletterBottomSheetFragment.u0();
                break;

            case 11:
                NotificationsFragment notificationsFragment = (NotificationsFragment) fragment;

                List list2 = (List) obj;
                ListAdapter notificationsAdapter = notificationsFragment.adapter;

                Pagination pagination2 = notificationsFragment.getViewModel().pagination;
                if (pagination2 != null) {
                    Links links2 = pagination2.links;
                    nextLink = links2 != null ? links2.next : nextLink;
                }
                // Worked out before the list is built. A next link adds a trailing load_next item,
                // but only when the list is not empty.
                boolean hasNextNotifications = nextLink != null;

                z9.a_2 notificationItems = new z9.a_2();
                // An empty list yields a single "empty" item and no load_next item, even when
                // another page is linked.
                if (list2.isEmpty()) {
                    notificationItems.add("empty");
                } else {
                    // Notifications of the last hour are listed as recent, the rest as earlier
                    ZonedDateTime cutoff = ZonedDateTime.now().minusHours(1L);
                    // Example: a notification created 30 minutes ago goes to the recent group. One
                    // created exactly at the cutoff goes to the earlier group, because isAfter is
                    // strict.
                    ArrayList notifications = new ArrayList<>();
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((Notification) next).getCreatedAt().isAfter(cutoff)) {
                            notifications.add(next);
                        }
                    }

                    ArrayList notifications2 = new ArrayList<>();
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        // This is the exact negation of the recent test, so each notification
                        // lands in one of the two groups. Both loops compare against the same
                        // `cutoff` value.
                        if (!((Notification) next2).getCreatedAt().isAfter(cutoff)) {
                            notifications2.add(next2);
                        }
                    }

                    // A header is added only for a group that has items, and the recent group
                    // always comes before the earlier one. Within each group, items keep the order
                    // of the input list.
                    if (!notifications.isEmpty()) {
                        notificationItems.add(NotificationHeader.RECENT);
                        notificationItems.addAll(notifications);
                    }
                    if (!notifications2.isEmpty()) {
                        notificationItems.add(NotificationHeader.EARLIER);
                        notificationItems.addAll(notifications2);
                    }
                    if (hasNextNotifications) {
                        notificationItems.add("load_next");
                    }
                }
                // The assembled items pass through y3_2.b before the adapter receives them.
                notificationsAdapter.submitList(y3_2.b(notificationItems));
                break;
            case 12:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) fragment;
                Boolean isFollowing = (Boolean) obj;

                View followState = participantDetailBottomSheetFragment.getBinding().followState;
                // Both views follow the same flag. Following shows followState and followButton;
                // not following hides both with GONE.
                followState.setVisibility(isFollowing.booleanValue() ? 0 : 8);
                View followButton = participantDetailBottomSheetFragment.getBinding().followButton;
                followButton.setVisibility(!isFollowing.booleanValue() ? 8 : visible);
                break;
            case 13:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) fragment;
                Participant participant = (Participant) obj;

                // Only the participant's id is handed on, so the fragment selects by id rather
                // than by object.
                followPinCodeFragment.selectParticipant(participant.id);
                break;
            case 14:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) fragment;

                Event event4 = (Event) obj;

                // Any emission makes the profile view model refresh, the same way kind 5 does for
                // the overview.
                globalProfileFragment.getViewModel().refresh();
                break;

            case 15:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) fragment;

                Integer page = (Integer) obj;

                RecyclerView.Adapter viewPagerAdapter = profileSetupFragment.getBinding().viewPager.getAdapter();
                // Pages at or beyond the adapter's item count are ignored, and with no adapter the
                // count is 0, so every page is ignored. Example: with 3 items, page 1 moves both
                // the indicator and the pager, while page 3 does nothing.
                if (page < (viewPagerAdapter != null ? viewPagerAdapter.getItemCount() : 0)) {
                    profileSetupFragment.getBinding().pageIndicator.setSelection(page);
                    profileSetupFragment.getBinding().viewPager.setCurrentItem(page);
                    View back = profileSetupFragment.getBinding().back;
                    // The back button is shown on every page except the first, index 0.
                    back.setVisibility(page.intValue() != 0 ? 0 : 8);
                    View startNumberInfo = profileSetupFragment.getBinding().startNumberInfo;
                    ProfileSetupPagerAdapter pagerAdapter = profileSetupFragment.settings;
                    // The start-number info shows only when the page's fragment is a
                    // ProfileSetupStartNumberFragment. Without a settings adapter the test runs
                    // against null, which instanceof always rejects, so the info is hidden.
                    startNumberInfo.setVisibility((pagerAdapter != null ? pagerAdapter.getFragment(page.intValue()) : nextLink) instanceof ProfileSetupStartNumberFragment ? 0 : 8);
                    break;
                } else {
                    break;
                }

            case 16:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) fragment;
                Integer textRes = (Integer) obj;

                // The text resource is applied first. The camera icon then appears only while the
                // image view model holds no image; otherwise setIcon gets null.
                profileSetupImageFragment.getBinding().actionButton.setText(textRes.intValue());
                EventButton button = profileSetupImageFragment.getBinding().actionButton;
                if (profileSetupImageFragment.getImageViewModel().image.d() == null) {
                    iconRes = R.drawable.ic_camera;
                }
                button.setIcon(iconRes);
                break;
            case 17:
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) fragment;
                Boolean enabled = (Boolean) obj;

                // The emitted Boolean is unboxed for setEnabled, so it directly drives whether the
                // continue button can be pressed.
                profileSetupRoleFragment.getBinding().continueButton.setEnabled(enabled);
                break;
            case 18:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) fragment;
                ProfileStartNumberViewModel.LinkState linkState = (ProfileStartNumberViewModel.LinkState) obj;

                // Each link state sets some mix of title, description, status icon and the
                // completed flag. Linked and Unlinked mark setup completed; Empty, Invalid and
                // Reset mark it not completed.
                if (linkState instanceof ProfileStartNumberViewModel.LinkState.Empty) {
                    TextView textView = profileSetupStartNumberFragment.getBinding().title;
                    Integer currentPage = (Integer) profileSetupStartNumberFragment.getSetupViewModel().page.d();

                    // Title is prefixed with the one-based step number
                    Object[] arguments = new Object[2];
                    // Example: page 0 gives step 1, so the title reads "1. " followed by the title
                    // string. A missing page counts as 0, which also gives step 1.
                    arguments[0] = Integer.valueOf((currentPage != null ? currentPage : Integer.valueOf(0)).intValue() + 1);
                    arguments[1] = profileSetupStartNumberFragment.A(R.string.profile_setup_start_number_title);
                    String format = String.format("%d. %s", Arrays.copyOf(arguments, 2));
                    textView.setText(format);

                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_description);
                    View statusIcon = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(8);
                    profileSetupStartNumberFragment.getViewModel().setCompleted(false);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Linked) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView2 = profileSetupStartNumberFragment.getBinding().startNumberLayout.description;
                    Object[] strArr2 = new Object[2];
                    Race race = ((ProfileStartNumberViewModel.LinkState.Linked) linkState).participant.race;
                    String description = "";
                    String entityName;
                    // Both the race name and the details fall back to the empty string, so the
                    // format arguments are never null when there is no race or the race has no
                    // name.
                    if (race == null || (entityName = race.name) == null) {
                        entityName = "";
                    }

                    strArr2[0] = entityName;
                    // getDetails is called only when a race exists, which avoids dereferencing a
                    // null race.
                    strArr2[1] = race != null ? race.getDetails() : description;
                    textView2.setText(profileSetupStartNumberFragment.getString(R.string.profile_setup_start_number_connected_description, strArr2));
                    ImageView baseImage2 = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    // A check icon with the success tint marks a linked start number, and the icon
                    // is made visible.
                    baseImage2.setImageResource(R.drawable.ic_check_circle);
                    baseImage2.setImageTintList(AppTheme.INSTANCE.getSuccessTint());
                    baseImage2.setVisibility(0);
                    profileSetupStartNumberFragment.getViewModel().setCompleted(true);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Unlinked) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView baseImage = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    // A question icon with the warning tint marks a number that was not validated.
                    // Setup still counts as completed in this case.
                    baseImage.setImageResource(R.drawable.ic_question_circle);
                    baseImage.setImageTintList(AppTheme.INSTANCE.getWarningTint());
                    baseImage.setVisibility(0);
                    profileSetupStartNumberFragment.getViewModel().setCompleted(true);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Invalid) {
                    // Only codes 409 and 422 change the title and description, hide the icon and
                    // clear the start number. Any other code only marks setup not completed,
                    // leaving the screen as it was.
                    int errorCode = ((ProfileStartNumberViewModel.LinkState.Invalid) linkState).code;
                    if (errorCode != 409) {
                        if (errorCode == 422) {
                            profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            View imageStatus = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                            imageStatus.setVisibility(8);
                            profileSetupStartNumberFragment.getViewModel().clearStartNumber();
                        }
                    } else {
                        profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View imageStatus = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        imageStatus.setVisibility(8);
                        profileSetupStartNumberFragment.getViewModel().clearStartNumber();
                    }
                    // Runs for every Invalid code, including those not matched above.
                    profileSetupStartNumberFragment.getViewModel().setCompleted(false);
                } else if (linkState instanceof ProfileStartNumberViewModel.LinkState.Reset) {
                    // Reset changes the title and description but leaves the status icon as it
                    // was.
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileSetupStartNumberFragment.getViewModel().setCompleted(false);
                }
                break;
            case 19:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) fragment;
                Boolean enabled2 = (Boolean) obj;

                // The submit button's enabled state follows the emitted Boolean directly.
                profileStartNumberBottomSheetFragment.getBinding().submitButton.setEnabled(enabled2);
                break;
            case 20:
                ScanQrFragment scanQrFragment = (ScanQrFragment) fragment;
                Participant participant2 = (Participant) obj;
                g_2<String, Long>[] pairArray = new g_2[1];

                Long participantId = participant2.id;
                // The participant id is packed as a single key-value pair under
                // extra_participant_id. It becomes the payload set for the request_scanned_qr key,
                // and getConfig().p() runs after that result is set.
                pairArray[0] = new g_2<>("extra_participant_id", participantId);
                e.b_2.h(scanQrFragment, "request_scanned_qr", bi.b_2.a(pairArray));
                scanQrFragment.getConfig().p();
                break;
            case 21:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) fragment;

                List resetFilter = (List) obj;
                View reset = rankingFilterFragment.getBinding().reset;

                // The reset button is hidden while no filter has a value
                boolean noFilterSelected = true;
                for (Object item : resetFilter) {
                    String value = ((FilterItem) item).value;
                    if (value != null && value.length() != 0) {
                        noFilterSelected = false;
                        break;
                    }
                }
                // 4 is View.INVISIBLE, so the reset button keeps its space in the layout while
                // hidden, unlike the GONE used elsewhere. Example: values null and "" keep it
                // invisible; any one non-empty value shows it.
                reset.setVisibility(noFilterSelected ? 4 : visible);
                ListAdapter filterAdapter = rankingFilterFragment.adapter;

                // The filter list is submitted whatever the reset button's state, so the rows
                // always match the emitted filters.
                filterAdapter.submitList(resetFilter);

                break;
            case 22:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) fragment;
                List list3 = (List) obj;

                EventsAdapter eventsAdapter2 = savedEventsFragment.eventsAdapter;

                Pagination pagination3 = savedEventsFragment.getViewModel().pagination;
                if (pagination3 != null) {
                    Links links3 = pagination3.links;
                    nextLink = links3 != null ? links3.next : nextLink;
                }
                // Same next-link rule as kind 4: true only when the view model's pagination has a
                // next link.
                eventsAdapter2.submitEvents(list3, nextLink == null ? false : hasNextPage);
                View emptyState = savedEventsFragment.getBinding().emptyState;
                // The empty state is visible only for an empty list, whether or not more pages are
                // linked.
                emptyState.setVisibility(!list3.isEmpty() ? 8 : visible);
                break;
            case 23:
                Fragment selfieFragment = (SelfieFragment) fragment;
                Uri uri = (Uri) obj;

                w_2 intentBuilder = new w_2(selfieFragment.requireActivity());
                intentBuilder.c(uri);
                intentBuilder.c = "Select app";
                intentBuilder.b.setType("image/*");
                Intent intent = intentBuilder.a();
                // Grant read access to the shared image
                intent.addFlags(1);
                // The intent is started from the fragment only after the read-access flag has been
                // added.
                selfieFragment.startActivity(intent);
                break;

            case 24:
                BottomSheetDialogFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) fragment;
                Boolean isSharing = (Boolean) obj;

                selfieActionBottomSheetFragment.u0();
                break;

            case 25:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) fragment;

                Country country = (Country) obj;
                // Only the country's name reaches the input field; the Country object itself is
                // not stored here.
                settingsEditProfileCountryFragment.getBinding().countryInput.setText(country.getName());
                break;

            case 26:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) fragment;

                Boolean isLoading = (Boolean) obj;
                View saveButton = settingsEditProfileGenderFragment.getBinding().saveButton;
                // Loading hides the save button with GONE and shows the loader; otherwise it is
                // the reverse. Exactly one of the two views is visible at a time.
                saveButton.setVisibility(!isLoading.booleanValue() ? 0 : 8);
                View loader = settingsEditProfileGenderFragment.getBinding().loader;
                loader.setVisibility(!isLoading.booleanValue() ? 8 : visible);
                break;

            case 27:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) fragment;

                Integer nameError = (Integer) obj;
                // The Integer goes to setError as it is, so whatever the field does with a null
                // value applies here.
                settingsEditProfileNameFragment.getBinding().nameField.setError(nameError);
                break;

            case 28:
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) fragment;

                Integer passwordError = (Integer) obj;
                // Same pattern as the name field: the emitted Integer goes to setError unchanged.
                settingsEditProfilePasswordFragment.getBinding().passwordField.setError(passwordError);
                break;
            default:
                // Reached for kind 29 and for any other value outside 0 to 28.
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) fragment;

                Boolean isSaving = (Boolean) obj;
                View saveButton2 = settingsEditProfileRoleFragment.getBinding().saveButton;
                // Same as kind 26: saving hides the save button with GONE and shows the loader, so
                // exactly one of the two is visible.
                saveButton2.setVisibility(!isSaving.booleanValue() ? 0 : 8);
                View loader2 = settingsEditProfileRoleFragment.getBinding().loader;
                loader2.setVisibility(!isSaving.booleanValue() ? 8 : visible);
                break;
        }
    }
}
