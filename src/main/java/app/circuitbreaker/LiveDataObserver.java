/*
 * Routes LiveData emissions to one of thirty handlers, picked by the integer type fixed at
 * construction. Types 0 to 28 each have a case, and every other value falls through to the
 * default. Each handler casts the stored target to one specific fragment, activity or view model,
 * and casts the emitted value to the type that handler expects. A mismatched pairing therefore
 * fails with a ClassCastException on the first emission. Most handlers switch views between
 * visible, invisible and gone, or feed lists into adapters. Others hand coroutine objects to s_2.y
 * with a view model's scope, replace a matching item in a LiveData list by id, or navigate.
 */
package app.circuitbreaker;

import participants.LoadRacesCoroutine;
import participants.ParticipantsAdapter;
import callera.RetrieveWithFilterCoroutine;
import ranking.RankingAutoUpdateStats;
import app.clicks.NavigationActions;
import app.profile.setup.ProfileSetupPagerAdapter;
import core.AppTheme;
import filter.EventFilter;
import pincode.VerifyPinCoroutine;
import util.ListHelper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import c1.l_2;

import events.tracx.rekordlopet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2;

import app.concurrency.ActiveJob;
import app.concurrency.LaunchedJob;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;

/**
 * Implements the raw Observer type, so onChanged receives a plain Object and each case casts it
 * itself.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Owner of the views or LiveData that a case updates; its class must match the cast made in
     * the case chosen by type.
     */
    public final Object target;
    /**
     * Selects the case in onChanged and stays fixed for the life of the observer.
     */
    public final int type;

    /**
     * Nothing here checks that target suits the given type; a mismatch only shows up when
     * onChanged casts on the first emission.
     */
    public LiveDataObserver(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    /**
     * Runs on every emission of the observed LiveData; the visibility ints used below are the View
     * constants 0 VISIBLE, 4 INVISIBLE and 8 GONE.
     */
    @Override
    public final void onChanged(Object t) {
        // These three locals carry starting values into the cases that read them: pinComplete
        // (false) in case 15, condition (true) in cases 14, 17 and 19, string (null) in cases 17
        // and 19.
        boolean pinComplete = false;
        boolean condition = true;
        String string = null;
        switch (this.type) {
            case 0:
                CircuitBreakerDialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.target;
                String strLetterCircuitBreaker = (String) t;
                KProperty<Object>[] circuitBreakerProperties = CircuitBreakerDialogFragment.bindingProperties;
                // Every case opens with this check, which throws at once if the target given to
                // the constructor was null.
                Intrinsics.checkNotNullParameter(circuitBreakerDialogFragment, "this$0");
                // The emitted string becomes the dialog's message text, replacing whatever was
                // shown before.
                circuitBreakerDialogFragment.getBinding().message.setText(strLetterCircuitBreaker);
                return;
            case 1:
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this.target;
                Boolean loading = (Boolean) t;
                KProperty<Object>[] emailValidationProperties = EmailValidationFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(emailValidationFragment, "this$0");
                View loader = emailValidationFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                // A null emission throws here, before any view is touched.
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                loader.setVisibility(loading.booleanValue() ? 0 : 8);
                View confirmButton = emailValidationFragment.getBinding().confirmButton;
                Intrinsics.checkNotNullExpressionValue(confirmButton, "binding.confirmButton");
                // While loading, both buttons become INVISIBLE rather than GONE, so they keep
                // their place in the layout while the loader shows.
                confirmButton.setVisibility(loading.booleanValue() ? 4 : 0);
                View resendButton = emailValidationFragment.getBinding().resendButton;
                Intrinsics.checkNotNullExpressionValue(resendButton, "binding.resendButton");
                resendButton.setVisibility(loading.booleanValue() ? 4 : 0);
                return;
            case 2:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.target;
                List participants = (List) t;
                KProperty<Object>[] eventDetailProperties = EventDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventDetailBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(participants, "participants");
                View followingHeader = eventDetailBottomSheetFragment.getBinding().followingHeader;
                Intrinsics.checkNotNullExpressionValue(followingHeader, "binding.followingHeader");
                // Header, list and divider share one rule: all three show when at least one
                // participant arrives, and all three are gone for an empty list.
                followingHeader.setVisibility(!participants.isEmpty() ? 0 : 8);
                View followingRecycler = eventDetailBottomSheetFragment.getBinding().followingRecycler;
                Intrinsics.checkNotNullExpressionValue(followingRecycler, "binding.followingRecycler");
                followingRecycler.setVisibility(!participants.isEmpty() ? 0 : 8);
                View followingDivider = eventDetailBottomSheetFragment.getBinding().followingDivider;
                Intrinsics.checkNotNullExpressionValue(followingDivider, "binding.followingDivider");
                followingDivider.setVisibility(!participants.isEmpty() ? 0 : 8);
                ParticipantsAdapter participantsAdapter = eventDetailBottomSheetFragment.followingAdapter;
                // followingAdapter must be assigned before the first emission; otherwise this
                // throws UninitializedPropertyAccessException and the list is not shown.
                if (participantsAdapter != null) {
                    ParticipantsAdapter.submitList$default(participantsAdapter, participants, false, null, 6);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("followingAdapter");
                    throw null;
                }
            case 3:
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) this.target;
                Event event = (Event) t;
                KProperty<Object>[] eventsFilterMapProperties = EventsFilterMapFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventsFilterMapFragment, "this$0");
                EventsFilterMapViewModel viewModel = eventsFilterMapFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(event, "it");
                Objects.requireNonNull(viewModel);
                List currentEvents = (List) viewModel.events.getValue();
                // Works on a copy of the current list, or on an empty list when the LiveData holds
                // no value yet, so the list held by the LiveData is not changed in place.
                List updatedEvents = currentEvents != null ? CollectionsKt.toMutableList((Collection) currentEvents) : new ArrayList();
                // Finds the position of the first event whose id equals the emitted one, or -1 if
                // none does; with ids 5 and 7 in the list and an emitted id of 7, eventIndex ends
                // at 1.
                Iterator eventIterator = updatedEvents.iterator();
                int eventIndex = 0;
                while (true) {
                    if (eventIterator.hasNext()) {
                        if (((Event) eventIterator.next()).id == event.id) {
                            break;
                        } else {
                            eventIndex++;
                        }
                    } else {
                        eventIndex = -1;
                        break;
                    }
                }
                // Only a replacement is posted: the matching slot takes the emitted event and the
                // new list is set, while an unknown id leaves the LiveData untouched and adds
                // nothing.
                if (eventIndex != -1) {
                    updatedEvents.set(eventIndex, event);
                    viewModel.events.setValue(updatedEvents);
                    return;
                }
                return;
            case 4:
                EventsFilterMapViewModel eventsFilterMapViewModel = (EventsFilterMapViewModel) this.target;
                EventFilter eventFilter = (EventFilter) t;
                Intrinsics.checkNotNullParameter(eventsFilterMapViewModel, "this$0");
                // Each new filter builds a fresh RetrieveWithFilterCoroutine holding this view
                // model and the filter, and passes it to s_2.y along with the view model's scope.
                s_2.y(ViewModelKt.getViewModelScope(eventsFilterMapViewModel), null, new RetrieveWithFilterCoroutine(eventsFilterMapViewModel, eventFilter, null), 3);
                return;
            case 5:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                // The call below runs for every emission, whatever the Boolean holds.
                Boolean savedChanges = (Boolean) t;
                KProperty<Object>[] eventFilterProperties = EventFilterBottomSheetFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(eventFilterBottomSheetFragment, "this$0");
                ((l_2) eventFilterBottomSheetFragment.navArgs.getValue()).p();
                return;
            case 6:
                EventsListFragment eventsListFragment = (EventsListFragment) this.target;
                Boolean refresh = (Boolean) t;
                KProperty<Object>[] eventsListProperties = EventsListFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(eventsListFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = eventsListFragment.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(refresh, "it");
                // The pull-to-refresh spinner mirrors the emitted flag: true shows it and false
                // stops it.
                swipeRefreshLayout.setRefreshing(refresh.booleanValue());
                return;
            case 7:
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                ExploreHeaderComponent exploreHeaderComponent = (ExploreHeaderComponent) t;
                KProperty<Object>[] exploreProperties = ExploreFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(exploreFragment, "this$0");
                ListAdapter exploreHeaderAdapter = exploreFragment.headerAdapter;
                // headerAdapter must be assigned before the first emission, or this throws
                // UninitializedPropertyAccessException.
                if (exploreHeaderAdapter != null) {
                    // The adapter takes lists, so the single header component is wrapped in a
                    // one-element list; each emission replaces the whole header content.
                    exploreHeaderAdapter.submitList(ListHelper.listOf(exploreHeaderComponent));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
            case 8:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                Boolean followingRefresh = (Boolean) t;
                KProperty<Object>[] followingProperties = FollowingFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(followingFragment, "this$0");
                SwipeRefreshLayout followingRefreshLayout = followingFragment.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(followingRefresh, "it");
                // Same rule as the events list: the refresh spinner follows the emitted flag.
                followingRefreshLayout.setRefreshing(followingRefresh.booleanValue());
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                Boolean reload = (Boolean) t;
                int mainRequestCode = MainActivity.requestCode;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The emitted Boolean is not consulted; the event opened is whatever
                // AppTheme.selectedEvent holds at that moment, so it depends on that shared value
                // and not on the emission.
                mainActivity.openEvent((Event) AppTheme.selectedEvent.getValue());
                return;
            case 10:
                NewsletterBottomSheetFragment newsletterBottomSheetFragment = (NewsletterBottomSheetFragment) this.target;
                Boolean newsletterLoading = (Boolean) t;
                KProperty<Object>[] newsletterProperties = NewsletterBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(newsletterBottomSheetFragment, "this$0");
                View newsletterLoader = newsletterBottomSheetFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(newsletterLoader, "binding.loader");
                Intrinsics.checkNotNullExpressionValue(newsletterLoading, "loading");
                newsletterLoader.setVisibility(newsletterLoading.booleanValue() ? 0 : 8);
                View signUpButton = newsletterBottomSheetFragment.getBinding().signUpButton;
                Intrinsics.checkNotNullExpressionValue(signUpButton, "binding.signUpButton");
                // Same pattern as the email validation case: loader shown while loading, with
                // sign-up and skip made INVISIBLE so they keep their space.
                signUpButton.setVisibility(newsletterLoading.booleanValue() ? 4 : 0);
                View skipButton = newsletterBottomSheetFragment.getBinding().skipButton;
                Intrinsics.checkNotNullExpressionValue(skipButton, "binding.skipButton");
                skipButton.setVisibility(newsletterLoading.booleanValue() ? 4 : 0);
                return;
            case 11:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                Boolean notificationsRefresh = (Boolean) t;
                KProperty<Object>[] notificationsProperties = NotificationsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                SwipeRefreshLayout notificationsRefreshLayout = notificationsFragment.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(notificationsRefresh, "it");
                // The notifications refresh spinner follows the emitted flag.
                notificationsRefreshLayout.setRefreshing(notificationsRefresh.booleanValue());
                return;
            case 12:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.target;
                Boolean loadingAnimation = (Boolean) t;
                KProperty<Object>[] participantDetailProperties = ParticipantDetailBottomSheetFragment.delegates;
                Intrinsics.checkNotNullParameter(participantDetailBottomSheetFragment, "this$0");
                EventProfileStateButton eventProfileStateButton = participantDetailBottomSheetFragment.getBinding().followButton;
                Intrinsics.checkNotNullExpressionValue(loadingAnimation, "loading");
                // The follow button draws its own loading state, so no separate loader view is
                // toggled here.
                eventProfileStateButton.setLoading(loadingAnimation.booleanValue());
                return;
            case 13:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                Profile profile = (Profile) t;
                KProperty<Object>[] findParticipantsProperties = FindParticipantsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(findParticipantsFragment, "this$0");
                FindParticipantsViewModel findParticipantsViewModel = findParticipantsFragment.getViewModel();
                // Every profile emission builds a new LoadRacesCoroutine for the find-participants
                // view model and passes it to s_2.y with that model's scope; the emitted profile
                // is not handed to the coroutine.
                s_2.y(ViewModelKt.getViewModelScope(findParticipantsViewModel), null, new LoadRacesCoroutine(findParticipantsViewModel, null), 3);
                return;
            case 14:
                SearchParticipantsViewModel searchParticipantsViewModel = (SearchParticipantsViewModel) this.target;
                String query = (String) t;
                Intrinsics.checkNotNullParameter(searchParticipantsViewModel, "this$0");
                // condition ends up true only for a null or empty query.
                if (query != null && query.length() != 0) {
                    condition = false;
                }
                if (condition) {
                    // Clearing the query still calls searchParticipants, with null as the query.
                    searchParticipantsViewModel.searchParticipants(null, false);
                    return;
                } else {
                    // Queries of one or two characters cause no call at all: "ab" does nothing,
                    // while "abc" searches for "abc".
                    if (query.length() >= 3) {
                        searchParticipantsViewModel.searchParticipants(query, false);
                        return;
                    }
                    return;
                }
            case 15:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.target;
                String pin = (String) t;
                KProperty<Object>[] followPinCodeProperties = FollowPinCodeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(followPinCodeFragment, "this$0");
                // length is the number of characters typed so far, and it decides how many
                // indicator images are filled.
                int length = pin.length();
                LinearLayout pinContainer = (LinearLayout) followPinCodeFragment.getBinding().pinInput.pinContainer;
                int childCount = pinContainer.getChildCount();
                int index = 0;
                // Walks every child of the container and changes only ImageView children; with pin
                // "12" and four image children, the first two show pin_input_filled and the last
                // two pin_input_empty.
                while (index < childCount) {
                    View childAt = pinContainer.getChildAt(index);
                    if (childAt instanceof ImageView) {
                        if (index >= 0 && index < length) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                    // index also advances for non-image children, so the comparison with length
                    // uses positions in the container, not a count of images.
                    index++;
                }
                // Verification is considered only when exactly four characters have been entered.
                if (pin.length() == 4) {
                    FollowPinCodeViewModel followPinCodeViewModel = followPinCodeFragment.getViewModel();
                    Objects.requireNonNull(followPinCodeViewModel);
                    // pinComplete becomes true only when the view model already has a participant
                    // result and its own stored pinCode also has four characters; otherwise a
                    // four-character entry starts nothing.
                    if (followPinCodeViewModel.participantResult.getValue() != null) {
                        String storedPinCode = (String) followPinCodeViewModel.pinCode.getValue();
                        if (storedPinCode != null && storedPinCode.length() == 4) {
                            pinComplete = true;
                        }
                    }
                    if (pinComplete) {
                        // The typed pin, not the stored one, goes into the VerifyPinCoroutine
                        // passed to s_2.y.
                        s_2.y(ViewModelKt.getViewModelScope(followPinCodeViewModel), null, new VerifyPinCoroutine(followPinCodeViewModel, pin, null), 3);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.target;
                Profile setupProfile = (Profile) t;
                KProperty<Object>[] profileSetupProperties = ProfileSetupFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(profileSetupFragment, "this$0");
                ViewPager2 viewPager = profileSetupFragment.getBinding().viewPager;
                // Every profile emission builds a new pager adapter for that profile, so the pager
                // is rebuilt rather than updated.
                ProfileSetupPagerAdapter profileSetupPagerAdapter = new ProfileSetupPagerAdapter(profileSetupFragment, setupProfile);
                // The new adapter is stored on the fragment as settings, replacing any earlier
                // one.
                profileSetupFragment.settings = profileSetupPagerAdapter;
                // The page indicator is sized from the new adapter's item count before the adapter
                // is attached, so the dots match the pages.
                profileSetupFragment.getBinding().pageIndicator.setCount(profileSetupPagerAdapter.getItemCount());
                viewPager.setAdapter(profileSetupPagerAdapter);
                return;
            case 17:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                Integer resId = (Integer) t;
                ProfileSetupImageFragment.Factory factory = ProfileSetupImageFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupImageFragment, "this$0");
                String appName = AppTheme.INSTANCE.getAppName();
                // condition stays true only for a non-empty configured app name.
                if (appName.length() <= 0) {
                    condition = false;
                }
                if (condition) {
                    string = appName;
                }
                // An empty configured name falls back to the app_name string resource.
                if (string == null) {
                    string = profileSetupImageFragment.getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
                }
                TextView titleView = profileSetupImageFragment.getBinding().title;
                // A null resource id clears the title; otherwise that string resource is formatted
                // with the chosen app name as its argument.
                if (resId != null) {
                    string = profileSetupImageFragment.getString(resId.intValue(), string);
                } else {
                    string = "";
                }
                titleView.setText(string);
                return;
            case 18:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                Boolean enabled = (Boolean) t;
                ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupStartNumberFragment, "this$0");
                EventButton continueButton = profileSetupStartNumberFragment.getBinding().continueButton;
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                // The continue button's enabled state follows the emitted flag.
                continueButton.setEnabled(enabled.booleanValue());
                return;
            case 19:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                String startNumberText = (String) t;
                KProperty<Object>[] profileStartNumberProperties = ProfileStartNumberBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(profileStartNumberBottomSheetFragment, "this$0");
                // Shrink the text by 10 for every character beyond the fourth
                int overflow = startNumberText.length() - 4;
                // Worked values: five characters give overflow 1 and size 70, six give 60, and up
                // to four keep 80; setTextSize(float) takes scaled pixels.
                float textSize = 80.0f;
                if (overflow > 0) {
                    textSize = 80.0f - (overflow * 10);
                }
                ((AppCompatEditText) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);
                ImageView statusIcon = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                // The status icon is hidden on every change of the text.
                statusIcon.setVisibility(8);
                // string starts null and stays null unless the profile, its event settings and
                // their start number all exist.
                Profile currentProfile = (Profile) profileStartNumberBottomSheetFragment.getMainViewModel().profile.getValue();
                if (currentProfile != null) {
                    EventSettings eventSettings = currentProfile.eventSettings;
                    if (eventSettings != null) {
                        string = eventSettings.startNumber;
                    }
                }
                // condition reflects whether a start number is already saved on the profile, not
                // the text just emitted.
                if (string == null) {
                    condition = false;
                }
                View disconnectButton = profileStartNumberBottomSheetFragment.getBinding().disconnectButton;
                Intrinsics.checkNotNullExpressionValue(disconnectButton, "binding.disconnectButton");
                // With a saved start number the disconnect button shows and saving is enabled;
                // without one the button goes INVISIBLE, keeping its space, and saving is
                // disabled.
                disconnectButton.setVisibility(condition ? 0 : 4);
                profileStartNumberBottomSheetFragment.getStartNumberViewModel().setSaveEnabled(condition);
                return;
            case 20:
                ProgramBottomSheetFragment programBottomSheetFragment = (ProgramBottomSheetFragment) this.target;
                List programItems = (List) t;
                KProperty<Object>[] programProperties = ProgramBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(programBottomSheetFragment, "this$0");
                ListAdapter listAdapter = programBottomSheetFragment.adapter;
                // If the adapter was not assigned before the first emission, this throws
                // UninitializedPropertyAccessException.
                if (listAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(programItems, "it");
                    // The swap from loader to content happens only once a list arrives, an empty
                    // list included.
                    listAdapter.submitList(programItems);
                    View programLoader = programBottomSheetFragment.getBinding().loader;
                    Intrinsics.checkNotNullExpressionValue(programLoader, "binding.loader");
                    programLoader.setVisibility(8);
                    View programContent = programBottomSheetFragment.getBinding().content;
                    Intrinsics.checkNotNullExpressionValue(programContent, "binding.content");
                    programContent.setVisibility(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 21:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.target;
                Boolean scanLoading = (Boolean) t;
                KProperty<Object>[] scanQrProperties = ScanQrFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(scanQrFragment, "this$0");
                View scanLoadingOverlay = scanQrFragment.getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(scanLoadingOverlay, "binding.loadingOverlay");
                Intrinsics.checkNotNullExpressionValue(scanLoading, "loading");
                // The scan overlay is visible while loading and gone otherwise.
                scanLoadingOverlay.setVisibility(scanLoading.booleanValue() ? 0 : 8);
                return;
            case 22:
                RankingViewModel rankingViewModel = (RankingViewModel) this.target;
                Pair pair = (Pair) t;
                Intrinsics.checkNotNullParameter(rankingViewModel, "this$0");
                // The pair carries the participant first and the race second; either may be null.
                Participant participant = (Participant) pair.getFirst();
                Race race = (Race) pair.getSecond();
                ActiveJob activeJob = rankingViewModel.rankingsJob;
                // cancel is called on any earlier job on every emission, before the new pair is
                // checked, so a job started by an older pair does not keep running alongside a new
                // one.
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                // Nothing more happens unless both values exist and the participant's raceId
                // matches the race id; a mismatch leaves raceStatePair as it was, with the old job
                // already cancelled.
                if (participant != null && race != null && participant.raceId == race.id) {
                    switch (participant.status.getRaceState()) {
                        // Before or after the race, one ranking row built from the participant is
                        // posted together with race.state, and no job is started.
                        case BEFORE:
                        case AFTER:
                            rankingViewModel.raceStatePair.setValue(new Pair<>(Participant.toRankingRow$default(participant, null, 3), race.state));
                            break;
                        case DURING:
                            // During the race a RankingAutoUpdateStats coroutine goes to s_2.y,
                            // and the returned job is kept in rankingsJob so the next emission can
                            // cancel it.
                            rankingViewModel.rankingsJob = (LaunchedJob) s_2.y(ViewModelKt.getViewModelScope(rankingViewModel), null, new RankingAutoUpdateStats(rankingViewModel, participant, race, null), 3);
                            break;
                        // Any other race state changes nothing beyond the cancellation above.
                        default:
                            break;
                    }
                }
                return;
            case 23:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                Participant updatedParticipant = (Participant) t;
                KProperty<Object>[] searchRankingProperties = SearchRankingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(searchRankingFragment, "this$0");
                SearchRankingViewModel searchRankingViewModel = searchRankingFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(updatedParticipant, "it");
                Objects.requireNonNull(searchRankingViewModel);
                // Same replace-by-id step as the map events case, applied to the participants
                // list, so an unknown id changes nothing.
                List currentParticipants = (List) searchRankingViewModel.participantsLiveData.getValue();
                List updatedParticipants = currentParticipants != null ? CollectionsKt.toMutableList((Collection) currentParticipants) : new ArrayList();
                // With ids 3, 8 and 9 in the list and an emitted id of 9, participantIndex ends at
                // 2 and that slot takes the updated participant.
                Iterator participantIterator = updatedParticipants.iterator();
                int participantIndex = 0;
                while (true) {
                    if (participantIterator.hasNext()) {
                        if (((Participant) participantIterator.next()).id == updatedParticipant.id) {
                            break;
                        } else {
                            participantIndex++;
                        }
                    } else {
                        participantIndex = -1;
                        break;
                    }
                }
                if (participantIndex != -1) {
                    updatedParticipants.set(participantIndex, updatedParticipant);
                    searchRankingViewModel.participantsLiveData.setValue(updatedParticipants);
                    return;
                }
                return;
            case 24:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this.target;
                Boolean filterLoading = (Boolean) t;
                KProperty<Object>[] rankingFilterProperties = RankingFilterFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(rankingFilterFragment, "this$0");
                View rankingRecycler = rankingFilterFragment.getBinding().recycler;
                Intrinsics.checkNotNullExpressionValue(rankingRecycler, "binding.recycler");
                // booleanValue() ^ true negates the flag, so the list shows only when not loading
                // and the loader only while loading; exactly one of them is visible.
                rankingRecycler.setVisibility(filterLoading.booleanValue() ^ true ? 0 : 8);
                View filterLoader = rankingFilterFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(filterLoader, "binding.loader");
                filterLoader.setVisibility(filterLoading.booleanValue() ? 0 : 8);
                return;
            case 25:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                Integer count = (Integer) t;
                KProperty<Object>[] savedEventsProperties = SavedEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(savedEventsFragment, "this$0");
                TextView amountView = savedEventsFragment.getBinding().amount;
                Resources resources = savedEventsFragment.getResources();
                Intrinsics.checkNotNullExpressionValue(count, "count");
                // count serves as both the quantity that picks the plural form of
                // saved_events_amount_saved and the format argument, so 1 and 5 can use different
                // forms, each showing its number.
                amountView.setText(resources.getQuantityString(R.plurals.saved_events_amount_saved, count.intValue(), count));
                return;
            case 26:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                Bitmap bitmap = (Bitmap) t;
                KProperty<Object>[] selfieProperties = SelfieFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(selfieFragment, "this$0");
                // A non-null bitmap shows the confirmation view with that image; null hides it
                // again.
                if (bitmap != null) {
                    // showConfirmation runs before the image and the container's visibility are
                    // set.
                    selfieFragment.showConfirmation();
                    selfieFragment.getBinding().confirmationContainer.image.setImageBitmap(bitmap);
                    View confirmationRoot = selfieFragment.getBinding().confirmationContainer.root;
                    Intrinsics.checkNotNullExpressionValue(confirmationRoot, "binding.confirmationContainer.root");
                    confirmationRoot.setVisibility(0);
                    return;
                }
                // For null, hideConfirmation runs first and then the confirmation container is
                // made GONE.
                selfieFragment.hideConfirmation();
                View hiddenConfirmationRoot = selfieFragment.getBinding().confirmationContainer.root;
                Intrinsics.checkNotNullExpressionValue(hiddenConfirmationRoot, "binding.confirmationContainer.root");
                hiddenConfirmationRoot.setVisibility(8);
                return;
            case 27:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Boolean openProfileSetup = (Boolean) t;
                KProperty<Object>[] settingsProperties = SettingsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Any emission, whatever its value, navigates with the global profile setup action
                // through the fragment's navigator.
                NavigationActions.navigateTo(R.id.action_global_profileSetupFragment, settingsFragment.getNavigator());
                return;
            case 28:
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) this.target;
                Boolean savingProfile = (Boolean) t;
                KProperty<Object>[] editProfileProperties = SettingsEditProfileFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileFragment, "this$0");
                View editProfileLoadingOverlay = settingsEditProfileFragment.getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(editProfileLoadingOverlay, "binding.loadingOverlay");
                Intrinsics.checkNotNullExpressionValue(savingProfile, "loading");
                // The loading overlay is visible while the profile is being saved and gone
                // otherwise.
                editProfileLoadingOverlay.setVisibility(savingProfile.booleanValue() ? 0 : 8);
                return;
            // Reached by every type other than 0 to 28, so an observer built with any such type
            // must target a SettingsEditProfileCountryFragment.
            default:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Boolean savingCountry = (Boolean) t;
                KProperty<Object>[] editProfileCountryProperties = SettingsEditProfileCountryFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileCountryFragment, "this$0");
                View saveButton = settingsEditProfileCountryFragment.getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                // The save button is visible only when not saving, and the loader only while
                // saving, so exactly one shows at a time.
                saveButton.setVisibility(savingCountry.booleanValue() ^ true ? 0 : 8);
                View countryLoader = settingsEditProfileCountryFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(countryLoader, "binding.loader");
                countryLoader.setVisibility(savingCountry.booleanValue() ? 0 : 8);
                return;
        }
    }
}
