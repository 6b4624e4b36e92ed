/*
 * Routes each LiveData emission to one of many screens: the constructor stores an owner object and
 * a number, and onChanged switches on that number, casts the owner and the emitted value to the
 * types that branch expects, and updates views, adapters or view models. Cases 0 to 28 each serve
 * one fragment or view model, and any other number makes the owner a wrapped Observer that only
 * receives true values. No state is shared between branches apart from a few local defaults set at
 * the top of onChanged. The owner's type and the value type must match the chosen number, or the
 * casts throw ClassCastException on the first emission.
 */
package app.observers;

import participants.LoadParticipantsCoroutine;
import participants.ParticipantsAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import navigation.NavigationController;

import com.google.android.gms.maps.model.LatLng;

import events.tracx.rekordlopet.R;

import listcallbacks.ParticipantListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import eventsearch.SearchEventsTask;

import kotlin.collections.p;
import kotlin.collections.r_2;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2;

import app.clicks.NavigationActions;
import app.concurrency.CancellableJob;
import app.concurrency.LaunchedJob;

import ext.ViewExtensionsKt;
import filterlist.EventFilterAdapter;
import filterlist.EventFilterItem;
import filters.EventFilterState;
import layoutcallbacks.SportsFlowLayoutCallback;
import app.mellarel.MellaRelStatsAdapter;
import pincodetasks.SubmitPinCodeTask;
import app.tracking.racedetail.PoiAdapter;
import racelist.RaceListAdapter;
import racelist.RaceListArguments;
import ranking.ParticipantListAdapter;
import refresh.RefreshLayout;
import scopes.ViewModelScopes;
import selfieoverlay.SelfieOverlayAdapter;
import selfieoverlay.SelfieParticipantAdapter;
import theme.ThemeColors;
import tuples.ValuePair;

import nu.veldezo.event_core.components.SportChip;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.callera.filter.EventFilterKey;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import util.ListUtils;

import featurediscovery.FeatureDiscoveryView;
import featurediscovery.FeatureTarget;
import featurediscovery.ViewFeatureTarget;

/**
 * Observer shared by several screens; {@code kind} selects which screen callback runs.
 */
