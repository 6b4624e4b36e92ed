/*
 * Builds and hands out the app-wide objects: a Moshi JSON setup, an OkHttp client, two Retrofit
 * instances, a Room database, and the API services and DAOs made from them. Each Provider field is
 * created in the constructor with a numeric id. SwitchingProvider.get() switches on such an id to
 * build the matching object, pulling its inputs from the component's other provider fields.
 * Retrofit services come from retrofitProvider, except the GPS passing service, which uses
 * retrofitProvider2, and every DAO is read from the EventDatabase. injectApplication fills the
 * application's fields, and the two builder methods hand this component to child builders.
 */
package app.base;

import app.ApplicationContainer;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import app.analytics.AnalyticsTracker;
import app.api.ArticleService;
import app.api.ContactInfoService;
import app.api.CountryService;
import app.api.EventService;
import app.api.GpsPassingService;
import app.api.LivePassingService;
import app.api.NotificationService;
import app.api.ParticipantService;
import app.api.ProfileService;
import app.api.PushTokenService;
import app.api.RaceService;
import app.api.RankingService;
import app.api.SelfieService;
import app.api.EventSettingsService;
import app.api.ShortcutService;
import app.api.SponsorService;
import app.api.TimelineService;
import app.api.TimetableService;
import network.SportIdAuthenticator;
import network.SportIdHeaderInterceptor;
import app.bridge.EventConfigBridge;
import alrovio.EventsFilterContract;
import app.db.GenderConverter;
import app.json.JsonAdapterFactory;
import app.moshi.ModelAdapterFactory;
import app.network.ApplicationIdInterceptor;
import app.network.ContextInterceptor;
import fd.RoomConverters;
import app.room.dao.AccountDao;
import app.room.dao.AnonymousSettingsDao;
import app.room.dao.ConfigDao;
import app.room.dao.ContactDao;
import app.room.dao.EventDao;
import app.room.dao.EventsOverviewDao;
import app.room.dao.FavouriteEventsCacheDao;
import app.room.dao.ParticipantDao;
import app.room.dao.ParticipantSplitsDao;
import app.room.dao.PassingDao;
import app.room.dao.PoiCacheDao;
import app.room.dao.ProfileDao;
import app.room.dao.PushTokenDao;
import app.room.dao.RaceDao;
import app.room.dao.RankingFilterDao;
import app.room.dao.RankingsCacheDao;
import app.room.dao.RankingsDao;
import app.room.dao.ShortcutDao;
import app.room.dao.ShortcutDao3;
import app.room.dao.SponsorCategoryDao;
import app.room.dao.TimelineDao;
import app.room.dao.TimetableCacheDao;

import converters.ResponseConverterFactory;

import dagger.internal.DoubleCheck;

import builders.ActivityRetainedBuilder;
import builders.ServiceBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import nl.darkbyte.country_data.moshi.CountryAdapter;

