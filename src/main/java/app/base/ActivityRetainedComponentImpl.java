package app.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.config.ConfigBridge;
import builders.FragmentBuilder;
import builders.ViewModelBuilder;
import contexts.ContextModules;
import factories.ViewModelFactories;

import nu.veldezo.event_core.feature.main.MainActivity;

/**
 * Retained-scope component. The same instance is handed to every fragment component it creates,
 * through the self field.
 */
public final class ActivityRetainedComponentImpl extends BaseActivity {
   public final ApplicationComponent singletonComponent;

   public final SingletonComponentImpl singletonImpl;

   /**
    * Handed to FragmentComponentImpl so that each fragment builder refers back to this exact
    * retained instance.
    */
   public final ActivityRetainedComponentImpl self = this;

   public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent,
       SingletonComponentImpl singletonImpl) {
      this.singletonComponent = singletonComponent;
      this.singletonImpl = singletonImpl;
   }

   @Override
   public ViewModelFactories.FactoryParams createViewModelFactory() {
      // Builds a new ViewModelComponentBuilderProvider on every call. The class-name set is also
      // rebuilt on every call, so callers should not expect to get the same factory object twice.
      return new ViewModelFactories.FactoryParams(ContextModules.provideApplication(singletonComponent.applicationModule), getViewModelClassNames(), new ViewModelComponentBuilderProvider(singletonComponent, singletonImpl));
   }

   @Override
   public ViewModelBuilder getViewModelBuilder() {
      // A new builder on each call, wrapping the same two component references.
      return new ViewModelComponentBuilderProvider(singletonComponent, singletonImpl);
   }

   @Override
   public FragmentBuilder getFragmentBuilder() {
      // A new FragmentComponentImpl on each call, all sharing this retained instance.
      return new FragmentComponentImpl(singletonComponent, singletonImpl, self);
   }

   /**
    * Does nothing. This component holds only its component references, so there is nothing to
    * close.
    */
   @Override
   public void release() { }

   @Override
   public void inject(MainActivity activity) {
        // The returned instance is ignored; injection works by mutating the activity that was
        // passed in.
        injectMainActivity(activity);
   }

   /**
    * Sets moshi before configBridge. Each value is taken from its provider with a fresh get() on
    * every injection.
    */
   private MainActivity injectMainActivity(MainActivity instance) {
      instance.moshi = singletonComponent.moshi.get();
      instance.configBridge = singletonComponent.configBridge.get();
      return instance;
   }

   // Class names of the view models this component can provide
   @Override
   public Set<String> getViewModelClassNames() {
      // The argument 53 equals the number of add2 calls that follow. Keep the two in step when a
      // view model is added or removed.
      ConfigBridge keys = new ConfigBridge(53);
      keys.add2("nu.veldezo.event_core.feature.article.ArticleViewModel");
      keys.add2("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel");
      keys.add2("nu.veldezo.event_core.feature.contact.ContactViewModel");
      keys.add2("nu.veldezo.event_core.feature.country_list.CountryListViewModel");
      keys.add2("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel");
      keys.add2("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel");
      keys.add2("nu.veldezo.event_core.feature.callera.filter.EventFilterViewModel");
      keys.add2("nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel");
      keys.add2("nu.veldezo.event_core.feature.events_list.EventsListViewModel");
      keys.add2("nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel");
      keys.add2("nu.veldezo.event_core.feature.explore.ExploreViewModel");
      keys.add2("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel");
      keys.add2("nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel");
      keys.add2("nu.veldezo.event_core.feature.following.FollowingViewModel");
      keys.add2("nu.veldezo.event_core.feature.main.MainViewModel");
      keys.add2("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel");
      keys.add2("nu.veldezo.event_core.feature.notifications.NotificationsViewModel");
      keys.add2("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel");
      keys.add2("nu.veldezo.event_core.feature.profile.ProfileViewModel");
      keys.add2("nu.veldezo.event_core.feature.program.ProgramViewModel");
      keys.add2("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel");
      keys.add2("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel");
      keys.add2("nu.veldezo.event_core.feature.race_list.RaceListViewModel");
      keys.add2("nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel");
      keys.add2("nu.veldezo.event_core.feature.ranking.RankingViewModel");
      keys.add2("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel");
      keys.add2("nu.veldezo.event_core.feature.qr.ScanQrViewModel");
      keys.add2("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel");
      keys.add2("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel");
      keys.add2("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel");
      keys.add2("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel");
      keys.add2("nu.veldezo.event_core.feature.selfie.SelfieViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel");
      keys.add2("nu.veldezo.event_core.feature.settings.SettingsViewModel");
      keys.add2("nu.veldezo.event_core.feature.share_result.ShareResultViewModel");
      keys.add2("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel");
      keys.add2("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel");
      keys.add2("nu.veldezo.event_core.feature.splash.SplashViewModel");
      keys.add2("nu.veldezo.event_core.feature.sponsor.SponsorViewModel");
      keys.add2("nu.veldezo.event_core.feature.timeline.TimelineViewModel");
      keys.add2("nu.veldezo.event_core.feature.timetable.TimetableViewModel");
      keys.add2("nu.veldezo.event_core.feature.tracking.TrackingViewModel");
      // Returns an immutable set in all three branches. Zero names give emptySet, one name gives a
      // singleton, and more go through a HashSet, which drops duplicates and any insertion order.
      // With the 53 names above, the last branch is always taken. The cast to List<String> throws
      // ClassCastException if entries holds some other type.
      return ((List<String>) keys.entries).isEmpty() ? Collections.<String>emptySet()
              : ((List<String>) keys.entries).size() == 1 ? Collections.singleton(((List<String>) keys.entries).get(0))
              : Collections.unmodifiableSet(new HashSet<String>((List<String>) keys.entries));
   }
}
