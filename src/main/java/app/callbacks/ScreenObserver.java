/*
 * Routes change notifications from many screens through a single androidx lifecycle Observer. Each
 * instance pairs a target object with an integer kind. onChanged switches on kind, casts target to
 * the screen or view model that branch expects, and casts the incoming value to that branch's
 * type. Most branches push the value into views (visibility, text, refresh spinners, shake
 * animations) or into list adapters. Some ignore the value and only trigger navigation or a
 * view-model step. Both fields are set once in the constructor, so an instance always runs the
 * same branch, and any kind outside 0 to 28 falls into the TimelineFragment default branch.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.ListAdapter;

import events.tracx.rekordlopet.R;

import j$.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.r_2;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import p4.y3_2;

import databinding.NotificationSettingsBinding;
import databinding.ToggleRowBinding;
import app.mellarel.MellaRelStatsAdapter;
import detailduring.SplitsAdapter;
import eventsearch.SearchEventsAdapter;
import features.FeatureFlags;
import featureviews.FeatureViews;
import app.clicks.NavigationActions;
import overlay.OpenImageOverlayAction;
import participant.detail.ProfileToStartNumberAction;
import participants.ParticipantsAdapter;
import participants.RaceSelectionCallback;
import app.prefs.AppPreferences;
import app.profile.setup.NotificationsToggleAction;
import routes.Route;
import safenav.SafeNavigation;
import splitactions.SplitClickAction;
import statsactions.StatsClickAction;
import theme.AppTheme;

/**
 * Observer shared by several screens; {@code kind} selects which screen handles the change.
 */
public final class ScreenObserver implements Observer<Object> {

    /**
     * Selects the switch branch in onChanged; values 0 to 28 have their own case and every other
     * int, including negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * Receiver for the selected branch; its runtime class must match the cast in that branch,
     * otherwise onChanged throws ClassCastException on the first notification rather than at
     * construction.
     */
    public final Object target;