import nu.veldezo.event_core.data.db.EventDatabase;
import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoopType;
import nu.veldezo.event_core.data.moshi.DurationAdapter;
import nu.veldezo.event_core.data.moshi.LocalDateAdapter;
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.eventapp.EventApplication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApplicationComponent extends BaseActivity2 {
  /**
   * Same object as this; it is passed as the parent to the builders made in serviceBuilder() and
   * retainedComponentBuilder().
   */
  public final ApplicationComponent self = this;

  /**
   * Supplies the Application used by the OkHttp, Room and analytics cases of
   * SwitchingProvider.get().
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Provider of the Moshi built in case 0; both Retrofit cases, the database case and
   * injectApplication read it.
   */
  public Provider<Moshi> moshi;

  /**
   * Holds the raw provider, which builds a new EventConfigBridge on every get(). Callers use
   * configBridge instead, which wraps it so that they all share one bridge.
   */
  public SwitchingProvider<EventsFilterContract> configBridgeSource;

  /**
   * Wrapped by DoubleCheck, so every get() returns the same bridge, both in the application and in
   * the OkHttp client case.
   */
  public Provider<EventsFilterContract> configBridge;

  public Provider<BugsnagOkHttpPlugin> bugsnagPlugin;

  /**
   * Both Retrofit cases (4 and 48) take their client from here, so both are built with the
   * interceptors and authenticator set up in case 5.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ArticleService> articleService;

  /**
   * Every DAO case calls get() on this provider and then reads one accessor of the database.
   */
  public Provider<EventDatabase> eventDatabase;

  public Provider<ConfigDao> articleDao;

  public Provider<AnalyticsTracker> analyticsTracker;

  public Provider<ContactInfoService> contactService;

  public Provider<ContactDao> contactDao;

  public Provider<CountryService> countryService;

  public Provider<EventService> eventService;

  public Provider<EventDao> eventDao;

  public Provider<AnonymousSettingsDao> eventSettingsDao;

  public Provider<FavouriteEventsCacheDao> favoriteDao;

  public Provider<ParticipantService> participantService;

  public Provider<ParticipantDao> participantDao;

  public Provider<ParticipantSplitsDao> personalBestDao;

  public Provider<PassingDao> passingDao;

  public Provider<RankingFilterDao> liveResultDao;

  public Provider<RaceService> raceService;

  public Provider<RaceDao> raceDao;

  public Provider<PoiCacheDao> poiDao;

  public Provider<EventsOverviewDao> eventRaceDao;

  public Provider<ParticipantSplitsDao> lapDao;

  public Provider<ShortcutDao> shortcutDao;

  public Provider<ShortcutService> shortcutService;

  public Provider<NotificationService> notificationService;

  public Provider<PushTokenDao> notificationDao;

  public Provider<ProfileService> profileService;

  public Provider<ProfileDao> profileDao;

  /**
   * Null until applicationContainer() first runs; it is read and written only inside that
   * synchronized method.
   */
  private ApplicationContainer applicationContainer;

  /** The events filter screens' one container, made on first use. */
  public synchronized ApplicationContainer applicationContainer() {
    // Because the method synchronizes on the component, the null check and the creation act as one
    // step, so two threads cannot each build a container. profileDao is resolved only on this
    // first call.
    if (applicationContainer == null) {
      applicationContainer = new ApplicationContainer(profileDao.get());
    }
    return applicationContainer;
  }

  public Provider<AccountDao> accountDao;

  public Provider<PushTokenService> pushTokenService;

  public Provider<EventSettingsService> settingsService;

  public Provider<TimelineDao> timelineDao;

  public Provider<TimelineService> timelineService;

  public Provider<RankingService> rankingService;

  public Provider<ShortcutDao3> routeDao;

  public Provider<RankingsCacheDao> resultDao;

  public Provider<RankingsDao> rankingDao;

  public Provider<SponsorService> sponsorService;

  public Provider<SponsorCategoryDao> sponsorDao;

  public Provider<SelfieService> selfieService;

  public Provider<TimetableService> timetableService;

  public Provider<TimetableCacheDao> timetableDao;

  public Provider<LivePassingService> livePassingService;

  /**
   * A second Retrofit, built in case 48 with the live base URL and only the Moshi converter; of
   * the services here, only gpsTrackingService uses it.
   */
  public Provider<Retrofit> retrofitProvider2;

  public Provider<GpsPassingService> gpsTrackingService;

  public ApplicationComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // Each id matches the case in SwitchingProvider.get() that builds the same object; for
    // example, 5 is the OkHttp client and 4 is the Retrofit built on it. Nothing here calls get(),
    // so the assignment order does not matter as long as every field is set before a provider is
    // first used.
    this.moshi = ProviderFactory.createProvider(this, 0);
    // The assignment inside the call keeps the raw SwitchingProvider in configBridgeSource while
    // DoubleCheck wraps it for configBridge.
    this.configBridge = DoubleCheck.provider(this.configBridgeSource = new SwitchingProvider<>(this, 1));
    this.bugsnagPlugin = ProviderFactory.createProvider(this, 2);
    this.provideOkHttpClientProvider = ProviderFactory.createProvider(this, 5);
    this.retrofitProvider = ProviderFactory.createProvider(this, 4);
    // Ids 3, 4 and 5 form a chain: this service asks the Retrofit (4), which in turn asks the
    // OkHttp client (5) and Moshi (0).
    this.articleService = ProviderFactory.createProvider(this, 3);
    this.eventDatabase = ProviderFactory.createProvider(this, 7);
    // The database built in case 7 backs this DAO and every other DAO case.
    this.articleDao = ProviderFactory.createProvider(this, 6);
    this.analyticsTracker = ProviderFactory.createProvider(this, 8);
    this.contactService = ProviderFactory.createProvider(this, 9);
    this.contactDao = ProviderFactory.createProvider(this, 10);
    this.countryService = ProviderFactory.createProvider(this, 11);
    this.eventService = ProviderFactory.createProvider(this, 12);
    this.eventDao = ProviderFactory.createProvider(this, 13);
    this.eventSettingsDao = ProviderFactory.createProvider(this, 14);
    this.favoriteDao = ProviderFactory.createProvider(this, 15);
    this.participantService = ProviderFactory.createProvider(this, 16);
    this.participantDao = ProviderFactory.createProvider(this, 17);
    this.personalBestDao = ProviderFactory.createProvider(this, 18);
    this.passingDao = ProviderFactory.createProvider(this, 19);
    this.liveResultDao = ProviderFactory.createProvider(this, 20);
    this.raceService = ProviderFactory.createProvider(this, 21);
    this.raceDao = ProviderFactory.createProvider(this, 22);
    this.poiDao = ProviderFactory.createProvider(this, 23);
    this.eventRaceDao = ProviderFactory.createProvider(this, 24);
    this.lapDao = ProviderFactory.createProvider(this, 25);
    this.shortcutDao = ProviderFactory.createProvider(this, 26);
    this.shortcutService = ProviderFactory.createProvider(this, 27);
    this.notificationService = ProviderFactory.createProvider(this, 28);
    this.notificationDao = ProviderFactory.createProvider(this, 29);
    this.profileService = ProviderFactory.createProvider(this, 30);
    this.profileDao = ProviderFactory.createProvider(this, 31);
    this.accountDao = ProviderFactory.createProvider(this, 32);
    this.pushTokenService = ProviderFactory.createProvider(this, 33);
    this.settingsService = ProviderFactory.createProvider(this, 34);
    this.timelineDao = ProviderFactory.createProvider(this, 35);
    this.timelineService = ProviderFactory.createProvider(this, 36);
    this.rankingService = ProviderFactory.createProvider(this, 37);
    this.routeDao = ProviderFactory.createProvider(this, 38);
    this.resultDao = ProviderFactory.createProvider(this, 39);
    this.rankingDao = ProviderFactory.createProvider(this, 40);
    this.sponsorService = ProviderFactory.createProvider(this, 41);
    this.sponsorDao = ProviderFactory.createProvider(this, 42);
    this.selfieService = ProviderFactory.createProvider(this, 43);
    this.timetableService = ProviderFactory.createProvider(this, 44);
    this.timetableDao = ProviderFactory.createProvider(this, 45);
    this.livePassingService = ProviderFactory.createProvider(this, 46);
    // Ids 48 and 47 are set in reverse order, which is harmless because neither is resolved until
    // later.
    this.retrofitProvider2 = ProviderFactory.createProvider(this, 48);
    this.gpsTrackingService = ProviderFactory.createProvider(this, 47);
  }

  @Override
  public void injectApplication(EventApplication application) {
    // Resolves three providers at injection time. The bridge comes through its DoubleCheck
    // wrapper, so it is the same instance the OkHttp client case receives.
    application.moshi = moshi.get();
    application.configBridge = configBridge.get();
    application.bugsnagPlugin = bugsnagPlugin.get();
  }

  @Override
  public ServiceBuilder serviceBuilder() {
    // Each call returns a new builder bound to this component.
    return new ServiceComponentBuilder(self);
  }

  @Override
  public Set<Boolean> disabledContextFixes() {
    // Empty, so no context-fix flag is present; Collections.emptySet() is immutable.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedBuilder retainedComponentBuilder() {
    // Each call returns a new ViewModelComponentBuilder holding this component as its parent.
    return new ViewModelComponentBuilder(self);
  }

  /**
   * Builds one object per get() call according to id. The cases reach their dependencies only
   * through the component's provider fields, so swapping a field changes what every dependent case
   * receives.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent component;

    /**
     * Selects the case in get(); ids 0 to 48 have cases, and any other id throws an
     * AssertionError.
     */
    public final int id;

    public SwitchingProvider(ApplicationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The casts are unchecked, so each id must be paired with the matching type parameter;
      // otherwise a ClassCastException appears where the result is used, not here.
      switch (id) {
        case 0: {
          // Moshi consults its adapters in the order they were added, so the factories and the
          // date, duration and country adapters added first take precedence over the enum and Date
          // adapters added after them whenever they claim the same type.
          Moshi.Builder builder = new Moshi.Builder();
          builder.add(new JsonAdapterFactory());
          builder.add(new LocalDateAdapter());
          builder.add(new ZonedDateTimeAdapter());
          builder.add(new DurationAdapter());
          builder.add(new ModelAdapterFactory());
          builder.add(new CountryAdapter());
          // An unknown JSON string for an enum maps to the given fallback instead of throwing; for
          // Icon the fallback is null, so an unknown icon reads as null. nullSafe() lets a JSON
          // null read and write as null.
          builder.add(Icon.class, EnumJsonAdapter.create(Icon.class).withUnknownFallback(null).nullSafe());
          builder.add(Sport.class, EnumJsonAdapter.create(Sport.class).withUnknownFallback(Sport.UNKNOWN).nullSafe());
          // Unknown DynamicOverlayType, TimingLoopType and PassingTriggerType values fall back to
          // TRACX, SPLIT and TIMELINE respectively.
          builder.add(DynamicOverlayType.class,
              EnumJsonAdapter.create(DynamicOverlayType.class).withUnknownFallback(DynamicOverlayType.TRACX).nullSafe());
          builder.add(TimingLoopType.class,
              EnumJsonAdapter.create(TimingLoopType.class).withUnknownFallback(TimingLoopType.SPLIT).nullSafe());
          builder.add(PassingTriggerType.class,
              EnumJsonAdapter.create(PassingTriggerType.class).withUnknownFallback(PassingTriggerType.TIMELINE).nullSafe());
          builder.add(Feature.class, EnumJsonAdapter.create(Feature.class).withUnknownFallback(Feature.UNKNOWN).nullSafe());
          // Dates are read and written as RFC 3339 strings, and null passes through.
          builder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
          return (T) builder.build();
        }

        case 1:
        return (T) new EventConfigBridge();

        case 2:
        return (T) new BugsnagOkHttpPlugin();

        case 3:
        // Every main-API service case goes through retrofitProvider, so building a service also
        // resolves cases 4, 5 and 0 through their providers.
        return (T) component.retrofitProvider.get().create(ArticleService.class);

        case 4: {
          OkHttpClient client = component.provideOkHttpClientProvider.get();
          Moshi moshi = component.moshi.get();
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.client(client);
          // Retrofit asks its converter factories in the order they were added and uses the first
          // one that handles the type. The two ResponseConverterFactory instances therefore get
          // first pick, and the plain Moshi converter, which accepts any type, must stay last.
          builder.addConverterFactory(new ResponseConverterFactory(moshi, 0));
          builder.addConverterFactory(new ResponseConverterFactory(moshi, 1));
          builder.addConverterFactory(MoshiConverterFactory.create(moshi));
          // The api.url system property overrides the shown default. Retrofit rejects a base URL
          // whose path does not end in a slash.
          builder.baseUrl(System.getProperty("api.url", "https://api.service.example/v1/"));
          return (T) builder.build();
        }

        case 5: {
          // Reads the bridge through its DoubleCheck wrapper, so the client sees the same instance
          // the application received.
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          EventsFilterContract configBridge = component.configBridge.get();
          BugsnagOkHttpPlugin bugsnagPlugin = component.bugsnagPlugin.get();
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          // OkHttp runs interceptors in the order they were added: the SportId header interceptor
          // first, then the optional application id interceptor, then the context interceptor.
          builder.addInterceptor(new SportIdHeaderInterceptor());
          // The id is read once, when this case runs; if it is null at that moment, the client
          // built here carries no ApplicationIdInterceptor.
          Number applicationId = configBridge.getApplicationId();
          if (applicationId != null) {
            builder.addInterceptor(new ApplicationIdInterceptor(applicationId.longValue()));
          }
          builder.addInterceptor(new ContextInterceptor(application));
          // OkHttp calls the authenticator when a response comes back 401, letting it supply a
          // request to retry.
          builder.authenticator(new SportIdAuthenticator());
          // The Bugsnag plugin receives this client's call events.
          builder.eventListener(bugsnagPlugin);
          return (T) builder.build();
        }

        case 6:
        // If the database returns a null DAO, requireNonNull turns it into a NullPointerException
        // with this message at resolution time; every DAO case below works the same way.
        return (T) Objects.requireNonNull(component.eventDatabase.get().articleDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 7: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
          Moshi moshi = component.moshi.get();
          RoomDatabase.Builder<EventDatabase> builder =
              Room.databaseBuilder(application, EventDatabase.class, "database_event.db");
          // Both type converters receive the Moshi built in case 0.
          builder.addTypeConverter(new GenderConverter(moshi));
          builder.addTypeConverter(new RoomConverters(moshi));
          // When no migration path exists from the stored schema version to the current one, Room
          // drops and recreates the tables, losing cached data instead of failing.
          builder.fallbackToDestructiveMigration();
          return (T) builder.build();
        }

        case 8: {
          FirebaseAnalytics instance =
              FirebaseAnalytics.getInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));
          return (T) new AnalyticsTracker(instance);
        }

        case 9:
        return (T) component.retrofitProvider.get().create(ContactInfoService.class);

        case 10:
        return (T) Objects.requireNonNull(component.eventDatabase.get().contactDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 11:
        return (T) component.retrofitProvider.get().create(CountryService.class);

        case 12:
        return (T) component.retrofitProvider.get().create(EventService.class);

        case 13:
        return (T) Objects.requireNonNull(component.eventDatabase.get().eventDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 14:
        return (T) Objects.requireNonNull(component.eventDatabase.get().eventSettingsDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 15:
        return (T) Objects.requireNonNull(component.eventDatabase.get().favoriteDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 16:
        return (T) component.retrofitProvider.get().create(ParticipantService.class);

        case 17:
        return (T) Objects.requireNonNull(component.eventDatabase.get().participantDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 18:
        return (T) Objects.requireNonNull(component.eventDatabase.get().personalBestDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 19:
        return (T) Objects.requireNonNull(component.eventDatabase.get().passingDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 20:
        return (T) Objects.requireNonNull(component.eventDatabase.get().liveResultDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 21:
        return (T) component.retrofitProvider.get().create(RaceService.class);

        case 22:
        return (T) Objects.requireNonNull(component.eventDatabase.get().raceDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 23:
        return (T) Objects.requireNonNull(component.eventDatabase.get().poiDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 24:
        return (T) Objects.requireNonNull(component.eventDatabase.get().eventRaceDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 25:
        return (T) Objects.requireNonNull(component.eventDatabase.get().lapDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 26:
        return (T) Objects.requireNonNull(component.eventDatabase.get().shortcutDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 27:
        return (T) component.retrofitProvider.get().create(ShortcutService.class);

        case 28:
        return (T) component.retrofitProvider.get().create(NotificationService.class);

        case 29:
        return (T) Objects.requireNonNull(component.eventDatabase.get().notificationDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 30:
        return (T) component.retrofitProvider.get().create(ProfileService.class);

        case 31:
        return (T) Objects.requireNonNull(component.eventDatabase.get().profileDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 32:
        return (T) Objects.requireNonNull(component.eventDatabase.get().accountDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 33:
        return (T) component.retrofitProvider.get().create(PushTokenService.class);

        case 34:
        return (T) component.retrofitProvider.get().create(EventSettingsService.class);

        case 35:
        return (T) Objects.requireNonNull(component.eventDatabase.get().timelineDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 36:
        return (T) component.retrofitProvider.get().create(TimelineService.class);

        case 37:
        return (T) component.retrofitProvider.get().create(RankingService.class);

        case 38:
        return (T) Objects.requireNonNull(component.eventDatabase.get().routeDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 39:
        return (T) Objects.requireNonNull(component.eventDatabase.get().resultDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 40:
        return (T) Objects.requireNonNull(component.eventDatabase.get().rankingDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 41:
        return (T) component.retrofitProvider.get().create(SponsorService.class);

        case 42:
        return (T) Objects.requireNonNull(component.eventDatabase.get().sponsorDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 43:
        return (T) component.retrofitProvider.get().create(SelfieService.class);

        case 44:
        return (T) component.retrofitProvider.get().create(TimetableService.class);

        case 45:
        return (T) Objects.requireNonNull(component.eventDatabase.get().timetableDao(),
            "Cannot return null from a non-@Nullable @Provides method");

        case 46:
        return (T) component.retrofitProvider.get().create(LivePassingService.class);

        case 47:
        // Uses the second Retrofit, so GPS passing calls go to the live base URL and use only the
        // plain Moshi converter.
        return (T) component.retrofitProvider2.get().create(GpsPassingService.class);

        case 48: {
          OkHttpClient client = component.provideOkHttpClientProvider.get();
          Moshi moshi = component.moshi.get();
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.client(client);
          builder.addConverterFactory(MoshiConverterFactory.create(moshi));
          // The live.url system property overrides the shown default; the trailing slash is needed
          // for the same reason as in case 4.
          builder.baseUrl(System.getProperty("live.url", "https://live.service.example:3000/"));
          return (T) builder.build();
        }

        // An id with no case fails immediately, with the id as the error message.
        default: throw new AssertionError(id);
      }
    }
  }
}
