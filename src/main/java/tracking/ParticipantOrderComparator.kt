/*
 * Orders participants ascending by their status order; equal orders compare as equal.
 */
package tracking

import nu.veldezo.event_core.data.model.Participant

class ParticipantOrderComparator : Comparator<Participant> {
    override fun compare(p1: Participant, p2: Participant): Int {
        return compareValues(p1.status.order, p2.status.order)
    }
}
