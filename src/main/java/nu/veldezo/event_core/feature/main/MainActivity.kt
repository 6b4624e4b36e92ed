package nu.veldezo.event_core.feature.main

import androidx.activity.viewModels
import alrovio.EventsFilterContract
import app.main.HiltComponentActivity
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The activity that hosts the app's screens. The activity component fills moshi and configBridge
 * when its context becomes available; its view models come from the app's view-model factory.
 */
@AndroidEntryPoint
class MainActivity : HiltComponentActivity() {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var configBridge: EventsFilterContract

    val viewModel: MainViewModel by viewModels()
}
