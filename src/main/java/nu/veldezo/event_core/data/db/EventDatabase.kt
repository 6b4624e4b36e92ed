/*
 * Room database for the app's cached events, races, profiles, participants, rankings and related
 * tables. Nine DAOs are built by hand. Each is created lazily from this database on first access,
 * and its accessor then keeps returning that same instance. The remaining DAOs are abstract
 * accessors. Callers reach every DAO only through the accessor functions, and the lazy fields stay
 * private. Several accessor names differ from the DAO types they return, so go by the return type
 * when looking for a table's queries.
 */
package nu.veldezo.event_core.data.db

import androidx.room.Database
import androidx.room.TypeConverters
import app.db.GenderConverter
import app.room.dao.AccountDao
import app.room.dao.AnonymousSettingsDao
import app.room.dao.AnonymousSettingsDaoImpl
import app.room.dao.ConfigDao
import app.room.dao.ContactDao
import app.room.dao.EventDao
import app.room.dao.EventsOverviewDao
import app.room.dao.FavouriteEventsCacheDao
import app.room.dao.FavouriteEventsDao
import app.room.dao.ListShortcutDao
import app.room.dao.ParticipantDao
import app.room.dao.ParticipantSplitsDao
import app.room.dao.PassingDao
import app.room.dao.PoiCacheDao
import app.room.dao.PoiCacheDaoImpl
import app.room.dao.ProfileDao
import app.room.dao.ProfileDaoImpl
import app.room.dao.PushTokenDao
import app.room.dao.RaceDao
import app.room.dao.RaceDaoImpl
import app.room.dao.RankingFilterDao
import app.room.dao.RankingsCacheDao
import app.room.dao.RankingsDao
import app.room.dao.ShortcutDao
import app.room.dao.ShortcutDaoImpl
import app.room.dao.ShortcutDao3
import app.room.dao.SponsorCategoryDao
import app.room.dao.SponsorCategoryDaoImpl
import app.room.dao.TimelineDao
import app.room.dao.TimelineDaoImpl
import app.room.dao.TimetableCacheDao
import app.room.entity.AnonymousSettings
import app.room.entity.ArticleEntity
import app.room.entity.ContactInfoEntity
import app.room.entity.EventEntity
import app.room.entity.EventsOverviewEntity
import app.room.entity.FavouriteEventsEntity
import app.room.entity.ListShortcutsEntity
import app.room.entity.LivePassingEntity
import app.room.entity.ParticipantEntity
import app.room.entity.RankingEntity
import app.room.entity.RankingFilterEntity
import app.room.entity.RankingsCache
import app.room.entity.SplitsEntity
import app.room.entity.TimetableEntity
import entity.NotificationsCache
import fd.RoomConverters
import i1.RoomDatabase
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline

/**
 * The app's cache (file database_event.db). The DAOs implemented in app.room.dao are made here,
 * once each; Room generates the others.
 */
@Database(
    entities = [
        Race::class, Profile::class, Shortcut::class, SponsorCategory::class, Timeline::class,
        PoiCache::class, AnonymousSettings::class, FavouriteEventsEntity::class,
        ListShortcutsEntity::class, RankingsCache::class, SplitsEntity::class, TimetableEntity::class,
        NotificationsCache::class, EventEntity::class, EventsOverviewEntity::class, ArticleEntity::class,
        ContactInfoEntity::class, ParticipantEntity::class, LivePassingEntity::class,
        RankingEntity::class, RankingFilterEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Converters declared here on the database apply to every entity and DAO in it, not just to one
 * table.
 */
@TypeConverters(RoomConverters::class, GenderConverter::class)
abstract class EventDatabase : RoomDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so first calls that race from several threads
     * still end up with a single instance of each DAO.
     */
    private val profileDaoImpl by lazy { ProfileDaoImpl(this) }
    private val raceDaoImpl by lazy { RaceDaoImpl(this) }
    private val shortcutDaoImpl by lazy { ShortcutDaoImpl(this) }
    private val timelineDaoImpl by lazy { TimelineDaoImpl(this) }
    private val eventSettingsDaoImpl by lazy { AnonymousSettingsDaoImpl(this) }
    /**
     * The concrete class is FavouriteEventsDao, but favoriteDao exposes it only through the
     * FavouriteEventsCacheDao type.
     */
    private val favoriteDaoImpl by lazy { FavouriteEventsDao(this) }
    private val poiDaoImpl by lazy { PoiCacheDaoImpl(this) }
    private val sponsorDaoImpl by lazy { SponsorCategoryDaoImpl(this) }
    /**
     * The concrete class is ListShortcutDao, which routeDao exposes as ShortcutDao3.
     */
    private val routeDaoImpl by lazy { ListShortcutDao(this) }

    /**
     * Each hand-built accessor returns its lazy field, so repeated calls give the same object for
     * the life of this database instance.
     */
    fun profileDao(): ProfileDao = profileDaoImpl

    fun raceDao(): RaceDao = raceDaoImpl

    fun shortcutDao(): ShortcutDao = shortcutDaoImpl

    fun timelineDao(): TimelineDao = timelineDaoImpl

    fun eventSettingsDao(): AnonymousSettingsDao = eventSettingsDaoImpl

    fun favoriteDao(): FavouriteEventsCacheDao = favoriteDaoImpl

    fun poiDao(): PoiCacheDao = poiDaoImpl

    fun sponsorDao(): SponsorCategoryDao = sponsorDaoImpl

    /** The cached shortcut lists (ShortcutDao3). */
    fun routeDao(): ShortcutDao3 = routeDaoImpl

    /**
     * Room's generated subclass supplies this and the other abstract accessors. Their names do not
     * match their types, for example articleDao returns ConfigDao and notificationDao returns
     * PushTokenDao.
     */
    abstract fun articleDao(): ConfigDao

    abstract fun contactDao(): ContactDao

    abstract fun eventDao(): EventDao

    abstract fun participantDao(): ParticipantDao

    abstract fun passingDao(): PassingDao

    abstract fun notificationDao(): PushTokenDao

    abstract fun rankingDao(): RankingsDao

    abstract fun resultDao(): RankingsCacheDao

    abstract fun timetableDao(): TimetableCacheDao

    abstract fun accountDao(): AccountDao

    /** The cached events overview. */
    abstract fun eventRaceDao(): EventsOverviewDao

    /** The filter chosen for each ranking. */
    abstract fun liveResultDao(): RankingFilterDao

    /** The cached splits of each participant. */
    abstract fun personalBestDao(): ParticipantSplitsDao

    /** The same DAO as [personalBestDao]. */
    fun lapDao(): ParticipantSplitsDao = personalBestDao()
}