    /**
     * Handles one emitted value. Each branch casts value itself, so a value of the wrong type also
     * fails with ClassCastException, and several branches unbox a Boolean and so need a non-null
     * value.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            // Ignores the value and calls p on the nav object held by the fragment's lazy navArgs.
            case 0: {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) target;
                ((c1.l_2) fragment.navArgs.getValue()).p();
                return;
            }

            case 1: {
                // Appends a search page of events, with more pages flagged by whether the view
                // model's pagination carries a next link.
                SearchEventsFragment fragment = (SearchEventsFragment) target;
                List it = (List) value;
                SearchEventsAdapter adapter = fragment.adapter;
                // With no adapter yet, the page is dropped and nothing else happens.
                if (adapter != null) {
                    Pagination pagination = fragment.getViewModel().pagination;
                    String str = null;
                    // A missing pagination or links object leaves str null, which is reported the
                    // same as a last page with no next link.
                    if (pagination != null) {
                        Links links = pagination.links;
                        if (links != null) {
                            str = links.next;
                        }
                    }
                    // For example, links.next set to any string passes true and a null next passes
                    // false; the string itself is not forwarded.
                    adapter.submitPage(it, str != null);
                    return;
                }
                return;
            }

            case 2: {
                // Ignores the value and finishes the activity whenever this observer is notified.
                MainActivity this$0 = (MainActivity) target;
                this$0.finish();
                return;
            }

            case 3: {
                // Ignores the value and navigates to the start-number screen for the participant
                // currently held by the view model.
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) target;
                c1.l_2 navController = fragment.getNavController();
                Participant participant = (Participant) fragment.getViewModel().participant.d();

                // When the view model holds no participant, the action is built with a null start
                // number instead of being skipped.
                SafeNavigation.navigate(navController, new ProfileToStartNumberAction(participant == null ? null : participant.startNumber));
                return;
            }

            case 4: {
                // The value carries the stats list in its m field and the race state in its n
                // field; both are handed to the stats adapter together.
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) target;
                y9.g_2 it = (y9.g_2) value;
                List m = (List) it.m;
                RaceState n = (RaceState) it.n;
                // The adapter comes from a lazy holder, so the first notification creates it if
                // nothing has yet.
                MellaRelStatsAdapter raceStatsAdapter = (MellaRelStatsAdapter) fragment.adapterLazy.getValue();

                // The click action receives the same list that was submitted, so clicks are
                // resolved against the rows on screen.
                raceStatsAdapter.submitStats(m, n, new StatsClickAction(fragment, m, 2));

                return;
            }

            case 5: {
                // Submits the new splits list together with a click action built from that same
                // list.
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) target;
                List it = (List) value;
                SplitsAdapter splitsAdapter = fragment.splitsAdapter;
                splitsAdapter.submitSplits(it, new SplitClickAction(fragment, it, 5));
                return;
            }

            case 6: {
                // Rebuilds the race picker list each time the race list changes, with a synthetic
                // entry placed before the real races.
                FindParticipantsFragment fragment = (FindParticipantsFragment) target;
                List races = (List) value;
                Long l = (Long) fragment.getViewModel().selectedRaceId.d();
                // No selected race falls back to -1, the same id the synthetic entry below
                // carries, so with nothing chosen the callback gets the placeholder's id.
                if (l == null) {
                    l = -1L;
                }
                long longValue = l.longValue();
                ListAdapter raceAdapter = fragment.raceAdapter;
                RaceSelectionCallback callback = new RaceSelectionCallback(fragment, longValue);

                z9.a_2 items = new z9.a_2<>();

                // The placeholder's start time is taken at each notification, so it differs
                // between rebuilds.
                ZonedDateTime now = ZonedDateTime.now();

                // Placeholder race in front of the real ones
                items.add(new Race(-1L, "", now, 0.0, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME, new RaceStats(null, null, null, null, null, null, 63, null), new Route(r_2.m), null, null, null, 0.0, 7680, null));

                // Real races follow the placeholder in the order the source list gives them; an
                // empty source yields a one-item list.
                items.addAll(races);

                raceAdapter.submitList(y3_2.b(items), callback);
                return;
            }

            case 7: {
                // Appends a page of participant search results; the has-more flag follows the same
                // next-link rule as the event search branch.
                SearchParticipantsFragment fragment = (SearchParticipantsFragment) target;
                List it = (List) value;
                ParticipantsAdapter adapter = fragment.adapter;

                Pagination pagination = fragment.getViewModel().pagination;

                String str;

                // Each null along pagination and links collapses to str null, so no further page
                // is signalled.
                if (pagination == null) {
                    str = null;
                } else {
                    Links links = pagination.links;
                    if (links == null) {
                        str = null;
                    } else {
                        str = links.next;
                    }
                }

                // Mask 4: the third argument takes its default value
                ParticipantsAdapter.submitPage$default(adapter, it, str != null, null, 4);
                return;
            }

            case 8: {
                // Shows the loading overlay while the value is true and removes it from layout
                // otherwise; 0 is View.VISIBLE and 8 is View.GONE.
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) target;
                Boolean isLoading = (Boolean) value;
                View view = fragment.getBinding().loadingOverlay;
                view.setVisibility(isLoading.booleanValue() ? 0 : 8);
                return;
            }

            case 9: {
                // Mirrors the loading Boolean onto the swipe-refresh indicator.
                EventProfileFragment fragment = (EventProfileFragment) target;
                Boolean it = (Boolean) value;

                o1.e_2 swipeRefreshLayout = fragment.getBinding().swipeRefresh;

                swipeRefreshLayout.setRefreshing(it);
                return;
            }

            case 10: {
                // Shows either the events list or the empty-state card, never both; an empty list
                // hides the recycler and shows the card.
                GlobalProfileFragment fragment = (GlobalProfileFragment) target;
                List it = (List) value;
                View recyclerView = fragment.getBinding().eventsRecycler;
                recyclerView.setVisibility(!it.isEmpty() ? 0 : 8);
                ListAdapter eventsAdapter = fragment.eventsAdapter;
                // The list is submitted even when empty, so the adapter clears any rows it held
                // before.
                eventsAdapter.submitList(it);

                CardView root = (CardView) fragment.getBinding().eventsEmpty.root;
                root.setVisibility(!it.isEmpty() ? 8 : 0);
                return;
            }

            case 11: {
                // Ignores the value and reports a finished setup step, passing whether this
                // fragment is the last page.
                ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) target;

                ((ProfileSetupViewModel) fragment.viewModelLazy.getValue()).onStepCompleted((Boolean) fragment.isLastPage.getValue());

                return;

            }

            case 12: {
                // Binds the notification toggles from a map of setting names to Booleans.
                ProfileSetupNotificationsFragment fragment = (ProfileSetupNotificationsFragment) target;
                Map it = (Map) value;
                NotificationSettingsBinding b = fragment.getBinding().notifications;
                ToggleRowBinding generalUpdates = (ToggleRowBinding) b.generalUpdates;

                FeatureFlags appFeatures = FeatureFlags.INSTANCE;
                Feature liveTracking = Feature.LIVE_TRACKING;
                boolean hasLiveTracking = appFeatures.isEnabled(liveTracking);

                // A map without the general key, or with a null entry, binds the toggle as on,
                // because the fallback below is true.
                Boolean update = (Boolean) it.get("general");


                fragment.bindToggleRow(generalUpdates, R.string.settings_general_updates, hasLiveTracking, update == null ? true : update);

                // The live-tracking row's visibility is bound through the live-tracking feature,
                // with a toggle action that captures this binding and the current map.
                FeatureViews.bindFeatureVisibility(((ToggleRowBinding) b.liveTrackingUpdates).getRoot(), new Feature[]{liveTracking}, true, new NotificationsToggleAction(fragment, b, it));

                LinearLayout notLayout = (LinearLayout) b.root;
                // An empty map hides the whole notifications block, including the rows just bound.
                notLayout.setVisibility(it.isEmpty() ? 8 : 0);

                return;
            }

            case 13: {
                // Ignores the value and plays the fragment's shake animation on the start-number
                // input.
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) target;
                View root2 = fragment.getBinding().startNumberInput.inputContainer;
                Animation shakeAnimation = fragment.shakeAnimation;
                root2.startAnimation(shakeAnimation);
                return;
            }

            case 14: {
                // Switches the action button label on the Boolean: true shows the finish text,
                // false the connect text.
                ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) target;
                Boolean it = (Boolean) value;
                EventButton eventButton = fragment.getBinding().actionButton;
                eventButton.setText(it.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);

                return;

            }

            case 15: {
                // Reloads ranking results when a new filter arrives, only if a ranking is loaded
                // and marked filterable.
                RankingViewModel this$0 = (RankingViewModel) target;
                RankingFilter filter = (RankingFilter) value;
                // A null filter is ignored, leaving the current results in place.
                if (filter != null) {
                    Ranking ranking = (Ranking) this$0.rankingDetails.d();
                    if (ranking != null && ranking.filterable) {
                        Race race = (Race) this$0.rankingSource.d();

                        // No source race gives an event id of -1, which is still passed to
                        // loadResults.
                        long eventId = race != null ? race.id : -1L;

                        // Ranking details are read a second time here instead of reusing the
                        // checked value.
                        Ranking ranking2 = (Ranking) this$0.rankingDetails.d();
                        long rankingId = ranking2 != null ? ranking2.id : -1L;
                        // Only the filter's value field is forwarded, not the filter object.
                        this$0.loadResults(eventId, rankingId, filter.value);
                    }
                }
                return;
            }

            case 16: {
                SearchRankingFragment fragment = (SearchRankingFragment) target;
                Boolean it = (Boolean) value;

                o1.e_2 swipeRefreshLayout = fragment.getBinding().swipeRefresh;
                swipeRefreshLayout.setRefreshing(it);
                return;
            }

            case 17: {
                // Runs a search for the query text, with a minimum length.
                SearchRankingViewModel this$0 = (SearchRankingViewModel) target;
                String it = (String) value;
                // A null or empty query resets the search by passing a null query.
                if (it == null || it.length() == 0) {
                    this$0.getResultsForQuery(null, false);
                } else if (it.length() >= 3) {
                    // Queries of one or two characters fall through without any call; for example
                    // "ab" is ignored and "abc" triggers a search.
                    this$0.getResultsForQuery(it, false);
                }
                return;
            }

            case 18: {
                // Adjusts the saved-events counter by one for each event whose saved flag changes.
                SavedEventsFragment fragment = (SavedEventsFragment) target;
                Event it = (Event) value;
                SavedEventsViewModel viewModel = fragment.getViewModel();
                f0_2<Integer> f0Var = viewModel.eventsCount;
                // A null current count is treated as zero before adding or subtracting.
                Integer num = 0;
                if (it.saved) {
                    Integer num2 = f0Var.d();
                    if (num2 != null) {
                        num = num2;
                    }
                    // Saving adds one: a count of 4 becomes 5, and a null count becomes 1.
                    f0Var.m(Integer.valueOf(num.intValue() + 1));
                } else {
                    Integer num3 = f0Var.d();
                    if (num3 != null) {
                        num = num3;
                    }
                    // Unsaving subtracts one with no lower bound; a null count becomes -1.
                    f0Var.m(Integer.valueOf(num.intValue() - 1));
                }

                return;

            }

            case 19: {
                // Shows the settings loading overlay while the value is true and hides it
                // otherwise.
                SettingsFragment fragment = (SettingsFragment) target;
                Boolean it = (Boolean) value;

                View view = fragment.getBinding().loadingOverlay;
                view.setVisibility(it.booleanValue() ? 0 : 8);
                return;
            }

            case 20: {
                // Ignores the value and calls p on the lazily held nav object, like the filter
                // sheet branch.
                SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) target;
                ((c1.l_2) fragment.editProfileNavArgs.getValue()).p();
                return;
            }

            case 21: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) target;
                // Shows the date-of-birth text; a null value clears the field by setting an empty
                // string.
                String it = (String) value;
                if (it == null) {
                    it = "";
                }
                fragment.getBinding().dateOfBirth.setText(it);
                return;

            }

            case 22: {
                // Swaps the save button and the loader, so exactly one is visible: loading shows
                // the loader, idle shows the button.
                SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) target;
                Boolean it = (Boolean) value;
                View saveButton = fragment.getBinding().saveButton;

                saveButton.setVisibility(!it.booleanValue() ? 0 : 8);

                View loader = fragment.getBinding().loader;
                loader.setVisibility(it.booleanValue() ? 0 : 8);
                return;

            }

            case 23: {
                // Passes the Integer to the gender input's error; the value may be null and is
                // forwarded unchanged.
                SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) target;
                Integer it = (Integer) value;
                fragment.getBinding().genderInput.setError(it);
                return;
            }

            case 24: {
                // Ignores the value and calls p on the lazily held nav controller.
                SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) target;
                ((c1.l_2) fragment.navControllerLazy.getValue()).p();
                return;
            }

            case 25: {
                // Ignores the value and calls p on the object from getNavArgs.
                SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) target;
                fragment.getNavArgs().p();
                return;
            }

            case 26: {
                // Renders the start-number linking state, one branch per State subtype; a subtype
                // not listed here changes nothing.
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) target;
                ProfileStartNumberViewModel.State it = (ProfileStartNumberViewModel.State) value;
                // The empty state clears the title, restores the default description and hides the
                // status icon; it is the only branch that leaves the view model flag untouched.
                if (it instanceof ProfileStartNumberViewModel.State.Empty) {
                    fragment.getBinding().title.setText("");
                    fragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    View imageView = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setVisibility(8);
                } else if (it instanceof ProfileStartNumberViewModel.State.Connected) {
                    fragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);

                    TextView textView = fragment.getBinding().startNumberLayout.description;
                    int i2 = R.string.profile_setup_start_number_connected_description;
                    ProfileStartNumberViewModel.State.Connected connected = (ProfileStartNumberViewModel.State.Connected) it;
                    Race race = connected.participant.race;
                    String raceName;
                    // A missing race or race name becomes an empty string, and a missing race also
                    // empties the subtitle argument.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    textView.setText(fragment.getString(i2, raceName, race != null ? race.getSubtitle() : ""));
                    ImageView imageView2 = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    imageView2.setImageResource(R.drawable.ic_check_circle);
                    imageView2.setImageTintList(AppTheme.INSTANCE.getSuccessTint());
                    imageView2.setVisibility(0);
                    fragment.getViewModel().setFlag(true);

                    MainViewModel mainViewModel = fragment.getMainViewModel();
                    Participant participant = connected.participant;
                    // Other screens reading the main view model's linked participant receive this
                    // participant from here.
                    mainViewModel.linkedParticipant.m(participant);
                } else if (it instanceof ProfileStartNumberViewModel.State.NotValidated) {
                    // Not validated shows a warning-tinted question icon and sets the flag, but
                    // does not mark the number as submitted.
                    fragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    fragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView3 = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    imageView3.setImageResource(R.drawable.ic_question_circle);
                    imageView3.setImageTintList(AppTheme.INSTANCE.getWarningTint());
                    imageView3.setVisibility(0);
                    fragment.getViewModel().setFlag(true);
                } else if (it instanceof ProfileStartNumberViewModel.State.Failed) {
                    // Only status codes 409 and 422 change the text and mark the entry submitted;
                    // any other code changes no view and only sets the flag below.
                    int i3 = ((ProfileStartNumberViewModel.State.Failed) it).statusCode;
                    if (i3 != 409) {
                        if (i3 == 422) {
                            // Code 422 shows the invalid title with the default description and
                            // hides the icon.
                            fragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            fragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            View imageView4 = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                            imageView4.setVisibility(8);

                            fragment.getViewModel().markSubmitted();
                        }
                    } else {
                        // Code 409 shows the already-claimed title and description and hides the
                        // icon.
                        fragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        fragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);

                        View imageView5 = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                        imageView5.setVisibility(8);

                        fragment.getViewModel().markSubmitted();
                    }
                    // Runs for every failed state, whichever code it carries.
                    fragment.getViewModel().setFlag(true);
                } else if (it instanceof ProfileStartNumberViewModel.State.Unlinked) {
                    // Unlinked updates title and description but leaves the status icon as it was.
                    fragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    fragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);

                    fragment.getViewModel().setFlag(true);
                }
                return;
            }

            case 27: {
                // Ignores the value and shakes the PIN dots row.
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) target;
                View root3 = (LinearLayout) fragment.getBinding().pinCode.dotsContainer;
                Animation animation = fragment.shakeAnimation;
                root3.startAnimation(animation);
                return;
            }

            case 28: {
                // Ignores the value and navigates to the selfie profile sheet, passing the
                // fragment's preferences.
                ShareResultFragment fragment = (ShareResultFragment) target;
                NavigationActions.navigateTo(R.id.action_global_selfieCreateProfileBottomSheetFragment, fragment.getPrefs());
                return;
            }

            default: {
                // Every kind not matched above ends up here, so the target must be a
                // TimelineFragment whose j0 result is a MainActivity.
                TimelineFragment this$0 = (TimelineFragment) target;
                MainActivity mainActivity = (MainActivity) this$0.j0();

                // Only whether the launching intent holds the deep-link extra matters; its
                // contents are not read here.
                boolean deepLinkPresent =
                        mainActivity.getIntent().getParcelableExtra("extra_deep_link") != null;

                if (deepLinkPresent) {
                    this$0.getTimelineViewModel();
                    // Copies the stored event ids into a mutable list so the current event can be
                    // removed and the list written back.
                    List e1 = CollectionsKt.toMutableList(AppPreferences.getEventIds());
                    Long eventId = AppTheme.INSTANCE.eventId();
                    // The cast needs the copied list to be an ArrayList at runtime; another list
                    // type would throw ClassCastException.
                    ArrayList arrayList = (ArrayList) e1;
                    // eventId is a Long, so this calls remove(Object) and drops the first matching
                    // id, not an index; an id not in the list leaves it unchanged but it is still
                    // saved.
                    arrayList.remove(eventId);
                    AppPreferences.setEventIds(e1);
                } else {
                    // Without a deep link, opens the timeline image overlay.
                    c1.l_2 navController = this$0.getNavController();
                    ImageOverlayType type = ImageOverlayType.TIMELINE;
                    SafeNavigation.navigate(navController, new OpenImageOverlayAction(type));
                }
                return;
            }
        }
    }

    /**
     * The pairing of kind and target is not checked here; a mismatch only surfaces when onChanged
     * first runs.
     */
    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
