package nu.veldezo.event_core.feature.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import alrovio.EventsFilterContract
import app.main.DestinationListener
import app.main.ErrorObserver
import app.main.EventObserver
import app.main.HiltComponentActivity
import app.main.ParticipantFinishObserver
import app.main.ParticipantLogObserver
import app.main.ProfileObserver
import app.ui.widgets.Snackbar
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorHandler
import events.tracx.rekordlopet.R
import flags.FeatureFlags
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.databinding.ActivityMainBinding
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.global.Feature
import theme.AppTheme

/**
 * The activity that hosts the app's screens. The activity component fills moshi and configBridge
 * when its context becomes available; its view models come from the app's view-model factory.
 *
 * The splash starts it with "extra_startup_state": with an event the event's timeline opens above
 * the events screen that the graph starts with; without one the events screen shows. A tapped push
 * notification's data arrives as extras too and is routed through [MainViewModel.setPushEvent].
 * The deep link the splash forwards ("extra_deep_link") stays in the intent for the timeline.
 */
@AndroidEntryPoint
class MainActivity : HiltComponentActivity() {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var configBridge: EventsFilterContract

    val viewModel: MainViewModel by viewModels()

    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    lateinit var navController: NavController
        private set

    /** The destinations on which the bottom navigation shows: its tabs and the ranking's own screens. */
    @JvmField
    val bottomNavDestinations: Collection<Int> = setOf(
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.rankingFilterFragment,
        R.id.searchRankingFragment,
        R.id.profile
    )

    /**
     * The bar at the top of the screen that shows error messages. A closed bar leaves the screen,
     * so a new one is made unless the last is still showing.
     */
    @JvmField
    val messageBar: Lazy<Snackbar> = object : Lazy<Snackbar> {
        private var bar: Snackbar? = null
        override val value: Snackbar
            get() = bar?.takeIf { it.isShowing && !it.isHidden } ?: Snackbar.create(binding.root).also { bar = it }
        override fun isInitialized() = bar != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // Set on every creation: after a restart the controller restores its back stack from it.
        navController.setGraph(R.navigation.main_nav_graph)
        navController.addOnDestinationChangedListener(DestinationListener(this))

        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        binding.bottomNav.setOnItemReselectedListener { viewModel.tabReselected.value = Unit }
        binding.centerButton.setOnClickListener {
            navController.navigate(R.id.tracking_map, null, NavOptions.Builder().setLaunchSingleTop(true).build())
        }

        viewModel.profile.observe(this, ProfileObserver(this, 0))
        viewModel.notificationActionEvents.observe(this, ProfileObserver(this, 1))
        ErrorHandler.instance.errors.observe(this, ErrorObserver(this, 0))
        viewModel.followedParticipantEvents.observe(this, ErrorObserver(this, 1))
        viewModel.eventEvents.observe(this, EventObserver(this, 0))
        viewModel.participantEvents.observe(this, ParticipantLogObserver.INSTANCE)
        viewModel.eventSettings.observe(this, ParticipantFinishObserver(this))

        if (savedInstanceState == null) {
            val startupState = intent.getParcelableExtra<StartupState>("extra_startup_state")
            if (startupState is StartupState.EventApp) {
                openTimeline(startupState.eventId)
            }
            readPushEvent(intent.extras)
        }
    }

    /** Live tracking has its button only where the bottom navigation shows and the feature is on. */
    fun shouldShowCenterButton(): Boolean =
        FeatureFlags.instance.isEnabled(Feature.LIVE_TRACKING) && binding.bottomNav.isVisible

    /** An event whose favourite state changed: the selected event is kept up to date with it. */
    fun handleEvent(event: Event) {
        if (event.id == AppTheme.eventId()) {
            AppTheme.applyEvent(event)
        }
    }

    /** Opens the event's timeline, or the events screen when there is no event. */
    fun openEvent(event: Event?) {
        if (event == null) {
            navController.popBackStack(R.id.page_host, false)
        } else {
            openTimeline(event.id)
        }
    }

    private fun openTimeline(eventId: Long) {
        navController.navigate(
            R.id.timeline,
            bundleOf("eventId" to eventId),
            NavOptions.Builder().setPopUpTo(R.id.page_host, false).build()
        )
    }

    /**
     * A tapped push notification's data, as extras (FCM gives every value as a string): "type" names
     * the kind, as the notification inbox does, "notification_id" the notification to mark read, "id"
     * the article (with "parent_id" when it sits inside another item) and "participant_id" the
     * participant.
     */
    private fun readPushEvent(extras: Bundle?) {
        val type = extras?.getString("type") ?: return
        val notificationId = extras.getString("notification_id")?.toLongOrNull() ?: -1L
        val action = when (type) {
            "article" -> {
                val id = extras.getString("id")?.toLongOrNull() ?: return
                val parentId = extras.getString("parent_id")?.toLongOrNull()
                if (parentId != null) NotificationAction.OpenNested(parentId, id) else NotificationAction.OpenDetail(id)
            }
            "official_results" -> NotificationAction.OpenRanking
            "participant_finished", "participant_passed", "participant_started" ->
                NotificationAction.OpenParticipant(extras.getString("participant_id")?.toLongOrNull() ?: return)
            else -> return
        }
        viewModel.setPushEvent(notificationId, action)
    }

    companion object {
        /** Read by the observers that the activity attaches; it carries no state. */
        const val INIT_MARKER = 0

        /** The request code of the activity's own requests. */
        const val requestCode = 1
    }
}
