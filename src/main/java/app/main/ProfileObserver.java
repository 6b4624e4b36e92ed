/*
 * Serves two MainActivity streams, chosen by kind. Kind 0 receives the signed-in Profile, or null,
 * and copies it into monitoring: the selected event id and several profile traits become Firebase
 * user properties, sign-in state goes to the analytics tracker, and the profile identity goes to
 * Bugsnag. When an event is selected, kind 0 also passes notification settings to the view model.
 * Any other kind receives a NotificationAction and turns it into navigation or, for a participant,
 * a coroutine on the view model.
 */
package app.main;

import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelKt;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.LocalDate;
import java.time.Period;

import java.util.Locale;
import java.util.Objects;

import alrovio.EventsFilterContract;

import app.clicks.NavigationActions;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import checks.NullChecks;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import directions.DetailDirections;
import directions.NestedDetailDirections;

import androidx.navigation.NavController;

import app.extensions.SafeNavigation;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;


public final class ProfileObserver implements Observer {
    /**
     * 0 selects the profile handler; every other value selects notification-action routing.
     */
    public final int kind;
    public final MainActivity activity;

    public ProfileObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Taken from the profile's event settings, and null when the profile has none.
        ProfileRole profileRole;
        int kind2 = this.kind;
        // Holds the lowercased role name sent as event_role; it stays null unless a profile with a
        // role is present.
        String str = null;
        // Becomes true only when the emitted profile is non-null.
        boolean signedIn = false;
        switch (kind2) {
            case 0:
                MainActivity mainActivity = this.activity;
                Profile profile = (Profile) obj;
                int i = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                MainViewModel mainViewModel = mainActivity.getViewModel();
                Objects.requireNonNull(mainViewModel);
                // The same config is checked again at the end, so both event_id and the
                // notification step depend on an event being selected.
                EventsFilterContract eventConfig = mainActivity.getConfigBridge();
                if (eventConfig.isSelected()) {
                    AnalyticsTracker analyticsTracker = mainViewModel.analyticsTracker;
                    Long eventId = eventConfig.getEventId();
                    Objects.requireNonNull(analyticsTracker);
                    // Without an event id no event_id property is set on this emission.
                    if (eventId != null) {
                        eventId.longValue();
                        app.analytics.AnalyticsTracker sender = analyticsTracker.sender;
                        // Concatenation gives the decimal text of the id; for example, an id of 42
                        // becomes "42".
                        String eventIdString = "" + eventId;
                        // The set holds only FIREBASE, so this test always passes. The same test
                        // guards every property below, and each one is sent.
                        if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                            FirebaseAnalytics client = sender.getFirebaseAnalytics();
                            // A null Firebase client throws here, as in each block below, rather
                            // than skipping the property.
                            Objects.requireNonNull(client);
                            client.setUserProperty("event_id", eventIdString);
                        }
                    }
                }
                // Sign-in state is reported on every emission: false for a null profile, true for
                // any profile.
                AnalyticsTracker signInTracker = mainViewModel.analyticsTracker;
                if (profile != null) {
                    signedIn = true;
                }
                signInTracker.trackSignedIn(signedIn);
                // Everything in this block needs a profile, so a null emission only reports
                // sign-in state and, when an event is selected, updates notification settings.
                if (profile != null) {
                    String profileId = String.valueOf(profile.id);
                    String displayName = profile.getDisplayName();
                    String profileLabel = profile.fullName();
                    // Bugsnag receives the id as text, then the display name, then the full name.
                    Bugsnag.getClient().setUser(profileId, displayName, profileLabel);

                    AnalyticsTracker analyticsTracker = mainViewModel.analyticsTracker;
                    LocalDate birthDate = profile.getBirthDate();
                    Integer age;

                    // Age is whole years between the birth date and the device's current date;
                    // someone one day short of their 24th birthday gets 23.
                    if (birthDate != null) {
                        LocalDate today = LocalDate.now();
                        age = Period.between(birthDate, today).getYears();
                    } else {
                        age = null;
                    }

                    // Each property from here on follows the same steps: take the tracker's
                    // sender, turn the value into a string where needed, then set it on the
                    // Firebase client.
                    app.analytics.AnalyticsTracker sender = analyticsTracker.sender;
                    // String.valueOf turns a missing age into the text "null" instead of leaving
                    // the property out.
                    String ageString = String.valueOf(age);
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("age", ageString);
                    }
                    AnalyticsTracker analyticsTracker2 = mainViewModel.analyticsTracker;
                    Gender gender = profile.gender;
                    // A missing gender sends null as the gender property value.
                    String key = gender != null ? gender.getKey() : null;
                    app.analytics.AnalyticsTracker sender2 = analyticsTracker2.sender;
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender2.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("gender", key);
                    }
                    AnalyticsTracker analyticsTracker3 = mainViewModel.analyticsTracker;
                    // Nationality is passed exactly as the profile returns it, null included.
                    String representation = profile.getNationality();
                    app.analytics.AnalyticsTracker sender3 = analyticsTracker3.sender;
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender3.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("nationality", representation);
                    }
                    AnalyticsTracker analyticsTracker4 = mainViewModel.analyticsTracker;
                    Boolean bool = profile.getPrivateAccount();
                    app.analytics.AnalyticsTracker sender4 = analyticsTracker4.sender;
                    // A missing privacy flag becomes the text "null", while the three settings
                    // flags below fall back to "false".
                    String representation2 = String.valueOf(bool);
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender4.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("is_private_account", representation2);
                    }
                    AnalyticsTracker analyticsTracker5 = mainViewModel.analyticsTracker;
                    EventSettings eventSettings = profile.eventSettings;
                    // Without event settings there is no role, and event_role is sent as null.
                    if (eventSettings != null) {
                        profileRole = eventSettings.role;
                    } else {
                        profileRole = null;
                    }
                    app.analytics.AnalyticsTracker sender5 = analyticsTracker5.sender;
                    if (profileRole != null) {
                        String name = profileRole.name();
                        if (name != null) {
                            // Locale.ROOT keeps the result independent of the device language; a
                            // role constant named ABC becomes "abc".
                            str = name.toLowerCase(Locale.ROOT);
                            NullChecks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        }
                    }
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender5.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("event_role", str);
                    }
                    AnalyticsTracker analyticsTracker6 = mainViewModel.analyticsTracker;
                    EventSettings eventSettings2 = profile.eventSettings;

                    // Defaults to false, so a profile without event settings reports "false" for
                    // newsletter, general updates and tracking updates.
                    boolean bool2 = false;
                    if (eventSettings2 != null) {
                        bool2 = eventSettings2.newsletter;
                    }

                    app.analytics.AnalyticsTracker sender6 = analyticsTracker6.sender;
                    String representation3 = String.valueOf(bool2);
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender6.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("event_newsletter", representation3);
                    }
                    AnalyticsTracker analyticsTracker7 = mainViewModel.analyticsTracker;
                    EventSettings eventSettings3 = profile.eventSettings;
                    boolean bool3 = false;
                    if (eventSettings3 != null) {
                        bool3 = eventSettings3.getGeneralUpdates();
                    }

                    app.analytics.AnalyticsTracker sender7 = analyticsTracker7.sender;
                    String representation4 = String.valueOf(bool3);
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender7.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("event_general_updates", representation4);
                    }
                    AnalyticsTracker analyticsTracker8 = mainViewModel.analyticsTracker;
                    EventSettings eventSettings4 = profile.eventSettings;

                    boolean bool4 = false;
                    if (eventSettings4 != null) {
                        bool4 = eventSettings4.getTrackingUpdates();
                    }
                    app.analytics.AnalyticsTracker sender8 = analyticsTracker8.sender;
                    String representation5 = String.valueOf(bool4);
                    if (SetsKt.setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        FirebaseAnalytics client = sender8.getFirebaseAnalytics();
                        Objects.requireNonNull(client);
                        client.setUserProperty("event_tracking_updates", representation5);
                    }
                }
                // This runs for null and non-null profiles alike whenever an event is selected,
                // and the view model gets a NotificationManagerCompat built from the activity on
                // every such emission.
                if (eventConfig.isSelected()) {
                    mainActivity.getViewModel().setNotificationSettings(NotificationManagerCompat.from(mainActivity));
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                NotificationAction notificationAction = (NotificationAction) obj;
                int i2 = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity2, "this$0");
                // Each action type maps to exactly one target. A null or unrecognized action
                // matches no branch and does nothing.
                if (notificationAction instanceof NotificationAction.OpenNested) {
                    NavController navController = mainActivity2.getNavController();
                    NotificationAction.OpenNested openNested = (NotificationAction.OpenNested) notificationAction;
                    // Both ids are passed to the nested directions, parent id first and child id
                    // second.
                    SafeNavigation.navigate(navController, new NestedDetailDirections(openNested.parentId, openNested.childId));
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenParticipant) {
                    MainViewModel mainViewModel2 = mainActivity2.getViewModel();
                    long participantId = ((NotificationAction.OpenParticipant) notificationAction).participantId;
                    // Participant actions run as a coroutine in viewModelScope instead of
                    // navigating directly; clearing the view model cancels the coroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel2), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new HandleParticipantDeepLinkCoroutine(mainViewModel2, participantId));
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenRanking) {
                    // The ranking list opens through a global action id, so the action's own data
                    // is not passed along.
                    NavigationActions.navigateTo(R.id.action_global_ranking_list, mainActivity2.getNavController());
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenDetail) {
                    // The detail screen receives only the action's id.
                    SafeNavigation.navigate(mainActivity2.getNavController(), new DetailDirections(((NotificationAction.OpenDetail) notificationAction).id));
                    return;
                } else {
                    return;
                }
        }
    }
}
