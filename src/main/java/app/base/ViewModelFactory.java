/*
 * Builds each screen's view model on demand from the services, daos and trackers held by an
 * ApplicationComponent, plus one SavedStateHandle. The constructor gives each of the 53 view
 * models its own SwitchingProvider with a fixed id from 0 to 52. getHiltViewModelMap files those
 * providers under the fully qualified class name of the view model each one builds. When a
 * provider's get() runs, it switches on its id, wraps services and daos from the component in new
 * repository objects through the factory's create helpers, and returns a new view model. Nothing
 * is cached: every get() makes a new view model and new repositories, while all providers of one
 * factory share its component and saved state handle.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import actions.ActionTracker;
import app.circuitbreaker.ViewNavigator;
import app.main.AnalyticsTracker;
import app.map.MapSettings;
import app.observers2.NavigationEvent;
import auth.AuthManager;
import app.ApplicationContainer;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import events.EventTracker;
import repository2.ArticleRepository;
import repository2.ContactRepository;
import repository2.CountryRepository;
import repository2.EventRepository;
import repository2.LivePassingRepository;
import repository2.NotificationsRepository;
import repository2.ParticipantRepository;
import repository2.ProfileRepository;
import repository2.PushTokenConfig;
import repository2.RaceRepository;
import repository2.RankingRepository;
import repository2.SelfieRepository;
import repository2.SettingsRepository;
import repository2.ShortcutRepository;
import repository2.SponsorRepository;
import repository2.TimelineRepository;
import repository2.TimetableRepository;

import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel;
import nu.veldezo.event_core.feature.contact.ContactViewModel;
import nu.veldezo.event_core.feature.country_list.CountryListViewModel;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.callera.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.following.FollowingViewModel;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.program.ProgramViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrViewModel;
import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;
import nu.veldezo.event_core.feature.race_list.RaceListViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.splash.SplashViewModel;
import nu.veldezo.event_core.feature.sponsor.SponsorViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel;

/**
 * One instance holds the ApplicationComponent and SavedStateHandle that every provider it creates
 * reads back through its factory reference. The providers are kept in the public fields below, so
 * the same provider objects appear both in those fields and in the map returned by
 * getHiltViewModelMap.
 */
