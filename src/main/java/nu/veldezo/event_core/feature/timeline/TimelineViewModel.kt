/*
 * Holds the state of a timeline screen: it marks the selected event, watches the stored timeline,
 * participants, profile and event, and starts remote loads through the repositories. Stored
 * timeline values reach the screen through a mediator that both TimelineObserver and the screen
 * can write to. The next-page link is kept in pagination, which loadTimeline sets and loadNextPage
 * reads and advances. loadNextPage does nothing until the timeline has a value and a page with a
 * next link has been loaded. Analytics clicks go straight to the sender.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import alrovio.EventsFilterContract
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import util.combineLatest
import base.BaseViewModel
import ext.apiCall
import ext.getData
import flags.FeatureFlags
import theme.AppTheme
import repository2.TimelineRepository
import repository2.retrieveFollowing
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.global.Feature
import og.TimelineObserver
import og.TimelineWithProfile
import livedata.SingleLiveEvent

class TimelineViewModel(
    val eventConfigBridge: EventsFilterContract,
    val syncRepository: repository2.EventRepository,
    private val timelineRepository: TimelineRepository,
    private val trackingRepository: repository2.ParticipantRepository,
    private val notificationRepository: repository2.NotificationsRepository,
    private val profileRepository: repository2.ProfileRepository,
    private val analytics: app.observers2.NavigationEvent,
) : BaseViewModel() {

  /** Timeline pagination */
  var pagination: nu.veldezo.shared.data.model.Pagination? = null

  /**
   * Starts as isMultiEvent(), so true means multiple events, and building it may already call
   * onRefresh.
   */
  private val _singleEvent = MutableLiveData(isMultiEvent())
  val singleEventView: LiveData<Boolean> = _singleEvent

  private val _refreshSignal = SingleLiveEvent<Boolean>(1)
  val refreshSignalView: SingleLiveEvent<Boolean> = _refreshSignal

  private val _loadingSignal = SingleLiveEvent<Boolean>(1)
  val loadingSignalView: SingleLiveEvent<Boolean> = _loadingSignal

  /** Set when the shown event is first added to the visited events. */
  val eventAddedSignal = SingleLiveEvent<Boolean>(1)
  val eventAddedSignalView: LiveData<Boolean> = eventAddedSignal

  private val _timelineData: MediatorLiveData<Timeline>
  val timelineView: MutableLiveData<Timeline>

  val timelineWithProfile: LiveData<TimelineWithProfile>

  init {
    // Marks the selected event in the event store before any observer is set up.
    val selectedEvent = AppTheme.eventId()
    syncRepository.eventDao.markSelected(selectedEvent)

    val profile: LiveData<Profile?> = profileRepository.observeProfile()
    val loadTimelineFlow: LiveData<Timeline?> =
        timelineRepository.timelineDao.observeTimeline()
    _timelineData = MediatorLiveData<Timeline>()
    // Stored timeline values reach the mediator only through TimelineObserver, which is given this
    // view model and the mediator itself.
    _timelineData.addSource(
        loadTimelineFlow,
        TimelineObserver(this, _timelineData),
    )
    // The screen writes it too, when a selfie of the timeline is removed.
    timelineView = _timelineData

    // Pairs the latest participants with the latest profile; a null participant list becomes
    // empty, and the profile may stay null.
    timelineWithProfile =
        combineLatest(
                trackingRepository.participantDao.observeParticipants(),
                profile,
            ).map { result ->
          TimelineWithProfile(
              profile = result.second,
              list = result.first ?: listOf(),
          )
        }
  }

  /** The header blocks of the shown timeline. */
  val headerItems: LiveData<List<TimelineHeaderComponent>> = timelineView.map { it.header }

  /**
   * The stored copy of the selected event, each time it is stored anew; made when first read, so
   * that it watches the event that the screen has applied by then, not the one selected before.
   */
  val event: LiveData<Event> by lazy {
    MediatorLiveData<Event>().apply {
      // Null emissions are skipped, so the last stored event stays shown.
      addSource(syncRepository.eventDao.observeEvent(AppTheme.eventId())) { event ->
        event?.let { value = it }
      }
    }
  }

  suspend fun syncServerTime() {
    // Fetches the event chosen in AppTheme; the returned data is not kept here.
    syncRepository.retrieve(AppTheme.eventId()).getData()
  }

  suspend fun loadEvents() {
    // Asks the bridge to refresh before the events are fetched with a limit of 1.
    eventConfigBridge.onRefresh()
    val eventsResponse =
        apiCall(repository2.RetrieveAllWithLimit(syncRepository, 1, null))
    // Only a response that carries data re-reads the single-event preference.
    eventsResponse.getData()?.let { _singleEvent.value = isMultiEvent() }
  }

  suspend fun pollLiveTracking() {
    if (androidx.fragment.app.t0_2.f()) {
      profileRepository.retrieve().getData()
    }

    // Skip live tracking if not enabled for this event
    if (FeatureFlags.instance.isEnabled(Feature.LIVE_TRACKING)) {
      // Waits 500 ms before the following list is fetched, and only when the flag is on.
      kotlinx.coroutines.delay(500)
      trackingRepository.retrieveFollowing().getData()
    }
  }

  suspend fun loadTimeline() {
    // A failed or empty response keeps the previous pagination.
    apiCall(
                repository2.RetrieveTimeline(timelineRepository, null),
            ).getData()
        ?.let { pagination = it.pagination }
  }

  /** Appends the next page of updates that the last page links to, once at a time. */
  suspend fun loadNextPage() {
    val timeline = timelineView.value ?: return
    val current = pagination
    val next = current?.links?.next ?: return
    // Clearing pagination while the request runs makes a second call return at the next-link
    // check.
    pagination = null
    val page = apiCall(repository2.RetrieveWithUrlContinuation(timelineRepository, next)::create).getData()
    // On failure the old pagination is restored, so the same link can be tried again.
    pagination = page?.pagination ?: current
    // For example, 20 shown updates plus a page of 10 give a timeline of 30 updates.
    page?.let { timelineView.value = timeline.copy(updates = timeline.updates + it.updates) }
  }

  suspend fun loadUnreadNotifications() {
    // The counter changes only when the response carries a count.
    notificationRepository.retrieveUnreadCount().getData()
        ?.let { app.notifications.UnreadCounter.setCount(it.count) }
  }

  /** Is the application configured with multiple event support */
  fun isMultiEvent(): Boolean {
    // A missing preference reads as false, so the app counts as multi-event by default.
    val hasSingleEvent =
        app.prefs.AppPreferences.defaultPreferences.getBoolean("is_single_event", false)

    if (hasSingleEvent) {
      // Reading the setting also refreshes the bridge whenever single-event mode is on.
      eventConfigBridge.onRefresh()
    }

    return !hasSingleEvent
  }

  // region Analytics
  fun trackEventUpdateClick(
      id: Long,
      title: String,
  ) {
    analytics.sender.track(
        AnalyticsEvent(
            "timeline_click_event_update",
            AnalyticsParams.EventUpdateClick(id, title),
        ),
    )
  }

  fun trackLiveTrackingClick() {
    analytics.sender.track(
        AnalyticsEvent(
            "timeline_click_live_tracking",
            AnalyticsParams.LiveTrackingClick(),
        ),
    )
  }
  // endregion

}
