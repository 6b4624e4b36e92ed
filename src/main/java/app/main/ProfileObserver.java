package app.main;

import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import measurement.MeasurementClient;
import measurement.SetUserPropertyTask;

import j$.time.LocalDate;
import j$.time.Period;

import java.util.Locale;
import java.util.Objects;

import analytics.AnalyticsSender;

import app.clicks.NavigationActions;

import callbacks.NotificationCallback;

import checks.NullChecks;

import config.EventConfig;

import directions.DetailDirections;
import directions.NestedDetailDirections;

import navigation.NavigationController;

import navutil.SafeNavigation;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;

import reporting.ErrorReporter;

import scopes.ViewModelScopes;

import util.Lists;

/**
 * kind 0 reacts to profile changes, where null means signed out; any other kind dispatches
 * NotificationAction values.
 */
public final class ProfileObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public ProfileObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileRole profileRole;
        int kind2 = this.kind;
        String str = null;
        boolean signedIn = false;
        switch (kind2) {
            case 0:
                MainActivity mainActivity = this.activity;
                Profile profile = (Profile) obj;
                int i = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                MainViewModel mainViewModel = mainActivity.getViewModel();
                Objects.requireNonNull(mainViewModel);
                EventConfig eventConfig = EventConfig.INSTANCE;
                // The event id property is set only in event-specific builds, and only when an id
                // is configured.
                if (eventConfig.isEventSpecific()) {
                    AnalyticsTracker analyticsTracker = mainViewModel.progressManager;
                    Long eventId = eventConfig.getEventId();
                    Objects.requireNonNull(analyticsTracker);
                    if (eventId != null) {
                        eventId.longValue();
                        AnalyticsSender sender = analyticsTracker.sender;
                        // Concatenation gives the plain decimal form, so id 42 is sent as "42".
                        String eventIdString = "" + eventId;
                        if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                            MeasurementClient client = sender.firebase.client;
                            Objects.requireNonNull(client);
                            client.execute(new SetUserPropertyTask(client, null, "event_id", eventIdString, false));
                        }
                    }
                }
                AnalyticsTracker signInTracker = mainViewModel.progressManager;
                // Signed-in state is tracked on every emission, including false when the profile
                // is null.
                if (profile != null) {
                    signedIn = true;
                }
                signInTracker.trackSignedIn(signedIn);
                // The remaining user properties are set only for a present profile; a null profile
                // leaves earlier values unchanged here.
                if (profile != null) {
                    // The error reporter keys the user by the numeric profile id as text.
                    String profileId = String.valueOf(profile.id);
                    String displayName = profile.displayName;
                    String profileLabel = profile.fullName();
                    ErrorReporter.getInstance().setUser(profileId, displayName, profileLabel);

                    AnalyticsTracker analyticsTracker = mainViewModel.progressManager;
                    LocalDate birthDate = profile.birthDate;
                    Integer age;

                    // Age counts whole years only: someone one day short of their 31st birthday is
                    // 30.
                    if (birthDate != null) {
                        LocalDate today = LocalDate.now();
                        age = Period.between(birthDate, today).getYears();
                    } else {
                        age = null;
                    }

                    AnalyticsSender sender = analyticsTracker.sender;
                    // String.valueOf turns a missing age into the text "null", not a null value.
                    String ageString = String.valueOf(age);
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "age", ageString, false));
                    }
                    AnalyticsTracker analyticsTracker2 = mainViewModel.progressManager;
                    Gender gender = profile.gender;
                    // A missing gender is passed as null, unlike age, which becomes the text
                    // "null".
                    String key = gender != null ? gender.getKey() : null;
                    AnalyticsSender sender2 = analyticsTracker2.sender;
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender2.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "gender", key, false));
                    }
                    AnalyticsTracker analyticsTracker3 = mainViewModel.progressManager;
                    // Nationality is passed as-is and may be null.
                    String representation = profile.nationality;
                    AnalyticsSender sender3 = analyticsTracker3.sender;
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender3.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "nationality", representation, false));
                    }
                    AnalyticsTracker analyticsTracker4 = mainViewModel.progressManager;
                    Boolean bool = profile.privateAccount;
                    AnalyticsSender sender4 = analyticsTracker4.sender;
                    // A null privateAccount becomes the text "null"; otherwise it is "true" or
                    // "false".
                    String representation2 = String.valueOf(bool);
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender4.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "is_private_account", representation2, false));
                    }
                    AnalyticsTracker analyticsTracker5 = mainViewModel.progressManager;
                    EventSettings eventSettings = profile.eventSettings;
                    if (eventSettings != null) {
                        profileRole = eventSettings.role;
                    } else {
                        profileRole = null;
                    }
                    AnalyticsSender sender5 = analyticsTracker5.sender;
                    // A missing event settings object or role leaves str null. The name is
                    // lowercased with Locale.ROOT so the result does not depend on the device
                    // language, e.g. ORGANIZER becomes "organizer".
                    if (profileRole != null) {
                        String name = profileRole.name();
                        if (name != null) {
                            str = name.toLowerCase(Locale.ROOT);
                            NullChecks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        }
                    }
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender5.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "event_role", str, false));
                    }
                    AnalyticsTracker analyticsTracker6 = mainViewModel.progressManager;
                    EventSettings eventSettings2 = profile.eventSettings;

                    // Without event settings, newsletter and the two flags below count as false
                    // and are sent as "false".
                    boolean bool2 = false;
                    if (eventSettings2 != null) {
                        bool2 = eventSettings2.newsletter;
                    }

                    AnalyticsSender sender6 = analyticsTracker6.sender;
                    String representation3 = String.valueOf(bool2);
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender6.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "event_newsletter", representation3, false));
                    }
                    AnalyticsTracker analyticsTracker7 = mainViewModel.progressManager;
                    EventSettings eventSettings3 = profile.eventSettings;
                    boolean bool3 = false;
                    if (eventSettings3 != null) {
                        bool3 = eventSettings3.generalUpdates;
                    }

                    AnalyticsSender sender7 = analyticsTracker7.sender;
                    String representation4 = String.valueOf(bool3);
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender7.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "event_general_updates", representation4, false));
                    }
                    AnalyticsTracker analyticsTracker8 = mainViewModel.progressManager;
                    EventSettings eventSettings4 = profile.eventSettings;

                    boolean bool4 = false;
                    if (eventSettings4 != null) {
                        bool4 = eventSettings4.trackingUpdates;
                    }
                    AnalyticsSender sender8 = analyticsTracker8.sender;
                    String representation5 = String.valueOf(bool4);
                    if (Lists.of(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient client = sender8.firebase.client;
                        Objects.requireNonNull(client);
                        client.execute(new SetUserPropertyTask(client, null, "event_tracking_updates", representation5, false));
                    }
                }
                // Notification settings are pushed only in event-specific builds, after all user
                // properties are queued.
                if (eventConfig.isEventSpecific()) {
                    mainActivity.getViewModel().setNotificationSettings(new NotificationCallback(mainActivity));
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                NotificationAction notificationAction = (NotificationAction) obj;
                int i2 = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity2, "this$0");
                // Each action subtype picks a destination; unknown action types do nothing.
                if (notificationAction instanceof NotificationAction.OpenNested) {
                    NavigationController navController = mainActivity2.getNavController();
                    NotificationAction.OpenNested openNested = (NotificationAction.OpenNested) notificationAction;
                    // Nested screens need both the parent id and the child id.
                    SafeNavigation.navigate(navController, new NestedDetailDirections(openNested.parentId, openNested.childId));
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenParticipant) {
                    MainViewModel mainViewModel2 = mainActivity2.getViewModel();
                    long participantId = ((NotificationAction.OpenParticipant) notificationAction).participantId;
                    // The participant link is resolved in the view model's scope, which then
                    // handles navigation; nothing is navigated here directly.
                    kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(ViewModelScopes.scopeOf(mainViewModel2), null,
                            new HandleParticipantDeepLinkCoroutine(mainViewModel2, participantId, null), 3);
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenRanking) {
                    NavigationActions.navigateTo(R.id.action_global_ranking_list, mainActivity2.getNavController());
                    return;
                } else if (notificationAction instanceof NotificationAction.OpenDetail) {
                    SafeNavigation.navigate(mainActivity2.getNavController(), new DetailDirections(((NotificationAction.OpenDetail) notificationAction).id));
                    return;
                } else {
                    return;
                }
        }
    }
}
