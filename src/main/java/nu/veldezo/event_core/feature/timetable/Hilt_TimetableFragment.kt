package nu.veldezo.event_core.feature.timetable

import app.main.HiltComponentFragment

/**
 * The Hilt base of TimetableFragment: takes its layout; the fragment has no injected fields, its
 * view model comes through the app's view-model factory.
 */
abstract class Hilt_TimetableFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
