package nu.veldezo.eventapp

import app.base.BaseApplication
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class EventApplication : BaseApplication() {
}
