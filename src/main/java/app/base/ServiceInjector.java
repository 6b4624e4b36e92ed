/*
 * Fills the fields of the push message service and the GPS tracking service. Plain values come
 * straight from the application component's providers. Every repository is built here with new, so
 * each inject call, and each service, gets its own repository objects. createRepository() is
 * shared by both methods so participant repositories are built the same way.
 */
package app.base;

import repository2.EventRepository;
import repository2.LivePassingRepository;
import repository2.NotificationsRepository;
import repository2.ParticipantRepository;
import repository2.PushTokenConfig;
import repository2.RaceRepository;

import nu.veldezo.event_core.feature.push.PushMessageService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

public final class ServiceInjector extends BaseComponent {
        public final ApplicationComponent singletonComponent;

        public ServiceInjector(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        }

    @Override
    public void injectPushMessageService(PushMessageService instance) {
        instance.moshi = singletonComponent.moshi.get();
        instance.passingDao = singletonComponent.passingDao.get();
        // Argument order must match the EventRepository constructor: service, then the event,
        // events-overview and favourite-events DAOs, then moshi.
        instance.eventRepository = new EventRepository(singletonComponent.eventService.get(), singletonComponent.eventDao.get(), singletonComponent.eventRaceDao.get(), singletonComponent.favoriteDao.get(), singletonComponent.moshi.get());
        // A separate ParticipantRepository from the one GpsTrackingService gets, because
        // createRepository() constructs a new one on each call.
        instance.participantRepository = createRepository();
        // Argument order: the push token service first, then configBridge.
        instance.pushTokenConfig = new PushTokenConfig(singletonComponent.pushTokenService.get(), singletonComponent.configBridge.get());
        // Argument order: the notification service first, then the notification DAO.
        instance.notificationsRepository = new NotificationsRepository(singletonComponent.notificationService.get(), singletonComponent.notificationDao.get());
    }

    @Override
    public void injectGpsTrackingService(GpsTrackingService instance) {
        instance.participantRepository = createRepository();
        // Argument order must match the RaceRepository constructor: service, race DAO, POI
        // DAO.
        instance.raceRepository = new RaceRepository(singletonComponent.raceService.get(), singletonComponent.raceDao.get(), singletonComponent.poiDao.get());
        // Argument order: passing DAO, participant DAO, live passing service, then the GPS
        // tracking service from the component.
        instance.livePassingRepository = new LivePassingRepository(singletonComponent.passingDao.get(), singletonComponent.participantDao.get(), singletonComponent.livePassingService.get(), singletonComponent.gpsTrackingService.get());
    }

    /**
     * Public and used by both inject methods; each call reads the three providers again and
     * returns a new repository.
     */
    public ParticipantRepository createRepository() {
        return new ParticipantRepository(singletonComponent.participantService.get(), singletonComponent.participantDao.get(), singletonComponent.personalBestDao.get());
    }
}
