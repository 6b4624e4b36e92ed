/*
 * Hilt application class; injection fills the Moshi instance, filter contract and Bugsnag OkHttp
 * plugin that BaseApplication declares and this class overrides.
 */
package nu.veldezo.eventapp

import alrovio.EventsFilterContract
import app.base.BaseApplication
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.squareup.moshi.Moshi
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class EventApplication : BaseApplication() {
    @Inject
    override lateinit var moshi: Moshi

    @Inject
    override lateinit var configBridge: EventsFilterContract

    @Inject
    override lateinit var bugsnagPlugin: BugsnagOkHttpPlugin
}
