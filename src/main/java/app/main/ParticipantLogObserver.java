package app.main;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainActivity;

public final class ParticipantLogObserver implements Observer {
    /**
     * Shared stateless instance. The cast still throws ClassCastException if the value is not a
     * Participant.
     */
    public static final ParticipantLogObserver INSTANCE = new ParticipantLogObserver();

    // Only casts the value and reads a static of MainActivity; nothing else happens.
    @Override
    public final void onChanged(Object obj) {
        Participant participant = (Participant) obj;
        int i = MainActivity.INIT_MARKER;
    }
}