public final class ScreenObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 28 name a screen, and every other value falls into the
     * default branch, which treats owner as an Observer.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must be the exact type that branch expects
     * for the given kind.
     */
    public final Object owner;

    /**
     * Neither argument is checked here; a wrong pairing of owner and kind only shows up when the
     * first value arrives.
     */
    public ScreenObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Copied to locals once so each branch reads the same kind and owner.
        int currentKind = this.kind;
        Object target = this.owner;
        // Starts as true and is cleared only by cases 2 and 4, when their query is non-null and
        // non-empty.
        boolean blank = true;
        // Only case 16 assigns this, from the ranking filters, before falling back to a default
        // map.
        Map map = null;
        // 8 is View.GONE; branches switch it to 0 (View.VISIBLE) or use it as the hidden state
        // when a list is empty or nothing is saving.
        int visibility = 8;
        // 4 is View.INVISIBLE, used only for the reset button in case 3 so that it keeps its space
        // in the layout while hidden.
        int resetVisibility = 4;
        switch (currentKind) {
            case 0:
                // The emitted value is ignored; every emission leads to navigateUp on the
                // session's navigation controller.
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) target;
                ((NavigationController) emailValidationFragment.eventSession.getValue()).navigateUp();
                return;
            case 1:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) target;
                // The value must be a non-null list of Sport, or isEmpty throws.
                List sports = (List) value;
                if (!sports.isEmpty()) {
                    // Remove the chips of the previous list before adding new ones
                    for (int referencedId : eventDetailBottomSheetFragment.getBinding().sportsFlow.getReferencedIds()) {
                        View oldChip = eventDetailBottomSheetFragment.getBinding().sportsContainer.findViewById(referencedId);
                        eventDetailBottomSheetFragment.getBinding().sportsContainer.removeView(oldChip);
                    }
                    ArrayList chipIds = new ArrayList();
                    Iterator sportIterator = sports.iterator();
                    while (sportIterator.hasNext()) {
                        Sport sport = (Sport) sportIterator.next();
                        // UNKNOWN sports get no chip, so a list holding only UNKNOWN leaves the
                        // flow with no references while the container is still made visible below.
                        if (sport != Sport.UNKNOWN) {
                            // Each chip is created and added to the container before its id is
                            // recorded, and the ids keep the order of the sports list.
                            SportChip sportChip = new SportChip(eventDetailBottomSheetFragment.l0(), null, 6);
                            sportChip.setSport(sport);
                            chipIds.add(Integer.valueOf(sportChip.getId()));
                            eventDetailBottomSheetFragment.getBinding().sportsContainer.addView(sportChip);
                        }
                    }
                    // Replaces the flow's referenced ids with the new chips only, matching the
                    // removal loop above.
                    eventDetailBottomSheetFragment.getBinding().sportsFlow.setReferencedIds(p.K0(chipIds));
                    // The callback runs once the flow has been laid out, not at this point.
                    ViewExtensionsKt.onLaidOut(eventDetailBottomSheetFragment.getBinding().sportsFlow, SportsFlowLayoutCallback.INSTANCE);
                }
                View sportsContainer = eventDetailBottomSheetFragment.getBinding().sportsContainer;
                // An empty list leaves the default 8, so the container is hidden; a non-empty list
                // sets it to 0.
                if (!sports.isEmpty()) {
                    visibility = 0;
                }
                sportsContainer.setVisibility(visibility);
                return;
            case 2:
                EventsFilterMapViewModel eventsFilterMapViewModel = (EventsFilterMapViewModel) target;
                String mapQuery = (String) value;
                // Both null and an empty string count as blank.
                if (!(mapQuery == null || mapQuery.length() == 0)) {
                    blank = false;
                }
                if (blank) {
                    // A blank query calls searchEvents with null rather than an empty string.
                    eventsFilterMapViewModel.searchEvents(null);
                    return;
                } else if (mapQuery.length() >= 3) {
                    eventsFilterMapViewModel.searchEvents(mapQuery);
                    return;
                } else {
                    // Queries shorter than three characters only cancel a running search
                    CancellableJob mapSearchJob = eventsFilterMapViewModel.searchJob;
                    // With no running job there is nothing to cancel, so a short query does
                    // nothing at all.
                    if (mapSearchJob == null) {
                        return;
                    }
                    mapSearchJob.cancel(null);
                    return;
                }
            case 3:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) target;
                EventFilterState filterState = (EventFilterState) value;
                View resetButton = eventFilterBottomSheetFragment.getBinding().reset;
                // The reset button is shown only when the state reports active filters; otherwise
                // it is set INVISIBLE.
                if (filterState.hasActiveFilters()) {
                    resetVisibility = 0;
                }
                resetButton.setVisibility(resetVisibility);
                EventFilterAdapter filterAdapter = eventFilterBottomSheetFragment.adapter;
                // Items are built in a fixed order: sport, date, country when the adapter shows
                // countries, distance, state; so the list has four or five items.
                ArrayList filterItems = new ArrayList();
                filterItems.add(new EventFilterItem(EventFilterKey.SPORT, filterState.sports));
                filterItems.add(new EventFilterItem(EventFilterKey.DATE, filterState.dates));
                boolean showCountries = filterAdapter.showCountries;
                if (showCountries) {
                    filterItems.add(new EventFilterItem(EventFilterKey.COUNTRY, filterState.countries));
                }
                filterItems.add(new EventFilterItem(EventFilterKey.DISTANCE, filterState.distances));
                filterItems.add(new EventFilterItem(EventFilterKey.STATE, filterState.states));
                // Expansion is seeded only while the collection reached through filterAdapter.d.f
                // is empty; this loop only adds keys to expandedKeys and never removes any.
                if (filterAdapter.d.f.isEmpty()) {
                    // Expand the filters that already have a value
                    Iterator itemIterator = filterItems.iterator();
                    while (itemIterator.hasNext()) {
                        EventFilterItem filterItem = (EventFilterItem) itemIterator.next();
                        // A filter counts as set when its value is non-null, e.g. a non-null dates
                        // entry expands the DATE item.
                        if (filterItem.value != null) {
                            filterAdapter.expandedKeys.add(filterItem.key);
                        }
                    }
                }
                // The new state is stored on the adapter before the item list is submitted.
                filterAdapter.filterState = filterState;
                filterAdapter.submitList(filterItems);
                return;
            case 4:
                SearchEventsViewModel searchEventsViewModel = (SearchEventsViewModel) target;
                // Unlike case 2, this branch launches and cancels the search job itself instead of
                // calling into the view model.
                String eventQuery = (String) value;
                if (!(eventQuery == null || eventQuery.length() == 0)) {
                    blank = false;
                }
                if (blank) {
                    // A null or empty query calls clearSearch instead of searching.
                    searchEventsViewModel.clearSearch();
                    return;
                }
                // Example: "run" cancels any previous job and launches a new SearchEventsTask;
                // "ru" only cancels; "" clears.
                if (eventQuery.length() >= 3) {
                    CancellableJob previousJob = searchEventsViewModel.searchJob;
                    // Cancelling first means only the task for the latest query of three or more
                    // characters keeps running.
                    if (previousJob != null) {
                        previousJob.cancel(null);
                    }
                    // The launched job is kept in searchJob so the next emission can cancel it.
                    searchEventsViewModel.searchJob = (LaunchedJob) s_2.y(ViewModelScopes.of(searchEventsViewModel), null, new SearchEventsTask(searchEventsViewModel, eventQuery, null), 3);
                    return;
                }
                // A one or two character query cancels the running job but leaves searchJob set.
                CancellableJob runningJob = searchEventsViewModel.searchJob;
                if (runningJob == null) {
                    return;
                }
                runningJob.cancel(null);
                return;
            case 5:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) target;
                Profile profile = (Profile) value;
                View thisIsMeButton = participantDetailBottomSheetFragment.getBinding().thisIsMeButton;
                // The button becomes visible only for a non-null profile that has no participant;
                // a null profile or one with a participant keeps it GONE.
                if (!(profile == null || profile.hasParticipant())) {
                    visibility = 0;
                }
                thisIsMeButton.setVisibility(visibility);
                return;
            case 6:
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) target;
                // The pair carries the stats list first and the race state second.
                ValuePair statsPair = (ValuePair) value;
                List stats = (List) statsPair.first;
                RaceState raceState = (RaceState) statsPair.second;
                ((MellaRelStatsAdapter) participantDetailDuringFragment.lazyAdapter.getValue()).submitItems(stats, raceState, new ParticipantListCallback(participantDetailDuringFragment, stats, 1));
                return;
            case 7:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                List foundParticipants = (List) value;
                ParticipantsAdapter participantsAdapter = findParticipantsFragment.participantsAdapter;
                Pagination pagination = findParticipantsFragment.getViewModel().pagination;
                // A missing pagination or links object yields a null next page.
                Links links = pagination == null ? null : pagination.links;
                String nextPage = links != null ? links.next : null;
                // The boolean says whether more pages exist: true only when links.next is
                // non-null, e.g. false when pagination is null.
                ParticipantsAdapter.submit(participantsAdapter, foundParticipants, nextPage != null, null, 4);
                return;
            case 8:
                FindParticipantsViewModel findParticipantsViewModel = (FindParticipantsViewModel) target;
                // The id may be null; null stays null and -1 becomes null, while any other id,
                // such as 42, is passed as is.
                Long selectedId = (Long) value;
                // An id of -1 is passed on as null
                ViewModelScopes.class.getClass();
                // The LoadParticipantsCoroutine is started in the view model's scope and the
                // returned job is not kept, so it cannot be cancelled from here.
                s_2.y(ViewModelScopes.of(findParticipantsViewModel), null, new LoadParticipantsCoroutine(findParticipantsViewModel, (selectedId == null || selectedId.longValue() != -1) ? selectedId : null, null), 3);
                return;
            case 9:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) target;
                Participant participant = (Participant) value;
                SearchParticipantsViewModel viewModel = searchParticipantsFragment.getViewModel();
                // Read from the view model's participants LiveData; when it holds nothing, an
                // empty ArrayList is used, so no match can be found and nothing is posted.
                List<Participant> currentParticipants = viewModel.participants.d();
                List updatedParticipants;
                if (currentParticipants != null) {
                    updatedParticipants = p.N0(currentParticipants);
                } else {
                    updatedParticipants = new ArrayList();
                }
                // Replace the participant with the same id by the updated one
                Iterator participantIterator = updatedParticipants.iterator();
                // Linear search by id: index stops at the first matching position or becomes -1
                // when the list is exhausted. Example: ids 5, 9, 12 with participant id 9 gives
                // index 1.
                int index = 0;
                while (true) {
                    if (!participantIterator.hasNext()) {
                        index = -1;
                        break;
                    } else if (((Participant) participantIterator.next()).id == participant.id) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Only the first participant with that id is replaced; when none matches, the
                // LiveData is left untouched and observers get no new value.
                if (index != -1) {
                    updatedParticipants.set(index, participant);
                    viewModel.participants.m(updatedParticipants);
                    return;
                }
                return;
            case 10:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) target;
                // The value is ignored; each emission replays the fragment's stored animation on
                // the pin code root.
                LinearLayout pinCodeRoot = (LinearLayout) followPinCodeFragment.getBinding().pinCode.root;
                Animation animation = followPinCodeFragment.animation;
                pinCodeRoot.startAnimation(animation);
                return;
            case 11:
                EventProfileFragment eventProfileFragment = (EventProfileFragment) target;
                List updates = (List) value;
                View activityHeader = eventProfileFragment.getBinding().activityHeader;
                // The header and the recycler are both VISIBLE for a non-empty list and both GONE
                // for an empty one.
                activityHeader.setVisibility(!updates.isEmpty() ? 0 : 8);
                View activityRecycler = eventProfileFragment.getBinding().activityRecycler;
                activityRecycler.setVisibility(!updates.isEmpty() ? 0 : visibility);
                // Only the first update is shown
                ListUpdate listUpdate = (ListUpdate) p.l0(updates);
                // When the list is empty this is null, and the activity adapter keeps whatever
                // list it held before.
                if (listUpdate != null) {
                    ListAdapter activityAdapter = eventProfileFragment.activityAdapter;
                    // The adapter receives a one-item list built from that update.
                    activityAdapter.submitList(ListUtils.singletonListOf(listUpdate));
                    return;
                }
                return;
            case 12:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                // A null resource id leaves the title as an empty string.
                Integer titleId = (Integer) value;
                TextView titleView = profileSetupImageFragment.getBinding().title;
                String title = "";
                if (titleId != null) {
                    CharSequence nameInput = (CharSequence) profileSetupImageFragment.getImageViewModel().nameInput.d();
                    // The choice depends on the name input field, not on the profile loaded below.
                    if (nameInput == null || nameInput.length() == 0) {
                        // With an empty name input the title is the page number and text joined as
                        // "%d. %s", e.g. page 2 gives "2. " followed by the text from A.
                        title = String.format("%d. %s", Integer.valueOf(((Number) profileSetupImageFragment.pageNumber.getValue()).intValue()), profileSetupImageFragment.A(titleId.intValue()));
                    } else {
                        int titleRes = titleId;
                        String profileName = "";
                        Profile currentProfile = profileSetupImageFragment.getImageViewModel().profile.d();
                        // Falls back to an empty name when there is no profile or its name is
                        // null.
                        if (currentProfile != null && currentProfile.name != null) {
                            profileName = currentProfile.name;
                        }
                        // With a name typed, the resource is formatted with the profile name as
                        // its only argument.
                        title = profileSetupImageFragment.getString(titleRes, new Object[]{profileName});
                    }
                }
                titleView.setText(title);
                return;
            case 13:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) target;
                String startNumber = (String) value;
                // Shrink the text for numbers longer than four characters
                int extraCharacters = startNumber.length() - 4;
                float textSize = 80.0f;
                if (extraCharacters > 0) {
                    textSize = 80.0f - (extraCharacters * 10);
                }
                ((AppCompatEditText) profileSetupStartNumberFragment.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);
                ImageView statusIcon = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                // Any change to the number hides the status icon and clears the verified flag, so
                // the number has to be verified again after each edit.
                statusIcon.setVisibility(8);
                profileSetupStartNumberFragment.getViewModel().setVerified(false);
                return;
            case 14:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) target;
                // The value is ignored; each emission replays the fragment's animation on the
                // start number container.
                View startNumberContainer = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.container;
                Animation startNumberAnimation = profileStartNumberBottomSheetFragment.animation;
                startNumberContainer.startAnimation(startNumberAnimation);
                return;
            case 15:
                RaceListBottomSheetFragment raceListBottomSheetFragment = (RaceListBottomSheetFragment) target;
                List races = (List) value;
                RaceListAdapter raceAdapter = raceListBottomSheetFragment.raceAdapter;
                // The race id comes from the fragment's arguments and is set on the adapter before
                // the list is submitted.
                long selectedRaceId = ((RaceListArguments) raceListBottomSheetFragment.args.getValue()).raceId;
                raceAdapter.selectedRaceId = selectedRaceId;
                raceAdapter.submitList(races);
                return;
            case 16:
                RankingViewModel rankingViewModel = (RankingViewModel) target;
                Ranking ranking = (Ranking) value;
                // A null ranking is ignored and no results are loaded.
                if (ranking != null) {
                    // Ranking with filters reads the filter map from rankingMetaLive; a ranking
                    // without them uses kotlin.collections.s_2.m directly.
                    if (ranking.usesFilters) {
                        RankingFilter rankingFilter = (RankingFilter) rankingViewModel.rankingMetaLive.d();
                        if (rankingFilter != null) {
                            map = rankingFilter.filters;
                        }
                    } else {
                        map = kotlin.collections.s_2.m;
                    }
                    // A null map, from missing meta or missing filters, also falls back to
                    // kotlin.collections.s_2.m.
                    rankingViewModel.loadResults(ranking.raceId, ranking.id, map == null ? kotlin.collections.s_2.m : map);
                    return;
                }
                return;
            case 17:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) target;
                List rankedParticipants = (List) value;
                ParticipantListAdapter participantListAdapter = searchRankingFragment.rankingAdapter;
                // A null adapter drops the emission entirely.
                if (participantListAdapter != null) {
                    SearchRankingViewModel searchRankingViewModel = searchRankingFragment.getViewModel();
                    List<Participant> loadedParticipants = searchRankingViewModel.participantsLiveData.d();
                    Participant firstParticipant;
                    Integer firstRank;
                    int startRank;
                    // The start rank is the rank of the first loaded participant, and 1 when the
                    // list, its first element or that rank is missing.
                    if (loadedParticipants != null && (firstParticipant = p.l0(loadedParticipants)) != null && (firstRank = firstParticipant.rank) != null) {
                        startRank = firstRank;
                    } else {
                        startRank = 1;
                    }
                    // The second flag is true only when the list does not start at rank 1 and a
                    // search query is set, e.g. first rank 41 with a query gives true, while rank
                    // 1 gives false; the third flag is true while a next page URL exists.
                    participantListAdapter.submitParticipants(rankedParticipants, startRank != 1 && searchRankingViewModel.searchQuery != null, searchRankingFragment.getViewModel().nextPageUrl != null);
                    return;
                }
                return;
            case 18:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) target;
                Boolean refreshing = (Boolean) value;
                RefreshLayout swipeRefresh = savedEventsFragment.getBinding().swipeRefresh;
                // The Boolean is unboxed here, so a null value throws.
                swipeRefresh.setRefreshing(refreshing.booleanValue());
                return;
            case 19:
                SelfieFragment selfieFragment = (SelfieFragment) target;
                ValuePair selfiePair = (ValuePair) value;
                // The pair carries the overlay list first and the participant second.
                List overlays = (List) selfiePair.first;
                Participant selfieParticipant = (Participant) selfiePair.second;
                SelfieParticipantAdapter participantAdapter = selfieFragment.participantAdapter;
                // A null overlay list is replaced by r_2.m for both adapters.
                List participantItems = overlays == null ? r_2.m : overlays;
                // The participant is set on the adapter before its list is submitted.
                participantAdapter.participant = selfieParticipant;
                participantAdapter.submitList(participantItems);
                SelfieOverlayAdapter overlayAdapter = selfieFragment.overlayAdapter;
                List overlayItems = overlays == null ? r_2.m : overlays;
                // The overlay adapter's own list is cleared and refilled in place, then f is
                // called on the adapter.
                overlayAdapter.items.clear();
                overlayAdapter.items.addAll(overlayItems);
                overlayAdapter.f();
                View overlayRecycler = selfieFragment.getBinding().overlayRecycler;
                // The overlay recycler is made visible on every emission, even when no overlays
                // arrived.
                overlayRecycler.setVisibility(0);
                return;
            case 20:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                List settingsItems = (List) value;
                ListAdapter settingsAdapter = settingsFragment.adapter;
                // A null adapter drops the settings list.
                if (settingsAdapter != null) {
                    settingsAdapter.submitList(settingsItems);
                    return;
                }
                return;
            case 21:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) target;
                Integer dateOfBirthError = (Integer) value;
                // The error resource id is passed on as is, including null.
                settingsEditProfileDateOfBirthFragment.getBinding().dateOfBirthField.setError(dateOfBirthError);
                return;
            case 22:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) target;
                Integer emailError = (Integer) value;
                settingsEditProfileEmailFragment.getBinding().emailField.setError(emailError);
                return;
            case 23:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) target;
                ((NavigationController) settingsEditProfileGenderFragment.navigationController.getValue()).navigateUp();
                return;
            case 24:
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) target;
                Boolean saving = (Boolean) value;
                View saveButton = settingsEditProfileNameFragment.getBinding().saveButton;
                // The two views swap: saving true hides the save button and shows the loader, and
                // false does the reverse.
                saveButton.setVisibility(saving.booleanValue() ^ true ? 0 : 8);
                View loader = settingsEditProfileNameFragment.getBinding().loader;
                loader.setVisibility(saving.booleanValue() ? 0 : visibility);
                return;
            case 25:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) target;
                String enteredPinCode = (String) value;
                // Each entered character fills one indicator, starting from the first child.
                int enteredLength = enteredPinCode.length();
                LinearLayout indicators = (LinearLayout) settingsPinCodeFragment.getBinding().pinCode.indicatorContainer;
                int childCount = indicators.getChildCount();
                // Fill one indicator per entered digit
                int childIndex = 0;
                while (childIndex < childCount) {
                    View childAt = indicators.getChildAt(childIndex);
                    // Children that are not ImageView are skipped but still count in childIndex,
                    // so they take a position in the sequence.
                    if (childAt instanceof ImageView) {
                        // Example: "12" with four image children fills the first two and sets the
                        // last two to empty.
                        if (childIndex >= 0 && childIndex < enteredLength) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                    childIndex++;
                }
                // Submission fires only when the length is exactly 4; a shorter code only updates
                // the indicators.
                if (enteredPinCode.length() == 4) {
                    SettingsPinCodeViewModel pinCodeViewModel = settingsPinCodeFragment.getViewModel();
                    // A SubmitPinCodeTask is launched in the view model's scope and the job is not
                    // stored, so repeated four-character emissions each start a new task.
                    s_2.y(ViewModelScopes.of(pinCodeViewModel), null, new SubmitPinCodeTask(pinCodeViewModel, enteredPinCode, null), 3);
                    return;
                }
                return;
            case 26:
                ShareResultFragment shareResultFragment = (ShareResultFragment) target;
                // The value is ignored; every emission navigates to the selfie destination with
                // the fragment's prefs.
                NavigationActions.navigateTo(R.id.action_global_selfie, shareResultFragment.getPrefs());
                return;
            case 27:
                TimelineFragment timelineFragment = (TimelineFragment) target;
                // The switch event view is the feature discovery target, and its context supplies
                // the title and description strings.
                View switchEvent = timelineFragment.getBinding().switchEvent;
                Activity activity = timelineFragment.j0();
                String discoveryTitle = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_title);
                String discoveryDescription = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_description);
                FeatureTarget discoveryTarget = new ViewFeatureTarget(switchEvent, discoveryTitle, discoveryDescription);
                // The highlight uses the theme's primary color at alpha 0.96, with white title and
                // description text of sizes 20 and 16.
                discoveryTarget.highlightColor = ThemeColors.INSTANCE.getPrimary();
                discoveryTarget.highlightAlpha = 0.96f;
                discoveryTarget.titleTextSize = 20;
                discoveryTarget.descriptionTextSize = 16;
                discoveryTarget.titleTextColorRes = R.color.white100;
                discoveryTarget.descriptionTextColorRes = R.color.white100;
                Typeface typeface = Typeface.SANS_SERIF;
                // Typeface.SANS_SERIF is a platform constant, so in practice this branch is taken
                // and the exception below is not reached.
                if (typeface != null) {
                    discoveryTarget.titleTypeface = typeface;
                    discoveryTarget.descriptionTypeface = typeface;
                    discoveryTarget.innerColorRes = R.color.black100;
                    discoveryTarget.shadowEnabled = true;
                    discoveryTarget.cancelable = true;
                    discoveryTarget.tinted = true;
                    discoveryTarget.transparent = false;
                    discoveryTarget.targetRadius = 60;
                    // Show the discovery view on top of the whole window
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // -1 is MATCH_PARENT for both width and height, so the discovery view covers
                    // the whole decor view.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    // The content view is passed along with the decor view to the discovery view.
                    ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                    FeatureDiscoveryView discoveryView = new FeatureDiscoveryView(activity, decorView, contentView, discoveryTarget);
                    // Adding to the decor view instead of the content view places the overlay
                    // above all of the activity's content.
                    decorView.addView(discoveryView, layoutParams);
                    return;
                }
                throw new IllegalArgumentException("Cannot use a null typeface");
            case 28:
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) target;
                // The value must be a non-null Location, or the coordinate reads throw.
                Location location = (Location) value;
                PoiAdapter poiAdapter = raceDetailBottomSheetFragment.poiAdapter;
                // The location is converted to a LatLng and stored on the adapter before h is
                // called with the result of c.
                poiAdapter.userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                poiAdapter.h(poiAdapter.c());
                return;
            default:
                // Forwards only true values to the wrapped observer
                Observer observer = (Observer) target;
                // Anything other than Boolean.TRUE, including false and null, is dropped, so the
                // wrapped observer only ever receives true.
                Boolean active = (Boolean) value;
                if (Boolean.TRUE.equals(active)) {
                    observer.onChanged(active);
                    return;
                }
                return;
        }
    }
}
