/*
 * Tests whether an Event has the same id, compared with ==, as the event given at construction; a
 * non-Event argument throws ClassCastException.
 */
package repository2;

import java.util.function.Predicate;

import nu.veldezo.event_core.data.model.Event;

public final class EventMatchPredicate implements Predicate {
    public final Event event;

    public EventMatchPredicate(Event event) {
        this.event = event;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Event target = this.event;
        Event it = (Event) obj;
        return it.id == target.id;
    }
}
