package nu.veldezo.event_core.feature.country_list

import app.main.HiltComponentFragment

/**
 * The Hilt base of CountryListFragment: takes its layout; CountryListFragment has no injected fields of its own.
 */
abstract class Hilt_CountryListFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