public final class ViewModelFactory extends BaseFragment2 {
   /**
    * The source of every service, dao, Moshi, config and analytics provider used here. Each create
    * helper and each switch case calls get() on these providers at the moment a view model is
    * built, not when the factory is made.
    */
   public final ApplicationComponent appComponent;
   /**
    * One handle per factory, handed to ids 17, 19, 20, 27 and 52. All five view models built by
    * the same factory therefore receive the very same handle object.
    */
   public final SavedStateHandle savedStateHandle;
   /**
    * Each field holds the provider whose id is set for it in the constructor. That id alone picks
    * the case in SwitchingProvider.get(), so the field name, the id and the case body must all
    * agree. If they don't, the map key names one class while get() returns another, and the
    * unchecked cast to T only fails later, where the caller uses the object.
    */
   public ViewModelFactory.SwitchingProvider articleViewModel;
   public ViewModelFactory.SwitchingProvider circuitBreakerDialogViewModel;
   public ViewModelFactory.SwitchingProvider contactViewModel;
   public ViewModelFactory.SwitchingProvider countryListViewModel;
   public ViewModelFactory.SwitchingProvider emailValidationViewModel;
   public ViewModelFactory.SwitchingProvider eventDetailViewModel;
   public ViewModelFactory.SwitchingProvider eventFilterViewModel;
   public ViewModelFactory.SwitchingProvider eventsFilterMapViewModel;
   public ViewModelFactory.SwitchingProvider eventsListViewModel;
   public ViewModelFactory.SwitchingProvider eventsOverviewViewModel;
   public ViewModelFactory.SwitchingProvider exploreViewModel;
   public ViewModelFactory.SwitchingProvider findParticipantsViewModel;
   public ViewModelFactory.SwitchingProvider followPinCodeViewModel;
   public ViewModelFactory.SwitchingProvider followingViewModel;
   public ViewModelFactory.SwitchingProvider mainViewModel;
   public ViewModelFactory.SwitchingProvider newsletterViewModel;
   public ViewModelFactory.SwitchingProvider notificationsViewModel;
   public ViewModelFactory.SwitchingProvider participantDetailViewModel;
   public ViewModelFactory.SwitchingProvider profileQrViewModel;
   public ViewModelFactory.SwitchingProvider profileSetupGpsViewModel;
   public ViewModelFactory.SwitchingProvider profileSetupImageViewModel;
   public ViewModelFactory.SwitchingProvider profileSetupNotificationsViewModel;
   public ViewModelFactory.SwitchingProvider profileSetupRoleViewModel;
   public ViewModelFactory.SwitchingProvider profileSetupViewModel;
   public ViewModelFactory.SwitchingProvider profileStartNumberViewModel;
   public ViewModelFactory.SwitchingProvider profileViewModel;
   public ViewModelFactory.SwitchingProvider programViewModel;
   public ViewModelFactory.SwitchingProvider raceDetailViewModel;
   public ViewModelFactory.SwitchingProvider raceFinishViewModel;
   public ViewModelFactory.SwitchingProvider raceListViewModel;
   public ViewModelFactory.SwitchingProvider rankingFilterViewModel;
   public ViewModelFactory.SwitchingProvider rankingViewModel;
   public ViewModelFactory.SwitchingProvider savedEventsViewModel;
   public ViewModelFactory.SwitchingProvider scanQrViewModel;
   public ViewModelFactory.SwitchingProvider searchEventsViewModel;
   public ViewModelFactory.SwitchingProvider searchParticipantsViewModel;
   public ViewModelFactory.SwitchingProvider searchRankingViewModel;
   public ViewModelFactory.SwitchingProvider selfieActionViewModel;
   public ViewModelFactory.SwitchingProvider selfieViewModel;
   public ViewModelFactory.SwitchingProvider settingsAppearanceViewModel;
   public ViewModelFactory.SwitchingProvider settingsEditProfileViewModel;
   public ViewModelFactory.SwitchingProvider settingsFeaturesViewModel;
   public ViewModelFactory.SwitchingProvider settingsPinCodeViewModel;
   public ViewModelFactory.SwitchingProvider settingsUnitsViewModel;
   public ViewModelFactory.SwitchingProvider settingsViewModel;
   public ViewModelFactory.SwitchingProvider shareResultViewModel;
   public ViewModelFactory.SwitchingProvider shortcutListViewModel;
   public ViewModelFactory.SwitchingProvider shortcutViewModel;
   public ViewModelFactory.SwitchingProvider splashViewModel;
   public ViewModelFactory.SwitchingProvider sponsorViewModel;
   public ViewModelFactory.SwitchingProvider timelineViewModel;
   public ViewModelFactory.SwitchingProvider timetableViewModel;
   public ViewModelFactory.SwitchingProvider trackingViewModel;

