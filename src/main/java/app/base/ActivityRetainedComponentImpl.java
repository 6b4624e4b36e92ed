/*
 * Acts as the activity-level component. It turns the application component's context module, the
 * list of view model class names and a fresh ViewModelComponentBuilder2 into Hilt's internal view
 * model factory, and it injects MainActivity with moshi and configBridge from the application
 * component. Fragment builders it creates receive this instance, so FragmentInjectors can send its
 * factory lookup back here. Nothing is cached in fields; each method builds its objects anew on
 * every call.
 */
package app.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.SetBuilder;

import nu.veldezo.event_core.feature.main.MainActivity;

public final class ActivityRetainedComponentImpl extends BaseActivity {
   public final ApplicationComponent singletonComponent;

   public final SingletonComponentImpl singletonImpl;

   /**
    * Same reference as this; handed to every FragmentComponentImpl so fragment injectors can reach
    * this component.
    */
   public final ActivityRetainedComponentImpl self = this;

   public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent,
       SingletonComponentImpl singletonImpl) {
      this.singletonComponent = singletonComponent;
      this.singletonImpl = singletonImpl;
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Built anew on each call from three parts: the Application read from the context module, a
      // fresh key set from getViewModelKeys(), and a new ViewModelComponentBuilder2 made from the
      // same two components. FragmentInjectors delegates here, so fragments get the same keys as
      // this component but a separate factory object each time.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule), getViewModelKeys(), new ViewModelComponentBuilder2(singletonComponent, singletonImpl));
   }

   @Override
   public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder, distinct from the one captured inside the factory built by
      // getHiltInternalFactoryFactory().
      return new ViewModelComponentBuilder2(singletonComponent, singletonImpl);
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder per call, each one using this component as its parent.
      return new FragmentComponentImpl(singletonComponent, singletonImpl, self);
   }

   public void release() { }

   @Override
   public void inject(MainActivity activity) {
        // Delegates to the private helper and discards the instance it returns.
        injectMainActivity(activity);
   }

   /**
    * Writes the fields directly. MainActivity lives in another package, so moshi and configBridge
    * must be public fields for this to compile. Returns the same instance it received.
    */
   private MainActivity injectMainActivity(MainActivity instance) {
      instance.moshi = singletonComponent.moshi.get();
      instance.configBridge = singletonComponent.configBridge.get();
      return instance;
   }

   // Class names of the view models this component can provide
   @Override
   public Set<String> getViewModelKeys() {
      // The argument 53 equals the number of add calls that follow. Keep the two in step when a
      // view model is added or removed.
      SetBuilder<String> keys = SetBuilder.newSetBuilder(53);
      // Names are kept sorted by simple class name, which makes a duplicate or a gap easy to spot
      // when checking against the capacity passed to newSetBuilder. The strings are plain text, so
      // a misspelled or stale class name still compiles and nothing here catches it.
      keys.add("nu.veldezo.event_core.feature.article.ArticleViewModel");
      keys.add("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel");
      keys.add("nu.veldezo.event_core.feature.contact.ContactViewModel");
      keys.add("nu.veldezo.event_core.feature.country_list.CountryListViewModel");
      keys.add("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel");
      keys.add("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel");
      keys.add("nu.veldezo.event_core.feature.callera.filter.EventFilterViewModel");
      keys.add("nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel");
      keys.add("nu.veldezo.event_core.feature.events_list.EventsListViewModel");
      keys.add("nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel");
      keys.add("nu.veldezo.event_core.feature.explore.ExploreViewModel");
      keys.add("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel");
      keys.add("nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel");
      keys.add("nu.veldezo.event_core.feature.following.FollowingViewModel");
      keys.add("nu.veldezo.event_core.feature.main.MainViewModel");
      keys.add("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel");
      keys.add("nu.veldezo.event_core.feature.notifications.NotificationsViewModel");
      keys.add("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel");
      keys.add("nu.veldezo.event_core.feature.profile.ProfileViewModel");
      keys.add("nu.veldezo.event_core.feature.program.ProgramViewModel");
      keys.add("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel");
      keys.add("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel");
      keys.add("nu.veldezo.event_core.feature.race_list.RaceListViewModel");
      keys.add("nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel");
      keys.add("nu.veldezo.event_core.feature.ranking.RankingViewModel");
      keys.add("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel");
      keys.add("nu.veldezo.event_core.feature.qr.ScanQrViewModel");
      keys.add("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel");
      keys.add("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel");
      keys.add("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel");
      keys.add("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel");
      keys.add("nu.veldezo.event_core.feature.selfie.SelfieViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel");
      keys.add("nu.veldezo.event_core.feature.settings.SettingsViewModel");
      keys.add("nu.veldezo.event_core.feature.share_result.ShareResultViewModel");
      keys.add("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel");
      keys.add("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel");
      keys.add("nu.veldezo.event_core.feature.splash.SplashViewModel");
      keys.add("nu.veldezo.event_core.feature.sponsor.SponsorViewModel");
      keys.add("nu.veldezo.event_core.feature.timeline.TimelineViewModel");
      keys.add("nu.veldezo.event_core.feature.timetable.TimetableViewModel");
      keys.add("nu.veldezo.event_core.feature.tracking.TrackingViewModel");
      // Returns an immutable set: emptySet for no names, a singleton for one, else a read-only
      // copy without duplicates and without insertion order.
      return keys.build();
   }
}
