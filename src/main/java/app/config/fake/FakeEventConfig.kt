/*
 * Implements EventsFilterContract with fixed values: Constants.LONG_ID as both event and
 * application id, every Sport value selected, a fixed query, and lifecycle hooks that do nothing.
 */
package app.config.fake

import app.base.Constants
import alrovio.EventsFilterContract
import nu.veldezo.event_core.data.model.Sport

internal class FakeEventConfig : EventsFilterContract {
    override val eventId: Long? = Constants.LONG_ID
    override val query: String = "lopskonsult"
    override val sports: List<Sport> = Sport.values().toList()
    override val isSelected: Boolean = true

    override fun appName(): String = "fake"

    override fun getApplicationId(): Long? = Constants.LONG_ID

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onRefresh() {

    }

    override fun onDismiss() {

    }
}