   /**
    * appComponent and savedStateHandle are assigned before any provider is created, because each
    * provider keeps this factory and reads those fields whenever get() runs. The ids run from 0 to
    * 52 in the case-sensitive order of the view models' simple class names. For example,
    * FollowPinCodeViewModel gets 12 before FollowingViewModel at 13, since 'P' sorts before 'i'.
    * Adding a view model in that order shifts every later id, its constructor line and its switch
    * case together.
    */
   public ViewModelFactory(ApplicationComponent appComponent, SingletonComponentImpl singletonComponent, SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.savedStateHandle = savedStateHandle;
      this.articleViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 0);
      this.circuitBreakerDialogViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 1);
      this.contactViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 2);
      this.countryListViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 3);
      this.emailValidationViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 4);
      this.eventDetailViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 5);
      this.eventFilterViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 6);
      this.eventsFilterMapViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 7);
      this.eventsListViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 8);
      this.eventsOverviewViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 9);
      this.exploreViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 10);
      this.findParticipantsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 11);
      this.followPinCodeViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 12);
      this.followingViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 13);
      this.mainViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 14);
      this.newsletterViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 15);
      this.notificationsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 16);
      this.participantDetailViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 17);
      this.profileQrViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 18);
      this.profileSetupGpsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 19);
      this.profileSetupImageViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 20);
      this.profileSetupNotificationsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 21);
      this.profileSetupRoleViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 22);
      this.profileSetupViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 23);
      this.profileStartNumberViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 24);
      this.profileViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 25);
      this.programViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 26);
      this.raceDetailViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 27);
      this.raceFinishViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 28);
      this.raceListViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 29);
      this.rankingFilterViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 30);
      this.rankingViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 31);
      this.savedEventsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 32);
      this.scanQrViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 33);
      this.searchEventsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 34);
      this.searchParticipantsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 35);
      this.searchRankingViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 36);
      this.selfieActionViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 37);
      this.selfieViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 38);
      this.settingsAppearanceViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 39);
      this.settingsEditProfileViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 40);
      this.settingsFeaturesViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 41);
      this.settingsPinCodeViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 42);
      this.settingsUnitsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 43);
      this.settingsViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 44);
      this.shareResultViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 45);
      this.shortcutListViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 46);
      this.shortcutViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 47);
      this.splashViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 48);
      this.sponsorViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 49);
      this.timelineViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 50);
      this.timetableViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 51);
      this.trackingViewModel = new ViewModelFactory.SwitchingProvider(appComponent, this, 52);
   }

   /**
    * Despite its name, this returns a new EventRepository built from eventService, eventDao,
    * eventRaceDao, favoriteDao and Moshi. It is static and reads the component through the factory
    * passed in. Ids 5, 7, 8, 9, 10, 14, 32, 34, 48 and 50 call it, each getting its own repository
    * instance.
    */
   public static EventRepository createEventParams(ViewModelFactory factory) {
      return new EventRepository(factory.appComponent.eventService.get(), factory.appComponent.eventDao.get(), factory.appComponent.eventRaceDao.get(), factory.appComponent.favoriteDao.get(), factory.appComponent.moshi.get());
   }

   /**
    * Makes a new ShortcutRepository from routeDao, shortcutDao and shortcutService on every call.
    * Ids 10, 46 and 47 each call it, so the shortcut list and single-shortcut view models never
    * hold the same repository object.
    */
   public static ShortcutRepository createShortcutRepository(ViewModelFactory factory) {
      return new ShortcutRepository(
         factory.appComponent.routeDao.get(), factory.appComponent.shortcutDao.get(), factory.appComponent.shortcutService.get()
      );
   }

   /**
    * Returns a new ContactRepository from contactService and contactDao, whatever the method name
    * says. It is called for id 2, id 10 and the AuthManager built in id 14.
    */
   public final ContactRepository createCompetitionRepository() {
      return new ContactRepository(this.appComponent.contactService.get(), this.appComponent.contactDao.get());
   }

   /**
    * Returns a new NotificationsRepository from notificationService and notificationDao. It is
    * called for ids 10, 16 and 50, and twice for id 14: once for MainViewModel itself and once for
    * its AuthManager.
    */
   public final NotificationsRepository createRankingRepository() {
      return new NotificationsRepository(this.appComponent.notificationService.get(), this.appComponent.notificationDao.get());
   }

   /**
    * Builds a new ParticipantRepository from participantService, participantDao and
    * personalBestDao. participantDao is also fetched for ProfileRepository, RankingRepository and
    * LivePassingRepository, so one view model can trigger several participantDao.get() calls.
    */
   public final ParticipantRepository createParticipantRepository() {
      return new ParticipantRepository(
         this.appComponent.participantService.get(),
         this.appComponent.participantDao.get(),
         this.appComponent.personalBestDao.get()
      );
   }

   /**
    * Builds a new ProfileRepository from the profile service and dao plus participantDao and
    * eventSettingsDao. eventSettingsDao is the same provider that feeds SettingsRepository in
    * createSearchRepository. This is the most used helper, called for ids 11, 14 (twice), 15, 17,
    * 19, 20, 22 to 25, 40, 42, 44, 45, 50 and 52.
    */
   public final ProfileRepository createProfileRepository() {
      return new ProfileRepository(
         this.appComponent.profileService.get(),
         this.appComponent.profileDao.get(),
         this.appComponent.participantDao.get(),
         this.appComponent.eventSettingsDao.get()
      );
   }

   /**
    * Returns a new RaceRepository from raceService, raceDao and poiDao. It is the first argument
    * of RankingViewModel (id 31) and TimetableViewModel (id 51), and the second of
    * SearchRankingViewModel (id 36), so its position varies by constructor.
    */
   public final RaceRepository createResultRepository() {
      return new RaceRepository(this.appComponent.raceService.get(), this.appComponent.raceDao.get(), this.appComponent.poiDao.get());
   }

   /**
    * Returns a new RankingRepository from rankingService and four daos: ranking, result, live
    * result and participant. It is used by ids 30, 31 and 36 and by the AuthManager inside id 14.
    */
   public final RankingRepository createRankingFilterRepository() {
      return new RankingRepository(
         this.appComponent.rankingService.get(),
         this.appComponent.rankingDao.get(),
         this.appComponent.resultDao.get(),
         this.appComponent.liveResultDao.get(),
         this.appComponent.participantDao.get()
      );
   }

   /**
    * Returns a new SettingsRepository from settingsService and eventSettingsDao. It is static like
    * createEventParams and createShortcutRepository, and only ids 14 and 44 call it.
    */
   public static SettingsRepository createSearchRepository(ViewModelFactory factory) {
      return new SettingsRepository(factory.appComponent.settingsService.get(), factory.appComponent.eventSettingsDao.get());
   }

   /**
    * Returns a new SponsorRepository from sponsorService and sponsorDao. It is used by id 49 and
    * by the AuthManager inside id 14.
    */
   public final SponsorRepository createSponsorRepository() {
      return new SponsorRepository(this.appComponent.sponsorService.get(), this.appComponent.sponsorDao.get());
   }

   /**
    * Takes timelineDao first and timelineService second. It is used by id 50 and by the AuthManager
    * in id 14.
    */
   public final TimelineRepository createTimelineRepository() {
      return new TimelineRepository(this.appComponent.timelineDao.get(), this.appComponent.timelineService.get());
   }

   // Maps each view model's class name to the provider that creates it.
   @Override
   public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The capacity of 53 matches the 53 put() calls below, one per provider field. Each key is
      // written out as the view model's fully qualified class name, so moving or renaming a view
      // model class means changing its key here as well.
      MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(53);
      // Every value is the provider object held in the matching field, not a copy. Calling get()
      // on a map entry is therefore the same as calling it on the field.
      builder.put("nu.veldezo.event_core.feature.article.ArticleViewModel", this.articleViewModel);
      builder.put("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel", this.circuitBreakerDialogViewModel);
      builder.put("nu.veldezo.event_core.feature.contact.ContactViewModel", this.contactViewModel);
      builder.put("nu.veldezo.event_core.feature.country_list.CountryListViewModel", this.countryListViewModel);
      builder.put("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", this.emailValidationViewModel);
      builder.put("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", this.eventDetailViewModel);
      builder.put("nu.veldezo.event_core.feature.callera.filter.EventFilterViewModel", this.eventFilterViewModel);
      builder.put("nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel", this.eventsFilterMapViewModel);
      builder.put("nu.veldezo.event_core.feature.events_list.EventsListViewModel", this.eventsListViewModel);
      builder.put("nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel", this.eventsOverviewViewModel);
      builder.put("nu.veldezo.event_core.feature.explore.ExploreViewModel", this.exploreViewModel);
      builder.put("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel", this.findParticipantsViewModel);
      builder.put("nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel", this.followPinCodeViewModel);
      builder.put("nu.veldezo.event_core.feature.following.FollowingViewModel", this.followingViewModel);
      builder.put("nu.veldezo.event_core.feature.main.MainViewModel", this.mainViewModel);
      builder.put("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel", this.newsletterViewModel);
      builder.put("nu.veldezo.event_core.feature.notifications.NotificationsViewModel", this.notificationsViewModel);
      builder.put("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel", this.participantDetailViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel", this.profileQrViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel", this.profileSetupGpsViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel", this.profileSetupImageViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel", this.profileSetupNotificationsViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel", this.profileSetupRoleViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel", this.profileSetupViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel", this.profileStartNumberViewModel);
      builder.put("nu.veldezo.event_core.feature.profile.ProfileViewModel", this.profileViewModel);
      builder.put("nu.veldezo.event_core.feature.program.ProgramViewModel", this.programViewModel);
      builder.put("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel", this.raceDetailViewModel);
      builder.put("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel", this.raceFinishViewModel);
      builder.put("nu.veldezo.event_core.feature.race_list.RaceListViewModel", this.raceListViewModel);
      builder.put("nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel", this.rankingFilterViewModel);
      builder.put("nu.veldezo.event_core.feature.ranking.RankingViewModel", this.rankingViewModel);
      builder.put("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel", this.savedEventsViewModel);
      builder.put("nu.veldezo.event_core.feature.qr.ScanQrViewModel", this.scanQrViewModel);
      builder.put("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel", this.searchEventsViewModel);
      builder.put("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel", this.searchParticipantsViewModel);
      builder.put("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel", this.searchRankingViewModel);
      builder.put("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel", this.selfieActionViewModel);
      builder.put("nu.veldezo.event_core.feature.selfie.SelfieViewModel", this.selfieViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel", this.settingsAppearanceViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel", this.settingsEditProfileViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel", this.settingsFeaturesViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", this.settingsPinCodeViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel", this.settingsUnitsViewModel);
      builder.put("nu.veldezo.event_core.feature.settings.SettingsViewModel", this.settingsViewModel);
      builder.put("nu.veldezo.event_core.feature.share_result.ShareResultViewModel", this.shareResultViewModel);
      builder.put("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel", this.shortcutListViewModel);
      builder.put("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel", this.shortcutViewModel);
      builder.put("nu.veldezo.event_core.feature.splash.SplashViewModel", this.splashViewModel);
      builder.put("nu.veldezo.event_core.feature.sponsor.SponsorViewModel", this.sponsorViewModel);
      builder.put("nu.veldezo.event_core.feature.timeline.TimelineViewModel", this.timelineViewModel);
      builder.put("nu.veldezo.event_core.feature.timetable.TimetableViewModel", this.timetableViewModel);
      builder.put("nu.veldezo.event_core.feature.tracking.TrackingViewModel", this.trackingViewModel);
      return builder.build();
   }

   // Creates the view model that belongs to the given id.
   public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The constructor passes the same component both here and as the factory's own field. Cases
       * 18, 31, 33, 48 and 50 read this one, while the others read factory.appComponent, and both
       * paths reach the same providers.
       */
      public final ApplicationComponent appComponent;
      public final ViewModelFactory factory;
      /**
       * Fixed at construction and never changed. A value outside 0 to 52 falls through to the
       * default branch of get().
       */
      public final int id;

      public SwitchingProvider(ApplicationComponent appComponent, ViewModelFactory factory, int id) {
         this.appComponent = appComponent;
         this.factory = factory;
         this.id = id;
      }

      /**
       * Each call builds a new object graph and casts it to T without a check. Asking the same
       * provider twice gives two separate view models with separate repositories, so any sharing
       * between calls has to come from the component's own providers.
       */
      @Override
      public final T get() {
         switch (this.id) {
            // Every tracker type numbers its uses with its own second argument, starting at 0 and
            // never repeating within the type. The counts are NavigationEvent 0 to 6,
            // ViewNavigator 0 to 7, EventTracker 0 to 5 without 3, ActionTracker 0 to 3 and AnalyticsTracker
            // 0 to 3. Only ViewNavigator breaks id order, with 6 at id 46 and 5 at id 47.
            case 0:
               // ArticleRepository is built inline from articleService and articleDao rather than
               // through a factory helper, so only this case creates one.
               return (T)new ArticleViewModel(
                  new ArticleRepository(this.factory.appComponent.articleService.get(), this.factory.appComponent.articleDao.get()),
                  new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 0)
               );
            case 1:
               // Takes only its tracker, with no repository at all.
               return (T)new CircuitBreakerDialogViewModel(new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 0));
            case 2:
               return (T)new ContactViewModel(
                  this.factory.createCompetitionRepository(), new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 1)
               );
            case 3:
               // CountryRepository wraps only countryService and gets no dao, unlike the other
               // repositories built here.
               return (T)new CountryListViewModel(new CountryRepository(this.factory.appComponent.countryService.get()));
            case 4:
               // Ids 4, 21, 39, 41 and 43 are the five cases whose view models take no arguments
               // at all. They still go through the provider so they can be found in the map like
               // the rest.
               return (T)new EmailValidationViewModel();
            case 5:
               // The arguments are passed in the order EventRepository, ParticipantRepository,
               // RaceRepository, tracker. That order must match the EventDetailViewModel
               // constructor, since the repositories are distinct types but are easy to confuse
               // with the helper names.
               return (T)new EventDetailViewModel(
                  ViewModelFactory.createEventParams(this.factory),
                  this.factory.createParticipantRepository(),
                  this.factory.createResultRepository(),
                  new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 2)
               );
            case 6:
               // Ids 6 and 7 share the app's one container, so the filter chosen in the sheet
               // reaches the map.
               return (T)new EventFilterViewModel(
                  this.factory.appComponent.applicationContainer()
               );
            case 7:
               // Besides the shared container, this case gets its own new EventRepository, unlike
               // id 6, which takes the container alone.
               return (T)new EventsFilterMapViewModel(
                  ViewModelFactory.createEventParams(this.factory),
                  this.factory.appComponent.applicationContainer()
               );
            case 8:
               // The first EventTracker use, paired with a new EventRepository.
               return (T)new EventsListViewModel(
                  ViewModelFactory.createEventParams(this.factory), new EventTracker(this.factory.appComponent.analyticsTracker.get(), 0)
               );
            case 9:
               return (T)new EventsOverviewViewModel(
                  ViewModelFactory.createEventParams(this.factory), new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 3)
               );
            case 10:
               // Six arguments: five new repositories (event, contact, race, shortcut,
               // notifications) and the first ActionTracker. No other repository instance is
               // shared with the rest of the app through this call.
               return (T)new ExploreViewModel(
                  ViewModelFactory.createEventParams(this.factory),
                  this.factory.createCompetitionRepository(),
                  this.factory.createResultRepository(),
                  ViewModelFactory.createShortcutRepository(this.factory),
                  this.factory.createRankingRepository(),
                  new ActionTracker(this.factory.appComponent.analyticsTracker.get(), 0)
               );
            case 11:
               // Here RaceRepository comes before ParticipantRepository and ProfileRepository, the
               // reverse of the order in id 5's argument list.
               return (T)new FindParticipantsViewModel(
                  this.factory.createResultRepository(),
                  this.factory.createParticipantRepository(),
                  this.factory.createProfileRepository(),
                  new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 4)
               );
            case 12:
               // Needs only participant data, via a new ParticipantRepository.
               return (T)new FollowPinCodeViewModel(this.factory.createParticipantRepository());
            case 13:
               return (T)new FollowingViewModel(
                  this.factory.createParticipantRepository(), new EventTracker(this.factory.appComponent.analyticsTracker.get(), 1)
               );
            case 14:
               // This case builds the largest graph. PushTokenConfig is made inline from
               // pushTokenService and configBridge. Five repositories go to MainViewModel and
               // eight more to its AuthManager, so one get() creates 13 repositories. Profile,
               // participant and notifications repositories each appear twice, and MainViewModel
               // and AuthManager hold different instances of them. Tracing the helpers shows
               // participantDao.get() runs five times for one call: two for the profile
               // repositories, two for the participant repositories and one for the ranking
               // repository.
               return (T)new MainViewModel(
                  new PushTokenConfig(
                     this.factory.appComponent.pushTokenService.get(),
                     this.factory.appComponent.configBridge.get()
                  ),
                  this.factory.createProfileRepository(),
                  this.factory.createParticipantRepository(),
                  ViewModelFactory.createEventParams(this.factory),
                  this.factory.createRankingRepository(),
                  ViewModelFactory.createSearchRepository(this.factory),
                  new AuthManager(
                     this.factory.createProfileRepository(),
                     this.factory.createTimelineRepository(),
                     this.factory.createResultRepository(),
                     this.factory.createParticipantRepository(),
                     this.factory.createRankingFilterRepository(),
                     this.factory.createRankingRepository(),
                     this.factory.createCompetitionRepository(),
                     this.factory.createSponsorRepository()
                  ),
                  new AnalyticsTracker(this.factory.appComponent.analyticsTracker.get(), 0)
               );
            case 15:
               // Takes only a new ProfileRepository.
               return (T)new NewsletterViewModel(this.factory.createProfileRepository());
            case 16:
               // createRankingRepository yields a NotificationsRepository, which is what this
               // constructor receives, together with ViewNavigator number 1.
               return (T)new NotificationsViewModel(
                  this.factory.createRankingRepository(), new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 1)
               );
            case 17:
               // The saved state handle comes first here, as in ids 19, 20, 27 and 52, the only
               // other cases that take it.
               return (T)new ParticipantDetailViewModel(
                  this.factory.savedStateHandle,
                  this.factory.createProfileRepository(),
                  this.factory.createParticipantRepository(),
                  new EventTracker(this.factory.appComponent.analyticsTracker.get(), 2)
               );
            case 18:
               // Moshi is read through the provider's own component field, not the factory's, and
               // both point to the same component.
               return (T)new ProfileQrViewModel(
                  this.appComponent.moshi.get(), new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 2)
               );
            case 19:
               // Shares the factory's single saved state handle with id 20 and the other handle
               // users.
               return (T)new ProfileSetupGpsViewModel(this.factory.savedStateHandle, this.factory.createProfileRepository());
            case 20:
               return (T)new ProfileSetupImageViewModel(this.factory.savedStateHandle, this.factory.createProfileRepository());
            case 21:
               return (T)new ProfileSetupNotificationsViewModel();
            case 22:
               // Ids 22 and 23 each get a separate new ProfileRepository, even when both are
               // created by the same factory.
               return (T)new ProfileSetupRoleViewModel(this.factory.createProfileRepository());
            case 23:
               return (T)new ProfileSetupViewModel(this.factory.createProfileRepository());
            case 24:
               // Pairs a ProfileRepository with ActionTracker number 1.
               return (T)new ProfileStartNumberViewModel(
                  this.factory.createProfileRepository(), new ActionTracker(this.factory.appComponent.analyticsTracker.get(), 1)
               );
            case 25:
               // Uses NavigationEvent number 5, the second-to-last of that tracker type.
               return (T)new ProfileViewModel(
                  this.factory.createProfileRepository(), new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 5)
               );
            case 26:
               // Gets a RaceRepository through createResultRepository together with ViewNavigator
               // number 3.
               return (T)new ProgramViewModel(
                  this.factory.createResultRepository(), new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 3)
               );
            case 27:
               // Takes the shared saved state handle and a new RaceRepository, with no tracker.
               return (T)new RaceDetailViewModel(this.factory.savedStateHandle, this.factory.createResultRepository());
            case 28:
               // Uses AnalyticsTracker number 1; number 0 goes to MainViewModel in id 14.
               return (T)new RaceFinishViewModel(
                  this.factory.createParticipantRepository(), new AnalyticsTracker(this.factory.appComponent.analyticsTracker.get(), 1)
               );
            case 29:
               return (T)new RaceListViewModel(this.factory.createResultRepository());
            case 30:
               // The RankingRepository comes from createRankingFilterRepository, and
               // AnalyticsTracker number 2 is passed with it.
               return (T)new RankingFilterViewModel(
                  this.factory.createRankingFilterRepository(), new AnalyticsTracker(this.factory.appComponent.analyticsTracker.get(), 2)
               );
            case 31:
               // The raw analyticsTracker is passed straight through, not wrapped in any of the
               // numbered tracker types, so this case uses up no tracker number. configBridge is
               // read through the provider's own component field.
               return (T)new RankingViewModel(
                  this.factory.createResultRepository(),
                  this.factory.createRankingFilterRepository(),
                  this.appComponent.configBridge.get(),
                  this.factory.appComponent.analyticsTracker.get()
               );
            case 32:
               // Ids 32 and 34 each take one new EventRepository and nothing else.
               return (T)new SavedEventsViewModel(ViewModelFactory.createEventParams(this.factory));
            case 33:
               // Moshi is read via the provider's own component field, paired with a new
               // ParticipantRepository.
               return (T)new ScanQrViewModel(
                  this.factory.createParticipantRepository(), this.appComponent.moshi.get()
               );
            case 34:
               return (T)new SearchEventsViewModel(ViewModelFactory.createEventParams(this.factory));
            case 35:
               return (T)new SearchParticipantsViewModel(this.factory.createParticipantRepository());
            case 36:
               // RankingRepository comes first and RaceRepository second, the reverse of id 31.
               // Swapping them would not compile, because the constructor parameters have
               // different types.
               return (T)new SearchRankingViewModel(
                  this.factory.createRankingFilterRepository(), this.factory.createResultRepository()
               );
            case 37:
               // SelfieRepository wraps only selfieService and is built inline. Ids 37 and 38 each
               // build their own, so they do not share one.
               return (T)new SelfieActionViewModel(
                  new SelfieRepository(this.factory.appComponent.selfieService.get())
               );
            case 38:
               // Besides its own SelfieRepository, this gets a ParticipantRepository and
               // EventTracker number 4.
               return (T)new SelfieViewModel(
                  new SelfieRepository(this.factory.appComponent.selfieService.get()),
                  this.factory.createParticipantRepository(),
                  new EventTracker(this.factory.appComponent.analyticsTracker.get(), 4)
               );
            case 39:
               return (T)new SettingsAppearanceViewModel();
            case 40:
               // Uses EventTracker number 5, the highest used for that type.
               return (T)new SettingsEditProfileViewModel(
                  this.factory.createProfileRepository(), new EventTracker(this.factory.appComponent.analyticsTracker.get(), 5)
               );
            case 41:
               return (T)new SettingsFeaturesViewModel();
            case 42:
               // Needs only a new ProfileRepository.
               return (T)new SettingsPinCodeViewModel(this.factory.createProfileRepository());
            case 43:
               return (T)new SettingsUnitsViewModel();
            case 44:
               // Combines a ProfileRepository, the SettingsRepository from createSearchRepository
               // and ViewNavigator number 4.
               return (T)new SettingsViewModel(
                  this.factory.createProfileRepository(),
                  ViewModelFactory.createSearchRepository(this.factory),
                  new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 4)
               );
            case 45:
               // Gets three new repositories and no tracker of any kind.
               return (T)new ShareResultViewModel(
                  this.factory.createProfileRepository(),
                  this.factory.createParticipantRepository(),
                  this.factory.createResultRepository()
               );
            case 46:
               // Gets its own new ShortcutRepository, separate from the one made for id 47.
               return (T)new ShortcutListViewModel(
                  ViewModelFactory.createShortcutRepository(this.factory),
                  new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 6)
               );
            case 47:
               return (T)new ShortcutViewModel(
                  ViewModelFactory.createShortcutRepository(this.factory),
                  new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 5)
               );
            case 48:
               // configBridge is read via the provider's own component field. ActionTracker number
               // 2 goes with it.
               return (T)new SplashViewModel(
                  ViewModelFactory.createEventParams(this.factory),
                  this.appComponent.configBridge.get(),
                  new ActionTracker(this.factory.appComponent.analyticsTracker.get(), 2)
               );
            case 49:
               // AnalyticsTracker number 3 is the last of that type used here.
               return (T)new SponsorViewModel(
                  this.factory.createSponsorRepository(),
                  new AnalyticsTracker(this.factory.appComponent.analyticsTracker.get(), 3)
               );
            case 50:
               // configBridge comes first, read via the provider's component. It is followed by
               // five new repositories and NavigationEvent number 6, the last of that type.
               return (T)new TimelineViewModel(
                  this.appComponent.configBridge.get(),
                  ViewModelFactory.createEventParams(this.factory),
                  this.factory.createTimelineRepository(),
                  this.factory.createParticipantRepository(),
                  this.factory.createRankingRepository(),
                  this.factory.createProfileRepository(),
                  new NavigationEvent(this.factory.appComponent.analyticsTracker.get(), 6)
               );
            case 51:
               // TimetableRepository is built inline from timetableService and timetableDao, new on
               // every call.
               return (T)new TimetableViewModel(
                  this.factory.createResultRepository(),
                  new TimetableRepository(
                     this.factory.appComponent.timetableService.get(),
                     this.factory.appComponent.timetableDao.get()
                  ),
                  new ViewNavigator(this.factory.appComponent.analyticsTracker.get(), 7)
               );
            case 52:
               // LivePassingRepository and MapSettings are built inline and are new on every call.
               // passingDao and participantDao are fetched here by separate get() calls from those
               // made for the ParticipantRepository in the same case.
               return (T)new TrackingViewModel(
                  this.factory.savedStateHandle,
                  this.factory.createProfileRepository(),
                  this.factory.createParticipantRepository(),
                  this.factory.createResultRepository(),
                  new LivePassingRepository(
                     this.factory.appComponent.passingDao.get(),
                     this.factory.appComponent.participantDao.get(),
                     this.factory.appComponent.livePassingService.get(),
                     this.factory.appComponent.gpsTrackingService.get()
                  ),
                  new MapSettings(),
                  new ActionTracker(this.factory.appComponent.analyticsTracker.get(), 3)
               );
            default:
               // Reached only if a provider was built with an id outside 0 to 52. The id becomes
               // the error's detail message, which shows which provider it was.
               throw new AssertionError(this.id);
         }
      }
   }
}
